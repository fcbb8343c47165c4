/*
 * Shows the branch shops near the user's saved location as a list of inflated rows stacked in a
 * LinearLayout. createCmds builds one CmdGetAroundBranchShops request from the saved lon/lat and
 * the branchShopCid extra. onDataLoaded copies each BranchShopItem into a HashMap in shopList and
 * passes the list to populateShops, which builds one row, divider and click handler per entry.
 * Tapping a row opens BrandStoreHomeActivity for that shop's id, and onCmdFinishAll switches to
 * page 2 when no shop was collected.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.movie.MallHotActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.BranchShopItem;
import com.priribex.cmd.BranchShopsResults;
import com.priribex.cmd.CmdGetAroundBranchShops;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**附近的分店*/
public class AroundBranchShopActivity extends MallHotActivity{
	
	/**
	 * Rows as HashMaps keyed by field name; created empty in onCreate and only appended to in
	 * onDataLoaded.
	 */
	private ArrayList shopList;
	
	private LinearLayout listContainer;
	private LayoutInflater inflater;
	/**
	 * Shop id read from the extras and sent as the "id" request parameter; stays null when no
	 * extras were passed.
	 */
	private String branchShopCid;

	/** Pads the binary form of num to six digits; longer values give an empty string. */
	public static String toSixBitBinary(int num) {
		
		// Integer.toBinaryString gives no leading zeros, and for a negative num it gives all 32
		// bits, which lands in the default case. Example: 5 gives "101", length 3, padded to
		// "000101"; 0 gives "000000"; 64 gives "1000000", length 7, so the result is "".
		String retStr = Integer.toBinaryString(num);
		
		switch (retStr.length()) {
		case 1:
			retStr = "00000"+retStr;
			break;
		case 2:
			retStr = "0000"+retStr;
			break;
			
		case 3:
			retStr = "000"+retStr;
			break;
			
		case 4:
			retStr = "00"+retStr;
			break;
			
		case 5:
			retStr = "0"+retStr;
			break;
			
		case 6:
			
			break;
		default:
			retStr = "";
			break;
		}
		
		return retStr;
	}
	

