/*
 * Callback for a tapped item, given its holder, the tapped view and its position.
 */
package com.cytedex.pro.applib;

import android.view.View;

import com.cytedex.pro.applib.base.BaseRecycleViewHolder;

public interface OnItemClickListener {
	void itemClick(BaseRecycleViewHolder parent, View view, int position);
}
