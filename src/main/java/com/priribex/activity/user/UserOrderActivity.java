/*
 * Lists the user's orders in two tabs, paid and unpaid, chosen by payFlag "Y" or "N". onCreate
 * reads the starting tab from the "type" extra, selects it, and calls loadOrders. loadOrders sends
 * one UserOrderRequest with the current page, payFlag, the saved lastOrderDate and a page size of
 * 20. onCmdExecuted saves a non-blank lastOrderDate, updates the page count and the unpaid badge,
 * and passes the orders to showList, which flattens each one into the shared orders list. Changing
 * tabs in onClick updates payFlag on this activity and on the adapter, then refresh resets paging,
 * clears the rows and sends the request again.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.UserOrderAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.UserOrderItem;
import com.priribex.cmd.UserOrderRequest;
import com.priribex.cmd.UserOrderResponse;
import com.priribex.vo.PreferenceUtil;
import com.priribex.util.ListenerRegistry;
import com.priribex.widget.MyListView;
import com.priribex.widget.UserOrderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * Description: 订单查询页面
 */
public class UserOrderActivity extends MyListActivity implements CmdCallback {

    /**
     * The optional extras are copied onto the intent; a "type" string among them picks the
     * starting tab in onCreate.
     */
    public static void start(Activity context, Bundle extra) {
        Intent intent = new Intent(context, UserOrderActivity.class);
        if (extra != null) {
            intent.putExtras(extra);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * The same adapter that createAdapter returns, kept so the pay flag can be passed to it.
     * onCreate uses it after super.onCreate, so createAdapter must have run by then.
     */
    private UserOrderAdapter adapter;

    private TextView unpayNumText;
    private Button paidButton;
    private RelativeLayout unpayLayout;

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityStyleWithIcon();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.user_order);
    }

    @Override
    protected int getFlipperId() {
        return R.id.view_flipper;
    }

