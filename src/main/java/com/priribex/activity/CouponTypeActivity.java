package com.priribex.activity;

import android.os.Bundle;

import com.priribex.R;
import com.priribex.cmd.CmdGetCoupons;
import com.priribex.widget.BizcardListView;
import com.priribex.widget.MyListView;
import com.unionpay.upomp.parcel.an;
import com.unionpay.upomp.parcel.df;
import com.unionpay.upomp.parcel.dn;
import com.unionpay.upomp.parcel.ex;
import com.unionpay.upomp.parcel.ig;
import com.unionpay.upomp.parcel.jr;
import com.unionpay.upomp.parcel.la;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 优惠券类型强制需要执行进行初始化数据的最基础Activity。本Activity对监听接口ex的实现只是把结果数据交给子类处理，
 * 而其他清理工作需要由继承本Activity的子类自行实现
 * 
 */
public abstract class CouponTypeActivity extends MyListActivity implements ex {
	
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
	 * 初始化从上级页面传递而来的数据<br>
	 * 如果继承此类的子类没有需要特殊处理的从上级页面传递而来的数据则不需要重写此方法。
	 * 例如CouponFilterEmporiumActivity，此Activity需要获取商圈名称、商圈Id和一级分类Id，所以需要自行重写此方法。
	 */
	protected void initExtras() {}
	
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
		// The list comes from the subclass and must hold the query command for its filter.
		List<Object> cmds = createCommands();
		ig req = new ig(cmds, this, loadingText, failedText, this);
		try {
			req.a();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Null results are dropped here, so handleResult in a subclass never receives null.
	 */
	@Override
	public void a(Object result) {
		if(result != null) {
			handleResult(result);
		}
	}

	@Override
	public void a() {
	}

	@Override
	public void a(String code) {
		
	}
	
	/**
	 * 重新刷新列表的内容
	 * @param loadingText 当命令正在加载数据时所显示的文字
	 * @param failedText  当命令加载数据出错时所显示的文字
	 */
	protected void refresh(String loadingText, int failedText) {
		// The list state is reset before loading, so a refresh starts again from the current page.
		prepareRefresh();
		loadData(loadingText, failedText);
	}
	
	/**
	 * 加载显示优惠券页面逻辑
	 * @param list
	 */
	protected void showCoupons(List list) {
		int retCount = list.size();
		MyListView lv = getMyListView();
		int dataCount = lv.getDataCount();
		int totalCount = getTotalCount();
		
		// Rows are only appended while fewer than totalCount are shown. Otherwise the load-more
		// footer is removed.
		if (dataCount < totalCount) {
			for (int i = 0; i < retCount; ++i) {
				CmdGetCoupons.Items item = (CmdGetCoupons.Items) list.get(i);
				WeakHashMap hash = new WeakHashMap();
				// The coupon count is formatted and then followed by the unit string from
				// resources.
				String couponNumString = la.a(item.getCouponNum())
						+ getString(R.string.default_unit_coupon2);
				hash.put("bizcardId", item.getBizcardId());
				hash.put("storeName", item.getStoreName());
				hash.put("resid", item.getResid());
				hash.put("ad", item.getAd());
				hash.put("couponName", item.getCouponName());
				hash.put("couponNum", couponNumString);
				couponList.add(hash);
			}
			// The footer is removed once the accumulated list reaches the server total, so paging
			// stops.
			if (couponList.size() >= totalCount) {
				lv.removeFooter();
			}
			lv.setTotalCount(totalCount);
			// couponList holds every page loaded so far and is handed to the list view as a whole
			// each time.
			lv.addData(couponList);
		} else {
			lv.removeFooter();
		}
		// Flipper child 0 is the list and child 1 is the empty view.
		if (!lv.getAdapter().isEmpty()) {
			showView(0);
		} else {
			showView(1);
		}
		setLoading(false);
	}
	
	@Override
	protected jr createTitleBar() {
		// Only type 7 gets a title bar. Any other type returns null.
		if (getActivityType() == 7) {
			return new an(this, this);
		} else {
			return null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.coupon_type;
	}

	@Override
	protected int getViewFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void reload() {
		refresh(null, R.string.cmd_http_exception_title);
	}

	@Override
	protected MyListView createListView() {
		return (BizcardListView) findViewById(R.id.lv_bizcard_list);
	}

	@Override
	protected dn createAdapter() {
		return new df(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras must be read before the first refresh, because createCommands and getFilterName
		// depend on them.
		initExtras();
		// couponList must exist before refresh, since its results are appended to it.
		couponList = new ArrayList();
		refresh(getFilterName(), R.string.cmd_http_exception_title);
	}
}
