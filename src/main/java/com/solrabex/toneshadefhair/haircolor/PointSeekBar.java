/*
 * A horizontal slider view that turns a touch position into a value between a minimum and a
 * maximum, reports whole-number changes to a listener, and draws a rounded track with a bitmap
 * thumb. The constructor renders the thumb drawable once into a bitmap, and half of that bitmap's
 * size sets the track's side padding and corner radius. Touch handling converts the pointer's x
 * into a 0..1 position stored in normalizedValue. updateProgress then rounds the mapped value into
 * progress. onDraw reads normalizedValue to place the thumb, so touches and setProgress only
 * update it and invalidate.
 */
package com.solrabex.toneshadefhair.haircolor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.solrabex.toneshadefhair.R;

public class PointSeekBar extends android.view.View {

  public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#c9c9c9");
  public static final int DEFAULT_OVERLAY_COLOR = Color.parseColor("#c9c9c9");
  public static final int DEFAULT_RANGE_COLOR = Color.parseColor("#c9c9c9");
  /**
   * Static, so every instance shares this paint; onDraw sets its color before each use.
   */
  public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public OnProgressChangeListener listener;
  public int backgroundColor;
  public int rangeColor;
  /**
   * Fraction of the track the thumb has reached. Touches keep it within 0..1, but setProgress
   * stores valueToNormalized's result without clamping.
   */
  public double normalizedValue;
  public RectF rectf;
  public final Bitmap bitmap;
  public double minValue;
  public double maxValue;
  /**
   * Last rounded value; updateProgress compares against it so an unchanged value causes no
   * notification.
   */
  public long progress;
  public final float halfWidth;
  public final float halfHeight;
  public final float cornerRadius;

