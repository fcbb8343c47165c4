/*
 * Lists shops near the stored location, page by page, with an optional district filter picked from
 * a drop-down popup. reloadPage marks loading and sends one CmdGetShops request. The request
 * carries the converted coordinates, the district id in distId, a page size of 21 and the current
 * page. onCmdExecuted turns the total count into a page count and passes the items to showItems,
 * which appends rows to items and switches a view flipper between loading (0), content (1) and
 * empty (2). onReload returns to the default area and reloads from the first page. An event named
 * after this class's simple name resets the list and retries.
 */
package com.priribex.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.ShopListAdapter;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetShops;
import com.priribex.data.AreaRepository;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.priribex.widget.TitleBar;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.CoordinateConverter;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.EventListener;
import com.priribex.util.ReloadListener;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;
import com.priribex.widget.ShoppingGuideListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 导购容器。
 * 
 */
public class ShoppingGuideChannelActivity extends MyListActivity implements
CmdCallback, EventListener,ReloadListener{
	
	/**
	 * Set by createListView and used by onEvent to reset the list; showItems works on
	 * getMyListView() instead.
	 */
	private MyListView listView;
	TitleBar titleBar;
	boolean loading;
	/**
	 * Row maps of all loaded pages; it is emptied on refresh replies and by onReload.
	 */
	ArrayList items;
	private ArrayList areas;
    private SimpleAdapter areaAdapter;
    PopupWindow areaPopup;
	private String keyword;
    private TextView emptyText;
    private final int POPUP_HEIGHT = 250;
    /**
     * Sent as the page size; onCmdExecuted counts pages in groups of three.
     */
    private final String PAGE_NUM = "21";
    private final String AREA_ID_KEY = "areaId";
    private final String AREA_NAME_KEY = "areaName";
    /**
     * District filter sent with each request; "0" is the value onReload restores, paired with the
     * default-area label.
     */
    String distId = "0";

	private void showAreaPopup(View v, Activity activity) {
        // The popup is half the screen width and POPUP_HEIGHT dp tall, converted to pixels by
        // dipToPx.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.shopping_guide_pop_all_area, null);
        ListView listView = (ListView) view.findViewById(R.id.spinner_list_data);
        
        // The district list is rebuilt from AreaRepository each time the popup opens, and the
        // field keeps it for later use.
        areas = buildAreaList();
        areaAdapter = new SimpleAdapter(this, areas,
                R.layout.my_spinner_style_item, new String[] {AREA_ID_KEY, AREA_NAME_KEY}, 
                new int[] {R.id.linear_layout_id, R.id.text_content});
        
        listView.setAdapter(areaAdapter);
        
        // District picks are handled by AreaItemClickListener, which receives this activity.
        listView.setOnItemClickListener(new AreaItemClickListener(this));

        // 设置一个PopupWindow
        // 参数1:contentView 指定PopupWindow的内容 
        // 参数2:width 指定PopupWindow的width 
        // 参数3:height 指定PopupWindow的height
        int height = ToastUtil.dipToPx(getApplicationContext(), POPUP_HEIGHT);
        areaPopup = new PopupWindow(view, width / 2, height);
        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法 
        areaPopup.setFocusable(true);
        // 这个是为了点击“返回Back” 也能使其消失，并且并不会影响你的背景 
        areaPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置允许在外点击消失
        areaPopup.setOutsideTouchable(true);
        // 刷新状态
        areaPopup.update();

        // 在锚点控件下方显示
        areaPopup.showAsDropDown(v);
    
    }

	/**
	 * 显示导购。
	 * 
	 * @param items
	 *            导购商家
	 * @see CmdGetShops.Items
	 */
	private void showItems(List items) {
		MyListView listView = getMyListView();
		if (listView.isRefreshing()) {
			// A reply to a pull-to-refresh replaces the cached rows instead of appending to them.
			this.items.clear();
			listView.onRefreshComplete();
		}
		
		int size = items.size();
		// Items are appended only while fewer pages are loaded than the page count; after that, a
		// reply's items are dropped, though the flipper, loading state and footer are still
		// updated.
		if (listView.getLoadedPage() < getPageCount()) {
			for (int i = 0; i < size; i++) {
				CmdGetShops.Items item = (CmdGetShops.Items) items
						.get(i);
				WeakHashMap shop = new WeakHashMap();
				shop.put("bid", item.getBid());
				shop.put("name", item.getName());
				shop.put("attentionNum", item.getAttentionNum());
				shop.put("ad", item.getAd());
				shop.put("resid", item.getResid());
				this.items.add(shop);
			}
			listView.setData(this.items);
		}

		// The flipper shows content when the adapter has rows and the empty page otherwise, so a
		// failed later page keeps the earlier rows visible.
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		
		finishLoading();
		updateFooter();
	}
	
	private ArrayList buildAreaList() {
        // Each district becomes a map under AREA_ID_KEY and AREA_NAME_KEY, the same keys the area
        // adapters bind from.
        ArrayList areas_list = new ArrayList<Map<String, String>>();
        
        List areaInfos = AreaRepository
                .getAreas(getApplicationContext());
        if (areaInfos != null) {
            for (int i = 0, length = areaInfos.size(); i < length; i++) {
                HashMap map = new HashMap<String, String>();
                
                DistrictRecord areaInfo = (DistrictRecord) areaInfos.get(i);
                String areaId = areaInfo.getDistrictId();
                String areaName = areaInfo.getDistrictName();
               
                map.put(AREA_ID_KEY, areaId);
                map.put(AREA_NAME_KEY, areaName);
                areas_list.add(map);
            }
        } else {
            // A null repository result is passed on as a null list rather than an empty one;
            // onReload checks for it before building an adapter.
            areas_list = null;
        }
        return areas_list;
    }
	
	final void reloadPage() {
        startLoading();
        requestShops();
    }

	/**
	 * 导购商家请求。
	 */
	private void requestShops() {
		// Stored coordinates default to 0 when none are saved, and both pass through
		// CoordinateConverter before being sent as strings.
		float lon = PreferenceUtil.getFloat(
				getApplicationContext(), "lon", 0);

		float lat = PreferenceUtil.getFloat(
				getApplicationContext(), "lat", 0);
		// 转换经纬度
		lon = CoordinateConverter.convertLon(lon, getApplicationContext());
		lat = CoordinateConverter.convertLat(lat, getApplicationContext());
		
		HashMap data = new HashMap();
		data.put("lon", String.valueOf(lon));
		data.put("lat", String.valueOf(lat));
		data.put("distId", distId);
		data.put("num", PAGE_NUM);
		data.put("keyword", keyword);
		// curPage comes from the base class paging state, which resetPage sets back before a full
		// reload.
		data.put("curPage", String.valueOf(getCurrentPage()));
		
		List list = new ArrayList();
		list.add(new CmdGetShops(data, this));
		
		CmdExecutor mgr = new CmdExecutor(list, this, this);
		try {
			mgr.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 导购商家请求回调。
	 */
	@Override
	public void onCmdExecuted(Object result) {
		if (result == null) {
			return;
		}
		if (result instanceof CmdGetShops.Results) {
			CmdGetShops.Results results = (CmdGetShops.Results) result;
			List items = results.getItems();
			
			String totalNum = results.getTotalNum();
			// 设置总页数
			int num = Integer.parseInt(totalNum);
			if (num != 0){
				if (num % 21 == 0){
					num = (num / 21);
				} else {
					num = (num / 21) + 1;
				}
			}

			setPageCount(num);

			showItems(items);
		}
	}
	
	/**
     * 导购商家请求回调。
     */
	@Override
	public void onCmdFinishAll(List cmds) {
		loading = false;
	}
	
	/**
     * 导购商家请求回调。
     */
	@Override
	public void onCmdException(Exception e) {
		// The empty page is shown for every exception; only a NetworkException makes its text a
		// retry button, while other exception types keep the text from before.
		showEmpty();
        if (e instanceof NetworkException) {
            emptyText.setText(getResources().getString(
                    R.string.net_work_error));
            emptyText.setClickable(true);
            emptyText.setOnClickListener(new NetworkRetryListener(this));
        } else if (e instanceof NoNetworkException) {
            emptyText.setText(getResources().getString(
                    R.string.no_net_work_error));
        } else if (e instanceof ServiceException) {
            emptyText.setText(getResources()
                    .getString(R.string.service_error));
        }  
	}
	
	/**
     * 事件消息响应方法.
     * 
     * @param type
     *            事件类型
     */
    @Override
    public void onEvent(String type) {
    	// Only an event whose type equals this class's simple name triggers the reset; any other
    	// type is ignored.
    	if(type.equals(ShoppingGuideChannelActivity.class.getSimpleName())){
    		// The list is reset before onRetry resets paging and requests the first page again.
    		listView.reset();
    		this.onRetry();
    	}
    }

    /**
     * 初始化布局文件。
     */
    @Override
    protected void setLayout() {
        setContentView(R.layout.shopping_guide_channel);
    }

    /** The screen sets its title bar itself (titleBar), with the area button shown. */
    @Override
    protected ActivityConfig createActivityConfig() {
        return null;
    }

    @Override
    protected AttentionAdapter createAdapter() {
        // Rows are drawn by ShopListAdapter.
        return new ShopListAdapter(this);
    }
    
    @Override
    protected int getFlipperId() {
        // The flipper whose children 0, 1 and 2 are the loading, content and empty pages used by
        // showLoading, showContent and showEmpty.
        return R.id.vf_listView;
    }

    /**
     * 重载此方法，刷新商家列表。
     */
    @Override
    protected void onRefresh() {
        reloadPage();
    }

    @Override
    protected void onRetry() {
        resetPage();
        reloadPage();
    }
    
    @Override
    protected MyListView createListView() {
        listView = (ShoppingGuideListView) findViewById(R.id.shopGuideListview);
        return listView;
    }

    @Override
    public void onReload() {
    	// Going back to district "0" is matched by putting the default-area label back on the
    	// right title button.
    	distId = "0";
    	if (titleBar == null) {
    		titleBar = new TitleBar(this, this);
    		titleBar.setRightButtonText(R.string.shopping_guide_default_area);
    		titleBar.showRightButton();
    	} else {
    		String areaName = this.getResources().getString(R.string.shopping_guide_default_area);
    		titleBar.setRightButtonText(areaName);
    		titleBar.showRightButton();
    	}
    	
    	
    	// Cached shop rows and district rows are cleared before the area list and the first page
    	// are loaded again.
    	if (items != null){
    		items.clear();
    	}
    	
    	if (areas != null){
    		areas.clear();
    	}
     
        // A fresh area adapter is built only when the repository returned districts.
        areas = buildAreaList();
        if(areas != null){
            areaAdapter = new SimpleAdapter(this, areas,
                    R.layout.my_spinner_style_item, new String[] {AREA_ID_KEY, AREA_NAME_KEY}, 
                    new int[] {R.id.linear_layout_id, R.id.text_content});
            areaAdapter.notifyDataSetChanged();
        }
        
        // Paging is reset before reloadPage, so the request asks for the first page with the
        // restored district.
        resetPage();
        resetList();
        reloadPage();
        showLoading();
    }

    public void showLoading() {
        showFlipperChild(0);
    }

    public void showContent() {
        showFlipperChild(1);
    }

    public void showEmpty() {
        showFlipperChild(2);
    }

    @Override
    public void onClick(View v) {
        // Base class click handling runs first; only a view whose id is 3 then opens the area
        // popup below it.
        super.onClick(v);
        switch (v.getId()) {
        // 区域选择按钮
        case 3:
            showAreaPopup(v, this);
            break;
        default:
            break;
        }
    }

	/**
	 * 在此方法中完成以下操作：1.初始化页面元素。2.初始化页面所需数据。3.发送远程调用请求加载页面数据。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        // Set up the title bar: the screen title plus the default-area label on the right button.
        if (titleBar == null) {
            titleBar = new TitleBar(this, this);
        }
        
        // set title
        String title = getString(R.string.shopping_guide_title);
        titleBar.setTitle(title);
        titleBar.showTitle();
        titleBar.setRightButtonText(R.string.shopping_guide_default_area);
        titleBar.showRightButton();
        
        emptyText = (TextView) findViewById(R.id.loading_no_data);
        // The empty-page text starts as not clickable; onCmdException enables it only for network
        // errors.
        emptyText.setClickable(false);
        
        // The row list exists before the first request, so a reply reaching showItems always finds
        // a list to add to.
        items = new ArrayList();
        // Set before the first request; onCmdFinishAll clears it.
        loading = true;
        reloadPage();
        showLoading();
        // Registered with both registries, so it is tracked as an activity and can receive onEvent
        // broadcasts.
        ActivityRegistry.getInstance().register(this);
        ListenerRegistry.getInstance().register(this);
	}

}
