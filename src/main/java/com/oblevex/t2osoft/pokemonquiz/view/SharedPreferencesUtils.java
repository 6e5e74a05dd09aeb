/*
 * Saves and reads int and String values in one private preferences file named by
 * StringUltils.NAME_DATA. Each public method first reopens that file and a new editor into the
 * static fields, so callers need no setup step.
 */
package com.oblevex.t2osoft.pokemonquiz.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblevex.t2osoft.pokemonquiz.model.StringUltils;

public class SharedPreferencesUtils {

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor edit;

    /**
     * Overwrites both static fields on each call, so each put commits through the editor it just
     * created.
     */
    private static void getSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(StringUltils.NAME_DATA, Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
    }

    public static void put(Context context, String key, int value) {
        getSharedPreferences(context);
        edit.putInt(key, value);
        // commit writes before returning; its boolean result is ignored.
        edit.commit();
    }

    public static int get(Context context, String key, int defValue) {
        getSharedPreferences(context);
        // Returns defValue when the key is absent.
        return sharedPreferences.getInt(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        getSharedPreferences(context);
        edit.putString(key, value);
        edit.commit();
    }

    public static String get(Context context, String key, String defValue) {
        getSharedPreferences(context);
        return sharedPreferences.getString(key, defValue);
    }
}
