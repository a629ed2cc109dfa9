/*
 * Runs the login screen. If a login is already stored, it forwards straight to oredersend;
 * otherwise the login button posts the typed phone and password to Urlip.URL_accountLogin with
 * Volley. A non-empty JSON array in the reply counts as success. The last record's phone, password
 * and user id are saved through loginprefrence and then read back from the same SharedPreferences
 * file to fill the extras for oredersend, together with product extras copied from the incoming
 * intent. The login button creates progressDialog before the request starts, and the success,
 * empty-result, parse-error and network-error paths each dismiss it. Two text links open account
 * creation and password recovery.
 */
package com.quavinor.glassfactoryapp;

import static android.content.ContentValues.TAG;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quavinor.glassfactoryapp.models.Urlip;
import com.quavinor.glassfactoryapp.models.usersModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class login extends AppCompatActivity {

    EditText phonenumber,passwordedit;
    Button log;
    TextView creataccount,chngepassword;
    /**
     * Overwritten for each object in the login response, so they hold the last record's values
     * when saveLoginDetails runs.
     */
    String userpasword,Username,userid;
    /**
     * Product extras read from the launching intent only on the already-logged-in path, then
     * passed on under different key names.
     */
    String proDesc,proId,proImg,proname;
    /**
     * Created anew on each login tap; the request callbacks rely on it being non-null when they
     * dismiss it.
     */
    ProgressDialog progressDialog;
    TextView Forgetpass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        creataccount = findViewById(R.id.createaccount);
        chngepassword = findViewById(R.id.forgetpass);
        log = findViewById(R.id.edilogbtn);
        passwordedit = findViewById(R.id.passwordlog);
        phonenumber = findViewById(R.id.logusername);






        creataccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(login.this,creatAcount.class);
                startActivity(in);
            }

        });

        chngepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openactivity = new Intent(login.this, forgetpassword.class);
                startActivity(openactivity);
            }
        });


        log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                progressDialog = new ProgressDialog(login.this);
                progressDialog.show();
                // Set after show() because ProgressDialog installs its own layout when it is first
                // shown, which would replace a view set earlier.
                progressDialog.setContentView(R.layout.progress_daliog);
                // The transparent background drops the default dialog frame so only the custom
                // progress layout is visible.
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                getresponselogin();
            }
        });

        // Already logged in: skip the form and go straight to the order screen
        loginprefrence loginprefrence = new loginprefrence(this);
        // isUserLogedOut is false only when both the stored phone and password are non-empty, so a
        // single successful login makes later launches skip the form. The incoming keys
        // ("proname", "proDescrription", "proimg", "proid") differ from the outgoing ones that
        // oredersend reads ("proName", "proDesc", "proImg", "proId").
        if (loginprefrence.isUserLogedOut()==false){
            Intent getintent = getIntent();
            proname = getintent.getStringExtra("proname");
            proDesc = getintent.getStringExtra("proDescrription");
           proImg = getintent.getStringExtra("proimg");
          proId = getintent.getStringExtra("proid");
            Intent intent = new Intent(login.this,oredersend.class);
            // Reads the keys that loginprefrence.saveprefrence writes ("userid", "userphon",
            // "password"); a missing key yields a null extra.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(loginprefrence.PREFS_NAME, MODE_PRIVATE);
            intent.putExtra("id",sharedPreferences.getString("userid",null));
            intent.putExtra("username",sharedPreferences.getString("userphon",null));
            intent.putExtra("userpassword",sharedPreferences.getString("password",null));
            intent.putExtra("proName",proname);
            intent.putExtra("proDesc",proDesc);
            intent.putExtra("proImg",proImg);
            intent.putExtra("proId",proId);
            Log.e(TAG, "proimagesend: "+ proImg);
            startActivity(intent);
            // Finishing removes login from the back stack, so Back from the order screen does not
            // return here.
            finish();

        }
    }

    /**
     * Sends the login POST and handles its result on the main thread through the two Volley
     * listeners. Only the login button calls it, after progressDialog has been created.
     */
    private void getresponselogin() {
        
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urlip.URL_accountLogin, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)  {

                try {

                    // The body must be a JSON array; an object or non-JSON text throws
                    // JSONException and ends in the catch below.
                    JSONArray JA = new JSONArray(response);
                    Log.e(TAG, "onResponselogin: "+JA.length() );

                    // With several matching records the fields are overwritten each pass. For
                    // example, two objects leave userid holding the second one's id.
                    for (int i =0;i< JA.length();i++){
                        usersModel usersModel = new usersModel();
                        JSONObject users = JA.getJSONObject(i);

                        // getString throws JSONException when a key is missing, which aborts the
                        // whole login with no message to the user.
                        userpasword = users.getString("password");
                        Username = users.getString("userphon");
                        userid = users.getString("userid");

                        usersModel.setUserid(Username);
                        usersModel.setUsername(userpasword);
                        usersModel.setUserpassword(userid);



                    }

                    // An empty array is the server's way of rejecting the credentials, and only
                    // this check tells success from failure.
                    if (JA.length()>0){
                        Log.e(TAG, "onResponselogin: "+JA.length() );
                        String pronameextra = getIntent().getStringExtra("proname");

                            Intent intent = new Intent(login.this, oredersend.class);
                        // Saved before the preferences are read on the next lines. saveprefrence
                        // uses commit(), which writes synchronously, so those reads see the new
                        // values.
                        saveLoginDetails(Username, userpasword, userid);
                        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(loginprefrence.PREFS_NAME, MODE_PRIVATE);

                        intent.putExtra("proName",pronameextra);
                        intent.putExtra("proDesc",getIntent().getStringExtra("proDescrription"));
                        intent.putExtra("proImg",getIntent().getStringExtra("proimg"));
                        intent.putExtra("proId",getIntent().getStringExtra("proid"));
                        Log.e(TAG, "onResponseextra: "+pronameextra );
                        intent.putExtra("id",sharedPreferences.getString("userid",null));
                        intent.putExtra("username",sharedPreferences.getString("userphon",null));
                        intent.putExtra("userpassword",sharedPreferences.getString("password",null));

                        startActivity(intent);
                        finish();
                        progressDialog.dismiss();
                    }
                    else {
                        Toast.makeText(login.this , "كلمة المرور او اسم المستخدم غير صحيح!", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();

                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; the dialog closes with no toast.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure lands here with the same toast, including timeouts, HTTP
                // error statuses and lost connectivity.
                Toast.makeText(login.this,"no intrnet",Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String ,String> map = new HashMap<>();
                map.put("password",passwordedit.getText().toString().trim());
                map.put("phone",phonenumber.getText().toString().trim());
                return map;

            }
        };

        // Each attempt waits 50000 ms at first. Each retry adds timeout × backoff multiplier, so
        // with a multiplier of 1 a second attempt would wait 100000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on each tap rather than shared.
        Volley.newRequestQueue(this).add(stringRequest);


    }

    /**
     * The argument order (phone, password, id) matches saveprefrence(name, password, iduser).
     */
    private void saveLoginDetails(String phone, String password,String iduser) {
       loginprefrence loginprefrence = new loginprefrence(this);
        loginprefrence.saveprefrence(phone,password,iduser);
    }
}
