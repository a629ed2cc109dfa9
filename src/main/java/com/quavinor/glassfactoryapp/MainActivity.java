package com.quavinor.glassfactoryapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen: its layout's container nav_host_fragment shows HomeFragment.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Layout is set after the base onCreate, which AppCompat needs first so the app bar and theme
     * are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_main holds nav_host_fragment, so HomeFragment exists only after this call.
        setContentView(R.layout.activity_main);
    }
}
