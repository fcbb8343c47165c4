/*
 * Shows a grid of recommended attention targets and lets the user follow them in one batch.
 * onCreate records the current time in preferences and shows flipper child 0. It then sends
 * CmdGetRecommandAttentions, and onCmdExecuted turns the reply into two lists built in the same
 * order: one of maps for the adapter and one of AttentionItem for submitting. submitBatchAttention
 * groups those items by type into four id lists and sends CmdAddBatchAttention. That command's
 * reply, whatever its code, shows a toast and opens MainActivity. The submitted flag is false
 * while a batch send is pending and true once a reply or an exception arrives.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.AttentionGridAdapter;
import com.priribex.cmd.CmdAddBatchAttention;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetRecommandAttentions;
import com.priribex.animation.ActivityTransition;
import com.priribex.util.ToastUtil;
import com.priribex.vo.AttentionItem;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 推荐店家商城页面<br>
 * 
 */
public class RecommendShopOrMarketActivity extends MyActivity implements CmdCallback {
	private GridView gridView;
	private AttentionGridAdapter adapter;
	/**
	 * Child 0 is shown from onCreate until the recommendation reply arrives; child 1 shows the
	 * grid, and child 2 is used for an empty list, a null reply, or an exception before any list
	 * exists.
	 */
	private ViewFlipper flipper;
	private Button attentionButton;
	private Button cancelButton;
	/**
	 * Comes from the "isBeforeIndex" extra, which RegisterAutoAndLoginActivity sets to true; when
	 * true, onCreate hides the cancel button.
	 */
	private boolean beforeIndex;

	/**
	 * Both lists are rebuilt together in one loop, so grid position i in attentionMaps and entry i
	 * in attentionItems describe the same recommendation.
	 */
	ArrayList<HashMap<String, String>> attentionMaps;
	ArrayList<AttentionItem> attentionItems;

	/**
	 * Set to false when a batch send starts and back to true on its reply or on any command
	 * exception; onCreate starts it as true.
	 */
	boolean submitted;

