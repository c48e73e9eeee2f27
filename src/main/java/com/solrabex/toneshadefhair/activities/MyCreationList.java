/*
 * Shows the images saved in the Pictures/Hair Color Changer folder in a three-column grid, newest
 * first, and lets the user select and delete them. ListOfFile builds the list and creates the
 * adapter at startup; upadteview reads the folder again and pushes the new list into the existing
 * adapter after deletes, or on resume when PreviewActivity.isdelete is set. Selection state lives
 * in static fields of MyCreationAdapter, and the delete button and select-all checkbox are static
 * here, so that state outlives any one activity instance and onCreate resets it on entry. Back
 * first leaves selection mode and only then leaves the screen. A banner ad loads after layout.
 */
package com.solrabex.toneshadefhair.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.solrabex.toneshadefhair.R;
import com.solrabex.toneshadefhair.adapter.MyCreationAdapter;
import com.solrabex.toneshadefhair.itemdecoration.GridDecoration;
import com.solrabex.toneshadefhair.modelclass.ImageData;
import com.solrabex.toneshadefhair.modelclass.SharedPreferenceClass;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class MyCreationList extends AppCompatActivity {
    /**
     * Static, so it can be reached without an instance; onCreate assigns it and onDestroy releases
     * it.
     */
    public static CheckBox check_all;
    public static FrameLayout delete;
    /**
     * Folder being listed; set in onCreate and read by ListOfFile and upadteview, so both must run
     * after onCreate has assigned it.
     */
    static File mainpath;
    private FrameLayout adContainerView;
    private AdView adView;
    FrameLayout back;
    LinearLayout empty_layout;
    MyCreationAdapter myCreationAdapter;
    LinearLayout recycle_layout;
    RecyclerView recyclerView;
    SharedPreferenceClass sharedPreferenceClass;
    /**
     * Rows shown in the grid; cleared and rebuilt on every listing, never appended to across
     * calls.
     */
    ArrayList<ImageData> imageDatalist = new ArrayList<>();

    @Override // androidx.fragment.app.FragmentActivity
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Released only if a newer visit has not already taken the statics over.
        if (delete == findViewById(R.id.delete)) {
            delete = null;
            check_all = null;
        }
        super.onDestroy();
    }

    private void loadBanner() {
        this.adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        this.adContainerView.removeAllViews();
        this.adContainerView.addView(this.adView);
        AdSize adSize = getAdSize();
        this.adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
    }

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
        setContentView(R.layout.activity_my_creation_list);
        this.adContainerView = findViewById(R.id.ad_view_container);
        this.adContainerView.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                MyCreationList.this.loadBanner();
            }
        });
        // Saved images are looked for in a "Hair Color Changer" subfolder of the shared public
        // Pictures directory.
        File downloadfolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        mainpath = new File(downloadfolder, "Hair Color Changer");
        this.sharedPreferenceClass = new SharedPreferenceClass(this);
        this.back = findViewById(R.id.back);
        delete = findViewById(R.id.delete);
        this.recycle_layout = findViewById(R.id.recyclelayout);
        this.empty_layout = findViewById(R.id.emptylayout);
        this.recyclerView = findViewById(R.id.creationrecycle);
        check_all = findViewById(R.id.select_all);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter's selection statics survive earlier visits, so they are cleared before the
        // first listing; otherwise old selections would show again.
        MyCreationAdapter.itemforedelete.clear();
        MyCreationAdapter.isselectall = false;
        MyCreationAdapter.isdeselectall = false;
        int spacing = getResources().getDimensionPixelSize(R.dimen.gallaryrecycle);
        // Three columns here must match the GridLayoutManager span above, with spacing taken from
        // the gallaryrecycle dimension.
        this.recyclerView.addItemDecoration(new GridDecoration(3, spacing, true));
        // Must come after the views are found, because it sets the visibility of the empty and
        // list layouts and attaches the adapter.
        ListOfFile();
        check_all.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state.
                if (MyCreationList.check_all.isChecked()) {
                    MyCreationList.this.myCreationAdapter.notifyonselectall();
                } else {
                    MyCreationList.this.myCreationAdapter.notifyondeselectall();
                }
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // While isselectmode is on, back only leaves selection mode and clears the chosen
                // items; otherwise it returns to MainActivity.
                if (MyCreationAdapter.isselectmode) {
                    MyCreationAdapter.isselectmode = false;
                    MyCreationAdapter.isdeselectall = false;
                    MyCreationAdapter.isselectall = false;
                    MyCreationAdapter.itemforedelete.clear();
                    MyCreationList.this.myCreationAdapter.notifyDataSetChanged();
                    // 8 is View.GONE and 0 is View.VISIBLE; the delete button and checkbox are
                    // hidden as selection mode ends.
                    MyCreationList.delete.setVisibility(8);
                    MyCreationList.check_all.setChecked(false);
                    MyCreationList.check_all.setVisibility(8);
                    return;
                }
                // Leaving the screen finishes it and starts MainActivity again, rather than just
                // returning to it.
                MyCreationList.this.finish();
                Intent intent = new Intent(MyCreationList.this, MainActivity.class);
                MyCreationList.this.startActivity(intent);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            // Fields of this listener, reused by the dialog's OK handler on each pass of the loop.
            File file;
            StringBuilder sb;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // This guard is needed: the loop below is a do-while, so it reads element 0 before
                // checking the size, which would fail on an empty list.
                if (MyCreationAdapter.itemforedelete.size() == 0) {
                    Toast.makeText(MyCreationList.this, "select photo first", 0).show();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(MyCreationList.this);
                builder.setMessage("Are you sure to delete?");
                builder.setCancelable(true);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The selection controls are hidden before the files are removed, since
                        // selection mode ends either way.
                        MyCreationList.delete.setVisibility(8);
                        MyCreationList.check_all.setChecked(false);
                        MyCreationList.check_all.setVisibility(8);
                        sb = new StringBuilder();
                        int i2 = 0;
                        // Goes through every selected item; files that no longer exist are skipped
                        // quietly and do not refresh the view.
                        do {
                            sb.append(MyCreationAdapter.itemforedelete.get(i2).getPath());
                            String filePath = MyCreationAdapter.itemforedelete.get(i2).getPath();
                            file = new File(filePath);
                            if (file.exists()) {
                                try {
                                    file.canWrite();
                                    file.setWritable(true);
                                    // If delete fails on the first File object, it is tried once
                                    // more through a new File built from the absolute path; only
                                    // when both fail is a toast shown for that photo.
                                    if (!file.delete() && !new File(file.getAbsolutePath()).delete()) {
                                        Toast.makeText(MyCreationList.this, "Photo not deleted", 0).show();
                                    }
                                } catch (Exception e) {
                                    Log.d("File", "is exist" + e.getMessage());
                                }
                                // The folder is listed again after each removal, so the grid stays
                                // in step while several files are deleted.
                                MyCreationList.this.upadteview();
                            }
                            i2++;
                        } while (i2 < MyCreationAdapter.itemforedelete.size());
                        // Clearing the list and leaving selection mode before the last refresh
                        // ensures the rebuilt grid shows no item as selected.
                        MyCreationAdapter.itemforedelete.clear();
                        MyCreationAdapter.isselectmode = false;
                        MyCreationList.this.upadteview();
                        if (MyCreationAdapter.itemforedelete.size() >= 0) {
                            MyCreationList.this.upadteview();
                        } else {
                            Toast.makeText(MyCreationList.this, "Please Select An Item First", 0).show();
                        }
                        // cancel also dismisses the dialog.
                        dialogInterface.cancel();
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                // Outside taps cannot close it, but the back key still can, because
                // setCancelable(true) was set on the builder.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override // android.content.DialogInterface.OnShowListener
                    public void onShow(DialogInterface dialog) {
                        // The buttons only exist once the dialog is shown, which is why they are
                        // recolored here.
                        Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        negativeButton.setTextColor(Color.parseColor("#6848ab"));
                        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        positiveButton.setTextColor(Color.parseColor("#6848ab"));
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Lists the folder newest first, fills imageDatalist and attaches a new MyCreationAdapter. On
     * API 29 and above, files this app cannot write are left out. Visibility is set twice: first
     * from the raw file count, then from the filtered list, and the second setting wins. For
     * example, two files that are not writable on API 29 first show the grid, then switch to the
     * empty layout. If listFiles returns null (missing folder), no adapter is created and the
     * empty layout stays shown.
     */
    public void ListOfFile() {
        this.imageDatalist.clear();
        File directory = new File(mainpath.getAbsolutePath());
        File[] files = directory.listFiles();
        if (files != null) {
            // LASTMODIFIED_REVERSE orders by modification time, newest first, so the latest
            // creation appears top-left.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (directory.exists()) {
            if (files != null) {
                if (files.length == 0) {
                    this.empty_layout.setVisibility(0);
                    this.recycle_layout.setVisibility(8);
                } else {
                    this.empty_layout.setVisibility(8);
                    this.recycle_layout.setVisibility(0);
                }
            }
        } else {
            this.empty_layout.setVisibility(0);
            this.recycle_layout.setVisibility(8);
        }
        if (files != null) {
            for (File imagefile : files) {
                // Before API 29 every entry is listed; from 29 on, only those canWrite accepts.
                if (Build.VERSION.SDK_INT < 29) {
                    this.imageDatalist.add(new ImageData(imagefile.getAbsolutePath(), false));
                } else if (imagefile.canWrite()) {
                    this.imageDatalist.add(new ImageData(imagefile.getAbsolutePath(), false));
                }
            }
            // A new adapter replaces any earlier one on each call.
            this.myCreationAdapter = new MyCreationAdapter(this, this.imageDatalist);
            this.recyclerView.setAdapter(this.myCreationAdapter);
            if (this.imageDatalist.size() == 0) {
                this.empty_layout.setVisibility(0);
                this.recycle_layout.setVisibility(8);
            } else {
                this.empty_layout.setVisibility(8);
                this.recycle_layout.setVisibility(0);
            }
        }
    }

    /**
     * Same two-step behaviour as the on-screen back button: first leave selection mode, then go to
     * MainActivity.
     */
    @Override // android.app.Activity
    public void onBackPressed() {
        if (MyCreationAdapter.isselectmode) {
            MyCreationAdapter.isselectmode = false;
            MyCreationAdapter.isdeselectall = false;
            MyCreationAdapter.isselectall = false;
            MyCreationAdapter.itemforedelete.clear();
            this.myCreationAdapter.notifyDataSetChanged();
            delete.setVisibility(8);
            check_all.setChecked(false);
            check_all.setVisibility(8);
            return;
        }
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Same listing and filtering as ListOfFile, but it hands the new list to the existing adapter
     * through UpdateAdapter instead of creating one, so myCreationAdapter must already be set. The
     * list is passed even when listFiles returned null, in which case it is empty and the empty
     * layout is shown.
     */
    public void upadteview() {
        this.imageDatalist.clear();
        File directory = new File(mainpath.getAbsolutePath());
        File[] files = directory.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (directory.exists()) {
            if (files != null) {
                if (files.length == 0) {
                    this.empty_layout.setVisibility(0);
                    this.recycle_layout.setVisibility(8);
                } else {
                    this.empty_layout.setVisibility(8);
                    this.recycle_layout.setVisibility(0);
                }
            }
        } else {
            this.empty_layout.setVisibility(0);
            this.recycle_layout.setVisibility(8);
        }
        if (files != null) {
            for (File imagefile : files) {
                if (Build.VERSION.SDK_INT < 29) {
                    this.imageDatalist.add(new ImageData(imagefile.getAbsolutePath(), false));
                } else if (imagefile.canWrite()) {
                    this.imageDatalist.add(new ImageData(imagefile.getAbsolutePath(), false));
                }
            }
        }
        this.myCreationAdapter.UpdateAdapter(this.imageDatalist);
        if (this.imageDatalist.size() == 0) {
            this.empty_layout.setVisibility(0);
            this.recycle_layout.setVisibility(8);
        } else {
            this.empty_layout.setVisibility(8);
            this.recycle_layout.setVisibility(0);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        try {
            // PreviewActivity sets this static flag, and the grid is rebuilt once here and the
            // flag cleared. If upadteview throws, the exception is swallowed before the reset, so
            // the flag stays set and the rebuild is tried again on the next resume.
            if (PreviewActivity.isdelete) {
                upadteview();
                PreviewActivity.isdelete = false;
            }
        } catch (Exception e) {
        }
    }
}
