/*
 * Draws a vertical column of index entries and turns touches on it into letter callbacks.
 * dispatchTouchEvent scales a touch's y position to an entry index. When that index differs from
 * the last selected one and lies past the first entry, the entry's string goes to the registered
 * OnLetterSelectedListener and the view redraws. onDraw splits the height into equal rows, one per
 * entry, and centres each string in its row. init replaces the first entry with a string resource
 * at construction.
 */
package com.priribex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.priribex.R;

public class LetterNavigationListView extends View {

    /**
     * Entry 0 is overwritten in init with a resource string; touches never report it because a
     * selection needs an index above zero.
     */
    String[] letters = {"", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index of the last reported entry, -1 until the first selection; it only suppresses repeat
     * callbacks for the same row.
     */
    int selectedIndex = -1;
    Paint paint;
    /**
     * When true, onDraw fills the background with a colour before drawing the entries.
     */
    boolean shaded = true;

    OnLetterSelectedListener listener;

    public LetterNavigationListView(Context ctx, AttributeSet set, int defStyle) {
        super(ctx, set, defStyle);
        init();
    }

    public LetterNavigationListView(Context ctx, AttributeSet set) {
        super(ctx, set);
        init();
    }

    private void init() {
        letters[0] = getContext().getString(R.string.brand_trends);
        paint = new Paint();
        paint.setTextSize(getContext().getResources().getDimension(R.dimen.font_size_smaller));
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
    }

    public void setListener(OnLetterSelectedListener l) {
        listener = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnLetterSelectedListener listener = this.listener;
        // Scales y to a row: with height 560 and 28 entries, y = 100 gives (int)(100 / 560 * 28) =
        // 5, the entry "E". A y outside the view gives an index the range checks below reject; y =
        // -10 truncates to 0.
        final int index = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                shaded = true;
                // Nothing changes while no listener is set, so selectedIndex stays put and a later
                // touch on the same row still fires once a listener exists.
                if (oldSelectedIndex != index && listener != null) {
                    if (index > 0 && index < letters.length) {
                        listener.onLetterSelected(letters[index]);
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if (oldSelectedIndex != index && listener != null) {
                    if (index > 0 && index < letters.length) {
                        listener.onLetterSelected(letters[index]);
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                shaded = true;
                if (oldSelectedIndex != index && listener != null) {
                    if (index > 0 && index < letters.length) {
                        listener.onLetterSelected(letters[index]);
                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Consumes every event without calling super, so onTouchEvent is not reached from here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shaded) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        final int height = getHeight();
        final int width = getWidth();
        // Integer division, so all rows are equal and any remainder stays blank at the bottom; 570
        // / 28 gives 20 px rows.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.BLACK);
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of row i, so i = 3 with 20 px rows draws at y = 80;
            // xPos centres the measured text width.
            canvas.drawText(letters[i], xPos, singleHeight * i + singleHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Plain delegation; the touch handling lives in dispatchTouchEvent above.
        return super.onTouchEvent(event);
    }
}
