/*
 * Shows a mall's store list, filtered by tag and loaded page by page. On activity creation it sets
 * up the list and view flipper and sends a guide request. The filter items that come back become a
 * row of equal-width tag buttons, and the first tag (or no tag when there are none) triggers the
 * first store request. Each store request advances curPage first, so pages are asked for from 1
 * upward, 20 stores at a time. Store results append rows to itemMaps (or replace them on a
 * refresh), switch the flipper between list and no-data views and clear the loading flag; the
 * scroll and tag listeners drive later loads through the protected helpers.
 */
package com.priribex.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.ShopListAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdFilterItem;
import com.priribex.cmd.CmdFilterResults;
import com.priribex.cmd.CmdGetGroupBuy;
import com.priribex.cmd.CmdGetShopStore;
import com.priribex.util.ImageUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.ListScrollListener;
import com.priribex.widget.MarketChildMallShoppingListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

public class ShoppingFragment extends Fragment implements View.OnClickListener, CmdCallback {
       
    private MyListView listView;
    private ArrayList itemMaps;
    String tag;
    private String mallId;
    private String floorId;
    private ViewFlipper flipper;
    private ShopListAdapter adapter;
    private String cid;
    /**
     * curPage is the last page requested; totalPage is set from each store result's total and
     * compared with the list's own current page.
     */
    private int curPage;
    private int totalPage;
    /**
     * Set to false in onActivityCreated and clearLoading; nothing in this class sets it true.
     */
    boolean loading;
    private FragmentActivity activity;
    private String fragmentName;
    private View rootView;
    LinearLayout tagLayout;
    private TextView titleView;
    private int screenWidth;
    private ArrayList tagMaps;
    
    /**
     * Built once with this fragment and attached to the list in onActivityCreated.
     */
    ListScrollListener listener = new ShoppingListScrollListener(this);

