/*
 * Shows a paged list of nearby entries around the last stored location. onCreate, onRetry and
 * onRefresh all go through reload, which starts the loading state and sends one
 * CmdGetAroundTerminalAndGroups command with lat, lon and the current page through CmdExecutor.
 * This activity is the CmdCallback. onCmdExecuted records the total count and hands the items to
 * showResults, which appends them to resultList and switches the flipper to content or empty.
 * onCmdException only picks the flipper child.
 */
package com.priribex.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.activity.MyListActivity;
import com.priribex.adapter.AroundTerminalDataSource;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetAroundTerminalAndGroups;
import com.priribex.tracker.ActivityConfig;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.AroundTerminalAndGroupsListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class AroundTerminalAndGroupsActivity extends MyListActivity implements CmdCallback {


    private MyListView listView;

    /**
     * Holds the total item count from getTotalCount(), not a number of pages; showResults
     * refreshes it before each comparison.
     */
    private int pageCount;

    /**
     * Accumulates every row map across pages, and the same list is passed to setItems each time.
     * It must exist before the first reload in onCreate.
     */
    private ArrayList resultList;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AroundTerminalAndGroupsActivity.class);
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
        setContentView(R.layout.around_terminal_and_group_layout);
    }

    @Override
    protected int getFlipperId() {
        return R.id.vf_coupon_bizcard_listView;
    }

    @Override
    protected void onRetry() {
        reload();
    }
    
    private void reload() {

        startLoading();
        requestResults();
    }
    
    

    private void requestResults() {
        // Coordinates are read from preferences stored as floats under "lon" and "lat". When none
        // were saved both default to 0.0, so the request is sent for 0.0,0.0.
        float curLogtitude = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0.0F);
        float curLatitude = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0.0F);
        
        HashMap pa = new HashMap();
        pa.put("lat", String.valueOf(curLatitude));
        pa.put("lon", String.valueOf(curLogtitude));
        // The page number comes from the list activity's paging state, so calling resetPage before
        // reload asks for the first page again.
        pa.put("curPage", String.valueOf(getCurrentPage()));

        List commands = new ArrayList();
        CmdGetAroundTerminalAndGroups cmdGetAroundTerminalLocations = new CmdGetAroundTerminalAndGroups(pa, this);
        commands.add(cmdGetAroundTerminalLocations);
        CmdExecutor cmdExecutor = new CmdExecutor(commands, this, this);

        try {
            cmdExecutor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void showResults(List items) {
        
        MyListView listView = getMyListView();
        // A refresh replaces the list instead of extending it: the accumulated rows and the view's
        // items are cleared before the new page is added.
        if (listView.isRefreshing()) {
            resultList.clear();
            listView.clearItems();
        }
        
        int size = items.size();
        int curCount = listView.getItemCount();
        pageCount = getTotalCount();
        // New rows are appended only while fewer items are shown than the server's total. For
        // example, with a total of 45 and 40 shown, a page of 5 is added; once 45 are shown,
        // further pages are dropped.
        if (curCount < pageCount) {
            for (int i = 0; i < size; i++) {
                CmdGetAroundTerminalAndGroups.Items entry = (CmdGetAroundTerminalAndGroups.Items) items.get(i);
                WeakHashMap map = new WeakHashMap();

                map.put("name", entry.getName());
                map.put("address", entry.getAddress());
                map.put("distance", entry.getDistance());
                map.put("lat", entry.getLat());
                map.put("lon", entry.getLon());
                map.put("type", entry.getType());
                resultList.add(map);
            }

            listView.setItems(resultList);
        }

        // Flipper child 1 shows the list and child 2 the empty view, chosen by whether the adapter
        // holds any rows after the update.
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
    }
    
    @Override
    public void onCmdExecuted(Object content) {
        // Only a CmdGetAroundTerminalAndGroups.Results is handled, and other content is ignored. A
        // null total leaves the previous total in place, and a non-numeric one makes
        // Integer.parseInt throw NumberFormatException.
        if (content != null && content instanceof CmdGetAroundTerminalAndGroups.Results) {
            CmdGetAroundTerminalAndGroups.Results results = (CmdGetAroundTerminalAndGroups.Results) content;
            String totalCount = results.getTotalNum();
            if (totalCount != null) {
                setTotalCount(Integer.parseInt(totalCount));
            }
            showResults(results.getItems());
        }
    }

    @Override
    public void onCmdException(Exception ce) {
        // On failure, rows already loaded stay visible; the empty view is shown only when nothing
        // was loaded before.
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

        setTitleText(getResources().getString(R.string.user_terminal_around_title));

        // 附近商户列表
        resultList = new ArrayList();

        reload();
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
          // Going back to the first page before reloading makes the request start over at page
          // one.
          resetPage();
          reload();
      }

      @Override
      protected MyListView createListView() {
          listView = (AroundTerminalAndGroupsListView) findViewById(R.id.lv_around_terminal_groups_list);
          return listView;
      }

      @Override
      protected BaseListAdapter createAdapter() {
          return new AroundTerminalDataSource(this);
      }
    

}
