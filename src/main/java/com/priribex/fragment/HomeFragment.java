/*
 * Shows a mall's home screen: a header with banner, logo, title and a favorite counter, above a
 * list of today's items. On activity creation it reads the mall id from preferences and requests
 * the shop detail. When that result arrives, onCmdExecuted fills the header and saves the name and
 * image id to preferences. It then requests the today list alone or, when the shop has a cinema
 * id, the cinema entry, district cinema and today list together. Cinema results wait in fields
 * until updateDataList turns them into an extra first row, and the counter click either opens a
 * confirm dialog or adds the favorite, with the attention callbacks updating count and heart icon.
 */
package com.priribex.fragment;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.HomeListAdapter;
import com.priribex.cmd.CinemaEntryResults;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCinemaEntry;
import com.priribex.cmd.CmdGetDistrictCinema;
import com.priribex.cmd.CmdGetShopDetail;
import com.priribex.cmd.CmdGetTodayList;
import com.priribex.cmd.DistrictCinemaResults;
import com.priribex.cmd.TodayListItem;
import com.priribex.cmd.TodayListResults;
import com.priribex.manager.AttentionManager;
import com.priribex.util.AttentionCallback;
import com.priribex.util.AttentionStateListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.BottomDialog4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

public class HomeFragment extends Fragment implements View.OnClickListener,
		CmdCallback, AttentionCallback, AttentionStateListener {
	
	private View rootView;
	String shopTitle;
	private View headView;
	private TextView headTextView;
	private ImageView adImageView;
	private ImageView logoView;
	private TextView browseView;
	private String cinemaId;
	private String cinemaTitle;
	
	/**
	 * Set from CinemaEntryResults; if any of these three is non-null, updateDataList puts an extra
	 * cinema row first.
	 */
	private String itemResId;
	String itemName;
	private String itemTitle;
	
	private ImageView rightIconView;
	private TextView titleView;
	
	/**
	 * Rows handed to the adapter, one string map per row; reused and cleared on every today-list
	 * result.
	 */
	private ArrayList dataList;
	
	private int screenWidth;
	private HomeListAdapter adapter;
	private ListView listView;
	FragmentActivity activity;
	String mallId;
	String residId;
	/**
	 * Count shown on browseView; parsed in bindHeader, then moved up or down by one in onAddOk and
	 * onCancelOk.
	 */
	private int browseCount;
	/**
	 * "Y" or "N", from the shop detail or the attention callbacks; any other value leaves the
	 * heart icon unchanged and makes the counter click do nothing.
	 */
	private String favoriteState;
	String shopDistrict;
	String shopArea;
	String shopCity;
	String shopAddress;
	String shopPhone;
	String shopWebsite;
	String shopFax;
	String shopEmail;
	String shopTraffic;
	String shopTags;
	String shopRating;
	String shopDesc;
	String shopCategory;
	String shopLevel;
	CmdGetShopDetail.Results shopDetail;
	
	/**
	 * Set from the shop detail and again from the district cinema result, so whichever arrives
	 * later wins; here only the cinema row reads them.
	 */
	String longitude;
	String latitude;
	private String cinemaName;
	private String cinemaPrice;
	private String cinemaCoupon;
	private String cinemaSeat;

	/**
	 * Stores the tab index in the arguments bundle, where getShownIndex reads it back.
	 */
	public static HomeFragment newInstance(int index) {

		HomeFragment f = new HomeFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		f.setArguments(args);
		return f;
	}

	/**
	 * Returns 0 when the bundle has no "index" entry.
	 */
	public int getShownIndex() {
		return getArguments().getInt("index", 0);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		activity = getActivity();
		rootView = getView();
		BitmapDrawable bd = ImageUtil.getBitmapDrawable(getResources());
		// The background drawable is set on the whole activity window, not only on this fragment's
		// view.
		activity.getWindow().setBackgroundDrawable(bd);
		
		//得到加载view的布局文件的上下文 
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Width in pixels, used in bindHeader both to size the banner and to request its image.
		screenWidth = getScreenWidth();
		LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.layout_right);
		RelativeLayout leftLayout = (RelativeLayout)rootView.findViewById(R.id.layout_left);
		//mvp list view head
		headView = inflater.inflate(R.layout.today_head_layout, null);
		adImageView = (ImageView)headView.findViewById(R.id.default_image_ad);
		logoView = (ImageView)headView.findViewById(R.id.logo_id);
		headTextView = (TextView)headView.findViewById(R.id.today_head_text_id);
		browseView = (TextView)headView.findViewById(R.id.today_head_browse_id);
		listView = (ListView) rootView.findViewById(R.id.lv_market_child_mall_today_list);

		browseView.setOnClickListener(this);
		// Must be read before loadShopDetail, which sends it as the request id; with no stored
		// value the id sent is null.
		mallId = PreferenceUtil.getString(activity,"mallId",null);
		
		loadShopDetail();
		
		adapter = new HomeListAdapter(activity);
	    titleView = (TextView) rootView.findViewById(R.id.view_title);
	    leftLayout.setOnClickListener(this);
	    linearLayout.setVisibility(View.VISIBLE);
	    // Attaching to layout_right lets the icon be found through linearLayout; its image and
	    // click listener are set only once the shop detail arrives.
	    inflater.inflate(R.layout.right_layout_one_image_button, linearLayout, true);
	    rightIconView = (ImageView)linearLayout.findViewById(R.id.view_right_layout_icon);
	    
	    ListenerRegistry.getInstance().register(this);
		ListenerRegistry.getInstance().register(this);
		
		listView.setOnItemClickListener(new HomeItemClickListener(this));
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	/**
	 * Bottom dialog asking to confirm removal of the favorite; each button gets a listener object
	 * built with this fragment and the dialog.
	 */
	private void showCancelAttentionDialog() {
		final Dialog dialog = new BottomDialog4(activity,
				R.style.MyDialogStyleBottom);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		
		Button btn_box_button1 = (Button) dialog.findViewById(R.id.project_dialog_button_id_1);
		Button btn_box_button2 = (Button) dialog.findViewById(R.id.project_dialog_button_id_2);
		
		ImageView iv_picture = (ImageView) dialog.findViewById(R.id.project_two_dialog_image_id);
		TextView tv_text = (TextView) dialog.findViewById(R.id.project_two_dialog_text_id);
		iv_picture.setImageResource(R.drawable.bundle_fail_pin);
		tv_text.setText(getResources().getString(R.string.project_cancel_attention_tip));
		btn_box_button1.setText(getResources().getString(R.string.button_ok));
		btn_box_button2.setText(getResources().getString(R.string.button_cancel));
		
		btn_box_button1.setOnClickListener(new CancelAttentionConfirmListener(this,dialog));
		
		btn_box_button2.setOnClickListener(new CancelAttentionDismissListener(this,dialog));
	}
	
	/**
	 * A cinema id selects the three-request load; null fetches only the today list.
	 */
	private void loadShopData(String districtCinemaId) {
		if(districtCinemaId != null) {
			loadFullData();
		} else {
			loadListData();
		}
	}
	
	/**
	 * browseNum is parsed even when it is null; a missing or non-numeric count leaves the
	 * previous count in place.
	 */
	private void bindHeader(String residId, String logoResid, String title, String browseNum) {
		if (title != null) {
			headTextView.setText(title);
		}
	
		if(browseNum != null) {
			browseView.setText(browseNum);
		}

		try {
			browseCount = Integer.valueOf(browseNum);
		} catch (NumberFormatException e) {
			// keeps the previous count
		}
		
		// favoriteState is set from the same shop-detail result before this call, so the icon
		// matches the server's answer.
		if ("Y".equals(favoriteState)) {
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);//android自带左边显示图片
		} else if("N".equals(favoriteState)){
			browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);//android自带左边显示图片
		}
	
        browseView.setCompoundDrawablePadding(3);
		// The banner takes the full screen width with a height ImageUtil derives from that width,
		// and the image URL is requested at that same width.
		if (residId != null) {
			int defaultHeight = ImageUtil.getMarketIntroPicHeightByWidth(screenWidth);
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) adImageView.getLayoutParams();
			rl.width = screenWidth;
			rl.height = defaultHeight;
			String logoUrl = ImageUrlUtil.getImageUrl(residId,screenWidth, activity);
			ImageUtil.showImage(adImageView, logoUrl, R.drawable.brand_no_data, false, activity.getApplicationContext());
		}
		
		// The logo width comes from a pixel dimension resource that is then passed through dip2px
		// before building the image URL.
		if (logoResid != null) {
			int logoWidth = MyUtil.dip2px(activity,
					getResources().getDimensionPixelSize(R.dimen.listview_row_image_width));
			String logoUrl = ImageUrlUtil.getImageUrl(logoResid,logoWidth, activity);
			ImageUtil.showImage(logoView, logoUrl, R.drawable.loading_image_default, false, activity.getApplicationContext());
		}
	}
	
	/**
	 * Requests page 1 of 30 today-list items for the mall; the result returns to onCmdExecuted as
	 * TodayListResults. A JSONException from execute is printed and otherwise ignored.
	 */
	private void loadListData() {
		List cmds = new ArrayList();
		Map params = new HashMap();
		params.put("id", mallId);
		params.put("num", "30");
		params.put("curPage", "1");
		cmds.add(new CmdGetTodayList(params, this));
		CmdExecutor exe = new CmdExecutor(cmds, activity,this);
		try {
			exe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Queues cinema entry (by mall id), district cinema (by cinemaId) and today list in one
	 * executor, in that order. cinemaId must already be set; onCmdExecuted assigns it before
	 * calling loadShopData.
	 */
	private void loadFullData() {
		List cmds = new ArrayList();
		Map params = new HashMap();
		params.put("id", mallId);
		cmds.add(new CmdGetCinemaEntry(params, this));
		
		Map params2 = new HashMap();
		params2.put("cId",cinemaId);
		cmds.add(new CmdGetDistrictCinema(params2, this));
		
		Map params3 = new HashMap();
		params3.put("id", mallId);
		params3.put("num", "30");
		params3.put("curPage", "1");
		cmds.add(new CmdGetTodayList(params3, this));
		
		CmdExecutor exe = new CmdExecutor(cmds, activity,this);
		try {
			exe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * First request of the screen; its CmdGetShopDetail.Results starts everything else in
	 * onCmdExecuted.
	 */
	private void loadShopDetail() {
		List cmds = new ArrayList();
		HashMap params = new HashMap();
		params.put("id", mallId);
		cmds.add(new CmdGetShopDetail(params,this));
		
		CmdExecutor exe = new CmdExecutor(cmds,activity,this);
		try {
			exe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void onCmdPreGet() {
	}

	@Override
	public void onCmdExecuted(Object obj) {
		if (obj instanceof CmdGetShopDetail.Results) {
			CmdGetShopDetail.Results result = (CmdGetShopDetail.Results) obj;
			shopDetail = result;
			String logoResid = result.getLogoResid();
			String title = result.getName();
			String districtCinemaId = result.getCinemaId();
			// Stored before loadShopData, so loadFullData can send it as "cId".
			cinemaId = districtCinemaId;
			loadShopData(districtCinemaId);
		    
			PreferenceUtil.putString(activity.getApplicationContext(),"mallCinemaId",districtCinemaId);
				
			String attentionCount = result.getAttentionNum();
			favoriteState = result.getIsAttention();
			ArrayList resIds = result.getDemoResids();
			longitude = result.getLon();
			latitude = result.getLat();
			shopTitle = result.getName();
			// ShoppingFragment reads this "fragmentName" preference for its title.
			PreferenceUtil.putString(activity,"fragmentName",shopTitle);
			shopAddress = result.getAddress();
			shopPhone = result.getPhoneno();
			shopWebsite = result.getWebsite();
			shopDesc = result.getIntro();
			shopLevel = result.getConsumeLevel();
			// Only the first demo image id becomes the banner; with an empty list residId keeps
			// its previous value (null on first load), and bindHeader then skips the banner.
			if(resIds.size()>0) {
				residId = (String)resIds.get(0);
				PreferenceUtil.putString(activity,"mallResid",residId);
			}
			
			titleView.setText(shopTitle);
			bindHeader(residId, logoResid, title, attentionCount);
			
		    // The more button gets its icon and listener only now that the shop is known.
		    if(rightIconView !=null) {
	            rightIconView.setImageResource(R.drawable.more_pin);
	            rightIconView.setOnClickListener(new HomeMoreClickListener(this));
	        }
		    
		    listView.addHeaderView(headView);
		    
		} else if (obj instanceof TodayListResults){
			
			TodayListResults result = (TodayListResults) obj;
			updateDataList(result.getItems());
		} else if (obj instanceof CinemaEntryResults) {
			// These fields feed the extra first row built in updateDataList.
			CinemaEntryResults result = (CinemaEntryResults) obj;
			itemName = result.getName();
			itemTitle = result.getTitle();
			itemResId = result.getResid();
		} else if(obj instanceof DistrictCinemaResults) {
			 DistrictCinemaResults result = (DistrictCinemaResults) obj;
			 // Latitude and longitude here overwrite the values taken from the shop detail.
			 cinemaTitle = result.getTitle();
			 cinemaName = result.getName();
			 cinemaCoupon = result.getCouponFlag();
			 cinemaSeat = result.getSeatFlag();
			 latitude = result.getLatitude();
			 longitude = result.getLongitude();
			 cinemaPrice = result.getPriceFlag();
		}
	}

	@Override
	public void onCmdException(Exception exp) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container,false);	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_left:
			// Back area: finishes the host activity with a slide-to-the-right transition.
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;
		case R.id.today_head_browse_id:
			
		// "Y" asks for confirmation before removing. "N" adds the mall as a favorite at once and
		// tells registry listeners under type "MALL". Neither branch changes favoriteState or the
		// icon; only onCmdExecuted and the add and cancel callbacks below do that.
		if ("Y".equals(favoriteState)) {
			showCancelAttentionDialog();
			
		} else if ("N".equals(favoriteState)) {
			
			AttentionManager manager = new AttentionManager(activity);
			manager.addAttention(mallId,
					"MALL");
			ListenerRegistry.getInstance().notifyAdded("MALL", mallId);
			
		} 
			break;
		default:
			break;
		}
	}
	
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * Rebuilds the row list from today-list items and rebinds the adapter; with 30 items and a
	 * cinema entry the adapter gets 31 rows. The cinema row needs CinemaEntryResults to have been
	 * handled before the today list, and loadFullData queues that command first.
	 */
	public void updateDataList(List items) {
		 //dataList中存放的是从网络上动态取得的列表数据
		if (dataList != null) {
			dataList.clear();
		} else {
			dataList = new ArrayList();
		}
		int count = items.size();
        if(itemName != null || itemTitle !=null || itemResId !=null) {
            Map<String,String> errorMap = new WeakHashMap<String,String>();
            errorMap.put("id", null);
            errorMap.put("type", null);
            errorMap.put("ownerid", null);
            errorMap.put("ownertype", null);
            errorMap.put("name", itemName);
            errorMap.put("title", itemTitle);
            errorMap.put("date", null);
            errorMap.put("pubDate", null);
            errorMap.put("resid", itemResId);
            errorMap.put("browseNum", null);
            errorMap.put("districtCinemaId", cinemaId);
            errorMap.put("districtCinemaTitle", cinemaTitle);
            
            errorMap.put("districtCinemasName", cinemaName);
            errorMap.put("districtCinemasAddr", cinemaTitle);
            errorMap.put("districtCinemasLat", latitude);
            errorMap.put("districtCinemasLon", longitude);
            
            errorMap.put("districtCinemasisCoupon", cinemaCoupon);
            errorMap.put("districtCinemasisSeat", cinemaSeat);
            errorMap.put("districtCinemasisPrice", cinemaPrice);
            dataList.add(errorMap);
        }
		// Item rows carry the same district-cinema keys set to null, plus image size and coupon
		// keys that the cinema row lacks.
		for (int i = 0; i < count; i++) {
			 WeakHashMap<String, String> itemMap = new WeakHashMap<String, String>();
			TodayListItem item = (TodayListItem) items.get(i);
			itemMap.put("id", item.getId());
			itemMap.put("type", item.getType());
			itemMap.put("ownerid", item.getOwnerId());
			itemMap.put("ownertype", item.getOwnerType());
			itemMap.put("name", item.getName());
			itemMap.put("title", item.getTitle());
			itemMap.put("date", item.getDate());
			itemMap.put("pubDate", item.getPubDate());
			itemMap.put("resid", item.getResid());
			itemMap.put("browseNum", item.getBrowseNum());
			itemMap.put("imgHit", item.getImgHeight());
			itemMap.put("imgWid", item.getImgWidth());
			itemMap.put("couponNum", item.getCouponNum());
			
			itemMap.put("districtCinemaId", null);
			itemMap.put("districtCinemaTitle", null);
			
			itemMap.put("districtCinemasName", null);
            itemMap.put("districtCinemasAddr", null);
            itemMap.put("districtCinemasLat", null);
            itemMap.put("districtCinemasLon", null);
            
            itemMap.put("districtCinemasisCoupon", null);
            itemMap.put("districtCinemasisSeat", null);
            itemMap.put("districtCinemasisPrice", null);
			
			dataList.add(itemMap);
		}
		// setAdapter runs on every result, rebinding the list to the same adapter after its data
		// is replaced.
		adapter.setData(dataList);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters this fragment so the registry stops calling back into it once it is
		// destroyed.
		ListenerRegistry.getInstance().unregister(this);
		ListenerRegistry.getInstance().unregister(this);
	}

	@Override
	public void onCmdFinishAll(List transactions) {
		
	}

	@Override
	public void onUpdate2AddState(String id, String itemType) {
	
	}

	@Override
	public void onUpdate2CancelState(String id, String itemType) {
	}

	public void onCmdGettingFromServer(Integer id) {
	}

	@Override
	public void onAddOk(int fromWhere) {
		browseCount += 1;
		browseView.setText(String.valueOf(browseCount));
		favoriteState = "Y";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);//android自带左边显示图片
	}

	@Override
	public void onAddFail(int fromWhere) {
		favoriteState = "N";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);//android自带左边显示图片
	}

	@Override
	public void onCancelOk() {
		browseCount -= 1;
		browseView.setText(String.valueOf(browseCount));
		favoriteState = "N";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.heart_pin, 0, 0, 0);//android自带左边显示图片
	}

	@Override
	public void onCancelFail() {
		favoriteState = "Y";
		browseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_heart_pin, 0, 0, 0);//android自带左边显示图片
	}

	@Override
	public void onReady2Cancel(int fromWhere) {
		
	}

}
