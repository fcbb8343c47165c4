package com.unionpay.upomp.parcel;

/**
 * 
 * 控件使用的属性资源 ID 数组.
 *
 */
public final class StyleableAttrs {
    /**
     * 系统属性资源 ID.
     */
    public final static int[] themeAttrs = { 16842828 };

    /**
     * 自定义控件属性资源 ID.
     */
    public final static int[] widgetAttrs = { 2130771968, 2130771969, 2130771970,
    		2130771971, 2130771972, 2130771973, 2130771974 };

    /**
     * MyEditTextView 的属性: inputType, hint, maxLength, inputBackground, inputTextColor.
     */
    public final static int[] MyEditText = com.priribex.R.styleable.MyEditText;
}
