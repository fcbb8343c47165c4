/*
 * Lists the districts of one city, taking cityId and cityName from the launching intent. loadData
 * shows the loading view and runs a DistrictCmd for that city through a CmdExecutor. A
 * CmdListResult in onCmdExecuted goes to showDistricts, which turns each DistrictVo into a row
 * map, appends it to districtData, hands the whole list to the list view and then picks the
 * content or empty flipper page. Refresh resets the list and clears districtData before loading
 * again, and load-more simply calls loadData.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.DistrictListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdListResult;
import com.priribex.cmd.DistrictCmd;
import com.priribex.cmd.DistrictVo;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class ChooseDistrictActivity extends MyListActivity implements CmdCallback {

    /**
     * Accumulates rows across loads; each entry maps distId, distName, cityId and cityName. It is
     * cleared on refresh and whenever the list view reports that it is refreshing.
     */
    private ArrayList districtData;

    private String cityId;
    private String cityName;

    /**
     * A null bundle is allowed; without cityId and cityName extras, onCreate leaves both fields
     * null.
     */
    public static void start(Activity context, Bundle bundle, int requestCode) {
        Intent i = new Intent(context, ChooseDistrictActivity.class);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        // start the Activity with requestCode
        context.startActivityForResult(i, requestCode);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void showDistricts(List districtList) {
        MyListView listView = getMyListView();
        // During a pull refresh the old rows are dropped from both the backing list and the view
        // before the new page is added.
        if(listView.isRefreshing()) {
            // clear list data
            districtData.clear();
            // clear the list view
            listView.clearData();
        }
        int newDataSize = districtList.size();
        // Once the view holds getPageSize() rows, new pages are dropped, but the view state
        // below is still updated.
        if (listView.getDataCount() < getPageSize()) {
            for(int length = 0 ; length < newDataSize; ++length) {
                DistrictVo training = (DistrictVo) districtList.get(length);
                WeakHashMap data = new WeakHashMap();
                data.put("distId", training.getId());
                data.put("distName", training.getName());
                data.put("cityId", cityId);
                data.put("cityName", cityName);
                districtData.add(data);
            }
            // The full accumulated list is passed each time, not just the new page.
            listView.setData(districtData);
        }
        // Flipper child 1 shows the list and child 2 shows the empty view, chosen by whether the
        // adapter holds any rows.
        if (!listView.getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        updateFooter();
        finishLoading();
    }

    @Override
    protected void loadData() {
        showLoading();
        requestDistricts();
    }

    private void requestDistricts() {
        // Only the city id is sent as a parameter; a missing cityId extra sends null.
        HashMap params = new HashMap();
        params.put("city", cityId);
        List cmdList = new ArrayList();
        cmdList.add(new DistrictCmd(params, this));
        CmdExecutor executor = new CmdExecutor(cmdList, this, this);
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

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.choose_district);
    }

    @Override
    protected int getFlipperId() {
        return R.id.view_flipper;
    }

    @Override
    protected void onLoadMore() {
        // 加载更多
        loadData();
    }

    @Override
    public void onCmdException(Exception e) {
        // Makes the same content-or-empty choice as showDistricts, but the footer is not updated.
        if (!getMyListView().getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        finishLoading();
    }

    @Override
    public void onCmdExecuted(Object msg) {
        if (msg instanceof CmdListResult) {
            CmdListResult listResult = (CmdListResult) msg;
            // list data
            List list = listResult.getList();
            showDistricts(list);
        }
    }

    @Override
    public void onCmdFinishAll(List listMsg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.user_post_address_choose_district));
        // Created before loadData, because results are appended to it.
        districtData = new ArrayList();
        // 获取传递的参数：城市ID、城市名称
        Intent intent = getIntent();
        if (intent != null) {
            cityId = intent.getStringExtra("cityId");
            cityName = intent.getStringExtra("cityName");
        }
        // 第一次加载数据
        loadData();
    }

    /**
     * 刷新列表
     */
    @Override
    protected void onRefresh() {
        // resetList runs first, then the backing rows are cleared so the reload starts from an
        // empty list.
        resetList();
        // clear list data
        districtData.clear();
        // 重新加载数据
        loadData();
    }

    /**
     * 获取用于展示的列表控件
     * @return 列表控件
     */
    @Override
    protected MyListView createListView() {
        return (MyListView) findViewById(R.id.view_district_list);
    }

    /**
     * 获取数据源适配器
     * @return 数据源适配器
     */
    @Override
    protected BaseListAdapter createAdapter() {
        return new DistrictListAdapter(this);
    }
}
