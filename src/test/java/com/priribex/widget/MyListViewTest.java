package com.priribex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.unionpay.upomp.parcel.BaseListAdapter;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list asks for the next rows only once it shows its end while the server has more. */
@RunWith(RobolectricTestRunner.class)
public class MyListViewTest {
    private Activity activity;
    private MyListView list;
    private int refreshes;
    private int listEnds;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new HotCityList(activity, null);
        list.setDataAdapter(new BaseListAdapter(activity) {
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(activity);
                row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 40));
                row.setText((String) items.get(position));
                return row;
            }
        });
        list.setListViewListener(new ListViewListener() {
            public void onRefresh() { refreshes++; }
        });
    }

    private void showRows(int count, int height) {
        ArrayList rows = new ArrayList();
        for (int i = 0; i < count; i++) {
            rows.add("row " + i);
        }
        list.setData(rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        list.requestFocus(); // key events reach a focused list
    }

    private void moveDown() {
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
    }

    @Test
    public void loadsMoreOnlyAtTheEndWhileRowsRemain() {
        list.setTotalCount(45);
        showRows(20, 200);
        moveDown();
        assertEquals("end not in view", 0, refreshes);

        showRows(20, 4000);
        moveDown();
        assertEquals(1, refreshes);

        list.setTotalCount(20);
        moveDown();
        assertEquals("all rows loaded", 1, refreshes);
    }

    @Test
    public void pagedListAsksForPagesUntilTheLastAndRefreshStartsOver() {
        list.setScrollListener(new ListScrollListener() {
            public void onListEnd() { listEnds++; }
        });
        showRows(5, 4000);
        list.setTotalPages(2);
        moveDown();
        assertEquals(1, listEnds);

        showRows(10, 4000);
        list.setTotalPages(2);
        moveDown();
        assertEquals("last page loaded", 1, listEnds);
        assertEquals(2, list.getLoadedPage());

        list.startRefresh();
        assertTrue(list.isRefreshing());
        list.reset();
        assertFalse(list.isRefreshing());
        assertEquals(0, list.getLoadedPage());
        showRows(5, 4000);
        list.setTotalPages(2);
        moveDown();
        assertEquals("footer back after a refresh", 2, listEnds);
    }
}
