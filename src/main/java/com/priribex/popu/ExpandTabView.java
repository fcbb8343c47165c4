/*
 * A horizontal tab bar whose toggle buttons open drop-down panels inside one shared PopupWindow.
 * setData must run first: it wraps each supplied view in a full-height panel and inflates one
 * toggle button per title, with a thin divider between neighbours. It also tags each button with
 * its index. toggle creates the popup the first time it runs, then shows or hides the panel at
 * selectedIndex according to whether expandToggle is checked. A panel's first child that
 * implements FilterAware gets onShow before display and onHide after dismissal.
 */
package com.priribex.popu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.priribex.R;

import java.util.ArrayList;

public class ExpandTabView extends LinearLayout implements
		PopupWindow.OnDismissListener {
    
    /**
     * Titles, panels and tabButtons correspond by index: entry i of each belongs to tab i.
     */
    private ArrayList titles = new ArrayList();
    private ArrayList  panels = new ArrayList();
	private Context context;
	private int screenWidth;
	private int screenHeight;
    private ArrayList tabButtons = new ArrayList();
    ToggleButton expandToggle;
    private PopupWindow popupWindow;
    /**
     * Index into panels choosing which panel toggle shows; 0 by default.
     */
    int selectedIndex;
    TabSelectListener tabListener;
	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 导航条初始化
	 * 
	 * @param context0
	 */
	private void init(Context context0) {
		context = context0;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// The context must be an Activity; the screen size is read once and later used as the
		// popup size and the panel height.
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	final void toggle(){
		
		// Created once at full screen size, not focusable and dismissable by outside touches;
		// later calls reuse it and only swap its content.
		if(popupWindow == null) {
			popupWindow = new PopupWindow((View)panels.get(selectedIndex), screenWidth, screenHeight);
			popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}
		
		// Checked and already showing: this view is registered as the dismiss listener before
		// dismissing, so onDismiss reopens the panel right away; this lets a panel be re-shown
		// while one is open.
		if(expandToggle.isChecked()) {
			if(! popupWindow.isShowing()){
				// 显示
				showPanel(selectedIndex);
			} else{
				// 隐藏
				popupWindow.setOnDismissListener(this);
				popupWindow.dismiss();
				notifyPanelHidden();
			}
		} else{
			
			// 隐藏
			if(popupWindow.isShowing()){
				popupWindow.dismiss();
				notifyPanelHidden();
			}
		}
	}

	private void showPanel(int index){
		// The hook goes to the first child of the selected panel, which is the view given to
		// setData.
		RelativeLayout panel1 = (RelativeLayout) panels.get(selectedIndex);
		View view = panel1.getChildAt(0);
		if(view instanceof FilterAware){
			((FilterAware)view).onShow();
		}
		// Content is replaced only when it differs, so reopening the same panel keeps its view in
		// place.
		if (popupWindow.getContentView() != panels.get(index)) {
			popupWindow.setContentView((View) panels.get(index));
		}
		// Shown directly below the tab bar with no offset.
		popupWindow.showAsDropDown(this, 0, 0);
	}
	
	private void notifyPanelHidden(){
		RelativeLayout panel1 = (RelativeLayout) panels.get(selectedIndex);
		View view = panel1.getChildAt(0);
		if(view instanceof FilterAware){
			((FilterAware)view).onHide();
		}
	}
	
    public String getTitle(int i) {
    	// Returns "" when the index is past the last button or the button has no text.
    	return i < tabButtons.size() && ((ToggleButton)tabButtons.get(i)).getText() != null ? ((ToggleButton)tabButtons.get(i)).getText().toString() : "";
    }
    
    public void setTitle(String title, int tabIndex){
    	// An index past the last button is ignored.
    	if(tabIndex < tabButtons.size()){
    		((ToggleButton)tabButtons.get(tabIndex)).setText(title);
    	}
    }
    /**
     * 添加 title 及对应面板的方法
     * 
     * @param titleList
     * @param viewArry
     */
    public void setData(ArrayList titleList, ArrayList viewArry) {
    	
    	if(context != null){
    		
    		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    // Panels and buttons are appended to any existing ones, and titleList needs at least
		    // as many entries as viewArry, or titles.get throws.
		    titles = titleList;
		    //===============逐个生成panel和toggle button
			for (int i = 0; i < viewArry.size(); i++) {
				RelativeLayout r = new RelativeLayout(context);
				// Each supplied view fills the panel's width and the full screen height.
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
				r.addView((View) viewArry.get(i), rl);
				panels.add(r);

				ToggleButton tb = 
					(ToggleButton) inflater.inflate(R.layout.toggle_button, this, false);
				this.addView(tb);
				TextView line = new TextView(context);
				line.setBackgroundResource(R.drawable.choosebar_line);
				// Dividers are 2 px wide and go only between buttons, so 3 views give 3 buttons
				// and 2 dividers.
				if(i < viewArry.size() - 1){
					LinearLayout.LayoutParams lp = new LayoutParams(2, LayoutParams.FILL_PARENT);

					this.addView(line, lp);
				}
				tabButtons.add(tb);
				// The tag carries the tab index so a click handler can map a button back to its
				// panel.
				tb.setTag(i);
				tb.setText((CharSequence) titles.get(i));
				r.setOnClickListener(new TabClickListener(this));
				r.setBackgroundColor(context.getResources().getColor(R.color.popu_bottom_color));
				tb.setOnClickListener(new TabCheckListener(this));
			}
		}
    }

	/**
	 * 让 popupwindow 消失掉的方法
	 * 
	 * @return 是否关闭了正在显示的面板
	 */
	public boolean dismissPanel() {
		// Returns true only when a showing popup was closed; unchecking expandToggle lets the next
		// toggle open again.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			notifyPanelHidden();
			
			if(expandToggle != null){
				expandToggle.setChecked(false);
			}
			
			return true;
		}
		return false;
	}

	@Override
	public void onDismiss() {
		// Reopens the panel after the dismiss that toggle triggered, then clears the listener so a
		// plain later dismiss does not reopen it.
		showPanel(selectedIndex);
		popupWindow.setOnDismissListener(null);
		
	}

}
