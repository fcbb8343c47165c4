/*
 * Shows three pick lists for narrowing a coupon search: second-level categories under a
 * first-level category, business areas, and landmarks in a district, with the two ids taken from
 * the launch extras. onCreate finds the views, puts each section into its loading state and sends
 * one request holding all three commands; onSuccess turns each typed result into a list of id/name
 * maps and either fills that section or shows its empty text. Each row gets a click listener
 * carrying its id and name, and pre-draw listeners built with this activity are attached to the
 * loading images, whose animations are reachable through the static getters.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdGetEmporium;
import com.priribex.cmd.CmdGetPlace;
import com.priribex.cmd.CmdGetSecondCategory;
import com.unionpay.upomp.parcel.CouponSeniorFilterPreDrawListener;
import com.unionpay.upomp.parcel.CouponSeniorFilterSecondPreDrawListener;
import com.unionpay.upomp.parcel.CouponSeniorFilterThirdPreDrawListener;
import com.unionpay.upomp.parcel.CouponSubCategoryClickListener;
import com.unionpay.upomp.parcel.CouponEmporiumClickListener;
import com.unionpay.upomp.parcel.CouponPlaceClickListener;
import com.unionpay.upomp.parcel.CouponFilterTitleBar;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 优惠券高级查询Activity。
 * 
 */
public class CouponSeniorFilterActivity extends MyActivity implements ResultListener {
	/**
	 * 分类列表布局
	 */
	private LinearLayout classListLayout;
	
	/**
	 * 商圈布局
	 */
	private LinearLayout businessAreaLayout;
	
	/**
	 * 地标布局
	 */
	private LinearLayout landmarkLayout;
	
	/**
	 * 顶部栏目
	 */
	private CouponFilterTitleBar titleBar;
	
	/**
	 * 分类列表数据正在加载时显示的AnimationDrawable对象
	 */
	private AnimationDrawable classLoadingAnim;
	
	/**
	 * 商圈数据正在加载时显示的AnimationDrawable对象
	 */
	private AnimationDrawable businessAreaLoadingAnim;
	
	/**
	 * 地标数据正在加载时显示的AnimationDrawable对象
	 */
	private AnimationDrawable landmarkLoadingAnim;
	
	/**
	 * 分类列表数据正在加载时显示的动画
	 */
	private ImageView classLoadingImage;
	
	/**
	 * 分类列表数据正在加载时显示的提示文字
	 */
	private TextView classLoadingText;
	
	/**
	 * 用户选择的一级分类id。
	 */
	private String firstCategoryId;
	
	/**
	 * 用户选择的地区id。由上级页面时传递而来
	 */
	private String districtId;
	
	/**
	 * 商圈数据正在加载时显示的动画
	 */
	private ImageView businessAreaLoadingImage;
	
	/**
	 * 商圈数据正在加载时显示的提示文字
	 */
	private TextView businessAreaLoadingText;
	
	/**
	 * 地标数据正在加载时显示的动画
	 */
	private ImageView landmarkLoadingImage;
	
	/**
	 * 地标数据正在加载时显示的提示文字
	 */
	private TextView landmarkLoadingText;
	
	/**
	 * 二级分类数据是否正在加载
	 */
	private boolean loadedClass;
	
	/**
	 * 商圈数据是否正在加载
	 */
	private boolean loadedBusinessArea;
	
	/**
	 * 地标数据是否正在加载
	 */
	private boolean loadedLandmark;
	
	/**
	 * 二级分类
	 */
	private ArrayList classList;
	
	/**
	 * 商圈
	 */
	private ArrayList businessAreaList;
	
	/**
	 * 地标
	 */
	private ArrayList landmarkList;
	
	/**
	 * 处理二级分类数据加载动画是否能开始加载。
	 */
	ViewTreeObserver.OnPreDrawListener classPreDrawListener = new CouponSeniorFilterPreDrawListener(this);
	
	/**
	 * 处理商圈数据加载动画是否能开始加载。
	 */
	ViewTreeObserver.OnPreDrawListener businessAreaPreDrawListener = new CouponSeniorFilterSecondPreDrawListener(this);
	
