/*
 * Shows the floor-by-floor indoor map of a market. onCreate reads the market, store and floor
 * extras, binds the views, shows the loading screen and sends a CmdGetMallInfo request keyed by
 * marketId through CmdExecutor, with this activity as the callback. When a CmdGetFloorListResults
 * arrives, onFloorsLoaded builds one tab per floor and picks the tab whose name matches floorName.
 * Selecting a tab stores its floor code in floorId and starts FloorMapLoader with
 * floorMapListener. The four listener objects are each built with a reference to this activity,
 * and the package-visible fields and methods are within their reach.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetFloorListResults;
import com.priribex.cmd.CmdGetMallInfo;
import com.priribex.cmd.FloorInfo;
import com.priribex.marketmap.FloorMapListener;
import com.priribex.marketmap.FloorMapLoader;
import com.priribex.marketmap.MapEventListener;
import com.priribex.marketmap.MapImageView;
import com.priribex.marketmap.MapPointListener;
import com.priribex.marketmap.MarketMapView;
import com.priribex.util.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 卖场内店铺导览
 * 
 *
 */
public class MarketIndoorMapActivity extends MyActivity implements CmdCallback{

	/**
	 * Children by index: 0 is the loading view, 1 is the floor list and map, 2 is the no-floors
	 * message; showLoading, showFloors and showNoFloors switch between them.
	 */
	private ViewFlipper contentFlipper;
	/**
	 * Child 0 holds the map content and child 1 a placeholder; the whole flipper is hidden while
	 * floor info text is shown.
	 */
	private ViewFlipper mapFlipper;

	String storeId;// 店铺id
	private String marketId;// 卖场id
	private String marketName;// 卖场名称
	/**
	 * Compared with each floor's display name in onFloorsLoaded to choose the first tab; onCreate
	 * sets it to "F1" when the extra is absent, so it is non-null before that comparison.
	 */
	private String floorName;// 默认楼层名称，控制选中的楼层的标准
	/**
	 * Taken from the selected tab's tag and passed with marketId to FloorMapLoader.
	 */
	String floorId;// 楼层代号

	private LinearLayout floorsLayout;// 管理所有楼层的UI控制对象
	private TextView floorInfoView;// 显示楼层相关信息的UI
	private TextView currentFloorView;// 显示当前楼层相关信息的UI
	private ScrollView floorScroller;// 管理所有楼层UI对应的滚动控制

	MapImageView mapImage;// 管理地图内容和图示的UI
	MarketMapView indoorMap;// 管理地图内容的详细功能（包括地图图片UI，店铺热点UI，手势事件等详细功能）

	// 选择楼层的操作
	View.OnClickListener floorClickListener = new FloorClickHandler(this);

	// 加载地图图片数据的回调操作
	FloorMapListener floorMapListener = new FloorMapCallback(this);

	// 点击楼层地图中的店铺对应的热力点的回调操作
	MapPointListener mapPointListener = new MapPointCallback(this);

	// 手势事件相关操作的回调操作
	MapEventListener mapEventListener = new MapEventCallback(this);
	

	@Override
	public void onCmdExecuted(Object obj) {
		// Only floor-list results are handled; any other result object is ignored.
		if(obj instanceof CmdGetFloorListResults) {
			CmdGetFloorListResults result = (CmdGetFloorListResults)obj;
			List floorList = result.getFloors();
			onFloorsLoaded(floorList);
		}
	} 

	@Override
	public void onCmdFinishAll(List lstSuccessCmd) {
	}

