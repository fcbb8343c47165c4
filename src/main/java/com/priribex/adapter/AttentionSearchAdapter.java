package com.priribex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdAddBatchAttention;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.util.AttentionAddListener;
import com.priribex.util.ListenerRegistry;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 添加关注与搜索结果的列表（商场、品牌、门店）：图片、名称、广告语、标签和关注状态（isAttention）。
 * 未关注的行点击关注按钮即向服务器添加关注，界面（AttentionAddListener）在onAddOk/onAddFail中得知该行的结果。
 */
public class AttentionSearchAdapter extends RowAdapter {

	private String type;

	public AttentionSearchAdapter(Activity activity) {
		super(activity, R.layout.item_attention_search, new int[] { R.id.iv_pic, R.id.tv_name, R.id.tv_ad },
				new String[] { "resid", "name", "ad" });
	}

	/** 列表中对象的关注类型："MALL"、"VBIZ" 或 "SHOP" */
	public void setType(String type) {
		this.type = type;
	}

	public void setAttentionType(String attentionType) {
		setType(attentionType);
	}

	@Override
	protected void bindRow(View row, View[] views, final Map item, final int position) {
		String flag = (String) item.get("contentFlag");
		((TextView) row.findViewById(R.id.tv_flag)).setText(flag != null ? flag : (String) item.get("contentFlag2"));
		ImageView button = (ImageView) row.findViewById(R.id.iv_attention_image);
		String state = (String) item.get("isAttention");
		button.setVisibility(state == null ? View.GONE : View.VISIBLE);
		boolean followed = "Y".equals(state);
		button.setImageResource(followed ? R.drawable.already_collect_pin : R.drawable.collect_pin);
		final String id = (String) item.get("id");
		if (followed || id == null) {
			button.setOnClickListener(null);
			button.setClickable(false);
			return;
		}
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String rowType = (String) item.get("type");
				follow(id, rowType != null ? rowType : type, item, position);
			}
		});
	}

	private void follow(final String id, final String attentionType, final Map item, final int position) {
		HashMap params = new HashMap();
		params.put("gid", SharedPrefs.getValue(activity, "gid", (String) null));
		if ("SHOP".equals(attentionType)) {
			params.put("id", id);
			params.put("type", attentionType);
		} else {
			params.put("MALL".equals(attentionType) ? "mallId" : "bizcardId", Collections.singletonList(id));
		}
		CmdCallback callback = new CmdCallback() {
			public void onCmdExecuted(Object result) {
				if ("1".equals(((CmdAddBatchAttention.Results) result).getCode())) {
					if (activity instanceof AttentionAddListener) {
						((AttentionAddListener) activity).onAddOk(position);
					} else {
						item.put("isAttention", "Y");
						notifyDataSetChanged();
					}
					ListenerRegistry.getInstance().notifyAdded(attentionType, id);
				} else {
					onCmdException(null);
				}
			}

			public void onCmdException(Exception e) {
				if (activity instanceof AttentionAddListener) {
					((AttentionAddListener) activity).onAddFail(position);
				}
			}

			public void onCmdFinishAll(List cmdNames) {
			}
		};
		List cmds = new ArrayList();
		cmds.add(new CmdAddBatchAttention(params, callback));
		try {
			new CmdExecutor(cmds, activity, callback).execute();
		} catch (JSONException e) {
			callback.onCmdException(e);
		}
	}
}
