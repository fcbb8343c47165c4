package com.priribex.util;

/**
 * A screen group whose title its child screens set.
 */
public interface TitleSetter {

	void setTitle(String title);
}
