/*
 * Shows a paged list of new products that can be filtered by category and district and sorted by
 * "hot" or "new". onCreate fills the category, district and sort option arrays from the DAOs,
 * string resources and the saved city id. It then builds three filter panels inside an
 * ExpandTabView, attaches their listeners and triggers the first load. Each load sends one
 * CmdGetXinpins request built from the shared fields order, categoryId, districtId and the current
 * page. The response comes back through onCmdExecuted, which records the total count and appends
 * rows in onProductsLoaded before switching the flipper to the content or empty view.
 */
package com.priribex.activity.newproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.SearchResultAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.activity.SearchActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetXinpins;
import com.priribex.cmd.CmdGetXinpins.Items;
import com.priribex.vo.CategoryItem;
import com.priribex.vo.PreferenceUtil;
import com.priribex.popu.ExpandTabView;
import com.priribex.popu.ViewFullScreen;
import com.priribex.popu.ViewManyFilter;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.priribex.storage.CategoryDao;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.priribex.storage.DistrictDao;
import com.priribex.storage.SecondCategory;
import com.priribex.storage.SecondCategoryDao;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.widget.MyListView;
import com.priribex.widget.NewProductListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 新品首发.
 */
public class NewProductActivity extends MyListActivity implements CmdCallback {

    // 二级分类id
    private final String categoryIdKey = "secondCategoryId";

    // 二级分类名称
    private final String categoryNameKey = "secondCategoryName";

    /** 列表. */
    private MyListView listView;

    /** 列表数据. */
    private ArrayList productList;

    // 排序
    String order = "hot";

    // 二级分类id
    String categoryId = "0";

    // 行政区域id
    String districtId = "0";

    /**
     * Holds the three filter panels; titles are addressed by index 0 (category), 1 (district) and
     * 2 (sort).
     */
    private ExpandTabView tabView;

    ViewFullScreen sortView;

    ViewManyFilter categoryFilter;

    ViewFullScreen districtView;

    /**
     * Insertion order in setupTabs fixes each panel's index, which indexOfTabView and setTitle
     * rely on.
     */
    private ArrayList tabViews = new ArrayList();

    /**
     * 当前区域
     */
    private String[] districtNames = null;

    /**
     * Parallel to districtNames; entry 0 pairs the resource label with id "0", and the rest follow
     * the DAO order.
     */
    private String[] districtIds = null;

    /** 排序选项. */
    private String[] sortNames = null;

    /**
     * Parallel to sortNames; the chosen value is what order carries into the request.
     */
    private String[] sortValues = null;

    /**
     * 分类
     */
    private ArrayList categoryNames = null;

    private LinkedList categoryGroups = null;

    /**
     * Keyed by position in categoryNames: key 0 holds a single item with id "0", and key i+1 holds
     * the second categories of the i-th category record.
     */
    private SparseArray subCategoryItems = null;

    /**
     * Overwritten by every buildSecondCategories call, so it holds only the most recent result.
     */
    private ArrayList secondCategories;