	/**
	 * Launches this screen with the given extras, which may be null, and sets the
	 * slide-in-from-right animation through both ActivityTransition and overridePendingTransition.
	 */
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, AroundBranchShopActivity.class);
		
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
	
	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			branchShopCid = bundle.getString("branchShopCid");
		}
	}
	
	/**
	 * Builds one row per entry in list order and appends each row, then a divider, to
	 * listContainer; nothing is removed here, so the rows add to any already shown.
	 */
	private void populateShops(ArrayList shopList){
		int size = shopList.size();
		for (int index = 0; index < size; ++index) {
			HashMap entry = (HashMap) shopList.get(index);
			final String cid = (String) entry.get("id");
			String name = (String) entry.get("name");
			String address = (String) entry.get("address");
			String distance = (String) entry.get("distance");
			// A contentFlag2 value is parsed as a decimal int and turned into a six-digit binary
			// string, e.g. "5" becomes "000101"; a non-numeric value makes Integer.valueOf throw
			// NumberFormatException. Without contentFlag2 the raw contentFlag string is used.
			String contentFlag = (String) entry.get("contentFlag2");
			if (contentFlag != null) {
				contentFlag = toSixBitBinary(Integer
						.valueOf(contentFlag));
			}else {
				contentFlag = (String) entry.get("contentFlag");
			}
			String resid = (String) entry.get("resid");
			
			View view = inflater.inflate(R.layout.around_branch_shop_layout_item, null);
			TextView distanceText = (TextView)view.findViewById(R.id.distance_text_id);
			TextView titleText = (TextView)view.findViewById(R.id.item_title_id);
			TextView adContent = (TextView)view.findViewById(R.id.item_ad_id);
			ImageView iamgeLogo = (ImageView)view.findViewById(R.id.item_logo_id);
			
			// The logo is loaded only when the entry has an image resource id; otherwise the image
			// from the layout stays.
			if (resid != null) {
				String url = ImageUrlUtil.getImageUrl(resid,
						MyUtil.dip2px(getApplicationContext(),
								getResources().getDimensionPixelSize(R.dimen.listview_row_image_width)),
						getApplicationContext());
				iamgeLogo.setTag(2131427327, url);
				ImageUtil.showImage(iamgeLogo, url, R.drawable.loading_image_default,
						true, getApplicationContext());
			
			}
			// The type icon chosen from the flag string is drawn to the right of the title.
			titleText.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ImageUtil.getTypeIcons(contentFlag, getApplicationContext()), null);
			
			// distance is formatted into the coupon_distance_text resource string.
			distanceText.setText(getResources().getString(R.string.coupon_distance_text, distance));
			titleText.setText(name);
			adContent.setText(address);
			
			// cid is final, so each listener keeps its own row's id.
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BrandStoreHomeActivity.start(AroundBranchShopActivity.this, cid);
				}
			});
			
			listContainer.addView(view);
			// Adds the divider below the row just added, so every row is followed by one.
			loadData();
		}
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleText(getResources().getString(R.string.coupon_branch_shop_tip));
		inflater = LayoutInflater.from(this);
		shopList = new ArrayList();
		listContainer = (LinearLayout)findViewById(R.id.branch_shop_layout);
		// Clears any views the layout brings, so only fetched rows appear.
		if (listContainer != null) {
			listContainer.removeAllViews();
		}
		
	}
	
	// appends a divider line to the list
	private void loadData(){
		inflater.inflate(R.layout.driver_write_and_gray_line, listContainer);
	}
	

	@Override
    protected void onDataLoaded(Object result) {
		// A null result switches to page 2; a result of any other type is ignored.
		if (result != null) {
			
			
			if (result instanceof BranchShopsResults) {
				BranchShopsResults branchShopResults = (BranchShopsResults) result;
				List<BranchShopItem> items = branchShopResults.getItems();
	
				int size = items.size();
				for (int index = 0; index < size; ++index) {
					HashMap entry = new HashMap();
					BranchShopItem item = items.get(index);
					
					String cid = item.getId();
					
					entry.put("id", cid);
					entry.put("name", item.getName());
					entry.put("address", item.getAddress());
					entry.put("resid", item.getResid());
					entry.put("cost", item.getCost());
					entry.put("distance", item.getDistance());
					entry.put("tag", item.getTag());
					entry.put("lon", item.getLon());
					entry.put("lat", item.getLat());
					entry.put("contentFlag", item.getContentFlag());
					// Only these fields are copied; populateShops reads id, name, address,
					// distance, resid and the content flags.
					shopList.add(entry);
				}
				// Page 1 is shown and rows are built only when at least one shop was collected; an
				// empty list is left to onCmdFinishAll.
				if (shopList != null && shopList.size()>0) {
					showPage(1);
					populateShops(shopList);
				}
				
			}
		}else {
			showPage(2);
		}
		
	}
	
	@Override
    protected int getListViewId() {
        return R.id.vf_listView;
    }

	 @Override
	    protected List createCmds() {
		List cmds = new ArrayList();
		// Saved coordinates default to 0.0 when absent, which puts the string "0.0" in the
		// request.
		float lon = PreferenceUtil.getFloat(getApplicationContext(),
				"lon", 0.0F);
		float lat = PreferenceUtil.getFloat(getApplicationContext(),
				"lat", 0.0F);
		HashMap params = new HashMap();
		params.put("lon", String.valueOf(lon));
		params.put("lat", String.valueOf(lat));
		params.put("id", branchShopCid);
		CmdGetAroundBranchShops getAroundBranchShops = new CmdGetAroundBranchShops(params,
				this);
		cmds.add(getAroundBranchShops);
		return cmds;
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig config = new ActivityConfig();
		return config;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.branch_shop_layout);
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		// Covers a command that finished with an empty result or with none, since only a non-empty
		// list fills shopList.
		if (shopList.size() == 0) {
			showPage(2);
		}
		
	}
}
