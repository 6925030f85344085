/*
 * Counts ad clicks and shows per ad style in shared preferences, and sums them across eight fixed
 * styles. The static initializer opens the store, then compares the saved day of year with today
 * and clears every count when they differ, so the counts cover the current day. Each increment
 * reads the current value and writes it back plus one, so callers only need incrementClick or
 * incrementShow.
 */
package app.acl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quaterel.App;

import app.ads2.ADInfo;

import java.util.Calendar;

/**
 * Per-style ad click and show counts, kept in the "private_data" preferences and cleared once per
 * calendar day. Keys are "#" + adStyle + "_c" for clicks and "_s" for shows, so style 4 clicks are
 * stored under "#4_c".
 */
public final class AdCounter {
    /**
     * Set once in the static initializer and read by every getter and setter, so it must be
     * assigned before resetCounts runs there.
     */
    public static SharedPreferences dataStore;
    public static final AdCounter INSTANCE;

    /**
     * Reads then writes, so a style with 3 clicks moves to 4; apply updates the in-memory store at
     * once, so an immediate getClickCount returns 4.
     */
    public final void incrementClick(ADInfo adInfo) {
        this.setClickCount(adInfo, getClickCount(adInfo) + 1);
    }

    public final void incrementShow(ADInfo adInfo) {
        this.setShowCount(adInfo, getShowCount(adInfo) + 1);
    }

    public final void setClickCount(ADInfo adInfo, int value) {
        Editor editor = dataStore.edit();
        editor.putInt("#" + adInfo.adStyle + "_c", value);
        editor.apply();
    }

    public final void setShowCount(ADInfo adInfo, int value) {
        Editor editor = dataStore.edit();
        editor.putInt("#" + adInfo.adStyle + "_s", value);
        editor.apply();
    }

    public final int getClickCount(ADInfo adInfo) {
        return dataStore.getInt("#" + adInfo.adStyle + "_c", 0);
    }

    /**
     * Sums clicks for styles 1, 2, 4, 8, 16, 32, 64 and 128; any other style is stored but not
     * counted here. With 3 clicks on style 4 and 2 on style 16, the total is 5.
     */
    public final int getTotalClickCount() {
        int total = dataStore.getInt("#1_c", 0);
        total += dataStore.getInt("#2_c", 0);
        total += dataStore.getInt("#4_c", 0);
        total += dataStore.getInt("#64_c", 0);
        total += dataStore.getInt("#128_c", 0);
        total += dataStore.getInt("#32_c", 0);
        total += dataStore.getInt("#8_c", 0);
        total += dataStore.getInt("#16_c", 0);
        return total;
    }

    /**
     * Reads the same eight styles as the click total, from the _s keys.
     */
    public final int getTotalShowCount() {
        int total = dataStore.getInt("#1_s", 0);
        total += dataStore.getInt("#2_s", 0);
        total += dataStore.getInt("#4_s", 0);
        total += dataStore.getInt("#64_s", 0);
        total += dataStore.getInt("#128_s", 0);
        total += dataStore.getInt("#32_s", 0);
        total += dataStore.getInt("#8_s", 0);
        total += dataStore.getInt("#16_s", 0);
        return total;
    }

    public final int getShowCount(ADInfo adInfo) {
        return dataStore.getInt("#" + adInfo.adStyle + "_s", 0);
    }

    /**
     * Removes all sixteen keys in one edit, so clicks and shows clear together.
     */
    public final void resetCounts() {
        Editor editor = dataStore.edit();
        editor.remove("#1_s");
        editor.remove("#2_s");
        editor.remove("#4_s");
        editor.remove("#64_s");
        editor.remove("#128_s");
        editor.remove("#32_s");
        editor.remove("#8_s");
        editor.remove("#16_s");
        editor.remove("#1_c");
        editor.remove("#2_c");
        editor.remove("#4_c");
        editor.remove("#64_c");
        editor.remove("#128_c");
        editor.remove("#32_c");
        editor.remove("#8_c");
        editor.remove("#16_c");
        editor.apply();
    }

    static {
        AdCounter counter = new AdCounter();
        INSTANCE = counter;

        SharedPreferences store = App.app.getSharedPreferences("private_data", Context.MODE_PRIVATE);
        dataStore = store;

        // "ncheckads" holds the day of year of the last reset; counts are cleared when the day changes
        int savedDay = store.getInt("ncheckads", 0);
        Editor editor;
        // DAY_OF_YEAR starts at 1, so 0 means no day was ever saved; the first run only records
        // today and clears nothing.
        if (savedDay == 0) {
            editor = store.edit();
            editor.putInt("ncheckads", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            editor.apply();
        } else if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != savedDay) {
            editor = store.edit();
            editor.putInt("ncheckads", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            editor.apply();
            counter.resetCounts();
        }

    }
}
