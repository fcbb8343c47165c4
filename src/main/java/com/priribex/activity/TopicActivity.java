/*
 * Shows a list of campaigns fetched in one request and reloads it when the city changes. onCreate
 * registers with CityChangedSubject and sets needsRefresh, so the first onResume clears the rows
 * and calls refresh. onCityChanged only sets the flag, which defers the reload to the next
 * onResume. refresh sends a single CmdGetHD, and onSuccess sets the total to the number of
 * returned items. appendItems then turns each item into a row map for TopicListAdapter. On this
 * screen the back key opens the quit dialog of the parent activity.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.priribex.R;
import com.priribex.cmd.CmdGetHD;
import com.priribex.widget.CityChangedObserver;
import com.priribex.widget.CityChangedSubject;
import com.priribex.widget.MyListView;
import com.priribex.widget.TopicListView;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.TopicListAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 活动 Activity
 */
public class TopicActivity extends MyListActivity implements CityChangedObserver, ResultListener {
	/** 数据需要刷新 */
	private boolean needsRefresh;
	
	/**
	 * Rows shared by appendItems and onResume; onResume empties it before each full reload.
	 */
	private ArrayList listItems;
	
	/**
	 * 刷新列表内容
	 * 
	 * @param loadingText String
	 * @param errorMsgId int
	 */
	private void refresh(String loadingText, int errorMsgId) {
		// Loading starts before the request, and appendItems ends it with setLoading(false).
		startLoading();
		requestData(loadingText, errorMsgId);
	}
	
	/**
	 * 添加列表项
	 * 
	 * @param list List
	 */
	@SuppressWarnings("unchecked")
	private void appendItems(List list) {
		int size = list.size();
		CmdGetHD.Items item = null;
		Map listItem = null;
		
		String leftText = null;
		MyListView listView = getMyListView();
		int current = listView.getDataCount();
		int listNum = getTotalCount();

		// Example: if 8 campaigns come back, the total is 8 and current is 0, so 8 rows are added
		// and the footer hides once 8 reaches 8. With none, 0 is not below 0, so the footer hides
		// and showEmpty runs.
		if (current < listNum) {
			for (int i = 0; i < size; i++) {
				item = (CmdGetHD.Items)list.get(i);
				
				// The raw count is put into the sign_in_join_count format string to make the
				// displayed text.
				leftText = item.getJoinCount();
								
				// 参与人数	
				leftText = String.format(getString(R.string.sign_in_join_count), leftText);
				
				listItem = new WeakHashMap();
				listItem.put("hdId",       item.getHdId());
				listItem.put("hdName",     item.getHdName());	
				listItem.put("hdDesc",     item.getHdDesc());		
				listItem.put("hdOrg",      item.getHdOrg());		
				listItem.put("joinCount",  leftText);
				listItem.put("expireFlag", item.getExpireFlag());
				
				listItems.add(listItem);
			}
			
			// The total is the number of campaigns that onSuccess set, so the footer goes once
			// they all show.
			if (listItems.size() >= listNum) {
				listView.hideFooter();
			}
			
			listView.setTotalCount(listNum);
			listView.setData(listItems);
		} else {
			listView.hideFooter();
		}
		
		if (!listView.getAdapter().isEmpty()) {
			showList();
		} else {
			showEmpty();
		}
		
		setLoading(false);		
	}
	
	/**
	 * 向服务器请求数据
	 * 
	 * @param loadingText String
	 * @param errorMsgId int
	 */
	@SuppressWarnings("unchecked")
	private void requestData(String loadingText, int errorMsgId) {
		List commands = new ArrayList();
		HashMap params = new HashMap();
		// Only testFlag "N" is sent; no page or city parameter is added here.
		params.put("testFlag", "N");
		// 获取活动命令
		commands.add(new CmdGetHD(params, this));
		// This activity serves as both the Context and the result listener.
		CommandRequest request = new CommandRequest(commands, this, loadingText, errorMsgId, this);
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示列表内容
	 * 
	 */
	private void showList() {
		showFlipperChild(0);
	}
	
	/**
	 * 显示空背景
	 * 
	 */
	private void showEmpty() {
		showFlipperChild(1);
	}
	
	/**
	 * 完成时处理
	 * 
	 */
	@Override
	public void onFinish() {
	}

	/**
	 * 成功时处理
	 * 
	 * @param results Object
	 */
	@Override
	public void onSuccess(Object results) {
		if (results != null) {
			// Results of any other type are ignored.
			if (results instanceof CmdGetHD.Results) {
				CmdGetHD.Results r =	(CmdGetHD.Results)results;
				// One request returns every campaign, so the total is the number of rows it holds.
				setTotalCount(r.getItems().size());
				appendItems(r.getItems());
			}
		}
	}

	/**
	 * 错误时处理
	 * 
	 * @param errorMsg String
	 */
	@Override
	public void onError(String errorMsg) {
	}

	/**
	 *  获取Tab的类型，以方便跳转
	 * 
	 * @return int
	 */
	@Override
	protected int getType() {
		return Window.FEATURE_NO_TITLE;
	}

	/**
	 * 创建标题控制器对象
	 */
	@Override
	protected TitleBar createTitleBar() {
		// No title controller is made, which matches getType's FEATURE_NO_TITLE.
		return null;
	}

	/**
	 *  获取当前Activity的Layout资源id
	 * 
	 * @return int
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.tab_topic;
	}

	/**
	 * 切换城市时调用，标记数据需要刷新
	 * 
	 */
	@Override
	public void onCityChanged() {
		// Only sets the flag. A city change while this screen is hidden therefore costs one
		// request, made when the screen resumes.
		needsRefresh = true;
	}
	
	/**
	 * 获取只有ListView的容器的Id
	 * 
	 * @return 容器Id
	 */
	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}
	
	/**
	 * 错误处理
	 */
	@Override
	protected void onRetry() {
		refresh(null, R.string.cmd_http_exception_title);
	}
	
	/**
	 * 查找列表
	 * 
	 * @return MyListView
	 */
	@Override
	protected MyListView createListView() {
		return (TopicListView) findViewById(R.id.lv_topic_list);
	}
	
	/**
	 * 创建列表Adapter
	 * 
	 * @return dn
	 */
	@Override
	protected BaseListAdapter createAdapter() {
		return new TopicListAdapter(this);
	}

	/**
	 * Activity创建时调用
	 * 
	 * @param savedInstanceState Bundle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needsRefresh = true;
		listItems = new ArrayList();
		CityChangedSubject.getInstance().addObserver(this);		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the observer here pairs with adding it in onCreate, so the singleton subject
		// holds no reference to a destroyed activity.
		CityChangedSubject.getInstance().removeObserver(this);
	}
	
	/**
	 * 按键处理
	 * 
	 * @param keyCode int
	 * @param msg KeyEvent
	 * @return boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		boolean result = true;		
		
		// 关闭软件界面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The quit dialog is shown on the parent activity, and true is returned so the back
			// key is consumed here.
			AppUtils.showQuitDialog(getParent());
		} else {
			result = super.onKeyDown(keyCode, msg);
		}

		return result;
	}

	/**
	 * Activity恢复时调用
	 * 
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (needsRefresh) {
			// The flag is cleared before refresh, so a later resume without a city change does not
			// reload again.
			needsRefresh = false;
			listItems.clear();
			refresh(null, R.string.cmd_http_exception_title);
		}
	}
}
