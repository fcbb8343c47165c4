/*
 * Lists coupons filtered by category, district or distance and sorted by popularity or recency,
 * with paging and refresh. onCreate first builds the filter data from local DAOs (loadCategories,
 * loadDistrictOptions, loadSortOptions), then constructs the three filter views, registers them as
 * tabs and attaches listeners, and finally calls reload. reload sends one CmdGetCoupons request
 * built from the fields order, categoryId, distId, distance and keyword plus the current page. The
 * result arrives in onCmdExecuted, which stores the total and passes the items to showResults.
 * onFilterSelected closes the panel, updates the tab title and reloads from the first page.
 */
package com.priribex.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.MyListActivity;
import com.priribex.activity.SearchActivity;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.CouponDataSource;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCoupons;
import com.priribex.popu.CouponViewManyFilter;
import com.priribex.popu.ExpandTabView;
import com.priribex.popu.ViewFullScreen;
import com.priribex.popu.ViewManyFilter;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.priribex.storage.CategoryDao;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.priribex.storage.DistrictDao;
import com.unionpay.upomp.parcel.CityRecord;
import com.priribex.storage.RegionDao;
import com.priribex.storage.SecondCategory;
import com.priribex.storage.SecondCategoryDao;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.vo.CategoryItem;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.CouponListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 优惠券
 * 
 */
public class CouponActivity extends MyListActivity implements CmdCallback {
    
    /**
     * Accumulated coupon row maps for all loaded pages, handed whole to the list view on each
     * update.
     */
    private ArrayList couponList;

    private MyListView listView;

    /**
     * Starts as "hot", the first value in hotValues, so the first request uses the first sort
     * option.
     */
    String order = "hot"; // 排序值

    String categoryId = null; // 分类ID

    String distId = null; // 地区ID

    /**
     * When non-null, it switches loadCoupons to a radius search around the stored position, and
     * distId is replaced by "AROUND" in the request.
     */
    String distance = null; // 距离

    private String keyword = null;

    /**
     * Keys for the intermediate maps built by loadSecondCategories and loadDistricts and read back
     * in loadCategories and loadDistrictOptions.
     */
    private final String categoryIdKey = "secondCategoryId";

    private final String categoryNameKey = "secondCategoryName";

    private final String districtIdKey = "districtEmId";

    private final String districtNameKey = "districtEmName";

    private ExpandTabView tabView;

    /**
     * Filter views in tab order: index 0 is category, 1 is district and 2 is sort. indexOfView
     * maps a view back to its tab by this order.
     */
    private ArrayList filterViews = new ArrayList();

    ViewManyFilter categoryFilter;

    CouponViewManyFilter districtFilter;

    ViewFullScreen fullScreenFilter;

    private String[] hotTexts = null;

    private String[] hotValues = null;

    private ArrayList categoryNames = null;

    private LinkedList categoryItems = null;

    /**
     * Maps the position of each entry in categoryNames to its list of second-level CategoryItem
     * options.
     */
    private SparseArray categoryItemMap = null;

    private ArrayList categoryMaps;

    private ArrayList districtNames = null;

    private LinkedList districtItems = null;

    /**
     * Maps the position of each entry in districtNames to its second-level options: 0 is the all
     * entry, 1 the four radii, and regions start at 2.
     */
    SparseArray districtItemMap = null;

