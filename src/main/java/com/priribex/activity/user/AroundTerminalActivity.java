/*
 * Shows service points in two sections inside one LinearLayout: points near the stored location,
 * and all points grouped by district. createCmds builds two commands. CmdGetAroundTerminalGroups
 * carries lon and lat read from PreferenceUtil, and CmdGetTerminalGroups takes no parameters. Each
 * result reaches onDataLoaded, which copies items into maps in aroundResults or distGroups,
 * switches to page 1 and inflates rows into container. Both sections append to the same container,
 * so they appear in the order the results arrive. onCmdFinishAll shows page 2 only when neither
 * request produced anything.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.movie.MallHotActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetAroundTerminalGroups;
import com.priribex.cmd.CmdGetTerminalGroups;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 所有网点Activity显示
 */
public class AroundTerminalActivity extends MallHotActivity {
	/**
	 * Each entry is a map holding "distName" and "items", the district's list of
	 * CmdGetTerminalGroups.Item.
	 */
	private ArrayList distGroups;
	private LayoutInflater inflater;
	private LinearLayout container;
	/**
	 * Each entry is a map of name, address, distance, lon and lat, all stored as strings.
	 */
	private ArrayList aroundResults;
	boolean hasLoaded;

	private void addSeparatorTo(LinearLayout container) {
		// Inflates the white-and-gray divider into the given layout, which is a district's child
		// layout when called from showGroupedTerminals.
		inflater.inflate(R.layout.driver_write_and_gray_line, container);
	}

	private void loadData() {
		// Appends a gray divider line to the main container; it is called right after each section
		// title is added.
		inflater.inflate(R.layout.driver_gray_line, container);
	}

	private void addSeparator() {
		// Appends the same white-and-gray divider as addSeparatorTo, but into the main container,
		// after each nearby row.
		inflater.inflate(R.layout.driver_write_and_gray_line, container);
	}

	public static void start(Activity context) {
		Intent intent = new Intent(context, AroundTerminalActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 链接所有组件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);

		setTitleText(getResources().getString(R.string.user_terminal_title));
		aroundResults = new ArrayList();
		distGroups = new ArrayList();
		container = (LinearLayout) findViewById(R.id.hot_cinema_layout);

		// Old views are cleared only when the layout was found, but later methods use container
		// without a null check.
		if (null != container) {
			container.removeAllViews();
		}
	}

