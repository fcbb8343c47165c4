/*
 * Lists the coupons of one bizcard passed in through the intent extras, and opens the detail
 * screen directly when there is exactly one. reload sends a CmdGetBizcardCoupons request with the
 * bizcard id. onCmdExecuted stores the total and calls showResults, which appends rows to
 * resultList and records their ids in couponIds. When all commands finish, onCmdFinishAll forwards
 * couponIds with the bizcard and store ids to CouponBizcardsDetailActivity if the total is 1.
 */
package com.priribex.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.activity.MyListActivity;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.CouponBizcardsDataSource;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetBizcardCoupons;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.CouponBizcardsListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 优惠券ID列表
 * 
 */
public class CouponBizcardsActivity extends MyListActivity implements CmdCallback {

    private String bizcardName;

    private ArrayList resultList;

    /**
     * Holds the total item count from getTotalCount(). onCmdFinishAll reads it to decide whether
     * to jump straight to the detail screen.
     */
    private int pageCount;

    private MyListView listView;

    String bizcardId;

    String storeId;

    /**
     * Ids of the coupons delivered by the latest response, in row order. showResults clears it on
     * every call before refilling it.
     */
    ArrayList couponIds;

    /**
     * The bundle, when given, supplies the storeId, bizcardId and bizcardName that
     * readIntentExtras reads.
     */
    public static void start(Activity activity, Bundle b) {
        Intent intent = new Intent(activity, CouponBizcardsActivity.class);
        if (b != null) {
            intent.putExtras(b);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.coupon_bizcards_layout);
    }

    @Override
    protected int getFlipperId() {
        return R.id.vf_coupon_bizcard_listView;
    }

    @Override
    protected void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            storeId = b.getString("storeId");
            bizcardId = b.getString("bizcardId");
            bizcardName = b.getString("bizcardName");
        }
    }

    @Override
    protected void onRetry() {
        reload();
    }

    private void reload() {
        startLoading();
        requestCoupons();
    }

    private void requestCoupons() {
        HashMap pa = new HashMap();
        // Only the bizcard id is sent; no page number is included.
        pa.put("id", bizcardId);

        List commands = new ArrayList();
        CmdGetBizcardCoupons cmdGetBizcardCoupons = new CmdGetBizcardCoupons(pa, this);
        commands.add(cmdGetBizcardCoupons);
        CmdExecutor cmdExecutor = new CmdExecutor(commands, this, this);

        try {
            cmdExecutor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showResults(List items) {
        MyListView listView = getMyListView();

        // couponIds is emptied on every response, even when no rows are added, so it never mixes
        // ids from two responses.
        if (couponIds != null && couponIds.size() > 0) {
            couponIds.clear();
        }
        if (listView.isRefreshing()) {
            resultList.clear();
            listView.clearItems();
        }

        int size = items.size();
        int curCount = listView.getItemCount();
        pageCount = getTotalCount();
        // Rows are added only while fewer are shown than the total, the same rule as in the other
        // coupon lists.
        if (curCount < pageCount) {
            for (int i = 0; i < size; i++) {
                CmdGetBizcardCoupons.Items entry = (CmdGetBizcardCoupons.Items) items.get(i);
                WeakHashMap map = new WeakHashMap();

                String id = entry.getId();
                map.put("id", id);
                map.put("title", entry.getTitle());
                map.put("expire", entry.getExpire());
                map.put("range", entry.getRange());
                map.put("resid", entry.getResid());
                map.put("desc", entry.getDesc());
                map.put("index", entry.getIndex());
                resultList.add(map);

                couponIds.add(id);
            }

            listView.setItems(resultList);
        }

        if (!listView.getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }

        finishLoading();
        updateFooter();
    }

    @Override
    public void onCmdFinishAll(List cmds) {
        // With exactly one coupon, the list is skipped and the detail screen opens at position 1
        // with that coupon's id. Any other total leaves the list in place.
        if (pageCount == 1) {
            Bundle b = new Bundle();
            b.putStringArrayList("couponIds", couponIds);
            b.putInt("position", 1);
            b.putString("bizcardId", bizcardId);
            b.putString("storeId", storeId);
            CouponBizcardsDetailActivity.start(this, b);
        }
    }

    @Override
    public void onCmdExecuted(Object content) {
        if (content != null && content instanceof CmdGetBizcardCoupons.Results) {
            CmdGetBizcardCoupons.Results results = (CmdGetBizcardCoupons.Results) content;
            // A null total keeps the previous one, and a non-numeric string makes Integer.parseInt
            // throw NumberFormatException.
            String totalCount = results.getTotalCount();
            if (totalCount != null) {
                setTotalCount(Integer.parseInt(totalCount));
            }
            showResults(results.getItems());
        }
    }

    @Override
    public void onCmdException(Exception ce) {
        // Existing rows stay on screen after a failure; otherwise the empty view is shown.
        if (!getMyListView().getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        finishLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without a bizcardName extra, the title is left unchanged.
        if (bizcardName != null) {
            setTitleText(bizcardName);
        }

        // Both lists must exist before reload, since showResults writes to them.
        resultList = new ArrayList();

        couponIds = new ArrayList();

        reload();

        // 优惠券详情页列表
        listView.setOnItemClickListener(new CouponItemClickListener(this));

    }

    // 展示过程中
    public void showContent() {
        showFlipperChild(1);
    }

    public void showEmpty() {
        showFlipperChild(2);
    }

    @Override
    protected void onRefresh() {
        resetPage();
        reload();
    }

    @Override
    protected MyListView createListView() {
        listView = (CouponBizcardsListView) findViewById(R.id.lv_coupon_bizcards_list);
        return listView;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CouponBizcardsDataSource(this);
    }
}