    /**
     * Lays out one button per tag across the screen. Each cell is screenWidth / count wide, e.g.
     * 1080 px and 4 tags give 270 px each; integer division drops any remainder. With no tags no
     * buttons are built, and stores load with tag null.
     */
    private void buildTagButtons(ArrayList itemsForWidgets) {
        int tagWidgetCount = itemsForWidgets.size();
        if (tagWidgetCount > 0) {
            int tagLayoutHeight = getResources().getDimensionPixelSize(R.dimen.tourist_destination_area_bg_height);

            tagLayout = (LinearLayout) rootView.findViewById(R.id.relative_market_child_shopping_layout);

            LinearLayout.LayoutParams rlLayout = new LinearLayout.LayoutParams(screenWidth, tagLayoutHeight);
            tagLayout.setLayoutParams(rlLayout);
            tagLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The weight sum equals the tag count, one unit per tag.
            tagLayout.setWeightSum(tagWidgetCount);

            Button btnWidget;
            ImageView iv;
            FrameLayout frameLayout;
            for (int i = 0; i < tagWidgetCount; i++) {
                // A fresh cell is inflated per tag; its marker image is visible only for the
                // selected tag.
                frameLayout = (FrameLayout) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tourist_destination_top_button, null);

                btnWidget = (Button) frameLayout.findViewById(R.id.mall_travel_channel_id);
                iv = (ImageView) frameLayout.findViewById(R.id.tourist_iamge_select_id);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / tagWidgetCount, tagLayoutHeight);
                
                HashMap<String, String> buttonWidgetMap = (HashMap)itemsForWidgets.get(i);
                String tagId = buttonWidgetMap.get("tagId");
                String buttonTitle = buttonWidgetMap.get("tagName");
                
                // The button id is the tag's index, and the view tag carries the server's tag id.
                btnWidget.setId(i);
                iv.setId(i+1);
                btnWidget.setTag(tagId);
                btnWidget.setText(buttonTitle);
                btnWidget.setOnClickListener(new ShoppingTagClickListener(this));
                
                // The first tag starts selected and is not clickable; its stores are the first
                // ones loaded.
                if (i == 0) {
                    tag = tagId;
                    btnWidget.setClickable(false);
                    btnWidget.setSelected(true);
                    iv.setVisibility(View.VISIBLE);
                    loadStores();
                } else {
                    btnWidget.setClickable(true);
                    btnWidget.setSelected(false);
                    iv.setVisibility(View.GONE);
                }
                frameLayout.setLayoutParams(params);
                tagLayout.addView(frameLayout);
            }
        } else {
            loadStores();
        }
    }
    
    public static ShoppingFragment newInstance(int index) {

        ShoppingFragment f = new ShoppingFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }
    /**
     * Requests the next page with the current tag, since loadStores advances curPage first.
     */
    protected void reload() {
        loadStores();
    }
    
    protected void setCurPage(int page) {
        this.curPage = page;
    }

    /**
     * Starts over at page 1: resetPagination sets curPage to 0 and loadStores bumps it to 1 before
     * requesting.
     */
    protected void resetPaging() {
        resetPagination();
        loadStores();
    }
    
    protected void setTotalPage(int page) {
        this.totalPage = page;
    }

    protected void scrollToTop() {
        // Jumps to the first row below the header, puts the list in its update state and shows the
        // loading view.
        listView.setSelectionAfterHeaderView();
        /* listview update action run */
        listView.startUpdate();
        flipper.setDisplayedChild(0);// Loading
    }
    
    protected void refreshList() {
        // Passes the latest totalPage to the list.
        listView.setTotalPage(totalPage);
    }
    
    protected void nextPage() {
        curPage++;
    }

    protected void resetPagination() {
        // totalPage goes back to 1 and curPage to 0; the list's own page index and footer are
        // reset too.
        setTotalPage(1);
        setCurPage(0);
        getListView().resetPageIndex();
        getListView().resetFooter();
    }
    
    protected int getCurPage() {
        return curPage;
    }

    public int getShownIndex() {
        return getArguments().getInt("index", 0);
    }

    protected int getTotalPage() {
        return totalPage;
    }

    protected void clearLoading() {
        loading = false;
    }
    
    protected MyListView getListView() {
        return listView;
    }
    

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        activity = getActivity();
        rootView = getView();
        BitmapDrawable bd = ImageUtil.getBitmapDrawable(getResources());
        activity.getWindow().setBackgroundDrawable(bd);

        titleView= (TextView) rootView.findViewById(R.id.view_title);
        RelativeLayout leftLayout = (RelativeLayout)rootView.findViewById(R.id.layout_left);
        leftLayout.setOnClickListener(this);
        
        // Must exist before any store result, since updateDataList appends to it.
        itemMaps = new ArrayList();
        flipper = (ViewFlipper) rootView.findViewById(R.id.vf_market_child_mall_shopping_listView);
        listView = (MarketChildMallShoppingListView) rootView.findViewById(R.id.lv_market_child_mall_shopping_list);
            
        adapter = new ShopListAdapter(activity);
        // The adapter and scroll listener are attached only when the list view is found.
        if(listView !=null) {
            listView.resetState();
            listView.setDataAdapter(adapter);// set data
            listView.setScrollListener(listener);
        }
        
        loading = false;
        // totalPage stays 1 until a store result sets it.
        totalPage = 1;
        // The guide request supplies the tag list; the stores load once it has come.
        requestGuide();
        // buildTagButtons reads screenWidth when the guide result arrives.
        screenWidth = getScreenWidth();
        
       
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping, container,false);
    }

    public void showListViewData() {
        // Flipper children: 0 is loading, 1 the list, 2 the no-data view.
        flipper.setDisplayedChild(1);
    }

    public void showLoading() {
        flipper.setDisplayedChild(0);
    }
    public void showNoDataInfo() {
        flipper.setDisplayedChild(2);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Only the back area is handled: finish with a slide-to-the-right transition.
            case R.id.layout_left:
                activity.finish();
                activity.overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
            break;
        }
    }
    
    /**
     * Sends one store request with the mall id from preferences (empty string if unset), cid,
     * floorId, the current tag, 20 per page and the current page number.
     */
    private void requestStores() {
        String districtCinemaId = PreferenceUtil.getString(activity.getApplicationContext(), "mallId",
                "");
        List cmds = new ArrayList();
        HashMap params = new HashMap();
        params.put("id", districtCinemaId);
        params.put("cid", cid);
        params.put("floor_id", floorId);
        params.put("tag", tag);
        params.put("num", "20");
        params.put("curPage", String.valueOf(getCurPage()));
        cmds.add(new CmdGetShopStore(params, this));
        CmdExecutor exe = new CmdExecutor(cmds, activity, this);
        try {
            exe.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Asks for filter items of type GUIDE; they come back to onCmdExecuted as CmdFilterResults and
     * become the tag buttons.
     */
    private void requestGuide() {
        List cmds = new ArrayList();
        Map params = new HashMap();
        params.put("type", "GUIDE");
        cmds.add(new CmdGetGroupBuy(params, this));
        CmdExecutor exe = new CmdExecutor(cmds, activity, this);
        try {
            exe.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadStores() {
        // Advancing first means a curPage of 0 produces a request for page 1.
        nextPage();
        requestStores();
    }
    
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public void onCmdPreGet() {
    }

    @Override
    public void onCmdExecuted(Object obj) {
        // Null results are ignored.
        if (obj != null) {
            if (obj instanceof CmdFilterResults) {
                CmdFilterResults results = (CmdFilterResults) obj;
                ArrayList itemsForWidgets = (ArrayList) results.getItems();
                // Filter items are copied into maps keyed "tagId" and "tagName", the form
                // buildTagButtons reads.
                tagMaps = new ArrayList();
                for (int i = 0; i < itemsForWidgets.size(); i++) {
                    HashMap buttonMap = new HashMap();
                    CmdFilterItem cmdShopStore = (CmdFilterItem) itemsForWidgets
                            .get(i);
                    String id = cmdShopStore.getId();
                    String title = cmdShopStore.getName();
                    buttonMap.put("tagId", id);
                    buttonMap.put("tagName", title);
                    tagMaps.add(buttonMap);
                }
                buildTagButtons(tagMaps);
            } else if (obj instanceof CmdGetShopStore.Results) {
                CmdGetShopStore.Results result = (CmdGetShopStore.Results) obj;
                String num = result.getTotalNum();
                // A non-null total is parsed and stored as totalPage; when it is null totalPage
                // keeps its previous value.
                if (num != null) {
                    setTotalPage(Integer.parseInt(num));
                }
                List items = result.getItems();
                // Title and mall id are re-read from preferences on every store result;
                // HomeFragment writes "fragmentName" from its shop detail.
                fragmentName = PreferenceUtil.getString(activity, "fragmentName", null);
                if (fragmentName != null) {
                    adapter.setFragmentName(fragmentName);
                    titleView.setText(fragmentName);
                }
                mallId = PreferenceUtil.getString(activity, "mallId", null);
                if (mallId != null) {
                    adapter.setMallId(mallId);
                }
                updateDataList(items);
            }
        }
    }

    /**
     * On a refresh the old rows are dropped and the list state reset before appending. Items are
     * appended only while the list's current page is below totalPage; e.g. with totalPage 3 and
     * current page 3 the new items are discarded, yet the flipper view, page total and loading
     * flag are still updated.
     */
    public void updateDataList(List items) {
        MyListView list = getListView();
        if (list.isRefresh()) {
            itemMaps.clear();
            list.resetState();
        }
        int count = items.size();
        if (list.getCurrentPage() < getTotalPage()) {
            for (int i = 0; i < count; i++) {
                CmdGetShopStore.Items item = (CmdGetShopStore.Items) items
                        .get(i);
                WeakHashMap<String, String> itemMap = new WeakHashMap<String, String>();
                itemMap.put("shop_id", item.getShopId());
                itemMap.put("store_id", item.getStoreId());
                itemMap.put("floor_id", item.getFloorId());
                itemMap.put("storeName", item.getStoreName());
                itemMap.put("content", item.getContent());
                itemMap.put("resid", item.getResid());
                itemMap.put("phoneno", item.getPhoneno());
                itemMap.put("floor", item.getFloor());
                itemMap.put("cost", item.getCost());
                itemMap.put("tag", item.getTag());
                itemMap.put("contentFlag", item.getContentFlag());
                itemMaps.add(itemMap);
            }
            list.setData(itemMaps);
        }
        // Shows the list when the adapter holds any row, otherwise the no-data view.
        if (!list.getAdapter().isEmpty()) {
            showListViewData();
        } else {
            showNoDataInfo();
        }
        refreshList();
        // loading is cleared here, and in onCmdException when a request fails.
        clearLoading();
    }

    @Override
    public void onCmdException(Exception exp) {
        // On failure the same list-or-no-data choice is made from the rows already held, and the
        // loading flag is cleared.
        if (!getListView().getAdapter().isEmpty()) {
            showListViewData();
        } else {
            showNoDataInfo();
        }
        clearLoading();
    }

    @Override
    public void onCmdFinishAll(List transactions) {     
    }

    public void onCmdGettingFromServer(Integer id) {    
    }
}