    private ArrayList districtMaps;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CouponActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityStyleWithIcon();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.coupon_layout);
    }

    @Override
    protected int getFlipperId() {
        return R.id.vf_coupon_listView;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch(v.getId()) {
        // The title-bar icon opens search with searchType "Coupon".
        case R.id.view_right_layout_icon:
            Bundle bundle = new Bundle();
            bundle.putString("searchType", "Coupon");
            SearchActivity.start(this, bundle);
            break;
        }
    }

    @Override
    protected void onRetry() {
        reload();
    }

    @Override
    public void onBackPressed() {
        // A true result from dismissPanel consumes the press; the activity finishes only when
        // dismissPanel returns false.
        if (!tabView.dismissPanel()) {
            finish();
        }
    }

    private void loadCoupons() {
        HashMap map = new HashMap();

        float curLogtitude = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0.0F);
        float curLatitude = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0.0F);

        // A radius search sends the stored coordinates, the radius and distId "AROUND". For
        // example, distance "1000" yields distance=1000 and distId=AROUND whatever distId holds.
        // Otherwise distId is sent as it is, possibly null.
        if (distance != null) {
            map.put("lat", String.valueOf(curLatitude));
            map.put("lon", String.valueOf(curLogtitude));
            map.put("distance", distance);
            map.put("distId", "AROUND");
        } else {
            map.put("distId", distId);
        }
        map.put("cid", categoryId);
        // Each page asks for 20 coupons. cid, key and order are always put, even when null.
        map.put("num", "20");
        map.put("key", keyword);
        map.put("order", order);
        map.put("curPage", String.valueOf(getCurrentPage()));

        List commands = new ArrayList();
        CmdGetCoupons cmdGetCoupons = new CmdGetCoupons(map, this);
        commands.add(cmdGetCoupons);
        CmdExecutor cmdExecutor = new CmdExecutor(commands, this, this);

        try {
            cmdExecutor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 根据选择的filter的view返回点击的filter的索引值
    private int indexOfView(View view) {
        // Matching is by reference, so the view passed in must be one of the instances added in
        // setupTabs.
        for (int i = 0; i < filterViews.size(); i++) {
            if (filterViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    // 筛选操作
    final void onFilterSelected(View view, String condition) {
        tabView.dismissPanel();
        int index = indexOfView(view);

        if (index >= 0) {
            // The tab title is replaced only when the chosen label differs and only for a view
            // found in filterViews. An index of -1 skips the title but still reloads.
            if (!tabView.getTitle(index).equals(condition)) {
                tabView.setTitle(condition, index);
            }
        }

        // Any selection resets to the first page and clears the current list before reloading with
        // the new filter fields.
        resetPage();
        resetList();
        reload();
    }

    /**
     * Builds id/name maps for the second-level categories under cid. For "0" it returns a single
     * all entry with id "0". For other ids it returns one map per SecondCategory, or null when the
     * DAO returns none. The result is also stored in categoryMaps.
     */
    private ArrayList loadSecondCategories(String cid) {
        categoryMaps = new ArrayList();
        SecondCategoryDao scd = new SecondCategoryDao(getApplicationContext());
        List items = scd.getSecondCategories(cid);
        if (cid.equals("0")) {
            HashMap map = new HashMap();
            map.put(categoryIdKey, "0");
            map.put(categoryNameKey, getResources().getString(R.string.coupon_sort_category_id));
            categoryMaps.add(map);
            return categoryMaps;
        } else {
            int size = items.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    SecondCategory entry = (SecondCategory) items.get(i);
                    String id = entry.getId();
                    String name = entry.getName();

                    HashMap map = new HashMap();
                    map.put(categoryIdKey, id);
                    map.put(categoryNameKey, name);
                    categoryMaps.add(map);
                }
                return categoryMaps;
            }
        }

        return null;
    }

    /**
     * This builds the second-level district options. "0" gives the single "all" entry, "1" gives
     * four fixed radii in metres (500, 1000, 2000, 5000), and any other id is looked up through
     * DistrictDao. It returns null when that lookup is empty.
     */
    private ArrayList loadDistricts(String cid) {
        districtMaps = new ArrayList();
        DistrictDao dd = new DistrictDao(getApplicationContext());
        if (cid.equals("0")) {

            HashMap map = new HashMap();
            map.put(districtIdKey, "0");
            map.put(districtNameKey, getString(R.string.coupon_sort_district_id));
            districtMaps.add(map);

            return districtMaps;
        } else if (cid.equals("1")) {

            HashMap map = new HashMap();
            map.put(districtIdKey, "500");
            map.put(districtNameKey, "500m");
            districtMaps.add(map);

            map = new HashMap();
            map.put(districtIdKey, "1000");
            map.put(districtNameKey, "1km");
            districtMaps.add(map);

            map = new HashMap();
            map.put(districtIdKey, "2000");
            map.put(districtNameKey, "2km");
            districtMaps.add(map);

            map = new HashMap();
            map.put(districtIdKey, "5000");
            map.put(districtNameKey, "5km");
            districtMaps.add(map);

            return districtMaps;
        } else {

            List items = dd.getDistricts(cid);
            dd.close();

            int size = items.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    DistrictRecord entry = (DistrictRecord) items.get(i);
                    String id = entry.getId();
                    String name = entry.getName();

                    HashMap map = new HashMap();
                    map.put(districtIdKey, id);
                    map.put(districtNameKey, name);
                    districtMaps.add(map);
                }
                return districtMaps;
            }
        }

        return null;
    }

    /**
     * Must run after the three load methods, since the filter views are constructed from the
     * names, item lists and maps those methods fill.
     */
    private void initViews() {

        tabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        categoryFilter = new ViewManyFilter(this, categoryNames, categoryItems, categoryItemMap);
        districtFilter = new CouponViewManyFilter(this, districtNames, districtItems, districtItemMap);
        fullScreenFilter = new ViewFullScreen(this, hotTexts, hotValues);
    }

    /**
     * Adds to filterViews without clearing it, so it relies on being called once. Titles are set
     * in the same order as the views, then overwritten with each filter's current selection.
     */
    private void setupTabs() {
        filterViews.add(categoryFilter);
        filterViews.add(districtFilter);
        filterViews.add(fullScreenFilter);

        ArrayList titles = new ArrayList();
        titles.add(getResources().getString(R.string.coupon_sort_category_id));
        titles.add(getResources().getString(R.string.coupon_sort_district_id));
        titles.add(getResources().getString(R.string.coupon_sort_hot_id));
        tabView.setData(titles, filterViews);

        tabView.setTitle(categoryFilter.getSelectedValue(), 0);
        tabView.setTitle(districtFilter.getSelectedValue(), 1);
        tabView.setTitle(fullScreenFilter.getSelectedLabel(), 2);
    }

    private void setupListeners() {
        categoryFilter.setOnSelectListener(new CategoryFilterListener(this));
        districtFilter.setOnSelectListener(new DistrictFilterListener(this));
        fullScreenFilter.setOnSelectListener(new SortFilterListener(this));
    }

    /**
     * Fills categoryNames and categoryItemMap with matching indices. Index 0 is the all entry with
     * id "0", and each DAO category i goes to index i + 1 with its second-level items. For
     * example, with categories A and B, the names become [all, A, B] and the map holds 0 → [all],
     * 1 → A's subcategories and 2 → B's subcategories. Existing collections are cleared and reused
     * rather than replaced.
     */
    private void loadCategories() {
        if (categoryNames != null) {
            categoryNames.clear();
        } else {
            categoryNames = new ArrayList();
        }

        if (categoryItems != null) {
            categoryItems.clear();
        } else {
            categoryItems = new LinkedList();
        }

        if (categoryItemMap != null) {
            categoryItemMap.clear();
        } else {
            categoryItemMap = new SparseArray();
        }

        CategoryDao cda = new CategoryDao(getApplicationContext());
        List cids = cda.getCategories();

        String value = getResources().getString(R.string.coupon_sort_category_id);
        categoryNames.add(value);

        LinkedList allItem = new LinkedList();
        CategoryItem category = new CategoryItem();
        category.setId("0");
        category.setName(value);
        allItem.add(category);
        categoryItemMap.put(0, allItem);

        int size = cids.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CategoryRecord entry = (CategoryRecord) cids.get(i);
                String id = entry.getId();
                String name = entry.getName();

                categoryNames.add(name);
                LinkedList linkedList = new LinkedList();

                // loadNextLevel
                categoryMaps = this.loadSecondCategories(id);
                // When loadSecondCategories returns null, an empty list is still stored at i + 1,
                // which keeps the name and map indices aligned.
                if (categoryMaps != null) {
                    int mapSize = categoryMaps.size();
                    for (int j = 0; j < mapSize; j++) {
                        HashMap tmpMap = (HashMap) categoryMaps.get(j);
                        CategoryItem category2 = new CategoryItem();
                        String id1 = (String) tmpMap.get(categoryIdKey);
                        String name1 = (String) tmpMap.get(categoryNameKey);
                        category2.setId(id1);
                        category2.setName(name1);
                        linkedList.add(category2);
                    }
                }
                categoryItemMap.put(i + 1, linkedList);

            }
        }
    }

    /**
     * hotTexts and hotValues are parallel arrays: the first label pairs with "hot" and the second
     * with "new".
     */
    private void loadSortOptions() {
        if (hotTexts != null) {
            hotTexts = null;
        }
        if (hotValues != null) {
            hotValues = null;
        }

        hotTexts = new String[] { getResources().getString(R.string.coupon_sort_hot_text), 
                getResources().getString(R.string.market_child_mall_today_text) };
        hotValues = new String[] { "hot", "new" };
    }

    /**
     * Fills districtNames and districtItemMap with matching indices. Index 0 is the all entry with
     * id "0", index 1 is the nearby group whose ids are radii in metres, and each region i from
     * RegionDao goes to i + 2. For example, three regions occupy indices 2, 3 and 4.
     */
    private void loadDistrictOptions() {
        if (districtNames != null) {
            districtNames.clear();
        } else {
            districtNames = new ArrayList();
        }

        if (districtItems != null) {
            districtItems.clear();
        } else {
            districtItems = new LinkedList();
        }

        if (districtItemMap != null) {
            districtItemMap.clear();
        } else {
            districtItemMap = new SparseArray();
        }

        RegionDao rd = new RegionDao(getApplicationContext());
        List cids = rd.getRegions();

        String value = getResources().getString(R.string.coupon_sort_district_first_text);
        districtNames.add(value);

        LinkedList allItem = new LinkedList();
        CategoryItem category = new CategoryItem();
        category.setId("0");
        category.setName(value);
        allItem.add(category);
        districtItemMap.put(0, allItem);

        value = getResources().getString(R.string.coupon_sort_district_second_text);
        districtNames.add(value);

        LinkedList linkedList = new LinkedList();

        // 500
        CategoryItem temp = new CategoryItem();
        temp.setId("500");
        temp.setName("500m");
        // 1000
        CategoryItem temp2 = new CategoryItem();
        temp2.setId("1000");
        temp2.setName("1km");
        CategoryItem temp3 = new CategoryItem();
        // 2000
        temp3.setId("2000");
        temp3.setName("2km");
        CategoryItem temp4 = new CategoryItem();
        // 5000
        temp4.setId("5000");
        temp4.setName("5km");

        linkedList.add(temp);
        linkedList.add(temp2);
        linkedList.add(temp3);
        linkedList.add(temp4);

        districtItemMap.put(1, linkedList);

        int size = cids.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                CityRecord entry = (CityRecord) cids.get(i);
                String id = entry.getId();
                String name = entry.getName();

                districtNames.add(name);
                LinkedList linkedList2 = new LinkedList();

                // loadNextLevel
                categoryMaps = loadDistricts(id);
                if (categoryMaps != null) {
                    int mapSize = categoryMaps.size();
                    for (int j = 0; j < mapSize; j++) {
                        HashMap tmpMap = (HashMap) categoryMaps.get(j);
                        CategoryItem category2 = new CategoryItem();
                        String id1 = (String) tmpMap.get(districtIdKey);
                        String name1 = (String) tmpMap.get(districtNameKey);
                        category2.setId(id1);
                        category2.setName(name1);
                        linkedList2.add(category2);
                    }
                }
                districtItemMap.put(i + 2, linkedList2);
            }
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The search icon and title are set only when the title bar is an ActivityStyleWithIcon,
        // which createActivityConfig supplies for this class.
        if (titleBar instanceof ActivityStyleWithIcon) {
            ((ActivityStyleWithIcon) titleBar).setIcon(R.drawable.zoom_pin);
            titleBar.setTitleText(getString(R.string.coupon_title_text));
        }
        // couponList must exist before reload. The load methods must run before initViews, which
        // reads their collections.
        couponList = new ArrayList();
        loadCategories();
        loadDistrictOptions();
        loadSortOptions();
        initViews();
        setupTabs();
        setupListeners();

        reload();
    }
    
    private void reload() {
        
        startLoading();
        loadCoupons();
    }

    public void showResults(List items) {

        MyListView listView = getMyListView();
        // A refresh replaces the accumulated rows instead of appending to them.
        if (listView.isRefreshing()) {
            couponList.clear();
            listView.clearItems();
        }

        int size = items.size();
        int curCount = listView.getItemCount();
        int counts = getTotalCount();
        // Rows are appended only while fewer are shown than the total. With a total of 45 and 40
        // shown, a page of 5 is added; once 45 are shown, later pages are ignored.
        if (curCount < counts) {
            for (int i = 0; i < size; i++) {
                CmdGetCoupons.Items entry = (CmdGetCoupons.Items) items.get(i);
                WeakHashMap map = new WeakHashMap();
                map.put("bizcardId", entry.getBizcardId());
                map.put("couponId", entry.getCouponId());
                map.put("couponNum", entry.getCouponNum());
                map.put("browseNum", entry.getBrowseNum());
                map.put("couponName", entry.getCouponName());
                map.put("distance", entry.getDistance());
                map.put("resid", entry.getResid());
                map.put("storeId", entry.getStoreId());
                map.put("storeName", entry.getStoreName());
                couponList.add(map);
            }

            listView.setItems(couponList);
        }

        // Child 1 of the flipper shows the list and child 2 the empty view.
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
        // Only CmdGetCoupons.Results is handled. A null total keeps the previous total, and a
        // non-numeric one makes Integer.parseInt throw NumberFormatException.
        if (content != null && content instanceof CmdGetCoupons.Results) {
            CmdGetCoupons.Results results = (CmdGetCoupons.Results) content;
            String totalCount = results.getTotalNum();
            if (totalCount != null) {
                setTotalCount(Integer.parseInt(totalCount));
            }
            showResults(results.getItems());
        }
    }

    @Override
    public void onCmdException(Exception ce) {
        // Rows from earlier pages stay visible on failure; the empty view appears only when
        // nothing is loaded.
        if (!getMyListView().getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        finishLoading();
    }
    
  //展示过程中
    public void showContent() {
        showFlipperChild(1);
    }

    public void showEmpty() {
        showFlipperChild(2);
    }

    @Override
    protected void onRefresh() {
        // Returns to the first page but keeps the filter fields, so a refresh repeats the current
        // query.
        resetPage();
        reload();
    }

    @Override
    protected MyListView createListView() {
        listView = (CouponListView) findViewById(R.id.lv_coupon_list);
        return listView;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CouponDataSource(this);
    }
    
}
