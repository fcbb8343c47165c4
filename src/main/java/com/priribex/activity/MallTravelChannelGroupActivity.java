/*
 * Shows a paged list of group-buy items for one group, sorted by sales or by price through two tab
 * buttons. onCreate sizes the tabs, selects sales order and calls reload, which shows the loading
 * state and sends a single CmdGetGroupons through a CmdExecutor. The result returns through
 * onCmdExecuted, which stores the server's total and passes the items to showGroupons.
 * showGroupons turns each item into a Map of display strings, including a countdown to its end
 * date, appends it to grouponList and hands the whole list to the list view. A command failure
 * switches the view flipper to its error child and shows a message that depends on the exception
 * type.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.adapter.GrouponAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetGroupons;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ReloadListener;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;
import com.priribex.widget.TuangouListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 团购页面
 */
public class MallTravelChannelGroupActivity extends MyListActivity implements View.OnClickListener, CmdCallback, ReloadListener {
	
	/**
	 * Text view for the error message; it becomes clickable, with a retry listener, only after a
	 * NetworkException.
	 */
	private TextView loadingText;
	
	private String title;
	
	private String travelCid;
	
	/**
	 * Holds one Map per shown item across all loaded pages; it is cleared when the list view is
	 * refreshing and is passed whole to setData each time.
	 */
	private ArrayList grouponList;
	
	private String groupId;
	
	/**
	 * lon and lat are sent as "lon" and "lat" and are set back to null whenever the sort tab
	 * changes.
	 */
	private String lon;
	
	private String lat;
	
	/**
	 * Sort key sent as "order"; it holds salesOrder or priceOrder and must be set before reload,
	 * since loadGroupons reads it when it builds the request.
	 */
	private String order;
	
	private Button salesButton;
	
    private Button priceButton;
    
    private ImageView salesImage;
    
    private ImageView priceImage;
    
	/** 价格键Tag */
	private static String priceOrder = "price";
	/** 销量键tag */
	private static String salesOrder = "sale";
	
