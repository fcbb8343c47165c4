/*
 * Paged, pull-to-refresh list of mail items for the member whose gid is saved in preferences.
 * onCreate, refresh and load-more all call reload, which starts loading and sends a single
 * CmdGetMail for the current page, 20 items at a time, with this activity as the callback. A reply
 * sets the total when it contains one and passes its items to showMails. showMails appends row
 * maps to mailList, gives them to the list view and shows either the list or the empty flipper
 * child. Errors show the empty child and end loading.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.MailListAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetMail;
import com.priribex.animation.ActivityTransition;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MailListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

// 通知
public class MemberMailActivity extends MyListActivity implements CmdCallback {

	/**
	 * Row maps kept across pages; cleared only on refresh.
	 */
	private ArrayList	mailList;

	public static void launch(Activity from, Bundle bundle) {
		Intent i = new Intent(from, MemberMailActivity.class);
		if (bundle != null) {
			i.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		from.startActivity(i);
		from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.member_mail);
	}

	@Override
	protected void onLoadMore() {
		reload();
	}

	@Override
	protected void onRefresh() {
		// Goes back to the first page before reloading.
		resetPage();
		reload();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must exist before reload, since showMails appends to it.
		mailList = new ArrayList();

		reload();
	}

	private void reload() {
		startLoading();
		requestMail();
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected MyListView createListView() {
		return (MailListView) findViewById(R.id.lv_around_list);
	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new MailListAdapter(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title is set on every resume, not only when the screen is created.
		String string = getString(R.string.member_mail_title);
		titleBar.setTitleText(string);
		titleBar.refresh();
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdExecuted(Object obj) {
		if (obj != null) {
			if (obj instanceof CmdGetMail.Results) {
				CmdGetMail.Results cmdGet = (CmdGetMail.Results) obj;
				// Without a totalNum the previous total stays, and showMails uses it to decide
				// whether to add rows.
				if (cmdGet.getTotalNum() != null) {
					setTotalCount(Integer.parseInt(cmdGet.getTotalNum()));
				}
				List mails = cmdGet.getItems();
				showMails(mails);
			}
		}
	}

	@Override
	public void onCmdException(Exception ex) {
		// Any request error shows the empty state and ends the load.
		showEmpty();
		finishLoading();
		finishRefresh();
	}

	public void showList() {
		// Flipper child 1 holds the list.
		showFlipperChild(1);
	}

	public void showMails(List mails) {
		final MyListView lv = getMyListView();
		if (lv.isRefreshing()) {
			mailList.clear();
			lv.clearData();
		}
		int size = mails.size();

		// Rows are added only while the view holds fewer than the total that the reply gave.
		if (lv.getDataCount() < getTotalCount()) {
			for (int i = 0; i < size; i++) {
				Map map = new WeakHashMap();
				map.put("id", ((CmdGetMail.Items) mails.get(i)).getId());
				map.put("send", ((CmdGetMail.Items) mails.get(i)).getSend());
				map.put("sendDate", ((CmdGetMail.Items) mails.get(i)).getSendDate());
				map.put("title", ((CmdGetMail.Items) mails.get(i)).getTitle());
				map.put("content", ((CmdGetMail.Items) mails.get(i)).getContent());
				mailList.add(map);
			}

			lv.setData(mailList);
		}

		// The choice follows the adapter, so rows from earlier pages keep the list visible when a
		// page adds none.
		if (!lv.getAdapter().isEmpty()) {
			showList();
		} else {
			showEmpty();
		}
		finishLoading();
		finishRefresh();
	}

	public void showEmpty() {
		// Flipper child 2 holds the empty state.
		showFlipperChild(2);
	}

	private void requestMail() {
		// The request uses the stored gid, the current page and a fixed page size of 20.
		String gid = PreferenceUtil.getString(this, "gid", null);
		Map params = new HashMap();
		params.put("gid", gid);
		params.put("curPage", String.valueOf(getCurrentPage()));
		params.put("num", "20");

		List cmds = new ArrayList();
		cmds.add(new CmdGetMail(params, this));
		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
