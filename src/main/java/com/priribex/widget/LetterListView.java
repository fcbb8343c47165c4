/*
 * Draws a vertical bar holding a hot entry followed by A to Z, and reports touches on it. Each of
 * the 27 entries gets an equal slice of the height. A press or drag maps its y position to a
 * slice, highlights that entry and tells the listener. selectLetter sets the highlight from code
 * without telling the listener.
 */
package com.priribex.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.priribex.R;

/**
 * 右侧列表，首字母的那个
 */
public class LetterListView extends View {

    /**
     * Letters shown in the bar, the first one being the "hot" entry
     */
    String[] letters = {getResources().getString(R.string.city_hot), "A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};

    int selectedIndex = -1;
    Paint paint = new Paint();
    LetterChangeListener listener;
    Resources resources = getResources();
	
    public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    
	public LetterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    /**
     * draw the letters
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // With integer division, a 540 px bar gives 20 px slices, and entry i's baseline sits at
        // 20 * (i + 1), the bottom of its slice.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setTextSize(resources.getDimension(R.dimen.font_size_smaller));
            // set as grey color
            paint.setColor(resources.getColor(R.color.grey));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // highlight the letter which has been selected
            if (i == selectedIndex) {
                // highlight color
                paint.setColor(resources.getColor(R.color.red));
                // bold
                paint.setFakeBoldText(true);
            }

            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears the highlight, so each pass of the loop sets every paint option again.
            paint.reset();
        }
    }

    public String getSelectedLetter() {
    	// -1 means nothing is selected, and then null is returned.
    	return selectedIndex >= 0 ? letters[selectedIndex] : null;
    }

    public void setOnLetterChangeListener(LetterChangeListener lsn) {
        listener = lsn;
    }

    public void setOnLetterChangedListener(LetterChangeListener lsn) {
        setOnLetterChangeListener(lsn);
    }
    
    /**
     * 设置初始选中的字母
     * @param pin
     */
    public void selectLetter(String pin) {
    	int idx = -1;
    	for (int i = 0; i < letters.length; i++) {
    		// After the hot entry, which is checked first, this picks the first entry in bar order
    		// that occurs anywhere in pin, so "BA" selects A. No match clears the highlight.
    		int match = pin.indexOf(letters[i]);
			if (match != -1) {
				idx = i;
				break;
			}
		}
    	
    	selectedIndex = idx;
        invalidate();
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	int action = event.getAction();
        float y = event.getY();// point on Y
        // Example: on a 540 px bar, a touch at y 100 gives 100 * 27 / 540 = 5, the letter E.
        int idx = (int) (y * letters.length / getHeight());// which letter is hitting
        
        switch (action) {
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:
			// Index 0, the hot entry, is never picked by touch, and moving within one slice fires
			// no further callback.
			if (selectedIndex != idx && idx > 0 && idx < letters.length) {
				selectedIndex = idx;
				invalidate();
				
				if (listener != null) {
					listener.onLetterChanged(letters[idx]);
				}
			}
			break;

		default:
			break;
		}
        
    	// Every event is consumed here without calling super.
    	return true;
    }
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
    	return super.onTouchEvent(event);
    }
}
