package com.priribex.util;

/**
 * The kinds of picture on the index page, which differ in aspect ratio.
 */
public enum IndexPicType {
	Brand, Market
}
