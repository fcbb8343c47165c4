/*
 * Builds an expandable area picker from a list of CmdGetProvinceCity.Items passed in the launching
 * intent. initViews shows the loading state, reads the "listArea" extra and hands it to showAreas,
 * which shows the empty text for a null list and otherwise calls addProvinceRows. For each
 * province, addProvinceRows adds a header row and then a hidden vertical block of city rows built
 * by createCityList and createCityItem, so areaListLayout holds the children in pairs. Clicks go
 * to ProvinceClickListener and CityClickListener, which receive the views they need when they are
 * constructed.
 */
package com.priribex.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.priribex.data.AreaRepository;
import com.priribex.cmd.CmdGetProvinceCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区界面
 */
public class ChooseResidenceActivity extends MyActivity {

    /**
     * 加载图片
     */
    private ImageView loadingImage;
    /**
     * 加载数显示文字
     */
    private TextView loadingText;
    /**
     * 地区列表
     */
    private LinearLayout areaListLayout;

    /**
     * 加载图片 动画
     */
    AnimationDrawable loadingAnimation;
    /**
     * 分割线图片
     */
    private ImageView dividerImage;
    /**
     * 默认代码
     */
    private final String defaultAreaCode = "9999" + "3";

    /**
     * Built with this activity and attached to the loading image's ViewTreeObserver in initViews,
     * so it is called before that image draws.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener = new PreDrawListener(ChooseResidenceActivity.this);

    /**
     * 根据城市代码，城市名称创建城市布局
     * 
     * @param cityId
     *            城市代码
     * @param cityName
     *            城市名称
     * @param i
     *            城市序号
     * @param j
     *            省序号
     * @param areaSize
     *            省内城市总数
     * @param size
     *            地区列表的省总数
     * @return
     */
    private View createCityItem(final String cityId, final String cityName, final int i,
            final int j, final int areaSize, final int size) {
        // 加载 列表视图 list_city_item_layout
        LayoutInflater inflater = LayoutInflater.from(ChooseResidenceActivity.this);
        // Inflated with a null parent, so the layout_ attributes of the item XML's root are not
        // resolved against a container; the caller adds the row to its own LinearLayout.
        View view = inflater.inflate(R.layout.list_city_item, null);
        // 获取标题文本控件
        TextView cityText = (TextView) view.findViewById(R.id.tv_title_name);
        // 获取省城分割图片
        ImageView cityDivideImage = (ImageView) view.findViewById(R.id.diver_image);
        // 设置城市名称
        cityText.setText(cityName);
        // 设置标题的Tag
        cityText.setTag(cityName);
        // 设置城市视图Id为城市Id
        view.setId(Integer.valueOf(cityId));
        // 设置背景
        applyItemBackground(i, j, areaSize, size, view, cityDivideImage);
        // 注册监听
        view.setOnClickListener(new CityClickListener(ChooseResidenceActivity.this, cityText));

        // The row's id is the city id parsed with Integer.valueOf, so cityId must be a decimal
        // integer string; for example "3201" gives id 3201, and anything else throws
        // NumberFormatException before the row is returned.
        return view;
    }
    /**
     * 是省内城市列表
     * 
     * @param list
     *            省内城市
     * @param provinceIndex
     *            省的序号
     * @param size
     *            地区列表的省总数
     * @return
     */
    private LinearLayout createCityList(final List list, final int provinceIndex, final int size) {
        // 我们需要一个LinearLayout 包装城市列表
        LinearLayout cityListLayout = new LinearLayout(getApplicationContext());
        // FILL_PARENT width with WRAP_CONTENT height lets the city block span the list's width and
        // grow to fit its rows.
        cityListLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // 设置LinearLayout 的方向 1=纵向
        cityListLayout.setOrientation(LinearLayout.VERTICAL);
        // 逐个生成条目，需要城市id和城市名字
        for (int i = 0; i < list.size(); i++) {
            // j is this province's city count, passed as areaSize so applyItemBackground can spot
            // the last city at index j - 1.
            int j = list.size();
            // Each element must be a CmdGetProvinceCity.CityInfo, or the cast throws
            // ClassCastException.
            final String cityName = ((CmdGetProvinceCity.CityInfo) list.get(i)).getCityName();// 获取城市名字
            View item = createCityItem(((CmdGetProvinceCity.CityInfo) list.get(i)).getCityId(), cityName, i, provinceIndex, j,
                    size);// 获取城市Id 并设置为新布局的Id
            cityListLayout.addView(item);
        }
        // 设置模式为隐藏
        cityListLayout.setVisibility(View.GONE);
        // The block is returned hidden, so only the province header rows show until something
        // makes it visible.
        return cityListLayout;
    }
    /**
     * 通过获取地区解析城市Id
     * 
     * @param areaCode
     * @return
     */
    private String resolveAreaCode(final String areaCode) {
        // Looks areaCode up among the ids from AreaRepository.getAreas() with a linear scan,
        // returning the matching id, or defaultAreaCode when nothing matches or the list is empty.
        // equals is called on each stored id, so a null id in the list throws, while a null
        // areaCode just never matches.
        AreaRepository areaRepository = new AreaRepository(getApplicationContext());
        List list = areaRepository.getAreas();
        for (int i = 0; i < list.size(); i++) {
            String areaId = ((DistrictRecord) list.get(i)).getId();
            if (areaId.equals(areaCode)) {
                return areaId;
            }
        }
        return defaultAreaCode;
    }

