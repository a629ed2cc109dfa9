/*
 * Wraps the "preferences" SharedPreferences file that holds the logged-in user's phone, password
 * and id under the keys "userphon", "password" and "userid". login writes these through
 * saveprefrence and reads the same keys directly, using PREFS_NAME, to decide whether to skip the
 * form.
 */
package com.quavinor.glassfactoryapp;

import android.content.Context;
import android.content.SharedPreferences;

public class loginprefrence {



    /**
     * Public so that login can open the same file by name.
     */
    public static final String PREFS_NAME = "preferences";
    private static final String PREF_UNAME = "Username";
    private static final String PREF_PASSWORD = "Password";


    Context context;

    loginprefrence(Context context) {
        this.context = context;
    }



    public void saveprefrence(String name,String password,String iduser){

        SharedPreferences settings = context.getSharedPreferences(loginprefrence.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("userphon", name);
        editor.putString("password", password);
        editor.putString("userid", iduser);
        // commit() writes synchronously, so a read made right after this call returns the new
        // values.
        editor.commit();



    }

    public static String gatprefrnce(Context context){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        settings.getString("userphon", null);
        settings.getString("password", null);
        settings.getString("userid", null);



        return settings.toString();
    }

    /**
     * Reports logged out when either the phone or the password is missing or empty. A missing key
     * defaults to "", so isEmpty never sees null. The user id is not checked.
     */
    public boolean isUserLogedOut(){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);


        boolean isPhoneEmpty = settings.getString("userphon", "").isEmpty();
        boolean isPasswordEmpty = settings.getString("password", "").isEmpty();

        return isPhoneEmpty || isPasswordEmpty;
    }

}
