/*
 * Contract for a title bar: supplies its title and builds its views.
 */
package com.unionpay.upomp.parcel;

public interface TitleBar {

	String getTitle();

	void initView();

}
