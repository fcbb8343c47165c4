/*
 * Shows one film's page: a synopsis section and three cinema sections (cinemas seen, cinemas
 * nearby, and all cinemas grouped by district), built from four server commands. buildRequests
 * creates the commands from the film id read in readIntentExtras, and onDataLoaded receives each
 * result, picks its branch by the result's type, converts the items to maps and appends a section
 * to one container. Sections appear in the order results reach onDataLoaded. The film name, and so
 * the header title, comes from the district result, and the click handlers read it at click time.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetCinemaFilmInfo;
import com.priribex.cmd.CmdGetCinemas;
import com.priribex.cmd.CmdGetCinemasAround;
import com.priribex.cmd.CmdGetCinemasSeen;
import com.priribex.util.CoordinateConverter;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电影详目
 */
public class MallHotMovieInfoActivity extends MallHotActivity {

	private LayoutInflater inflater;
	/**
	 * Every section view is appended here; onCreate empties it and nothing else removes views, so
	 * sections pile up in arrival order.
	 */
	private LinearLayout cinemaContainer;
	
	/**
	 * Each of these lists stays null until its result arrives; the empty-state check in
	 * onDataLoaded treats null as not yet received, so an empty list still counts as received.
	 */
	private ArrayList seenCinemas;
	private ArrayList aroundCinemas;
	private ArrayList cinemaGroups;
	
	/**
	 * Read from the launching extras and sent in every request; cinema clicks pass it on to the
	 * next screen.
	 */
	String filmId;
	/**
	 * Null until the CmdGetCinemas result sets it to the film name; getTitleText and the cinema
	 * click handlers return or pass whatever it holds at that moment.
	 */
	String title;
	private String filmInfo;
	boolean hasLoaded = false;

	/**
	 * Copies the given extras, which should carry "filmId", onto the intent and sets the slide-in
	 * transition before the activity is launched.
	 */
	public static void start(Activity activity, Bundle b) {
		Intent intent = new Intent(activity, MallHotMovieInfoActivity.class);
		if (b != null) {
			intent.putExtras(b);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_hot_cinema_info_layout);
	}

	@Override
	protected String getTitleText() {
		return title;
	}