	@Override
	public void onCmdException(Exception ex) {
		// A failed request logs the error and replaces the loading view with the no-floors
		// message.
		AppLog.d(getClass().getSimpleName(), "floor request failed: " + ex);
		showNoFloors();
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		Intent intent = getIntent();
		// View binding and the floor request both sit inside this check, so with no intent nothing
		// is bound and nothing is loaded.
		if(intent != null) {
			storeId = intent.getStringExtra("storeId");
			marketId = intent.getStringExtra("marketId"); 
			floorName = intent.getStringExtra("floorName");
			if(floorName == null) floorName="F1"; 
			marketName = intent.getStringExtra("marketName");  
			setTitleText(marketName); 
	        
	        AppLog.d(getClass().getSimpleName(), storeId + " / " + marketId + " / " + marketName + " / " + floorName);

			contentFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
			mapFlipper = (ViewFlipper) findViewById(R.id.view_map_flipper);
			
			floorsLayout = (LinearLayout) findViewById(R.id.layout_floors);
			floorScroller = (ScrollView) findViewById(R.id.view_floor_scroller);
			floorInfoView = (TextView) findViewById(R.id.view_floor_info);
			mapImage = (MapImageView) findViewById(R.id.view_map_image);
			currentFloorView = (TextView) findViewById(R.id.view_current_floor);
			// Taps on the current-floor label reach this activity's onClick.
			currentFloorView.setOnClickListener(this);
	
			// 初始化地图内容
			indoorMap = (MarketMapView) findViewById(R.id.view_indoor_map);
			// The map callbacks are attached before the floor request starts.
			indoorMap.setStoreClickListener(mapPointListener);
			indoorMap.setGestureListener(mapEventListener);
	
			// 显示加载中界面
			showLoading();
			// 开始加载楼层列表
			loadFloors();
		}
		
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected void setLayout() {
		 setContentView(R.layout.market_indoor_map);
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles the click first; a tap on the current-floor label then hides the
		// label and shows the floor scroller in its place.
		super.onClick(v);
		if(v.getId() == R.id.view_current_floor) {
			hideCurrentFloor();
			showFloorScroller();
		}
	}
	
	/**
	 * 界面跳转
	 * 
	 * @param activity 前一Activity
	 * @param bundle 需要传递的Bundle
	 */
	public static void start(Activity activity,Bundle bundle) {
		Intent intent = new Intent(activity, MarketIndoorMapActivity.class);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		// The transition is registered before startActivity.
		ActivityTransition.setTransition(R.anim.in_from_right,R.anim.out_to_left);
		activity.startActivity(intent);  
	} 
	
	/**
	 * 显示加载中
	 * */
	private void showLoading() {
		contentFlipper.setDisplayedChild(0);
	}

	/**
	 * 显示地图内容
	 * */
	private void showFloors() {
		contentFlipper.setDisplayedChild(1);
	}

	/**
	 * 显示没有楼层的提示
	 * */
	private void showNoFloors() {
		contentFlipper.setDisplayedChild(2);
	}

	/**
	 * 隐藏当前楼层名称
	 * */
	private void hideCurrentFloor() {
		currentFloorView.setVisibility(View.GONE);
	}

	/**
	 * 显示当前楼层名称
	 * 
	 * @param floorName 当前楼层名
	 * */
	void showCurrentFloor(String floorName) {
		currentFloorView.setText(floorName);
		currentFloorView.setVisibility(View.VISIBLE);
	}

	/**
	 * 高亮指定的楼层
	 * 
	 * @param index
	 *            高亮的楼层的index
	 * */
	void highlightFloor(int index) {
		int size = floorsLayout.getChildCount();
		// An index at or past the child count changes nothing; otherwise exactly the child at
		// index is selected and every other child is deselected.
		if(index < size) {
			for(int i=0; i<size; i++) {
				if(i == index) {
					floorsLayout.getChildAt(i).setSelected(true);
				}else {
					floorsLayout.getChildAt(i).setSelected(false);
				}
			}
		}
	}

	/**
	 * 往楼层列表管理对象中添加一个楼层UI显示
	 * 
	 * @param floorCode 楼层code（标识唯一地图数据的标识）
	 * @param floorName 楼层名
	 * @param floorsLayout 楼层列表管理对象
	 * @param layoutInflater inflater
	 * */
	private void addFloorTab(String floorCode, String floorName, LinearLayout floorsLayout, LayoutInflater layoutInflater) {
		// With attachToRoot true the new tab is appended to floorsLayout, so it is read back as
		// the last child. Its position doubles as its view id and the floor code goes in its tag;
		// for example, the third tab gets id 2.
		layoutInflater.inflate(R.layout.floor, floorsLayout, true);
		int i = floorsLayout.getChildCount() - 1;
		TextView floorView = (TextView) floorsLayout.getChildAt(i);
		floorView.setId(i);
		floorView.setTag(floorCode);
		floorView.setText(floorName);
		floorView.setOnClickListener(floorClickListener);
	}

	/**
	 * 选择楼层
	 * 
	 * @param position
	 *            楼层列表管理对象中选择的楼层对象的position
	 * */
	private void selectFloor(int position) {
		// The tab at this position is marked selected, and its tag supplies floorId before the map
		// load starts.
		TextView floorView = (TextView) floorsLayout.getChildAt(position);
		floorView.setSelected(true);
		floorId = (String) floorView.getTag();
		// 加载楼层地图图片
		loadFloorMap();
	}

	/**
	 * 楼层列表加载完毕
	 * 
	 * @param floorList 楼层列表集合
	 * */
	private void onFloorsLoaded(List floorList) {
		// A null or empty floor list leads to the no-floors message.
		if(floorList != null) {
			LayoutInflater inflater = getLayoutInflater();
			int count = floorList.size();
			if(count > 0) {
				int position = 0;// 默认选中的位置
				for(int i=0; i<count; i++) {
					FloorInfo info = (FloorInfo)floorList.get(i);
					String floorCode = info.getCode();
					String floorShowName = info.getName();
					addFloorTab(floorCode, floorShowName, floorsLayout, inflater);
					// 确定选中位置
					if(floorName.equals(floorShowName)) {
						position = i;
					}
				}
				// 选中楼层
				selectFloor(position);
				// 显示楼层列表UI
				showFloors();
			}else {
				// 没有楼层
				showNoFloors();
			}
		}else {
			// 没有楼层
			showNoFloors();
		}
	}

	/**
	 *  显示楼层信息
	 * 
	 * @param info 要显示信息内容
	 * */
	final void showFloorInfo(String info) {
		floorInfoView.setText(info);
		floorInfoView.setVisibility(View.VISIBLE);
		// Showing the info text hides the map flipper; hideFloorInfo reverses both.
		mapFlipper.setVisibility(View.GONE);
	}
	
	
	/**
	 * 隐藏楼层滚动
	 * */
	final void hideFloorScroller() {
		floorScroller.setVisibility(View.GONE);
	}

	/**
	 * 显示楼层滚动
	 * */
	private void showFloorScroller() {
		floorScroller.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏楼层信息
	 * */
	final void hideFloorInfo() {
		floorInfoView.setVisibility(View.GONE);
		mapFlipper.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示楼层内容
	 * */
	final void showMapContent() {
		mapFlipper.setDisplayedChild(0);
	}

	/**
	 * 显示楼层内容占位符
	 * */
	final void showMapPlaceholder() {
		mapFlipper.setDisplayedChild(1);
	}
	

	/**
	 * 加载楼层
	 * */
	private void loadFloors() {
		List cmdList = new ArrayList();
		
		// 加载楼层列表信息
		HashMap map = new HashMap();
		// The request carries only the market id; results and errors come back through this
		// activity's CmdCallback methods.
		map.put("id", marketId);
		CmdGetMallInfo floorCmd = new CmdGetMallInfo(map, this);
		cmdList.add(floorCmd);
		CmdExecutor myCmdExcutor = new CmdExecutor(cmdList, this, this);
		try {
			myCmdExcutor.execute();
		} catch (JSONException e) {
			// A JSONException is only printed, and the loading view stays on screen.
			e.printStackTrace();
		}
		
	}

	/**
	 * 加载楼层地图图片数据
	 * */
	final void loadFloorMap() {
		// A new loader is built for each call, and its result is delivered to floorMapListener.
		new FloorMapLoader(this).load(marketId, floorId, floorMapListener);
	}

}
