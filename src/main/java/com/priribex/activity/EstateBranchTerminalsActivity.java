/*
 * Shows a list of terminal addresses that arrive in the launching intent. loadTerminals, reached
 * only through createTitleBar, reads the "title" and "estateTerminals" extras and turns each
 * terminal into a map. onCreate then binds those maps to a SimpleAdapter and attaches an item
 * click listener. Two static getters hand the built maps and the title to outside code that holds
 * the activity.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.priribex.R;
import com.priribex.cmd.CmdGetEstateTerminals;
import com.unionpay.upomp.parcel.EstateBranchItemClickListener;
import com.unionpay.upomp.parcel.EstateBranchTitleBar;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EstateBranchTerminalsActivity extends MyActivity {

	private SimpleAdapter adapter;
	private ListView listView;

	private List<CmdGetEstateTerminals.EstateTerminal> terminals;
	private List<Map<String, Object>> terminalMaps;

	private String title;

	/**
	 * Given extras are copied onto the intent as they are. With null extras the screen gets no
	 * title and an empty list.
	 */
	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, EstateBranchTerminalsActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	private void loadTerminals() {
		// The list is reset before the extras are read. Without extras the adapter gets an empty
		// list, not null.
		terminalMaps = new ArrayList<Map<String, Object>>();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			title = extras.getString("title");
			terminals = extras.getParcelableArrayList("estateTerminals");
			// Each terminal becomes one map keyed "address", "lon" and "lat". Coordinates ride
			// along in the map even though the row layout binds only the address.
			for (int i = 0; i < terminals.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();

				map.put("address", terminals.get(i).getAddress());
				map.put("lon", terminals.get(i).getLon());
				map.put("lat", terminals.get(i).getLat());
				terminalMaps.add(map);
			}

		}
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		loadTerminals();
		return new EstateBranchTitleBar(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.branch_estate_terminal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// terminalMaps is assigned only in loadTerminals, which runs from createTitleBar. The
		// adapter built below sees data only if the title bar was created before this point.
		listView = (ListView) findViewById(R.id.lv_branch_estate_terminal);
		this.terminals = new ArrayList<>();
		// Only the "address" key is mapped, into the row's tv_branch_terminal_address view. The
		// other map keys stay available to readers of getTerminalMaps.
		adapter = new SimpleAdapter(this, terminalMaps,
				R.layout.list_branch_estate_terminal, new String[] {
						"address" }, new int[] {
						R.id.tv_branch_terminal_address });

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EstateBranchItemClickListener(this));
	}

	/**
	 * Returns the activity's own list, not a copy, so a caller's changes reach the adapter's data.
	 */
	public static List<Map<String, Object>> getTerminalMaps(EstateBranchTerminalsActivity activity2) {
		return activity2.terminalMaps;
	}

	public static String getTitle(EstateBranchTerminalsActivity activity2) {
		return activity2.title;
	}
}