	/**
	 * Called with one command result at a time; a null result goes straight to state 2, and any
	 * other result renders its section and calls showState(1) only when there is something to
	 * show.
	 */
	@Override
	protected void onDataLoaded(Object result) {
		if (result != null) {
			if (result instanceof CmdGetCinemaFilmInfo.Results) {
				filmInfo = ((CmdGetCinemaFilmInfo.Results) result).getFilmInfo();
				// A film-info result whose text is null adds no view and leaves filmInfo null for
				// the empty check below.
				if (filmInfo != null) {
					showState(1);
					addFilmInfoView(filmInfo);
				}
			}  else if (result instanceof CmdGetCinemasSeen.Results) {
				// Items group cinemas, and the nested loops flatten them into one list of maps,
				// dropping the grouping: two items holding 3 and 4 cinemas give 7 maps.
				this.seenCinemas = new ArrayList();
				List seenCinemasList = ((CmdGetCinemasSeen.Results) result).getItems();
				int size = seenCinemasList.size();
				for (int i = 0; i < size; i++) {
					ArrayList cinemas = (ArrayList) ((CmdGetCinemasSeen.Items) seenCinemasList.get(i)).getCinemas();
					int citySize = cinemas.size();
					for (int k=0; k<citySize; k++) {
						Map map = new HashMap();
						CmdGetCinemasSeen.Cinemas seenCinema = (CmdGetCinemasSeen.Cinemas) cinemas.get(k);
						String districtId = seenCinema.getCinemaId();
						String districtName = seenCinema.getCinemaName();
						String districtAddress = seenCinema.getAddress();
						String latitude = seenCinema.getLatitude();
						String longitude = seenCinema.getLongitude();
						map.put("districtCinemaId", districtId);
						map.put("districtCinemasName", districtName);
						map.put("districtCinemasAddr", districtAddress);
						map.put("districtCinemasLat", latitude);
						map.put("districtCinemasLon", longitude);
						
						seenCinemas.add(map);
					}
					
				}
				// The list is never null here, so only the size decides; an empty result shows
				// nothing but still blocks state 2 below.
				if (seenCinemas != null && seenCinemas.size() > 0 ) {
					showState(1);
					addSeenCinemaViews(seenCinemas);
				}
			} else if (result instanceof CmdGetCinemasAround.Results) {
				// The same map keys as the seen branch are used, so the seen and nearby renderers
				// read the maps alike.
				this.aroundCinemas = new ArrayList();
				List cinemasList = ((CmdGetCinemasAround.Results) result).getItems();
				int size = cinemasList.size();
				for (int i = 0; i < size; i++) {
					
					ArrayList cinemas = (ArrayList) ((CmdGetCinemasAround.Items) cinemasList.get(i)).getCinemas();
					int citySize = cinemas.size();
					for (int k=0; k<citySize; k++) {
						Map map =  new HashMap();
						
						CmdGetCinemasAround.Cinemas seenCinema = (CmdGetCinemasAround.Cinemas) cinemas.get(k);
						String districtId = seenCinema.getCinemaId();
						String districtName = seenCinema.getCinemaName();
						String districtAddress = seenCinema.getAddress();
						String latitude = seenCinema.getLatitude();
						String longitude = seenCinema.getLongitude();
						map.put("districtCinemaId", districtId);
						map.put("districtCinemasName", districtName);
						map.put("districtCinemasAddr", districtAddress);
						map.put("districtCinemasLat", latitude);
						map.put("districtCinemasLon", longitude);
						
						aroundCinemas.add(map);
					}
				}
				if (aroundCinemas != null && aroundCinemas.size() > 0 ) {
					showState(1);
					addAroundCinemaViews(aroundCinemas);
				}
			} else if (result instanceof CmdGetCinemas.Results) {
				this.cinemaGroups = new ArrayList();
				CmdGetCinemas.Results cinemaGroupsResult = (CmdGetCinemas.Results) result;
				// The film name from this result becomes the header title and is the title passed
				// on to DistrictMovieTicketInfoActivity and MallHotMovieDistrictCinemaActivity.
				title = cinemaGroupsResult.getFilmName();
				titleBar.setTitle(title);
				titleBar.refresh();
				List cinemaGroupsList = cinemaGroupsResult.getItems();
				int size = cinemaGroupsList.size(); 
				for (int i = 0; i < size; i++) {
					Map map = new HashMap();
					// The district's cinema collection is stored as returned;
					// addDistrictCinemaViews later casts it to ArrayList and passes it to the
					// district screen.
					map.put("distName", ((CmdGetCinemas.Items) cinemaGroupsList.get(i)).getDistName());
					map.put("cinemas", ((CmdGetCinemas.Items) cinemaGroupsList.get(i)).getCinemas());
					cinemaGroups.add(map);
				}
				if (cinemaGroups != null && cinemaGroups.size() > 0 ) {
					showState(1);
					addDistrictCinemaViews(cinemaGroups);
				}
			}
			// Shows the empty state only while no film info has been loaded and none of the three
			// cinema lists has been created.
			if (filmInfo == null && aroundCinemas == null && cinemaGroups == null && seenCinemas == null) {
				showState(2);
			}
		} else {
			showState(2);
		}
	}
	
	/**
	 * Inflates a section header and fills its count through a formatted string resource, passing
	 * the number as a String.
	 */
	private View createCountTitleView(String title, int count){
		View v = LayoutInflater.from(this).inflate(R.layout.mall_hot_cinema_title, null);
		TextView textView = (TextView) v.findViewById(R.id.mall_hot_cinema_title_text);
		textView.setText(title);
		TextView cinemaCount = (TextView) v.findViewById(R.id.mall_hot_cinema_count);
		cinemaCount.setText(getResources().getString(R.string.coupon_show_coupon_count, String.valueOf(count)));
		return v;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		// The layout's container is emptied so that only the sections added by onDataLoaded
		// remain.
		cinemaContainer = (LinearLayout) findViewById(R.id.hot_cinema_layout);
		if (cinemaContainer != null) {
			cinemaContainer.removeAllViews();
		}
	}

