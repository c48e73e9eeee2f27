/*
 * Three Robolectric tests with native graphics, so bitmap pixels and compression produce real
 * data. One edits a white photo end to end: pick a swatch, set brightness, drag across the image,
 * check pixels, save and check the file and stored preferences. One checks PointSeekBar's progress
 * from touch positions and its colours from layout attributes, and one checks
 * SharedPreferenceClass defaults and persistence across instances.
 */
package com.solrabex.toneshadefhair.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrabex.toneshadefhair.R;
import com.solrabex.toneshadefhair.haircolor.PointSeekBar;
import com.solrabex.toneshadefhair.modelclass.SharedPreferenceClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditHairColorActivityTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Down time, event time and meta state are all zero; only the action and position matter to
     * the views under test.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void paintsTheChosenColourOverTheDragAndSaves() throws IOException {
        File photo = new File(app.getCacheDir(), "photo.png");
        // The photo is 200 by 200 white, so any pixel the stroke does not reach stays exactly
        // white.
        Bitmap white = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extra is a URI string because the activity parses it with Uri.parse before opening
        // it.
        Intent intent = new Intent(app, EditHairColorActivity.class).putExtra("image", Uri.fromFile(photo).toString());
        EditHairColorActivity editor = Robolectric.buildActivity(EditHairColorActivity.class, intent).setup().get();
        // Idling runs the pending layout so the views have the sizes used for touch positions
        // below.
        shadowOf(getMainLooper()).idle();

        ((LinearLayout) editor.findViewById(R.id.colorlayout)).getChildAt(6).performClick();
        View brightness = editor.findViewById(R.id.brightness);
        touch(brightness, MotionEvent.ACTION_DOWN, brightness.getWidth(), 1);
        ImageView image = editor.findViewById(R.id.image);
        // The drag runs 60 view pixels across the centre, so bitmap pixel (100, 100) lies under
        // the stroke and (100, 5) lies well above it.
        float x = image.getWidth() / 2f;
        float y = image.getHeight() / 2f;
        touch(image, MotionEvent.ACTION_DOWN, x - 30, y);
        touch(image, MotionEvent.ACTION_MOVE, x + 30, y);
        Bitmap painted = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The colour the test expects for swatch 6; it is compared again with the stored
        // preference below.
        int blue = Color.parseColor("#1F4FC4");
        assertEquals(blue, painted.getPixel(100, 100));
        assertEquals(Color.WHITE, painted.getPixel(100, 5));

        editor.findViewById(R.id.save).performClick();
        // Robolectric records the started intent instead of launching the activity, so its extra
        // can be read here.
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hair Color Changer"), saved.getParentFile());
        // A non-null decode shows the saved file holds a readable image.
        assertNotNull(BitmapFactory.decodeStream(new FileInputStream(saved)));

        // A fresh instance reads only what was stored, not state held in the activity's object.
        SharedPreferenceClass stored = new SharedPreferenceClass(app);
        assertEquals(blue, stored.getcolorvalue());
        assertEquals(6, stored.getColorPositionValue());
        assertEquals(100, stored.getbrightvalue());
    }

    @Test
    public void pointSeekBarReportsProgressFromTouchesAndColoursFromAttributes() {
        View layout = LayoutInflater.from(app).inflate(R.layout.activity_edit_hair_color, null);
        PointSeekBar bar = layout.findViewById(R.id.brushsize);
        List<Long> sizes = new ArrayList<>();
        bar.setOnSeekBarChangeListener(sizes::add);
        // The track is 200 pixels between the two paddings, so padding + 100 is its midpoint and
        // padding + 200 its right end.
        bar.layout(0, 0, 200 + 2 * (int) bar.horizontalPadding, 40);
        touch(bar, MotionEvent.ACTION_DOWN, bar.horizontalPadding + 100, 1);
        touch(bar, MotionEvent.ACTION_MOVE, bar.horizontalPadding + 100.5f, 1);
        touch(bar, MotionEvent.ACTION_MOVE, bar.horizontalPadding + 200, 1);
        // Midpoint gives 55 and right end 100, while the half-pixel move adds no entry, so only a
        // change of value is expected to reach the listener.
        assertEquals(Arrays.asList(55L, 100L), sizes);
        assertEquals(Color.parseColor("#C9C9C9"), bar.backgroundColor);
        assertEquals(Color.parseColor("#806848AB"), bar.rangeColor);
    }

    @Test
    public void preferencesDefaultAndReadBackEachInItsOwnFile() {
        // Robolectric gives each test fresh app data, so these reads see only defaults.
        SharedPreferenceClass preferences = new SharedPreferenceClass(app);
        assertEquals(Color.rgb(244, 0, 0), preferences.getcolorvalue());
        assertEquals(50, preferences.getbrightvalue());
        assertEquals(0, preferences.getColorPositionValue());
        assertFalse(preferences.getBoolValue() || preferences.getStorageValue());

        preferences.editBoolValue(true);
        // Setting one flag must leave the other unchanged.
        assertFalse(preferences.getStorageValue());
        preferences.editStorageValue(true);
        preferences.editcolor(Color.BLUE);
        preferences.editbrightness(80);
        preferences.editColorPostion(3);
        // A new instance proves the values reached storage and were not just kept in the first
        // object.
        SharedPreferenceClass again = new SharedPreferenceClass(app);
        assertTrue(again.getBoolValue() && again.getStorageValue());
        assertEquals(Color.BLUE, again.getcolorvalue());
        assertEquals(80, again.getbrightvalue());
        assertEquals(3, again.getColorPositionValue());
    }
}