  public PointSeekBar(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    this.backgroundColor = DEFAULT_BACKGROUND_COLOR;
    this.rangeColor = DEFAULT_RANGE_COLOR;
    this.normalizedValue = 0.0d;
    this.rectf = new RectF();
    // Indices into this array are used below: 0 background, 1 range, 3 max, 4 min, 5 progress, 6
    // thumb drawable.
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.defaultBackgroundColor, R.attr.defaultBackgroundRangeColor, R.attr.defaultBorderColor, R.attr.maxValue, R.attr.minValue, R.attr.progress, R.attr.thumbDrawable}, i, 0);
    Drawable drawable = obtainStyledAttributes.getDrawable(6);
    if (drawable == null) {
      drawable = getResources().getDrawable(R.drawable.color_pallete);
    }
    int intrinsicHeight = drawable.getIntrinsicHeight();
    int intrinsicWidth = drawable.getIntrinsicWidth();
    // Width that keeps the drawable's aspect ratio at its intrinsic height
    int thumbWidth = (int) (intrinsicHeight / (((float) drawable.getIntrinsicHeight()) / ((float) intrinsicWidth)));
    this.bitmap = Bitmap.createBitmap(thumbWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(this.bitmap);
    drawable.setBounds(0, 0, thumbWidth, intrinsicHeight);
    drawable.draw(canvas);
    // Min and max must be read before the next step, because valueToNormalized uses them. For
    // example, min 0, max 100 and a progress attribute of 25 give normalized 0.25 and progress 25.
    this.minValue = (double) obtainStyledAttributes.getFloat(4, 0.0f);
    this.maxValue = (double) obtainStyledAttributes.getFloat(3, 100.0f);
    this.normalizedValue = valueToNormalized((double) obtainStyledAttributes.getFloat(5, (float) this.minValue));
    this.progress = Math.round(normalizedToValue(this.normalizedValue));
    this.backgroundColor = obtainStyledAttributes.getColor(0, this.backgroundColor);
    this.rangeColor = obtainStyledAttributes.getColor(1, this.rangeColor);
    int overlayColor = obtainStyledAttributes.getColor(1, DEFAULT_OVERLAY_COLOR);
    obtainStyledAttributes.recycle();
    overlayPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    overlayPaint.setColor(overlayColor);
    this.halfWidth = ((float) this.bitmap.getWidth()) * 0.5f;
    this.halfHeight = ((float) this.bitmap.getHeight()) * 0.5f;
    // Also used as the track thickness in onDraw. For example, a 48px-high thumb gives halfHeight
    // 24 and a 6px radius and thickness.
    this.cornerRadius = this.halfHeight * 0.25f;
    // Half the thumb width on each side lets the thumb's center reach both track ends without
    // being clipped.
    this.horizontalPadding = this.halfWidth;
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

    public PointSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }


  public PointSeekBar(Context context)
  {

    this(context, null);
  }


  public final float horizontalPadding;
  private void setNormalizedValue(double d) {
    // Only the lower bound is clamped here; updateFromTouch supplies the upper clamp.
    this.normalizedValue = Math.max(0.0d, d);
    invalidate();
  }

  /**
   * Maps 0..1 into the padded track. For example, with width 300 and padding 20, 0.5 maps to 20 +
   * 0.5 * 260 = 150.
   */
  public final float valueToX(double d) {
    return (float) (((double) this.horizontalPadding) + (d * ((double) (((float) getWidth()) - (this.horizontalPadding * 2.0f)))));
  }

  /**
   * Linear interpolation. For example, with min 10 and max 50, 0.25 maps to 20.
   */
  public final double normalizedToValue(double d) {
    double d2 = this.minValue;
    return d2 + ((this.maxValue - d2) * d);
  }

  public final void updateProgress() {

    // Because of rounding, drags that stay within one integer do not reach the listener.
    long round = Math.round(normalizedToValue(this.normalizedValue));
Log.d("round" , "  updateProgress::" + round);
    if (round != this.progress) {
      this.progress = round;
      if (this.listener != null) {
        this.listener.getSize(round);
          Log.d("round" , "  value::" + round);
      }
    }
  }

  public final void updateFromTouch(MotionEvent motionEvent) {
    float width = (float) getWidth();
    // Takes the last pointer, so a second finger drives the thumb during multi-touch.
    float x2 = motionEvent.getX(motionEvent.getPointerCount() - 1);
    // Inverse of valueToX, clamped to 0..1. For example, width 300, padding 20 and x 85 give 65 /
    // 260 = 0.25. If the view is no wider than both paddings, the position is 0, which avoids a
    // zero or negative divisor.
    double min = width > 2.0f * this.horizontalPadding ? Math.min(1.0d, Math.max(0.0d, (double) ((x2 - this.horizontalPadding) / (width - (this.horizontalPadding * 2.0f))))) : 0.0d;
    setNormalizedValue(min);
  }


  public double getMaxValue() {
    return this.maxValue;
  }

  public long getProgress() {
    return this.progress;
  }


  public final double valueToNormalized(double d) {
    double d2 = this.maxValue;
    double d3 = this.minValue;

    double value = d2 - d3;
    // Equal bounds would divide by zero, so every value then maps to 0.
    if (0.0d == value) {
      return 0.0d;
    }
    return (d - d3) / ((double) value);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The track is vertically centered, with a thickness equal to cornerRadius.
    this.rectf.top = (((float) getHeight()) - this.cornerRadius) * 0.5f;
    this.rectf.bottom = (((float) getHeight()) + this.cornerRadius) * 0.5f;
    this.rectf.left = this.horizontalPadding;
    this.rectf.right = ((float) getWidth()) - this.horizontalPadding;
    paint.setColor(this.backgroundColor);
    canvas.drawRoundRect(this.rectf, this.cornerRadius, this.cornerRadius, paint);

    // The fill runs between the x of value 0 and the thumb, in either direction. For example, with
    // min -50 and max 50, zero sits at normalized 0.5.
    float x = valueToX(valueToNormalized(0.0d));
    if (x < valueToX(this.normalizedValue)) {
      this.rectf.left = valueToX(valueToNormalized(0.0d));
      this.rectf.right = valueToX(this.normalizedValue);
    } else {
      this.rectf.right = valueToX(valueToNormalized(0.0d));
      this.rectf.left = valueToX(this.normalizedValue);
    }

    paint.setColor(this.rangeColor);
    // Square corners are used when the minimum is below zero; otherwise the corners are rounded.
    if (this.minValue < 0.0d) {
      canvas.drawRect(this.rectf, paint);
    } else {
      canvas.drawRoundRect(this.rectf, this.cornerRadius, this.cornerRadius, paint);
    }

    // Centers the bitmap on the current x position and vertically in the view.
    float thumbLeft = valueToX(this.normalizedValue) - this.halfWidth;
    float height = ((float) getHeight()) * 0.5f - halfHeight;
    this.rectf.left = this.horizontalPadding;
    this.rectf.right = ((float) getWidth()) - this.horizontalPadding;
    canvas.drawRoundRect(this.rectf, this.cornerRadius, this.cornerRadius, overlayPaint);
    canvas.drawBitmap(bitmap, thumbLeft, height, paint);
  }


  @Override
  public synchronized void onMeasure(int i, int i2) {
    int i3;
    int i4;
    int mode = View.MeasureSpec.getMode(i);
    int mode2 = View.MeasureSpec.getMode(i2);
    // Mode 0 is UNSPECIFIED, where the width falls back to 200px; for EXACTLY and AT_MOST the
    // given size is taken.
    if (mode != 0) {
      i3 = View.MeasureSpec.getSize(i);
    } else {
      i3 = 200;
    }
    int height = bitmap.getHeight();
    // The height is the thumb bitmap's height, capped by the parent's size whenever a limit is
    // given.
    if (mode2 != 0) {
      i4 = Math.min(height, View.MeasureSpec.getSize(i2));
    } else {
      i4 = height;
    }
    setMeasuredDimension(i3, i4);
  }

  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    if (!isEnabled()) {
      return false;
    }
    // Masking with 255 strips the pointer-index bits. The codes are 0 down, 1 up, 2 move, 3
    // cancel, 5 pointer down and 6 pointer up.
    int action = motionEvent.getAction() & 255;
    if (action == 0) {
      updateFromTouch(motionEvent);
      if (getParent() != null) {
        // Keeps scrolling parents from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
      }
      // On down, the listener is notified even when the rounded value is unchanged, unlike in
      // updateProgress.
      this.progress = Math.round(normalizedToValue(this.normalizedValue));
      if (this.listener != null) {
        this.listener.getSize(this.progress);
      }
    } else if (action == 1) {
      Log.d("round" , "  motionevent1::");
        updateFromTouch(motionEvent);
      updateProgress();

    } else if (action == 2) {
      updateFromTouch(motionEvent);
        Log.d("round" , "  motionevent2::");
      updateProgress();
    } else if (action != 3) {
      if (action == 5) {
        updateFromTouch(motionEvent);
        updateProgress();
      } else if (action == 6) {
          updateFromTouch(motionEvent);
        updateProgress();
      }
    }
    // Consuming every event while enabled keeps the rest of the gesture coming to this view.
    return true;
  }

  /**
   * Only the bounds change; normalizedValue and progress are not recomputed and no redraw is
   * requested.
   */
  public void setAbsoluteMinMaxValue(double d, double d2) {
    this.minValue = d;
    this.maxValue = d2;
  }

  public void setOnSeekBarChangeListener(OnProgressChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Moves the thumb and redraws, without updating progress or notifying the listener.
   */
  public void setProgress(double d) {
    this.normalizedValue = valueToNormalized(d);
    invalidate();
  }

  public interface OnProgressChangeListener {
    /**
     * Receives the rounded progress value.
     */
    void getSize(long value);
  }
}