    /**
     * 设置城市背景的变化
     * 
     * @param i
     *            城市序号
     * @param j
     *            省序号
     * @param k
     *            省内城市总数
     * @param size
     *            地区列表的省总数
     * @param item
     *            加载所用的界面
     * @param imgDivide
     *            分割线
     */
    private void applyItemBackground(final int i, final int j, final int k, final int size,
            final View item, final ImageView imgDivide) {
        // Only the last city of the last province hides its divider, but j is compared with size,
        // which the caller passes as the last index.
        if (j == size && i == k - 1) {
            // Both branches set the same selector; only the divider's visibility differs.
            item.setBackgroundResource(R.drawable.bg_mid_selector);
            imgDivide.setVisibility(View.GONE);
        } else {
            item.setBackgroundResource(R.drawable.bg_mid_selector);
            imgDivide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置地区列表的各个元素
     * 
     * @param listArea
     *            地区列表
     */
    private void showAreas(ArrayList listArea) {

        // A null list, such as a missing extra, shows the empty text; an empty but non-null list
        // still takes the list path and shows no rows.
        if (listArea != null) {
            showProvinces(listArea);
        } else {
            showEmpty();
        }
    }
    /**
     * Rows are added while the list is still GONE; only after that are the loading image and text
     * hidden and the list shown.
     */
    private void showProvinces(final List listArea) {
        // 设置适配器
        addProvinceRows(listArea);
        
        // 修改控件可视属性
        loadingImage.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        areaListLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 根据listArea地区列表长度和省序号 改变item的背景
     * 
     * @param listArea
     * @param item
     *            省元素所用的item
     * @param i
     *            省序号
     */
    private void setRowBackground(final List listArea, final View item, final int i) {
        // Every branch picks bg_mid_selector; a single-province list meets both the size check and
        // the i == 0 branch, which sets the same drawable again.
        final int listSize = listArea.size();
        if (listSize == 1) {
            item.setBackgroundResource(R.drawable.bg_mid_selector);
        }
        if (i == 0) {
            item.setBackgroundResource(R.drawable.bg_mid_selector);
        } else if (i == (listSize - 1)) {
            item.setBackgroundResource(R.drawable.bg_mid_selector);
        } else {
            item.setBackgroundResource(R.drawable.bg_mid_selector);
        }
    }
    /**
     * 添加省市地区队列
     * 
     * @param listArea
     */
    private void addProvinceRows(final List listArea) {
        // 生成省市地区队
        for (int i = 0; i < listArea.size(); i++) {
            // Each pass adds two children to areaListLayout, the province row and then its city
            // block, so province i's row is child 2i and its cities are child 2i + 1.
            LayoutInflater inflater = LayoutInflater.from(ChooseResidenceActivity.this);
            // 加载 省布局 list_province_item_layout
            View provinceItem = inflater.inflate(R.layout.list_province_item, null);
            // 获取标题文字控件
            final TextView nameText = (TextView) provinceItem.findViewById(R.id.tv_title_name);
            // 省市界面指示的箭头
            final ImageView arrowImage = (ImageView) provinceItem.findViewById(R.id.iv_arrow);
            // 设置位向下的箭头
            arrowImage.setImageResource(R.drawable.arrow);
            // 分割线
            dividerImage = (ImageView) provinceItem.findViewById(R.id.diver_image);
            // 将列表的第i个省的名字设置到标题
            final String provinceName = ((CmdGetProvinceCity.Items) listArea.get(i)).getProvinceName();// 获取省名称
            nameText.setText(provinceName);
            // size is the last province index, not the count. It decides which divider is hidden
            // here and is passed on to createCityList; with 4 provinces size is 3, so only the row
            // with i == 3 loses its divider.
            final int size = listArea.size() - 1;
            // 设置最后一个省的分割线显示状态Gone
            if (i == size) {
                // dividerImage is the field and is overwritten on each pass, so each listener gets
                // its own row's divider when it is constructed, while after the loop the field
                // points at the last row's divider.
                dividerImage.setVisibility(View.GONE);
            }
            // 设置背景
            setRowBackground(listArea, provinceItem, i);

            // The tag i * 2 records this row's child index: province 3 gets 6, and its city block,
            // added next, sits at 7.
            provinceItem.setTag(R.id.layout_list_choose_area, Integer.valueOf(i * 2));
            // 使用ChooseResidenceActivity的linearLayout布局，添加上这个省布局
            areaListLayout.addView(provinceItem);
            // 再生成这个省内的城市列表
            LinearLayout cityLayout = createCityList(((CmdGetProvinceCity.Items) listArea.get(i)).getCities(), i, size);
            // 使用ChooseResidenceActivity的linearLayout布局，添加上城市列表
            areaListLayout.addView(cityLayout);
            // 箭头和内容的动画
            Animation arrowAnima = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate_negative90);
            // Each row loads its own pair of Animation instances and stores them as tags under
            // these ids, where code holding the row can read them back.
            Animation contentAnima = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate_positive90);
            provinceItem.setTag(R.id.xlistview_status_bar_arrow, arrowAnima);
            provinceItem.setTag(R.id.xlistview_status_bar_content, contentAnima);
            // 为省布局添加监听
            provinceItem.setOnClickListener(new ProvinceClickListener(arrowImage, areaListLayout,
                    dividerImage));
        }
    }
    /**
     * 初始化地区列表控件
     */
    private void initViews() {
        // 获取列表
        areaListLayout = (LinearLayout) findViewById(R.id.layout_list_choose_area);
        // 获取加载图片
        loadingImage = (ImageView) findViewById(R.id.loading_residence_city_image);
        // 获取加载显示文字
        loadingText = (TextView) findViewById(R.id.loading_residence_city_data);
        
        
        // 加载 加载图片 动画
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        // loadingAnimation relies on the loading image's background being an AnimationDrawable,
        // since the cast above throws otherwise; the pre-draw listener is attached before the
        // loading state is shown.
        loadingImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        // 获取list的参数集
        Bundle bundle = this.getIntent().getExtras();
        // Without extras the screen stays in the loading state set by showLoading, because
        // showAreas is never called.
        ArrayList listArea = new ArrayList();
        // 显示加载
        showLoading();
        if (bundle != null) {
            // 获取地区列表
            listArea = bundle.getParcelableArrayList("listArea");
            // 设置地区列表的各个元素
            showAreas(listArea);
        }
    }
    /**
     * 显示加载布局
     */
    private void showLoading() {
        loadingImage.setVisibility(View.VISIBLE);//可显示
        loadingText.setVisibility(View.GONE);//隐藏
        areaListLayout.setVisibility(View.GONE);//不可显示
    }
    /**
     * 显示空布局
     */
    private void showEmpty() {
        loadingImage.setVisibility(View.GONE);//不可显示
        loadingText.setVisibility(View.VISIBLE);//可显示
        areaListLayout.setVisibility(View.GONE);//不可显示
    }
    /**
     * 创建界面
     */
    @Override
    protected void setLayout() {
        setContentView(R.layout.choose_residence);
    }
    /**
     * 获取头部标题
     */
    @Override
    protected String getTitleText() {
        return this.getResources().getString(R.string.account_set_member_area);
    }
    /**
     * 创建后的响应
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks views up with findViewById, so it has to run after super.onCreate, by
        // which time the content view must be set.
        initViews();
    }
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back closes the activity and returns true to consume the key; every other key falls
        // through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
