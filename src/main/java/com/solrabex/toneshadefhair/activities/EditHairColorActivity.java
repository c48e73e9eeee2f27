/*
 * Opens the photo named by the "image" extra as a mutable bitmap, binds a Canvas to it and shows
 * it in the ImageView, so drawing on the canvas changes what is on screen. A row of round swatches
 * from the haircolors array and two PointSeekBars set the colour, stroke width and alpha of one
 * shared Paint. Touches on the image go through paintHair, and save writes the bitmap as a JPEG
 * and opens PreviewActivity with its path. Colour, swatch position and brightness are written to
 * SharedPreferenceClass as they change and read back at the next onCreate.
 */
package com.solrabex.toneshadefhair.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrabex.toneshadefhair.R;
import com.solrabex.toneshadefhair.haircolor.PointSeekBar;
import com.solrabex.toneshadefhair.modelclass.SharedPreferenceClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Paints the chosen hair colour over the photo from the extra "image" with a finger, at the chosen
 * brush size and brightness, and saves the result into Pictures/Hair Color Changer.
 */
public class EditHairColorActivity extends AppCompatActivity {
    Bitmap bitmap;
    /**
     * Snapshot of the bitmap taken at each ACTION_DOWN; every later move in that stroke redraws
     * from it.
     */
    Bitmap beforestroke;
    Canvas canvas;
    Paint paint;
    Path path = new Path();
    ImageView imageView;
    LinearLayout colorlayout;
    PointSeekBar brushsize;
    PointSeekBar brightness;
    SharedPreferenceClass sharedPreferenceClass;
    String[] colors;
    /**
     * Brush width in view pixels, as the bar reports it; it becomes bitmap pixels only when a
     * stroke starts.
     */
    float brushwidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hair_color);
        this.sharedPreferenceClass = new SharedPreferenceClass(this);
        Bitmap photo = null;
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("image")))) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("EditHairColorActivity", "open image: " + e.getMessage());
        }
        // Both an IOException and undecodable data leave photo null, and either way the screen
        // closes with a toast.
        if (photo == null) {
            Toast.makeText(this, "Unable to open this photo", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Canvas needs a mutable bitmap, and a decoded one need not be; ARGB_8888 also matches the
        // per-stroke snapshots.
        this.bitmap = photo.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(this.bitmap);
        this.imageView = findViewById(R.id.image);
        this.imageView.setImageBitmap(this.bitmap);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setColor(this.sharedPreferenceClass.getcolorvalue());
        // Brightness is kept as a percent and Paint alpha runs 0 to 255; multiplying first keeps
        // precision, e.g. 50 gives 12750 / 100 = 127 and 100 gives 255.
        this.paint.setAlpha(this.sharedPreferenceClass.getbrightvalue() * 255 / 100);

        this.colors = getResources().getStringArray(R.array.haircolors);
        this.colorlayout = findViewById(R.id.colorlayout);
        // 40dp in pixels, e.g. 80 at density 2.0, with a margin of 80 / 8 = 10 on each side.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.colors.length; i++) {
            final int position = i;
            View swatch = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditHairColorActivity.this.selectColor(position);
                }
            });
            this.colorlayout.addView(swatch, params);
        }
        // Runs after the loop because showSwatches looks up child i for every colour.
        showSwatches(this.sharedPreferenceClass.getColorPositionValue());

        this.brushsize = findViewById(R.id.brushsize);
        // Brush width is not stored in preferences, so each session starts from the bar's own
        // progress.
        this.brushwidth = this.brushsize.getProgress();
        this.brushsize.setOnSeekBarChangeListener(new PointSeekBar.OnProgressChangeListener() {
            @Override
            public void getSize(long value) {
                EditHairColorActivity.this.brushwidth = value;
            }
        });
        this.brightness = findViewById(R.id.brightness);
        this.brightness.setProgress(this.sharedPreferenceClass.getbrightvalue());
        this.brightness.setOnSeekBarChangeListener(new PointSeekBar.OnProgressChangeListener() {
            @Override
            public void getSize(long value) {
                // Storing and applying together keeps the saved brightness and the live stroke
                // alpha equal.
                EditHairColorActivity.this.sharedPreferenceClass.editbrightness((int) value);
                EditHairColorActivity.this.paint.setAlpha((int) value * 255 / 100);
            }
        });

        this.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditHairColorActivity.this.paintHair(event);
                // Returning true claims the gesture, so the view keeps receiving the MOVE events
                // after a DOWN.
                return true;
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditHairColorActivity.this.finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditHairColorActivity.this.save();
            }
        });
    }

    /**
     * The picked swatch gets a dark ring; the others none.
     */
    private void showSwatches(int selected) {
        for (int i = 0; i < this.colors.length; i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor(this.colors[i]));
            if (i == selected) {
                // Ring width is one eighth of the layout width set when the swatch was added, e.g.
                // 80 / 8 = 10 pixels.
                drawable.setStroke(this.colorlayout.getChildAt(i).getLayoutParams().width / 8, Color.BLACK);
            }
            this.colorlayout.getChildAt(i).setBackground(drawable);
        }
    }

    private void selectColor(int position) {
        int color = Color.parseColor(this.colors[position]);
        this.sharedPreferenceClass.editcolor(color);
        this.sharedPreferenceClass.editColorPostion(position);
        // setColor replaces all four channels, alpha included, so the brightness alpha is saved
        // and put back; a colour parsed from "#RRGGBB" would otherwise reset it to 255.
        int alpha = this.paint.getAlpha();
        this.paint.setColor(color);
        this.paint.setAlpha(alpha);
        showSwatches(position);
    }

    /**
     * Touch points are mapped from the view onto the bitmap through the inverse of the image
     * matrix. Each move redraws the whole stroke over the bitmap as it was before the stroke, so a
     * stroke crossing itself is not darkened twice.
     */
    private void paintHair(MotionEvent event) {
        // The image matrix maps bitmap pixels to view pixels; its inverse maps the touch back onto
        // the bitmap.
        Matrix inverse = new Matrix();
        this.imageView.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.beforestroke = this.bitmap.copy(Bitmap.Config.ARGB_8888, false);
                // Width is fixed for the whole stroke; mapRadius scales it into bitmap pixels,
                // e.g. a bitmap shown at half size turns a 20-pixel brush into 40.
                this.paint.setStrokeWidth(inverse.mapRadius(this.brushwidth));
                this.path.reset();
                this.path.moveTo(point[0], point[1]);
                // A zero-length segment lets a tap with no move still leave a round dot, thanks to
                // the round cap.
                this.path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                this.path.lineTo(point[0], point[1]);
                break;
            // UP, CANCEL and other actions draw nothing; the stroke already drawn by the last move
            // stays in the bitmap.
            default:
                return;
        }
        // Restoring the snapshot first means the path's overlapping parts are painted once, at the
        // chosen alpha.
        this.canvas.drawBitmap(this.beforestroke, 0, 0, null);
        this.canvas.drawPath(this.path, this.paint);
        // The bitmap changed in place, so the view must be told to redraw.
        this.imageView.invalidate();
    }

    private void save() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hair Color Changer");
        folder.mkdirs();
        // A millisecond timestamp gives each save its own file rather than overwriting the last.
        File file = new File(folder, "Hair_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Unable to save", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when writing succeeded, so the preview always gets a written file.
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }
}
