/*
 * Reads the "path" extra, decodes that file into the image view and wires back, share and delete,
 * with share and delete going through the OnImageClick methods for that same path. Sharing hands
 * out a content URI from the FileProvider, and deleting removes the file, raises the static flag
 * on success and closes the screen either way.
 */
package com.solrabex.toneshadefhair.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.solrabex.toneshadefhair.R;
import com.solrabex.toneshadefhair.intefaces.OnImageClick;

import java.io.File;

/**
 * Shows one saved image, whose path comes as the extra "path", with share and delete. A delete
 * raises isdelete, which MyCreationList reads on resume to rescan its folder.
 */
public class PreviewActivity extends AppCompatActivity implements OnImageClick {
    /**
     * Static so it outlives this screen; this class only ever sets it to true, leaving the reset
     * to its reader.
     */
    public static boolean isdelete;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        this.path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(this.path));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewActivity.this.finish();
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewActivity.this.onShare(PreviewActivity.this.path);
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewActivity.this.onDelete(PreviewActivity.this.path);
            }
        });
    }

    @Override
    public void onShare(String path) {
        // Other apps get a content URI from the provider registered under the package name plus
        // ".provider", not a raw file path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets whichever app is picked in the chooser read that URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share image"));
    }

    @Override
    public void onDelete(String path) {
        if (new File(path).delete()) {
            isdelete = true;
        } else {
            Toast.makeText(this, "Photo not deleted", Toast.LENGTH_SHORT).show();
        }
        // Closes on failure too, after the toast, so the user is back on the previous screen in
        // both cases.
        finish();
    }
}
