/*
 * Inflates the settings layout and wires its one control, back, which finishes the screen; nothing
 * is read or saved here.
 */
package com.solrabex.toneshadefhair.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solrabex.toneshadefhair.R;

/**
 * Settings screen opened from the home screen; its back control returns there.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.this.finish();
            }
        });
    }
}
