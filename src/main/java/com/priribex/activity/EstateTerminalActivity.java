/*
 * Fetches the estate groups of one district and lists them, each carrying its own list of
 * terminals. createTitleBar reads the district id and name from the intent. onCreate finds the
 * views, registers a pre-draw listener on the loading image, sets up the adapter and click
 * listener, then sends one CmdGetEstateTerminals request keyed by "diId". The loading flag is set
 * once the request is sent and cleared by onFinish, so onCreate sends only one. onSuccess maps
 * each item to its name and its "terminals" list, refreshes the adapter and flips to the empty or
 * content panel. Static accessors let outside code read the groups, animation and district name,
 * and read or replace a terminals list kept on the activity.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.cmd.CmdGetEstateTerminals;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.EstateTerminalAdapter;
import com.unionpay.upomp.parcel.EstateTerminalItemClickListener;
import com.unionpay.upomp.parcel.EstateTerminalPreDrawListener;
import com.unionpay.upomp.parcel.EstateTerminalTitleBar;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class EstateTerminalActivity extends MyActivity implements
		ResultListener {

	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, EstateTerminalActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.districtId = extras.getString("districtId");
			this.districtName = extras.getString("districtName");
		}
	}

	/**
	 * Shows the loading panel before sending, so the user sees child 1 until a result or error
	 * flips it.
	 */
	private void loadIfNeeded() {
		if (!loading) {
			showLoading();
			requestTerminals(null, R.string.cmd_http_exception_title);
			loading = true;
		}
	}

	/**
	 * Child 0 holds the list. showLoading uses child 1 and showEmpty child 2, matching how
	 * onSuccess and onError use them.
	 */
	private void showContent() {
		viewFlipper.setDisplayedChild(0);
	}

	private void showLoading() {
		viewFlipper.setDisplayedChild(1);
	}

	private void showEmpty() {
		viewFlipper.setDisplayedChild(2);
	}

	/**
	 * Builds a one-command request with a null loading text. The activity serves as both context
	 * and ResultListener.
	 */
	private void requestTerminals(String loadingText, int errId) {
		HashMap<String, String> paramMaps = new HashMap<String, String>();
		paramMaps.put("diId", districtId);

		List cmds = new ArrayList();
		cmds.add(new CmdGetEstateTerminals(paramMaps, this));
		CommandRequest request = new CommandRequest(cmds, this, loadingText, errId,
				this);
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		loading = false;
	}

	@Override
	public void onSuccess(Object result) {

		if (result == null) {
			return;
		}

		// Only CmdGetEstateTerminals.Results are handled; any other result type is ignored without
		// changing the panel.
		if (result instanceof CmdGetEstateTerminals.Results) {
			groups = new ArrayList<Map<String, Object>>();
			List<CmdGetEstateTerminals.Items> items = ((CmdGetEstateTerminals.Results) result)
					.getItems();
			for (int i = 0; i < items.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();

				map.put("name", items.get(i).getName());
				// The whole per-group terminal list goes into the map under "terminals". The
				// adapter and click listener receive it only through these maps.
				map.put("terminals", items.get(i).getTerminals());
				groups.add(map);
			}
			adapter.setItems(groups);
			adapter.notifyDataSetChanged();
			// With zero groups, for example, child 2 is shown instead of an empty list.
			if (groups.size() == 0) {
				showEmpty();
			} else {
				showContent();
			}
		}

	}

	@Override
	public void onError(String errMsg) {
		// errMsg is not displayed; any error ends on the empty panel.
		showEmpty();
	}

	/**
	 * 标题栏定义
	 */
	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		// The district fields the request in onCreate depends on are set only here.
		readIntentExtras();
		return new EstateTerminalTitleBar(this, this);
	}

	/**
	 * 创建中间内容部分
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.estate_terminal;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.lv_estate_terminal);
		viewFlipper = (ViewFlipper) findViewById(R.id.vf_estate_likely);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		// iv_loading's background must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		loadingImage.getViewTreeObserver().addOnPreDrawListener(
				onPreDrawListener);
		// Starts as an empty list, so getTerminals returns non-null until setTerminals replaces
		// it.
		this.terminals = new ArrayList<>();
		this.adapter = new EstateTerminalAdapter(this);
		listView.setAdapter(this.adapter);
		listView.setOnItemClickListener(new EstateTerminalItemClickListener(
				this));
		loadIfNeeded();
	}

	/**
	 * Raw list of group maps, null until the first successful result.
	 */
	private ArrayList groups;
	private ArrayList terminals;
	private String districtId;
	private String districtName;

	private EstateTerminalAdapter adapter;
	private ListView listView;
	private boolean loading;
	private ViewFlipper viewFlipper;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnimation;

	ViewTreeObserver.OnPreDrawListener onPreDrawListener = new EstateTerminalPreDrawListener(
			this);

	public static AnimationDrawable getLoadingAnimation(
			EstateTerminalActivity activity) {
		return activity.loadingAnimation;
	}

	/**
	 * Stores the given list on the activity and returns that same argument, so a caller can use
	 * the assignment inline.
	 */
	public static ArrayList setTerminals(EstateTerminalActivity activity,
			ArrayList terminals) {
		activity.terminals = terminals;
		return terminals;
	}

	public static ArrayList<Map<String, Object>> getGroups(EstateTerminalActivity activity) {
		return activity.groups;
	}

	public static ArrayList getTerminals(EstateTerminalActivity activity) {
		return activity.terminals;
	}

	public static String getDistrictName(EstateTerminalActivity activity) {
		return activity.districtName;
	}

}
