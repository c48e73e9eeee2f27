/*
 * Wraps Android SharedPreferences to save and load a boolean flag, a color, a brightness level, a
 * color position and a storage flag. Each getter and editor opens its named preferences file again
 * on every call, so the class keeps no cache and only needs a Context. Each edit method reads the
 * old value into a field, then writes the new one with apply(), which commits in the background.
 */
package com.solrabex.toneshadefhair.modelclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public final class SharedPreferenceClass {
    public static final String VALUE = "VALUE";
    public static final String COLOR = "COLOR";
    public static final String ID = "ID";
    public static final String BRIGHT = "BRIGHT";
    public static final String TIME = "TIME";
    public int value;
    SharedPreferences bool_prevalue;
    SharedPreferences.Editor bool_value;
    SharedPreferences pref_color_pos;
    SharedPreferences pref_brightness;
    SharedPreferences pref_timer;
    SharedPreferences pref_color;

    SharedPreferences.Editor colorvalue;
    SharedPreferences.Editor brightnessvalue;
    SharedPreferences.Editor defaultvalue;
    SharedPreferences.Editor timervalue;
    Context context;
    boolean firsttime;
    boolean isstorage;

    /**
     * The stored Context is used by every method to open preferences, so it must stay valid for as
     * long as the object is used.
     */
    public SharedPreferenceClass(Context context) {

        this.context = context;

    }



    public boolean getBoolValue() {
        bool_prevalue = context.getSharedPreferences(VALUE, Context.MODE_PRIVATE);
        return bool_prevalue.getBoolean("value", false);

    }

    public void editBoolValue(boolean value) {
        bool_prevalue = context.getSharedPreferences(VALUE, Context.MODE_PRIVATE);
        bool_value = bool_prevalue.edit();
        // The previous flag is kept in firsttime before it is overwritten.
        firsttime = bool_prevalue.getBoolean("value", false);
        bool_value.putBoolean("value", value);
        bool_value.apply();


    }



    public int getcolorvalue() {
        pref_color = context.getSharedPreferences(COLOR, Context.MODE_PRIVATE);
        // With nothing saved yet, the default is the color built from rgb 244, 0, 0.
        return pref_color.getInt("color", Color.rgb(244, 0, 0));
    }

    public void editcolor(int val) {
        pref_color = context.getSharedPreferences(COLOR, Context.MODE_PRIVATE);
        colorvalue = pref_color.edit();
        // The previous color, or the default, is copied into the public field value.
        value = pref_color.getInt("color", Color.rgb(244, 0, 0));


        colorvalue.putInt("color", val);

        colorvalue.apply();

    }

    public void editbrightness(int val) {
        pref_brightness = context.getSharedPreferences(BRIGHT, Context.MODE_PRIVATE);
        brightnessvalue = pref_brightness.edit();
        // Before any save, the brightness read here and in getbrightvalue defaults to 50.
        value = pref_brightness.getInt("brightness", 50);


        brightnessvalue.putInt("brightness", val);
        brightnessvalue.apply();

    }

    public int getbrightvalue() {
        pref_brightness = context.getSharedPreferences(BRIGHT, Context.MODE_PRIVATE);
        return pref_brightness.getInt("brightness", 50);

    }

    public int getColorPositionValue() {
        pref_color_pos = context.getSharedPreferences(ID, Context.MODE_PRIVATE);
        // Position defaults to 0 when no id has been saved.
        return pref_color_pos.getInt("id", 0);
    }

    public void editColorPostion(int value) {
        pref_color_pos = context.getSharedPreferences(ID, Context.MODE_PRIVATE);
        defaultvalue = pref_color_pos.edit();
        this.value = pref_color_pos.getInt("id", 0);

        defaultvalue.putInt("id", value);
        defaultvalue.apply();
    }

    public boolean getStorageValue() {
        pref_brightness = context.getSharedPreferences(VALUE, Context.MODE_PRIVATE);
        // Reads the "bright" key from the VALUE file, the same file getBoolValue uses, so the two
        // flags live side by side under different keys.
        return pref_brightness.getBoolean("bright", false);

    }
    public void editStorageValue(boolean value) {
        pref_brightness = context.getSharedPreferences(VALUE, Context.MODE_PRIVATE);
        brightnessvalue = pref_brightness.edit();
        // The previous storage flag is kept in isstorage before it is replaced.
        isstorage = pref_brightness.getBoolean("bright", false);

        brightnessvalue.putBoolean("bright", value);
        brightnessvalue.apply();

    }

}
