package com.priribex.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A mall opens on its home page, named after the mall, and its bottom tabs switch the pages. */
public class MarketChildMallFragmentActivityTest extends WithBackend {
    @Test
    public void opensTheMallHomeAndSwitchesPages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketChildMallFragmentActivity.class)
                .putExtra("marketChildMallId", "2001");
        MarketChildMallFragmentActivity activity = Robolectric.buildActivity(MarketChildMallFragmentActivity.class, intent)
                .setup().get();
        TextView title = (TextView) MarketChildMallFragmentActivity.fragments[0].getView().findViewById(R.id.view_title);
        await(() -> title.getText().length() > 0);
        assertEquals("Sunrise Plaza", title.getText().toString());
        assertTrue(MarketChildMallFragmentActivity.fragments[1].isHidden());

        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.indicator);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MarketChildMallFragmentActivity.fragments[0].isHidden());
        assertFalse(MarketChildMallFragmentActivity.fragments[1].isHidden());
    }
}