	/**
	 * The same scale/alpha animation pair is given both to ActivityTransition and to
	 * overridePendingTransition on the parent.
	 */
	public static void start(final Activity parent, final Bundle bundle) {
		Intent intent = new Intent(parent, RecommendShopOrMarketActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
		parent.startActivity(intent);
		parent.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
	}

	/**
	 * Expects attentionItems to have been filled by a recommendation reply, because it iterates
	 * that list directly.
	 */
	final void submitBatchAttention() {
		submitted = false;
		String gid = PreferenceUtil.getString(this, "gid", null);
		HashMap<String, Object> cmdCondition = new HashMap<String, Object>();
		cmdCondition.put("gid", gid);

		ArrayList<String> bizcardId = new ArrayList<String>();
		ArrayList<String> mallId = new ArrayList<String>();
		ArrayList<String> c1Id = new ArrayList<String>();
		ArrayList<String> c2Id = new ArrayList<String>();
		// BIZ and MALL items contribute getId(), C1 and C2 items contribute their own id getters,
		// and any other type is skipped. For example, [BIZ a, MALL b, BIZ c] gives bizcardId [a,
		// c] and mallId [b].
		for (AttentionItem item : attentionItems) {
			String type = item.getType();
			if (type.equals("BIZ")) {
				bizcardId.add(item.getId());
			} else if (type.equals("MALL")) {
				mallId.add(item.getId());
			} else if (type.equals("C1")) {
				c1Id.add(item.getC1Id());
			} else if (type.equals("C2")) {
				c2Id.add(item.getC2Id());
			}
		}
		// All four keys are always present, even when a list is empty.
		cmdCondition.put("bizcardId", bizcardId);
		cmdCondition.put("mallId", mallId);
		cmdCondition.put("c1Id", c1Id);
		cmdCondition.put("c2Id", c2Id);

		List commands = new ArrayList();
		commands.add(new CmdAddBatchAttention(cmdCondition, this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void loadRecommendations() {
		List commands = new ArrayList();
		commands.add(new CmdGetRecommandAttentions(this));
		CmdExecutor cmdExe = new CmdExecutor(commands, this, this);
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求成功的回调<br>
	 * 
	 * @param item
	 */
	@Override
	public void onCmdExecuted(final Object item) {
		// A null reply has no type to dispatch on, so it falls through to the empty page (child
		// 2).
		if (item != null) {
			if (item instanceof CmdGetRecommandAttentions.Results) {
				attentionMaps = new ArrayList<HashMap<String, String>>();
				attentionItems = new ArrayList<AttentionItem>();
				List<CmdGetRecommandAttentions.Items> items = ((CmdGetRecommandAttentions.Results) item).getItems();
				// Each recommendation yields a map with id, resid, name and type for the adapter,
				// plus an AttentionItem built from the id and type only.
				for (int i = 0; i < items.size(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					CmdGetRecommandAttentions.Items attention = items.get(i);
					map.put("id", attention.getId());
					map.put("resid", attention.getResid());
					map.put("name", attention.getName());
					map.put("type", attention.getType());
					AttentionItem ai = new AttentionItem(attention.getId(), attention.getType());
					attentionItems.add(ai);
					attentionMaps.add(map);
				}
				// An empty list switches to child 2 instead of showing an empty grid.
				if (attentionMaps.size() != 0) {
					flipper.setDisplayedChild(1);
					adapter.setData(attentionMaps);
					adapter.notifyDataSetChanged();
				} else {
					flipper.setDisplayedChild(2);
				}
			} else if (item instanceof com.priribex.cmd.CmdAddBatchAttention.Results) {
				CmdAddBatchAttention.Results comResult = (CmdAddBatchAttention.Results) item;
				// Marks the send as finished before any navigation, so the flag is true whichever
				// branch follows.
				submitted = true;
				if (comResult != null) {
					// Code "1" shows the localized success toast; any other code shows the
					// server's message. MainActivity is opened with a zoom transition in both
					// cases.
					String resultCode = comResult.getCode();
					String resultMessage = comResult.getMessage();
					// 关注成功
					if (resultCode.equals("1")) {
						ToastUtil.show(this, getResources().getString(R.string.toast_attention_success));
						MainActivity.start(this, null);
						overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
					} else {
						// 否则给予提示
						ToastUtil.show(this, resultMessage);
						MainActivity.start(this, null);
						overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
					}
				} else {
					MainActivity.start(this, null);
					overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				}
			}
		} else {
			flipper.setDisplayedChild(2);
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdException(Exception e) {
		// Only changes the page while no recommendation list exists, so a failed batch submit
		// leaves an already loaded grid visible.
		if (attentionMaps == null) {
			flipper.setDisplayedChild(2);
		}
		submitted = true;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.recommend_store_or_market);
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.recommend_title);
	}

	@Override
	protected void readIntentExtras() {
		// Without extras, beforeIndex keeps its default of false and the cancel button stays
		// visible.
		Bundle bundle = getIntent().getExtras();
		// 如果intent中有绑定的bundle
		if (bundle != null) {
			// 取得绑定在bundle中的值
			beforeIndex = bundle.getBoolean("isBeforeIndex", false);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores the time this screen was created under "curSystemTime".
		PreferenceUtil.putLong(this, "curSystemTime", Calendar.getInstance().getTimeInMillis());
		titleBar.hideLeftButton();
		titleBar.hideRightButton();
		flipper = (ViewFlipper) findViewById(R.id.vf_listView);
		gridView = (GridView) findViewById(R.id.gridview);
		attentionButton = (Button) findViewById(R.id.button_bottom_attention);
		cancelButton = (Button) findViewById(R.id.button_bottom_cancel);
		submitted = true;

		if (beforeIndex) {
			cancelButton.setVisibility(View.GONE);
		}

		cancelButton.setOnClickListener(new RecommendCancelClickListener(this));

		attentionButton.setOnClickListener(new RecommendAttentionClickListener(this));

		adapter = new AttentionGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new RecommendItemClickListener(this));
		// Show the first child until loadRecommendations gets a reply.
		flipper.setDisplayedChild(0);
		loadRecommendations();
	}
}
