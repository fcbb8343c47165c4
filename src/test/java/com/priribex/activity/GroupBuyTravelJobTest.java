package com.priribex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.widget.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The group-buy tab's categories (Food's id equals Beijing's), a destination group's
 * groupons sorted by sales and by price, the travel channel switch, and the mall channel's
 * title buttons.
 */
public class GroupBuyTravelJobTest extends WithBackend {
	/** The key's value of each row the list shows. */
	private static List<Object> rows(Activity screen, int listId, String key) {
		ListAdapter adapter = ((ListView) screen.findViewById(listId)).getAdapter();
		List<Object> values = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Map) {
				values.add(((Map) adapter.getItem(i)).get(key));
			}
		}
		return values;
	}

	@Test
	public void eachCategoryReloadsTheGroupBuyTab() throws Exception {
		TuangouChannelActivity groupBuy = openTab(TuangouChannelActivity.class);
		Activity main = groupBuy.getParent();
		await(() -> TuangouChannelActivity.getCategories(groupBuy).size() == 4 && rows(groupBuy, R.id.lv_tuangou, "tgId").size() == 8);
		assertEquals(8, rows(groupBuy, R.id.lv_tuangou, "tgId").size());

		String[][] chosen = { { "Food", "5001", "5002", "5003" }, { "Fun", "5005" }, { "Travel", "5006", "5009", "5010", "5007" } };
		for (int i = 0; i < chosen.length; i++) {
			groupBuy.onTabClicked();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(dialog).clickOnItem(i + 1);
			List<String> expected = Arrays.asList(chosen[i]).subList(1, chosen[i].length);
			await(() -> rows(groupBuy, R.id.lv_tuangou, "tgId").equals(expected));
			assertEquals(expected, rows(groupBuy, R.id.lv_tuangou, "tgId"));
			assertEquals(chosen[i][0], ((TextView) main.findViewById(R.id.tv_common_title)).getText().toString());
		}
	}

	@Test
	public void aDestinationGroupSortsItsOwnGroupons() throws Exception {
		Intent group = new Intent().putExtra("title", "Great Wall").putExtra("groupId", "61");
		MallTravelChannelGroupActivity screen = Robolectric.buildActivity(MallTravelChannelGroupActivity.class, group).setup().get();
		await(() -> !rows(screen, R.id.lv_tuangou, "tgId").isEmpty());
		assertEquals(Arrays.asList("5009", "5006", "5010"), rows(screen, R.id.lv_tuangou, "tgId"));
		screen.findViewById(R.id.mall_food_channel_price_id).performClick();
		await(() -> rows(screen, R.id.lv_tuangou, "tgId").indexOf("5010") == 0);
		assertEquals(Arrays.asList("5010", "5006", "5009"), rows(screen, R.id.lv_tuangou, "tgId"));
	}

	@Test
	public void aTravelChannelShowsOnlyItsDestinations() throws Exception {
		TouristDestinationActivity screen = Robolectric.buildActivity(TouristDestinationActivity.class).setup().get();
		ViewGroup channels = (ViewGroup) screen.findViewById(R.id.relative_travel_channel_layout);
		await(() -> !rows(screen, R.id.lv_travel_tuangou, "groupName").isEmpty());
		assertEquals(Arrays.asList("Great Wall", "Summer Palace"), rows(screen, R.id.lv_travel_tuangou, "groupName"));
		((ViewGroup) channels.getChildAt(1)).getChildAt(0).performClick();
		await(() -> rows(screen, R.id.lv_travel_tuangou, "groupName").contains("West Lake"));
		assertEquals(Arrays.asList("West Lake"), rows(screen, R.id.lv_travel_tuangou, "groupName"));
	}

	@Test
	public void theMallChannelsTitleButtonsShowAndOpenNearbyGroupons() throws Exception {
		MallChannelActivity screen = Robolectric.buildActivity(MallChannelActivity.class).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(TitleBar.RIGHT_BUTTON_ID).getVisibility());
		assertEquals(MallGrouponAroundChannelActivity.class.getName(), clickAndWait(screen, TitleBar.LEFT_BUTTON_ID).getComponent().getClassName());
	}

	@Test
	public void aDetailPageSharesTheDealItShows() throws Exception {
		Intent deals = new Intent().putStringArrayListExtra("listTgids", new ArrayList<>(Arrays.asList("5006", "5001"))).putExtra("position", 1);
		TouristDestinationChildDetailActivity screen = Robolectric.buildActivity(TouristDestinationChildDetailActivity.class, deals).setup().get();
		android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) screen.findViewById(R.id.vPager);
		await(() -> pages.getAdapter().getCount() == 2);
		pages.setCurrentItem(1);
		screen.findViewById(R.id.view_icon_right).performClick();
		Intent share = nextStarted(screen);
		assertEquals("Noodle set for two", share.getStringExtra("shareTitle"));
		assertEquals("Two bowls, two side dishes, two drinks.", share.getStringExtra("shareDesc"));
	}
}
