/*
 * Shows only the activity_sharecontnt layout, with no fields, listeners or logic beyond setting
 * the content view.
 */
package com.quavinor.glassfactoryapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class sharecontnt extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharecontnt);
    }
}
