/*
 * Spaces a three-column RecyclerView grid: items from the second row on get a top gap, and every
 * item except the last in its row gets a right gap. Both sizes go through DensityUtils.dip2px
 * once, in the constructor.
 */
package com.TalvoVex.bohomm.libs;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.utils.DensityUtils;

/**
 * 三列网格recycleView的间距
 */

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space1;//竖直间距
    private int space2;//水平间距

    public GridSpaceItemDecoration(int space1,int space2) {//先设置竖直间距，再设置水平间距
        this.space1 = DensityUtils.dip2px(CCApp.getAppContext(), space1);
        this.space2 = DensityUtils.dip2px(CCApp.getAppContext(), space2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) > 2) {
            outRect.top = space1;
        }
        outRect.right = space2;
        // Positions 2, 5 and 8 give 0 and lose the right gap, while position 0 gives -2 because
        // Java's % keeps the sign.
        if ((parent.getChildLayoutPosition(view)-2) % 3 == 0) {//每行最后一个不留右间距
            outRect.right = 0;
        }

    }
}
