/*
 * Shows a paged list of nearby brand stores, filtered by category, distance and sort order chosen
 * from three tabs. On create it builds the filter data from the local category tables and the
 * brand type passed in the intent, builds the three filter views and sends the first request. Each
 * request sends the saved coordinates and the current filter fields through a command executor.
 * The result comes back to onCmdExecuted, which sets the page count and appends rows through
 * showStores. A filter change resets paging and the list before requesting again, and refresh and
 * load-more reuse the same request path.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.BrandAroundAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.BrandAroundCmd;
import com.priribex.cmd.BrandAroundResult;
import com.priribex.cmd.BrandStoreItem;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.vo.CategoryItem;
import com.priribex.vo.PreferenceUtil;
import com.priribex.popu.ExpandTabView;
import com.priribex.popu.ViewFullScreen;
import com.priribex.popu.ViewManyFilter;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.priribex.storage.CategoryDao;
import com.priribex.storage.SecondCategory;
import com.priribex.storage.SecondCategoryDao;
import com.priribex.widget.BrandAroundListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 品牌查询列表Activity
 *
 */
public class BrandAroundActivity extends MyListActivity implements CmdCallback {
    
    /**
     * Hosts the three filter panels as tabs; the tab index of each panel is its position in
     * filterViews.
     */
    private ExpandTabView expandTabView;

    ViewFullScreen sortView; // 排序视图。

    ViewFullScreen distanceView; // 距离视图。
    
    ViewManyFilter categoryFilter;

    /**
     * Row maps gathered across pages and handed to the list view; cleared only when the list is
     * refreshing.
     */
    private ArrayList storeList;

    // 这个类的集合，第一个String代表二级分类的ID，第二个String代表二级分类的名称
    private ArrayList secondCategoryList;

    // 二级分类的KEY
    private final String categoryIdKey = "secondCategoryId";
    private final String categoryNameKey = "secondCategoryName";
    /**
     * Current request filters, sent by loadStores. Order starts as "dis", the first sort value,
     * and distance starts at 1500 metres. categoryId stays null unless loadCategories picks a
     * first-level category for a SHOPPING or FOOD brand type.
     */
    String order = "dis";
    String categoryId = null;
    String distance = "1500";

    /**
     * Filter panels in tab order, filled by setupTabs: category at 0, distance at 1, sort at 2.
     */
    private ArrayList filterViews = new ArrayList();

    private String[] distanceNames = null;
    private String[] distanceValues = null;

    private String[] sortNames = null;
    private String[] sortValues = null;
    
    /**
     * Category filter data built by loadCategories. The names list holds the "all" label followed
     * by each first-level category, and the sparse array maps the same position to that category's
     * second-level items, so key 0 is the "all" entry and key i+1 is database category i.
     */
    private ArrayList categoryNames = null;
    private LinkedList categoryItems = null;
    private SparseArray categoryItemMap = null;
    
    /**
     * Passed to the category filter view; set to 3 for SHOPPING and 1 for FOOD, and left at 0 for
     * any other or missing brand type.
     */
    int filterType = 0;

    private String title;
    private String brandType;

    private MyListView brandListView;

