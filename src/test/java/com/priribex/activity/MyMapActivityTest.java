package com.priribex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priribex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map of one terminal opens with its balloon showing the name and address. */
@RunWith(RobolectricTestRunner.class)
public class MyMapActivityTest {

    @Test
    public void opensWithTheBalloonOfThePlace() {
        Bundle extras = new Bundle();
        extras.putString("title", "Sunrise Plaza B1 terminal");
        extras.putString("address", "B1, 1 Wangfujing Street");
        extras.putFloat("lon", 116.4111f);
        extras.putFloat("lat", 39.914f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMapActivity.class).putExtras(extras);
        MyMapActivity activity = Robolectric.buildActivity(MyMapActivity.class, intent).setup().get();

        TextView title = (TextView) activity.findViewById(R.id.tv_balloon_item_title);
        assertEquals("Sunrise Plaza B1 terminal", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_balloon_main).getVisibility());
        assertEquals("B1, 1 Wangfujing Street",
                ((TextView) activity.findViewById(R.id.tv_balloon_item_snippet)).getText().toString());
        assertEquals(39914000, MyMapActivity.getOverlay(activity).getFocus().getPoint().getLatitudeE6(), 1);
    }
}
