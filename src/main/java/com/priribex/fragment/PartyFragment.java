/*
 * Shows a three-page pager: a paged shop list on page 0 (food), a cinema page on page 1 and a
 * second shop list on page 2 (fun), with the two lists built from the same layout. On start it
 * sends a group request, and a filter reply with at least two items gives the food and fun tabs
 * their labels and tags and starts the first food page. Each list load bumps that list's page
 * counter, records the tag in currentTag and sends a 20-item shop request whose reply is routed by
 * replyPage to the matching list. The cinema page reads a cinema id from preferences and asks for
 * coupons and films; film, seat-date and coupon replies then build a film gallery, date buttons
 * with rows of screenings, and coupon rows. Replies reach onCmdExecuted, which tells them apart by
 * type, and failures reach onCmdException, which moves the affected flipper to data or no-data.
 */
package com.priribex.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.FilmAdapter;
import com.priribex.adapter.ViewPagerAdapter;
import com.priribex.adapter.ShopListAdapter;
import com.priribex.activity.BaiduMapActivity;
import com.priribex.activity.movie.MovieChannelActivity;
import com.priribex.cmd.CmdGetCinemaCoupons;
import com.priribex.cmd.CmdGetShopStore;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdGetGroupBuy;
import com.priribex.cmd.CmdFilterItem;
import com.priribex.cmd.CmdFilterResults;
import com.priribex.cmd.CmdGetCinemaDates;
import com.priribex.cmd.SeatDate;
import com.priribex.cmd.CmdGetSeatDates;
import com.priribex.cmd.ScreeningItem;
import com.priribex.cmd.CmdGetCinemaFilms;
import com.priribex.cmd.FilmItem;
import com.priribex.cmd.CinemaInfoResult;
import com.priribex.cmd.CmdExecutor;
import com.priribex.util.ImageUtil;
import com.priribex.vo.MovieTicketVo;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.AlignLeftGallery;
import com.priribex.widget.MarketChildMallShoppingListView;
import com.priribex.widget.ListScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * Serves as the CmdCallback for the group, cinema and date commands it sends with itself as
 * callback, and as the click listener for the back and map areas, the three tab buttons, the
 * movie-channel button and, at first, the date buttons.
 */
public class PartyFragment extends Fragment implements View.OnClickListener, CmdCallback {

	/**
	 * Set in onActivityCreated; every command, preference read and inflation here uses it, so
	 * nothing may run before that point.
	 */
	FragmentActivity activity;

	private LayoutInflater inflater;
	/**
	 * Inflates the three page views; the cinema views use the separate inflater field, which is
	 * set in initMovieChannel.
	 */
	private LayoutInflater pageInflater;
	private LinearLayout rightLayout;
	private TextView titleView;
	private View rootView;
	/**
	 * Page indexes match the order of the pages list: 0 food, 1 movie, 2 fun; onCmdException falls
	 * back to the shown index when no shop reply is pending.
	 */
	ViewPager pager;
	private ViewPagerAdapter pagerAdapter;
	private List<View> pages = new ArrayList<View>();
	private Button foodButton;
	private Button movieButton;
	private Button funButton;

	private ImageView circulTicketImage;
	private ImageView hotMovieImage;
	private ImageView hotCinemaImage;

	private Button movieChannelButton;

	/* 美食页面 start */
	private ArrayList foodItems;
	private ShopListAdapter foodAdapter;
	private MarketChildMallShoppingListView foodList;
	private ViewFlipper foodFlipper;
	private TextView foodEmptyText;
	/**
	 * Cleared after each food reply or failure.
	 */
	boolean foodLoading;
	/**
	 * Last food page asked for. It starts at 0 and is bumped before each request, so the first
	 * request sends curPage 1, the next 2, and so on; resetFoodPaging sets it back to 0.
	 */
	private int foodPage;
	/**
	 * Starts at 1 and is replaced by the totalNum of each food reply; rows are appended only while
	 * the list's loaded page is below it.
	 */
	private int foodTotalPage;
	private View foodView;
	
	/**
	 * Id of the first filter item; loadFoodPage copies it into currentTag, which is sent as "tag".
	 */
	private String foodTag;
	/* 美食页面 end */

	private int screenWidth;

	/* 影视页面 start */
	private ViewFlipper channelFlipper;
	private View movieView;
	private LinearLayout ticketsLayout;
	private AlignLeftGallery hotGallery;
	TextView movieNameText;
	private RelativeLayout movieLayout;

	ViewFlipper movieFlipper;
	// 影院的ID
	private String cinemaId;
	/**
	 * One map per coupon, appended by each coupon reply; it is only recreated in initMovieViews.
	 */
	private List couponList;
	ArrayList hotMovies;
	private FilmAdapter hotMovieAdapter;
	/**
	 * One map per show date, holding "seatDate" mapped to the date text and that same date text
	 * mapped to its list of screening maps.
	 */
	private List cinemaDates;
	private String filmName;
	String cinemaName;
	String cinemaAddress;
	String latitude;
	/**
	 * Kept as strings; the map area becomes visible only when both are non-null, and onClick
	 * parses them with Double.valueOf.
	 */
	String longitude;
	/* 影视页面 end */

	LinearLayout seatRowsLayout;
	/**
	 * Holds one button per show date, weighted by renderSeatDates.
	 */
	LinearLayout dateLayout;

	/*玩乐页面 start */
	private ArrayList funItems;
	private ShopListAdapter funAdapter;
	private MarketChildMallShoppingListView funList;
	private ViewFlipper funFlipper;
	private TextView funEmptyText;
	boolean funLoading;
	private int funPage;
	private int funTotalPage;
	private View funView;
	
	private String funTag;
	/*玩乐页面 end */
	
