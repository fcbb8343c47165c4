/*
 * Lists member cards that can be added, filtered by merchant, by type (BIZ or MALL) and by order
 * (hot or new), each chosen from a drop-down popup under a three-cell button bar. onCreate builds
 * the bar and the two fixed popups, then requests the cards and the merchant list at once; both
 * replies arrive in onCmdExecuted, which tells them apart by result type. Picking a popup row
 * writes emporiumId, selectedType or selectedOrder and calls onRefresh, which resets the page and
 * reloads. Load-more reuses the same fields with the current page, and card rows accumulate in
 * cardData for the list view.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.priribex.R;
import com.priribex.adapter.AddMemberCardAdapter;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCards;
import com.priribex.cmd.CmdGetEmporium;
import com.priribex.animation.ActivityTransition;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.ReloadListener;
import com.priribex.util.ToastUtil;
import com.priribex.widget.AddMemberCardListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 添加会员卡
 */
public class AddCardActivity extends MyListActivity implements CmdCallback, ReloadListener {

    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, AddCardActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);//弹出右进左出效果
    }

    /**
     * Items of the most recent card reply only, not of all loaded pages.
     */
    private List cards;

    /**
     * Rows shown by the list, accumulated across pages; cleared when a pull-to-refresh reply
     * arrives and appended to otherwise.
     */
    private ArrayList cardData;

    /**
     * Screen width in pixels, read once in onCreate and used to split the filter bar into three
     * cells.
     */
    private int screenWidth;

    Button emporiumSpinnerButton;

    Button classSpinnerButton;

    Button moodsSpinnerButton;
    
    private RelativeLayout emporiumLayout;

    private RelativeLayout classLayout;

    private RelativeLayout moodsLayout;

    /**
     * Backing rows for the popups: the class and moods lists are built once in onCreate with two
     * fixed entries each, while the merchant list is rebuilt from each merchant reply.
     */
    private ArrayList classList;
    
    private ArrayList emporiumList;

    private ArrayList moodsList;

    private SimpleAdapter moodsAdapter;

    private SimpleAdapter emporiumAdapter;

    private SimpleAdapter classAdapter;

    /**
     * Each popup is created anew every time it opens, so these fields hold only the latest
     * instance, which the item listeners dismiss.
     */
    PopupWindow emporiumPopup;

    PopupWindow classPopup;

    PopupWindow moodsPopup;

    /**
     * Keys and values shared by the popup rows and the request: an orderType value goes into the
     * order parameter and a classType value into the type parameter.
     */
    private final String orderNameKey = "orderName";

    private final String orderTypeKey = "orderType";
    
    private final String newOrderValue = "new";

    private final String hotOrderValue = "hot";

    private final String classNameKey = "className";

    private final String classTypeKey = "classType";
    
    private final String bizType = "BIZ";

    private final String mallType = "MALL";

	/**
	 * Label of the extra first merchant row that stands for no merchant filter; it is loaded in
	 * onCreate before any merchant reply can use it.
	 */
	private String allEmporiumName;

    /**
     * Defaults match onReload: merchant type and hot order.
     */
    String selectedType = bizType;

    String selectedOrder = hotOrderValue;

    /**
     * Selected merchant id, sent as emId; null means all merchants, which is both the start value
     * and what the first popup row sets.
     */
    String emporiumId;

    boolean loading;

    /**
     * Sent unchanged as the num parameter of each card request.
     */
    private final String noLimit = "-1";

    /**
     * Popup height in dip, converted with ToastUtil.dipToPx each time a popup is built.
     */
    private final int popupHeight = 250;

    @Override
    public void onCmdFinishAll(List cmds) {
        loading = false;
    }

    @Override
    public void onCmdException(Exception e) {
        // A failure shows flipper child 2, the same child showCards uses for an empty list, and
        // ends any pull-to-refresh in progress so its indicator stops.
        showFlipperChild(2);
        MyListView listView = getMyListView();
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        hideLoading();
        finishLoading();
    }

    /**
     * 初始化商户数据适配器
     * @param datas
     */
    private void initEmporiumAdapter(ArrayList datas) {
    	// Row keys emId and emName bind to the row layout and its text view; the popup's item
    	// listener reads emId back from the clicked row.
    	emporiumAdapter = new SimpleAdapter(this,
                datas,
                R.layout.my_spinner_style_item,
                new String[] { "emId", "emName" },
                new int[] { R.id.linear_layout_id, R.id.text_content });
    }
    
    @Override
    public void onCmdExecuted(Object object) {
        if (object != null) {
            if (object instanceof CmdGetCards.Results) {
                CmdGetCards.Results r = (CmdGetCards.Results) object;
                // The total is set before showCards, which compares it with the loaded count; a
                // null total keeps the previous value, and a present one must be a decimal integer
                // string for parseInt.
                String totalCount = r.getTotalNum();
                if (totalCount != null) {
                    setTotalCount(Integer.parseInt(totalCount));
                }
                cards = r.getItems();
                showCards(cards);
            } else if (object instanceof CmdGetEmporium.Results) {
            	// Rebuilt on every merchant reply: a first row whose emId is null stands for all
            	// merchants, followed by one row per returned merchant in reply order, so a reply
            	// with 2 merchants gives 3 rows.
            	emporiumList=new ArrayList();
                List datas = ((CmdGetEmporium.Results) object).getItems();
                HashMap listData0 = new HashMap();
                listData0.put("emId", null);
                listData0.put("emName", allEmporiumName);// 增加 全部商家 
                emporiumList.add(listData0);
                for (int i = 0; i < datas.size(); i++) {
                    HashMap listData = new HashMap();
                    listData.put("emId", ((CmdGetEmporium.Items) datas.get(i)).getEmId());
                    listData.put("emName", ((CmdGetEmporium.Items) datas.get(i)).getEmName());
                    emporiumList.add(listData);
                }
                //根据emporiumList生产适配器
                initEmporiumAdapter(emporiumList);
            }
        }
    }

    /**
     * 显示会员卡
     *
     * @param list
     */
    protected void showCards(List list) {
        MyListView listView = getMyListView();
        // A pull-to-refresh reply replaces the rows: cardData is cleared and the refresh completed
        // before the new items are added; any other reply appends after the existing rows.
        boolean isRefresh = listView.isRefreshing();
        if (isRefresh) {
            cardData.clear();
            listView.onRefreshComplete();
        }
        int len = list.size();
        // Rows are added only while the list reports fewer loaded items than the total; once it
        // has reached the total, the items of this reply are not added.
        if (listView.getLoadedCount() < getTotalCount()) {
            for (int i = 0; i < len; i++) {
                CmdGetCards.Items item = (CmdGetCards.Items) list.get(i);
                WeakHashMap cardItem = new WeakHashMap();
                cardItem.put("cardid", item.getCardId());
                cardItem.put("cardName", item.getCardName());
                // The card's picture has the card's id; its description is the gift text. The
                // reply names no page for the card.
                cardItem.put("resid", item.getCardId());
                cardItem.put("giftTitle", item.getDesc());
                cardItem.put("url", null);
                cardData.add(cardItem);
            }
            listView.setData(cardData);
        }
        // Child 1 is shown when the adapter has rows and child 2 when it is empty.
        if (!listView.getAdapter().isEmpty()) showFlipperChild(1);
        else showFlipperChild(2);
        hideLoading();
        finishLoading();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.add_member_card);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.member_add_card_title);
    }

    private void loadCards() {
        // Each request carries the current filter fields; emId may be null for all merchants, and
        // curPage is the base class's current page number.
        List cmds = new ArrayList();
        HashMap paramMap = new HashMap();
        paramMap.put("type", selectedType);
        paramMap.put("emId", emporiumId);
        paramMap.put("num", noLimit);
        paramMap.put("order", selectedOrder);
        paramMap.put("curPage", String.valueOf(getCurrentPage()));
        CmdGetCards cmdGetRedemption = new CmdGetCards(paramMap, this);
        cmds.add(cmdGetRedemption);
        CmdExecutor cmdExecutor = new CmdExecutor(cmds, AddCardActivity.this, this);
        try {
            cmdExecutor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadEmporiums() {
        List cmds = new ArrayList();
        CmdGetEmporium cmdGetEmporium = new CmdGetEmporium(this);
        cmds.add(cmdGetEmporium);
        CmdExecutor cmdExecutor = new CmdExecutor(cmds, AddCardActivity.this, this);
        try {
            cmdExecutor.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the first load, pull-to-refresh and load-more; only the page number differs
     * between them.
     */
    protected void refresh() {
        startLoading();
        loadCards();
    }

    @Override
    protected AttentionAdapter createAdapter() {
        return new AddMemberCardAdapter(this);
    }

    @Override
    protected int getFlipperId() {
        return R.id.vf_listView;
    }

    @Override
    protected void onLoadMore() {
        refresh();
    }

    @Override
    protected void onRefresh() {
        // The page is reset first so the reload asks for the first page, while load-more skips the
        // reset and asks for the current page.
        resetPage();
        refresh();
    }

    @Override
    protected MyListView createListView() {
        // The list view is looked up in the layout rather than created, so it must exist in
        // add_member_card.
        return (AddMemberCardListView) this.findViewById(R.id.lv_add_member_card_list);
    }

    @Override
    public void onReload() {
        // Resets type and order but not emporiumId, and sets the type and order button labels to match.
        selectedType = bizType;
        selectedOrder = hotOrderValue;
        classSpinnerButton.setText(R.string.member_biz_text);
        moodsSpinnerButton.setText(R.string.coupon_filter_by_top);
        // Both cards and merchants are requested again, so the merchant popup is rebuilt from
        // fresh data.
        onRefresh();
        loadEmporiums();
    }

    private void showEmporiumPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.my_spinner_style_list, null);

        ListView listView = (ListView) contentView.findViewById(R.id.spinner_list_data);
        listView.setAdapter(emporiumAdapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            // 选中事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
                // The first row's null emId clears the merchant filter and restores the default
                // label; any other row shows that merchant's name.
                emporiumId = (String) map.get("emId");
                if (emporiumId == null) {
                    emporiumSpinnerButton.setText(R.string.coupon_filter_by_em);
                } else {
                    String emporiumName = (String) map.get("emName");
                    emporiumSpinnerButton.setText(emporiumName);
                }
                emporiumPopup.dismiss();// 收起popup
                onRefresh();
            }
        });
        int height = ToastUtil.dipToPx(this.getApplicationContext(), popupHeight);
        // The width follows the cell the popup drops from; popups open only from clicks, which
        // come after layout has given that cell a width.
        emporiumPopup = new PopupWindow(contentView, emporiumLayout.getWidth(), height);
        emporiumPopup.setFocusable(true);
        // Setting a background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        emporiumPopup.setBackgroundDrawable(new BitmapDrawable());
        emporiumPopup.setOutsideTouchable(true);
        emporiumPopup.update();
        emporiumPopup.showAsDropDown(emporiumLayout);
    }

    private void showClassPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.my_spinner_style_list, null);

        ListView listView = (ListView) contentView.findViewById(R.id.spinner_list_data);
        listView.setAdapter(classAdapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            // 选中事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
                // The label uses the resource text for BIZ and MALL, and falls back to the row's
                // class name for any other type.
                selectedType = (String) map.get(classTypeKey);
                if (selectedType.equals(bizType)) {
                    classSpinnerButton.setText(R.string.member_biz_text);
                } else if (selectedType.equals(mallType)) {
                    classSpinnerButton.setText(R.string.member_mall_text);
                } else {
                    classSpinnerButton.setText(map.get(classNameKey));
                }
                classPopup.dismiss();// 收起popup
                onRefresh();
            }
        });
        int height = ToastUtil.dipToPx(this.getApplicationContext(), popupHeight);
        classPopup = new PopupWindow(contentView, classLayout.getWidth(), height);
        classPopup.setFocusable(true);
        classPopup.setBackgroundDrawable(new BitmapDrawable());
        classPopup.setOutsideTouchable(true);
        classPopup.update();
        classPopup.showAsDropDown(classLayout);
    }

    private void showMoodsPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.my_spinner_style_list, null);

        ListView listView = (ListView) contentView.findViewById(R.id.spinner_list_data);
        listView.setAdapter(moodsAdapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
            // 选中事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                HashMap<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
                // The label uses the resource text for new and hot, and falls back to the row's
                // order name for any other value.
                selectedOrder = (String) map.get(orderTypeKey);
                if (selectedOrder.equals(newOrderValue)) {
                    moodsSpinnerButton.setText(R.string.coupon_filter_by_new);
                } else if (selectedOrder.equals(hotOrderValue)) {
                    moodsSpinnerButton.setText(R.string.coupon_filter_by_top);
                } else {
                    moodsSpinnerButton.setText(map.get(orderNameKey));
                }
                moodsPopup.dismiss();// 收起popup
                onRefresh();
            }
        });
        int height = ToastUtil.dipToPx(this.getApplicationContext(), popupHeight);
        moodsPopup = new PopupWindow(contentView, moodsLayout.getWidth(), height);
        moodsPopup.setFocusable(true);
        moodsPopup.setBackgroundDrawable(new BitmapDrawable());
        moodsPopup.setOutsideTouchable(true);
        moodsPopup.update();
        moodsPopup.showAsDropDown(moodsLayout);
    }

    private android.widget.LinearLayout.LayoutParams createItemLayoutParams() {
        // Each filter cell gets a third of the screen width and a fixed height of 80 pixels; on a
        // screen 1080 pixels wide each cell is 360 wide, and integer division drops any remainder.
        android.widget.LinearLayout.LayoutParams p = new android.widget.LinearLayout.LayoutParams(screenWidth / 3, 80);
        return p;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_emporium_layout:
            case R.id.button_spinner_emporium:
                // The merchant popup opens only after a merchant reply has filled emporiumList;
                // until then emporiumAdapter is unset and taps do nothing.
                if (emporiumList != null && emporiumList.size() > 0) {
                    showEmporiumPopup();
                }
                break;
            case R.id.button_class_layout:
            case R.id.button_spinner_class:
                showClassPopup();
                break;
            case R.id.button_moods_layout:
            case R.id.button_spinner_moods:
                showMoodsPopup();
                break;
        }
    }

    private void initMoodsAdapter() {
        moodsList = new ArrayList();
    	String orderByNew = getResources().getString(R.string.coupon_filter_by_new);
        String orderByTop = getResources().getString(R.string.coupon_filter_by_top);
        HashMap listData1 = new HashMap();
        // Hot is listed before new, matching the default order, and its orderType is what the
        // listener copies into selectedOrder.
        listData1.put(orderTypeKey, hotOrderValue);
        listData1.put(orderNameKey, orderByTop);
        moodsList.add(listData1);
        HashMap listData2 = new HashMap();
        listData2.put(orderTypeKey, newOrderValue);
        listData2.put(orderNameKey, orderByNew);
        moodsList.add(listData2);
        moodsAdapter = new SimpleAdapter(this,
                moodsList,
                R.layout.my_spinner_style_item,
                new String[] { orderTypeKey, orderNameKey },
                new int[] { R.id.linear_layout_id, R.id.text_content });
    }

    private void initClassAdapter() {
    	classList = new ArrayList();
    	String biz = getResources().getString(R.string.member_biz_text);
        String mall = getResources().getString(R.string.member_mall_text);
        HashMap listData1 = new HashMap();
        // BIZ is listed first, matching the default type, and its classType is what the listener
        // copies into selectedType.
        listData1.put(classTypeKey, bizType);
        listData1.put(classNameKey, biz);
        classList.add(listData1);
        HashMap listData2 = new HashMap();
        listData2.put(classTypeKey, mallType);
        listData2.put(classNameKey, mall);
        classList.add(listData2);
        classAdapter = new SimpleAdapter(this,
                classList,
                R.layout.my_spinner_style_item,
                new String[] { classTypeKey, classNameKey },
                new int[] { R.id.linear_layout_id, R.id.text_content });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cardData must exist before refresh, because showCards clears it and appends to it.
        cardData = new ArrayList();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
        // The filter bar is inflated into its container before its buttons and cells are looked
        // up.
        mInflater.inflate(R.layout.coupon_button_bar, (LinearLayout) findViewById(R.id.layout_coupon_button_bar), true);
        emporiumSpinnerButton = (Button) this.findViewById(R.id.button_spinner_emporium);
        classSpinnerButton = (Button) this.findViewById(R.id.button_spinner_class);
        moodsSpinnerButton = (Button) this.findViewById(R.id.button_spinner_moods);
        emporiumLayout = (RelativeLayout) findViewById(R.id.button_emporium_layout);
        classLayout = (RelativeLayout) findViewById(R.id.button_class_layout);
        moodsLayout = (RelativeLayout) findViewById(R.id.button_moods_layout);
        allEmporiumName = getResources().getString(R.string.member_priribex_card_all_em_string);
        emporiumSpinnerButton.setOnClickListener(this);
        classSpinnerButton.setOnClickListener(this);
        moodsSpinnerButton.setOnClickListener(this);
        emporiumLayout.setOnClickListener(this);
        classLayout.setOnClickListener(this);
        moodsLayout.setOnClickListener(this);
        emporiumLayout.setLayoutParams(createItemLayoutParams());
        classLayout.setLayoutParams(createItemLayoutParams());
        moodsLayout.setLayoutParams(createItemLayoutParams());

        initMoodsAdapter();

        initClassAdapter();

        loading = true;
        // Cards and merchants are requested together; each reply is told apart by its result type
        // in onCmdExecuted.
        refresh();
        loadEmporiums();

        ActivityRegistry.getInstance().register(this);
    }

}
