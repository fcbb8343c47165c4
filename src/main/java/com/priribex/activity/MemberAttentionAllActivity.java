/*
 * Base screen for a paged, pull-to-refresh list of bizcards, where subclasses supply the request
 * commands and turn replies into rows. onCreate, refresh and load-more all go through reload,
 * which starts the loading indicator and runs the commands from createCommands through a
 * CmdExecutor with this activity as the callback. Each non-null reply goes to handleResult, and
 * subclasses then call showBizcards. showBizcards appends rows to the shared bizcardList, passes
 * it to the list view and picks the flipper child. A refresh clears bizcardList and the view
 * first, and an error only stops the loading and refresh indicators.
 */
package com.priribex.activity;

import android.os.Bundle;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.BizcardListAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcards;
import com.priribex.widget.BizcardListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public abstract class MemberAttentionAllActivity extends MyListActivity implements CmdCallback {

	/**
	 * Row maps gathered across pages, one per bizcard; they are cleared only when the view is
	 * refreshing.
	 */
	private ArrayList	bizcardList;

	@Override
	protected void setLayout() {
		setContentView(R.layout.coupon_type);
	}

	@Override
	protected void onLoadMore() {
		// The page is not changed here before reloading.
		reload();
	}

	@Override
	protected void onRefresh() {
		// The page is reset before reload, so createCommands builds its request for the first
		// page.
		resetPage();
		reload();
	}

	protected abstract void handleResult(Object object);

	protected abstract List createCommands();

	protected void reload() {
		startLoading();
		sendRequest();
	}

	private void sendRequest() {
		List cmds = createCommands();
		// The activity is both the context and the callback, so replies come back through
		// onCmdExecuted and onCmdException.
		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdExecuted(Object obj) {
		if (obj != null) {
			handleResult(obj);
		}
	}

	@Override
	public void onCmdException(Exception ex) {
		finishLoading();
		finishRefresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The list must exist before reload, because a reply reaches showBizcards, which appends
		// to it.
		bizcardList = new ArrayList();

		reload();
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected MyListView createListView() {
		return (BizcardListView) findViewById(R.id.lv_bizcard_list);
	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new BizcardListAdapter(this);
	}

	protected void showBizcards(List results) {
		final MyListView lv = getMyListView();
		// A refresh drops earlier pages so the new first page is not appended after them.
		if (lv.isRefreshing()) {
			bizcardList.clear();
			lv.clearData();
		}
		int size = results.size();

		// Rows are added only while the view holds fewer than the total the subclass set; with a
		// total of 25 and 25 rows shown, a further page is ignored.
		if (lv.getDataCount() < getTotalCount()) {
			for (int i = 0; i < size; i++) {
				CmdGetBizcards.Items items = (CmdGetBizcards.Items) results.get(i);

				WeakHashMap map = new WeakHashMap();
				map.put("bizcardId", items.getBizcardId());
				map.put("bizcardName", items.getBizcardName());
				map.put("resid", items.getResId());
				map.put("ad", items.getAd());
				map.put("couponName", items.getCouponName());
				map.put("attentionNum", items.getAttentionNum());

				bizcardList.add(map);
			}

			lv.setData(bizcardList);
		}

		// State 0 shows the list and state 1 the empty view (layout coupon_type), judged by the
		// adapter rather than by this page's results.
		if (!lv.getAdapter().isEmpty()) {
			showFlipperChild(0);
		} else {
			showFlipperChild(1);
		}
		finishLoading();
		finishRefresh();
	}
}
