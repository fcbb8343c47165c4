/*
 * Lists the user's film and film-coupon orders under two tabs, paid ("Y") and unpaid ("N"), using
 * MyListActivity's paging list and view flipper. onCreate picks the opening tab and sends the
 * first request. Each request posts the current page, payFlag, a stored last-order date and a row
 * count through CmdExecutor, and the reply comes back in onCmdExecuted. That callback stores the
 * last order date, the page count and the unpaid badge, then showOrders turns each UserOrderItem
 * into a map row. Switching tabs changes payFlag, clears the list and reloads it from a reset
 * page.
 */
package com.priribex.activity.movie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.UserOrderAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.UserOrderItem;
import com.priribex.cmd.UserOrderRequest;
import com.priribex.cmd.UserOrderResponse;
import com.priribex.util.ActivityRegistry;
import com.priribex.vo.PreferenceUtil;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.MyListView;
import com.priribex.widget.UserOrderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class MovieChannelMovieOrderActivity extends MyListActivity implements CmdCallback {

    /**
     * Rows handed to the list view; the same list object is passed to setData on every load, so it
     * must be cleared before a fresh set of rows is added.
     */
    private ArrayList orderList; // 用户订单列表
    /**
     * Also sent as the payFlag request parameter and pushed into orderAdapter whenever it changes,
     * so the request and the adapter always see the same tab.
     */
    private String payFlag; // Y：已支付；N：未支付
    private RelativeLayout unpayLayout;
    private RelativeLayout paidLayout;
    
    /**
     * Unpaid-count badge; shown or hidden by setUnpayCount, and hidden again when the unpaid tab
     * is opened.
     */
    private TextView unpayNumText;
    private TextView paidButton;
    
    private UserOrderAdapter orderAdapter;
    
    /**
     * Marker images under the two tabs; each tab handler shows its own marker and hides the other.
     */
    private ImageView paidSelectedImage;
    private ImageView unpaySelectedImage;
    
    @Override
    protected void setLayout() {
        setContentView(R.layout.user_movie_order_layout);
    }
    
    @Override
    protected MyListView createListView() {
        return (UserOrderListView) findViewById(R.id.view_user_order_list);
    }

    @Override
    protected int getFlipperId() {
        return R.id.view_flipper;
    }
    
    @Override
    protected ActivityConfig createActivityConfig() {
        return null;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Kept in a field as well as returned, because later payFlag changes must be forwarded to
        // this adapter.
        orderAdapter = new UserOrderAdapter(this);
        return orderAdapter;
    }

    @Override
    protected void loadData() {
        reloadOrders();
    }
    
    /**
     * Used both for pull-to-refresh and by selectTab. The page is reset before reloadOrders, so
     * requestOrders reads the reset page, and clearing orderList drops the rows of the previous
     * load.
     */
    @Override
    protected void onRefresh() {
        resetPage();
        orderList.clear();
        // 加载数据
        reloadOrders();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        
        switch (v.getId()) {
        // The left layout and the back arrow both close the screen with a slide out to the right.
        case R.id.layout_left://退出
        case R.id.view_back_icon:
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            break;
        case R.id.paid_layout_id: // 已支付按钮
            // Acts only when the other tab was active, so tapping the current tab does not trigger
            // a reload.
            if ("N".equals(payFlag)) { // 之前为未支付
                payFlag = "Y"; // 设为已支付
                orderAdapter.setPayFlag(payFlag);
                

                selectTab();
                
                paidSelectedImage.setVisibility(View.VISIBLE);
                unpaySelectedImage.setVisibility(View.GONE);
            }
            break;
        case R.id.layout_unpay: // 未支付按钮
            if ("Y".equals(payFlag)) { // 之前为已支付
                payFlag = "N"; // 设为未支付
                orderAdapter.setPayFlag(payFlag);
                
                selectTab();
                // The badge comes back only when a later response carries a count other than null
                // or "0".
                unpayNumText.setVisibility(View.INVISIBLE);
                
                paidSelectedImage.setVisibility(View.GONE);
                unpaySelectedImage.setVisibility(View.VISIBLE);
            }
            break;
        }
    }
    
    /**
     * Converts one response page into list rows. If the list is in the middle of a refresh, the
     * earlier rows are dropped first. New rows are added only while the loaded count is below the
     * page size. For example, with a page size of 20, 12 loaded rows let the batch in, but 20
     * loaded rows do not.
     */
    private void showOrders(List orders) {
        MyListView lvUserOrder = getMyListView();
        // 刷新标记
        if (lvUserOrder.isRefreshing()) {
            orderList.clear();
            lvUserOrder.resetRefreshing();
        }

        int total = lvUserOrder.getLoadedCount(); // 返回已加载的结果集里面的总条数
        int pageSize = getPageSize(); // 单页条数

        int nSize = orders.size();
        
        // 限制结果集
        if (total < pageSize) {
            for (int i = 0; i < nSize; i++) {
                UserOrderItem orderItem = (UserOrderItem)orders.get(i);
                // Each order becomes a map with fixed string keys for the adapter, and every field
                // is copied whatever the order type.
                WeakHashMap order = new WeakHashMap();
                
                String type = orderItem.getType();
                order.put("id", orderItem.getId());
                order.put("type", type);
                order.put("type_name", orderItem.getTypeName());
                order.put("fee", orderItem.getFee());
                order.put("num", orderItem.getNum());
                order.put("pay_time", orderItem.getPayTime());
                order.put("film", orderItem.getFilm());
                order.put("cinema", orderItem.getCinema());
                order.put("show", orderItem.getShow());
                order.put("code", orderItem.getCode());
                order.put("title", orderItem.getTitle());
                order.put("corp", orderItem.getCorp());
                order.put("reason", orderItem.getReason());
                order.put("address", orderItem.getAddress());
                order.put("violate_time", orderItem.getViolateTime());
                order.put("status", orderItem.getStatus());
                order.put("penal_fee", orderItem.getPenalFee());
                order.put("late_fee", orderItem.getLateFee());
                order.put("service_fee", orderItem.getServiceFee());
                
                // Only "film" and "filmCoupon" orders are kept; maps built for any other type are
                // dropped.
                if ("film".equals(type) || "filmCoupon".equals(type))
                    orderList.add(order);
            }
            
            lvUserOrder.setData(orderList);
        }
        
        // 展示页面
        if (!lvUserOrder.getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        
        // Runs after both branches, including when the batch was skipped because the page was
        // already full.
        finishLoading();
        updateFooter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ActivityRegistry.register(this);
        unpayNumText = (TextView)this.findViewById(R.id.view_unpay_num);
        
        paidLayout = (RelativeLayout)this.findViewById(R.id.paid_layout_id);
        paidButton = (TextView)this.findViewById(R.id.button_paid);
        paidLayout.setOnClickListener(this);
        paidLayout.setBackgroundResource(R.drawable.button_top_selector);
        
        ((ImageView)findViewById(R.id.view_back_icon)).setOnClickListener(this);
        paidButton.setBackgroundResource(R.drawable.button_top_selector);
        
        unpayLayout = (RelativeLayout)findViewById(R.id.layout_unpay);
        unpayLayout.setOnClickListener(this);
        unpayLayout.setBackgroundResource(R.drawable.button_top_selector);
        
        paidSelectedImage = (ImageView)findViewById(R.id.paid_iamge_selected_id);
        unpaySelectedImage = (ImageView)findViewById(R.id.unpay_image_selected_id);
        
        // The paid marker starts visible; the unpaid branch below swaps the two when the screen
        // opens on the unpaid tab.
        paidSelectedImage.setVisibility(View.VISIBLE);
        
        ((TextView)findViewById(R.id.view_title)).setText(getResources().getString(R.string.user_movie_order_title));
        
        // Must exist before reloadOrders at the end of onCreate, because showOrders appends to it.
        orderList = new ArrayList(); // 订单列表

        // 接收传递过来的参数
        Intent intent = getIntent();
        // The optional "type" extra chooses the opening tab; a non-null value is stored as it is,
        // and a missing extra means paid.
        String type = intent.getStringExtra("type");
        
        if (type != null) {
            payFlag = type;
        }
        else {
            payFlag = "Y"; // 已支付
        }
        
        // orderAdapter is assigned only in createAdapter, so createAdapter must have run before
        // this line.
        orderAdapter.setPayFlag(payFlag);
        if ("N".equals(payFlag)) {
            selectUnpayTab();
            paidSelectedImage.setVisibility(View.GONE);
            unpaySelectedImage.setVisibility(View.VISIBLE);
        } else {
            selectPaidTab();
        }
        
        reloadOrders();
    }

    @Override
    public void onCmdExecuted(Object response) {
        UserOrderResponse orderResponse = null;
        // Any other response object is ignored. Each optional field is applied only when present,
        // so a reply without pages keeps the previous page count.
        if (response instanceof UserOrderResponse) {
            orderResponse = (UserOrderResponse)response;
            
            String pages = orderResponse.getPages();
            String num = orderResponse.getUnpayNum();
            String lastDate = orderResponse.getLastOrderDate();
            
            // 用户最近一次下单日期
            if (lastDate != null && lastDate.trim().length() > 0) {
                // A blank date leaves the stored value untouched; the stored value is sent back as
                // lastOrderDate on every later request.
                PreferenceUtil.putString(getApplicationContext(), "lastOrderDate", lastDate);
            }
            
            // 加载总页数
            if (pages != null) {
                // pages arrives as text and is parsed into the page count.
                setPageCount(Integer.parseInt(pages));
            }
            
            // 用户未支付的订单总数
            if (num != null) {
                this.setUnpayCount(num);
            }
            
            showOrders(orderResponse.getOrders());
        }
    }

    @Override
    public void onCmdFinishAll(List cmds) {
    }

    @Override
    public void onCmdException(Exception e) {    
        // On failure the flipper keeps showing any rows the adapter already holds, and shows the
        // empty view otherwise; the footer is not updated on this path.
        if (!getMyListView().getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        finishLoading();
    }
    
    private void setUnpayCount(String count) {
        // Null or "0" hides the badge; any other text, such as "3", is shown exactly as received.
        if (count == null || count.equals("0")) {
            unpayNumText.setVisibility(View.INVISIBLE);
        }
        else {
            unpayNumText.setText(count);
            unpayNumText.setVisibility(View.VISIBLE);
        }
    }
    
    private void selectPaidTab() {
        paidButton.setSelected(true);
        unpayLayout.setSelected(false);
    }

    private void selectUnpayTab() {
        unpayLayout.setSelected(true);
        paidButton.setSelected(false);
    }
    
    private void selectTab() {
        // Selects the tab that matches payFlag, then clears and reloads the list through
        // onRefresh. A flag other than Y or N changes no tab but still reloads.
        if ("Y".equals(payFlag)) { // 已选中已支付
            selectPaidTab();
        }
        else if ("N".equals(payFlag)) { // 已选择未支付

            selectUnpayTab();
        }
        
        onRefresh();
        showLoading();
    }
    
    /**
     * 重新加载订单
     */
    private void reloadOrders() {
        startLoading();
        requestOrders();
    }
    
    private void requestOrders() {
        // Null until a response has stored a date, so the first request sends no last order date.
        String lastDate = PreferenceUtil.getString(getApplicationContext(), "lastOrderDate", null);
        
        HashMap params = new HashMap();
        params.put("curPage", String.valueOf(getCurrentPage()));
        params.put("payFlag", payFlag);
        params.put("lastOrderDate", lastDate);
        params.put("num", "20"); //设置查询的总条数        
        List cmds = new ArrayList();
        // The request uses this activity as its callback, so the reply arrives in onCmdExecuted or
        // onCmdException. A JSONException from execute is only printed.
        cmds.add(new UserOrderRequest(params, this));
        CmdExecutor executor = new CmdExecutor(cmds, this, this);
        try {
            executor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    private void showContent() {
        showFlipperChild(1);
    }

    private void showEmpty() {
        showFlipperChild(2);
    }
}
