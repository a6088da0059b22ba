package com.TalvoVex.bohomm.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView type of the invest-record page; it uses only RecyclerView's own members.
 * DragLayout hands a pull-down back to the first page once this list is at its top.
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context) {
        super(context);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
