/*
 * Shows one film at one cinema: the film's details, its screenings grouped by date, and the
 * cinema's coupons. The cinema and film come from intent extras written by start. cinemaType
 * decides which areas loadData shows and which commands createCmds issues. Each result reaches
 * onDataLoaded, which stores the film fields, or turns seat dates into maps for showSeatDates, or
 * turns coupons into maps for showCoupons. showSeatDates reads the stored film fields, so the
 * details panel appears only if film info was handled before the seat dates.
 */
package com.priribex.activity.movie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.BaiduMapActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetCinemaCoupons;
import com.priribex.cmd.CmdGetCinemaDates;
import com.priribex.cmd.CmdGetFilmInfo;
import com.priribex.cmd.CmdGetSeatDates;
import com.priribex.cmd.FilmInfo;
import com.priribex.cmd.ScreeningItem;
import com.priribex.cmd.SeatDate;
import com.priribex.vo.MovieTicketVo;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.util.AppLog;
import com.priribex.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class MovieChannelMovieSeatInfoActivity extends MallHotActivity {
	private LinearLayout ticketContainer;
	/**
	 * Receives the screening rows, with a divider line added before each row.
	 */
	LinearLayout seatContainer;
	/**
	 * Screening area; its id is also returned by getListViewId. It is hidden for cinemaType Y and
	 * when no seat dates arrive.
	 */
	private ViewFlipper viewFlipper2;
	/**
	 * Created in loadData and filled by onDataLoaded with coupon maps and date maps.
	 */
	private List couponList;
	private List dateList;
	/**
	 * Holds one button per show date, each a third of the screen width.
	 */
	LinearLayout dateContainer;

	private String filmId; // 电影Id

	private String filmName;
	/**
	 * Film details from FilmInfo; they stay null until that result arrives, and showSeatDates
	 * builds the details panel only if at least one of them is set.
	 */
	private String director = null;// 导演
	private String movieType = null;// 类型
	private String language = null;// 语言
	private String runtime = null;// 时长
	private String firstTime = null;// 上映时间
	private String logoUrl = null;// 电影海报地址

	private String cinemaId; // 影院id
	/**
	 * "ALL", "N" or "Y"; loadData and createCmds call equals on it, so readIntentExtras must have
	 * set it first.
	 */
	private String cinemaType;// 获取的电影类型
	String cinemaName;
	String cinemaAddr;
	String cinemaLat;
	String cinemaLon;
	private LayoutInflater inflater;

	public static void start(Activity activity, Bundle bundle) {
		// Adds the bundle as extras only when it is non-null, and applies the same
		// slide-in-from-right pair to ActivityTransition and to the launching activity.
		Intent intent = new Intent(activity,
				MovieChannelMovieSeatInfoActivity.class);

		if (bundle != null) {
			intent.putExtras(bundle);
		}

		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);

		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Opens one film at one cinema; type is "ALL", "N" (screenings) or "Y" (coupons).
	 */
	public static void start(Activity activity, String cinemaId, String cinemaName,
			String cinemaAddr, String cinemaLat, String cinemaLon, String filmId, String type) {
		Bundle bundle = new Bundle();
		// These keys must match the ones read in readIntentExtras, including the mix of
		// districtCinemaId and districtCinemas* spellings.
		bundle.putString("districtCinemaId", cinemaId);
		bundle.putString("districtCinemasName", cinemaName);
		bundle.putString("districtCinemasAddr", cinemaAddr);
		bundle.putString("districtCinemasLat", cinemaLat);
		bundle.putString("districtCinemasLon", cinemaLon);
		bundle.putString("filmId", filmId);
		bundle.putString("districtCinemasType", type);
		start(activity, bundle);
	}

	/*
	 * 上座信息列表
	 */
	void addScreeningRows(ArrayList screeningList) {
		// Lays screenings out three per row, with rowCount equal to length divided by 3 rounded
		// up. For example, 7 screenings give 7 / 3 + 1 = 3 rows holding 3, 3 and 1 tiles, while 1
		// to 3 screenings give one row. An empty list adds nothing.
		int length = screeningList.size();
		int rowCount = 0;
		if (length > 0) {
			if (length > 3) {
				rowCount = length % 3 == 0 ? length / 3 : length / 3 + 1;
			} else {
				rowCount = 1;
			}

			// 动态创建一行,每行包含三个item
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A width of 0 with weight 1, against the row's weight sum of 3, makes each tile a
			// third of the row, so a short last row leaves empty space instead of stretching its
			// tiles.
			lp.weight = 1;
			for (int j = 0; j < rowCount; j++) {
				LinearLayout row = new LinearLayout(getApplicationContext());
				RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				row.setOrientation(LinearLayout.HORIZONTAL);
				row.setLayoutParams(rowParams);
				row.setWeightSum(3);
				// 每行加入最多三个item
				for (int z = j * 3; z < ((j + 1) * 3) && z < length; z++) {
					// Inflating with attach set to true returns the row rather than the tile, so
					// the new tile is fetched as the row's last child.
					inflater.inflate(R.layout.movie_channel_seat_screening, row,
							true);

					// 获取加入的自布局
					View child = row.getChildAt(row
							.getChildCount() - 1);
					child.setLayoutParams(lp);
					TextView measurement = (TextView) child
							.findViewById(R.id.tv_movie_ticket_language_id);
					TextView type = (TextView) child
							.findViewById(R.id.tv_movie_ticket_type_id);
					TextView time = (TextView) child
							.findViewById(R.id.tv_movie_ticket_time_id);
					TextView price = (TextView) child
							.findViewById(R.id.tv_movie_ticket_price_id);

					WeakHashMap item = (WeakHashMap) screeningList.get(z);

					// 下单是需要的信息
					String itemName = (String) item.get("districtCinemasName");// 影院名称
					String itemAddr = (String) item.get("districtCinemasAddr");// 影院地址
					String itemLat = (String) item.get("districtCinemasLat");// 影院纬度
					String itemLon = (String) item.get("districtCinemasLon");// 影院经度
					String itemFilmName = (String) item.get("filmName");// 电影名称
					String itemDate = (String) item.get("date");// 当前日期
					String filmTime = (String) item.get("time");// 电影时间
					String filmPrice = (String) item.get("price");// 电影价格
					String filmLanguage = (String) item.get("language");// 电影版本
					String filmType = (String) item.get("edition");// 电影类型
					String filmId = (String) item.get("id");
					String filmHall = (String) item.get("hall");// 电影厅
					String cpName = (String) item.get("cpname");// 供应商

					// 封装数据

					MovieTicketVo ticket = new MovieTicketVo(itemName, itemAddr,
							itemLat, itemLon, filmId, itemDate, filmTime,
							filmHall, filmLanguage, itemFilmName, filmPrice,
							cpName);

					// Only the text before the first slash is shown; for example, "A/B" shows "A".
					if (filmLanguage != null && filmLanguage.trim().length() > 0
							&& filmLanguage.contains("/")) {
						filmLanguage = filmLanguage.substring(0,
								filmLanguage.indexOf("/"));
					}
					// Non-blank prices are wrapped in the price string resource; a blank or null
					// price is shown unchanged.
					if (filmPrice != null && filmPrice.trim().length() > 0) {
						filmPrice = getApplicationContext().getResources()
								.getString(R.string.mall_circul_movie_price_text,
										filmPrice);
					}

					measurement.setText(filmLanguage);
					type.setText(filmType);

					Typeface face = Typeface.createFromAsset(
							getApplicationContext().getAssets(),
							"font/DS-DIGII.TTF");
					time.setTypeface(face);
					time.setText(filmTime);

					price.setText(filmPrice);

					// 添加监听
					child.setTag(ticket);

					// The ticket is stored in the tile's tag, while the listener receives only the
					// activity.
					child.setOnClickListener(new ScreeningClickListener(MovieChannelMovieSeatInfoActivity.this));
				}
				// 插入占座包含多行的分割区域
				View driverView = inflater.inflate(
						R.layout.driver_write_and_gray_line, null);
				// A divider is added before each row, including the first one.
				seatContainer.addView(driverView);
				seatContainer.addView(row);

			}
		}

	}

	private void showSeatDates(List seatDatesList) {

		// Turns the screening area on, then adds the section title and the film panel to
		// ticketContainer, then one date button per entry. Only the first date's screenings are
		// rendered now.
		viewFlipper2.setVisibility(View.VISIBLE);
		showPage(1);

		// 加载当 影院类型是包含 电影类型，需要包含 电影名称
		View titleView = inflater.inflate(
				R.layout.movie_channel_moive_seat_include_title, null);
		ImageView titleImage = (ImageView) titleView
				.findViewById(R.id.iamge_view_id);
		TextView titleText = (TextView) titleView
				.findViewById(R.id.mall_moive_channel_seat_title);
		titleImage.setImageResource(R.drawable.movie_channel_seat_pin);
		titleText.setText(getResources().getString(R.string.mall_hot_movie));
		ticketContainer.addView(titleView);
		// ***获取电影信息****
		View movieInfoView = inflater.inflate(R.layout.movie_info_layout, null);
		TextView movieName = (TextView) movieInfoView
				.findViewById(R.id.movie_title_text_id);
		TextView director = (TextView) movieInfoView
				.findViewById(R.id.movie_director_text_id);
		TextView type = (TextView) movieInfoView
				.findViewById(R.id.movie_type_text_id);
		TextView runtime = (TextView) movieInfoView
				.findViewById(R.id.movie_runtime_text_id);
		TextView firstTime = (TextView) movieInfoView
				.findViewById(R.id.movie_firstTime_text_id);
		TextView language = (TextView) movieInfoView
				.findViewById(R.id.movie_language_text_id);
		ImageView logo = (ImageView) movieInfoView
				.findViewById(R.id.movie_logo_id);

		AppLog.log(getClass().getSimpleName(), logoUrl + " /// " + this.director);

		// The panel is added only if at least one of these film fields is non-null; a film name
		// alone is not enough. Empty strings leave the layout's own text in place.
		if (this.director != null || movieType != null || this.runtime != null
				|| this.language != null || logoUrl != null || this.firstTime != null) {

			if (filmName != null && filmName.length() > 0) {
				movieName.setText(filmName);
			}
			if (this.director != null && this.director.length() > 0) {
				director.setText(this.director);
			}
			if (movieType != null && movieType.length() > 0) {
				type.setText(movieType);
			}

			if (this.runtime != null && this.runtime.length() > 0) {
				runtime.setText(this.runtime);
			}
			if (this.language != null && this.language.length() > 0) {
				language.setText(this.language);
			}

			if (logoUrl != null && logoUrl.length() > 0) {
				int logoWidth = (int) getResources().getDimension(
						R.dimen.movie_logo_width);
				ImageUtil.loadMovieImage(
						logoUrl,
						logo,
						R.drawable.default_loading_big,// 默认加载中页面
						false, // 是否 加载到一半中间取消
						false, // 是否只在WIFI情况下加载
						getApplicationContext(),
						R.drawable.default_loading_big,// 加载失败的页面
						logoWidth// 动态设置宽带 中海报宽带
						);
			}
			if (this.firstTime != null && this.firstTime.length() > 0) {
				firstTime.setText(this.firstTime);
			}

			ticketContainer.addView(movieInfoView);
		}
		// Every date button gets a third of the screen width in pixels.
		int screenWidth = getScreenWidth();
		/*
		 * 动态加载日期信息
		 */
		for (int i = 0, length = seatDatesList.size(); i < length; i++) {
			// 拿到每一个 按钮
			View buttonItem = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.button_item, null);

			Button dateItem = (Button) buttonItem
					.findViewById(R.id.mall_travel_channel_id);

			// 动态设置按钮的layoutParams
			RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) dateItem
					.getLayoutParams();

			lParams.width = screenWidth / 3;
			// The first date starts selected and its screenings are added at once; the other dates
			// start with the normal background.
			if (i == 0) {
				dateItem.setBackgroundResource(R.drawable.movie_seat_info_show_date_selected);
				buttonItem.setClickable(false);

				// 默认加载第一个列表
				WeakHashMap movieInfo = (WeakHashMap) seatDatesList.get(0);

				String temp = (String) movieInfo.get("seatDate");
				// Each date map stores its date under "seatDate" and its screening list under the
				// date string itself, so the date is read first and then used as the key.
				ArrayList info = (ArrayList) movieInfo.get(temp);
				addScreeningRows(info);

			} else {
				buttonItem.setClickable(true);
				dateItem.setBackgroundResource(R.drawable.movie_seat_info_show_date_normal);
			}

			WeakHashMap movieInfo = (WeakHashMap) seatDatesList.get(i);
			String seatDate = (String) movieInfo.get("seatDate");

			ArrayList seatInfo = (ArrayList) movieInfo.get(seatDate);

			// Ids are i*10, giving 0, 10 and 20 for the first three dates.
			dateItem.setId(i * 10);

			dateItem.setOnClickListener(new DateClickListener(MovieChannelMovieSeatInfoActivity.this,lParams));

			dateItem.setText(seatDate);
			dateItem.setTextColor(this.getResources().getColor(
					R.color.priribex_project_tip_color));

			// 关联上座列表
			dateItem.setTag(seatInfo);

			// 把include 的布局通过addview 加载到正确的位置上
			buttonItem.setLayoutParams(lParams);
			dateItem.setPadding(8, 10, 8, 10);
			dateContainer.addView(buttonItem, buttonItem.getLayoutParams());
		}

	}

	/**
	 * Adds the coupons title, then one row per coupon. The first row gets the top background, the
	 * last row the bottom one, and the rows between a flat colour. With a single coupon the first
	 * branch wins, so it gets only the top background.
	 */
	private void showCoupons(List couponList) {

		// 加载 模块Title
		View titleView = inflater.inflate(
				R.layout.movie_channel_moive_seat_include_title, null);
		ImageView image = (ImageView) titleView
				.findViewById(R.id.iamge_view_id);
		TextView titleView1 = (TextView) titleView
				.findViewById(R.id.mall_moive_channel_seat_title);
		image.setImageResource(R.drawable.movie_channel_coupon_pin);
		titleView1.setText(getResources().getString(
				R.string.member_movie_seat_include_title_text));
		ticketContainer.addView(titleView);

		for (int i = 0; i < couponList.size(); i++) {
			WeakHashMap couponMap = (WeakHashMap) couponList.get(i);
			// 得到优惠券信息
			String id = (String) couponMap.get("id");
			String name = (String) couponMap.get("name");
			String price = (String) couponMap.get("price");
			String type = (String) couponMap.get("type");
			String validate = (String) couponMap.get("validate");

			// 加载模块
			View ticketView = inflater.inflate(
					R.layout.movie_channel_moive_seat_ticket_item, null);

			Button ticketBuy = (Button) ticketView
					.findViewById(R.id.bt_buy_now_id);

			if (i == 0) { // 判断是否是首项列表
				ticketView
						.setBackgroundResource(R.drawable.movie_ticket_item_top_bg);
			} else if (i == couponList.size() - 1) { // 判读是否是最后一项列表

				ticketView
						.setBackgroundResource(R.drawable.movie_ticket_item_bottom_bg);

			} else {
				ticketView.setBackgroundColor(getResources().getColor(
						R.color.tourist_destination_area_bg_color));
			}

			TextView title = (TextView) ticketView
					.findViewById(R.id.tv_movie_edition_id);
			TextView priceText = (TextView) ticketView
					.findViewById(R.id.tv_movie_price_id);
			// Price, name and validity are filled into string resources as format arguments.
			priceText.setText(getResources().getString(
					R.string.mall_circul_movie_price_text, price));

			title.setText(getResources().getString(
					R.string.mall_circul_movie_type_validate_text, name, validate));

			// 添加监听事件
			ticketBuy.setOnClickListener(new TicketClickListener(this,id,name,price,type));

			ticketContainer.addView(ticketView);
		}
	}

	/**
	 * Width in pixels of the default display, read again on every call.
	 */
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels; // 获取屏幕分辨率宽度
		return screenWidth;
	}

	private void loadData() {
		// Loads no data: it creates the two result lists, binds the containers and sets visibility
		// by cinemaType. "ALL" and "N" show the date row and the screening area, "Y" hides both,
		// and any other value leaves the inflated layout as it is.
		couponList = new ArrayList();
		dateList = new ArrayList();

		ticketContainer = (LinearLayout) findViewById(R.id.linear_moive_seat_tickets_id);
		seatContainer = (LinearLayout) findViewById(R.id.linear_layout_seat_id);
		viewFlipper2 = (ViewFlipper) findViewById(R.id.vf_listView);
		dateContainer = (LinearLayout) findViewById(R.id.relative_movie_seat_date_layout);

		// 根据影院类型，隐藏布局
		if (cinemaType.equals("ALL")) { // 即包含电影上座信息，也包含影票信息
			viewFlipper2.setVisibility(View.VISIBLE);
			dateContainer.setVisibility(View.VISIBLE);

		} else if (cinemaType.equals("N")) { // 有上座信息
			viewFlipper2.setVisibility(View.VISIBLE);
			dateContainer.setVisibility(View.VISIBLE);

		} else if (cinemaType.equals("Y")) { // 有影票信息
			dateContainer.setVisibility(View.GONE);
			viewFlipper2.setVisibility(View.GONE);

		}

	}

	@Override
	protected void readIntentExtras() {
		// Without extras every field stays null.
		Bundle bundle = this.getIntent().getExtras();

		if (bundle != null) {
			// districtCinemaId，districtCinemaName，districtCinemaAddr，districtCinemaLat，districtCinemaLon
			cinemaId = bundle.getString("districtCinemaId");
			cinemaName = bundle.getString("districtCinemasName");
			cinemaAddr = bundle.getString("districtCinemasAddr");
			cinemaLat = bundle.getString("districtCinemasLat");
			cinemaLon = bundle.getString("districtCinemasLon");
			filmId = bundle.getString("filmId");
			cinemaType = bundle.getString("districtCinemasType");
		}
	}

	@Override
	protected void onDataLoaded(Object data) {
		// Each call handles one command result. Whatever its type, the title is then set to
		// filmName, which may still be null at that point.
		if (data != null) {

			if (data instanceof FilmInfo) { // 电影Id，电影名称。
				FilmInfo filmInfo = (FilmInfo) data;
				this.filmName = filmInfo.getName();
				this.director = filmInfo.getDirector();
				this.movieType = filmInfo.getType();
				this.runtime = filmInfo.getRuntime();
				this.language = filmInfo.getLanguage();
				this.logoUrl = filmInfo.getLogo();
				this.firstTime = filmInfo.getFirstTime();

			} else if (data instanceof CmdGetSeatDates) {

				// Each SeatDate becomes one map that holds the date under "seatDate" and that
				// date's screenings under the date string.
				CmdGetSeatDates seatDate = (CmdGetSeatDates) data;

				List item = seatDate.getSeatDates();
				// filmName(电影名称)
				filmName = seatDate.getFilmName();
				for (int i = 0; i < item.size(); i++) {
					WeakHashMap seatDateItem = new WeakHashMap();
					SeatDate item1 = (SeatDate) item.get(i);
					// seatDate(日期)

					String seatDate1 = item1.getDate();

					/*
					 * 电影时间列表
					 */

					seatDateItem.put("seatDate", seatDate1);

					// screening(具体某一天时间上座)
					List screening = item1.getScreenings();

					ArrayList screeningInfo = new ArrayList();
					for (int j = 0; j < screening.size(); j++) {
						ScreeningItem screenItem = (ScreeningItem) screening
								.get(j);
						WeakHashMap screenMap = new WeakHashMap();

						// Each screening map copies the cinema and film data, so a tile can build
						// its ticket on its own. The cinema values are the ones held at this
						// moment, which a coupon result may later replace.
						screenMap.put("districtCinemasName", cinemaName); // 影院名
						screenMap.put("districtCinemasAddr", cinemaAddr); // 影院地址
						screenMap.put("districtCinemasLat", cinemaLat); // 影院纬度
						screenMap.put("districtCinemasLon", cinemaLon); // 影院经度
						screenMap.put("filmName", filmName); // 电影名称
						screenMap.put("date", seatDate1);

						/*
						 * 电影票信息
						 */
						String id = screenItem.getId();
						screenMap.put("id", id);
						String time = screenItem.getTime();
						screenMap.put("time", time);
						String hall = screenItem.getHall();
						screenMap.put("hall", hall);
						String price = screenItem.getPrice();
						screenMap.put("price", price);
						String oldPrice = screenItem.getOldPrice();
						screenMap.put("oldPrice", oldPrice);
						String language = screenItem.getLanguage();
						screenMap.put("language", language);

						String edition = screenItem.getEdition();
						screenMap.put("edition", edition);
						String cpName = screenItem.getCpname();
						screenMap.put("cpname", cpName);

						screeningInfo.add(screenMap);
					}
					seatDateItem.put(seatDate1, screeningInfo);

					dateList.add(seatDateItem);

				}

				if (dateList.size() > 0) {
					showSeatDates(dateList);
				} else {// 电影的上座信息为空
					// When no dates arrive, page 2 is shown and the screening area is hidden.
					showPage(2);
					viewFlipper2.setVisibility(View.GONE);
				}

			} else if (data instanceof CmdGetCinemaCoupons.Results) {

				CmdGetCinemaCoupons.Results couponResults = (CmdGetCinemaCoupons.Results) data;
				HashMap couponMap;
				couponMap = new HashMap();

				String desc = couponResults.getDesc();// 优惠卷标题
				// Cinema name, coordinates and address are overwritten from this result, so the
				// map button uses these values from now on.
				cinemaName = couponResults.getCName();// 影院Name
				cinemaLat = couponResults.getLat();// 纬度
				cinemaLon = couponResults.getLon();// 经度
				cinemaAddr = couponResults.getAddr();// 影院地址
				// Coupons are listed only when the result has a non-empty description and at least
				// one item.
				if (desc != null && desc.length() > 0) {
					couponMap.put("desc", desc);

					List list = couponResults.getItems();

					WeakHashMap items;
					if (list != null && list.size() > 0) {
						CmdGetCinemaCoupons.Items item = null;
						for (int i = 0; i < list.size(); i++) {
							items = new WeakHashMap();
							item = (CmdGetCinemaCoupons.Items) list.get(i);
							items.put("id", item.getId());// 优惠卷id
							items.put("name", item.getName());// 优惠卷名称
							items.put("price", item.getPrice());// 优惠卷价格
							items.put("type", item.getType());// 优惠券类型
							items.put("validate", item.getValidate());
							items.put("cpname", item.getCpname());
							couponList.add(items);
						}

						if (couponList != null && couponList.size() > 0) {
							// 通知页面动态添加优惠卷信息
							showCoupons(couponList);
						}
					}
				}
			}

			setTitleText(filmName);
		
		}else{
			// A null result shows page 2.
			showPage(2);
			
		}

	}

	@Override
	protected int getListViewId() {
		return R.id.vf_listView;
	}

	@Override
	protected List createCmds() {
		/*
		 * 显示加载进度条
		 */
		showPage(0);
		List cmds = new ArrayList();

		/*
		 * 获取电影信息 (获取电影海报等信息需要)
		 */
		HashMap cinemaMap = new HashMap();
		cinemaMap.put("filmId", filmId);
		// Film info is requested for every cinemaType. "ALL" adds coupons and seat dates, "N" adds
		// only seat dates, "Y" adds only coupons, and any other value adds nothing.
		cmds.add(new CmdGetFilmInfo(cinemaMap, this));

		/*
		 * 获取电影上座列表信息
		 */
		if (cinemaType.equals("ALL")) { // 即包含电影上座信息，也包含影票信息
			// 优惠卷信息
			HashMap couponMap = new HashMap();
			couponMap.put("cId", cinemaId);
			cmds.add(new CmdGetCinemaCoupons(couponMap, this));

			// 电影上座信息
			HashMap seatDateMap = new HashMap();
			seatDateMap.put("cId", cinemaId);
			seatDateMap.put("filmId", filmId);
			cmds.add(new CmdGetCinemaDates(seatDateMap, this));

		} else if (cinemaType.equals("N")) { // 有电影 上座信息

			// 电影上座信息
			HashMap seatDateMap = new HashMap();
			seatDateMap.put("cId", cinemaId);
			seatDateMap.put("filmId", filmId);
			cmds.add(new CmdGetCinemaDates(seatDateMap, this));

		} else if (cinemaType.equals("Y")) { // 有影票信息

			HashMap couponMap = new HashMap();
			couponMap.put("cId", cinemaId);
			cmds.add(new CmdGetCinemaCoupons(couponMap, this));

		}

		return cmds;
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityStyleWithIcon();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.movie_channel_movie_seat_info);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {

		// The title bar's map button opens the cinema map only when both coordinates are present.
		case R.id.view_right_layout_icon:

			// Non-numeric coordinates leave the map closed.
			if (cinemaLat != null && cinemaLon != null) {
				Bundle bundle = new Bundle();
				bundle.putString("mapTitle", cinemaName);
				bundle.putString("mapAddress", cinemaAddr);
				try {
					bundle.putDouble("lon", Double.valueOf(cinemaLon));
					bundle.putDouble("lat", Double.valueOf(cinemaLat));
				} catch (NumberFormatException e) {
					break;
				}

				BaiduMapActivity.start(this, bundle);
			}
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loadData runs before inflater is assigned, and the show methods need both, so they rely
		// on results reaching onDataLoaded after onCreate.
		loadData();
		// Set only when the title bar is an ActivityStyleWithIcon, the type that
		// createActivityConfig returns.
		inflater = LayoutInflater.from(this);
		// 设置右侧地图按钮图标
		if (titleBar instanceof ActivityStyleWithIcon) {
			((ActivityStyleWithIcon) titleBar).setRightIcon(R.drawable.button_map);
		}
	}

}
