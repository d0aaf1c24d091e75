/*
 * Callback for a click on a view inside a RecyclerView row, given the row's holder, the clicked
 * view and the row position.
 */
package com.cytedex.pro.applib.base;

import android.view.View;

public interface RecycleViewItemClickListener {

    void itemClick(BaseRecycleViewHolder recycleViewHolder, View view, int position);

}