    @Override
    protected void loadData() {
        loadOrders();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The right title-bar icon opens the post address screen.
            case R.id.view_right_layout_icon:
                UserPostAddressActivity.launch(this);
                break;
            case R.id.button_paid:
                // The paid button reloads only when switching from the unpaid tab; tapping the tab
                // that is already selected does nothing.
                if ("N".equals(payFlag)) {
                    payFlag = "Y";
                    adapter.setPayFlag(payFlag);
                    refresh();
                }
                break;
            case R.id.layout_unpay:
                // The unpaid tab likewise reloads only when switching from the paid tab.
                if ("Y".equals(payFlag)) {
                    payFlag = "N";
                    adapter.setPayFlag(payFlag);
                    refresh();
                    // Moving to the unpaid tab also clears ListenerRegistry and hides the
                    // unpaid-count badge.
                    ListenerRegistry.getInstance().notifyOrderRead();
                    unpayNumText.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onCmdException(Exception e) {
        // On failure the rows already shown are kept. The view shows them or the empty state, and
        // it closes refresh and loading as showList does.
        if (getMyListView().getAdapter().isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
        finishRefresh();
        finishLoading();
    }

    @Override
    public void onCmdExecuted(Object o) {

        if (o instanceof UserOrderResponse) {

            UserOrderResponse res = (UserOrderResponse) o;
            String pageCount = res.getPageCount();
            String unpayCount = res.getUnpayCount();
            String lastOrderDate = res.getLastOrderDate();
            if (lastOrderDate != null && lastOrderDate.trim().length() > 0) {
                PreferenceUtil.putString(getApplicationContext(), "lastOrderDate", lastOrderDate);
            }
            // pageCount is parsed as an int, and null keeps the previous count. A null unpayCount
            // leaves the badge as it was, while "0" hides it in showUnpayCount.
            if (pageCount != null) {
                setPageCount(Integer.parseInt(pageCount));
            }
            if (unpayCount != null) {
                showUnpayCount(unpayCount);
            }
            List orders = res.getOrderList();
            showList(orders);
        }
    }

    /**
     * Rows for the current tab across loaded pages. onRefresh clears it before each reload, so
     * switching tabs starts from an empty list.
     */
    private ArrayList orders;

    /**
     * The parameter hides the field, so the saved rows are reached through this.orders while
     * orders is the new page.
     */
    private void showList(List orders) {

        MyListView listView = getMyListView();
        if (listView.isRefreshing()) {

            this.orders.clear();
            listView.reset();
        }
        int newsCount = orders.size();

        // New rows are added only while fewer pages are loaded than the page count. For example,
        // with 2 pages loaded and a count of 2, this page is not added.
        if (listView.getLoadedPage() < getPageCount()) {

            for (int i = 0; i < newsCount; i++) {

                UserOrderItem order = (UserOrderItem) orders.get(i);

                // Every row gets the same keys whatever its order type. These keys match the
                // extras that UserOrderDetailActivity reads to build its rows.
                WeakHashMap map = new WeakHashMap();

                map.put("id", order.getId());
                map.put("type", order.getType());
                map.put("type_name", order.getTypeName());
                map.put("fee", order.getFee());
                map.put("num", order.getNum());
                map.put("pay_time", order.getPayTime());
                map.put("film", order.getFilm());
                map.put("cinema", order.getCinema());
                map.put("show", order.getShow());
                map.put("code", order.getCode());

                map.put("title", order.getTitle());
                map.put("corp", order.getCorp());

                map.put("reason", order.getReason());
                map.put("address", order.getAddress());
                map.put("violate_time", order.getViolateTime());
                map.put("status", order.getStatus());
                map.put("penal_fee", order.getPenalFee());
                map.put("late_fee", order.getLateFee());
                map.put("service_fee", order.getServiceFee());

                this.orders.add(map);

            }

            listView.setItems(this.orders);
        }

        // Empty or content is chosen from the adapter, not from this page, and refresh and loading
        // are then closed on every path.
        if (listView.getAdapter().isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
        finishRefresh();
        finishLoading();
    }


    @Override
    public void onCmdFinishAll(List list) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unpayNumText = (TextView) findViewById(R.id.view_unpay_num);
        paidButton = (Button) findViewById(R.id.button_paid);
        paidButton.setOnClickListener(this);
        unpayLayout = (RelativeLayout) findViewById(R.id.layout_unpay);
        unpayLayout.setOnClickListener(this);
        setTitleText(getString(R.string.user_order_title));

        // createActivityConfig returns ActivityStyleWithIcon for this screen, and the check guards
        // the cast before the post-address icon is set.
        if (titleBar instanceof ActivityStyleWithIcon) {
            ((ActivityStyleWithIcon) titleBar).setRightIcon(R.drawable.icon_post_address);
        }

        orders = new ArrayList();

        String type = getIntent().getStringExtra("type");
        // When the "type" extra is null payFlag becomes "Y", the paid tab. Otherwise it takes the
        // "type" extra.
        if (type != null) {
            payFlag = type;
        } else {
            payFlag = "Y";
        }

        // Any type other than "N", for example "X", selects the paid button, but payFlag keeps
        // that value and is sent in the request unchanged.
        adapter.setPayFlag(payFlag);
        if ("N".equals(payFlag)) {
            selectUnpay();
        } else {
            selectPaid();
        }
        loadOrders();
    }

    @Override
    protected void onRefresh() {
        resetPage();
        // The rows are also cleared here, before the request, so the list starts empty even if the
        // list view is not in its refreshing state when the reply arrives.
        orders.clear();
        loadOrders();
    }

    @Override
    protected MyListView createListView() {
        return (UserOrderListView) findViewById(R.id.view_user_order_list);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Stores the adapter in the field as it is returned, so onCreate and onClick can set its
        // pay flag.
        return adapter = new UserOrderAdapter(this);
    }

    private String payFlag;

    /**
     * Highlights the tab for the current flag, reloads from a reset page, then shows the loading
     * view. A flag other than "Y" or "N" leaves the highlight as it was.
     */
    private void refresh() {
        if ("Y".equals(payFlag)) {
            selectPaid();
        } else if ("N".equals(payFlag)) {
            selectUnpay();
        }
        onRefresh();
        showLoading();
    }

    private void showUnpayCount(String count) {
        // Null or "0" hides the badge; any other text, such as "3", is shown exactly as given.
        if (count == null || count.equals("0")) {
            unpayNumText.setVisibility(View.INVISIBLE);
        } else {
            unpayNumText.setText(count);
            unpayNumText.setVisibility(View.VISIBLE);
        }
    }

    private void selectPaid() {
        paidButton.setSelected(true);
        unpayLayout.setSelected(false);
    }

    private void selectUnpay() {
        unpayLayout.setSelected(true);
        paidButton.setSelected(false);
    }

    private void loadOrders() {
        startLoading();
        requestOrders();
    }

    private void requestOrders() {

        // The saved value from an earlier response, or null until one has been stored. A null
        // value is still put into the request map.
        String lastOrderDate = PreferenceUtil.getString(getApplicationContext(), "lastOrderDate", null);

        HashMap paramsMap = new HashMap();
        paramsMap.put("curPage", String.valueOf(getCurrentPage()));
        paramsMap.put("payFlag", payFlag);

        paramsMap.put("lastOrderDate", lastOrderDate);
        // Each request asks for 20 orders of the current page for the selected tab.
        paramsMap.put("num", "20");
        List requests = new ArrayList();
        UserOrderRequest request = new UserOrderRequest(paramsMap, this);
        requests.add(request);

        CmdExecutor executor = new CmdExecutor(requests, this, this);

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
