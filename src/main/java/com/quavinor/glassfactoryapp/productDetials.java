/*
 * Shows one product passed in through intent extras: the name, description and main image come
 * straight from the extras, and the category id decides whether the ordering section is shown.
 * onCreate then calls getDatabtn, which POSTs the product id and fills a horizontal RecyclerView
 * with the extra images from the JSON reply. showImageinAlert swaps the main image for another
 * address. createNotification forwards the shown product to the login screen. productImage is
 * static, so it is shared by every instance of this screen.
 */
package com.quavinor.glassfactoryapp;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.quavinor.glassfactoryapp.adapters.imgAdapter;
import com.quavinor.glassfactoryapp.models.Urlip;
import com.quavinor.glassfactoryapp.models.imgModel;
import com.quavinor.glassfactoryapp.models.imgclass;
import com.quavinor.glassfactoryapp.models.product;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class productDetials extends AppCompatActivity {
    CardView cardDetials ;
    TextView productxtName ,productDescription;
    LinearLayout layoutid ;
    RecyclerView recyclerView ;
    CardView card;
    /**
     * Static, so it holds the image view of the most recently created screen; showImageinAlert
     * draws into this view whichever instance it is called on.
     */
    static ImageView productImage ;
    /**
     * Created in onCreate before the request is sent, so the response listener always finds it
     * ready to append to.
     */
    ArrayList<imgModel>imgslist ;
    imgModel imgModelObj  ;
    imgclass imgclss ;
    String imgname ;
    ImageView back;
    HashMap<String,Integer> Hash_file_maps;
    /**
     * proId and proextraimage are read from the launching intent and passed on again by
     * createNotification.
     */
    String proId , proextraimage , proname;
    Button order ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detials);
        Intent intent = getIntent();
        proId = intent.getStringExtra("proId");
        proextraimage = intent.getStringExtra("proImage");


        Log.e(TAG, "getimage: "+proextraimage );

        order = findViewById(R.id.orrdernow);
        cardDetials = findViewById(R.id.carddetials);
        layoutid = findViewById(R.id.layout);
        card = findViewById(R.id.cardtovisabl3);

        proname = intent.getStringExtra("proheader") ;
        String prodescription = intent.getStringExtra("proDesc") ;
        productImage = findViewById(R.id.proimage);
        back = findViewById(R.id.backarraw);
        productxtName = findViewById(R.id.proname);
        productDescription = findViewById(R.id.prodescrption);
        // Each card gets its own Animation loaded from the same resource, so the two runs do not
        // share one animation's state.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        card.startAnimation(animation);
        Animation animationproDesc = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        cardDetials.startAnimation(animationproDesc);

       // "1" makes the layout, order button and card visible; "2", "3" and "4" each end on GONE,
       // so the three views take no space; any other value keeps the visibility set in the layout
       // file.
       String tovisbl = intent.getStringExtra("catgryid");
        if (tovisbl.equals("1")){
            layoutid.setVisibility(View.VISIBLE);
            order.setVisibility(View.VISIBLE);
            card.setVisibility(View.VISIBLE);
        }else if (tovisbl.equals("2")){
            layoutid.setVisibility(View.INVISIBLE);
            order.setVisibility(View.INVISIBLE);
            card.setVisibility(View.INVISIBLE);

               layoutid.setVisibility(View.GONE);
            order.setVisibility(View.GONE);
            card.setVisibility(View.GONE);

        }else if (tovisbl.equals("3")){
            layoutid.setVisibility(View.INVISIBLE);
            order.setVisibility(View.INVISIBLE);
            card.setVisibility(View.INVISIBLE);

            layoutid.setVisibility(View.GONE);
            order.setVisibility(View.GONE);
            card.setVisibility(View.GONE);

        }else if (tovisbl.equals("4")){
            layoutid.setVisibility(View.INVISIBLE);
            order.setVisibility(View.INVISIBLE);
            card.setVisibility(View.INVISIBLE);

            layoutid.setVisibility(View.GONE);
            order.setVisibility(View.GONE);
            card.setVisibility(View.GONE);

        }

        // Shows the image supplied by the caller at once, before the extra images arrive.
        Picasso.with(this).load(proextraimage).into(productImage);

        productxtName.setText(proname);
        productDescription.setText(prodescription);
        recyclerView = findViewById(R.id.recyclimages);
        // Horizontal with reverseLayout true, so the first image sits at the end edge and later
        // ones extend toward the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL ,true));
        imgslist = new ArrayList<>();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs last, after imgslist and recyclerView exist, because the response listener uses
        // both.
        getDatabtn(proId);

    }
    /**
     * Expects a JSON array of objects with imgId and image; each image name is prefixed with
     * Url_images, e.g. the name a.jpg becomes Url_images + "a.jpg".
     */
    public void getDatabtn(String proidget){
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, Urlip.URL_getImagesdata,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        imgclss = new imgclass();

                        try {
                            JSONArray JA = new JSONArray(response);
                            for (int i=0; i<JA.length();i++) {
                                imgModelObj = new imgModel();

                                // An entry lacking either key is skipped alone; the rest of the
                                // array still loads.
                                try {
                                    JSONObject imgsapi = JA.getJSONObject(i);
                                    imgModelObj.setImgId(imgsapi.getString("imgId"));
                                    imgname =imgsapi.getString("image");
                                    imgModelObj.setImagpath(Urlip.Url_images+imgname);
                                    imgslist.add(imgModelObj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            // The adapter is built only after the whole array is parsed; if the
                            // body is not a JSON array, the outer catch runs and no adapter is
                            // set, leaving the strip empty.
                            imgAdapter recycler = new imgAdapter(productDetials.this, imgslist);
                            recyclerView.setAdapter(recycler);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors show nothing and leave the image strip empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ){

            // Volley calls this while building the POST body, sending the id as the form field
            // product_id.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> productMap = new HashMap<String, String>();

                productMap.put("product_id", proidget);
                Log.e(TAG, "onResponseimg3: "+ proidget);
                return productMap;

            }
        };
        // A first timeout of 50000 ms, with Volley's default retry count and backoff multiplier
        // for later attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created on each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
}



    public void showImageinAlert(Context context, String imgpath){
        String aUrl = imgpath.replace("http://","https://");
        Picasso.with(context).load(aUrl).placeholder(R.drawable.glass1).into(productImage);

    }




    /**
     * aView is not read; the name and description are taken from the text views, so what the
     * screen shows is what is forwarded, together with the image address and id from the intent.
     */
    public void createNotification(View aView) {
        Intent ordernow = new Intent(this ,  login.class);
        ordernow.putExtra("proname" , productxtName.getText().toString());
        ordernow.putExtra("proDescrription" , productDescription.getText().toString());
        ordernow.putExtra("proimg" , proextraimage );
        ordernow.putExtra("proid" , proId);
        startActivity(ordernow);

    }
}
