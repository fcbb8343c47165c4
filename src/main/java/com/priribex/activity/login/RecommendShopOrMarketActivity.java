/*
 * Shows recommended shops and malls in a grid and lets the user follow them in one batch request.
 * onCreate shows the flipper's loading child and requests recommendations. The result is turned
 * into display maps for the adapter, plus AttentionItem objects kept in attentionItems.
 * submitAttention groups those items by type into id lists and sends a batch-follow command, and
 * any non-null result of it moves on to IndexActivity. Flipper child 0 is loading, 1 is the grid
 * and 2 is the empty or error view.
 */
package com.priribex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.AttentionGridAdapter;
import com.priribex.activity.IndexActivity;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdAddBatchAttention;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetRecommandAttentions;
import com.priribex.vo.AttentionItem;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.MyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 推荐商店、商城界面
 */
public class RecommendShopOrMarketActivity extends MyActivity implements CmdCallback {
	// 显示用的
	private ArrayList attentionMaps;
	// 存放关注属性
	ArrayList attentionItems;
	private Button cancelButton;
	private Button attentionButton;
	private GridView gridView;
	private ViewFlipper flipper;
	private AttentionGridAdapter adapter;
	/**
	 * Read from the isBeforeIndex extra; when true, the cancel button is hidden.
	 */
	private boolean isBeforeIndex;
public static void start(Activity from,Bundle bundle){
	Intent intent=new Intent(from,RecommendShopOrMarketActivity.class);
	if (bundle!=null){
		intent.putExtras(bundle);
	}
	ActivityTransition.setTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
	from.startActivity(intent);
	from.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
}

@Override
protected void readIntentExtras(){
Bundle extras=getIntent().getExtras();
if (extras!=null){
	isBeforeIndex=extras.getBoolean("isBeforeIndex",false);
}
}
@Override
protected ActivityConfig createActivityConfig() {
	return new ActivityConfig();
}

@Override
protected void setLayout() {
	setContentView(R.layout.recommend_store_or_market);
	
}
@Override
public void onCmdExecuted(Object result) {
	if (result!=null){
		if (result instanceof CmdGetRecommandAttentions.Results){
			// Rebuilt for each result; its non-null value tells onCmdException that a list has
			// already arrived.
			attentionMaps=new ArrayList();
			List recommendAttentions = ((CmdGetRecommandAttentions.Results) result).getItems();
		    for (int i=0;i<recommendAttentions.size();i++){
		    	// Each recommendation gives one map, keyed id, resid, name and type, for display,
		    	// and one AttentionItem of id and type for submission, so the two lists grow in
		    	// the same order.
		    	HashMap map = new HashMap();
		    	CmdGetRecommandAttentions.Items items = (CmdGetRecommandAttentions.Items) recommendAttentions.get(i);
		    	map.put("id", items.getId());
		    	map.put("resid", items.getResId());
		    	map.put("name", items.getName());
		    	map.put("type", items.getType());
		    	// 封装成attentionItem类型,用与添加关注
				AttentionItem item = new AttentionItem(items.getId(),items.getType());
				attentionItems.add(item);
				attentionMaps.add(map);
		    }
			// Example: three recommendations show the grid (child 1) with three cells; zero show
			// child 2.
			if (attentionMaps.size()!=0){
				flipper.setDisplayedChild(1);
				adapter.setData(attentionMaps);
				adapter.notifyDataSetChanged();
			}else{
				flipper.setDisplayedChild(2);
			}
		}else if (result instanceof CmdAddBatchAttention.Results){
			CmdAddBatchAttention.Results results = (CmdAddBatchAttention.Results) result;
			// Re-enabled before the result is checked, so even a failed follow lets the user
			// submit again.
			canSubmit=true;
			if (results!=null){
				String serviceResult = results.getResult();
				String serviceMessage = results.getMessage();
				// Success shows a fixed toast and any other result shows the server's message;
				// both, and a null results object, go on to IndexActivity with the zoom
				// transition.
				if (serviceResult.equals("1")){
					MyUtil.showToast(this,getResources().getString(R.string.toast_attention_success));
					IndexActivity.start(this);
					overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				}else{
					// 显示服务端消息
					MyUtil.showToast(this,serviceMessage);
					IndexActivity.start(this);
					overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				}
			}else{
IndexActivity.start(this);
overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			}
			
		}
	}else{
		// A null result shows child 2, whichever command produced it.
		flipper.setDisplayedChild(2);
	}
}
@Override
public void onCmdException(Exception ex) {
	// Child 2 is shown only when no recommendation list has arrived yet, so a failed follow keeps
	// the grid visible.
	if (attentionMaps == null) {
		flipper.setDisplayedChild(2);
	}
	canSubmit=true;
}
@Override
public void onCmdFinishAll(List cmds) {
	
}
/**
 * 提交员关注
 */
boolean canSubmit;

/**
 * Cleared until a CmdAddBatchAttention result arrives or the request fails; both set it back to
 * true.
 */
final void submitAttention() {
	canSubmit = false;
	String gid = MyUtil.getGid(getApplicationContext());
	Map<String, Object> params = new HashMap<String, Object>();
	params.put("gid", gid);
	ArrayList bizcardIdList = new ArrayList();
	ArrayList mallIdList = new ArrayList();
	ArrayList c1IdList = new ArrayList();
	ArrayList c2IdList = new ArrayList();
	// Items are sorted by type: BIZ and MALL send getId, C1 sends getC1Id and C2 sends getC2Id;
	// any other type is left out. Example: BIZ a, MALL b and BIZ c give bizcardId [a, c], mallId
	// [b] and two empty lists.
	for (AttentionItem attentionItem : (ArrayList<AttentionItem>) attentionItems) {
		String id = attentionItem.getType();
		if (id.equals("BIZ")){
			bizcardIdList.add(attentionItem.getId());
		}else if (id.equals("MALL")){
			mallIdList.add(attentionItem.getId());
		}else if (id.equals("C1")){
			c1IdList.add(attentionItem.getC1Id());
		}else if (id.equals("C2")){
			c2IdList.add(attentionItem.getC2Id());
		}
	}
	// All four lists go into the request, even when empty.
	params.put("bizcardId", bizcardIdList);
	params.put("mallId", mallIdList);
	params.put("c1Id", c1IdList);
	params.put("c2Id", c2IdList);
	List cmds = new ArrayList();
	cmds.add(new CmdAddBatchAttention(params, this));
	CmdExecutor executor = new CmdExecutor(cmds, this, this);
	try {
		executor.execute();
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

/**
 * 获取推荐商城。商店
 */
private void loadRecommendations() {
	List cmds = new ArrayList();
	cmds.add(new CmdGetRecommandAttentions(this));
	CmdExecutor executor = new CmdExecutor(cmds, this, this);
	try {
		executor.execute();
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setTitleText(getResources().getString(R.string.recomend_title));
	// Created before the adapter, which is first given this list; onCmdExecuted later hands it
	// attentionMaps through setData.
	attentionItems=new ArrayList();
	flipper=(ViewFlipper)findViewById(R.id.vf_listView);
	gridView=(GridView)findViewById(R.id.gridview);
	attentionButton=(Button)findViewById(R.id.button_bottom_attention);
	cancelButton=(Button)findViewById(R.id.button_bottom_cancel);
	canSubmit=true;
	if (isBeforeIndex){
		cancelButton.setVisibility(View.GONE);
	}
	// Click handling is delegated to listener classes that receive this activity.
	cancelButton.setOnClickListener(new CancelClickListener(this));
	attentionButton.setOnClickListener(new AttentionClickListener(this));
	adapter=new AttentionGridAdapter(this, attentionItems);
	gridView.setAdapter(adapter);
	// The loading view is shown until onCmdExecuted or onCmdException switches the flipper.
	flipper.setDisplayedChild(0);
	loadRecommendations();
}

}
