package com.priribex.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;
import android.widget.ImageView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.db.AttentionDatabase;
import com.priribex.manager.AttentionManager;
import com.priribex.util.AttentionAddListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.vo.AttentionItem;
import com.unionpay.upomp.parcel.CategoryRecord;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 关注列表（品牌、商城、搜索结果）的适配器：每行有一个关注按钮（iv_attention_image），
 * 已关注（本地关注库中有此id）的显示已关注，未关注的点击后发送关注；成功后记入关注库，
 * 并由界面的onAttentionChanged更新关注数。按钮的tag（键R.id.iv_pic）是该行的AttentionItem，列表点击时读取。
 */
public class AttentionAdapterFactory extends AttentionAdapter implements AttentionAddListener {

	protected final AttentionListActivity view;
	protected final AttentionDatabase database;
	private final Set followedIds = new HashSet();
	private final Set pendingIds = new HashSet();

	public AttentionAdapterFactory(Activity activity, AttentionListActivity view, AttentionDatabase database) {
		this(activity, view, database, new String[] { "resid", "bizcardName", "couponName", "ad", "market_name", "attentionNum" });
	}

	/**
	 * @param keys 依次显示在 iv_pic tv_name tv_coupon tv_ad tv_distance tv_attention_num 中的键
	 */
	protected AttentionAdapterFactory(Activity activity, AttentionListActivity view, AttentionDatabase database, String[] keys) {
		super(activity, R.layout.item_attention_brand, new int[] { R.id.iv_pic, R.id.tv_name, R.id.tv_coupon, R.id.tv_ad,
				R.id.tv_distance, R.id.tv_attention_num }, keys);
		this.view = view;
		this.database = database;
		loadFollowed();
	}

	private void loadFollowed() {
		followedIds.clear();
		if (database != null) {
			List records = database.queryAll();
			for (int i = 0; i < records.size(); i++) {
				followedIds.add(((CategoryRecord) records.get(i)).getCategoryId());
			}
		}
	}

	@Override
	public void notifyDataSetChanged() {
		loadFollowed();
		super.notifyDataSetChanged();
	}

	/** 关注用的类型：商城为MALL，其余为BIZ */
	protected String getAttentionType(Map item) {
		return "MALL".equals(item.get("type")) ? "MALL" : "BIZ";
	}

	/** 关注用的id：商城为market_id，其余为bizcardId */
	protected String getAttentionId(Map item) {
		return (String) item.get("MALL".equals(item.get("type")) ? "market_id" : "bizcardId");
	}

	/** 列表点击时打开的对象（BrandListView读取其bid） */
	protected AttentionItem getClickItem(Map item) {
		return new AttentionItem(getAttentionId(item), (String) item.get("type"));
	}

	@Override
	protected void bindRow(View row, View[] views, Map item, int position) {
		ImageView button = (ImageView) row.findViewById(R.id.iv_attention_image);
		button.setTag(R.id.iv_pic, getClickItem(item));
		final String id = getAttentionId(item);
		final String type = getAttentionType(item);
		boolean followed = followedIds.contains(id);
		button.setImageResource(followed ? R.drawable.already_collect_pin : R.drawable.collect_pin);
		if (followed || id == null) {
			button.setOnClickListener(null);
			button.setClickable(false);
		} else {
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					follow(id, type);
				}
			});
		}
	}

	private void follow(final String id, String type) {
		if (pendingIds.add(id)) {
			ListenerRegistry.getInstance().register(this);
			new AttentionManager(activity) {
				@Override
				public void onCmdFinishAll(List cmdNames) {
					// Still pending once the answer is handled: the follow failed and may be tried again.
					if (pendingIds.remove(id) && pendingIds.isEmpty()) {
						ListenerRegistry.getInstance().unregister(AttentionAdapterFactory.this);
					}
				}
			}.addAttention(id, type);
		}
	}

	public void onUpdate2AddState(String id, String type) {
		if (!pendingIds.remove(id)) {
			return;
		}
		if (pendingIds.isEmpty()) {
			ListenerRegistry.getInstance().unregister(this);
		}
		ContentValues values = new ContentValues();
		values.put("vc2Type", type);
		values.put("vc2ContentId", id);
		database.insert("MC_Attention", null, values);
		view.onAttentionChanged(type, id);
		notifyDataSetChanged();
	}

	public void onAddOk(int position) {
	}

	public void onAddFail(int position) {
	}
}
