/*
 * Builds the home screen: a slider of three captioned images, a blinking title and a two-column
 * grid of categories fetched from the server. onCreateView lays out the views, shows a progress
 * dialog and then calls getDatabtn. The Volley callbacks of getDatabtn dismiss that dialog, fill
 * the shared dataholder list and hand it to a Catogryadapter. onItemClick opens a
 * GlassproductFragment with a category id in its arguments. saveData and loadData keep dataholder
 * as JSON in a private preference file, and loadData rebinds the grid from it.
 */
package com.quavinor.glassfactoryapp.ui.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavinor.glassfactoryapp.R;
import com.quavinor.glassfactoryapp.adapters.Catogryadapter;
import com.quavinor.glassfactoryapp.models.Urlip;
import com.quavinor.glassfactoryapp.models.datacatogrymodel;
import com.quavinor.glassfactoryapp.models.imgclass;
import com.quavinor.glassfactoryapp.models.product;
import com.quavinor.glassfactoryapp.ui.Glassproduct.GlassproductFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements BaseSliderView.OnSliderClickListener, AdapterView.OnItemClickListener {

    private HomeViewModel homeViewModel;
    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerViewadpter;
    /**
     * Category rows for the grid; getDatabtn appends to it, while loadData replaces it outright.
     */
    ArrayList<datacatogrymodel> dataholder;
    ArrayList<product> ProductModelData;
    ProgressDialog progressDialog;
    String imgname = null;
    product productModel;
    SliderLayout sliderLayout;
    /**
     * Maps each slide caption to its drawable; captions are the keys, so two slides with identical
     * text would collapse into one.
     */
    HashMap<String, Integer> Hash_file_maps;
    imgclass imgclss;
    TextView texttitleanm;
    RecyclerView recyclervpro;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        SliderLayout sliderLayout = root.findViewById(R.id.slider);
        Hash_file_maps = new HashMap<>();
        final Context contextSl = getActivity();
        Hash_file_maps.put(" فريق وكادر متميز ", R.drawable.imgsld);
        Hash_file_maps.put( " نتميز بالإتقان ", R.drawable.etkan);
        Hash_file_maps.put("  ونطمح للعالمية ", R.drawable.global);
        // HashMap iteration order is not the order of the puts above, so the slides may appear in
        // any order.
        for (String name : Hash_file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(contextSl);

            // configure each slide
            textSliderView
                    .description(name)
                    .image(Hash_file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // Each slide keeps its own caption under "extra" in its bundle, so it can be read back
            // from the slider object.
            textSliderView.getBundle()
                    .putString("extra", name);

            sliderLayout.addSlider(textSliderView);

        }
        final Animation animation=AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        recyclervpro=root.findViewById(R.id.recyclpro);
        texttitleanm=root.findViewById(R.id.txt);
        texttitleanm.startAnimation(animation);
        recyclerView = root.findViewById(R.id.recycl);
        // Declares that the grid's size does not depend on adapter contents, so adapter changes
        // need not relayout the whole view.
        recyclerView.setHasFixedSize(true);
        // Two columns, so rows fill left to right in pairs.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        dataholder = new ArrayList<datacatogrymodel>();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.show();
        // show() runs the dialog's own setup first, so the custom layout and transparent
        // background are applied after it and replace the default progress view.
        progressDialog.setContentView(R.layout.progress_daliog); 	progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The request is sent last, once progressDialog exists, because both of its callbacks
        // dismiss that dialog.
        getDatabtn();
        return root;
    }

    /**
     * Fetches the category list once and fills the grid; the dialog closes when the answer or a
     * network error arrives.
     */
    public void getDatabtn() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Urlip.URL_getcatogrydata,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the dialog closes even when the body is not
                        // a valid array.
                        progressDialog.dismiss();
                        try {

                            imgclss = imgclass.getInstancimg();
                            // A body that is not a JSON array throws here, so the grid stays empty
                            // and the catch below tells of it.
                            JSONArray JA = new JSONArray(response);
                            Log.e("ContentValues", "onResponse3: " + response);

                            // A bad element is logged and skipped by the inner catch while the
                            // rest still load; for example, an element without "ctgry_img" throws
                            // after its header and id are set but never reaches dataholder.add.
                            for (int i = 0; i < JA.length(); i++) {


                                datacatogrymodel modlcatogry = new datacatogrymodel();

                                productModel=new product();


                                try {
                                    JSONObject catgry = JA.getJSONObject(i);

                                    modlcatogry.setHeader(catgry.getString(
                                            "ctgry_name"));
                                    // ctgry_id must read as an integer, as a number or a numeric
                                    // string; it is stored as text, so 7 becomes "7".
                                    modlcatogry.setId(String.valueOf(catgry.getInt("ctgry_id")));

                                    imgname = catgry.getString("ctgry_img");
                                    // The image address is Url_images with the file name appended
                                    // and no separator added, so "a.png" becomes Url_images +
                                    // "a.png".
                                    modlcatogry.setImage(Urlip.Url_images + imgname);



                                    Log.e("ContentValues", "onResponse2: " + catgry.getInt("ctgry_id") );

                                    // Rows are appended without clearing, so a second call to
                                    // getDatabtn puts its rows after the first batch.
                                    dataholder.add(modlcatogry);


                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }

                            }
                            // The response can arrive after the fragment is detached; with no
                            // activity the adapter is not bound, and the parsed rows stay only in
                            // dataholder.
                            if(getActivity()!=null){
                                recyclerView.setAdapter(new Catogryadapter(getContext(), dataholder, getFragmentManager()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(getActivity()!=null){
                                Toast.makeText(getContext(), "no intrnet", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // Any exception here is swallowed; if the toast throws, the dismiss
                            // after it does not run.
                            Toast.makeText(getContext(), "no intrnet", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                        catch (Exception er){

                        }

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // No form fields are sent with this request.
                Map<String, String> catgry = new HashMap<String, String>();
                return catgry;
            }
        };

        //set the time out to run volly request
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call; the policy set above gives each try a
        // 50000 ms timeout, with Volley's default retry count and backoff.
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
        GlassproductFragment glassproductFragment=new GlassproductFragment();
        Bundle args = new Bundle();
        // getCatgryID is called on the product class, not on productModel or the clicked row, so
        // the id does not depend on position.
        args.putString("catogryID",product.getCatgryID());
        glassproductFragment.setArguments(args);

         // add rather than replace layers the new fragment over this one in the navigation host
         // container, and the transaction is not put on the back stack.
         getFragmentManager().beginTransaction().add(R.id.nav_host_fragment, glassproductFragment).commit();


    }
    private void saveData() {
        // Writes dataholder as a Gson JSON array under key "product" in the private "datapro"
        // file; apply() commits in the background.
        SharedPreferences pref = getContext().getSharedPreferences("datapro", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor=pref.edit();
        Gson gson=new Gson();
        String  json=gson.toJson(dataholder);
        prefsEditor.putString("product", json);
        prefsEditor.apply();
        Log.e("ContentValues", "prefResponse: " + json);

    }
    private void loadData() {
        SharedPreferences pref = getContext().getSharedPreferences("datapro", Context.MODE_PRIVATE);
        Gson gson=new Gson();
        String  json=pref.getString("product",null);
        Type listType = new TypeToken<ArrayList<product>>() {}.getType();

        // With no saved string, json is null and Gson returns null, hence the fallback so the
        // adapter always gets a non-null list.
        dataholder = gson.fromJson(json, listType);
        if(dataholder == null) {
            dataholder = new ArrayList<>();
        }
        recyclerView.setAdapter(new Catogryadapter(getContext(), dataholder, getFragmentManager()));
    }
}