	/**
	 * 简介
	 * @param filmInfo
	 */
	private void addFilmInfoView(String filmInfo){
		// The two markup entities are turned into a plain space and a newline so the TextView
		// shows them as text.
		filmInfo = filmInfo.replaceAll("&nbsp;", " ");
		filmInfo = filmInfo.replaceAll("<br/>", "\n");
		View v = inflater.inflate(R.layout.film_info_layout, null);
		Button button = (Button) v.findViewById(R.id.iv_movie_button);
		final TextView textView = (TextView) v.findViewById(R.id.tv_movie_info_text);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		textView.setText(filmInfo);
		final String info = filmInfo;
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button toggles on the current line limit: exactly 3 expands to 100 lines
				// without ellipsis, and any other value collapses to 3. So the first click expands
				// only if the layout starts the text at three lines.
				if (textView.getMaxLines() == 3) {
					textView.setEllipsize(null);
					textView.setMaxLines(100);
					textView.setText(info);
				} else {
					textView.setMaxLines(3);
					textView.setEllipsize(TextUtils.TruncateAt.END);
					textView.setText(info);
				}
			}
		});
		cinemaContainer.addView(v);
	}
	
	/**
	 * 已看影院
	 * @param seenCinemas
	 */
	private void addSeenCinemaViews(ArrayList seenCinemas) {
		// The header shows the list size; the caller already skips empty lists, so this check adds
		// a second guard.
		if (seenCinemas.size() > 0){
			View v = createCountTitleView(getResources().getString(R.string.mall_cinema_resort),seenCinemas.size());
			cinemaContainer.addView(v);
		}
		int size = seenCinemas.size();
		for (int i = 0; i < size; i++) {
			HashMap map = (HashMap)seenCinemas.get(i);
			final String id = (String) map.get("districtCinemaId");
			final String name = (String) map.get("districtCinemasName");
			final String address = (String) map.get("districtCinemasAddr");
			final String latitude = (String) map.get("districtCinemasLat");
			final String longitude = (String) map.get("districtCinemasLon");
			
			View v = inflater.inflate(R.layout.list_around_cinema_item, null);
			TextView textView = (TextView) v.findViewById(R.id.tv_around_cinema_name);
			TextView addrView = (TextView) v.findViewById(R.id.tv_around_cinema_addr);
			textView.setText(name);
			addrView.setText(address);
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// title is read from the field when the row is tapped, so it is null if the
					// district result has not yet arrived.
					DistrictMovieTicketInfoActivity.start(MallHotMovieInfoActivity.this, filmId, title, id, name, address, latitude, longitude);
				}
			});
			cinemaContainer.addView(v);
		}

	}
	
	/**
	 * 附近影院
	 * @param aroundCinemas
	 */
	private void addAroundCinemaViews(ArrayList aroundCinemas) {
		// Renders the nearby list exactly like the seen list, under the nearby header.
		if (aroundCinemas.size() > 0){
		View v = createCountTitleView(getResources().getString(R.string.mall_cinema_around),aroundCinemas.size());
		cinemaContainer.addView(v);
		}
		int size = aroundCinemas.size();
		for (int i = 0; i < size; i++) {
			HashMap map = (HashMap)aroundCinemas.get(i);
			final String id = (String) map.get("districtCinemaId");
			final String name = (String) map.get("districtCinemasName");
			final String address = (String) map.get("districtCinemasAddr");
			final String latitude = (String) map.get("districtCinemasLat");
			final String longitude = (String) map.get("districtCinemasLon");
			
			View v = inflater.inflate(R.layout.list_around_cinema_item, null);
			TextView textView = (TextView) v.findViewById(R.id.tv_around_cinema_name);
			TextView addrView = (TextView) v.findViewById(R.id.tv_around_cinema_addr);
			textView.setText(name);
			addrView.setText(address);
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					DistrictMovieTicketInfoActivity.start(MallHotMovieInfoActivity.this, filmId, title, id, name, address, latitude, longitude);
				}
			});
			cinemaContainer.addView(v);
		}
	}

	
	/**
	 * 所有影院
	 * @param cinemaGroups
	 */
	private void addDistrictCinemaViews(ArrayList cinemaGroups) {
		if (cinemaGroups.size() > 0){
			// The header count is the total over all districts: districts with 3 and 5 cinemas
			// give 8.
			int count = 0;
			for (int i = 0; i < cinemaGroups.size(); i++) {
				Map map = (HashMap) cinemaGroups.get(i);
				ArrayList cinemas = (ArrayList) map.get("cinemas");
				count += cinemas.size();
			}
			
			View v = createCountTitleView(getResources().getString(R.string.mall_cinema_other_area),count);
			cinemaContainer.addView(v);
		}
		int size = cinemaGroups.size();
		for (int i = 0; i < size; i++) {
			String districtName = (String)((HashMap) cinemaGroups.get(i)).get("distName");
			ArrayList districtCinemas = (ArrayList)((HashMap) cinemaGroups.get(i)).get("cinemas");
			View itemView = inflater.inflate(R.layout.list_hot_cinema_item, null);

			TextView tv_hot_cinema_distname = (TextView)itemView.findViewById(R.id.tv_hot_cinema_distname);
			TextView tv_hot_cinema_size = (TextView)itemView.findViewById(R.id.tv_hot_cinema_size);
			tv_hot_cinema_size.setVisibility(View.VISIBLE);
			tv_hot_cinema_distname.setText(districtName);
			
			// Each district row shows its own cinema count, not the total.
			tv_hot_cinema_size.setText(this.getResources().getString(R.string.mall_cinema_size,districtCinemas.size()));
			itemView.setBackgroundResource(R.drawable.list_bg_selector);
			itemView.setClickable(true);
			// This local shadows the field, so the click handler reaches the film name through
			// MallHotMovieInfoActivity.this.title and passes the district name as the second
			// title.
			final String title = districtName;
			final ArrayList cinemas = districtCinemas;
			itemView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					MallHotMovieDistrictCinemaActivity.start(MallHotMovieInfoActivity.this, filmId, null, MallHotMovieInfoActivity.this.title, title, cinemas);
				}
			});
			cinemaContainer.addView(itemView);
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// Without extras filmId stays null and every request is built with a null id.
			filmId = b.getString("filmId");
		}
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected List buildRequests() {
		List cmdList = new ArrayList();
		
		HashMap map = new HashMap();
		map.put("filmId", filmId);
		map.put("couponFlag", "N");
		Map fimMap = new HashMap();
		fimMap.put("filmId", filmId);
		
		// Stored coordinates default to 0 when no location has been saved, and are then converted
		// before being sent as strings.
		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0f);
		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0f);
		float offsetlon = CoordinateConverter.offsetLongitude(lon, getApplicationContext());
		float offsetlat = CoordinateConverter.offsetLatitude(lat, getApplicationContext());
		
		Map mapAround = new HashMap();
		mapAround.put("lon", String.valueOf(offsetlon));
		mapAround.put("lat", String.valueOf(offsetlat));
		mapAround.put("filmId", filmId);
		mapAround.put("couponFlag", "N");
		
		HashMap mapSeen = new HashMap();
		mapSeen.put("couponFlag", "N");
		mapSeen.put("filmId", filmId);
		
		cmdList.add(new CmdGetCinemaFilmInfo(fimMap, this));
		cmdList.add(new CmdGetCinemasSeen(mapSeen,this));
		cmdList.add(new CmdGetCinemasAround(mapAround, this));
		cmdList.add(new CmdGetCinemas(map, this));
		return cmdList;
	}
}
