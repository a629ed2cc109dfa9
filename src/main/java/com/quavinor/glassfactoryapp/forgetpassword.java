/*
 * Password recovery by phone. sendpassword shows a progress dialog and calls changepassword, which
 * posts the trimmed phone number. The server replies with a JSON array of matching users. The
 * password of the last entry is texted to that entry's phone through SmsManager, and an empty
 * array shows a wrong-number toast. Both listeners dismiss the dialog, so it must be shown before
 * the post.
 */
package com.quavinor.glassfactoryapp;

import android.Manifest;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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

public class forgetpassword extends AppCompatActivity {

    ProgressDialog progressDialog;
    EditText phonenumset;
    /**
     * Filled from the server reply and used as the SMS destination; userpasword becomes part of
     * the message text.
     */
    String Usernamephone;
    String userpasword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);

    }

    private void changepassword() {
        // Creating string request with post method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urlip.URL_forgetpassword,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONArray JA = new JSONArray(response);


                            // An empty array means no user has that phone.
                            if (JA.length() > 0) {
                                // Each pass overwrites the phone and password, so with two entries
                                // the SMS goes to the second entry's phone and carries its
                                // password.
                                for (int i = 0; i < JA.length(); i++) {
                                    usersModel usersModel = new usersModel();

                                    JSONObject users = JA.getJSONObject(i);

                                    userpasword = users.getString("password");
                                    Usernamephone = users.getString("userphon");
                                    String userid = users.getString("userid");
                                    usersModel.setUserid(userid);
                                    usersModel.setUserpassword(userpasword);
                                }
                                try {
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
                                    // Uses request code 1. This call returns immediately, before
                                    // the user answers.
                                    ActivityCompat.requestPermissions(forgetpassword.this, new String[]{Manifest.permission.SEND_SMS}, 1);
                                    SmsManager sms = SmsManager.getDefault();
                                    Log.e("ContentValues", "onResponse: sending password sms");
                                    // No service center and no sent or delivery intents are given.
                                    // The body is the fixed text followed by the password.
                                    sms.sendTextMessage(Usernamephone, null, "user passowrd " + userpasword, null, null);
                                } catch (Exception e) {
                                    // Such as sending before the SMS permission asked for above is granted
                                    Log.e("ContentValues", "onResponse: " + e.getMessage());
                                    Toast.makeText(forgetpassword.this, "لم يتم ارسال الرسالة!", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(forgetpassword.this, "رقم الهاتف غير صحيح!", Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            // A reply that is not a JSON array, or an entry missing one of the
                            // three keys, is only logged and shows no toast.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(forgetpassword.this, "no intrnet", Toast.LENGTH_LONG).show();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Creating Map String Params.
                Map<String, String> map = new HashMap<>();

                // Adding All values to Params.
                phonenumset = findViewById(R.id.phone);
                map.put("phone", phonenumset.getText().toString().trim());
                return map;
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
     * Click handler taking a View. The dialog is set up first because both listeners dismiss it.
     */
    public void sendpassword(View view) {
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_daliog);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        changepassword();
    }
}
