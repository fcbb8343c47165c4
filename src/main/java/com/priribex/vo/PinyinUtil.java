package com.priribex.vo;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * The pinyin of a Chinese character in capitals (e.g. 北 -> "BEI"), for the city index letters.
 */
public class PinyinUtil {

	private static final Transliterator HAN_TO_LATIN = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static String getPinyin(char c) {
		return HAN_TO_LATIN.transliterate(String.valueOf(c)).trim().toUpperCase(Locale.US);
	}
}
