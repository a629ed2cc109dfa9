/*
 * Lists the products of the category held in the shared field product.CatgryID. onCreate shows a
 * progress dialog and calls getDatabtn, which POSTs the category id, parses the JSON array into
 * product objects in dataproduct and binds them to a vertical RecyclerView through projectadapter;
 * the success and error listeners both close the dialog. A floating button opens a WhatsApp chat
 * link with a fixed greeting. isAppInstalled checks a package by name. saveData and loadData write
 * dataproduct as JSON to the shared preferences file datapro and read it back.
 */
package com.quavinor.glassfactoryapp;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavinor.glassfactoryapp.adapters.projectadapter;
import com.quavinor.glassfactoryapp.models.Urlip;
import com.quavinor.glassfactoryapp.models.imgclass;
import com.quavinor.glassfactoryapp.models.product;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class project extends AppCompatActivity  {
    String IdCatogry;
    ProgressDialog progressDialog ;

    Button btnordernow;
    RecyclerView recyclerView;
    /**
     * Filled by getDatabtn or by loadData; both hand it to a new projectadapter.
     */
    ArrayList<product> dataproduct;
    product promodel;
    imgclass imgclss;
    String imgname;
    FloatingActionButton chatFab;
    TextView numbercart;
    TextView tiltepro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        btnordernow = findViewById(R.id.orrdernowbtn);
        tiltepro = findViewById(R.id.title);

        recyclerView = findViewById(R.id.recyclprjho);
        chatFab = findViewById(R.id.chatFab);
        CardView card = findViewById(R.id.cardid);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataproduct = new ArrayList<>();
        ImageView back = findViewById(R.id.backarraworder);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        try {
            // Only "4" changes the title; other ids keep the layout's title. A null CatgryID makes
            // the string switch throw NullPointerException, which the empty catch absorbs.
            switch (product.CatgryID){
                case "4":
                    tiltepro.setText("  مشاريعنا  ");
                    break ;
            }

        }catch (Exception e){

        }
        // The dialog is shown before the request is sent and is dismissed when the answer or an
        // error arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        // Called after show(), so the custom layout replaces the dialog's content; the transparent
        // background leaves only that layout visible.
        progressDialog.setContentView(R.layout.progress_daliog);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );

        // Only the response and error listeners dismiss the dialog.
        try {
            getDatabtn();
        }catch (Exception e){

        }







        chatFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String header = "مرحبا انا اود الاستفسار عن بعض منتجاتكم. ";
                try {
                    String toNumber = "000000000000"; // Mobile phone number without +Sign or leading zeros, but with country code.


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Builds an api.whatsapp.com send link with the number and greeting as query
                    // parameters; ACTION_VIEW lets the system pick the app that opens it.
                    intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber +"&text="+header));
                    startActivity(intent);
                } catch (Exception e) {
                    // If no app can open the link, startActivity throws and the trace is only
                    // printed.
                    e.printStackTrace();
                }


            }
        });




    }


/**
 * getPackageInfo throws NameNotFoundException when no package of that name is installed, which
 * maps to false; the returned info itself is discarded.
 */
private boolean isAppInstalled(String packageName) {
    PackageManager pm = getPackageManager();
    boolean is_installed;
    try {
        pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        is_installed = true;
    } catch (PackageManager.NameNotFoundException e) {
        is_installed = false;
        e.printStackTrace();
    }
    return is_installed;
}


    /**
     * product.CatgryID is read when Volley builds the body in getParams, not when this method is
     * called.
     */
    public void getDatabtn() {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Urlip.URL_getprodata,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even if the body is not
                        // valid JSON.
                        progressDialog.dismiss();
                        imgclss = imgclass.getInstancimg();

                        try {
                            JSONArray JA = new JSONArray(response);
                            for (int i = 0; i < JA.length(); i++) {
                                // The local promodel shadows the field of the same name; inside
                                // the inner try, the JSONObject named product also shadows the
                                // product class, so product there means the current array entry.
                                product promodel = new product();

                                try {
                                    JSONObject product = JA.getJSONObject(i);
                                    promodel.setProname(product.getString("proname"));
                                    promodel.setProdescrption(product.getString("prodescrption"));
                                    promodel.setProid(product.getString("proid"));
                                    imgname=product.getString("image");
                                    // The stored path is Url_images plus the file name, e.g. b.png
                                    // becomes Url_images + "b.png".
                                    promodel.setImage(Urlip.Url_images + imgname);
                                    Log.e(TAG, "imagesprooo: " +imgname);

                                    // dataproduct is not cleared first, so each reply's items are
                                    // appended after any already in the list.
                                    dataproduct.add(promodel);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            // One new adapter per reply, set after the loop; if the body is not a
                            // JSON array, the outer catch leaves the list without an adapter.
                            projectadapter recycler = new projectadapter(project.this, dataproduct);
                            recyclerView.setAdapter(recycler);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, timeouts included, shows the same toast and closes
                        // the dialog.
                        Toast.makeText(project.this, "no intrnet", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> productMap = new HashMap<String, String>();

                productMap.put("catogry_id", product.CatgryID);


                return productMap;

            }
        };

        // A first timeout of 50000 ms, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    private void saveData(){
        SharedPreferences pref = getSharedPreferences("datapro", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();
        Gson gson = new Gson();
        // Gson serializes the whole product list into one JSON string stored under the key
        // product.
        String json = gson.toJson(dataproduct);
        prefsEditor.putString("product", json);
        // apply writes to disk in the background and returns at once.
        prefsEditor.apply();
        Log.e(TAG, "prefResponse: " + json);


    }
   private void loadData(){
        SharedPreferences pref = getSharedPreferences("datapro", MODE_PRIVATE);

        Gson gson = new Gson();
        String json = pref.getString("product", null);
        Type listType = new TypeToken<ArrayList<product>>() {}.getType();
        // fromJson on a null string returns null; the check below then substitutes an empty list,
        // so the adapter always gets a list.
        dataproduct = gson.fromJson(json, listType);

        if(dataproduct == null) {
            dataproduct = new ArrayList<>();}
           // Built whether or not saved data existed; an empty list shows no rows.
           projectadapter recycler = new projectadapter(this, dataproduct);
            recyclerView.setAdapter(recycler);

    }


}
