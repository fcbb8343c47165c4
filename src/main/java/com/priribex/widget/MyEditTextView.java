/*
 * Wraps an inflated text input layout in a FrameLayout and sets it up from XML attributes. The
 * constructor reads the input type, hint, length limit, background and text colour from the styled
 * attributes and applies them to the inner EditText. It then wires the focus and close-icon
 * listeners and adds the layout as its only child. getText and setText pass through to that
 * EditText.
 */
package com.priribex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priribex.R;
import com.unionpay.upomp.parcel.StyleableAttrs;

public class MyEditTextView extends FrameLayout {
    private Context context;
    private LayoutInflater inflater;
    private int inputType;
    private String hint;
    private int textColor;
    private int maxLength;
    private int backgroundRes;
    EditText input;

    public MyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so layout params on the XML root are not applied; addView
        // below attaches it.
        View v = inflater.inflate(R.layout.my_edit, null);
        // Attributes are read by index: 0 is the input type (default 0), 1 the hint, 2 the maximum
        // length (default 100), 3 the background resource (default item_bg) and 4 the text colour
        // (default grey).
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MyEditText);

        inputType = a.getInt(0, 0);
        hint = a.getString(1);
        textColor = a.getColor(4, context.getResources().getColor(R.color.grey));
        maxLength = a.getInt(2, 100);
        backgroundRes = a.getResourceId(3, R.drawable.item_bg);
        // The TypedArray must be recycled after the last read and must not be used afterwards.
        a.recycle();

        v.setBackgroundResource(backgroundRes);

        input = (EditText) v.findViewById(R.id.view_input);
        input.setTextColor(textColor);
        ImageView closeIcon = (ImageView) v.findViewById(R.id.view_close_icon);

        input.setHint(hint);
        input.setInputType(inputType);
        // Replaces any filters from the layout with the length cap alone; with the default, input
        // beyond 100 characters is rejected.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        input.setFilters(filters);
        input.setOnFocusChangeListener(new InputFocusListener(this, closeIcon));
        closeIcon.setOnClickListener(new InputCloseClickListener(this));
        addView(v);
    }

    public String getText() {
        return input.getText().toString();
    }

    public void setText(String text) {
        input.setText(text);
    }
}
