package com.cytedex.pro.applib;

/**
 * tab button
 */
public enum TabEnum {
	/**
	 * The order matches the tab indices TAB_1 to TAB_5, which run from 0 to 4.
	 */
	TB1,
	TB2,
	TB3,
	TB4,
	/**
	 * A value added after TB5 needs a matching tab index.
	 */
	TB5,
}