	/**
	 * @功能描述 从外部到该ACTIVITY
	 * @param context
	 * @param activityInput
	 */
	public static void start(Activity context, Bundle activityInput) {
		// The optional bundle is copied into the intent so readIntentExtras can read "title" and
		// "groupId" from it.
		Intent intent = new Intent(context, MallTravelChannelGroupActivity.class);
		if (activityInput != null) {
			intent.putExtras(activityInput);
		}
		// 设置Activity转场动画
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_travel_channel_group_tuangou);
	}

	@Override
	protected String getTitleText() {
		return title;
	}
	
	@Override
	protected void readIntentExtras() {
		// travelCid is read only when extras exist; without them, title, groupId and travelCid
		// stay null and are sent as null.
		Bundle activityInput = getIntent().getExtras();
		if (activityInput != null) {
			title = activityInput.getString("title");
			groupId = activityInput.getString("groupId");
			travelCid = PreferenceUtil.getString(getApplicationContext(), "travelCid", "0");
		}
	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new GrouponAdapter(this);
	}
	
	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}
	
	@Override
	protected void onLoadMore() {
		// The page is not reset here, so the request uses whatever getCurrentPage returns at that
		// moment.
		reload();
	}

	@Override
	protected void onRefresh() {
	    // resetPage runs before reload so the request that reload builds asks for the first page
	    // again.
	    resetPage();
		reload();
	}

	@Override
	protected MyListView createListView() {
		return (TuangouListView) findViewById(R.id.lv_tuangou);
	}
	
	@Override
	public void onReload() {
	    resetPage();
		reload();
	}

	/**
	 * 设置状态为错误状态
	 */
	public void setStateError() {
		// The flipper's child order is fixed by these three methods: 0 is the error view, 1 the
		// content and 2 the empty view.
		showFlipperChild(0);
	}
	
	/**
	 * 设置状态为正常内容状态
	 */
	public void setStateContent() {
		showFlipperChild(1);
	}
	
	/**
	 * 设置状态为空状态
	 */
	public void setStateEmpty() {
		showFlipperChild(2);
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles its own views first; only the two sort buttons are handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mall_food_channel_sales_id:
			selectSales();
			break;
		case R.id.mall_food_channel_price_id:
			selectPrice();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置团购界面的"销量"
	 */
	private void selectSales() {
	    // Page and list are reset before reload so the new sort order starts from page one with no
	    // rows left from the old order.
	    resetPage();
	    resetList();
		showSalesTab();
		lon = null;
		lat = null;
		order = salesOrder;
		reload();
	}
	
	/**
	 * 设置团购界面的"价格"
	 */
	private void selectPrice() {
	    resetPage();
	    resetList();
		showPriceTab();
		order = priceOrder;
		lon = null;
		lat = null;
		reload();
	}
	
    /** 读取团购 */
    private void loadGroupons() {
        // Request parameters are taken from the current fields at call time; lat and lon may be
        // null.
        HashMap input = new HashMap();
        input.put("cId", travelCid);
        input.put("groupId", groupId);
        input.put("lat", lat);
        input.put("lon", lon);
        input.put("order", order);
        // The page number is read now, so any page change has to happen before reload calls this
        // method.
        input.put("curPage", String.valueOf(getCurrentPage()));
        
        List groupons = new ArrayList();
        groupons.add(new CmdGetGroupons(input, this));
    
        CmdExecutor executor = new CmdExecutor(groupons, this, this);
        try {
            // Results arrive through onCmdExecuted or onCmdException; a JSONException here is only
            // printed.
            executor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }    
    }
    
    /**
     * The loading state is shown before the request is sent; every refresh, retry and tab change
     * goes through this method.
     */
    final void reload() {
        startLoading();
        loadGroupons();
    }
    
    /**
     * Returns the milliseconds from now until the given "yyyy-MM-dd HH:mm:ss" time, parsed in the
     * device's default time zone; a null or unparseable string gives 0 and a past time gives a
     * negative value.
     */
    private long remainingMillis(String dateString) {
        
        long remaining = 0l;
        long now = System.currentTimeMillis();
        if (dateString != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date date = format.parse(dateString);
                remaining = date.getTime() - now;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return remaining;
    }
    
    /** 显示团购
     * @param groupons */
    protected void showGroupons(List groupons) {
    
        MyListView lv = getMyListView();
        // A refresh replaces the rows instead of appending them, so both the stored maps and the
        // list view's paging start over.
        if (lv.isRefreshing()) {
            grouponList.clear();
            lv.resetPaging();
        }
        int size = groupons.size();
        // Once the list holds the server's total, new items are ignored, but the empty/content
        // state and the footer are still updated.
        if (lv.getItemCount() < getTotalCount()) {
            for (int i = 0; i < size; i++) {
                CmdGetGroupons.Items groupon = (CmdGetGroupons.Items)groupons.get(i);
                Map item = new WeakHashMap();
                String tgId = groupon.getTgId();
                String oldPrice = String.format(getString(R.string.tuangou_old_price), groupon.getOldPrice());
                String price = String.format(getString(R.string.tuangou_price_unit), groupon.getPrice());
                String discount = String.format(getString(R.string.tuangou_discount), groupon.getDiscount());
                String joinNum = ToastUtil.formatCount(groupon.getJoinNum()) + getString(R.string.tuangou_has_ordered);
                String tgName = groupon.getTgName();
                String resid = groupon.getResid();
                String desc = groupon.getDesc();
                String endDate = null;
                long milli = remainingMillis(groupon.getEndDate());
                int minute = 0;
                int hour = 0;
                // Whole days remaining, truncated: 4 days 2 hours gives d = 4 and the "more than 3
                // days" text, 2 days 5 hours gives d = 2 and the day text, and anything under 2
                // days falls through to hours and minutes.
                long d = milli / (24 * 60 * 60 * 1000);
                if (d > 3) {
                    endDate = getString(R.string.tuangou_remind_3_day_more);
                } else {
                    /** 倒计时显示 */
                    if (d > 1) {
                        endDate = String.format(getString(R.string.tuangou_remind_day), d);
                    } else {
                        // Hours are not taken modulo 24, so 30 hours 15 minutes shows as hour 30,
                        // minute 15; a past or unparseable end date gives 0 or negative values.
                        hour = (int)(milli / (60 * 60 * 1000));
                        minute = (int)(milli / (60 * 1000) % 60);
                        endDate = String.format(getString(R.string.tuangou_remind_time), hour, minute);
                    }
                }
    
                item.put("tgId", tgId);
                item.put("tgName", tgName);
                item.put("old_price", oldPrice);
                item.put("price", price);
                item.put("discount", discount);
                item.put("join_num", joinNum);
                item.put("endDate", endDate);
                item.put("resid", resid);
                item.put("desc", desc);
                grouponList.add(item);
            }
            lv.setData(grouponList);
        }
        // The empty check runs after setData, so a page that adds nothing to an already filled
        // list still shows content.
        if (lv.getAdapter().isEmpty()) {
            setStateEmpty();
        } else {
            setStateContent();
        }
        // Loading is finished and the footer is updated on every result, including when no items
        // were added.
        finishLoading();
    	updateFooter();
    }
    
    @Override
    public void onCmdFinishAll(List cmds) {
        
    }

    @Override
    public void onCmdExecuted(Object object) {
        // Only CmdGetGroupons results are handled; any other object passed here is ignored.
        if (object != null && object instanceof CmdGetGroupons.Results) {
            CmdGetGroupons.Results results = (CmdGetGroupons.Results)object;
            String totalNum = results.getTotalNum();
            if (totalNum != null) {
                // The server's total bounds the rows shown. A non-numeric value throws
                // NumberFormatException out of the callback.
                setTotalCount(Integer.parseInt(totalNum));
            }
            List groupons = results.getItems();
            showGroupons(groupons);      
        }
    }

    @Override
    public void onCmdException(Exception e) {
        // The error child is shown first; only NetworkException makes the message clickable for a
        // retry, and other exception types leave the text unchanged.
        setStateError();
        if (e instanceof NetworkException) {
            loadingText.setText(getResources().getString(R.string.net_work_error));
            loadingText.setClickable(true);
            loadingText.setOnClickListener(new ErrorRetryListener(this));           
        } else if (e instanceof NoNetworkException) {
            loadingText.setText(getResources().getString(R.string.no_net_work_error));
        } else if (e instanceof ServiceException) {
            loadingText.setText(getResources().getString(R.string.service_error));
        }
    }
    
    private void showPriceTab() {
        // The selected tab is made unclickable so pressing it again cannot start another reset and
        // reload.
        priceButton.setSelected(true);
        priceButton.setClickable(false);
        salesButton.setSelected(false);
        salesButton.setClickable(true);
        salesImage.setVisibility(View.GONE);
        priceImage.setVisibility(View.VISIBLE);
    }
    
    /**
     * @功能描述 获取屏的分辨率宽度
     * @return int
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Read before the buttons are laid out so each tab can take half the screen width.
    	int screenWidth = getScreenWidth();
    	
    	/**记录团购条目的Map数据*/
    	this.grouponList = new ArrayList();
    	
    	/** 按钮宽度为屏宽的一半 */
    	RelativeLayout.LayoutParams buttLp = new RelativeLayout.LayoutParams(screenWidth/2, 80);
    	
    	loadingText = (TextView) findViewById(R.id.tuangou_loading);
    	salesButton = (Button) findViewById(R.id.mall_food_channel_sales_id);
        salesImage = (ImageView) findViewById(R.id.mall_food_channel_sales_image);
        priceImage = (ImageView) findViewById(R.id.mall_food_channel_price_image);
    	salesButton.setBackgroundResource(R.drawable.mall_movie_button_selector);
    	// Both buttons share one LayoutParams: half the screen width each and a fixed height of 80
    	// pixels.
    	salesButton.setLayoutParams(buttLp);
        salesButton.setOnClickListener(this);
        priceButton = (Button) findViewById(R.id.mall_food_channel_price_id);
    	priceButton.setBackgroundResource(R.drawable.mall_movie_button_selector);
    	priceButton.setLayoutParams(buttLp);
        priceButton.setOnClickListener(this);
        // The error text starts out not clickable; onCmdException turns clicking on for network
        // errors.
        loadingText.setClickable(false);
        // The first load always uses sales order, with lat and lon still null.
        showSalesTab();
		order = salesOrder;
		reload();
        ActivityRegistry.getInstance().register(this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the activity closes with the zoom animations instead of the
        // default exit transition.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
           finish();
           this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
           return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void showSalesTab() {
        // Mirror of showPriceTab: the sales tab is selected and unclickable, and only its
        // indicator image is visible.
        salesButton.setSelected(true);
        salesButton.setClickable(false);
        priceButton.setSelected(false);
        priceButton.setClickable(true);
        salesImage.setVisibility(View.VISIBLE);
        priceImage.setVisibility(View.GONE);
    }

    
}
