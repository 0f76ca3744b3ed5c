/*
 * A single shared instance that resolves the center_color resource against whatever Context the
 * caller passes in.
 */
package com.pritalia.datas;

import android.content.Context;

import com.pritalia.R;

public class Centre {

    private static final Centre INSTANCE = new Centre();

    public static Centre getInstance() {
        return INSTANCE;
    }

    public int getCenterColor(Context context) {
        return context.getResources().getColor(R.color.center_color);
    }
}
