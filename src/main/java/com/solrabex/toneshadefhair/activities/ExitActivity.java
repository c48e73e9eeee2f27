package com.solrabex.toneshadefhair.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solrabex.toneshadefhair.R;

/**
 * Opened by Back on the home screen: yes closes every screen of the app, no returns to the home
 * screen below.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen and every activity below it in the task with the same
                // affinity, so the app closes.
                ExitActivity.this.finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes, and the screen that opened it shows again.
                ExitActivity.this.finish();
            }
        });
    }
}
