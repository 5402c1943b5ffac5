package com.beltadex.xmdyzlwtz.vivo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences. init must be given a context before the first
 * read.
 */
public class SettingSp {
    public static final String NAME = "setting";
    private static final SettingSp instance = new SettingSp();
    private SharedPreferences sp;

    public static SettingSp getInstance() {
        return instance;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }
}