    @Override
    protected void readIntentExtras() {
        // Both extras may be absent; then title and brandType stay null and no category is
        // preselected.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            title = extras.getString("BrandAroundTitle");
            brandType = extras.getString("BrandAroundType");
        }
    }

    @Override
    protected MyListView createListView() {
        brandListView = (BrandAroundListView)findViewById(R.id.lv_brand_around_list);
        return brandListView;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.store_around_layout);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new BrandAroundAdapter(this);
    }

    @Override
    public void onCmdException(Exception e) {
        // On a failed request the view shows any rows already loaded, or the empty state if there
        // are none, and still ends loading so the footer is updated.
        if (!getMyListView().getAdapter().isEmpty()) {
            showContent();
        } else {
            showEmpty();
        }
        finishLoading();
        updateFooter();
    }

    @Override
    public void onCmdExecuted(Object result) {
        // Null and results of any other type are ignored, which leaves the loading state
        // untouched.
        if ( result == null || !(result instanceof BrandAroundResult)) {
            return;
        }
        BrandAroundResult ar = (BrandAroundResult)result;
        String error = ar.getCode();
        // The result's code string is read as the total number of pages; when it is null the
        // previous page count is kept, and showStores compares it against the loaded page.
        if (null != error) {
            setPageCount(Integer.parseInt(error));
        }
        showStores(ar.getStores());
    }

    @Override
    public void onCmdFinishAll(List cmds) {
    }

    private void loadStores() {
        Map params = new HashMap();
        // Coordinates come from saved preferences and default to 0.0 when none are stored. Page
        // size is fixed at 20 and the page number comes from the base list activity, so refresh
        // and load-more differ only through getCurrentPage.
        float lon = PreferenceUtil.getFloat(this.getApplicationContext(), "lon", 0.0F);
        float latitude = PreferenceUtil.getFloat(this.getApplicationContext(), "lat", 0.0F);
        params.put("lat", String.valueOf(latitude));
        params.put("lon", String.valueOf(lon));
        params.put("cid", categoryId);
        params.put("dis", distance);
        params.put("order", order); 
        params.put("num", "20");
        params.put("curPage", String.valueOf( getCurrentPage()));
        ArrayList cmds = new ArrayList();
        BrandAroundCmd bac = new BrandAroundCmd(params, this);
        cmds.add(bac);
        // The executor runs the single command and reports back to this activity's callback
        // methods; a JSONException is only printed, so no callback runs and loading is not ended
        // here.
        CmdExecutor executor = new CmdExecutor(cmds, this, this);
        try {
            executor.execute();
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Matches by reference, not equals, so the result is the tab index of that exact panel
     * instance; -1 if the view is not one of the three.
     */
    private int indexOfFilter(View filterView) {
        for (int i = 0; i < filterViews.size(); i++) {
            if (filterViews.get(i) == filterView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Launches the list from another activity, copying the given bundle as extras; the bundle
     * should carry BrandAroundTitle and BrandAroundType.
     */
    public static void start(Activity prev, Bundle data) {
        Intent intent = new Intent(prev, BrandAroundActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        ActivityTransition.setTransition(com.priribex.R.anim.in_from_right, com.priribex.R.anim.out_to_left);
        prev.startActivity(intent);
        prev.overridePendingTransition(com.priribex.R.anim.in_from_right, com.priribex.R.anim.out_to_left);
    }

    /**
     * Runs when a filter panel's selection changes; title is the label to show on that panel's
     * tab.
     */
    void onFilterChanged(View filterView, String title) {
        expandTabView.dismissPanel();

        int index = indexOfFilter(filterView);
        if (index >= 0) {
            String oldTitle = expandTabView.getTitle(index);
            if (!oldTitle.equals(title)) {
                expandTabView.setTitle(title, index);
            }
        }
        // Paging and rows are reset before the request, so the next response starts again at the
        // first page instead of being appended.
        resetPage();
        resetList();
        refreshData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setTitleText(title);
        storeList = new ArrayList();

        // The filter data must exist before initViews passes these arrays into the filter views.
        // loadCategories also sets categoryId from brandType, so the first request already uses
        // it.
        loadCategories();
        loadDistanceOptions();
        loadSortOptions();

        if("SHOPPING".equals(brandType)){
            this.filterType = 3;
        } else if("FOOD".equals(brandType)){
            this.filterType = 1;
        }

        // Views are built, then registered as tabs, then given listeners; setupTabs reads the
        // selected labels from the views, so this order is required.
        initViews();
        setupTabs();
        setupListeners();

        refreshData();
    }

    // 获取二级分类数据方法
    private ArrayList loadSecondCategories(String categoryId) {
        secondCategoryList = new ArrayList();
        SecondCategoryDao secondCategoryDao = new SecondCategoryDao(this.getApplicationContext());
        List scList = secondCategoryDao.getSecondCategories(categoryId);
        // For the id "0" a single entry with id "0" and the "all" label is returned, whatever the
        // query found.
        if(categoryId.equals("0")){
            Map<String, String> map = new HashMap<String, String>();
            map.put(categoryIdKey,"0");
            map.put(categoryNameKey,this.getResources().getString(com.priribex.R.string.coupon_sort_category_id));
            secondCategoryList.add(map);
            return secondCategoryList;
        }
        int secondCategorySize = scList.size();
        // Each second-level category becomes a map holding its id and name under the two key
        // fields; with no rows the method returns null, which loadCategories treats as having no
        // items.
        if(secondCategorySize > 0){
            for(int i = 0; i < secondCategorySize; i++){
                SecondCategory secondCategory = (SecondCategory) scList.get(i);
                String secondCategoryId = secondCategory.getId();
                String secondCategoryName = secondCategory.getName();

                Map<String, String> map = new HashMap<String, String>();
                map.put(categoryIdKey,secondCategoryId);
                map.put(categoryNameKey,secondCategoryName);
                secondCategoryList.add(map);
            }
            return secondCategoryList;
        }
        else{
            return null;
        }
    }

    private void initViews() {
        expandTabView = (ExpandTabView)findViewById(com.priribex.R.id.expandtab_view);
        categoryFilter = new ViewManyFilter(this, categoryNames, categoryItems, categoryItemMap, filterType);
        sortView = new ViewFullScreen(this, sortNames, sortValues);
        distanceView = new ViewFullScreen(this, distanceNames, distanceValues,
                2);
    }

    private void setupTabs() {
        filterViews.add(categoryFilter);
        filterViews.add(distanceView);
        filterViews.add(sortView); 

        ArrayList viewNames = new ArrayList();
        viewNames.add(this.getResources().getString(com.priribex.R.string.coupon_sort_category_id));
        viewNames.add(this.getResources().getString(com.priribex.R.string.coupon_sort_district_id));
        viewNames.add(this.getResources().getString(com.priribex.R.string.coupon_sort_hot_id));

        expandTabView.setData(viewNames, filterViews);
        expandTabView.setTitle(categoryFilter.getSelectedValue(), 0);
        expandTabView.setTitle(distanceView.getSelectedLabel(), 1);
        expandTabView.setTitle(sortView.getSelectedLabel(), 2);
    }

    private void setupListeners() {
        categoryFilter.setSelectionListener(new CategoryFilterListener(this));
        distanceView.setListener(new DistanceSelectListener(this)); 
        sortView.setListener(new SortSelectListener(this)); 
    }

    /**
     * Rebuilds the three category collections, reusing them if they exist. Position 0 is always an
     * "all" entry whose only item has id "0". For example, with database categories A and B the
     * names become [all, A, B] and the map holds keys 0, 1 and 2.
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

        CategoryDao categoryDao = new CategoryDao(this.getApplicationContext());
        List categoryList = categoryDao.getAllCategories();

        String allText = getResources().getString(com.priribex.R.string.coupon_sort_category_id);
        categoryNames.add(allText);
        LinkedList<CategoryItem> emptySecondItem = new LinkedList<CategoryItem>();
        CategoryItem emptyGroup = new CategoryItem();
        emptyGroup.setId("0");
        emptyGroup.setName(allText);
        emptySecondItem.add(emptyGroup);
        categoryItemMap.put(0, emptySecondItem);

        int categorySize = categoryList.size();
        if (categorySize > 0) {
            for (int i = 0; i < categorySize; i++) {
                CategoryRecord category = (CategoryRecord) categoryList.get(i);
                String categoryId = category.getId();
                String name = category.getName();
                categoryNames.add(name);

                LinkedList<CategoryItem> items = new LinkedList<CategoryItem>();

                // 根据商圈分类获取二级分类数据
                if("SHOPPING".equals(brandType)){
                    // The local categoryId shadows the field, hence this. For SHOPPING the third
                    // database category (index 2) becomes the request category and for FOOD the
                    // first does; with fewer categories than that, the field stays null.
                    if(i == 2){
                        this.categoryId = categoryId;
                    }
                } else if("FOOD".equals(brandType)){
                    if(i == 0){
                        this.categoryId = categoryId;
                    }
                }

                // Also overwrites the secondCategoryList field on each pass, so after the loop it
                // holds the last category's result.
                this.secondCategoryList = loadSecondCategories(categoryId);

                if(this.secondCategoryList != null){
                    for(int j = 0; j < this.secondCategoryList.size(); j++){
                        HashMap map = (HashMap) this.secondCategoryList.get(j);
                        CategoryItem item = new CategoryItem();

                        String secondCategoryId = (String) map.get(this.categoryIdKey);
                        String secondCategoryName = (String) map.get(this.categoryNameKey);

                        item.setId(secondCategoryId);
                        item.setName(secondCategoryName);

                        items.add(item);
                    }
                }
                // Stored even when empty, so each key from 1 to categorySize lines up with its
                // name.
                categoryItemMap.put(i + 1, items);
            }
        }

    }

    /**
     * Sort labels and request values are parallel arrays: the first label maps to "dis" and the
     * hot label to "hot", which matches the default order.
     */
    private void loadSortOptions() {
        if (sortNames != null) {
            sortNames = null;
        }
        if (sortValues != null) {
            sortValues = null;
        }

        String hotText = getResources().getString(com.priribex.R.string.coupon_sort_hot_text);

        sortNames = new String[] {
                getResources().getString(com.priribex.R.string.coupon_sort_new_text),
                hotText
        };
        sortValues = new String[] { "dis", "hot" };
    }

    /**
     * Labels and values are parallel arrays; values are metres sent as the dis parameter, so
     * "1.5km" sends "1500".
     */
    private void loadDistanceOptions() {
        if (distanceNames != null) {
            distanceNames = null;
        }
        if (distanceValues != null) {
            distanceValues = null;
        }

        distanceNames = new String[] { "500m", "1km", "1.5km", "2km" };
        distanceValues = new String[] {"500", "1000", "1500", "2000" };
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
    	// startLoading comes first so the base class is in its loading state before the response
    	// handlers call finishLoading.
    	startLoading();
        loadStores();
    }    

    public void showStores(List storeItems) {
        // get the listview reference.
        MyListView myListView = getMyListView();

        if (myListView.isRefreshing()) {
            // clear the data collection first
            storeList.clear();
            myListView.clearData();
        }
        int size = storeItems.size();
        // Rows are added only while fewer pages are loaded than the page count. For example, with
        // a page count of 3 and 3 pages loaded, a further response adds nothing but still ends
        // loading and updates the footer.
        if (myListView.getLoadedPage() < getPageCount()) {
            for (int i = 0; i < size; i++) {
                BrandStoreItem be = (BrandStoreItem) storeItems.get(i);
                // Each store becomes a map of its fields under fixed keys that the adapter reads.
                Map item = new WeakHashMap();
                item.put("id", be.getId());
                item.put("name", be.getName());
                item.put("resid", be.getResId());
                item.put("distance", be.getDistance());
                item.put("tag", be.getTag());
                item.put("cost", be.getCost());
                item.put("contentFlag2", be.getContentFlag2());
                item.put("address", be.getAddress());

                item.put("lat", be.getLat());
                item.put("lon", be.getLon());

                item.put("storeNum", be.getStoreNum());
                item.put("vbiz", be.getVbiz());

                storeList.add(item);
            }
            // The whole list gathered so far is passed each time, not just the new page.
            myListView.setData(storeList);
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
    public void onBackPressed() {
        // Back first closes an open filter panel; only when dismissPanel reports false does the
        // activity finish.
        if (!expandTabView.dismissPanel()) {
            finish();
        }
    }

    /**
     * Child 1 of the flipper from getFlipperId holds the list and child 2 the empty view.
     */
    public void showContent() {
        showFlipperChild(1);
    }

    public void showEmpty() {
        showFlipperChild(2);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected int getFlipperId() {
        return R.id.vf_coupon_listView;
    }

    /**
     * Pull-to-refresh and load-more both run the same request; the page number sent is whatever
     * the base class reports at that moment.
     */
    @Override
    protected void onRefresh() {
        refreshData();
    }

    @Override
    protected void onLoadMore() {
        refreshData();
    }
}
