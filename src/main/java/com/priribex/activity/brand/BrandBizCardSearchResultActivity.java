/*
 * Shows a paged list of business cards that match a keyword passed in the intent. onCreate sends
 * the first search. Its result arrives in onCmdExecuted, which derives the page count from the
 * total and appends rows through showResults. Errors arrive in onCmdException, which shows the
 * empty view with a message chosen by error type. Refresh and load-more both go back through
 * reloadData.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.AttentionSearchAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.BizCardItem;
import com.priribex.cmd.BizCardSearchResult;
import com.priribex.cmd.BrandBizCardSearchCmd;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.widget.BrandBizcardResultListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 品牌查询列表Activity
 *
 */
public class BrandBizCardSearchResultActivity extends MyListActivity implements CmdCallback {
    
    /**
     * Sent as the num parameter on every search.
     */
    private final String pageSize = "21";
    private String keyword;
    /**
     * Row maps gathered across pages; cleared only when the list is refreshing.
     */
    private ArrayList results;
    private TextView emptyView;
    private MyListView listView;

    @Override
    protected void readIntentExtras() {
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            keyword = intent.getString("brandBizKey");
        }
    }

    @Override
    protected MyListView createListView() {
        listView = (BrandBizcardResultListView)findViewById(R.id.shopGuideListview);
        return listView;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.brand_bizcard_search_result_layout);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new AttentionSearchAdapter(this);
    }

    @Override
    public void onCmdException(Exception e) {
        showEmpty();
        // Only a NetworkException makes the empty view clickable for a retry. The other two types
        // change only its text, and any other exception leaves the previous text.
        if (e instanceof NetworkException) {
            emptyView.setText(getResources().getString(com.priribex.R.string.net_work_error));
            emptyView.setClickable( true);
            emptyView.setOnClickListener( 
                    new RetrySearchClickListener(this));
        } else if(e instanceof NoNetworkException){
            emptyView.setText(getResources().getString(com.priribex.R.string.no_net_work_error));
        } else if(e instanceof ServiceException){
            emptyView.setText(getResources().getString(com.priribex.R.string.service_error));
        } 
    }

    @Override
    public void onCmdExecuted(Object result) {
        if ( result == null || !(result instanceof BizCardSearchResult)) {
            return;
        }

        BizCardSearchResult searchResult = (BizCardSearchResult) result;
        List data = searchResult.getItems();
        String total = searchResult.getTotal();
        int totalPage = Integer.parseInt(total);

        // 总数除以3，向上取整
        if(totalPage%3 != 0){
            totalPage = totalPage/3;
            totalPage += 1;
        } else {
            totalPage = totalPage/3;
        }
        setPageCount(totalPage);

        showResults(data);
    }

    @Override
    public void onCmdFinishAll(List cmds) {
        // do nothing
    }

    private void showResults(List data) {
        MyListView myListView = getMyListView();

        if (myListView.isRefreshing()) {
            // clear the data collection first
            results.clear();
            myListView.clearData();
        }

        int size = data.size();
        // Rows are appended only while fewer pages are loaded than the page count. Each new card
        // is copied into a map under the keys the adapter reads, and the full list gathered so far
        // is passed to the view.
        if (myListView.getLoadedPage() < getPageCount()) {
            for (int i = 0; i < size; i++) {
                BizCardItem bi = (BizCardItem) data.get(i);

                Map item = new WeakHashMap();
                item.put("ad", bi.getAd());
                item.put("name", bi.getName());
                item.put("resid", bi.getResId());
                item.put("spell", bi.getSpell());
                item.put("ad", bi.getAd());
                item.put("contentFlag", bi.getContentFlag());
                item.put("isAttention", bi.getIsAttention());
                results.add(item);
            }
            myListView.setData(results);
        }

        if (!myListView.getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        finishLoading();
        updateFooter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        emptyView = (TextView) findViewById(R.id.loading_no_data);
        // Starts non-clickable; onCmdException enables clicking only after a network error.
        emptyView.setClickable( false);
        results = new ArrayList();
        
        // Without a keyword the generic search-result title is used, and the request sends a null
        // key.
        if (keyword != null) {
            setTitleText(keyword);
        } else {
            setTitleText(getResources().getString(com.priribex.R.string.market_mall_search_result_text));
        }

        // The request is sent before the flipper switches to its loading child.
        reloadData();

        showLoading();
    }

    /*
     * 搜索重试的init处理
     */
    final void reloadData() {
    	startLoading();
        // 搜索
        requestSearch();
    }

    /**
     * Children of the flipper from getFlipperId: 0 is loading, 1 is the list and 2 is the empty
     * view.
     */
    public void showLoading() {
        showFlipperChild(0);
    }

    public void showContent() {
        showFlipperChild(1);
    }

    public void showEmpty() {
        showFlipperChild(2);
    }

    /*
     * 搜索
     */
    private void requestSearch() {
        Map params = new HashMap();
        params.put("num", pageSize);
        params.put("key", keyword);
        params.put("curPage", String.valueOf(getCurrentPage()));
        List cmds = new ArrayList();
        cmds.add(new BrandBizCardSearchCmd(params, this));
        CmdExecutor executor = new CmdExecutor(cmds, this, this);
        try {
            executor.execute();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Launches the search from another activity; the bundle should carry brandBizKey as the
     * keyword.
     */
    public static void start(Activity prev, Bundle data) {
        Intent intent = new Intent(prev, BrandBizCardSearchResultActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        ActivityTransition.setTransition(com.priribex.R.anim.in_from_right, com.priribex.R.anim.out_to_left);
        prev.startActivity(intent);
        prev.overridePendingTransition(com.priribex.R.anim.in_from_right, com.priribex.R.anim.out_to_left);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected int getFlipperId() {
        return R.id.vf_listView;
    }

    @Override
    protected void onRefresh() {
        reloadData();
    }

    @Override
    protected void onLoadMore() {
        reloadData();
    }
}