	private String categoryId;
	private String floorId;
	/**
	 * Tag of the list being loaded; loadFoodPage and loadFunPage set it just before the request
	 * reads it.
	 */
	private String currentTag;
	/** The page (0 food, 2 fun) whose shop request is being answered, else -1 (ShopReplyCallback). */
	int replyPage = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching; all wiring waits for onActivityCreated, where the activity
		// is available.
		int layout = R.layout.fragment_party;

		View view = inflater.inflate(layout, container, false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		activity = this.getActivity();
		rootView = getView();

		// Puts the ImageUtil bitmap behind the whole activity window.
		BitmapDrawable drawable = ImageUtil.getBitmapDrawable(getResources());
		activity.getWindow().setBackgroundDrawable(drawable);

		// 集团信息
		this.requestGroupInfo();

		this.initTabButtons();
		titleView = (TextView) rootView.findViewById(R.id.view_title);
		// A missing "fragmentName" preference gives null, which a TextView shows as empty text.
		String fragmentName = PreferenceUtil.getString(activity,
				"fragmentName", null);
		titleView.setText(fragmentName);

		RelativeLayout leftLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_left);
		leftLayout.setOnClickListener(this);

		rightLayout = (LinearLayout) rootView.findViewById(R.id.layout_right);
		// Kept invisible until a cinema reply brings both coordinates.
		rightLayout.setVisibility(View.INVISIBLE);
		rightLayout.setOnClickListener(this);

		// Attaching to rightLayout is what lets the next lookup find the icon inside it.
		LayoutInflater.from(activity)
				.inflate(R.layout.right_layout_one_image_button, rightLayout,
						true);
		ImageView myCitiesImgView = (ImageView) rightLayout
				.findViewById(R.id.view_right_layout_icon);
		myCitiesImgView.setImageResource(R.drawable.button_map);

		pager = (ViewPager) rootView.findViewById(R.id.vPager);
		pager.setOnPageChangeListener(new PagerChangeListener(this));

		pageInflater = LayoutInflater.from(activity);

		// Both item lists must exist before the list inits and before any shop reply appends to
		// them.
		funItems = new ArrayList();
		foodItems = new ArrayList();

		// Food and fun inflate the same layout, so their views are found inside each page view and
		// stay separate.
		foodView = pageInflater.inflate(R.layout.market_food, null);
		// 初始化美食列表
		initFoodList();
		pages.add(foodView);

		movieView = pageInflater
				.inflate(R.layout.market_child_mall_movie_layout, null);
		// 初始化影视
		initMovieChannel();
		pages.add(movieView);

		funView = pageInflater.inflate(R.layout.market_food, null);
		// 初始化玩乐
		initFunList();
		pages.add(funView);

