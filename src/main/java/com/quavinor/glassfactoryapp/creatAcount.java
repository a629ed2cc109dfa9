/*
 * Registration screen. It checks the name, phone, side name and password fields, and only when all
 * four pass does it show a progress dialog and post them to the account-creation URL. The server
 * replies with a JSON object whose CODE field decides which toast is shown. The dialog is
 * dismissed in both the success and the error listener.
 */
package com.quavinor.glassfactoryapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quavinor.glassfactoryapp.models.Urlip;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class creatAcount extends AppCompatActivity {
    Button createaccount;
    EditText fullname, Phone, password, sidename;
    ProgressDialog progressDialog;
    /**
     * Results of the latest SetValidation run; all four must be true before the request is sent.
     */
    boolean isNameValid, isSide, isPasswordValid, isPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_acount);

        createaccount = findViewById(R.id.edibtn);
        fullname = findViewById(R.id.username);
        Phone = findViewById(R.id.custphone);
        password = findViewById(R.id.password);
        sidename = findViewById(R.id.custside);

        createaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetValidation();
            }
        });
    }

    /**
     * Each field is checked separately, so every failing field shows its error at once. With an
     * empty name and a phone such as "abc", both fields get errors and nothing is sent.
     */
    public void SetValidation() {
        String passwordd = password.getText().toString();

        String numberphone = Phone.getText().toString();
        if (fullname.getText().toString().isEmpty()) {
            fullname.setError(getResources().getString(R.string.email_error));
            isNameValid = false;
        } else {
            isNameValid = true;
        }
        if (numberphone.isEmpty()) {
            Phone.setError(getResources().getString(R.string.phone_error));
            isPhone = false;
        } else if (!Patterns.PHONE.matcher(Phone.getText().toString()).matches()) {
            Phone.setError(getResources().getString(R.string.phone_number));
            isPhone = false;
        } else {
            isPhone = true;
        }
        if (passwordd.isEmpty()) {
            password.setError(getResources().getString(R.string.password_error));
            isPasswordValid = false;
        } else {
            isPasswordValid = true;
        }
        if (sidename.getText().toString().isEmpty()) {
            sidename.setError("ادخل اسم الجهة");
            isSide = false;
        } else {
            isSide = true;
        }
        // The dialog must be shown before the upload because both listeners dismiss it.
        if (isNameValid && isPasswordValid && isSide && isPhone) {
            progressDialog = new ProgressDialog(this);
            progressDialog.show();
            progressDialog.setContentView(R.layout.progress_daliog);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            uploaddatatodb();
        }
    }

    private void uploaddatatodb() {

        // Creating string request with post method.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Urlip.URL_CreateAccount,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed first, so it closes whatever the reply holds.
                        progressDialog.dismiss();
                        try {
                            JSONObject JA = new JSONObject(response);
                            String flag = JA.getString("CODE");
                            Log.e("ContentValues", "onResponse: " + response);
                            // CODE "1" means the account was added. Any other code, and any reply
                            // that is not valid JSON, shows the same failure toast.
                            if (flag.equals("1")) {
                                Toast.makeText(getApplicationContext(), "تمت الاضافة بنجاح!", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "لم تتم الاضافة!", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "لم تتم الاضافة!", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The Volley error's own text is shown to the user.
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Field values are read when Volley builds the request body, which happens after
                // SetValidation has checked them.
                final String fulname = fullname.getText().toString();
                final String phonenumb = Phone.getText().toString();
                final String pass = password.getText().toString();
                final String sidname = sidename.getText().toString();

                // Creating Map String Params.
                Map<String, String> map = new HashMap<>();

                // Adding All values to Params.
                map.put("PHONE", phonenumb);
                map.put("SIDENAME", sidname);
                map.put("CUSTNAME", fulname);
                map.put("pass", pass);
                return map;
            }
        };

        // Creating RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Adding the StringRequest object into requestQueue.
        requestQueue.add(stringRequest);
    }

}
