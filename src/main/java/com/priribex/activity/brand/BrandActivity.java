/*
 * Drives a two-page ViewPager screen. Page 0 lists locally stored brands grouped under letter
 * headings, and page 1 lists offers fetched from the server 20 at a time. On page 0, each tab
 * click runs one of four BrandDao queries, and buildLetterIndex turns the rows into the letters
 * list and brandsByLetter map read by the expandable adapter. Offers go from requestActivities
 * through CmdExecutor to onCmdExecuted, which records the server total and passes items to
 * showActivities; curPage and totalCount hold the shared paging state, and resetPaging clears them
 * before a fresh load. The category filter popup is built from local category tables in onCreate,
 * and the window overlay added there is removed in onDestroy.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.BrandExpandableAdapter;
import com.priribex.adapter.DefaultBizcardListAdapter;
import com.priribex.adapter.ViewPagerAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.activity.SearchActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdCategoryResult;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetActivitiesBizcard;
import com.priribex.cmd.CmdGetActivitiesBizcard;
import com.priribex.cmd.CmdGetActivitiesBizcard;
import com.priribex.cmd.CmdGetBrandCategories;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.TopBarConfig;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.priribex.manager.EventTracker;
import com.priribex.vo.CategoryItem;
import com.priribex.popu.FilterAware;
import com.priribex.popu.ViewManyFilter;
import com.priribex.storage.BrandDao;
import com.priribex.storage.BrandEntity;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.priribex.storage.CategoryDao;
import com.priribex.storage.SecondCategory;
import com.priribex.storage.SecondCategoryDao;
import com.priribex.widget.BrandChildBizcardListView;
import com.priribex.widget.BrandChildBrandListView;
import com.priribex.widget.LetterNavigationListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

public class BrandActivity extends MyActivity implements PopupWindow.OnDismissListener, CmdCallback {
    /**
     * Page number of the last offers request, 0 when none has been made yet; loadNextPage
     * increments it before requesting, so the first request asks for page 1.
     */
    private int curPage;
    /**
     * Offer total reported by the server; showActivities appends items only while the list's
     * loaded count is below it, and it starts at 1 so the first batch always passes.
     */
    private int totalCount;
    /**
     * Reset to false by clearLoadingFlag after each batch is shown and by initBizcardList.
     */
    boolean isLoading;
    private MyListView brandChildBizcardList;
    private ArrayList activityItems; // 优惠信息List
    private BaseListAdapter bizcardAdapter; // 优惠信息Adapter
    private TextView bizcardNoDataText;
    private AutoCompleteTextView searchInput;
    TextView categoryText; // 分类
    private ImageView categoryArrowImage; // 分类旁箭头
    private ArrayList secondCategories; // 二级分类信息List
    private int screenWidth;
    private int screenHeight;

    /**
     * Sent as the cid parameter of every offers request, together with keyword as the keyword
     * parameter.
     */
    String categoryId; // 分类ID
    String keyword; // 关键字
    private ViewFlipper bizcardFlipper;
    ImageView driverLineImage; // 分类区域与列表之间的直线
    RelativeLayout sortLayout; // 分类区域具体布局
    View topBarView;
    private ViewFlipper pageFlipper;

    /**
     * Created on the first toggle at full screen size and null until then, which
     * dismissFilterIfShowing checks for.
     */
    private PopupWindow filterPopup;
    private RelativeLayout regionLayout; // 分类筛选所占区域
    ViewManyFilter filterView;
    TopBarConfig titleBarConfig;

    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Pager pages in index order: the brand view is added first as index 0 and the offers view
     * second as index 1, the indices onClick and onCmdException switch on.
     */
    private List pageViews = new ArrayList();
    private LayoutInflater inflater;

    private View brandChildView; // 品牌二级页面
    private View bizcardView; // 优惠信息页面

    private RelativeLayout shoppingSortLayout; // 购物分类按钮
    private RelativeLayout foodSortLayout; // 餐饮分类按钮
    private RelativeLayout funSortLayout; // 休闲娱乐按钮
    private RelativeLayout allSortLayout; // 全部按钮
    private RelativeLayout searchButtonLayout; // 搜索按钮
    private ImageView shoppingSelectedImage; // 购物切换的小三角所在的ImageView
    private ImageView foodSelectedImage; // 餐饮切换的小三角所在的ImageView
    private ImageView funSelectedImage; // 休闲切换的小三角所在的ImageView
    private ImageView allSelectedImage; // 全部切换的小三角所在的ImageView
    private Button searchButton; // 搜索按钮
    // 品牌List
    BrandChildBrandListView brandListView;

    // 字母List
    List letters = new ArrayList();

    private LetterNavigationListView letterNavigationView;
    /**
     * Maps each heading in letters to its list of BrandEntity; buildLetterIndex rebuilds it in
     * place and the brand adapter reads it.
     */
    HashMap brandsByLetter = new HashMap(); // 处理后的品牌集合
    LetterClickListener clickListener; // 字母点击监听器
    /**
     * Added to the window by createOverlay and removed from it in onDestroy.
     */
    TextView overlayText; // 弹出的窗体
    Handler handler;
    BrandExpandableAdapter brandAdapter; // 品牌Adapter

    /**
     * Map keys written by loadSecondCategories and read back in loadCategoryFilterData.
     */
    private final String keyCategoryId = "secondCategoryId";
    private final String keyCategoryName = "secondCategoryName";
    /**
     * Index 0 always holds the default entry; stored first-level categories follow from index 1.
     */
    private ArrayList categoryNames = null; // 一级分类
    private LinkedList subCategoryList = null; // 二级分类
    /**
     * Key 0 holds only the default item with id "0"; key i+1 holds the second-level items of the
     * i-th stored category.
     */
    private SparseArray subCategoryGroups = null; // 二级分类合集

    private void resetBizcardList() {
        // Scrolls the offers list to its top, resets its footer and shows flipper child 0 before a
        // new category is loaded.
        brandChildBizcardList.setSelectionAfterHeaderView();
        brandChildBizcardList.resetFooter();
        bizcardFlipper.setDisplayedChild(0);
    }

    // 显示总数
    private void refreshListCount() {
        brandChildBizcardList.setTotalCount(totalCount);
    }

    // 创建浮窗
    private void createOverlay() {
        // The overlay is a separate translucent window, neither focusable nor touchable, so
        // touches pass through to the activity; it starts invisible. It must be removed in
        // onDestroy or the window manager keeps the view after the activity is gone.
        overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay_layout,
                null);
        overlayText.setVisibility(View.INVISIBLE);
        android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, layoutParams);
    }

    // 载入品牌
    private void setupBrandAdapter() {
        // A new adapter is built over the current letters and brandsByLetter, so this must run
        // after buildLetterIndex has filled them.
        brandAdapter = new BrandExpandableAdapter(this, brandListView, letters,
                brandsByLetter); // 自定义的适配器
        brandListView.setAdapter(brandAdapter);
        // Every group is expanded so all brands show at once; i runs from 1 to groupCount and
        // expands group i-1, covering indices 0 to groupCount-1.
        int groupCount = brandAdapter.getGroupCount();
        for (int i = 1; i <= groupCount; i++) {
            brandListView.expandGroup(i - 1);
        }
        // A new letter selection listener is attached each time the brand list is rebuilt.
        letterNavigationView.setListener(new LetterSelectListener(this));
    }

    // 加载下一页
    final void loadNextPage() {
        // The increment comes before the request, so after resetPaging the request carries curPage
        // 1, and each later call asks for the following page.
        incrementPage();
        requestActivities();
    }

    // 从服务器读取商户活动信息
    private void requestActivities() {
        // cid and keyword come from the fields, num fixes the page size at 20, and curPage is the
        // value just incremented by loadNextPage.
        HashMap map = new HashMap();
        map.put("cid", categoryId);
        map.put("num", "20");
        map.put("keyword", keyword);
        map.put("curPage", String.valueOf(getCurPage()));

        List cmds = new ArrayList();
        // The command is built with this activity, whose onCmdExecuted has the branch for
        // CmdGetActivitiesBizcard.Results; the executor's own callback below reacts only to
        // exceptions.
        cmds.add(new CmdGetActivitiesBizcard(map, this));

        // The offers request's failure shows on the offers list, whichever page is showing.
        CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, new CmdCallback() {
            public void onCmdExecuted(Object result) {
            }

            public void onCmdException(Exception e) {
                showError(e, bizcardNoDataText, bizcardFlipper);
            }

            public void onCmdFinishAll(List results) {
            }
        });
        // A JSONException from execute is only printed, and the offers flipper is left as it is.
        try {
            cmdExecutor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 设置当前页数
    private void setCurPage(int page) {
        curPage = page;
    }

    public static void startBrandActivity(Activity activity) {
        // The same slide animations are registered with ActivityTransition and also applied
        // directly through overridePendingTransition right after startActivity.
        Intent intent = new Intent(activity, BrandActivity.class);
        ActivityTransition.setTransition(R.anim.in_from_right,
                R.anim.out_to_left);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    // 选中一级分类
    void selectCategory(View view, String cateId) {
        // The label shows the cateId argument as given. The popup then closes, paging resets to
        // page 0 with total 1, the list returns to its top and page 1 is requested.
        categoryText.setText(cateId);
        dismissFilterIfShowing();
        resetPaging();
        resetBizcardList();
        loadNextPage();
    }

    // 显示错误信息
    private void showError(Exception e, TextView textView, ViewFlipper vf) {
        // Flipper child 2 is the message view. Only NetworkException makes the text clickable with
        // a retry listener; an exception matching no branch switches the child but leaves the text
        // unchanged.
        vf.setDisplayedChild(2);
        if (e instanceof NetworkException) {
            textView.setText(getResources().getString(R.string.net_work_error));
            textView.setClickable(true);
            textView.setOnClickListener(new RetryClickListener(this));
        } else if (e instanceof NoNetworkException) {
            textView.setText(getResources().getString(R.string.no_net_work_error));
        } else if (e instanceof ServiceException) {
            textView.setText(getResources().getString(R.string.service_error));
        }
    }

    // 品牌处理
    private void buildLetterIndex(List dataBrands) {
        // Both containers are cleared first, so an empty input list rebuilds the adapter with no
        // groups at all.
        letters.clear();
        brandsByLetter.clear();

        int resultSize = dataBrands.size();
        if (resultSize > 0) {
            for (int idx = 0; idx < resultSize; idx++) {
                BrandEntity data = (BrandEntity) dataBrands.get(idx);
                String lable = data.getLabel();

                // The first brand with a given label creates that label's group, and later brands
                // with the same label are appended to it in input order.
                if (!letters.contains(lable)) {
                    ArrayList newGroup = new ArrayList();
                    letters.add(lable);
                    brandsByLetter.put(lable, newGroup);
                }

                ((List) brandsByLetter.get(lable)).add(data);
            }

            // Natural string order puts symbols and digits before letters and upper case before
            // lower case.
            Collections.sort(letters);

            // If the first sorted entry is not "a" or "A", that single entry moves to the end.
            // Example: labels #, B, A sort to #, A, B, and # then goes last, giving A, B, #. With
            // labels #, 1, A only # moves, giving 1, A, #.
            String firstLetter = (String) letters.get(0);
            if (!"a".equalsIgnoreCase(firstLetter)) {
                letters.remove(0);
                letters.add(firstLetter);
            }

            // 提取热门品牌
            ArrayList trends = new ArrayList();
            BrandEntity temp;
            String tagTemp;
            // A brand counts as trending when its tag has any non-whitespace text; trending brands
            // also stay in their letter group.
            for (int idx = 0; idx < resultSize; idx++) {
                temp = (BrandEntity) dataBrands.get(idx);
                tagTemp = temp.getTag();

                if (tagTemp != null && (0 < tagTemp.trim().length())) {
                    trends.add(temp);
                }
            }
            String trendTag = getString(R.string.brand_trends);
            // The trending group goes in front of every letter at index 0, and it is added even
            // when it holds no brands.
            letters.add(0, trendTag);
            brandsByLetter.put(trendTag, trends);
        }

        setupBrandAdapter();
    }

    // 二级分类
    private ArrayList loadSecondCategories(String catId) {
        // Each call replaces the secondCategories field and returns that same list, or null when a
        // non-"0" category has no stored second-level rows.
        secondCategories = new ArrayList();
        SecondCategoryDao dao = new SecondCategoryDao(getApplicationContext());
        List dataSecondCategories = dao.getByCategoryId(catId);
        dao.close();
        // 不限
        if (catId.equals("0")) {
            HashMap map = new HashMap();
            map.put(keyCategoryId, "0");
            map.put(keyCategoryName, getResources().getString(R.string.category_sort_top_text));
            secondCategories.add(map);
            return secondCategories;
        }

        int size = dataSecondCategories.size();
        if (size > 0) {
            String secondCategoryId;
            String secondCategoryName;
            SecondCategory secondCategory;
            for (int i = 0; i < size; i++) {
                secondCategory = (SecondCategory) dataSecondCategories.get(i);
                secondCategoryId = secondCategory.getId();
                secondCategoryName = secondCategory.getName();

                HashMap map = new HashMap();
                map.put(keyCategoryId, secondCategoryId);
                map.put(keyCategoryName, secondCategoryName);
                secondCategories.add(map);
            }
            return secondCategories;
        } else {
            // null rather than an empty list, so callers must check; loadCategoryFilterData then
            // stores an empty group for this category.
            return null;
        }
    }

    // 设置优惠信息总数
    private void setTotalCount(int TotalCount) {
        totalCount = TotalCount;
    }

    // 显示优惠信息
    private void showActivities(List result) {
        // When a pull-to-refresh is in progress, the batch replaces the old items instead of being
        // appended to them.
        if (brandChildBizcardList.isRefreshing()) {
            activityItems.clear();
            brandChildBizcardList.clearItems();
        }

        CmdGetActivitiesBizcard.Items biz;
        Map bizMap;
        int bizSize = result.size();
        // Items are added only while fewer than the server total are loaded. Example: total 45
        // with 40 loaded appends the next batch, and with 45 loaded the batch is dropped. setItems
        // then receives the whole accumulated list.
        if (brandChildBizcardList.getLoadedCount() < getTotalCount()) {
            String id;
            String type;
            String bizId;
            String bizName;
            String storeId;
            String storeName;
            String title;
            String date;
            String resid;
            String pubDate;
            String browseNum;
            String couponNum;
            String imgHit;
            String imgWid;

            for (int i = 0; i < bizSize; i++) {
                biz = (CmdGetActivitiesBizcard.Items) result.get(i);

                id = biz.getId();
                type = biz.getType();
                bizId = biz.getBizId();
                bizName = biz.getBizName();
                storeId = biz.getStoreId();
                storeName = biz.getStoreName();
                title = biz.getTitle();
                date = biz.getDate();
                resid = biz.getResid();
                pubDate = biz.getPubDate();
                browseNum = biz.getBrowseNum();
                couponNum = biz.getCouponNum();
                imgHit = biz.getImgHit();
                imgWid = biz.getImgWid();

                bizMap = new WeakHashMap();
                bizMap.put("id", id);
                bizMap.put("type", type);
                bizMap.put("bizId", bizId);
                bizMap.put("bizName", bizName);
                bizMap.put("storeId", storeId);
                bizMap.put("storeName", storeName);
                bizMap.put("title", title);
                bizMap.put("date", date);
                bizMap.put("resid", resid);
                bizMap.put("pubDate", pubDate);
                bizMap.put("browseNum", browseNum);
                bizMap.put("couponNum", couponNum);
                bizMap.put("imgHit", imgHit);
                bizMap.put("imgWid", imgWid);

                activityItems.add(bizMap);
            }
            brandChildBizcardList.setItems(activityItems);
        }

        // A non-empty adapter switches the flipper to child 1; an empty one shows the no-data text
        // on child 2.
        if (!brandChildBizcardList.getAdapter().isEmpty()) {
            showFlipperLoading(bizcardFlipper);
        } else {
            showNoData(bizcardFlipper, bizcardNoDataText);
        }

        // The count and the loading flag are updated whether or not the batch was appended.
        refreshListCount();
        clearLoadingFlag();
    }

    // 保存分类信息到本地
    private void saveCategoryData(final List cateData) {
        // A non-null category list is handed to a new SaveCategoriesThread, away from the UI
        // thread; a null list switches the brand page flipper to its empty child.
        if (cateData != null) {
            new SaveCategoriesThread(this, cateData).start();
        } else {
            showEmptyPage();
        }
    }

    // 读取购物品牌
    final void loadShoppingBrands() {
        // Each of the four brand loaders follows this pattern: open a BrandDao, close it right
        // after the query, then rebuild the letter index from the returned rows.
        BrandDao dao = new BrandDao(getApplicationContext());
        List data = dao.getShoppingBrands();
        dao.close();

        buildLetterIndex(data);
    }

    // 读取美食品牌
    private void loadFoodBrands() {
        BrandDao dao = new BrandDao(getApplicationContext());
        List data = dao.getFoodBrands();
        dao.close();

        buildLetterIndex(data);
    }

    // 读取休闲娱乐品牌
    private void loadFunBrands() {
        BrandDao dao = new BrandDao(getApplicationContext());
        List data = dao.getFunBrands();
        dao.close();

        buildLetterIndex(data);
    }

    // 读取全部品牌
    private void loadAllBrands() {
        BrandDao dao = new BrandDao(getApplicationContext());
        List data = dao.getAllBrands();
        dao.close();

        buildLetterIndex(data);
    }

    // 分类弹窗
    private void toggleFilterPopup() {

        if (filterPopup == null) {
            // The popup is made once, sized to the screen metrics read in onCreate. It is not
            // focusable, so key input stays with the activity, and setOutsideTouchable lets it
            // receive touches outside its bounds.
            filterPopup = new PopupWindow(filterView, screenWidth, screenHeight);
            filterPopup.setAnimationStyle(R.style.PopupWindowAnimation);
            filterPopup.setFocusable(false);
            filterPopup.setOutsideTouchable(true);
        }

        // Opening shows the category arrow and the panel; closing hides the arrow, dismisses the
        // popup and runs the filter view's hide hook.
        if (!filterPopup.isShowing()) {
            if (categoryArrowImage != null) {
                categoryArrowImage.setVisibility(View.VISIBLE);
            }
            showFilterPanel();
        } else {
            if (categoryArrowImage != null) {
                categoryArrowImage.setVisibility(View.INVISIBLE);
            }

            filterPopup.dismiss();
            resetFilterPanel();
        }
    }

    private void resetFilterPanel() {
        // The onHide hook here and the onShow hook in showFilterPanel run only when the filter
        // view implements FilterAware.
        if (filterView instanceof FilterAware) {
            filterView.onHide();
        }
    }

    private void showFilterPanel() {
        if (filterView instanceof FilterAware) {
            filterView.onShow();
        }

        // The content view is set again only if something else has replaced the filter view.
        if (filterPopup.getContentView() != filterView) {
            filterPopup.setContentView(filterView);
        }

        // The panel drops down from the top bar view with no offset.
        View anchorView = findViewById(R.id.brand_top_id);
        filterPopup.showAsDropDown(anchorView, 0, 0);
    }

    private void setFilterListener() {
        filterView.setOnCategorySelectListener(new CategorySelectListener(this));
    }

    // 获取分类数据
    private void loadCategoryFilterData() {
        // Each existing container is cleared and reused; a new one is created only when the field
        // is still null.
        if (categoryNames != null) {
            categoryNames.clear();
        } else {
            categoryNames = new ArrayList();
        }
        if (subCategoryList != null) {
            subCategoryList.clear();
        } else {
            subCategoryList = new LinkedList();
        }
        if (subCategoryGroups != null) {
            subCategoryGroups.clear();
        } else {
            subCategoryGroups = new SparseArray();
        }

        CategoryDao dao = new CategoryDao(getApplicationContext());
        List cateData = dao.getCategories();
        // 首项为不限
        String defaultValue = getResources().getString(R.string.coupon_sort_category_id);
        // The default entry with id "0" takes index 0 of categoryNames and key 0 of
        // subCategoryGroups, so stored categories start at 1.
        categoryNames.add(defaultValue);
        LinkedList defaultList = new LinkedList();
        CategoryItem categoryItem0 = new CategoryItem();
        categoryItem0.setId("0");
        categoryItem0.setName(defaultValue);
        defaultList.add(categoryItem0);
        subCategoryGroups.put(0, defaultList);

        int cateSize = cateData.size();
        if (cateSize > 0) {
            String categoryId = null;
            String categoryName = null;
            CategoryRecord category = null;
            // Example: stored categories Food then Fun give names default, Food, Fun and groups 0
            // for the default item, 1 for Food's second-level items and 2 for Fun's.
            for (int i = 0; i < cateSize; i++) {
                category = (CategoryRecord) cateData.get(i);
                categoryId = category.getId();
                categoryName = category.getName();
                categoryNames.add(categoryName);

                LinkedList linkedList = new LinkedList();
                secondCategories = loadSecondCategories(categoryId);
                HashMap secondMap;
                CategoryItem categoryItem;
                String secondCategoryId;
                String secondCategoryName;
                // When loadSecondCategories returns null, the group is still stored as an empty
                // list, so every key from 0 to cateSize has a group.
                if (secondCategories != null) {
                    for (int j = 0; j < secondCategories.size(); j++) {
                        secondMap = (HashMap) secondCategories.get(j);
                        categoryItem = new CategoryItem();
                        secondCategoryId = (String) secondMap.get(keyCategoryId);
                        secondCategoryName = (String) secondMap.get(keyCategoryName);
                        categoryItem.setId(secondCategoryId);
                        categoryItem.setName(secondCategoryName);
                        linkedList.add(categoryItem);
                    }
                }
                subCategoryGroups.put(i + 1, linkedList);
            }
        }
    }

    // 显示列表页面
    private void showListPage() {
        // Child indices of the brand page flipper: 0 here, 1 in showBizcardPage and 2 in
        // showEmptyPage.
        pageFlipper.setDisplayedChild(0);
    }

    // 显示活动页面
    final void showBizcardPage() {
        pageFlipper.setDisplayedChild(1);
    }

    // 显示空白页面
    private void showEmptyPage() {
        pageFlipper.setDisplayedChild(2);
    }

    // 从服务器获取分类信息
    private void requestCategories() {
        List list = new ArrayList();
        list.add(new CmdGetBrandCategories(this));

        // Here the executor's callback is this activity, so failures reach onCmdException, which
        // shows them only while page 1 is visible.
        CmdExecutor cmdExecutor = new CmdExecutor(list, this, this);
        try {
            cmdExecutor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 初始化优惠信息List
    private void initBizcardList() {
        // bizcardView must already be inflated, because all three views are looked up inside it.
        brandChildBizcardList = (BrandChildBizcardListView) bizcardView
                .findViewById(R.id.lv_brand_child_bizcard_list);

        bizcardFlipper = (ViewFlipper) bizcardView.findViewById(R.id.bizcard_vf_listView);
        bizcardNoDataText = (TextView) bizcardView.findViewById(R.id.bizcard_text_no_data);

        BizcardScrollListener dataSetListener = new BizcardScrollListener(this);
        // The adapter comes from the overridable factory only while the field is null, and it is
        // kept across later calls.
        if (bizcardAdapter == null) {
            bizcardAdapter = createBizcardAdapter();
        }

        if (brandChildBizcardList != null) {
            brandChildBizcardList.clearItems();
            brandChildBizcardList.setItemAdapter(bizcardAdapter);
            brandChildBizcardList.setScrollListener(dataSetListener);
        }

        isLoading = false;
        // A total of 1 lets the first batch through the loaded-count check in showActivities.
        totalCount = 1;
    }

    private void incrementPage() {
        curPage++;
    }

    // 重新加载数据
    final void reloadActivities() {
        // Requests the page after the current one without resetting the counters; refreshFromStart
        // resets them first.
        loadNextPage();
    }

    // 获取当前页面
    private int getCurPage() {
        return curPage;
    }

    // 从第一页开始加载
    final void refreshFromStart() {
        resetPaging();
        loadNextPage();
    }

    // 重置页面
    private void resetPaging() {
        // Page 0 and total 1 make the next loadNextPage request page 1 and let its items pass the
        // count check.
        setTotalCount(1);
        setCurPage(0);
    }

    private int getTotalCount() {
        return totalCount;
    }

    // 更新状态
    private void clearLoadingFlag() {
        isLoading = false;
    }

    public void showFlipperContent(ViewFlipper vf) {
        // These helpers work on any flipper laid out like bizcardFlipper: showFlipperContent picks
        // child 0, showFlipperLoading child 1, and showNoData and showError child 2 with a
        // message.
        vf.setDisplayedChild(0);
    }

    public void showNoData(ViewFlipper vf, TextView textView) {
        textView.setText(getResources().getString(R.string.sys_no_data));
        vf.setDisplayedChild(2);
    }

    public void showFlipperLoading(ViewFlipper vf) {
        vf.setDisplayedChild(1);
    }

    public boolean dismissFilterIfShowing() {
        // Returns true only when it actually closed the popup, after running the hide hook and
        // hiding the arrow; a popup never created or already closed gives false.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            resetFilterPanel();
            if (categoryArrowImage != null) {
                categoryArrowImage.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return false;
    }

    protected BaseListAdapter createBizcardAdapter() {
        // Protected, so a subclass can return a different adapter for the offers list;
        // initBizcardList calls it only while bizcardAdapter is null.
        return new DefaultBizcardListAdapter(this);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        // The config is kept in titleBarConfig as well as returned to the base class.
        titleBarConfig = new TopBarConfig();
        return titleBarConfig;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.brand_layout);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action. Each of the
        // four tab cases shows only its own selection marker before reloading the brand index, and
        // the all-brands tab sends no tracking event.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.shopping_sort_id: // 购物
                EventTracker.onEvent("brand-shop", this);
                shoppingSelectedImage.setVisibility(View.VISIBLE);
                foodSelectedImage.setVisibility(View.GONE);
                funSelectedImage.setVisibility(View.GONE);
                allSelectedImage.setVisibility(View.GONE);
                loadShoppingBrands();
                break;
            case R.id.food_sort_id: // 餐饮
                EventTracker.onEvent("brand-food", this);
                shoppingSelectedImage.setVisibility(View.GONE);
                foodSelectedImage.setVisibility(View.VISIBLE);
                funSelectedImage.setVisibility(View.GONE);
                allSelectedImage.setVisibility(View.GONE);
                loadFoodBrands();
                break;
            case R.id.fun_sort_id: // 休闲娱乐
                EventTracker.onEvent("brand-entertainment", this);
                shoppingSelectedImage.setVisibility(View.GONE);
                foodSelectedImage.setVisibility(View.GONE);
                funSelectedImage.setVisibility(View.VISIBLE);
                allSelectedImage.setVisibility(View.GONE);
                loadFunBrands();
                break;
            case R.id.all_sort_id: // 全部
                shoppingSelectedImage.setVisibility(View.GONE);
                foodSelectedImage.setVisibility(View.GONE);
                funSelectedImage.setVisibility(View.GONE);
                allSelectedImage.setVisibility(View.VISIBLE);
                loadAllBrands();
                break;
            case R.id.search_button_id: // 搜索
            case R.id.search_button_layout: // 搜索
                // The search type is passed to SearchActivity in the bundle.
                Bundle bundle = new Bundle();
                bundle.putString("searchType", "BrandBizCard");
                SearchActivity.start(this, bundle);
                break;
            case R.id.button_left: // 品牌切换按钮
                // Switching to page 0 hides the top bar, divider and sort area, and switching to
                // page 1 shows them again.
                viewPager.setCurrentItem(0);
                driverLineImage.setVisibility(View.GONE);
                sortLayout.setVisibility(View.GONE);
                topBarView.setVisibility(View.GONE);
                break;
            case R.id.button_right: // 优惠信息切换按钮
                viewPager.setCurrentItem(1);
                topBarView.setVisibility(View.VISIBLE);
                driverLineImage.setVisibility(View.VISIBLE); // 显示之间的直线
                sortLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.category_text_id: // 分类标签
                toggleFilterPopup();
                break;
        }
    }

    @Override
    public void onCmdException(Exception e) {
        // Category errors are shown only while the offers page (page 1) is visible. On the brand
        // page (page 0), they leave the UI as it is. The offers request has its own callback.
        switch (viewPager.getCurrentItem()) {
            case 0:
                break;
            case 1:
                showError(e, bizcardNoDataText, bizcardFlipper);
                break;
        }
    }

    @Override
    public void onCmdExecuted(Object obj) {
        // A null result is ignored.
        if (obj == null)
            return;

        if (obj instanceof CmdGetActivitiesBizcard.Results) {
            CmdGetActivitiesBizcard.Results results = (CmdGetActivitiesBizcard.Results) obj;
            List items = results.getItems();
            // The total is set before showActivities because that method compares the loaded count
            // against it. parseInt throws NumberFormatException if totalNum is not an integer
            // string, and the items are then not shown.
            setTotalCount(Integer.parseInt(results.getTotalNum()));
            showActivities(items);
        } else if (obj instanceof CmdCategoryResult) {
            saveCategoryData(((CmdCategoryResult) obj).getCategories());
        }
    }

    @Override
    public void onCmdFinishAll(List cmdContainerList) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // titleBar comes from the base class; the side texts and title are set only when it is a
        // TopBarConfig, as createActivityConfig returns.
        if (titleBar instanceof TopBarConfig) {
            TopBarConfig topBarConfig = (TopBarConfig) titleBar;
            topBarConfig.setLeftText(getResources().getString(R.string.brand_top_left_text));
            topBarConfig.setRightText(getResources().getString(R.string.brand_top_right_text));
            setTitleText(getResources().getString(R.string.brand_child_brand_title));
        }

        viewPager = (ViewPager) findViewById(R.id.vPager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        inflater = LayoutInflater.from(this);

        // 获取屏幕高和宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Both values are used later as the filter popup's size.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        searchInput = (AutoCompleteTextView) findViewById(R.id.view_input_search);
        searchInput.setOnClickListener(new SearchInputClickListener(this));

        // 分类下面的小三角
        categoryArrowImage = (ImageView) findViewById(R.id.bottom_tin_selected_id);

        categoryText = (TextView) findViewById(R.id.category_text_id);
        // 默认分类名
        categoryText.setText(getResources().getString(R.string.category_sort_top_text));
        // Clicks on the label reach onClick's category case, which toggles the filter popup.
        categoryText.setOnClickListener(this);

        // Must exist before any offers batch arrives, since showActivities adds to it.
        activityItems = new ArrayList();
        brandChildView = inflater.inflate(R.layout.brand_child_brand_layout, null);

        shoppingSortLayout = (RelativeLayout) brandChildView.findViewById(R.id.shopping_sort_id);
        foodSortLayout = (RelativeLayout) brandChildView.findViewById(R.id.food_sort_id);
        funSortLayout = (RelativeLayout) brandChildView.findViewById(R.id.fun_sort_id);
        allSortLayout = (RelativeLayout) brandChildView.findViewById(R.id.all_sort_id);
        searchButtonLayout = (RelativeLayout) brandChildView
                .findViewById(R.id.search_button_layout);
        searchButton = (Button) brandChildView.findViewById(R.id.search_button_id);

        topBarView = findViewById(R.id.brand_top_id);
        shoppingSelectedImage = (ImageView) brandChildView
                .findViewById(R.id.shopping_tin_selected_id);
        foodSelectedImage = (ImageView) brandChildView.findViewById(R.id.food_tin_selected_id);
        funSelectedImage = (ImageView) brandChildView.findViewById(R.id.fin_tin_selected_id);
        allSelectedImage = (ImageView) brandChildView.findViewById(R.id.all_tin_selected_id);

        // The search button, the four tabs and the search layout all send their clicks to onClick.
        searchButton.setOnClickListener(this);

        shoppingSortLayout.setOnClickListener(this);
        foodSortLayout.setOnClickListener(this);
        funSortLayout.setOnClickListener(this);
        allSortLayout.setOnClickListener(this);
        searchButtonLayout.setOnClickListener(this);

        shoppingSortLayout.setBackgroundResource(R.drawable.button_top_selector);
        foodSortLayout.setBackgroundResource(R.drawable.button_top_selector);
        funSortLayout.setBackgroundResource(R.drawable.button_top_selector);
        allSortLayout.setBackgroundResource(R.drawable.button_top_selector);
        searchButtonLayout.setBackgroundResource(R.drawable.button_top_selector);

        // 初始化按钮值
        shoppingSelectedImage.setVisibility(View.VISIBLE);
        // Only the shopping marker starts visible, matching the brand-shop event sent below.
        foodSelectedImage.setVisibility(View.GONE);
        funSelectedImage.setVisibility(View.GONE);
        allSelectedImage.setVisibility(View.GONE);

        pageFlipper = (ViewFlipper) brandChildView.findViewById(R.id.view_flipper);
        brandListView = (BrandChildBrandListView) brandChildView
                .findViewById(R.id.home_expandableListView);
        LinearLayout groupHeader = (LinearLayout) getLayoutInflater().inflate(R.layout.group_header,
                brandListView, false);
        brandListView.setGroupHeader(groupHeader);

        letterNavigationView = (LetterNavigationListView) brandChildView
                .findViewById(R.id.letter_navigation_list_view_id);
        clickListener = new LetterClickListener(this);

        // Created on the UI thread in onCreate, so anything posted to it runs on that thread.
        handler = new Handler();
        // Both network requests start here, and the offers request goes out with the page counter
        // at 1.
        requestCategories();
        loadNextPage();
        createOverlay();

        // The brand view becomes pager index 0.
        pageViews.add(brandChildView);

        // 初始化
        driverLineImage = (ImageView) findViewById(R.id.dirver_line_id);
        sortLayout = (RelativeLayout) findViewById(R.id.layout_sort_id);

        bizcardView = inflater.inflate(R.layout.brand_child_bizcard_layout, null);
        // The offers view is inflated and wired, then added as pager index 1.
        initBizcardList();
        pageViews.add(bizcardView);

        pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // The screen starts on the brand page with the top bar hidden, the same state as onClick's
        // button_left case.
        viewPager.setCurrentItem(0);

        topBarView.setVisibility(View.GONE);

        showListPage();

        // Records the shopping tab as viewed, since it is the tab marked at start.
        EventTracker.onEvent("brand-shop", this);

        // Must run before ViewManyFilter is built, because it fills the three containers passed to
        // its constructor.
        loadCategoryFilterData();
        filterView = new ViewManyFilter(this, categoryNames, subCategoryList, subCategoryGroups);

        // 初始化地区分类点击空白区域
        regionLayout = (RelativeLayout) filterView.findViewById(R.id.layout_view_region_id);
        // Taps on the area around the filter lists go to RegionClickListener.
        regionLayout.setBackgroundColor(getResources().getColor(R.color.popu_bottom_color));
        regionLayout.setOnClickListener(new RegionClickListener(this));

        // The category listener can only be attached once filterView exists.
        setFilterListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the overlay window added in createOverlay and detaches the scroll listener from
        // the offers list.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(overlayText);
        if (brandChildBizcardList != null) {
            brandChildBizcardList.setScrollListener(null);
        }
    }

    @Override
    public void onDismiss() {
        // A dismissal that reaches this listener shows the panel again, then clears the listener
        // so the next dismissal leaves the popup closed.
        showFilterPanel();
        filterPopup.setOnDismissListener(null);
    }
}
