package com.priribex.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.PriribexActivity;
import com.priribex.R;
import com.priribex.WithBackend;
import com.priribex.activity.IndexActivity;
import com.priribex.activity.LoginActivity;
import com.priribex.activity.SearchActivity;
import com.priribex.cmd.CardFavoriteCmd;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.vo.CityVo;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The test member's user centre, from the index screen's user icon: attention (edit mode and
 * batch removal), add-attention by tab and by search, card package, collection and post-address
 * lists show the stand-in's rows, and an address added through the district choice joins its list.
 */
public class UserCentreListsJobTest extends WithBackend {
	/** Clicks the view and opens the screen the click starts. */
	private static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
		return open(click(from, viewId), type);
	}

	private static Intent click(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		return shadowOf(from).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Intent next, Class<T> type) {
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The rows the list shows once its answer is in. */
	private static MyListView rows(Activity activity, int listId, int count) throws InterruptedException {
		MyListView list = (MyListView) activity.findViewById(listId);
		await(() -> list.getDataCount() == count);
		assertEquals(count, list.getDataCount());
		return list;
	}

	/** Picks Beijing in the city choice. */
	private static void pickBeijing(ChangeCityActivity cities) throws InterruptedException {
		await(() -> cities.allCities.size() > 2);
		int row = 1;
		while (!"10".equals(((CityVo) cities.allCities.get(row)).getId())) {
			row++;
		}
		((ListView) cities.findViewById(R.id.view_city_list)).performItemClick(null, row, 0);
	}

	private static String name(MyListView list, int row) {
		return list.getDataCount() > row ? (String) ((Map) list.getAdapter().getItem(row)).get("name") : null;
	}

	@Test
	public void userCentreListsShowTheMembersRows() throws Exception {
		PriribexActivity start = Robolectric.buildActivity(PriribexActivity.class).setup().get();
		await(() -> shadowOf(start).peekNextStartedActivity() != null);
		LoginActivity login = logIn(MEMBER, "123456");
		await(() -> PreferenceUtil.getString(login, "gid", null) != null);
		CmdCallback ignore = new CmdCallback() {
			public void onCmdExecuted(Object result) {}
			public void onCmdException(Exception e) {}
			public void onCmdFinishAll(List cmds) {}
		};
		List favourite = new ArrayList(Collections.singletonList(new CardFavoriteCmd(Collections.singletonMap("cardid", "11001"), ignore)));
		new CmdExecutor(favourite, login, ignore).execute();

		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		UserActivity user = open(index, R.id.view_icon_index_right, UserActivity.class);
		String label = ((TextView) ((ViewGroup) user.findViewById(R.id.layout_user_message)).getChildAt(0)).getText().toString();
		assertTrue(shown(open(user, R.id.layout_user_message, AroundTerminalActivity.class)).contains(label));
		UserAttentionActivity attention = open(user, R.id.layout_user_attention, UserAttentionActivity.class);
		rows(attention, R.id.view_user_attention_list, 2);

		UserAddAttentionActivity add = open(attention, R.id.view_icon_left, UserAddAttentionActivity.class);
		MyListView malls = rows(add, R.id.view_user_attention_list, 2);
		add.findViewById(R.id.button_navigation_brand).performClick();
		await(() -> "Golden Noodle House".equals(name(malls, 0)));
		assertEquals(7, malls.getDataCount());
		SearchActivity search = open(add, R.id.view_right_layout_icon, SearchActivity.class);
		EditText input = (EditText) search.findViewById(R.id.view_input_search);
		input.setText("Bella");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Activity result = open(shadowOf(search).getNextStartedActivity(), UserAddAttentionSearchResultActivity.class);
		assertEquals("Bella Pasta", name(rows(result, R.id.view_user_attention_list, 1), 0));

		attention.findViewById(R.id.view_icon_right).performClick();
		attention.onReady2Cancel(0);
		rows(attention, R.id.view_user_attention_list, 1);
		attention.findViewById(R.id.view_icon_right).performClick();
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		rows(open(user, R.id.layout_user_attention, UserAttentionActivity.class), R.id.view_user_attention_list, 1);

		rows(open(user, R.id.layout_user_card_package, UserCardPackageActivity.class), R.id.view_user_card_list, 1);
		rows(open(user, R.id.layout_user_collection, UserCollectionActivity.class), R.id.view_user_collection_list, 1);

		UserOrderActivity orders = open(user, R.id.layout_user_order, UserOrderActivity.class);
		UserPostAddressActivity addresses = open(orders, R.id.view_right_layout_icon, UserPostAddressActivity.class);
		rows(addresses, R.id.view_user_post_address_list, 1);
		Intent addIntent = click(addresses, R.id.view_icon_left);
		UserAddPostAddressActivity form = open(addIntent, UserAddPostAddressActivity.class);
		Intent cityIntent = click(form, R.id.view_prov_city_dist);
		ChangeCityActivity cities = open(cityIntent, ChangeCityActivity.class);
		pickBeijing(cities);
		Intent choose = shadowOf(cities).getNextStartedActivity();
		ChooseDistrictActivity districts = open(choose, ChooseDistrictActivity.class);
		MyListView districtList = (MyListView) districts.findViewById(R.id.view_district_list);
		await(() -> districtList.getDataCount() > 0);
		districtList.performItemClick(districtList.getAdapter().getView(0, null, districtList), 0, 0);
		shadowOf(cities).receiveResult(choose, Activity.RESULT_OK, shadowOf(districts).getResultIntent());
		shadowOf(form).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
		((EditText) form.findViewById(R.id.view_input_receiver)).setText("Second");
		((EditText) form.findViewById(R.id.view_input_mobile)).setText("13800000002");
		((EditText) form.findViewById(R.id.view_input_detail_address)).setText("9 Wangfujing Street");
		((EditText) form.findViewById(R.id.view_input_postal_code)).setText("100006");
		form.findViewById(R.id.view_right_layout_icon).performClick();
		await(form::isFinishing);
		shadowOf(addresses).receiveResult(addIntent, shadowOf(form).getResultCode(), null);
		assertEquals("Beijing Dongcheng 9 Wangfujing Street", ((Map) rows(addresses, R.id.view_user_post_address_list, 2).getAdapter().getItem(1)).get("address"));
	}

	@Test
	public void storeFollowedFromTheAddTabIsListed() throws Exception {
		logIn();
		ActivityController<UserAttentionActivity> list = Robolectric.buildActivity(UserAttentionActivity.class).setup();
		rows(list.get(), R.id.view_user_attention_list, 2);
		UserAddAttentionActivity add = open(list.get(), R.id.view_icon_left, UserAddAttentionActivity.class);
		list.pause();
		MyListView stores = rows(add, R.id.view_user_attention_list, 2);
		add.findViewById(R.id.button_navigation_store).performClick();
		await(() -> "Golden Noodle House Wangfujing".equals(name(stores, 0)));
		((BaseAdapter) field(stores, "adapter")).getView(0, null, stores).findViewById(R.id.iv_attention_image).performClick();
		await(() -> "Y".equals(((Map) stores.getAdapter().getItem(0)).get("isAttention")));
		list.resume();
		assertEquals("Golden Noodle House Wangfujing", name(rows(list.get(), R.id.view_user_attention_list, 3), 2));
	}

	@Test
	public void withTheServerDownTheAttentionListEndsOnItsEmptyPage() {
		server.stop();
		server = null;
		UserAttentionActivity attention = Robolectric.buildActivity(UserAttentionActivity.class).setup().get();
		ViewFlipper flipper = (ViewFlipper) attention.findViewById(R.id.view_flipper);
		// The loading view is child 0; the empty page is child 2.
		await(() -> flipper.getDisplayedChild() == 2);
	}
}
