/*
 * Declares three swipe-menu states and a click callback receiving position and index.
 */
package com.cytedex.pro.applib.view;

public interface SwipeMenuListener {

	public enum SwipeMenuState {
		TOP, DELETE, ITEM
	}
	
	/**
	 * 侧滑菜单的点击回调
	 */
	public void swipeClick(int position, int index);
}