	@Override
	protected com.priribex.tracker.ActivityConfig createActivityConfig() {
		return new com.priribex.tracker.ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.around_terminal_layout);
	}

	@Override
	protected int getListViewId() {
		return R.id.vf_listView;
	}

	/**
	 * 请求网络
	 */
	@Override
	protected List createCmds() {
		List cmds = new ArrayList();
		// Missing coordinates default to 0.0F, so the request then carries "0.0" for lon and for
		// lat.
		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0.0F);

		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0.0F);

		HashMap rbParams = new java.util.HashMap();
		rbParams.put("lon", String.valueOf(lon));
		rbParams.put("lat", String.valueOf(lat));
		// The nearby command is added before the all-points command, and each one reports back to
		// onDataLoaded separately.
		cmds.add(new CmdGetAroundTerminalGroups(rbParams, this));
		cmds.add(new CmdGetTerminalGroups(this));

		return cmds;
	}

	/**
	 * 当数据请求完成后
	 */
	@Override
	protected void onDataLoaded(Object result) {
		if (null != result) {
			// 如果是请求的周边网点
			if (result instanceof CmdGetAroundTerminalGroups.Results) {
				CmdGetAroundTerminalGroups.Results resultObj = (CmdGetAroundTerminalGroups.Results) result;
				List results = resultObj.getItems();

				for (int i = 0; i < results.size(); i++) {
					HashMap terminalGroup = new HashMap();
					CmdGetAroundTerminalGroups.Items item = (CmdGetAroundTerminalGroups.Items) results
							.get(i);

					String name = item.getName();
					String address = item.getAddress();
					String distance = item.getDistance();
					// getLon and getLat are turned into strings so that every value in the row map
					// is a String.
					String lon = String.valueOf(item.getLon());
					String lat = String.valueOf(item.getLat());

					terminalGroup.put("name", name);
					terminalGroup.put("address", address);
					terminalGroup.put("distance", distance);
					terminalGroup.put("lon", lon);
					terminalGroup.put("lat", lat);

					// Rows are added to the field and never cleared, so a repeated result would
					// duplicate both the list and the inflated rows.
					this.aroundResults.add(terminalGroup);
				}

				// aroundResults is never null here, so page 1 and the nearby section appear only
				// when at least one item came back.
				if (null != aroundResults && aroundResults.size() > 0) {
					showPage(1);
					showAroundTerminals(aroundResults);
				}
				// 请求的是所有网点
			} else if (result instanceof CmdGetTerminalGroups.Results) {
				CmdGetTerminalGroups.Results resultObj = (CmdGetTerminalGroups.Results) result;
				List results = resultObj.getDists();

				for (int i = 0; i < results.size(); i++) {
					WeakHashMap terminalGroup = new WeakHashMap();
					CmdGetTerminalGroups.Dist item = (CmdGetTerminalGroups.Dist) results
							.get(i);

					String distName = item.getDistName();
					List terminal = item.getItems();

					terminalGroup.put("distName", distName);
					terminalGroup.put("items", terminal);

					this.distGroups.add(terminalGroup);
				}

				// As with the nearby branch, the grouped section is drawn only when at least one
				// district came back.
				if (null != distGroups && distGroups.size() > 0) {
					showPage(1);
					showGroupedTerminals(distGroups);
				}
			}
		}
	}

	/**
	 * 显示所有网点
	 * 
	 * @param terminalGroups
	 */
	private void showGroupedTerminals(ArrayList terminalGroups) {
		if (terminalGroups.size() > 0) {
			// totalRowNum sums every district's item count, for example 3 and 4 giving 7.
			// createTitleView, however, sets only the title text.
			int totalRowNum = 0;

			for (int i = 0; i < terminalGroups.size(); i++) {
				WeakHashMap group = (WeakHashMap) terminalGroups.get(i);
				ArrayList items = (ArrayList) group.get("items");
				totalRowNum += items.size();
			}

			String text = getResources().getString(
					R.string.user_all_terminal_other_area);

			View titleView = createTitleView(text, totalRowNum);
			container.addView(titleView);
			loadData();
		}

		for (int j = 0; j < terminalGroups.size(); j++) {
			WeakHashMap group = (WeakHashMap) terminalGroups.get(j);

			String distName = (String) group.get("distName");
			ArrayList items = (ArrayList) group.get("items");

			// One row is built per district, holding its name, a count label, an image and a child
			// layout for its points.
			View listItem = inflater.inflate(R.layout.list_hot_cinema_item,
					null);
			TextView textView = (TextView) listItem
					.findViewById(R.id.tv_hot_cinema_distname);
			TextView showImage = (TextView) listItem
					.findViewById(R.id.tv_hot_cinema_size);
			ImageView imageView = (ImageView) listItem
					.findViewById(R.id.iv_iamge);

			// This local container shadows the field. Point rows go into the district's child
			// layout, while the district row itself goes into this.container.
			LinearLayout container = (LinearLayout) listItem
					.findViewById(R.id.linear_child_view_layout);
			// The row id is the district's index in terminalGroups.
			listItem.setId(j);

			int itemSize = items.size();
			showImage.setVisibility(View.VISIBLE);
			// 设置大区域名字
			textView.setText(distName);
			// 设置个数
			showImage.setText(getResources().getString(
					R.string.mall_cinema_size, new Object[] { itemSize }));

			listItem.setClickable(true);

			for (int k = 0; k < itemSize; k++) {
				CmdGetTerminalGroups.Item item = (CmdGetTerminalGroups.Item) items
						.get(k);
				String name = item.getName();
				String address = item.getAddress();
				String lon = item.getLon();
				String lat = item.getLat();

				View child = inflater.inflate(R.layout.list_around_terminal_item, null);
				TextView cinema_name = (TextView) child.findViewById(R.id.tv_around_cinema_name);
				TextView cinema_distance = (TextView) child.findViewById(R.id.tv_around_cinema_addr);
				cinema_name.setText(name);
				cinema_distance.setText(address);

				// Each point row is followed by a divider inside the district's child layout.
				container.addView(child);
				this.addSeparatorTo(container);

				// The listener receives lat before lon, which is the argument order used here for
				// TerminalClickListener.
				child.setOnClickListener(new TerminalClickListener(this, name, address, lat, lon));
			}

			this.container.addView(listItem);
			// The toggle listener is given the district's child layout and its image view.
			listItem.setOnClickListener(new GroupToggleListener(this, container, imageView));
		}
	}

	/**
	 * 显示周边网店
	 * 
	 * @param aroundResults
	 */
	private void showAroundTerminals(ArrayList aroundResults) {
		// The title check reads the field, while the loop reads the parameter; onDataLoaded passes
		// the field itself, so both are the same list.
		if (this.aroundResults.size() > 0) {
			String text = getResources().getString(
					R.string.user_around_terminal_title);
			View titleView = createTitleView(text, this.aroundResults.size());
			container.addView(titleView);
			loadData();
		}

		for (int m = 0; m < aroundResults.size(); m++) {
			HashMap group = (HashMap) aroundResults.get(m);

			String name = (String) group.get("name");
			String address = (String) group.get("address");
			String lon = (String) group.get("lon");
			String lat = (String) group.get("lat");
			String distance = (String) group.get("distance");

			View listItem = inflater.inflate(R.layout.list_around_terminal_item,
					null);
			TextView tvName = (TextView) listItem
					.findViewById(R.id.tv_around_cinema_name);

			TextView tvAddress = (TextView) listItem
					.findViewById(R.id.tv_around_cinema_addr);

			TextView tvDistance = (TextView) listItem
					.findViewById(R.id.tv_around_distance_id);

			tvName.setText(name);
			tvAddress.setText(address);
			// The raw distance string is formatted into coupon_distance_text.
			tvDistance.setText(getResources().getString(
					R.string.coupon_distance_text, distance));

			container.addView(listItem);
			listItem.setOnClickListener(new AroundTerminalClickListener(this, name, address, lat, lon));
			this.addSeparator();
		}
	}

	/**
	 * sub is accepted but not applied; only the title text is set on the inflated header.
	 */
	private View createTitleView(String title, int sub) {
		View v = inflater.inflate(R.layout.mall_hot_cinema_title, null);
		TextView titleText = (TextView) v.findViewById(R.id.mall_hot_cinema_title_text);
		titleText.setText(title);
		return v;
	}

	/**
	 * 当请求完网络后
	 */
	@Override
	public void onCmdFinishAll(List cmds) {
		// Page 2 is shown after all commands finish, and only when both lists are empty. Otherwise
		// onDataLoaded has already switched to page 1.
		if (0 == aroundResults.size() && 0 == distGroups.size()) {
			showPage(2);
		}
	}
}
