package com.prinorix.ui.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** A grid whose size wraps its rows (measured from its items when the list wraps its content). */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
