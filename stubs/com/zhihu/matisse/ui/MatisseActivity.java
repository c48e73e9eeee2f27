// Part of the picker replacement: lists the device's images of the chosen mime types, newest
// first, and returns the picked paths (at most maxSelectable; Back returns those picked so far).
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MatisseActivity extends Activity {
    private final ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> types = new ArrayList<>();
        for (MimeType type : SelectionCreator.mimeTypes) {
            types.add(type.mimeTypeName);
        }
        ArrayList<String> paths = new ArrayList<>();
        String selection = MediaStore.Images.Media.MIME_TYPE + " IN (" + String.join(",", Collections.nCopies(types.size(), "?")) + ")";
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA},
                selection, types.toArray(new String[0]), MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        // A plain checkable list of file paths, unlike Matisse's album grid of thumbnails.
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!picked.remove(paths.get(position))) {
                picked.add(paths.get(position));
            }
            if (SelectionCreator.onSelectedListener != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (String path : picked) {
                    uris.add(Uri.fromFile(new File(path)));
                }
                SelectionCreator.onSelectedListener.onSelected(uris, picked);
            }
            if (picked.size() >= SelectionCreator.maxSelectable) {
                finishWithPicks();
            }
        });
        setContentView(listView);
    }

    @Override
    public void onBackPressed() {
        finishWithPicks();
    }

    private void finishWithPicks() {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, picked));
        }
        finish();
    }
}
