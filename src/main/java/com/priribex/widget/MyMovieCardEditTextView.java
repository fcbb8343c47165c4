/*
 * Text input wrapper for movie card screens. It inflates the same input layout as MyEditTextView
 * and reads the same styled attributes, then applies a fixed look: centred 15-size text with a
 * grey hint. Unlike MyEditTextView, it keeps the EditText in a local variable and offers no text
 * accessors.
 */
package com.priribex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priribex.R;
import com.unionpay.upomp.parcel.StyleableAttrs;

public class MyMovieCardEditTextView extends FrameLayout {
    private Context context;
    private LayoutInflater inflater;
    private int inputType;
    private String hint;
    private int textColor;
    private int maxLength;
    private int backgroundRes;

    public MyMovieCardEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.my_edit, null);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MyEditText);

        inputType = a.getInt(0, 0);
        hint = a.getString(1);
        textColor = a.getColor(4, context.getResources().getColor(R.color.grey));
        maxLength = a.getInt(2, 100);
        // Same attribute indices and defaults as MyEditTextView, except the background, which
        // falls back to movie_channel_card_bg.
        backgroundRes = a.getResourceId(3, R.drawable.movie_channel_card_bg);
        a.recycle();

        v.setBackgroundResource(backgroundRes);

        EditText input = (EditText) v.findViewById(R.id.view_input);
        input.setTextColor(textColor);
        ImageView closeIcon = (ImageView) v.findViewById(R.id.view_close_icon);

        input.setHint(hint);
        // setTextSize with a float uses scaled pixels, so this sets 15 sp and overrides any size
        // from the layout.
        input.setTextSize(15.0f);
        // Centres text both ways, so the hint and the typed text sit in the middle of the card.
        input.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        input.setHintTextColor(getResources().getColor(R.color.grey));
        input.setInputType(inputType);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        input.setFilters(filters);
        input.setOnFocusChangeListener(new MovieCardFocusListener(this, closeIcon));
        // The close listener receives the EditText itself, whereas MyEditTextView's receives only
        // the wrapper.
        closeIcon.setOnClickListener(new MovieCardCloseClickListener(this, input));

        addView(v);
    }
}
