/*
 * Adds the same fixed spacing around every RecyclerView item.
 */
package com.cytedex.pro.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Offsets are raw pixels, not dp; two adjacent items end up 40 pixels apart.
        outRect.left = 20;
        outRect.right = 20;
        outRect.bottom = 20;
        outRect.top = 20;
    }
}
