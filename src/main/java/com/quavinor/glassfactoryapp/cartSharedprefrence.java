/*
 * Keeps the cart as one JSON array under the orders key of the cartprefrence preferences file,
 * which cart also reads directly. saveprefrence overwrites the whole array, gatprefrnce parses it
 * back, and removeFavorite uses both to delete one item.
 */
package com.quavinor.glassfactoryapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.quavinor.glassfactoryapp.models.ordermodel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class cartSharedprefrence {
    public static  String PREFS_NAME = "cartprefrence";
    Context context;
    SharedPreferences pref;
    SharedPreferences.Editor prefsEditor ;
    List<ordermodel> carts;

    public void saveprefrence(Context context, List<ordermodel> cartList){
         pref = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
         SharedPreferences.Editor prefsEditor = pref.edit();
        Gson gson = new Gson();
        // The full list is serialized on every save, so an empty list is stored as [].
        String json = gson.toJson(cartList);
        prefsEditor.putString("orders", json);
        prefsEditor.commit();
        Log.e("ContentValues", "prefResponse: "+json );
    }
    public List<ordermodel> gatprefrnce(Context context){
        SharedPreferences setting = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (setting.contains("orders")) {
            String jsoncart = setting.getString("orders", null);
            Gson gson = new Gson();
            ordermodel[] cartItem = gson.fromJson(jsoncart, ordermodel[].class);
            // Returns a new modifiable list; the method returns null below when no cart is stored.
            return new ArrayList<>(Arrays.asList(cartItem));
        }

        return null;
    }

    public void refrsh(Context context){
    }
    public void removeFavorite(Context context, ordermodel product) {
        List<ordermodel> favorites = gatprefrnce(context);
        if (favorites != null) {
            // Drops the first element equal to product under ordermodel's equals and then rewrites
            // the stored array. With no stored cart, nothing is written.
            favorites.remove(product);
            saveprefrence(context, favorites);
        }
    }

}
