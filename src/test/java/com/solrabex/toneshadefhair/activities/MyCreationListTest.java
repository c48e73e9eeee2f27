/*
 * Robolectric tests for MyCreationList, which lists the images in Pictures/Hair Color Changer
 * newest first and shows an empty view in place of the list when there are none. Files are written
 * before start() so that the activity finds them when it is built. Selection state lives in static
 * fields of MyCreationList and MyCreationAdapter, which the tests read directly.
 */
package com.solrabex.toneshadefhair.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solrabex.toneshadefhair.R;
import com.solrabex.toneshadefhair.adapter.MyCreationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCreationListTest {
    final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hair Color Changer");
    ActivityController<MyCreationList> controller;
    MyCreationList list;

    /**
     * Writes a real 8x8 JPEG so that the file decodes as an image, and sets its modified time to
     * fix the list order.
     */
    private File write(String name, long lastModified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(lastModified);
        return file;
    }

    private void start() {
        controller = Robolectric.buildActivity(MyCreationList.class).setup();
        list = controller.get();
        // Runs whatever start-up posted to the main looper, so the list is filled before the
        // checks.
        shadowOf(getMainLooper()).idle();
    }

    private View item(int position) {
        return ((RecyclerView) list.findViewById(R.id.creationrecycle)).getChildAt(position);
    }

    private void assertEmptyShown(boolean empty) {
        assertEquals(empty ? View.VISIBLE : View.GONE, list.findViewById(R.id.emptylayout).getVisibility());
        assertEquals(empty ? View.GONE : View.VISIBLE, list.findViewById(R.id.recyclelayout).getVisibility());
    }

    @Test
    public void listsNewestFirstAndShowsTheEmptyViewWithoutImages() throws IOException {
        start();
        // Neither a missing folder nor, next, an empty folder yields any item, so both give the
        // empty view.
        assertEmptyShown(true);
        folder.mkdirs();
        start();
        assertEmptyShown(true);
        File old = write("old.jpg", 1_000_000L);
        File recent = write("recent.jpg", 2_000_000L);
        start();
        assertEmptyShown(false);
        // recent.jpg (2,000,000 ms) comes before old.jpg (1,000,000 ms): the list is ordered by
        // modified time, newest first.
        assertEquals(Arrays.asList(recent.getPath(), old.getPath()), Arrays.asList(list.imageDatalist.get(0).getPath(), list.imageDatalist.get(1).getPath()));
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.creationrecycle)).getChildCount());
    }

    @Test
    public void selectionModeSelectAllAndDelete() throws IOException {
        File a = write("a.jpg", 1_000_000L);
        File b = write("b.jpg", 2_000_000L);
        start();
        // A long press turns on selection mode, selects that item and shows the delete button.
        item(0).performLongClick();
        assertEquals(View.VISIBLE, MyCreationList.delete.getVisibility());
        assertEquals(1, MyCreationAdapter.itemforedelete.size());
        // A tap in selection mode toggles the item, so this unselects it; delete with nothing
        // selected then shows a toast and keeps both files.
        item(0).performClick();
        MyCreationList.delete.performClick();
        assertEquals("select photo first", ShadowToast.getTextOfLatestToast());
        assertTrue(a.exists() && b.exists());

        // Back first leaves selection mode and hides delete instead of finishing.
        list.onBackPressed();
        assertFalse(MyCreationAdapter.isselectmode);
        assertFalse(list.isFinishing());
        assertEquals(View.GONE, MyCreationList.delete.getVisibility());

        item(0).performLongClick();
        // check_all toggles: the first press selects both items, the second clears them, and the
        // third selects both again for the delete.
        MyCreationList.check_all.performClick();
        assertEquals(2, MyCreationAdapter.itemforedelete.size());
        MyCreationList.check_all.performClick();
        assertEquals(0, MyCreationAdapter.itemforedelete.size());
        MyCreationList.check_all.performClick();
        MyCreationList.delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button deletes both files; idle lets the list refresh to the empty view.
        shadowOf(getMainLooper()).idle();
        assertFalse(a.exists() || b.exists());
        assertEmptyShown(true);
    }

    @Test
    public void previewSharesAndDeletesAndTheListRescans() throws IOException {
        File image = write("a.jpg", 1_000_000L);
        start();
        item(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        // Outside selection mode, a tap opens PreviewActivity with the file's absolute path.
        assertEquals(image.getAbsolutePath(), open.getStringExtra("path"));
        // Pausing the list lets resume() below act as the return from the preview.
        controller.pause();

        // Robolectric keeps the public folders apart from the storage root that FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().getParentFile().toPath());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        preview.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the ACTION_SEND intent rides inside it as EXTRA_INTENT.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solrabex.toneshadefhair.provider", stream.getAuthority());
        // Deleting in the preview removes the file and closes the preview.
        preview.findViewById(R.id.delete).performClick();
        assertFalse(image.exists());
        assertTrue(preview.isFinishing());

        // On resume the list scans again; with its only file gone, it shows the empty view.
        controller.resume();
        assertEmptyShown(true);
    }
}
