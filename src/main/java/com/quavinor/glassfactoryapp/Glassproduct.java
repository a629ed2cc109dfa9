/*
 * Shows the products of one category in a vertical list, chosen by the static product.CatgryID.
 * onCreate binds views and click handlers, sets the title (hiding the ordering controls for
 * category "1"), shows a progress dialog and calls getDatabtn. getDatabtn POSTs the category id
 * with Volley, and its main-thread response parses a JSON array into dataproduct and attaches a
 * Productadapter. Either the success or the error callback dismisses the dialog. saveData and
 * loadData store and restore dataproduct as Gson JSON in shared preferences, and loadData also
 * rebuilds the adapter.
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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavinor.glassfactoryapp.adapters.Productadapter;
import com.quavinor.glassfactoryapp.models.Urlip;
import com.quavinor.glassfactoryapp.models.imgclass;
import com.quavinor.glassfactoryapp.models.product;
import com.quavinor.glassfactoryapp.ui.Glassproduct.SlideshowViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Glassproduct extends AppCompatActivity {

    private SlideshowViewModel slideshowViewModel;
    RecyclerView recyclerView;
    TextView tiltepro;
    /**
     * Backing list for the adapter. getDatabtn appends to it, so each call adds rows after any
     * already present, while loadData replaces it outright.
     */
    ArrayList<product> dataproduct;
    /**
     * Overwritten for each parsed item, so after parsing it holds the last item's image name.
     */
    String imgname;
    ProgressDialog progressDialog;
    Button btnordernow;
    FloatingActionButton chatFab;
    product promodel;
    String IdCatogry;
    TextView numbercart;
    imgclass imgclass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glassproduct);
        btnordernow = findViewById(R.id.orrdernowbtn);
        tiltepro = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recyclprho);
        chatFab = findViewById(R.id.chatFab);
        CardView card = findViewById(R.id.cardid);
        // The layout manager is set here before either getDatabtn or loadData attaches an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataproduct = new ArrayList<>();
        ImageView back = findViewById(R.id.backarraworder);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnordernow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the bottom sheet whose button leads to the order screen; "order" is the
                // tag the fragment gets in the manager.
                new bottomsheetOrderbtn().show(getSupportFragmentManager(), "order");
            }
        });
        // Switching on a null CatgryID throws NullPointerException, which the empty catch
        // swallows, leaving the layout's default title. Ids other than "1" to "3" also leave it
        // unchanged.
        try {
            switch (product.CatgryID) {
                case "1":
                    // Category "1" hides the order button, card and chat button, but INVISIBLE
                    // keeps the space they take in the layout.
                    btnordernow.setVisibility(View.INVISIBLE);
                    card.setVisibility(View.INVISIBLE);
                    chatFab.setVisibility(View.INVISIBLE);
                    tiltepro.setText(" \u0627\u0644\u0632\u062c\u0640\u0627\u062c \u0627\u0644\u0633\u064a\u0643\u0648\u0631\u064a\u062a");
                    break;
                case "2":
                    tiltepro.setText("\u0645\u0646\u062a\u0640\u062c\u0640\u0627\u062a \u0627\u0644\u0623\u0644\u0645\u0646\u064a\u0648\u0645");
                    break;
                case "3":
                    tiltepro.setText(" منتجات الاستيل ");
                    break;
            }
        } catch (Exception e) {

        }
        progressDialog = new ProgressDialog(this);
        // The dialog stays up until one of getDatabtn's callbacks dismisses it, so it covers the
        // whole request, including retries.
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_daliog);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Exceptions thrown while building or queueing the request are caught here. In that case
        // no callback runs, so nothing dismisses the dialog.
        try {
            getDatabtn();
        } catch (Exception e) {

        }
        chatFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = "مرحبا انا اود الاستفسار عن بعض منتجاتكم. ";
                try {
                    String toNumber = "000000000000";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The number and greeting travel as the phone and text query parameters of the
                    // link. ACTION_VIEW hands the URL to any app that handles it; if none does,
                    // startActivity throws and the catch logs it.
                    intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNumber + "&text=" + text));
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reports whether packageName is installed by asking PackageManager for its info. A successful
     * lookup gives true, and NameNotFoundException gives false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean isInstalled;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
            e.printStackTrace();
        }
        return isInstalled;
    }

    /**
     * POSTs the current category id as a form field and fills the list from the reply. Volley runs
     * the request off the main thread but calls both listeners on the main thread, so they can
     * touch views directly.
     */
    public void getDatabtn() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urlip.URL_getprodata,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        imgclass = imgclass.getInstancimg();

                        // Dismissed before parsing, so a malformed body, which the outer catch
                        // absorbs, still clears the spinner.
                        progressDialog.dismiss();
                        try {
                            // A body that is not a JSON array throws here, skipping the adapter.
                            JSONArray JA = new JSONArray(response);
                            for (int i = 0; i < JA.length(); i++) {
                                product modlproduct = new product();
                                // Per-item try: an object missing any of the four keys throws
                                // before add, so only that item is dropped and the loop goes on
                                // with the next.
                                try {
                                    JSONObject product = JA.getJSONObject(i);
                                    modlproduct.setProname(product.getString("proname"));
                                    modlproduct.setProdescrption(product.getString("prodescrption"));
                                    modlproduct.setProid(product.getString("proid"));
                                    imgname = product.getString("image");
                                    // The stored image is a full URL. For example, the name
                                    // "a.jpg" becomes Urlip.Url_images followed directly by
                                    // "a.jpg", with no separator added here.
                                    modlproduct.setImage(Urlip.Url_images + imgname);
                                    Log.e(TAG, "imagesprooo: " + imgname);
                                    dataproduct.add(modlproduct);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A new adapter is set after the loop, so an empty array still yields
                            // an attached, empty list.
                            recyclerView.setAdapter(new Productadapter(Glassproduct.this, dataproduct));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error lands here, including timeouts and server error codes, not
                // only lost connectivity. No adapter is attached on this path.
                Toast.makeText(Glassproduct.this, "no intrnet", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> productMap = new HashMap<String, String>();
                // Volley calls getParams when it builds the form-encoded body, so the request
                // sends CatgryID as it is at send time, not as it was when the request was
                // created.
                productMap.put("catogry_id", product.CatgryID);
                return productMap;
            }
        };


        // The first attempt times out after 50000 ms. With the library defaults of one retry and
        // backoff multiplier 1, the retry waits 50000 + 50000 × 1 = 100000 ms, so the dialog can
        // stay up for about 150 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A fresh queue, with its own cache and worker threads, is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    // Method to save the data
    private void saveData() {
        // This file and the "product" key must match loadData.
        SharedPreferences pref = getSharedPreferences("datapro", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();

        Gson gson = new Gson();

        // Gson serializes each product's fields by reflection into one JSON array string.
        String json = gson.toJson(dataproduct);

        prefsEditor.putString("product", json);

        // apply writes to disk asynchronously, but it updates the in-memory preferences at once,
        // so a later loadData in the same process reads the new value.
        prefsEditor.apply();
        Log.e(TAG, "prefResponse: " + json);

    }

    // Method to load the data
    private void loadData() {
        SharedPreferences pref = getSharedPreferences("datapro", MODE_PRIVATE);
        Gson gson = new Gson();
        // With nothing saved, the default is null. Gson.fromJson returns null for null input, and
        // the check below turns that into an empty list.
        String json = pref.getString("product", null);
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise lose, so elements come back as product objects.
        Type type = new TypeToken<ArrayList<product>>() {
        }.getType();
        dataproduct = gson.fromJson(json, type);

        if (dataproduct == null) {
            dataproduct = new ArrayList<>();
        }
        // dataproduct now refers to a new list object, so a new adapter must be attached; the old
        // adapter still points at the previous list.
        recyclerView.setAdapter(new Productadapter(Glassproduct.this, dataproduct));

    }
}