	/**
	 * 处理地标数据加载动画是否能开始加载。
	 */
	ViewTreeObserver.OnPreDrawListener landmarkPreDrawListener = new CouponSeniorFilterThirdPreDrawListener(this);
	
	/**
	 * 启动优惠券高级查询Activity
	 * @param context
	 * @param extras
	 */
	public static void start(Context context, Bundle extras) {
		// Extras are copied whole; initViews later reads c1Id and diId from them.
		Intent intent = new Intent(context, CouponSeniorFilterActivity.class);
		if(extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}
	
	/**
	 * 载入数据
	 * @param loadingText 正在加载命令时显示的文字
	 * @param failedText 加载命令出现错误时显示的文字
	 */
	private void loadFilters(String loadingText, int failedText) {
		//构建查询二级分类的参数
		Map<String, String> categoryParams = new HashMap<String, String>();
		// A missing c1Id extra leaves firstCategoryId null, and it is put into the map as it is.
		categoryParams.put("c1Id", firstCategoryId);
		
		//构建查询地标的参数
		HashMap<String, String> businessAreaParams = new HashMap<String, String>();
		// The district id goes only to the landmark query; the business-area command is built with
		// no parameters.
		businessAreaParams.put("diId", districtId);
		
		//构建命令并加载
		List<Object> cmds = new ArrayList<Object>();
		// All three lists are fetched in one request. onSuccess(Object) is called once for each result and
		// tells them apart by type.
		cmds.add(new CmdGetSecondCategory(categoryParams, this));
		cmds.add(new CmdGetEmporium(this));
		cmds.add(new CmdGetPlace(businessAreaParams, this));
		// The same loading text and failure string serve all three commands, and onError empties
		// every section at once because they share this one request.
		CommandRequest req = new CommandRequest(cmds, this, loadingText, failedText, this);
		try {
			req.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 在命令数据加载完成时显示二级分类列表数据
	 * @param list
	 */
	private void showClasses(ArrayList list) {
		// Rows are added before the layout is shown, so the list appears complete when the loading
		// image is hidden.
		addClassItems(list);
		
		//显示分类和分类列表
		classListLayout.setVisibility(View.VISIBLE);
		classLoadingImage.setVisibility(View.GONE);
		classLoadingText.setVisibility(View.GONE);
	}
	
	/**
	 * Picks a row background from its position: for 3 items, row 0 gets the top selector, row 1
	 * the middle one and row 2 the bottom one, since len is decremented to the last index before
	 * the comparison.
	 */
	private void setItemBackground(List list, View view, int currPosition) {
		//处理背景
		int len = list.size();
		// With one item the row gets the single-item background and the position checks are
		// skipped.
		if(len == 1) {
			view.setBackgroundResource(R.drawable.bg_single_selector);
			return;
		}
		
		//根据当前项的位置设置背景
		if(currPosition == 0) {
			//第一项
			view.setBackgroundResource(R.drawable.bg_top_selector);
		} else if(currPosition == --len){
			//最后一项
			view.setBackgroundResource(R.drawable.bg_bottom_selector);
		} else {
			//中间项
			view.setBackgroundResource(R.drawable.bg_mid_selector);
		}
	}
	
	/**
	 * 在命令数据加载完成时显示商圈列表数据
	 * @param list
	 */
	private void showBusinessAreas(ArrayList list) {
		addBusinessAreaItems(list);
		
		//显示商圈列表
		businessAreaLayout.setVisibility(View.VISIBLE);
		businessAreaLoadingImage.setVisibility(View.GONE);
		businessAreaLoadingText.setVisibility(View.GONE);
	}
	
	/**
	 * 在命令数据加载完成时显示地标列表数据
	 * @param list
	 */
	private void showLandmarks(ArrayList list) {
		addLandmarkItems(list);
		
		//显示地标列表
		landmarkLayout.setVisibility(View.VISIBLE);
		landmarkLoadingImage.setVisibility(View.GONE);
		landmarkLoadingText.setVisibility(View.GONE);
	}
	
	/**
	 * 获取二级分类数据正在加载动画的AnimationDrawable
	 * @param activity
	 * @return
	 */
	public static AnimationDrawable getClassLoadingAnim(CouponSeniorFilterActivity activity) {
		// Gives callers holding an activity its private loading animation, which is assigned only
		// in initViews and so is null before that runs.
		return activity.classLoadingAnim;
	}
	
	/**
	 * 获取商圈数据正在加载动画的AnimationDrawable
	 * @param activity
	 * @return
	 */
	public static AnimationDrawable getBusinessAreaLoadingAnim(CouponSeniorFilterActivity activity) {
		return activity.businessAreaLoadingAnim;
	}
	
	/**
	 * 获取地标数据正在加载动画的AnimationDrawable
	 * @param activity
	 * @return
	 */
	public static AnimationDrawable getLandmarkLoadingAnim(CouponSeniorFilterActivity activity) {
		return activity.landmarkLoadingAnim;
	}
	
	/**
	 * 获取用户选择的一级分类id
	 * @param activity
	 * @return
	 */
	public static String getFirstCategoryId(CouponSeniorFilterActivity activity) {
		// Returns the first-level category id read from the extras, or null if it was absent or
		// initViews has not run.
		return activity.firstCategoryId;
	}
	
	/**
	 * 为二级分类列表添加数据
	 * @param list
	 */
	private void addClassItems(ArrayList list) {
		//构建二级分类层
		for(int i = 0; i < list.size(); ++i) {
			// Inflating with a null parent drops the item layout's own root layout parameters;
			// addView then attaches the row to the list.
			View listItem = LayoutInflater.from(this).inflate(R.layout.list_filter_item, null);
			TextView categoryNameView = (TextView) listItem.findViewById(R.id.tv_title_name);
			ImageView diverImage = (ImageView) listItem.findViewById(R.id.diver_image);
			
			// Each item map must hold non-null "c2Id" and "c2Name", or toString() throws. The keys
			// match those written in onSuccess(Object).
			String classId = ((HashMap) list.get(i)).get("c2Id").toString();
			String className = ((HashMap) list.get(i)).get("c2Name").toString();
			categoryNameView.setText(className);
			// The divider is hidden only under the last row, so n rows show n-1 dividers.
			if(i == list.size() - 1) {
				diverImage.setVisibility(View.GONE);
			}
			setItemBackground(list, listItem, i);
			// The listener captures this row's id and name, not the list index.
			listItem.setOnClickListener(new CouponSubCategoryClickListener(this, classId, className));
			classListLayout.addView(listItem);
		}
	}
	
	/**
	 * 显示二级分类数据加载时的动画图片和文字
	 */
	private void showClassLoading() {
		// Loading state: list hidden, animated image shown, text hidden; the empty and loaded
		// states switch these same three views.
		classListLayout.setVisibility(View.GONE);
		classLoadingImage.setVisibility(View.VISIBLE);
		classLoadingText.setVisibility(View.GONE);
	}
	
	/**
	 * 为商圈列表添加数据
	 * @param list
	 */
	private void addBusinessAreaItems(ArrayList list) {
		//构建商圈层
		for(int i = 0; i < list.size(); ++i) {
			View listItem = LayoutInflater.from(this).inflate(R.layout.list_filter_item, null);
			TextView categoryNameView = (TextView) listItem.findViewById(R.id.tv_title_name);
			ImageView diverImage = (ImageView) listItem.findViewById(R.id.diver_image);
			
			// Business-area maps must hold non-null emId and emName, the keys written in
			// onSuccess, or toString() throws.
			String businessAreaId = ((HashMap) list.get(i)).get("emId").toString();
			String businessAreaName = ((HashMap) list.get(i)).get("emName").toString();
			categoryNameView.setText(businessAreaName);
			
			if(i == list.size() - 1) {
				diverImage.setVisibility(View.GONE);
			}
			setItemBackground(list, listItem, i);
			listItem.setOnClickListener(new CouponEmporiumClickListener(this, businessAreaId, businessAreaName));
			businessAreaLayout.addView(listItem);
		}
	}
	
	/**
	 * 显示商圈数据正在加载时的动画图片
	 */
	private void showBusinessAreaLoading() {
		businessAreaLayout.setVisibility(View.GONE);
		businessAreaLoadingImage.setVisibility(View.VISIBLE);
		businessAreaLoadingText.setVisibility(View.GONE);
	}
	
	/**
	 * 构建地标层并添加数据
	 * @param list
	 */
	private void addLandmarkItems(ArrayList list) {
		//构建地标层
		for(int i = 0; i < list.size(); ++i) {
			View listItem = LayoutInflater.from(this).inflate(R.layout.list_filter_item, null);
			TextView categoryNameView = (TextView) listItem.findViewById(R.id.tv_title_name);
			ImageView diverImage = (ImageView) listItem.findViewById(R.id.diver_image);
			
			// Landmark maps use esId and esName, filled from the place result's id and name in
			// onSuccess.
			String landmarkId = ((HashMap) list.get(i)).get("esId").toString();
			String landmarkName = ((HashMap) list.get(i)).get("esName").toString();
			categoryNameView.setText(landmarkName);
			
			if(i == list.size() - 1) {
				diverImage.setVisibility(View.GONE);
			}
			setItemBackground(list, listItem, i);
			listItem.setOnClickListener(new CouponPlaceClickListener(this, landmarkId, landmarkName));
			landmarkLayout.addView(listItem);
		}
	}
	
	/**
	 * 显示优惠券地标数据正在加载时的动画图片
	 */
	private void showLandmarkLoading() {
		landmarkLayout.setVisibility(View.GONE);
		landmarkLoadingImage.setVisibility(View.VISIBLE);
		landmarkLoadingText.setVisibility(View.GONE);
	}
	
	/**
	 * 显示二级分类没有数据的提示文字
	 */
	private void showClassEmpty() {
		// Empty state: only the text view stays visible, the same view that is hidden while
		// loading.
		classListLayout.setVisibility(View.GONE);
		classLoadingImage.setVisibility(View.GONE);
		classLoadingText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示商圈数据没有加载出数据时的提示文字
	 */
	private void showBusinessAreaEmpty() {
		businessAreaLayout.setVisibility(View.GONE);
		businessAreaLoadingImage.setVisibility(View.GONE);
		businessAreaLoadingText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示地标数据没有加载出来时的提示文字
	 */
	private void showLandmarkEmpty() {
		landmarkLayout.setVisibility(View.GONE);
		landmarkLoadingImage.setVisibility(View.GONE);
		landmarkLoadingText.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 初始化其它的变量
	 */
	private void initViews() {
		//获取用户的选择的分类Id和地区分类的Id
		Bundle extras = getIntent().getExtras();
		// Without extras both ids stay null, and the queries are sent with null values.
		if(extras != null) {
			firstCategoryId = extras.getString("c1Id");
			districtId = extras.getString("diId");
		}
		
		//二级分类相关变量
		classListLayout = (LinearLayout) findViewById(R.id.layout_list_class_data);
		classLoadingImage = (ImageView) findViewById(R.id.loading_list_class_image);
		classLoadingText = (TextView) findViewById(R.id.loading_list_class_text);
		
		//商圈相关变量
		businessAreaLayout = (LinearLayout) findViewById(R.id.layout_business_area_data);
		businessAreaLoadingImage = (ImageView) findViewById(R.id.loading_business_area_image);
		businessAreaLoadingText = (TextView) findViewById(R.id.loading_business_area_text);
		
		//地标相关变量
		landmarkLayout = (LinearLayout) findViewById(R.id.layout_list_landmark_data);
		landmarkLoadingImage = (ImageView) findViewById(R.id.loading_list_landmark_image);
		landmarkLoadingText = (TextView) findViewById(R.id.loading_list_landmark_text);
		
		//数据加载动画相关变量
		classLoadingAnim = (AnimationDrawable) classLoadingImage.getBackground();
		businessAreaLoadingAnim = (AnimationDrawable) businessAreaLoadingImage.getBackground();
		landmarkLoadingAnim = (AnimationDrawable) landmarkLoadingImage.getBackground();
		// The pre-draw listeners were created by the field initializers, before onCreate, and are
		// attached here once the images exist.
		classLoadingImage.getViewTreeObserver().addOnPreDrawListener(classPreDrawListener);
		businessAreaLoadingImage.getViewTreeObserver().addOnPreDrawListener(businessAreaPreDrawListener);
		landmarkLoadingImage.getViewTreeObserver().addOnPreDrawListener(landmarkPreDrawListener);
	}
	
	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		titleBar = new CouponFilterTitleBar(this, this);
		return titleBar;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.coupons_filter;
	}

	@Override
	public void onSuccess(Object result) {
		// A null result is ignored; each branch handles one result type on its own and builds a
		// fresh list, so no branch depends on another having run.
		if(result != null) {
			if(result instanceof CmdGetSecondCategory.Results) {
				classList = new ArrayList();
				List<CmdGetSecondCategory.Items> cl = ((CmdGetSecondCategory.Results) result).getItems();
				for (int i = 0; i < cl.size(); i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					// The item's id and name are copied into a map under c2Id and c2Name, the keys
					// addClassItems reads back.
					item.put("c2Id", cl.get(i).getId());
					item.put("c2Name", cl.get(i).getName());
					classList.add(item);
				}
				// An empty result shows the empty text instead of an empty list.
				if (classList.size() == 0) {
					showClassEmpty();
				} else {
					showClasses(classList);
				}
			} else if (result instanceof CmdGetEmporium.Results) {
				// Business areas get the same map form, under emId and emName.
				businessAreaList = new ArrayList();
				List<CmdGetEmporium.Items> cl = ((CmdGetEmporium.Results) result).getItems();
				for (int i = 0; i < cl.size(); i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put("emId", cl.get(i).getId());
					item.put("emName", cl.get(i).getName());
					businessAreaList.add(item);
				}
				if (businessAreaList.size() == 0) {
					showBusinessAreaEmpty();
				} else {
					showBusinessAreas(businessAreaList);
				}
			} else if(result instanceof CmdGetPlace.Results) {
				landmarkList = new ArrayList();
				List<CmdGetPlace.Items> cl = ((CmdGetPlace.Results) result).getItems();
				for (int i = 0; i < cl.size(); i++) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					// Place items expose getPlaceId and getPlaceName; these are stored under esId
					// and esName for addLandmarkItems.
					item.put("esId", cl.get(i).getPlaceId());
					item.put("esName", cl.get(i).getPlaceName());
					landmarkList.add(item);
				}
				if (landmarkList.size() == 0) {
					showLandmarkEmpty();
				} else {
					showLandmarks(landmarkList);
				}
			}
		}
	}

	/**
	 * Any error code empties all three sections, because the three commands travel in one request
	 * and the code is not inspected.
	 */
	@Override
	public void onError(String code) {
		//当命令执行发生错误时，应该显示暂无数据
		showBusinessAreaEmpty();
		showLandmarkEmpty();
		showClassEmpty();
	}

	/**
	 * Clears the three flags that onCreate sets after sending the request.
	 */
	@Override
	public void onFinish() {
		//命令全部执行完成
		loadedBusinessArea = false;
		loadedClass = false;
		loadedLandmark = false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews runs first because the loading-state methods and loadFilters use the views and
		// ids it assigns.
		initViews();
		// The three flags start false on a new instance, so the loading states are shown and the
		// request is sent here; they are set to true only after loadFilters returns.
		if(!loadedClass && !loadedBusinessArea && !loadedLandmark) {
			//显示正在加载二级分类、商圈和地标的画面
			showClassLoading();
			showBusinessAreaLoading();
			showLandmarkLoading();
			loadFilters(getString(R.string.coupon_filter), R.string.cmd_http_exception_title);
			loadedClass = true;
			loadedBusinessArea = true;
			loadedLandmark = true;
		}
	}
}
