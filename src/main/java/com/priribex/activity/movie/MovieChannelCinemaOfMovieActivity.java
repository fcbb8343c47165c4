/*
 * Screen for one cinema: it asks for the cinema's coupons, its films, or both, then shows the
 * films as a gallery and the show dates and screenings for the selected film. readIntentExtras
 * supplies cinemaId and cinemasType, createCmds turns them into requests, and onDataLoaded
 * dispatches each result by its runtime type. Picking a film calls loadSeats, which clears the
 * date and screening views and requests dates. The dates result becomes date buttons, and each
 * button holds its own screenings. The cinema name, address and coordinates come from whichever
 * result arrived last; they are copied into each screening and used by the map icon.
 */
package com.priribex.activity.movie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.FilmAdapter;
import com.priribex.activity.BaiduMapActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCinemaCoupons;
import com.priribex.cmd.CmdGetCinemaDates;
import com.priribex.cmd.SeatDate;
import com.priribex.cmd.CmdGetSeatDates;
import com.priribex.cmd.ScreeningItem;
import com.priribex.cmd.CmdGetCinemaFilms;
import com.priribex.cmd.FilmItem;
import com.priribex.cmd.CinemaInfoResult;
import com.priribex.vo.MovieTicketVo;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.widget.AlignLeftGallery;
import com.priribex.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class MovieChannelCinemaOfMovieActivity extends MallHotActivity {

	/**
	 * Container for the screening rows; showScreenings only appends to it, so callers clear it
	 * first.
	 */
	LinearLayout seatLayout;
	String cinemaId;
	private String cinemasType;
	private List couponList;
	private LinearLayout ticketLayout;
	LinearLayout dateLayout;
	private RelativeLayout movieLayout;
	TextView movieNameText;
	private AlignLeftGallery filmGallery;
	/**
	 * One WeakHashMap per show date: "seatDate" maps to the date string, and that date string maps
	 * to its list of screening maps. loadSeats clears it and the dates result refills it.
	 */
	private List seatDates;
	private FilmAdapter filmAdapter;
	/**
	 * Display width in pixels, cached once in onCreate; each screening cell takes a third of it.
	 */
	private int screenWidth;
	private Dialog loadingDialog;
	private String filmName;
	/**
	 * Film rows in gallery order, so a gallery position indexes straight into this list.
	 */
	ArrayList filmList;
	private LayoutInflater inflater;
	String cinemaName;// 影院名称
	String cinemaAddress;// 影院地址
	String cinemaLat;// 影院地址纬度
	String cinemaLon;// 影院地址经度
	/**
	 * Both flags are set false while a dates request is pending and set true again by the dates
	 * branch of onDataLoaded and by onCmdFinishAll.
	 */
	boolean requestIdle = true;
	boolean refreshEnabled = true;
	String lastCinemaId;



	/**
	 * Reads the default display width in pixels; the result is cached into screenWidth.
	 */
	private int getDisplayWidth(Activity context) {
		int width = context.getWindowManager().getDefaultDisplay().getWidth();
		return width;
	}

	/**
	 * The bundle passed here should carry the districtCinemaId and districtCinemasType strings
	 * that readIntentExtras reads; with a null bundle neither is set.
	 */
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, MovieChannelCinemaOfMovieActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The same slide animations are registered with ActivityTransition and also applied to
		// this launch through overridePendingTransition.
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}


	// 时间
	private void showScreenings(ArrayList workList) {
		// Lays the screenings out in rows of three, with a divider view before each row, all
		// appended to seatLayout. The row count is the length divided by 3, rounded up. For 7
		// screenings, 7 % 3 = 1, so there are 7/3 + 1 = 3 rows covering indexes 0-2, 3-5 and 6;
		// the j < length check skips the two empty slots in the last row. An empty list adds
		// nothing.
		int length = workList.size();
		int pageLevels = 1;
		if (length > 0) {
			if (length > 3) {
				if ((length % 3) == 0) {
					pageLevels = length / 3;
				} else {
					pageLevels = (length / 3) + 1;
				}
			} else {
				pageLevels = 1;
			}
			// 每行显示的场次数
			int lineNun = 3;
			// Each cell is a fixed third of the cached width, for example 1080 / 3 = 360 pixels,
			// so every row holds three cells whatever their text length.
			LinearLayout.LayoutParams child = new LinearLayout.LayoutParams(screenWidth/3, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = 0; i < pageLevels; i++) {
				LinearLayout child_layout = new LinearLayout(getApplicationContext());
				RelativeLayout.LayoutParams list_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				child_layout.setOrientation(LinearLayout.HORIZONTAL);
				child_layout.setLayoutParams(list_params);
				int nun = (i + 1) * lineNun;
				for (int j = i * lineNun; j < nun; j++) {
					if (j < length) {
						// Inflating with attachToRoot true returns the parent, not the new cell,
						// so the cell is taken back as the row's last child.
						inflater.inflate(R.layout.movie_channel_seat_screening, child_layout, true);
						View view = child_layout.getChildAt(child_layout.getChildCount() - 1);
						view.setLayoutParams(child);
						TextView textLanguage = (TextView) view.findViewById(R.id.tv_movie_ticket_language_id);
						TextView textType = (TextView) view.findViewById(R.id.tv_movie_ticket_type_id);
						TextView textTime = (TextView) view.findViewById(R.id.tv_movie_ticket_time_id);
						TextView textPrice = (TextView) view.findViewById(R.id.tv_movie_ticket_price_id);
						WeakHashMap map = (WeakHashMap) workList.get(j);
						String cinemaName = (String) map.get("districtCinemasName");
						String cinemaAddr = (String) map.get("districtCinemasAddr");
						String cinemaLat = (String) map.get("districtCinemasLat");
						String cinemaLon = (String) map.get("districtCinemasLon");
						// The film name comes from the title text, which the gallery selection set
						// before loadSeats ran.
						String filmName = movieNameText.getText().toString();
						String dateString = (String)map.get("date");
						String timeString = (String) map.get("time");
						String priceString = (String) map.get("price");
						String language = (String) map.get("language");
						String type = (String) map.get("edition");
						String screeningId = (String) map.get("id");
						String room = (String) map.get("hall");
						String channel=(String) map.get("cpname");
						// The ticket object is built before language and price are reformatted for
						// display, so it keeps the raw strings, such as the full language value.
						final MovieTicketVo entity = new MovieTicketVo(cinemaName, cinemaAddr, cinemaLat, cinemaLon, screeningId, dateString, timeString, room, language, filmName, priceString, channel);
						if (language != null && language.trim().length() > 0) {
							// Only the part before the first slash is shown, so "A/B" displays as
							// "A".
							if (language.contains("/")) {
								int index = language.indexOf("/");
								language = language.substring(0, index);
							}
						}
						if (priceString != null && priceString.trim().length() > 0) {
							// A blank or null price is shown as it is; any other price goes
							// through the price string resource.
							priceString = getApplicationContext().getResources().getString(R.string.mall_circul_movie_price_text, priceString);
						}
						textLanguage.setText(language);
						textType.setText(type);
						textTime.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/DS-DIGII.TTF"));
						textTime.setText(timeString);
						textPrice.setText(priceString);
						// The ticket object travels with the cell as its tag, for the cell's click
						// handler to read.
						view.setTag(entity);
						view.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
					}
				}
				View view = inflater.inflate(R.layout.driver_write_and_gray_line, null);
				seatLayout.addView(view);
				seatLayout.addView(child_layout);
			}
		}
	}

	/**
	 * Puts a title header into ticketLayout, converts each FilmItem into a HashMap for
	 * FilmAdapter, and binds the gallery. Selecting a film is the only place seat loading starts.
	 * It relies on inflater, which onCreate assigns.
	 */
	private void showFilms(List resultList) {
		showPage(1);
		View view = inflater.inflate(R.layout.movie_channel_moive_seat_include_title, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iamge_view_id);
		TextView text = (TextView) view.findViewById(R.id.mall_moive_channel_seat_title);
		TextView textData = (TextView) view.findViewById(R.id.movie_show_data_id);
		textData.setVisibility(View.GONE);
		imageView.setImageResource(R.drawable.movie_channel_seat_pin);
		text.setText(getResources().getString(R.string.mall_hot_movie));
		ticketLayout.addView(view);
		int length = resultList.size();
		filmList = new ArrayList();
		for (int i = 0; i < length; i++) {
			HashMap map = new HashMap();
			FilmItem item = (FilmItem) resultList.get(i);
			map.put("filmId", item.getFilmId());
			map.put("filmName", item.getFilmName());
			map.put("price", item.getPrice());
			map.put("actor", item.getActor());
			map.put("show", item.getShow());
			map.put("img", item.getImg());
			filmList.add(map);
		}
		filmAdapter = new FilmAdapter(this);
		filmGallery = (AlignLeftGallery) findViewById(R.id.gallery);
		filmAdapter.setData(filmList);
		filmGallery.setAdapter(filmAdapter);
		// With fling callbacks off, a selection is reported only once a fling settles, so
		// loadSeats does not run for each film scrolled past.
		filmGallery.setCallbackDuringFling(false);
		filmGallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				HashMap map = (HashMap) filmList.get(position);
				String filmId = (String) map.get("filmId");
				String filmName = (String) map.get("filmName");
				// The title is set before loadSeats so that screenings built later read the new
				// film name.
				movieNameText.setText(filmName);
				loadSeats(filmId);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		filmGallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	/**
	 * Marks the screen busy, sends one dates request for this cinema and film, and shows a loading
	 * dialog. If execute throws JSONException, the trace is printed and no dialog is made.
	 * Whatever happens to the request, the old date buttons, the seatDates entries and the
	 * screening rows are cleared afterwards, so the next result does not add to stale data.
	 */
	private void loadSeats(String filmId) {
		requestIdle = false;
		refreshEnabled = false;
		List cmdList = new ArrayList();
		HashMap parameterMap = new HashMap();
		parameterMap.put("cId", cinemaId);
		parameterMap.put("filmId", filmId);
		cmdList.add(new CmdGetCinemaDates(parameterMap, this));

		CmdExecutor cmdExecutor = new CmdExecutor(cmdList, this, this);
		try {
			cmdExecutor.execute();
			String msg = getResources().getString(R.string.mall_movie_loading_seat_dialog);
			loadingDialog = new LoadingDialog(this, R.style.MyProgressDialog);
			loadingDialog.show();
			TextView text = (TextView) loadingDialog.findViewById(R.id.my_toast_text);
			text.setText(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (dateLayout != null && dateLayout.getChildCount() > 0) {
			dateLayout.removeAllViews();
		}
		if (seatDates.size() > 0) {
			seatDates.clear();
		}
		if (seatLayout != null && seatLayout.getChildCount() > 0) {
			seatLayout.removeAllViews();
		}
		showPage(0);
	}


	/**
	 * Builds one button per show date in dateLayout. The first button starts selected and its
	 * screenings are shown at once; the others stay clickable. Each button is a third of the
	 * current screen width, so with more than three dates the row is wider than the screen.
	 */
	private void showDates(List seatDates) {
		if (dateLayout.getChildCount() > 0) {
			dateLayout.removeAllViews();
		}
		showPage(1);
		int t = getScreenWidth();
		int length = seatDates.size();
		// The weight sum equals the number of dates, for example 4 for four buttons.
		dateLayout.setWeightSum(length);
		for (int i = 0; i < length; i++) {
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.button_item, null);
			Button button = (Button) layout.findViewById(R.id.mall_travel_channel_id);
			button.setOnClickListener(this);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
			params.width = t/3;
			if (i == 0) {
				button.setBackgroundResource(R.drawable.movie_seat_info_show_date_selected);
				layout.setClickable(false);
				WeakHashMap mapTime = (WeakHashMap) seatDates.get(0);
				String firstDate = (String) mapTime.get("seatDate");
				// The first entry's screening list is found under its own date string, the key
				// layout built in onDataLoaded.
				ArrayList seatDiames = (ArrayList) ((WeakHashMap) seatDates.get(0)).get(firstDate);
				showScreenings(seatDiames);
			} else {
				layout.setClickable(true);
				button.setBackgroundResource(R.drawable.movie_seat_info_show_date_normal);
			}
			WeakHashMap mapTime = (WeakHashMap) seatDates.get(i);
			String date = (String) mapTime.get("seatDate");
			ArrayList seatDiames = (ArrayList) mapTime.get(date);
			// The index is stored in the id as i * 10 and read back as id / 10; for example the
			// third button gets 20, and 20 / 10 = 2 selects dateLayout child 2.
			button.setId(i * 10);
			// This listener replaces the activity listener set above. A click clears the rows,
			// resets every date button to the normal background, marks the clicked one selected
			// and lays out the screenings stored in its tag.
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (seatLayout.getChildCount() > 0) {
						seatLayout.removeAllViews();
					}

					int childCount = dateLayout.getChildCount();
					for (int i = 0; i < childCount; i++) {
						RelativeLayout layout = (RelativeLayout) dateLayout.getChildAt(i);
						Button mallDateBt = (Button) layout.getChildAt(0);
						mallDateBt.setBackgroundResource(R.drawable.movie_seat_info_show_date_normal);
						layout.setClickable(true);
					}
					Button button = (Button) v;
					int accessories = v.getId() / 10;
					RelativeLayout layout = (RelativeLayout) dateLayout.getChildAt(accessories);
					button.setBackgroundResource(R.drawable.movie_seat_info_show_date_selected);
					layout.setClickable(false);
					ArrayList screeningList = (ArrayList) v.getTag();
					showScreenings(screeningList);
				}
			});
			button.setText(date);
			button.setTextColor(getResources().getColor(R.color.priribex_project_tip_color));
			// The tag holds this date's screening list; the click handler reads it back instead of
			// searching seatDates.
			button.setTag(seatDiames);
			layout.setLayoutParams(params);
			button.setPadding(8, 10, 8, 10);
			dateLayout.addView(layout, layout.getLayoutParams());
		}

	}

	/**
	 * Adds a coupon header, whose detail link opens the movie coupons web page, and then one row
	 * per coupon under it in ticketLayout. The first row gets the top background and the last row
	 * the bottom one; the rest get a plain color. A single coupon takes the top background,
	 * because i == 0 is checked first.
	 */
	private void showCoupons(List couponList) {
		View view = inflater.inflate(R.layout.movie_channel_moive_seat_include_title, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.iamge_view_id);
		TextView text = (TextView) view.findViewById(R.id.mall_moive_channel_seat_title);
		TextView textData = (TextView) view.findViewById(R.id.movie_show_data_id);
		textData.setVisibility(View.VISIBLE);
		textData.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MovieChannelCinemaOfMovieActivity.this, CouponsWebViewActivity.class);
				intent.putExtra("types", "TYPE_MOVIE_COUPONS");
				startActivity(intent);
			}
		});
		imageView.setImageResource(R.drawable.movie_channel_coupon_pin);

		text.setText(getResources().getString(R.string.member_movie_seat_include_title_text));
		// The ticket container is stretched to the full current screen width before the rows are
		// added.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ticketLayout.getLayoutParams();
		layoutParams.width = getScreenWidth();
		ticketLayout.setLayoutParams(layoutParams);
		ticketLayout.addView(view);
		for (int i = 0; i < couponList.size(); i++) {
			WeakHashMap map = (WeakHashMap) couponList.get(i);
			String id = (String) map.get("id");
			String nameString = (String) map.get("name");
			String priceString = (String) map.get("price");
			String validate = (String) map.get("validate");
			View couponItem = inflater.inflate(R.layout.movie_channel_moive_seat_ticket_specil_item, null);
			Button bt_buy_now = (Button) couponItem.findViewById(R.id.bt_buy_now_id);
			if (i == 0) {
				couponItem.setBackgroundResource(R.drawable.movie_ticket_item_top_bg);
			} else if (i == couponList.size() - 1) {
				couponItem.setBackgroundResource(R.drawable.movie_ticket_item_bottom_bg);
			} else {
				couponItem.setBackgroundColor(getResources().getColor(R.color.tourist_destination_area_bg_color));
			}
			TextView edition = (TextView) couponItem.findViewById(R.id.tv_movie_edition_id);
			TextView price = (TextView) couponItem.findViewById(R.id.tv_movie_price_id);
			price.setText(getResources().getString(R.string.mall_circul_movie_price_text, priceString));
			edition.setText(getResources().getString(R.string.mall_circul_movie_type_validate_text, nameString, validate));

			bt_buy_now.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			ticketLayout.addView(couponItem);
		}
	}


	/**
	 * Creates the empty couponList and seatDates lists and finds the screen's views. It uses
	 * findViewById, so the content view from setLayout must already be set when this runs.
	 */
	private void initViews() {
		couponList = new ArrayList();
		seatDates = new ArrayList();
		ticketLayout = (LinearLayout) findViewById(R.id.linear_moive_seat_tickets_id);
		seatLayout = (LinearLayout) findViewById(R.id.linear_layout_seat_id);
		filmGallery = (AlignLeftGallery) findViewById(R.id.gallery);
		movieLayout = (RelativeLayout) findViewById(R.id.movie_layout_id);
		dateLayout = (LinearLayout) findViewById(R.id.relative_movie_date_layout);
		movieNameText = (TextView) findViewById(R.id.text_movie_name_id);
		TextView seatIntroduce = (TextView) findViewById(R.id.text_movie_intro_id);
		seatIntroduce.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MovieChannelCinemaOfMovieActivity.this, MovieChannelCinemaMovieSeatExplainActivity.class);
				startActivity(intent);
			}
		});
	}


	/**
	 * Screen width in pixels, read fresh on each call, unlike the screenWidth cached in onCreate.
	 */
	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int t = dm.widthPixels;
		return t;
	}


	/**
	 * 获取传递参数
	 */
	@Override
	protected void readIntentExtras() {
		// Without extras, cinemaId stays null and createCmds returns null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cinemaId = bundle.getString("districtCinemaId");// 影院ID
			this.cinemasType = bundle.getString("districtCinemasType");
		}
	}


	/**
	 * Dispatches on the result type, and the branches are independent instanceof checks. Cinema
	 * info sets the cinema details and title and shows or hides the film gallery. A dates result
	 * is regrouped into seatDates, shown, and ends the busy state. A coupons result sets the
	 * cinema details and title and shows coupons only when its description and item list are both
	 * non-empty. Null data goes to page 2.
	 */
	@Override
	protected void onDataLoaded(Object data) {
		if (data != null) {
			if (data instanceof CinemaInfoResult) {
				CinemaInfoResult filmList = (CinemaInfoResult) data;
				int size = filmList.getFilms().size();
				cinemaName = filmList.getCinemaName();
				cinemaAddress = filmList.getCinemaAddress();
				cinemaLat = filmList.getLat();
				cinemaLon = filmList.getLon();
				setTitleText(cinemaName);
				if (size > 0) {
					movieLayout.setVisibility(View.VISIBLE);
					filmGallery.setVisibility(View.VISIBLE);
					showFilms(filmList.getFilms());
				} else {
					movieLayout.setVisibility(View.GONE);
					filmGallery.setVisibility(View.GONE);
				}
			}
			if (data instanceof CmdGetSeatDates) {
				CmdGetSeatDates date = (CmdGetSeatDates) data;
				List seatList = date.getSeatDates();
				for (int i = 0; i < seatList.size(); i++) {
					// Each date becomes a map like {"seatDate": d, d: [screenings]}, so a lookup
					// needs the date string first; showDates relies on this.
					WeakHashMap seatDate = new WeakHashMap();
					SeatDate itemDate = (SeatDate) seatList.get(i);
					String dateString = itemDate.getDate();
					seatDate.put("seatDate", dateString);
					filmName = (String) seatDate.get("filmName");
					List screenList = itemDate.getScreenings();
					ArrayList screeningList = new ArrayList();
					for (int j = 0; j < screenList.size(); j++) {
						ScreeningItem item = (ScreeningItem) screenList.get(j);
						WeakHashMap screeningItem = new WeakHashMap();
						// Cinema details are copied into every screening so that each ticket
						// carries the whole venue context on its own.
						screeningItem.put("districtCinemasName", cinemaName);
						screeningItem.put("districtCinemasAddr", cinemaAddress);
						screeningItem.put("districtCinemasLat", cinemaLat);
						screeningItem.put("districtCinemasLon", cinemaLon);
						screeningItem.put("filmName", filmName);
						screeningItem.put("date", dateString);
						screeningItem.put("id", item.getId());
						screeningItem.put("time", item.getTime());
						screeningItem.put("hall", item.getHall());
						screeningItem.put("price", item.getPrice());
						screeningItem.put("oldPrice", item.getOldPrice());
						screeningItem.put("language", item.getLanguage());
						screeningItem.put("edition", item.getEdition());
						screeningItem.put("cpname",item.getCpname());
						screeningList.add(screeningItem);
					}
					seatDate.put(dateString, screeningList);
					seatDates.add(seatDate);
				}
				// Page 2 is used both here, when no dates came back, and for null data.
				if (seatDates.size() > 0) {
					showDates(seatDates);
				} else {
					showPage(2);
				}
				requestIdle = true;
				refreshEnabled = true;
				// This assumes loadSeats created the dialog, since only that path sends a dates
				// request.
				loadingDialog.dismiss();
			}
			if (data instanceof CmdGetCinemaCoupons.Results) {
				CmdGetCinemaCoupons.Results coupons = (CmdGetCinemaCoupons.Results) data;
				HashMap map = new HashMap();
				String desc = coupons.getDesc();
				cinemaName = coupons.getCName();
				setTitleText(cinemaName);
				cinemaAddress = coupons.getAddr();
				cinemaLat = coupons.getLat();
				cinemaLon = coupons.getLon();
				if (desc != null && desc.length() > 0) {
					map.put("desc", desc);
					List itemList = coupons.getItems();
					if (itemList != null && itemList.size() > 0) {
						for (int i = 0; i < itemList.size(); i++) {
							CmdGetCinemaCoupons.Items couponItem = (CmdGetCinemaCoupons.Items) itemList.get(i);
							WeakHashMap cinemaItem = new WeakHashMap();
							cinemaItem.put("districtCinemasName", cinemaName);
							cinemaItem.put("districtCinemasAddr", cinemaAddress);
							cinemaItem.put("districtCinemasLat", cinemaLat);
							cinemaItem.put("districtCinemasLon", cinemaLon);
							cinemaItem.put("filmName", filmName);
							cinemaItem.put("id", couponItem.getId());
							cinemaItem.put("name", couponItem.getName());
							cinemaItem.put("price", couponItem.getPrice());
							cinemaItem.put("type", couponItem.getType());
							cinemaItem.put("validate", couponItem.getValidate());
							cinemaItem.put("cpname", couponItem.getCpname());
							// New coupons are appended to the list made in initViews; nothing
							// clears it here.
							couponList.add(cinemaItem);
						}
						if (couponList != null && couponList.size() > 0) {
							showCoupons(couponList);
						}
					}
				}
			}
		}
		else {
			showPage(2);
		}
	}

	@Override
	protected int getListViewId() {
		return R.id.vf_listView;
	}

	/**
	 * Returns null when there is no cinema id. Otherwise "ALL" sends a coupons request and then a
	 * films request, "N" sends films only and "Y" sends coupons only. Any other type gives an
	 * empty list. Every films request carries limitCP set to "Y".
	 */
	@Override
	protected List createCmds() {
		List cmdList = null;
		if (cinemaId != null) {
			cmdList = new ArrayList();
			// ALL：请求优惠券和影片，N：只请求影片，Y：只请求优惠券
			if (cinemasType.equals("ALL")) {
				HashMap parameterMap = new HashMap();
				parameterMap.put("cId", cinemaId);
				cmdList.add(new CmdGetCinemaCoupons(parameterMap, this));
				HashMap filmParameter = new HashMap();
				filmParameter.put("cId", cinemaId);
				filmParameter.put("limitCP", "Y");
				cmdList.add(new CmdGetCinemaFilms(filmParameter, this));
			} else if (cinemasType.equals("N")) {
				HashMap filmParameter = new HashMap();
				filmParameter.put("cId", cinemaId);
				filmParameter.put("limitCP", "Y");
				cmdList.add(new CmdGetCinemaFilms(filmParameter, this));
			} else if (cinemasType.equals("Y")) {
				HashMap parameterMap = new HashMap();
				parameterMap.put("cId", cinemaId);
				cmdList.add(new CmdGetCinemaCoupons(parameterMap, this));
			}
		}
		return cmdList;
	}

	/**
	 * 窗口风格配置
	 * 
	 * @return 窗口风格配置
	 */
	@Override
	protected ActivityConfig createActivityConfig() {
		// The icon style is what lets onCreate place the map button on the title bar.
		return new ActivityStyleWithIcon();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.cinema_of_movies);
	}

	/**
	 * The parent handles the click first; this class adds the map icon, which opens the map with
	 * the cinema's name, address and coordinates.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.view_right_layout_icon:
				// The map opens only when both coordinates are present and numeric.
				if (cinemaLon == null || cinemaLat == null) {
					// The coordinates come from whichever cinema info or coupons result arrived
					// last.
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("mapTitle", cinemaName);
				bundle.putString("mapAddress", cinemaAddress);
				try {
					bundle.putDouble("lon", Double.valueOf(cinemaLon == null ? "0" : cinemaLon));
					bundle.putDouble("lat", Double.valueOf(cinemaLat == null ? "0" : cinemaLat));
				} catch (NumberFormatException e) {
					return;
				}
				BaiduMapActivity.start(this, bundle);
				break;
			default:
				break;
		}
	}


	/**
	 * Runs after all commands finish, including failed ones, so the busy flags and the loading
	 * dialog are reset even when no dates result arrived.
	 */
	@Override
	public void onCmdFinishAll(List listError) {
		super.onCmdFinishAll(listError);
		requestIdle = true;
		refreshEnabled = true;
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}


	/**
	 * initViews runs after the parent's onCreate, and the cached width and inflater are set up
	 * here before the views that use them are built from loaded data.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		screenWidth = getDisplayWidth(this);
		inflater = LayoutInflater.from(this);
		if (titleBar instanceof ActivityStyleWithIcon) {
			((ActivityStyleWithIcon)titleBar).setRightIcon(R.drawable.button_map);
		}
		inflater = LayoutInflater.from(this);
	}
}
