/*
 * Builds a two-column filter with regions in a left list and the items of the current region in a
 * right list, splitting the screen width one third to two thirds. The constructors supply the
 * region list, an item list, a map from region position to that region's items, and optionally a
 * starting region. initViews then copies that region's items into the item list and attaches both
 * adapters. It also records the starting item's value. Taps go to a DistanceAdapterListener and a
 * FilterItemListener built with this view, which can reach the package-visible fields. The
 * FilterAware hooks do nothing.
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

public class ViewManyFilter extends RelativeLayout implements FilterAware {
	private ListView regionListView;
	private ListView itemListView;
	private ArrayList regionData = null;
	LinkedList itemData = null;
	/**
	 * Keyed by region position; the value under the current region's key is a collection of
	 * CategoryItem rows.
	 */
	SparseArray itemsByRegion = null;

	private TextChoiceAdapter regionAdapter;
	FilterAdapter itemAdapter;

	/**
	 * Both start at 0 unless a starting region is passed in.
	 */
	private int selectedRegion = 0;
	private int selectedItem = 0;
	FilterSelectListener selectionListener;
	String selectedValue = null;
	String title = null;

	public ViewManyFilter(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The inflation constructor starts with empty regions, items and map, so both columns are
		// empty.
		this.regionData = new ArrayList();
		this.itemData = new LinkedList();
		this.itemsByRegion = new SparseArray();
		initViews(context);
	}

	public ViewManyFilter(Context context, ArrayList regionData, LinkedList itemData,
			SparseArray itemsByRegion) {
		super(context);
		this.regionData = regionData;
		this.itemData = itemData;
		this.itemsByRegion = itemsByRegion;
		initViews(context);
	}
	
	public ViewManyFilter(Context context, ArrayList regionData, LinkedList itemData,
			SparseArray itemsByRegion, int selectedRegion) {
		super(context);
		this.regionData = regionData;
		this.itemData = itemData;
		this.itemsByRegion = itemsByRegion;
		// With a map keyed 0 to 2, passing 2 highlights the third region and loads the collection
		// stored under key 2.
		this.selectedRegion = selectedRegion;
		initViews(context);
	}

	private void initViews(Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// The context must be an Activity, or this cast throws ClassCastException.
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_region, this, true);
		regionListView = (ListView) findViewById(R.id.listView);
		itemListView = (ListView) findViewById(R.id.listView2);

		// Only the widths are changed, and the heights come from the layout; a 1080 px wide screen
		// gives 360 px and 720 px.
		LayoutParams lp = (LayoutParams) regionListView.getLayoutParams();
		lp.width = width / 3;

		LayoutParams lp2 = (LayoutParams) itemListView.getLayoutParams();
		lp2.width = width * 2 / 3;

		// 初始化左侧区域列表
		regionAdapter = new TextChoiceAdapter(context, regionData,
				getResources().getColor(R.color.popu_right_color),
				getResources().getColor(R.color.popu_left_color));
		regionAdapter.setSelectedPosition(selectedRegion);
		regionListView.setAdapter(regionAdapter);
		regionAdapter
				.setOnItemSelectListener(new DistanceAdapterListener(this));


		// 初始化右侧选中
		if (selectedRegion < itemsByRegion.size()) {
			
			itemData.addAll((Collection) itemsByRegion.get(selectedRegion));
		}

		itemAdapter = new FilterAdapter(context, itemData, getResources()
				.getColor(R.color.gray), getResources().getColor(
				R.color.popu_right_color));
		itemAdapter.setSelectedPosition(selectedItem);
		itemListView.setAdapter(itemAdapter);
		itemAdapter
				.setOnItemSelectListener(new FilterItemListener(this));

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

	public void setSelectionListener(FilterSelectListener listener){
		selectionListener = listener;
	}

	public void setOnSelectListener(FilterSelectListener listener) { setSelectionListener(listener); }
	public void setOnCategorySelectListener(FilterSelectListener listener) { setSelectionListener(listener); }
	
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
