package com.priribex.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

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

    @Test
    public void aMallThatCannotBeReachedStopsLoadingItsShopLists() throws Exception {
        server.stop();
        server = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketChildMallFragmentActivity.class)
                .putExtra("marketChildMallId", "2001");
        Robolectric.buildActivity(MarketChildMallFragmentActivity.class, intent).setup();
        ViewFlipper guide = (ViewFlipper) MarketChildMallFragmentActivity.fragments[1].getView().findViewById(R.id.vf_market_child_mall_shopping_listView);
        ViewFlipper shopping = (ViewFlipper) MarketChildMallFragmentActivity.fragments[2].getView().findViewById(R.id.vf_market_child_mall_shopping_listView);
        // The loading view is child 0; the no-data message is child 2.
        await(() -> guide.getDisplayedChild() == 2 && shopping.getDisplayedChild() == 2);
    }
}
