/*
 * Home screen with four actions: take a photo, pick one from the gallery, open settings, and list
 * saved creations. Camera, gallery and creations each first show a PermissionFragment dialog for
 * their permissions, and its onSuccess callback starts the next step, while onFail only logs.
 * Images from the camera or the Matisse picker come back through onActivityResult, which passes
 * the image URI as the string extra "image" to EditHairColorActivity. mCapturedImageURI is shared
 * between the camera launch and its result, and it survives recreation through the saved instance
 * state. An adaptive banner is loaded after layout and paused, resumed and destroyed along with
 * the activity.
 */
package com.solrabex.toneshadefhair.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solrabex.toneshadefhair.R;
import com.solrabex.toneshadefhair.permission.PermissionFragment;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Request code for the Matisse picker; the camera uses the literal 100, so onActivityResult
     * can tell the two results apart.
     */
    private static final int SELECT_IMAGE = 101;
    /**
     * Frame that holds the banner; its measured width sets the banner size.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    LinearLayout camera;
    LinearLayout gallary;
    /**
     * Content URI of the empty MediaStore entry the camera writes into; set just before the camera
     * starts and read when its result arrives.
     */
    private Uri mCapturedImageURI;
    LinearLayout mycreation;
    LinearLayout setting;
    private int SELECT_VIDEOS = 101;

    @Override // androidx.fragment.app.FragmentActivity
    public void onPause() {
        // adView stays null until the posted loadBanner runs.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onResume() {
        super.onResume();
        // Same null guard as in onPause, because onResume can run before the posted banner load.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        // Releases the banner's resources; skipped if the activity is destroyed before the banner
        // was ever built.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView on each call, puts it into the container and requests an ad sized for
     * the container's current width.
     */
    private void loadBanner() {
        this.adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        // Clears the container first, so that a repeated call leaves only one banner in it.
        this.adContainerView.removeAllViews();
        this.adContainerView.addView(this.adView);
        // The size is worked out after the view is added, from the container's width in pixels.
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

    /**
     * Converts the width in pixels to dp for the adaptive anchored banner, e.g. 1080 px at density
     * 2.625 gives (int) 411.4 = 411 dp. A width of 0 means the container is not laid out yet, so
     * the full screen width is used instead.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = this.adContainerView.getWidth();
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override // androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation, restores the camera output URI so a photo that was in progress can still
        // be delivered.
        if (savedInstanceState != null) {
            this.mCapturedImageURI = savedInstanceState.getParcelable("mCapturedImageURI");
        }
        this.adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loadBanner until the container has been laid out, so getAdSize usually
        // sees a real width rather than 0.
        this.adContainerView.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                MainActivity.this.loadBanner();
            }
        });
        this.camera = findViewById(R.id.camera);
        this.gallary = findViewById(R.id.gallary);
        this.setting = findViewById(R.id.setting);
        this.mycreation = findViewById(R.id.mycreation);
        this.camera.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The camera needs camera access plus storage read and write, whereas gallery and
                // creations ask only for storage.
                String[] permission = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                PermissionFragment permissionFragment = new PermissionFragment();
                permissionFragment.CheckForPermission(permission, "Please grant read and write external storage permission.", "Grant All the Permission Inside Your App setting.", new PermissionFragment.OnPermissionresult() {
                    @Override // com.solrabex.toneshadefhair.permission.PermissionFragment.OnPermissionresult
                    public void onSuccess() throws IOException {
                        // An empty MediaStore image entry is created first, and its URI is given
                        // as EXTRA_OUTPUT, so the camera app saves the full photo there instead of
                        // returning a thumbnail.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, "temp.jpg");
                        MainActivity.this.mCapturedImageURI = MainActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, MainActivity.this.mCapturedImageURI);
                        // Request code 100 is the one onActivityResult checks for camera results.
                        MainActivity.this.startActivityForResult(intent, 100);
                    }

                    @Override // com.solrabex.toneshadefhair.permission.PermissionFragment.OnPermissionresult
                    public void onFail() {
                        Log.e("MainActivityXXX", "inside of Fail button2");
                    }
                }).show(MainActivity.this.getFragmentManager(), "dialogfragment");
            }
        });
        this.gallary.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                PermissionFragment permissionFragment = new PermissionFragment();
                permissionFragment.CheckForPermission(permission, "Please grant read and write external storage permission.", "Grant All the Permission Inside Your App setting.", new PermissionFragment.OnPermissionresult() {
                    @Override // com.solrabex.toneshadefhair.permission.PermissionFragment.OnPermissionresult
                    public void onSuccess() throws IOException {
                        // Only one image can be picked, and the result comes back under request
                        // code SELECT_IMAGE.
                        Matisse.from(MainActivity.this).choose(MimeType.ofImage(), false).countable(false).capture(false).captureStrategy(new CaptureStrategy(false, "com.zhihu.matisse.sample.fileprovider", "test")).maxSelectable(1).showSingleMediaType(true).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.85f).setOnSelectedListener((uriList, pathList) -> {
                        }).showSingleMediaType(true).originalEnable(true).maxOriginalSize(10).autoHideToolbarOnSingleTap(true).setOnCheckedListener(isChecked -> {
                        }).forResult(SELECT_IMAGE);
                    }

                    @Override // com.solrabex.toneshadefhair.permission.PermissionFragment.OnPermissionresult
                    public void onFail() {
                        Log.e("MainActivityXXX", "inside of Fail button2");
                    }
                }).show(MainActivity.this.getFragmentManager(), "dialogfragment");
            }
        });
        this.setting.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Settings opens directly, with no permission check.
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                MainActivity.this.startActivity(intent);
            }
        });
        this.mycreation.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                String[] permission = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                PermissionFragment permissionFragment = new PermissionFragment();
                permissionFragment.CheckForPermission(permission, "Please grant read and write external storage permission.", "Grant All the Permission Inside Your App setting.", new PermissionFragment.OnPermissionresult() {
                    @Override // com.solrabex.toneshadefhair.permission.PermissionFragment.OnPermissionresult
                    public void onSuccess() throws IOException {
                        // Creations open only after the storage permissions are granted, because
                        // that screen reads the saved image files.
                        Intent intent = new Intent(MainActivity.this, MyCreationList.class);
                        MainActivity.this.startActivity(intent);
                    }

                    @Override // com.solrabex.toneshadefhair.permission.PermissionFragment.OnPermissionresult
                    public void onFail() {
                        Log.e("MainActivityXXX", "inside of Fail button2");
                    }
                }).show(MainActivity.this.getFragmentManager(), "dialogfragment");
            }
        });
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera does nothing. The first returned path is sent on as a file
        // URI.
        if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
            // Only the first path is used, which matches maxSelectable(1) in the picker setup.
            List<String> mSelected = Matisse.obtainPathResult(data);
            Intent intent = new Intent(this, EditHairColorActivity.class);
            intent.putExtra("image", Uri.fromFile(new File(mSelected.get(0))).toString());
            startActivity(intent);
            return;
        }
        // The camera branch is checked second; any other request code or a non-OK result falls
        // through and does nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent intent2 = new Intent(this, EditHairColorActivity.class);
            // mCapturedImageURI holds the value set before the camera was launched;
            // onSaveInstanceState keeps it when this screen is recreated meanwhile.
            intent2.putExtra("image", this.mCapturedImageURI.toString());
            startActivity(intent2);
        }
    }

    @Override // android.app.Activity
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera URI so onCreate can put it back if the activity is recreated while the
        // camera app is in front.
        outState.putParcelable("mCapturedImageURI", this.mCapturedImageURI);
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back does not finish this screen; it opens ExitActivity on top of it.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
