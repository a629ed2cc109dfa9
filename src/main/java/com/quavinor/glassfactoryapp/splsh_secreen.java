/*
 * Splash screen: it bounces the logo and starts a countdown, and when the countdown ends it opens
 * MainActivity and finishes itself. Only the splash image is animated; animation1, animation2,
 * slogen and blurLayout are declared but never assigned here.
 */
package com.quavinor.glassfactoryapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.alterac.blurkit.BlurLayout;

public class splsh_secreen extends AppCompatActivity {
    Animation animation, animation1, animation2;
    TextView textttle;
    ImageView splash, slogen;
    BlurLayout blurLayout;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh_secreen);

        textttle = findViewById(R.id.txt);

        splash = findViewById(R.id.splash);
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        splash.startAnimation(animation);

        // The duration is 2000 + 100 = 2100 ms with a 2000 ms interval, so onFinish runs about 2.1
        // s after start; onTick is empty, so the ticks do nothing.
        int SPLASH_TIME_OUT = 2000;
        timer = new CountDownTimer(SPLASH_TIME_OUT +100 ,SPLASH_TIME_OUT) {

            public void onTick(long millisUntilFinished) {

            }

            // The home screen is started before this activity finishes, so there is always a
            // screen to show once the splash closes.
            public void onFinish() {
                    Intent i = new Intent(splsh_secreen.this, MainActivity.class);
                    startActivity(i);
                    // close this activity
                    finish();
            }
        }.start();

    }

    // Leaving the splash early stops the timer, so it opens no home screen behind the user.
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