    /**
     * Reads the filter fields as they stand at call time and requests 20 items for the current
     * page; the result arrives through the CmdCallback methods because this activity is passed as
     * the callback. A JSONException from execute is only printed here.
     */
    private void loadProducts() {
        final HashMap map = new HashMap();
        map.put("distId", districtId);
        map.put("cid", categoryId);
        map.put("num", "20");
        map.put("key", null);
        map.put("order", order);
        map.put("curPage", String.valueOf(getCurrentPage()));
        final List cmds = new ArrayList();
        cmds.add(new CmdGetXinpins(map, this));
        final CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);
        try {
            cmdExecutor.execute();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by reference, not equals, and returns -1 when the view is not one of the three
     * registered panels.
     */
    private int indexOfTabView(final View view) {
        int index = -1;
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 启动本Activity.
     * 
     * @param activity
     *            启动此Activity的Activity
     */

    public static void start(final Activity activity) {

        // The same in/out animations are registered with ActivityTransition and also applied
        // directly via overridePendingTransition.
        final Intent intent = new Intent(activity, NewProductActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Closes the open panel and updates that tab's title only when the view is known and the label
     * changed. It then clears the list and reloads from the first page; reload does not update the
     * filter fields itself, so they must already hold the new selection.
     */
    final void onTabSelected(final View view, final String item) {
        tabView.dismissPanel();
        final int index = indexOfTabView(view);

        if (index >= 0 && tabView.getTitle(index).equals(item) == false) {
            tabView.setTitle(item, index);
        }
        showLoading();
        resetList();
        reload();
    }

    /**
     * The DAO is queried before the special ids are checked. "0" and "MALL" each return one entry
     * whose label comes from a resource; any other id returns one map per SecondCategory row, or
     * null when it has none. Example: "MALL" yields [{secondCategoryId: "MALL",
     * secondCategoryName: card_sort_category_end_id text}].
     */
    private ArrayList buildSecondCategories(final String categoryId) {

        secondCategories = new ArrayList();
        final SecondCategoryDao categoryDao = new SecondCategoryDao(getApplicationContext());
        final List scs = categoryDao.findByCategoryId(categoryId);
        if (categoryId.equals("0")) {
            final HashMap map = new HashMap();
            map.put(categoryIdKey, "0");
            map.put(categoryNameKey, getResources().getString(R.string.coupon_sort_category_id));
            secondCategories.add(map);

            return secondCategories;
        }
        if (categoryId.equals("MALL")) {
            final HashMap map = new HashMap();
            map.put(categoryIdKey, "MALL");
            map.put(categoryNameKey, getResources().getString(R.string.card_sort_category_end_id));
            secondCategories.add(map);
            return secondCategories;
        }
        final int sizeSc = scs.size();
        if (sizeSc > 0) {
            for (int i = 0; i < sizeSc; i++) {
                final SecondCategory sc = (SecondCategory) scs.get(i);
                final String key = sc.getId();
                final String name = sc.getName();
                final HashMap map = new HashMap();
                map.put(categoryIdKey, key);
                map.put(categoryNameKey, name);
                secondCategories.add(map);
            }
            return secondCategories;
        }
        return null;
    }

    /**
     * Must run after the three load*Data methods, since the panels are constructed from their
     * arrays; districtNames and districtIds are still null when the city has no districts.
     */
    private void initTabView() {

        tabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        categoryFilter = new ViewManyFilter(this, categoryNames, categoryGroups, subCategoryItems);
        districtView = new ViewFullScreen(this, districtNames, districtIds);
        sortView = new ViewFullScreen(this, sortNames, sortValues);
    }

    /**
     * Each initial tab title is taken from the matching panel's current selection rather than from
     * mTextArray.
     */
    private void setupTabs() {
        tabViews.add(categoryFilter);
        tabViews.add(districtView);
        tabViews.add(sortView);

        final ArrayList mTextArray = new ArrayList();
        mTextArray.add(getResources().getString(R.string.coupon_sort_category_id));
        mTextArray.add(getResources().getString(R.string.coupon_sort_district_id));
        mTextArray.add(getResources().getString(R.string.coupon_sort_hot_id));

        tabView.setData(mTextArray, tabViews);

        tabView.setTitle(categoryFilter.getSelectedValue(), 0);
        tabView.setTitle(districtView.getSelectedLabel(), 1);
        tabView.setTitle(sortView.getSelectedLabel(), 2);
    }

    private void setupFilterListeners() {

        categoryFilter.setOnSelectListener(new CategoryFilterListener(this));
        districtView.setOnSelectListener(new DistrictListener(this));
        sortView.setOnSelectListener(new SortListener(this));
    }

    /**
     * Existing containers are cleared instead of replaced, so references held elsewhere stay
     * valid. Example: with category records A and B, categoryNames becomes [all-label, A, B] and
     * subCategoryItems becomes {0: [id "0"], 1: A's seconds, 2: B's seconds}.
     */
    private void loadCategoryData() {
        if (categoryNames != null) {

            categoryNames.clear();
        } else {

            categoryNames = new ArrayList();
        }
        if (categoryGroups != null) {

            categoryGroups.clear();
        } else {

            categoryGroups = new LinkedList();
        }
        if (subCategoryItems != null) {

            subCategoryItems.clear();
        } else {

            subCategoryItems = new SparseArray();
        }
        final CategoryDao categoryDao = new CategoryDao(getApplicationContext());
        final List cs = categoryDao.findAll();
        String name = getResources().getString(R.string.coupon_sort_category_id);
        categoryNames.add(name);
        final LinkedList group0 = new LinkedList();
        final CategoryItem item0 = new CategoryItem();
        item0.setId("0");
        item0.setName(name);
        group0.add(item0);
        subCategoryItems.put(0, group0);
        final int sizeCs = cs.size();
        if (sizeCs > 0) {
            for (int i = 0; i < sizeCs; i++) {
                final CategoryRecord c = (CategoryRecord) cs.get(i);
                final String key = c.getId();
                name = c.getName();
                categoryNames.add(name);
                final LinkedList group = new LinkedList();
                // A null result leaves this category's group empty, but it is still stored under i
                // + 1 so the keys stay aligned with categoryNames.
                secondCategories = buildSecondCategories(key);
                if (secondCategories != null) {
                    for (int j = 0; j < secondCategories.size(); j++) {
                        final HashMap map = (HashMap) secondCategories.get(j);
                        final CategoryItem item = new CategoryItem();
                        final String id = (String) map.get(categoryIdKey);
                        final String category = (String) map.get(categoryNameKey);
                        item.setId(id);
                        item.setName(category);
                        group.add(item);
                    }
                }
                subCategoryItems.put(i + 1, group);
            }
        }
    }

    /**
     * Always produces the same two options; labels come from resources and values are the literal
     * order keys.
     */
    private void loadSortData() {
        if (sortNames != null) {
            sortNames = null;
        }
        if (sortValues != null) {

            sortValues = null;
        }
        sortNames = new String[] { getResources().getString(R.string.coupon_sort_hot_text),
                getResources().getString(R.string.coupon_sort_new_text), };
        sortValues = new String[] { "hot", "new" };
    }

    /**
     * The city id comes from preferences, and the DAO is closed right after the single query.
     * Example: 3 districts give arrays of length 4, with index 0 holding the catch-all label and
     * id "0"; with no districts, both arrays remain null.
     */
    private void loadDistrictData() {
        if (districtNames != null) {
            districtNames = null;
        }
        if (districtIds != null) {
            districtIds = null;
        }
        final DistrictDao districtDao = new DistrictDao(getApplicationContext());
        final String cityId = PreferenceUtil.getString(getApplicationContext(), "cityId", null);
        final List ds = districtDao.findByCityId(cityId);
        districtDao.close();
        final int size = ds.size();
        if (size > 0) {
            districtNames = new String[size + 1];
            districtIds = new String[size + 1];
            String name = getResources().getString(R.string.coupon_sort_district_first_text);
            districtNames[0] = name;
            districtIds[0] = "0";
            for (int i = 0; i < size; i++) {
                final DistrictRecord d = (DistrictRecord) ds.get(i);
                final String id = d.getId();
                name = d.getName();
                districtNames[i + 1] = name;
                districtIds[i + 1] = id;
            }
        }
    }

    /**
     * The page is reset before loadProducts, so the request carries the first page's number.
     */
    private void reload() {
        resetPage();
        loadProducts();
    }

    /**
     * When the list reports needsClear, both the backing list and the view are emptied first. Rows
     * are appended only while the displayed count is below the total from the last response, and
     * the whole accumulated productList is handed to setItems. The flipper then shows content or
     * empty depending on the adapter.
     */
    @SuppressWarnings("unchecked")
    public void onProductsLoaded(final List post) {

        final MyListView listView = getMyListView();
        if (listView.needsClear()) {
            productList.clear();
            listView.clear();
        }
        final int size = post.size();
        if (listView.getItemCount() < getTotalCount()) {
            for (int i = 0; i < size; i++) {
                final CmdGetXinpins.Items p = (Items) post.get(i);
                final WeakHashMap map = new WeakHashMap();
                map.put("id", p.getId());
                map.put("resid", p.getResid());
                map.put("title", p.getTitle());
                map.put("browseNum", p.getBrowseNum());
                map.put("imgHit", p.getImgHit());
                map.put("imgWid", p.getImgWid());
                productList.add(map);
            }
            listView.setItems(productList);
        }
        if (listView.getAdapter().isEmpty() == false) {
            showContent();
        } else {
            showEmpty();
        }
        finishLoading();
        hideLoading();
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityStyleWithIcon();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.new_product_layout);
    }

    @Override
    protected int getFlipperId() {
        return R.id.vf_new_product_listView;
    }

    @Override
    protected void onReload() {
        reload();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel; the activity finishes only when no panel was
        // open.
        if (!tabView.dismissPanel()) {
            finish();
        }
    }

    @Override
    public void onClick(final View view) {
        super.onClick(view);
        // Only the title-bar search icon is handled; it opens the search screen with searchType
        // "NewProduct".
        switch (view.getId()) {
            case R.id.view_right_layout_icon: {

                final Bundle bundle = new Bundle();
                bundle.putString("searchType", "NewProduct");
                SearchActivity.start(this, bundle);
                break;
            }
        }
    }

    @Override
    public void onCmdException(final Exception e) {
        // Keeps whatever rows were already loaded visible, and falls back to the empty view only
        // when the adapter has none.
        if (getMyListView().getAdapter().isEmpty() == false) {
            showContent();
        } else {
            showEmpty();
        }
        finishLoading();
    }

    @Override
    public void onCmdExecuted(final Object result) {
        // Only CmdGetXinpins.Results is handled. totalNum is parsed as an int, and a null value
        // keeps the previous total. Example: "45" sets the total to 45, so later pages append rows
        // until 45 are shown.
        if (result != null && result instanceof CmdGetXinpins.Results) {
            final CmdGetXinpins.Results c = (CmdGetXinpins.Results) result;

            final String totalSize = c.getTotalNum();
            if (totalSize != null) {
                setTotalCount(Integer.parseInt(totalSize));
            }
            onProductsLoaded(c.getItems());
        }
    }

    @Override
    public void onCmdFinishAll(final List exeCmds) {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The icon is set only when the title bar is an ActivityStyleWithIcon, which is what
        // createActivityConfig returns.
        if (titleBar instanceof ActivityStyleWithIcon) {
            ((ActivityStyleWithIcon) titleBar).setIcon(R.drawable.zoom_pin);
            titleBar.setTitle(getResources().getString(R.string.new_product_title_text));

        }

        // Created before reload so that onProductsLoaded always has a list to append to.
        productList = new ArrayList();

        // The order matters: data arrays first, then the panels built from them, then tab titles,
        // then listeners, and the first request last.
        loadCategoryData();
        loadDistrictData();
        loadSortData();
        initTabView();
        setupTabs();
        setupFilterListeners();
        reload();
    }

    @Override
    protected void onRefresh() {
        // Only shows the loading indicator; no request is issued here.
        showLoading();
    }

    @Override
    protected MyListView createListView() {
        // The layout view must be a NewProductListView, otherwise this cast throws.
        listView = (NewProductListView) findViewById(R.id.lv_new_product_list);
        return listView;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new SearchResultAdapter(this);
    }

    /**
     * 显示列表内容。
     */
    public void showContent() {
        // Flipper child 1 holds the product list.
        showFlipperChild(1);
    }

    /**
     * 显示空数据。
     */
    public void showEmpty() {
        // Flipper child 2 holds the empty-data view.
        showFlipperChild(2);
    }
}
