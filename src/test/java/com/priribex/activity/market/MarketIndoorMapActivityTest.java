package com.priribex.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The indoor map of a mall lists the mall's floors, picks the asked one and loads its map. */
public class MarketIndoorMapActivityTest extends WithBackend {
    @Test
    public void showsTheFloorsAndLoadsTheChosenFloorsMap() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketIndoorMapActivity.class)
                .putExtra("marketId", "2001").putExtra("marketName", "Sunrise Plaza").putExtra("floorName", "1F");
        MarketIndoorMapActivity activity = Robolectric.buildActivity(MarketIndoorMapActivity.class, intent).setup().get();
        LinearLayout floors = (LinearLayout) activity.findViewById(R.id.layout_floors);
        await(() -> floors.getChildCount() > 0);

        assertEquals(3, floors.getChildCount());
        assertEquals("B1", ((TextView) floors.getChildAt(0)).getText().toString());
        assertTrue(floors.getChildAt(1).isSelected());
        assertEquals("1F", activity.floorId);
        // The floor's stores answered: the loading note gives way to the map.
        await(() -> activity.findViewById(R.id.view_floor_info).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.view_floor_info).getVisibility());
    }
}
