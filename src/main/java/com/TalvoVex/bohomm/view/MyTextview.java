package com.TalvoVex.bohomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView type of the amount fields on the mine page; they use only TextView's own members.
 */
public class MyTextview extends TextView {

    public MyTextview(Context context) {
        super(context);
    }

    public MyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
