/*
 * Replaces the spinner's built-in popup with a SpinnerDialog. A click copies every adapter item as
 * a string into items, lists them in a ListView inside the dialog, and registers this spinner as
 * that list's click listener. Picking a row selects the same position, stores the string as
 * selectedValue and dismisses the dialog.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.priribex.R;
import com.priribex.adapter.ItemListAdapter;

import java.util.ArrayList;

public class CustomerSpinner extends Spinner implements AdapterView.OnItemClickListener {

	/**
	 * Static, so all instances share one dialog reference, and each performClick on any spinner
	 * overwrites it.
	 */
	public static SpinnerDialog dialog;
	private ArrayList items;
	private String selectedValue;

	public CustomerSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrayList getItems() {
		return items;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setSelection(position);
		// The list position matches the adapter position because items was filled from the adapter
		// in the same order during performClick.
		setSelectedValue((String) this.items.get(position));
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public boolean performClick() {
		Context context = getContext();

		// Rebuilt on every click so the dialog shows the adapter's current contents.
		// String.valueOf turns a null item into "null".
		items = new ArrayList();
		for (int i = 0; i < getAdapter().getCount(); i++) {
			items.add(String.valueOf(getAdapter().getItem(i)));
		}

		View view = LayoutInflater.from(getContext()).inflate(R.layout.formcustomspinner, null);
		ListView listView = (ListView) view.findViewById(R.id.formcustomspinner_list);

		ItemListAdapter adapter = new ItemListAdapter(context, getItems());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		dialog = new SpinnerDialog(context, R.style.dialog);
		LayoutParams params = new LayoutParams(300, LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		// The content view is added only after show(). It gets a fixed width of 300 pixels and
		// wraps its height.
		dialog.addContentView(view, params);
		return true;
	}

}
