/*
 * Builds a two-column picker with regions in a left list and the items of the current region in a
 * right list, each list sized as a share of the screen. On construction, the items for the
 * starting region are copied from a per-region map into the item list. Adapters with their
 * highlight colours are then attached, and the starting item's value is recorded, so
 * getSelectedValue has an answer before any tap. Row taps go to listener objects that are given
 * this view, and the package-visible fields are reachable from them. The FilterAware hooks onShow
 * and onHide do nothing here.
 */
package com.priribex.popu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.adapter.FilterAdapter;
import com.priribex.adapter.TextChoiceAdapter;
import com.priribex.vo.CategoryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public class CouponViewManyFilter extends RelativeLayout implements FilterAware {
	private ListView regionListView;
	private ListView itemListView;
	private ArrayList regionData = null;
	LinkedList itemData = null;
	/**
	 * Keyed by region position; the value under the current region's key is a collection of
	 * CategoryItem rows that is appended to itemData.
	 */
	SparseArray itemsByRegion = null;

	private TextChoiceAdapter regionAdapter;
	FilterAdapter itemAdapter;

	/**
	 * Both start at 0, so the first region and its first item are preselected.
	 */
	private int selectedRegion = 0;
	private int selectedItem = 0;
	RegionSelectListener selectionListener;
	String selectedValue = null;
	String title = null;

	public CouponViewManyFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The inflation constructor starts with an empty item list and map, so the right column
		// stays empty.
		this.itemData = new LinkedList();
		this.itemsByRegion = new SparseArray();
		initViews(context);
	}

	public CouponViewManyFilter(Context context, ArrayList regionData, LinkedList itemData,
			SparseArray itemsByRegion) {
		super(context);
		this.regionData = regionData;
		this.itemData = itemData;
		this.itemsByRegion = itemsByRegion;
		initViews(context);
	}

	private void initViews(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// The context must be an Activity, or this cast throws ClassCastException.
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_region, this, true);
		regionListView = (ListView) findViewById(R.id.listView);
		itemListView = (ListView) findViewById(R.id.listView2);

		// On a 1080x1920 screen the left list gets 360 px by 1280 px and the right list 720 px by
		// 1280 px.
		LayoutParams lp = (LayoutParams) regionListView.getLayoutParams();
		lp.width = width / 3;
		lp.height = height * 2 / 3;

		LayoutParams lp2 = (LayoutParams) itemListView.getLayoutParams();
		lp2.width = width * 2 / 3;
		lp2.height = height * 2 / 3;

		// 初始化左侧区域列表
		regionAdapter = new TextChoiceAdapter(context, regionData,
				getResources().getColor(R.color.popu_right_color),
				getResources().getColor(R.color.popu_left_color));
		regionAdapter.setSelectedPosition(selectedRegion);
		regionListView.setAdapter(regionAdapter);
		regionAdapter
				.setOnItemSelectListener(new RegionAdapterListener(this));


		// The guard compares the position with the number of map entries, so an empty map skips
		// loading; addAll appends to whatever itemData already holds.
		if(selectedRegion < itemsByRegion.size()){
			itemData.addAll((Collection) itemsByRegion.get(selectedRegion));
		}
		
		itemAdapter = new FilterAdapter(context, itemData, getResources()
				.getColor(R.color.gray), getResources().getColor(
				R.color.popu_right_color));
		itemAdapter.setSelectedPosition(selectedItem);
		itemListView.setAdapter(itemAdapter);
		itemAdapter
				.setOnItemSelectListener(new RegionItemListener(this));

		// The value is taken only when the list has a row at that index; otherwise selectedValue
		// stays null.
		if(selectedItem < itemData.size()){
			selectedValue = ((CategoryItem) itemData.get(selectedItem)).getValue();
		}
		// Scrolls both lists so the preselected rows are in view.
		updateSelection();
	}

	// 刷新选中的状态
	public void updateSelection() {
		regionListView.setSelection(selectedRegion);
		itemListView.setSelection(selectedItem);
	}

	public void setSelectionListener(RegionSelectListener listener){
		selectionListener = listener;
	}

	public void setOnSelectListener(RegionSelectListener listener) { setSelectionListener(listener); }
	
	public String getSelectedValue() {
		return selectedValue;
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onShow() {
	}

}