		// Page 0 is shown first; its icon is set by showFoodTab, while its first load waits for
		// the filter reply.
		pagerAdapter = new ViewPagerAdapter(pages);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);

		showFoodTab();
	}

	/**
	 * Asks for the group's filters with type GROUP; the reply comes back through onCmdExecuted,
	 * and a JSONException is only printed.
	 */
	private void requestGroupInfo() {
		List cmds = new ArrayList();

		HashMap params = new HashMap();
		params.put("type", "GROUP");
		cmds.add(new CmdGetGroupBuy(params, this));

		CmdExecutor exe = new CmdExecutor(cmds, activity, this);
		try {
			exe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the food adapter once, resets the list view, attaches the adapter and a
	 * FoodListListener, and starts with one total page and no load in flight; foodPage keeps its
	 * current value.
	 */
	private void initFoodList() {
		
		foodList = (MarketChildMallShoppingListView) foodView
				.findViewById(R.id.lv_market_child_mall_shopping_list);
		foodFlipper = (ViewFlipper) foodView
				.findViewById(R.id.vf_market_child_mall_shopping_listView);
		foodEmptyText = (TextView) foodView.findViewById(R.id.tv_refresh);

		// 加载下一页
		ListScrollListener lsl = new FoodListListener(this);

		if (foodAdapter == null) {
			foodAdapter = new ShopListAdapter(activity);
		}
		if (foodList != null) {
			foodList.reset();
			foodList.setDataAdapter(foodAdapter);

			foodList.setScrollListener(lsl);
		}
		foodLoading = false;
		foodTotalPage = 1;
	}

	/**
	 * Loads the next page; the listeners use this and loadMoreFun to reach this fragment.
	 */
	final void loadMoreFood() {
		this.loadFoodPage();
	}

	final void loadMoreFun() {
		this.loadFunPage();
	}

	/**
	 * Sets the total back to 1 and the page to 0, then loads page 1.
	 */
	final void resetFood() {

		resetFoodPaging();

		// 重新加载美食信息
		this.loadFoodPage();
	}

	final void resetFun() {
		resetFunPaging();

		this.loadFunPage();
	}

	/**
	 * Changes only which tab icon is visible; loading is left to the caller.
	 */
	final void showFoodTab() {
		hotMovieImage.setVisibility(View.VISIBLE);
		circulTicketImage.setVisibility(View.GONE);
		hotCinemaImage.setVisibility(View.GONE);
	}

	final void resetFoodPaging() {
		this.setFoodTotalPage(1);
		setFoodPage(0);
	}

	final void resetFunPaging() {
		this.setFunTotalPage(1);
		setFunPage(0);
	}

	private void clearFoodLoading() {
		this.foodLoading = false;
	}

	private void clearFunLoading() {
		this.funLoading = false;
	}

	/**
	 * Create a new instance of PartyFragment, providing "index" as an
	 * argument.
	 */
	public static PartyFragment newInstance(int position) {
		PartyFragment f = new PartyFragment();

		// Supply index input as an argument.
		Bundle args = new Bundle();
		args.putInt("index", position);
		f.setArguments(args);

		return f;
	}

	/**
	 * Returns the list of shops in the last response and records the
	 * total page count of the list that asked for it.
	 * 
	 * @param result
	 *            results of a CmdGetShopStore execution
	 * @return list of shops of a CmdGetShopsStore
	 */
	private List<CmdGetShopStore.Items> getShops(Object result) {
		CmdGetShopStore.Results results = (CmdGetShopStore.Results) result;
		String totalNum = results.getTotalNum();
		if (totalNum != null) {
			int current = this.replyPage;
			if (current == 0) {
				setFoodTotalPage(Integer.parseInt(totalNum));
			} else if (current == 2) {
				setFunTotalPage(Integer.parseInt(totalNum));
			}
		}

		return results.getItems();
	}

	/**
	 * The page is bumped before the request, and currentTag is set before requestFoodShops reads
	 * it; swapping either step would send the old page or the fun tag.
	 */
	final void loadFoodPage() {
		this.incrementFoodPage();

		this.currentTag = foodTag;
		this.requestFoodShops();
	}
	
	final void loadFunPage() {
		this.incrementFunPage();

		this.currentTag = funTag;
		this.requestFunShops();
	}

	private void incrementFoodPage() {
		this.foodPage++;
	}

	private void incrementFunPage() {
		this.funPage++;
	}
	
	/**
	 * Sends mallId (empty when unset), category, floor, tag, a page size of 20 and the current
	 * food page. The same ShopReplyCallback, marked with page 0, is given to both the command and
	 * the executor.
	 */
	private void requestFoodShops() {
		List cmds = new ArrayList();

		HashMap reqParams;

		reqParams = new HashMap();
		reqParams.put("id", PreferenceUtil.getString(activity.getApplicationContext(),
				"mallId", ""));
		reqParams.put("cid", categoryId);
		reqParams.put("floor_id", floorId);
		reqParams.put("tag", this.currentTag);
		reqParams.put("num", "20");
		reqParams.put("curPage", String.valueOf(this.getFoodPage()));
		CmdCallback reply = new ShopReplyCallback(this, 0);
		cmds.add(new CmdGetShopStore(reqParams, reply));

		CmdExecutor exe = new CmdExecutor(cmds, activity, reply);
		try {
			exe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same request as requestFoodShops, but with the fun page number and a ShopReplyCallback
	 * marked with page 2.
	 */
	private void requestFunShops() {
		List cmds = new ArrayList();

		HashMap reqParams;

		reqParams = new HashMap();
		reqParams.put("id", PreferenceUtil.getString(activity.getApplicationContext(),
				"mallId", ""));
		reqParams.put("cid", categoryId);
		reqParams.put("floor_id", floorId);
		reqParams.put("tag", this.currentTag);
		reqParams.put("num", "20");
		reqParams.put("curPage", String.valueOf(this.getFunPage()));
		CmdCallback reply = new ShopReplyCallback(this, 2);
		cmds.add(new CmdGetShopStore(reqParams, reply));

		CmdExecutor exe = new CmdExecutor(cmds, activity, reply);
		try {
			exe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private int getFoodPage() {
		return this.foodPage;
	}

	private int getFunPage() {
		return this.funPage;
	}
	
	private void setFoodPage(int foodPage) {
		this.foodPage = foodPage;
	}

	private void setFunPage(int funPage) {
		this.funPage = funPage;
	}

	private void setFoodTotalPage(int foodTotalPage) {
		this.foodTotalPage = foodTotalPage;
	}

	private void setFunTotalPage(int funTotalPage) {
		this.funTotalPage = funTotalPage;
	}

	/**
	 * All three tabs share the top selector background and report clicks to onClick.
	 */
	private void initTabButtons() {
		foodButton = (Button) rootView.findViewById(R.id.radio_food_id);
		movieButton = (Button) rootView.findViewById(R.id.radio_movie_id);
		funButton = (Button) rootView.findViewById(R.id.radio_fun_id);
		
		hotMovieImage = (ImageView) rootView.findViewById(R.id.image_hot_movie);
		hotCinemaImage = (ImageView) rootView.findViewById(R.id.image_hot_cinema);
		circulTicketImage = (ImageView) rootView.findViewById(R.id.image_circul_ticket);
		
		foodButton.setBackgroundResource(R.drawable.button_top_selector);
		movieButton.setBackgroundResource(R.drawable.button_top_selector);
		funButton.setBackgroundResource(R.drawable.button_top_selector);

		foodButton.setOnClickListener(this);
		movieButton.setOnClickListener(this);
		funButton.setOnClickListener(this);
	}

	/**
	 * Requires arguments, as newInstance sets them; without an "index" entry it returns 0.
	 */
	public int getShownIndex() {
		return getArguments().getInt("index", 0);
	}

	@Override
	public void onClick(View v) {
		// Each case is picked by the id of the clicked view.
		switch (v.getId()) {
		case R.id.layout_left:
			// The slide-out transition is set right after finish so it applies to this activity's
			// exit.
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			break;

		case R.id.layout_right:
			// Opens the map only when both coordinates are known; a coordinate that is not a
			// number makes Double.valueOf throw.
			if (longitude != null && latitude != null) {
				Bundle bundle = new Bundle();
				bundle.putString("mapTitle", cinemaName);
				bundle.putString("mapAddress", cinemaAddress);
				bundle.putDouble("lon", Double.valueOf(longitude));
				bundle.putDouble("lat", Double.valueOf(latitude));
				BaiduMapActivity.start(activity, bundle);
			}
			break;

		case R.id.radio_food_id:
			showFoodTab();
			pager.setCurrentItem(0);
			// Each tap asks for the next food page rather than reloading the current one.
			this.loadFoodPage();
			break;

		case R.id.radio_movie_id:
			showMovieTab();
			pager.setCurrentItem(1);
			break;
		case R.id.radio_fun_id:
			showFunTab();
			pager.setCurrentItem(2);
			this.loadFunPage();
			break;
		// The button sits in the movie page and is wired in initMovieViews.
		case R.id.btn_into_movie_channel:
			MovieChannelActivity.start(activity);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCmdException(Exception cmdException) {
		// A shop request's failure ends the list that asked; any other failure ends the list on the
		// page shown.
		int pager = replyPage < 0 ? this.pager.getCurrentItem() : replyPage;
		if (pager == 0) {
			if (!this.foodList.getAdapter().isEmpty()) {
				this.showListViewData(this.foodFlipper);
			} else {
				this.showNoDataInfo(this.foodFlipper, this.foodEmptyText);
			}
			this.clearFoodLoading();
		} else if (pager == 2) {
			if (!this.funList.getAdapter().isEmpty()) {
				this.showListViewData(this.funFlipper);
			} else {
				this.showNoDataInfo(this.funFlipper, this.funEmptyText);
			}
			this.clearFunLoading();
		}
		// Runs for any failure: a movie page still on its loading child switches to no-data.
		if (channelFlipper.getDisplayedChild() == 0) {
			channelFlipper.setDisplayedChild(2);
		}
	}

	@Override
	public void onCmdFinishAll(List cmdResults) {
	}

	public void onCmdGettingFromServer(Integer percent) {
	}

	public void onCmdPreGet() {
	}

	/**
	 * Results are told apart by type, since every command of this fragment reports to this one
	 * callback (the shop requests through ShopReplyCallback).
	 */
	@Override
	public void onCmdExecuted(Object completeResult) {
		if (null != completeResult) {
			if (completeResult instanceof CmdFilterResults) {
				ArrayList filterMap = (ArrayList) ((CmdFilterResults) completeResult)
						.getItems();

				// At least two filter items are needed; with fewer, the tabs keep their labels and
				// no food page is requested.
				if (filterMap.size() > 1) {
					CmdFilterItem foodFirst = (CmdFilterItem) filterMap.get(0);
					foodTag = foodFirst.getId();
					String foodStr = foodFirst.getName();
					foodButton.setText(foodStr);

					/* 影视数据列表 */
					movieButton.setText(activity.getResources().getString(R.string.mall_movie_title));

					/* 玩乐数据列表 */
					CmdFilterItem funSecond = (CmdFilterItem) filterMap.get(1);
					funTag = funSecond.getId();

					String funStr = funSecond.getName();
					funButton.setText(funStr);
					
					// First food load, now that foodTag is known.
					loadFoodPage();
				}
			} else if (completeResult instanceof CmdGetShopStore.Results) {
				// getShops must run first, because it stores the total pages that the update below
				// compares against.
				List<CmdGetShopStore.Items> shops = this.getShops(completeResult);
				
				// Both preferences are read again on each shop reply and passed to both adapters,
				// so each list gets the current values.
				String fragmentTitleName = PreferenceUtil.getString(activity, "fragmentName", null);
				String mallId = PreferenceUtil.getString(activity, "mallId", null);
				
				if(null != fragmentTitleName){
					this.foodAdapter.setFragmentName(fragmentTitleName);
					this.funAdapter.setFragmentName(fragmentTitleName);
					titleView.setText(fragmentTitleName);
				}
				if(null != mallId){
					this.foodAdapter.setMallId(mallId);
					this.funAdapter.setMallId(mallId);
				}

				// The shop request's page decides where they go: 0 is food, 2 is fun.
				int pager = this.replyPage;
				if(pager == 0) {
					this.updateFoodDataList(shops);
				} else if(pager == 2){
					this.updateFunDataList(shops);
				}
			} else if (completeResult instanceof CinemaInfoResult) {
				CinemaInfoResult result = (CinemaInfoResult) completeResult;
				// Throws if the reply's film list is null.
				int cinemaSize = result.getFilms().size();

				this.cinemaName = result.getCinemaName();
				this.cinemaAddress = result.getAddress();
				this.latitude = result.getLat();
				this.longitude = result.getLon();

				// The map area appears only when both coordinates arrived.
				if (latitude != null && longitude != null) {
					rightLayout.setVisibility(View.VISIBLE);
				}

				titleView.setText(cinemaName);

				// With films, the gallery is filled and the channel flipper shows data; with none,
				// it shows no-data and hides the film views.
				if (cinemaSize > 0) {
					this.showHotMovies(result.getFilms());

					channelFlipper.setDisplayedChild(1);
				} else {
					channelFlipper.setDisplayedChild(2);

					hotGallery.setVisibility(View.GONE);
					movieNameText.setVisibility(View.GONE);
					movieFlipper.setVisibility(View.GONE);
					movieLayout.setVisibility(View.GONE);
				}
			}

			// Turns each SeatDate into a map of "seatDate" plus that date mapped to its
			// screenings; each screening map also carries the cinema name, address and coordinates
			// known at that moment.
			if (completeResult instanceof CmdGetSeatDates) {
				CmdGetSeatDates results = (CmdGetSeatDates) completeResult;
				List dates = results.getDates();
				for (int i = 0; i < dates.size(); i++) {
					WeakHashMap<String, Object> data = new WeakHashMap<String, Object>();
					SeatDate seatDate = (SeatDate) dates.get(i);
					String date = seatDate.getDate();
					data.put("seatDate", date);

					filmName = (String) data.get("filmName");

					List screenings = seatDate.getScreenings();
					ArrayList screeningList = new ArrayList();
					for (int j = 0; j < screenings.size(); j++) {
						ScreeningItem screeningItem = (ScreeningItem) screenings
								.get(j);

						WeakHashMap<String, Object> screening = new WeakHashMap<String, Object>();
						screening.put("districtCinemasName", cinemaName);
						screening.put("districtCinemasAddr", cinemaAddress);
						screening.put("districtCinemasLat", latitude);
						screening.put("districtCinemasLon", longitude);
						screening.put("filmName", filmName);
						screening.put("date", date);
						screening.put("id", screeningItem.getId());
						screening.put("time", screeningItem.getTime());
						screening.put("hall", screeningItem.getHall());
						screening.put("price", screeningItem.getPrice());
						screening.put("oldPrice", screeningItem.getOldPrice());
						screening.put("language", screeningItem.getLanguage());
						screening.put("edition", screeningItem.getEdition());
						screening.put("cpname", screeningItem.getCpname());

						screeningList.add(screening);
					}
					data.put(date, screeningList);
					cinemaDates.add(data);
				}

				// With any dates, the first date's screenings are drawn at once; with none, the
				// gallery is hidden.
				if (cinemaDates.size() > 0) {
					movieFlipper.setDisplayedChild(1);

					this.renderSeatDates(cinemaDates);
				} else {
					hotGallery.setVisibility(View.GONE);
				}

				// Marks the per-film load as finished for both flags set false in
				// loadCinemaByFilm.
				this.dateLoaded = true;
				this.couponsLoaded = true;
			}

			// This reply also overwrites the cinema name, address and coordinates kept from a
			// cinema-info reply.
			if (completeResult instanceof CmdGetCinemaCoupons.Results) {
				CmdGetCinemaCoupons.Results results = (CmdGetCinemaCoupons.Results) completeResult;
				HashMap<String, String> ticketPrompt = new HashMap<String, String>();

				String desc = results.getDesc();
				this.cinemaName = results.getCName();
				this.cinemaAddress = results.getAddr();
				this.latitude = results.getLat();
				this.longitude = results.getLon();

				// Coupons are rendered only when the reply has a non-empty description and at
				// least one item.
				if (desc != null && desc.length() > 0) {
					ticketPrompt.put("desc", desc);

					List coupons = results.getItems();
					if (coupons != null && coupons.size() > 0) {
						for (int i = 0; i < coupons.size(); i++) {
							CmdGetCinemaCoupons.Items couponInfo = (CmdGetCinemaCoupons.Items) coupons
									.get(i);

							WeakHashMap<String, Object> coupon = new WeakHashMap<String, Object>();
							coupon.put("id", couponInfo.getId());
							coupon.put("name", couponInfo.getName());
							coupon.put("price", couponInfo.getPrice());
							coupon.put("type", couponInfo.getType());
							coupon.put("validate", couponInfo.getValidate());
							coupon.put("cpname", couponInfo.getCpname());

							// Appended to couponList, which is only recreated in initMovieViews.
							couponList.add(coupon);
						}

						if (couponList != null && couponList.size() > 0) {
							this.renderCoupons(couponList);
						} else
							movieFlipper.setDisplayedChild(1);
					}
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Detaches the food list's scroll listener so the destroyed fragment is no longer reached
		// through it.
		if (this.foodList != null)
			this.foodList.setScrollListener((ListScrollListener) null);
	}

	/**
	 * List flippers use child 0 for loading, 1 for data and 2 for the no-data text.
	 */
	public void showListViewData(ViewFlipper vfListView) {
		vfListView.setDisplayedChild(1);
	}

	public void showLoading(ViewFlipper vfListView) {
		vfListView.setDisplayedChild(0);
	}

	public void showNoDataInfo(ViewFlipper vfListView,
			TextView noDataTextView) {
		// The text is set before the flip so the no-data child never shows stale text.
		noDataTextView.setText(getResources().getString(R.string.sys_no_data));
		vfListView.setDisplayedChild(2);
	}

	/**
	 * A refreshing list drops its old rows first. Rows are appended only while the list's loaded
	 * page is below foodTotalPage; for example, with a total of 3 and 3 pages loaded, the reply's
	 * shops are skipped but the flipper, total and loading flag are still updated.
	 */
	public void updateFoodDataList(List shops) {
		if (this.foodList.isRefreshing()) {
			this.foodItems.clear();
			this.foodList.reset();
		}
		int size = shops.size();
		if (this.foodList.getLoadedPage() < foodTotalPage) {
			for (int i = 0; i < size; i++) {
				CmdGetShopStore.Items shop = (CmdGetShopStore.Items) shops
						.get(i);

				// Each shop becomes a map keyed by field name, and the whole accumulated list is
				// handed to the list view.
				WeakHashMap item = new WeakHashMap();
				item.put("shop_id", shop.getShopId());
				item.put("store_id", shop.getStoreId());
				item.put("floor_id", shop.getFloorId());
				item.put("storeName", shop.getStoreName());
				item.put("content", shop.getContent());
				item.put("resid", shop.getResid());
				item.put("phoneno", shop.getPhoneno());
				item.put("floor", shop.getFloor());
				item.put("tag", shop.getTag());
				item.put("cost", shop.getCost());
				item.put("contentFlag", shop.getContentFlag());
				foodItems.add(item);
			}
			this.foodList.setData(foodItems);
		}
		if (!this.foodList.getAdapter().isEmpty()) {
			this.showListViewData(this.foodFlipper);
		} else {
			this.showNoDataInfo(this.foodFlipper, this.foodEmptyText);
		}
		// The total is pushed to the list view after the data so it reflects the latest reply.
		this.refreshFoodPage();
		this.clearFoodLoading();
	}

	/**
	 * Same flow as updateFoodDataList, using the fun list, items, flipper and total.
	 */
	public void updateFunDataList(List shops) {
		if (this.funList.isRefreshing()) {
			this.funItems.clear();
			this.funList.reset();
		}
		int size = shops.size();
		if (this.funList.getLoadedPage() < funTotalPage) {
			for (int i = 0; i < size; i++) {
				CmdGetShopStore.Items shop = (CmdGetShopStore.Items) shops
						.get(i);
				
				WeakHashMap item = new WeakHashMap();
				item.put("shop_id", shop.getShopId());
				item.put("store_id", shop.getStoreId());
				item.put("floor_id", shop.getFloorId());
				item.put("storeName", shop.getStoreName());
				item.put("content", shop.getContent());
				item.put("resid", shop.getResid());
				item.put("phoneno", shop.getPhoneno());
				item.put("floor", shop.getFloor());
				item.put("tag", shop.getTag());
				item.put("cost", shop.getCost());
				item.put("contentFlag", shop.getContentFlag());
				funItems.add(item);
			}
			this.funList.setData(funItems);
		}
		if (!this.funList.getAdapter().isEmpty()) {
			this.showListViewData(this.funFlipper);
		} else {
			this.showNoDataInfo(this.funFlipper, this.funEmptyText);
		}
		this.refreshFunPage();
		this.clearFunLoading();
	}
	
	/**
	 * Gives the list view the total page count recorded by getShops.
	 */
	private void refreshFoodPage() {
		this.foodList.setTotalPages(this.foodTotalPage);
	}
	
	private void refreshFunPage() {
		this.funList.setTotalPages(this.funTotalPage);
	}
	
	// ---------------电影---------------
	final void showFunTab() {
		hotMovieImage.setVisibility(View.GONE);
		circulTicketImage.setVisibility(View.VISIBLE);
		hotCinemaImage.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the hot-cinema icon while the movie tab is active.
	 */
	final void showMovieTab() {
		hotMovieImage.setVisibility(View.GONE);
		circulTicketImage.setVisibility(View.GONE);
		hotCinemaImage.setVisibility(View.VISIBLE);
	}

	/** The mall's home stores the cinema id once the mall's detail is in, on a first visit after this page was made. */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Retries only while no cinema id is known, and only after onActivityCreated has built
		// movieView; each retry also recreates couponList and cinemaDates.
		if (!hidden && cinemaId == null && movieView != null) {
			initMovieChannel();
		}
	}

	/**
	 * Views are looked up first because the flipper is used below, and screenWidth and inflater
	 * are set before any reply can draw with them.
	 */
	private void initMovieChannel() {
		this.initMovieViews();

		// 获取屏幕的宽度
		this.screenWidth = getScreenWidth(this.activity);

		inflater = LayoutInflater.from(activity);
		inflater = LayoutInflater.from(activity);

		this.cinemaId = PreferenceUtil.getString(activity
				.getApplicationContext(), "mallCinemaId", null);
		if (this.cinemaId != null) {
			channelFlipper.setDisplayedChild(0);

			// Shows the loading child and asks for coupons and films, sending "Y" as limitCP.
			this.loadMovieData("Y");
		} else {
			channelFlipper.setDisplayedChild(2);
		}
	}

	/**
	 * Recreates the coupon and date lists and looks up every cinema view inside movieView.
	 */
	private void initMovieViews() {
		this.couponList = new ArrayList();
		this.cinemaDates = new ArrayList();

		this.ticketsLayout = (LinearLayout) movieView
				.findViewById(R.id.linear_moive_seat_tickets_id);
		this.seatRowsLayout = (LinearLayout) movieView
				.findViewById(R.id.linear_layout_seat_id);

		this.hotGallery = (AlignLeftGallery) movieView
				.findViewById(R.id.gallery);
		this.movieLayout = (RelativeLayout) movieView
				.findViewById(R.id.movie_layout_id);
		this.dateLayout = (LinearLayout) movieView
				.findViewById(R.id.relative_movie_date_layout);
		this.movieNameText = (TextView) movieView.findViewById(R.id.text_movie_name_id);

		this.movieFlipper = (ViewFlipper) movieView.findViewById(R.id.vf_listView);

		this.channelFlipper = (ViewFlipper) movieView.findViewById(R.id.view_flipper_id);

		movieChannelButton = (Button) movieView.findViewById(R.id.btn_into_movie_channel);
		movieChannelButton.setOnClickListener(this);
	}

	/**
	 * Mirrors initFoodList for the fun page, using a FunListListener.
	 */
	private void initFunList() {
		
		funList = (MarketChildMallShoppingListView) funView.findViewById(R.id.lv_market_child_mall_shopping_list);
		funFlipper = (ViewFlipper) funView.findViewById(R.id.vf_market_child_mall_shopping_listView);
		funEmptyText = (TextView) funView.findViewById(R.id.tv_refresh);

		// 加载下一页
		ListScrollListener lsl = new FunListListener(this);

		if (funAdapter == null) {
			funAdapter = new ShopListAdapter(activity);
		}
		if (funList != null) {
			funList.reset();
			funList.setDataAdapter(funAdapter);

			funList.setScrollListener(lsl);
		}
		funLoading = false;
		funTotalPage = 1;
	}

	/**
	 * Returns the default display's width in pixels.
	 */
	private int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		return screenWidth;
	}

	/**
	 * Sends the coupon and film commands through one executor, both reporting to this fragment;
	 * cinemaId must already be set.
	 */
	private void loadMovieData(String limit) {
		List cmds = new ArrayList();

		HashMap params = new HashMap();
		params.put("cId", this.cinemaId);
		cmds.add(new CmdGetCinemaCoupons(params, this));

		params = new HashMap();
		params.put("cId", this.cinemaId);
		params.put("limitCP", limit);
		cmds.add(new CmdGetCinemaFilms(params, this));

		CmdExecutor srm = new CmdExecutor(cmds, this.activity, this);
		try {
			srm.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lays screenings out three to a row. With seven screenings, 7 % 3 is 1, so num is 7 / 3 + 1 =
	 * 3 rows covering indexes 0–2, 3–5 and 6; three or fewer give one row.
	 */
	void renderMovieSeats(ArrayList cinemaInfo) {
		int cinemaNum = cinemaInfo.size();

		if (cinemaNum > 0) {
			// three screenings per row
			int num = 1;
			if (cinemaNum > 3) {
				if (cinemaNum % 3 == 0)
					num = cinemaNum / 3;
				else {
					num = cinemaNum / 3 + 1;
				}
			}
			LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(screenWidth / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
			for (int j = 0; j < num; j++) {
				LinearLayout layout = new LinearLayout(activity.getApplicationContext());
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setLayoutParams(layoutParams);

				int endRn = (j + 1) * 3;
				for (int k = j * 3; (k < endRn) && (k < cinemaNum); k++) {
					// Inflating with attachToRoot true adds the cell to the row, so the cell is
					// taken back as the row's last child.
					inflater.inflate(R.layout.movie_channel_seat_screening, layout, true);
					View itemView = layout.getChildAt(layout.getChildCount() - 1);
					itemView.setLayoutParams(childParams);

					TextView languageTxt = (TextView) itemView
							.findViewById(R.id.tv_movie_ticket_language_id);
					TextView typeTxt = (TextView) itemView
							.findViewById(R.id.tv_movie_ticket_type_id);
					TextView timeTxt = (TextView) itemView
							.findViewById(R.id.tv_movie_ticket_time_id);
					TextView priceTxt = (TextView) itemView
							.findViewById(R.id.tv_movie_ticket_price_id);

					WeakHashMap cinemas = (WeakHashMap) cinemaInfo.get(k);

					String districtCinemasName = (String) cinemas
							.get("districtCinemasName");
					String districtCinemasAddr = (String) cinemas
							.get("districtCinemasAddr");
					String districtCinemasLat = (String) cinemas
							.get("districtCinemasLat");
					String districtCinemasLon = (String) cinemas
							.get("districtCinemasLon");

					// The film name comes from the name view's current text, not from the
					// screening map.
					String mFilmName = this.movieNameText.getText().toString();
					String mDate = (String) cinemas.get("date");
					String startTime = (String) cinemas.get("time");
					String price = (String) cinemas.get("price");
					String language = (String) cinemas.get("language");
					String edition = (String) cinemas.get("edition");
					String id = (String) cinemas.get("id");
					String hall = (String) cinemas.get("hall");
					String cpname = (String) cinemas.get("cpname");

					// The ticket is built before the language and price are trimmed and formatted,
					// so it carries the raw values.
					MovieTicketVo movieTicket = new MovieTicketVo(districtCinemasName,
							districtCinemasAddr, districtCinemasLat,
							districtCinemasLon, id, mDate, startTime, hall, language,
							mFilmName, price, cpname);

					// Keeps only the text before the first "/"; a language without "/" is shown
					// whole.
					if ((language != null) && (language.trim().length() > 0)
							&& (language.contains("/"))) {
						language = language.substring(0, language.indexOf("/"));
					}

					if ((price != null) && (price.trim().length() > 0)) {
						price = this.activity
								.getApplicationContext().getResources()
								.getString(R.string.mall_circul_movie_price_text,
										new Object[] { price });
					}

					languageTxt.setText(language);
					typeTxt.setText(edition);
					// The digital-style font is loaded from assets again for every cell.
					timeTxt.setTypeface(Typeface.createFromAsset(this.activity
							.getApplicationContext().getAssets(),
							"font/DS-DIGII.TTF"));
					timeTxt.setText(startTime);
					priceTxt.setText(price);
					itemView.setTag(movieTicket);

					itemView.setOnClickListener(new MovieSeatClickListener(this));
				}
				// Each row is added after its own divider line.
				View lineView = inflater.inflate(R.layout.driver_write_and_gray_line, null);
				this.seatRowsLayout.addView(lineView);
				this.seatRowsLayout.addView(layout);
			}
		}
	}

	/**
	 * Makes the film views visible and adds a "hot movie" header to ticketsLayout on every call.
	 * It then maps each FilmItem by field name and binds a new FilmAdapter to the gallery, looked
	 * up again from movieView.
	 */
	private void showHotMovies(List hots) {
		this.movieNameText.setVisibility(View.VISIBLE);
		this.movieFlipper.setVisibility(View.VISIBLE);
		this.hotGallery.setVisibility(View.VISIBLE);
		this.movieLayout.setVisibility(View.VISIBLE);

		View movieTypeTitle = this.inflater.inflate(
				R.layout.movie_channel_moive_seat_include_title, null);

		ImageView leftImage = (ImageView) movieTypeTitle
				.findViewById(R.id.iamge_view_id);
		TextView title = (TextView) movieTypeTitle
				.findViewById(R.id.mall_moive_channel_seat_title);

		leftImage.setImageResource(R.drawable.movie_channel_seat_pin);
		title.setText(getResources().getString(R.string.mall_hot_movie));

		this.ticketsLayout.addView(movieTypeTitle);

		int num = hots.size();
		this.hotMovies = new ArrayList();
		for (int i = 0; i < num; i++) {
			HashMap film = new HashMap();

			FilmItem movie = (FilmItem) hots.get(i);
			film.put("filmId", movie.getFilmId());
			film.put("filmName", movie.getFilmName());
			film.put("price", movie.getPrice());
			film.put("actor", movie.getActor());
			film.put("show", movie.getShow());
			film.put("img", movie.getImg());

			this.hotMovies.add(film);
		}

		this.hotMovieAdapter = new FilmAdapter(this.activity);

		this.hotGallery = ((AlignLeftGallery) movieView.findViewById(R.id.gallery));

		this.hotMovieAdapter.setData(this.hotMovies);
		this.hotGallery.setAdapter(this.hotMovieAdapter);
		// Selection callbacks are held back until a fling settles, so the selection listener is
		// not fired for every item passed.
		this.hotGallery.setCallbackDuringFling(false);
		this.hotGallery.setOnItemSelectedListener(new HotMovieSelectListener(this));
		this.hotGallery.setOnItemClickListener(new HotMovieClickListener(this));
	}

	/**
	 * Adds a coupon header and one row per coupon to ticketsLayout, after widening that layout to
	 * the window width; its layout params must be RelativeLayout params for the cast.
	 */
	private void renderCoupons(List couponList) {
		View couponTypeTitle = this.inflater.inflate(
				R.layout.movie_channel_moive_seat_include_title, null);

		ImageView leftImage = (ImageView) couponTypeTitle
				.findViewById(R.id.iamge_view_id);
		TextView title = (TextView) couponTypeTitle
				.findViewById(R.id.mall_moive_channel_seat_title);

		leftImage.setImageResource(R.drawable.movie_channel_coupon_pin);
		title.setText(getResources().getString(
				R.string.member_movie_seat_include_title_text));

		RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) this.ticketsLayout
				.getLayoutParams();

		paramsOne.width = getWindowWidth();
		this.ticketsLayout.setLayoutParams(paramsOne);

		this.ticketsLayout.addView(couponTypeTitle);

		for (int i = 0; i < couponList.size(); i++) {
			WeakHashMap mCoupons = (WeakHashMap) couponList.get(i);

			String id = (String) mCoupons.get("id");
			String mName = (String) mCoupons.get("name");
			String gPrice = (String) mCoupons.get("price");
			String validate = (String) mCoupons.get("validate");

			View couponNode = this.inflater.inflate(
					R.layout.movie_channel_moive_seat_ticket_specil_item, null);
			Button buyNowBtn = (Button) couponNode
					.findViewById(R.id.bt_buy_now_id);

			// With three coupons, the first gets the top background, the second the plain color
			// and the third the bottom background; a single coupon gets only the top background,
			// since index 0 is checked first.
			if (i == 0) {
				couponNode
						.setBackgroundResource(R.drawable.movie_ticket_item_top_bg);
			} else if (i == (couponList.size() - 1))
				couponNode
						.setBackgroundResource(R.drawable.movie_ticket_item_bottom_bg);
			else {
				couponNode
						.setBackgroundColor(getResources().getColor(
								R.color.tourist_destination_area_bg_color));
			}

			TextView mEditionTxt = (TextView) couponNode
					.findViewById(R.id.tv_movie_edition_id);
			TextView mPriceTxt = (TextView) couponNode
					.findViewById(R.id.tv_movie_price_id);

			mPriceTxt.setText(getResources().getString(
					R.string.mall_circul_movie_price_text, new Object[] { gPrice }));
			mEditionTxt
					.setText(getResources().getString(
							R.string.mall_circul_movie_type_validate_text,
							new Object[] { mName, validate }));

			// The buy button carries the coupon's id, name and price to its listener.
			buyNowBtn
					.setOnClickListener(new CouponBuyListener(this, id, mName, gPrice));
			this.ticketsLayout.addView(couponNode);
		}
	}

	/**
	 * Returns the same default-display width as getScreenWidth.
	 */
	private int getWindowWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}

	/**
	 * Both are false while a film's date request is pending and become true when a seat-date reply
	 * is handled.
	 */
	boolean dateLoaded = true;
	boolean couponsLoaded = true;

	/**
	 * Asks for the dates of one film at the current cinema. The old date buttons, dates and
	 * screening rows are cleared right after execute returns.
	 */
	void loadCinemaByFilm(String filmid) {
		this.dateLoaded = false;
		this.couponsLoaded = false;

		List cmds = new ArrayList();

		HashMap params = new HashMap();
		params.put("cId", this.cinemaId);
		params.put("filmId", filmid);
		cmds.add(new CmdGetCinemaDates(params, this));

		CmdExecutor srm = new CmdExecutor(cmds, this.activity, this);
		try {
			srm.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if ((this.dateLayout != null) && (this.dateLayout.getChildCount() > 0)) {
			this.dateLayout.removeAllViews();
		}

		if (this.cinemaDates.size() > 0) {
			this.cinemaDates.clear();
		}

		if ((this.seatRowsLayout != null)
				&& (this.seatRowsLayout.getChildCount() > 0))
			this.seatRowsLayout.removeAllViews();
	}

	/**
	 * Weights the date bar by the number of dates and makes each button a third of the window
	 * wide. For four dates the weight sum is 4, and the first date is selected with its screenings
	 * drawn at once.
	 */
	private void renderSeatDates(List dates) {
		if (this.dateLayout.getChildCount() > 0) {
			this.dateLayout.removeAllViews();
		}
		movieFlipper.setDisplayedChild(1);

		int windowWidth = getWindowWidth();
		int size = dates.size();
		this.dateLayout.setWeightSum(size);
		for (int i = 0; i < size; i++) {
			RelativeLayout buttonLayout = (RelativeLayout) LayoutInflater.from(
					activity.getApplicationContext()).inflate(
					R.layout.button_item, null);
			Button seatButton = (Button) buttonLayout
					.findViewById(R.id.mall_travel_channel_id);

			// This listener is replaced further down by a SeatDateClickListener.
			seatButton.setOnClickListener(this);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seatButton
					.getLayoutParams();

			params.width = (windowWidth / 3);
			if (i == 0) {
				seatButton
						.setBackgroundResource(R.drawable.movie_seat_info_show_date_selected);
				// The selected date's container is made unclickable; the others stay clickable.
				buttonLayout.setClickable(false);
				String day = (String) ((WeakHashMap) dates.get(0))
						.get("seatDate");
				ArrayList pram = (ArrayList) ((WeakHashMap) dates.get(0)).get(day);
				renderMovieSeats(pram);
			} else {
				buttonLayout.setClickable(true);
				seatButton
						.setBackgroundResource(R.drawable.movie_seat_info_show_date_normal);
			}
			WeakHashMap data = (WeakHashMap) dates.get(i);

			String seatDate = (String) data.get("seatDate");
			ArrayList cinemaInfo = (ArrayList) data.get(seatDate);

			// Button ids are the date index times ten, so 0, 10, 20 and so on.
			seatButton.setId(i * 10);

			seatButton
					.setOnClickListener(new SeatDateClickListener(this, params));
			seatButton.setText(seatDate);
			seatButton.setTextColor(getResources().getColor(
					R.color.priribex_project_tip_color));
			// The tag carries that date's screening list for the click listener.
			seatButton.setTag(cinemaInfo);

			buttonLayout.setLayoutParams(params);
			seatButton.setPadding(8, 10, 8, 10);
			this.dateLayout.addView(buttonLayout, buttonLayout.getLayoutParams());
		}
	}
}
