/*
 * Shows the stored cart and sends it to the factory as one order. Cart items are kept as a JSON
 * array under the orders key of the cartprefrence SharedPreferences file, which
 * cartSharedprefrence writes. loadData parses that array into the static cartData list and hands
 * it to cartAdapter. The order button calls ensureOrder, which opens a progress dialog and then
 * calls PostDataorder. Volley builds the POST body from the stored cart in getParams, and both
 * listeners dismiss the dialog, so the dialog must exist before the post starts.
 */
package com.quavinor.glassfactoryapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavinor.glassfactoryapp.adapters.cartAdapter;
import com.quavinor.glassfactoryapp.models.Urlip;
import com.quavinor.glassfactoryapp.models.ordermodel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class cart extends AppCompatActivity {
    RecyclerView recyclerView;
    ArrayList<ordermodel> carts;
    SharedPreferences setting;
    ImageView remove, back;
    /**
     * Static, so it is shared by every cart instance. loadData and loadDatatocartlist overwrite it
     * with the stored list, or with null when nothing is stored under orders. The order's
     * getParams first resets it to an empty list and then refills it.
     */
    public static ArrayList<ordermodel> cartData;
    ArrayList<ordermodel> cartpro;
    TextView tvBadgeNumber;
    /**
     * Created in ensureOrder and dismissed by each of the two request listeners.
     */
    ProgressDialog progressDialog;
    ImageView removecart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        recyclerView = findViewById(R.id.recyclcart);
        back = findViewById(R.id.backarraw);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        loadData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The stored cart is read again at click time, so a clear made on this screen is
                // counted.
                setting = getApplicationContext().getSharedPreferences(cartSharedprefrence.PREFS_NAME, MODE_PRIVATE);
                if (setting.contains("orders")) {
                    String jsoncart = setting.getString("orders", null);
                    Gson gson = new Gson();
                    ordermodel[] cartItem = gson.fromJson(jsoncart, ordermodel[].class);
                    // The caller gets the number of stored items as the value extra with
                    // RESULT_OK; for example, a stored array of three orders gives 3.
                    intent.putExtra("value", cartItem.length);
                    setResult(RESULT_OK, intent);
                } else {
                    // With no orders key the extra is 0, and no setResult call is made in this
                    // branch.
                    intent.putExtra("value", 0);
                }
                finish();


            }
        });
    }


    public void loadData() {
        setting = getSharedPreferences(cartSharedprefrence.PREFS_NAME, MODE_PRIVATE);
        // Each pass parses the same orders string, so the number of passes (entries in the file
        // plus one) does not change the outcome. cartData ends up as the stored list, or null when
        // the key is absent, because Gson returns null for a null string.
        for (int i = 0; i <= setting.getAll().size(); i++) {
            Gson gson = new Gson();
            String json = setting.getString("orders", null);
            Type type = new TypeToken<ArrayList<ordermodel>>() {
            }.getType();
            cartData = gson.fromJson(json, type);
        }
        Log.e("ContentValues", "procart" + cartData);
        // A new adapter is built over cartData each time loadData runs.
        recyclerView.setAdapter(new cartAdapter(this, cartData));

    }

    public void PostDataorder() {
        // Creating string request with post method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urlip.URL_postdata,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is not JSON.
                        progressDialog.dismiss();
                        try {
                            try {
                                Log.e("ContentValues", "onResponse30: " + response);
                                JSONObject JA = new JSONObject(response);
                                // The server signals success with CODE "1". Any other code leaves
                                // the stored cart as it is and shows nothing. A missing CODE key
                                // throws JSONException, which is only logged.
                                String flag = JA.getString("CODE");
                                if (flag.equals("1")) {

                                    Toast.makeText(getApplicationContext(), "تمت الاضافة بنجاح!", Toast.LENGTH_LONG).show();
                                    // The factory has the order: only now is the stored cart emptied
                                    SharedPreferences pref = getSharedPreferences(cartSharedprefrence.PREFS_NAME, MODE_PRIVATE);
                                    SharedPreferences.Editor prefsEditor = pref.edit();
                                    prefsEditor.clear();
                                    prefsEditor.commit();
                                    // After clear and the synchronous commit the orders key is
                                    // gone, so jsoncart is null, Gson yields null, and the block
                                    // below runs.
                                    String jsoncart = pref.getString("orders", null);
                                    Gson gson = new Gson();
                                    ordermodel[] cartItem = gson.fromJson(jsoncart, ordermodel[].class);

                                    Log.e("ContentValues", "ensureOrder: " + cartItem);
                                    if (cartItem == null) {
                                        oredersend.notificationCount = 0;
                                        Intent intent = new Intent();
                                        // The caller receives the reset count, 0, as the
                                        // counterval extra with RESULT_OK.
                                        intent.putExtra("counterval", oredersend.notificationCount);
                                        setResult(RESULT_OK, intent);
                                        tvBadgeNumber.setText(String.valueOf(oredersend.notificationCount));

                                    }
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "no intrnet", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The customer id comes from a separate preferences file, stored under userid.
                SharedPreferences preferences = getApplicationContext().getSharedPreferences("preferences", MODE_PRIVATE);


                SharedPreferences setting = getApplicationContext().getSharedPreferences(cartSharedprefrence.PREFS_NAME, MODE_PRIVATE);
                // The order is the stored cart, which stays until the factory confirms it
                cart.cartData = new ArrayList<>();
                if (setting.contains("orders")) {
                    String jsoncart = setting.getString("orders", null);
                    Gson gson = new Gson();
                    ordermodel[] cartItem = gson.fromJson(jsoncart, ordermodel[].class);
                    cart.cartData = new ArrayList<>(Arrays.asList(cartItem));
                }

                // Two stored items, for instance, become a JSON array of two objects, each with
                // the eleven keys below, sent as one string field. When no orders key exists the
                // array is sent as [].
                JSONArray array = new JSONArray();

                for (int i = 0; i < cartData.size(); i++) {
                    // one object per cart item
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("Note", cartData.get(i).getNOTE());
                        jsonObject.put("typeshaft", cartData.get(i).getTYPESHFT());
                        jsonObject.put("handnumber", cartData.get(i).getHANDNUMBER());
                        jsonObject.put("tall", cartData.get(i).getTALL());
                        jsonObject.put("width", cartData.get(i).getWIDTH());
                        jsonObject.put("tallShaft", cartData.get(i).getTALLSHAFT());
                        jsonObject.put("width_shft", cartData.get(i).getWIDTHHFT());
                        jsonObject.put("Secrpttype", cartData.get(i).getSECRTTYPE());
                        jsonObject.put("TakhreemNumb", cartData.get(i).getTKHREEMNUMB());
                        jsonObject.put("Getqty", cartData.get(i).getQTY());
                        jsonObject.put("proid", cartData.get(i).getPro_id());
                        Log.e("ContentValues", "getParamsT: " + cartData.get(i).getTALLSHAFT());
                        Log.e("ContentValues", "getParamsw: " + cartData.get(i).getWIDTHHFT());

                    } catch (JSONException e) {
                        Log.v("error exceptiion:", "error");
                        e.printStackTrace();
                    }

                    array.put(jsonObject);
                }

                // Creating Map String Params.
                Map<String, String> orderdata = new HashMap<>();

                orderdata.put("listCart", array.toString());
                // listCart holds the JSON text and custid holds the stored user id, which is null
                // when none is stored.
                orderdata.put("custid", preferences.getString("userid", null));
                return orderdata;
            }
        };
        // Sets an initial timeout of 50000 milliseconds and keeps Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        50000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Creating RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }


    /**
     * Uses the same parse as loadData but with the given context and no adapter, so only cartData
     * changes.
     */
    public void loadDatatocartlist(Context context) {
        setting = context.getSharedPreferences(cartSharedprefrence.PREFS_NAME, MODE_PRIVATE);
        for (int i = 0; i <= setting.getAll().size(); i++) {
            Gson gson = new Gson();
            String json = setting.getString("orders", null);
            Type type = new TypeToken<ArrayList<ordermodel>>() {
            }.getType();
            cartData = gson.fromJson(json, type);
        }
        Log.e("ContentValues", "procart" + cartData);
    }


    /**
     * Click handler for the order button. The dialog is created before the post because both
     * response listeners dismiss it.
     */
    public void ensureOrder(View view) {
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_daliog);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        try {
            PostDataorder();
        } catch (Exception e) {

        }
    }

    /**
     * Removes every key in the cart preferences file, not only orders, and commits synchronously.
     */
    public void detecart(View view) {
        try {
            SharedPreferences pref = getSharedPreferences(cartSharedprefrence.PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = pref.edit();
            prefsEditor.clear();
            prefsEditor.commit();

            Toast.makeText(cart.this, "تم الحذف بنجاح", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
