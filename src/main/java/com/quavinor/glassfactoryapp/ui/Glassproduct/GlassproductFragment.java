/*
 * Shows, as a vertical list, the products the server returns for the category id held in product's
 * static field. When the view is created, the fragment posts that id with Volley. It turns each
 * object of the returned JSON array into a product with a full image URL and passes the list to
 * Productadapter. The order button opens oredersend. A network or top-level parse failure shows a
 * toast, but only while the fragment still has a context.
 */
package com.quavinor.glassfactoryapp.ui.Glassproduct;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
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
import com.quavinor.glassfactoryapp.R;
import com.quavinor.glassfactoryapp.adapters.Productadapter;
import com.quavinor.glassfactoryapp.models.Urlip;
import com.quavinor.glassfactoryapp.models.imgclass;
import com.quavinor.glassfactoryapp.models.product;
import com.quavinor.glassfactoryapp.oredersend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlassproductFragment extends Fragment implements AdapterView.OnItemClickListener {

    private SlideshowViewModel slideshowViewModel;

     RecyclerView recyclerView;
     ArrayList<product> dataproduct;
     String  imgname;
     product promodel;
    Button btnordernow;
     imgclass imgclass;
     String IdCatogry;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it lasts across
        // configuration changes of the fragment.
        slideshowViewModel =
                ViewModelProviders.of(this).get(SlideshowViewModel.class);
        View root = inflater.inflate(R.layout.glassproduct_activity, container, false);

        btnordernow=root.findViewById(R.id.orrdernow);
       recyclerView=root.findViewById(R.id.recyclpro);
        recyclerView.setLayoutManager(new LinearLayoutManager( getContext()));
        // A fresh list is made each time the view is created, so a recreated view does not show
        // products appended by an earlier response.
        dataproduct=new ArrayList<>();

        btnordernow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), oredersend.class);
                startActivity(intent);
            }
        });

        // The request starts every time the view is built. Results arrive later on the main thread
        // and fill the list then.
        getDatabtn();
        return root;
    }


    public  void getDatabtn() {


        // A POST, as Volley sends getParams only as a POST or PUT body: the category id below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,Urlip.URL_getprodata, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The full package name is used because the field imgclass has the same simple
                // name as the type.
                imgclass=com.quavinor.glassfactoryapp.models.imgclass.getInstancimg();
                JSONArray array = null;
                try {
                    // If the response is not a JSON array, this line throws, and the outer catch
                    // shows the "no intrnet" toast. No adapter is set in that case.
                    array = new JSONArray(response);

                    for (int i = 0; i < array.length(); i++) {

                       product modlproduct=new product();
                        // This inner try skips only the one item that is missing a key, logs it,
                        // and keeps adding the remaining items.
                        try {
                            JSONObject product = array.getJSONObject(i);
                            modlproduct.setProname(product.getString("proname"));
                            modlproduct.setProdescrption(product.getString("prodescrption"));
                            modlproduct.setProid(product.getString("proid"));
                            imgname=product.getString("image");
                            modlproduct.setImage(Urlip.Url_images+imgname);

                            dataproduct.add(modlproduct);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // The adapter is built once, after the loop, from the full list.
                    Productadapter adapter=new Productadapter( getContext(), dataproduct);
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "no intrnet", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including timeouts and server errors, shows the same message,
                // unless the fragment has been left by then.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "no intrnet", Toast.LENGTH_LONG).show();
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                Log.e("ContentValues", "onResponse3: "+ product.getCatgryID());

                // The category id is read when Volley builds the request body. Whatever value was
                // last set on any product instance is what gets sent.
                params.put("catogry_id", product.getCatgryID());
                return params;
            }
        };

        // The first attempt waits 50000 ms. Volley's default of one retry with a backoff
        // multiplier of 1 gives the retry 50000 + 50000 × 1 = 100000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates its own request queue. getContext must be non-null here, which holds
        // while the fragment is attached.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
