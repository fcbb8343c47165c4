/*
 * A single-column list picker that shows labels through a TextChoiceAdapter and tracks the
 * highlighted row and its label. The constructors store parallel label and value arrays, plus an
 * optional starting index, before initView runs. initView inflates the layout, builds the adapter,
 * resolves the starting label and applies the selection. Row taps go to a DistanceItemListener
 * built with this view, and the package-visible fields and listeners are reachable from it. The
 * FilterAware hooks do nothing.
 */
package com.priribex.popu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.priribex.R;
import com.priribex.adapter.TextChoiceAdapter;

import java.util.Arrays;

public class ViewFullScreen extends RelativeLayout implements FilterAware{
	private ListView listView;
	private TextChoiceAdapter adapter;
	  /**
	   * Parallel by position: values[i] belongs to labels[i].
	   */
	  String[] labels = null;
	  String[] values = null;
	  String selectedLabel = null;
	  /**
	   * Starting row, 0 unless the four-argument constructor supplies one.
	   */
	  private int selectedIndex = 0;
	  DistanceSelectListener listener;
	  
	  public ViewFullScreen(Context context, AttributeSet attrs) {
		    super(context, attrs);
		    initView(context);
		  }
		  
		  public ViewFullScreen(Context context, AttributeSet attrs, int defStyle) {
		    super(context, attrs, defStyle);
		    initView(context);
		  }
		  
		  public ViewFullScreen(Context context, String[] labels, String[] values) {
		    super(context);
		    this.labels = labels;
		    this.values = values;
		    initView(context);
		  }
		  
		  private String initialValue;
		  public ViewFullScreen(Context context, String[] labels, String[] values, int selectedIndex) {
			    super(context);
			    this.labels = labels;
			    this.values = values;
			    this.selectedIndex = selectedIndex;
			    initView(context);
		  }
		  
		  
		  private void initView(Context context) {
		    LayoutInflater mInflater = (LayoutInflater) context
		        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    mInflater.inflate(R.layout.view_distance, this, true);
		    listView = (ListView) findViewById(R.id.listView);
		    
		    // With the inflation constructors, labels is null and the adapter receives a null
		    // list.
		    adapter = new TextChoiceAdapter(context, labels != null ? Arrays.asList(labels) : null,
						getResources().getColor(R.color.gray),
						getResources().getColor(R.color.popu_left_color));

		    // selectedIndex must be within range when labels is set; the XML constructors
		    // leave labels null, so no label is selected then.
		    selectedLabel = labels != null ? labels[selectedIndex] : null;
		    
		    if(initialValue != null){
			    for(int i=0; i<values.length; i++){
			    	if(values[i].equals(initialValue)){
			    		adapter.setSelectedPosition(i);
			    		selectedLabel = labels[i];
			    		break;
			    	}
			    }
		    }
		    
		    listView.setAdapter(adapter);
		    
		    adapter
					.setOnItemSelectListener(new DistanceItemListener(this));
		    
		    // Applies selectedIndex to the list's scroll position and the adapter highlight.
		    refresh();
		  }
		  
	
		public String getSelectedLabel() {
			return selectedLabel;
		}

		public void setListener(DistanceSelectListener listener) {
			this.listener = listener;
		}

		public void setOnSelectListener(DistanceSelectListener listener) { setListener(listener); }

		/** Told when a row is chosen: its position, its value as a number and its label. */
		public interface OnItemListener {
			void onItemPicked(int position, int id, String name);
		}

		/**
		 * Null until setOnItemListener is called.
		 */
		OnItemListener itemListener;

		public void setOnItemListener(OnItemListener itemListener) {
			this.itemListener = itemListener;
		}

		// 刷新选中的状态
		public void refresh() {
			// Scrolls so the selected row is visible, then highlights it.
			listView.setSelection(selectedIndex);
			adapter.setSelectedPosition(selectedIndex);
		}

		@Override
		public void onHide() {
		}

		@Override
		public void onShow() {
		}
}
