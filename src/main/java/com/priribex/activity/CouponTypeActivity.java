/*
 * Base for coupon list screens filtered one way, such as by landmark or by category: subclasses
 * supply the filter name, the query commands and the handling of results. onCreate creates the
 * shared couponList and calls refresh, which prepares the list and sends the subclass commands in
 * one request. onSuccess forwards each non-null result to handleResult, which in the subclasses
 * here sets the total and then calls showCoupons.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.Window;

import com.priribex.R;
import com.priribex.cmd.CmdGetCoupons;
import com.priribex.widget.BizcardListView;
import com.priribex.widget.MyListView;
import com.unionpay.upomp.parcel.CouponTypeTitleBar;
import com.unionpay.upomp.parcel.CouponAdListAdapter;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 优惠券类型强制需要执行进行初始化数据的最基础Activity。本Activity对监听接口ex的实现只是把结果数据交给子类处理，
 * 而其他清理工作需要由继承本Activity的子类自行实现
 * 
 */
public abstract class CouponTypeActivity extends MyListActivity implements ResultListener {
	
	/**
	 * 优惠券列表
	 */
	private ArrayList couponList;
	
	/**
	 * 获取用户正在筛选的内容，例如商圈名称、地标名称等。
	 * @return
	 */
	public abstract String getFilterName();
	
	/**
	 * 创建所需的命令，返回查询优惠券列表数据的命令
	 * @return
	 */
	protected abstract List createCommands();
	
	/**
	 * 处理命令返回的结果数据
	 * @param result
	 */
	protected abstract void handleResult(Object result);
	
	/**
	 * 加载优惠券列表数据
	 * @param loadingText 当命令正在加载数据时所显示的文字
	 * @param failedText  当命令加载数据出错时所显示的文字
	 */
	private void loadData(String loadingText, int failedText) {
		List<Object> cmds = createCommands();
		CommandRequest req = new CommandRequest(cmds, this, loadingText, failedText, this);
		try {
			req.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onSuccess(Object result) {
		if(result != null) {
			handleResult(result);
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onError(String code) {
		
	}
	
	/**
	 * 重新刷新列表的内容
	 * @param loadingText 当命令正在加载数据时所显示的文字
	 * @param failedText  当命令加载数据出错时所显示的文字
	 */
	protected void refresh(String loadingText, int failedText) {
		prepareRefresh();
		loadData(loadingText, failedText);
	}
	
	/**
	 * 加载显示优惠券页面逻辑
	 * @param list
	 */
	protected void showCoupons(List list) {
		// Each call appends its page to couponList and passes the whole accumulated list to the
		// list view; with a total of 25, pages of 10 keep the footer until the third page brings
		// the count to 25.
		int retCount = list.size();
		MyListView lv = getMyListView();
		int dataCount = lv.getDataCount();
		int totalCount = getTotalCount();
		
		// When the view already holds the total, the new items are dropped and only the footer is
		// removed.
		if (dataCount < totalCount) {
			for (int i = 0; i < retCount; ++i) {
				CmdGetCoupons.Items item = (CmdGetCoupons.Items) list.get(i);
				WeakHashMap hash = new WeakHashMap();
				// The coupon count is wrapped as red HTML and followed by the unit string.
				String couponNumString = AppUtils.toRedHtml(item.getCouponNum())
						+ getString(R.string.default_unit_coupon2);
				hash.put("bizcardId", item.getBizcardId());
				hash.put("storeName", item.getStoreName());
				hash.put("resid", item.getResid());
				hash.put("ad", item.getAd());
				hash.put("couponName", item.getCouponName());
				hash.put("couponNum", couponNumString);
				couponList.add(hash);
			}
			if (couponList.size() >= totalCount) {
				lv.removeFooter();
			}
			lv.setTotalCount(totalCount);
			lv.addData(couponList);
		} else {
			lv.removeFooter();
		}
		// Flipper child 0 is chosen when the adapter has rows, and child 1 when it is empty.
		if (!lv.getAdapter().isEmpty()) {
			showFlipperChild(0);
		} else {
			showFlipperChild(1);
		}
		setLoading(false);
	}
	
	@Override
	protected TitleBar createTitleBar() {
		// Only a custom title gets a title bar. Any other type returns null.
		if (getType() == Window.FEATURE_CUSTOM_TITLE) {
			return new CouponTypeTitleBar(this, this);
		} else {
			return null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.coupon_type;
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onRetry() {
		// A retry resends the same filters with no loading text.
		refresh(null, R.string.cmd_http_exception_title);
	}

	@Override
	protected MyListView createListView() {
		return (BizcardListView) findViewById(R.id.lv_bizcard_list);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new CouponAdListAdapter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// couponList must exist before refresh, since showCoupons appends to it; the filter name
		// becomes the loading text.
		couponList = new ArrayList();
		refresh(getFilterName(), R.string.cmd_http_exception_title);
	}
}
