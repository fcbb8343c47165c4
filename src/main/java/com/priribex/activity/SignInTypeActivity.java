/*
 * Shared base for sign-in list screens that load rows from the server in pages. onCreate builds
 * the row list and calls reload, which sends the commands a subclass returns from buildRequests.
 * onSuccess passes non-null results to the subclass's handleResult, which in SignInPlaceActivity
 * stores the data, sets the total and calls updateList. updateList then asks fillListItems to
 * append rows, pushes them to the list view and picks which flipper child to show. listItems
 * accumulates across pages and is owned by this class.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.Window;

import com.priribex.R;
import com.priribex.widget.MyListView;
import com.priribex.widget.SignInPlaceListView;
import com.unionpay.upomp.parcel.SignInTypeTitleButton;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public abstract class SignInTypeActivity extends MyListActivity implements 
		ResultListener {
	
	/**
	 * One row map per item, appended page after page and passed whole to the list view on each
	 * update.
	 */
	private ArrayList listItems;
	
	/**
	 * 更新列表
	 */
	protected void updateList() {
		MyListView listView = getMyListView();
		int count = listView.getDataCount();
		int listNum = getTotalCount();
		
		// Example: with a total of 25 and 10 rows per reply, the first reply finds count 0 and
		// adds 10, so the footer stays. After the third reply, 25 rows reach the total and the
		// footer is hidden.
		if (count < listNum) {
			fillListItems(listItems);
			
			if (listItems.size() >= listNum) {
				listView.hideFooter();
			}
			
			listView.setTotalCount(listNum);
			listView.setData(listItems);
		} else {
			listView.hideFooter();
		}
		
		// Child 0 is shown when the adapter has rows, and child 1 when it is empty.
		if (!listView.getAdapter().isEmpty()) {
			showFlipperChild(0);
		} else {
			showFlipperChild(1);
		}
		
		// Loading is cleared on both branches, even when nothing was added.
		setLoading(false);	
	}
	
	/**
	 * Command完成时调用
	 */
	@Override
	public void onFinish() {
	}

	/**
	 * Command成功后返回结果时调用，在回调方法中进行类型转换并获取数据
	 * 
	 * @param results
	 *            由一个或多个Command返回的结果列表
	 */
	@Override
	public void onSuccess(Object results) {
		if (results != null) {
			handleResult(results);
		}
	}

	/**
	 * 错误时调用
	 * 
	 * @param errorMsg
	 */
	@Override
	public void onError(String errorMsg) {
	}
	
	/**
	 * 处理服务器传回的结果
	 * @param results 命令对应的结果对象
	 */
	protected abstract void handleResult(Object results);

	/**
	 * 重新加载
	 */
	protected void reload(String loadingText, int errorMsgId) {
		// The loading state is set before the request is sent, and updateList's setLoading(false)
		// ends it when the result is handled.
		startLoading();
		requestData(loadingText, errorMsgId);
	}
	
	/**
	 * 请求数据
	 */
	private void requestData(String loadingText, int errorMsgId) {
		List commands = buildRequests();
		// The activity is passed both as the Context and as the ResultListener that receives
		// onSuccess.
		CommandRequest request = new CommandRequest(commands, this, loadingText, errorMsgId, this);
		try {
			request.send();
		} catch (JSONException e) {
			// A JSONException from send is printed and not rethrown.
			e.printStackTrace();
		}
	}
	
	/**
	 * 填充ListItems
	 * 在updateList中被调用，具体的查询条件由子类限定和实现
	 * @param listItems ListView数据集
	 */
	protected abstract void fillListItems(ArrayList listItems);
	
	/**
	 * 创建标题控制器对象
	 * 
	 * @return jr
	 */
	@Override
	protected TitleBar createTitleBar() {
		return new SignInTypeTitleButton(this, this);
	}

	/**
	 * 获取标签类型ID
	 * 
	 * @return 标签类型ID 
	 */
	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}
	
	/**
	 * 获取Activity的布局ID
	 * 
	 * @return Activity的布局ID
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.sign_in_type;
	}
	
	/**
	 * 获取listView的容器id
	 * 
	 * @return 容器id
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
		reload(null, R.string.cmd_http_exception_title);
	}
	
	/**
	 * 查找listView
	 * 
	 * @return listView
	 */
	@Override
	protected MyListView createListView() {
		// The view with id lv_sign_in must be a SignInPlaceListView, or this cast throws
		// ClassCastException.
		return (SignInPlaceListView) findViewById(R.id.lv_sign_in);
	}
	
	/**
	 * 创建activity时调用
	 * 
	 * @param savedInstanceState 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// listItems must exist before any result arrives.
		listItems = new ArrayList();
		
		// The name from getEsName serves as the loading text of the first request.
		reload(getEsName(), R.string.cmd_http_exception_title);
	}
	
	/**
	 * 构造请求数组
	 * 
	 * @return 请求数组
	 */
	protected abstract List buildRequests();
	
	
	/**
	 * 获取景区名称
	 * 
	 * @return 景区名称
	 */
	public abstract String getEsName();
}
