/*
 * Shows one cinema's films and, for the chosen film, its screening dates and times. The base class
 * runs the request from createCmds at creation, and onDataLoaded receives the cinema info, stores
 * its name, address and coordinates, and fills the film gallery. Selecting a film calls
 * loadSeatInfo, which requests that film's dates. A dates reply is turned into seatInfoList, a
 * list of per-date maps, and drawn by showDates as a row of date buttons plus a grid of screening
 * cells, three per row. The seatRequesting and cmdRunning flags are false while a date request is
 * out, and onCmdFinishAll sets them back.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.FilmAdapter;
import com.priribex.cmd.CinemaInfoResult;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCinemaDates;
import com.priribex.cmd.CmdGetCinemaFilms;
import com.priribex.cmd.CmdGetSeatDates;
import com.priribex.cmd.FilmItem;
import com.priribex.cmd.ScreeningItem;
import com.priribex.cmd.SeatDate;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.vo.MovieTicketVo;
import com.priribex.widget.AlignLeftGallery;
import com.priribex.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * Uses MallHotActivity's flipper pages: page 0 while loading, page 1 for content, and page 2 when
 * there is nothing to show.
 */
public class CinemaOfMovieTimesActivity extends MallHotActivity {
	/**
	 * Read from the "districtCinemaId" extra; while it is null, createCmds builds no request.
	 */
	private String cinemaId;
	
	private ViewFlipper listFlipper;
	private TextView noDataText;
	private ScrollView scrollView;
	  
	private RelativeLayout movieLayout;
	private AlignLeftGallery galleryView;
	/**
	 * Holds the selected film's name; every screening cell copies it into its MovieTicketVo, so it
	 * must be set before dates are drawn.
	 */
	TextView movieNameText;
	private TextView movieIntroText;
    private String cinemaName;
    private String cinemaAddr;
    private String cinemaLat;
    private String cinemaLon;
    private String filmName;
	/**
	 * Row of date buttons, emptied by loadSeatInfo before a new request and by showDates before it
	 * redraws.
	 */
	LinearLayout dateLayout;
	/**
	 * Receives the screening grid: for each row, a divider view followed by a horizontal row of up
	 * to three cells.
	 */
	LinearLayout seatContainer;
	private Dialog progressDialog;
	private LayoutInflater inflater;
	private FilmAdapter adapter;
	/**
	 * Film maps built by showFilms and handed to the gallery adapter.
	 */
	ArrayList list;
	/**
	 * One WeakHashMap per screening date, holding "seatDate" mapped to the date string and that
	 * date string mapped to its list of screening maps.
	 */
	private List seatInfoList; 
	/**
	 * False from loadSeatInfo until the request finishes; DateClickListener ignores clicks while
	 * it is false.
	 */
	boolean seatRequesting = true;
	/**
	 * Set and reset together with seatRequesting.
	 */
	boolean cmdRunning = true; 
	/**
	 * Screen width in pixels, set in onCreate; showMovieTimes gives each cell a third of it.
	 */
	private int screenWidth ;
	String title;
	/**
	 * The highlighted date button, kept so the next click can reset its background.
	 */
	View selectedDateButton;
	
	/**
	 * Launches this screen with the given extras, from which readIntentExtras takes
	 * "districtCinemaId". The same slide animation is passed to ActivityTransition and applied to
	 * the departing activity.
	 */
	public static void start(Activity from, Bundle data) {
        Intent intent = new Intent(from, CinemaOfMovieTimesActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
	
	@Override
	protected void readIntentExtras(){
		// cinemaId stays null when there are no extras or the key is absent.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			cinemaId = extras.getString("districtCinemaId");
		}
	}
	
	/**
     * 影院id不为空时，创建获取该影院影片列表的请求
     */
	@Override
    protected List createCmds() {
        if (cinemaId != null) {
            List cmdList = new ArrayList();
            HashMap attr = new HashMap();
            attr.put("cId", cinemaId);
            attr.put("limitCP", "N");
            cmdList.add(new CmdGetCinemaFilms(attr, this));
            return cmdList;
        }
		// A null list reaches MallHotActivity.loadData, which then shows page 2.
		return null;
        
    }
	/**
	 * 获取屏幕宽度
	 * @return
	 */
	private int getDisplayWidth(Activity ac) {        
      // Display.getWidth reports the width in pixels.
      return ac.getWindowManager().getDefaultDisplay().getWidth();
   }
	
	 /**
	  * Builds the screening grid for one date's list of screening maps. It appends to
	  * seatContainer without clearing it, relying on the caller having emptied it. n is the number
	  * of rows, the size rounded up to whole rows of three: 7 screenings give 7 / 3 + 1 = 3 rows,
	  * holding indices 0–2, 3–5 and 6. An empty list adds nothing.
	  */
	 private void showMovieTimes(ArrayList list) {
			int size = list.size();
			int n = 0;
			// This local row shadows the dateLayout field, so the date buttons are left untouched.
			LinearLayout dateLayout = null;
			if (size > 0) {
				// 每行显示三个场次
				if (size > 3) {
					if (size % 3 == 0) {
						n = size / 3;
					} else {
						n = (size / 3) + 1;
					}

				} else {
					n = 1;
				}
				// Every cell gets a third of the screen width, for example 240 px of 720, even in
				// a row that is not full.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 3,
						LayoutParams.WRAP_CONTENT);
				View view = null;
				WeakHashMap timesMap = null;
				TextView timeText;
				TextView languageText;
				ImageView nextImage;
				String cinemasName = null;
				String cinemasAddr = null;
				String cinemasLat = null;
				String cinemasLon = null;
				String filmName = null;
				String filmTime = null;
				String timeId = null;
				String length = null;
				String sleepTime = null;
				String filmPrice = null;
				String filmLanguage = null;
				String hall =null;
				String cpname =null;
				MovieTicketVo vo;
				for (int j = 0; j < n; j++) {
					dateLayout = new LinearLayout(getApplicationContext());

					RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT);
					dateLayout.setOrientation(LinearLayout.HORIZONTAL);
					dateLayout.setLayoutParams(layout);

					// Row j covers indices j*3 up to but not including (j+1)*3; the i < size test
					// stops the last row short.
					int multie = (j + 1) * 3;
					for (int i = j * 3; i < multie; i++) {
						if (i < size) {
							// Inflating with attachToRoot true adds the cell to the row and
							// returns the row, so the new cell is fetched as the row's last child.
							this.inflater.inflate(R.layout.movie_time_layout, dateLayout, true);
							view = dateLayout.getChildAt(dateLayout.getChildCount() - 1);

							view.setLayoutParams(lp);
							timeText = (TextView) view.findViewById(R.id.tv_movie_ticket_time_id);
							languageText = (TextView) view.findViewById(R.id.tv_movie_ticket_language_id);
							nextImage = (ImageView) view.findViewById(R.id.image_next_id);
							nextImage.setVisibility(View.GONE);
							// Each entry is a screening map built in onDataLoaded.
							timesMap = (WeakHashMap) list.get(i);
							cinemasName = (String) timesMap.get("districtCinemasName");
							cinemasAddr = (String) timesMap.get("districtCinemasAddr");
							cinemasLat = (String) timesMap.get("districtCinemasLat");
							cinemasLon = (String) timesMap.get("districtCinemasLon");
							// The film name comes from the title text set by FilmSelectedListener,
							// not from the map.
							filmName = movieNameText.getText().toString();
							filmTime = (String) timesMap.get("date");
							length = (String) timesMap.get("time");
							filmPrice = (String) timesMap.get("price");
							filmLanguage = (String) timesMap.get("language");
							timeId = (String) timesMap.get("id");
							hall = (String) timesMap.get("hall");
							cpname = (String) timesMap.get("cpname");
							vo = new MovieTicketVo(cinemasName, cinemasAddr, cinemasLat, cinemasLon, timeId, filmTime, length, hall, filmLanguage,
									filmName, filmPrice,cpname);

							// Only the part before the first slash is displayed, so "A/B" shows as
							// "A"; the MovieTicketVo above already received the full value.
							if (filmLanguage != null && filmLanguage.trim().length() > 0) {

								if (filmLanguage.contains("/")) {
									filmLanguage = filmLanguage.substring(0, filmLanguage.indexOf("/"));
								}
							}

							if (filmPrice != null && filmPrice.trim().length() > 0) {
								sleepTime = getApplicationContext().getResources().getString(
										R.string.mall_circul_movie_price_text, filmPrice);
							}
							languageText.setText(filmLanguage);
							// The digital-style font is loaded from assets once for each cell.
							Typeface  fromFile = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/DS-DIGII.TTF");
							timeText.setTypeface(fromFile);
							timeText.setText(length);
							// The cell's tag carries the ticket data for this screening.
							view.setTag(vo);
						}
					}

					// A divider is added before each row, so seatContainer alternates divider and
					// row.
					view = this.inflater.inflate(R.layout.driver_write_and_gray_line, null);
					seatContainer.addView(view);
					seatContainer.addView(dateLayout);

				}
			}

		}
	//如果电影列表拿到值就进这个方法,首先获取图片链接和显示列表数目，通过FilmAdapter的类生成适配器显示图片和文字。
	private void showFilms(List filmList) {
		        String img = null;
				// Switches to the content page before the gallery is filled.
				showPage(1);
				// The shared title bar gets the pin icon and the times title, with its date text
				// hidden.
				View queryTitle = findViewById(R.id.top_title_id);
				ImageView imageview = (ImageView) queryTitle.findViewById(R.id.iamge_view_id);
		        TextView text = (TextView) queryTitle.findViewById(R.id.mall_moive_channel_seat_title);
				TextView showData = (TextView) queryTitle.findViewById(R.id.movie_show_data_id);
				showData.setVisibility(View.GONE);
				imageview.setImageResource(R.drawable.movie_time_pin);
	            text.setText(this.getResources().getString(R.string.movie_time_title));
		        int num = filmList.size();
		       list = new ArrayList();
		        FilmItem film;
		        HashMap item;
		        // Each FilmItem becomes a HashMap with the keys filmId, filmName, price, actor,
		        // show and img.
		        for (int i = 0; i < num; i++) {
		            item = new HashMap();
		            film = (FilmItem) filmList.get(i);
		            item.put("filmId", film.getFilmId());
		            item.put("filmName", film.getFilmName());
		            item.put("price", film.getPrice());
		            item.put("actor", film.getActor());
		            item.put("show", film.getShow());
		            img = film.getImg();
		            item.put("img", img);
		           
		            list.add(item);
		        }
		        
		        adapter = new FilmAdapter(this);
		        galleryView = (AlignLeftGallery) findViewById(R.id.gallery);
		        adapter.setData(list);
		        galleryView.setAdapter(adapter);
		        // With fling callbacks off, the selection listener fires only once the gallery
		        // settles, so a fling does not start a seat request for every film it passes.
		        galleryView.setCallbackDuringFling(false);
		        galleryView.setOnItemSelectedListener(new FilmSelectedListener());//选中的状态回调
		        galleryView.setOnItemClickListener(new FilmClickListener());//事件监听
		        
	}
	
	/**
	 * 请求某影院某部电影的放映日期和场次
	 * @param filmNameId
	 */
	private void loadSeatInfo(String filmNameId) {
		
		// Both flags go false, so date clicks are ignored until onCmdFinishAll resets them.
		seatRequesting = false;
		cmdRunning = false;
		List lists = new ArrayList();
		HashMap filmIds = new HashMap();
		filmIds.put("cId", cinemaId);
		filmIds.put("filmId", filmNameId);
		filmIds.put("limitCP", "N");
		// onDataLoaded's CmdGetSeatDates branch turns a dates reply into seatInfoList and the date
		// buttons.
		lists.add(new CmdGetCinemaDates(filmIds, this));
		CmdExecutor executor = new CmdExecutor(lists, this, this);
		String mesg = null;
		try {
			executor.execute();
			mesg = this.getResources().getString(R.string.mall_movie_loading_seat_dialog);
			// The loading dialog stays up until onDataLoaded or onCmdFinishAll dismisses it.
			progressDialog = new LoadingDialog(this, R.style.MyProgressDialog);
			progressDialog.show();
			TextView tip = (TextView) progressDialog.findViewById(R.id.my_toast_text);
			tip.setText(mesg);

		} catch (JSONException e) {
			// On a JSONException the dialog is not created, but the old dates and screenings below
			// are still cleared and page 0 is shown.
			e.printStackTrace();
		}
		// The previous film's date buttons, screening data and grid are removed so the new reply
		// starts from empty.
		if (dateLayout != null && dateLayout.getChildCount() > 0) {
			dateLayout.removeAllViews();
		}
		if (seatInfoList.size() > 0) {
			seatInfoList.clear();
		}
		if (seatContainer != null && seatContainer.getChildCount() > 0) {
			seatContainer.removeAllViews();
		}
		// Page 0 stays up until showDates moves to page 1 or an empty reply moves to page 2.
		showPage(0);
		
	}

	/**
	 * Tapping the intro text returns to the content page.
	 */
	class IntroClickListener implements OnClickListener {

		public void onClick(View v) {
			showPage(1);
		}
	}

   /***
    * 影片选中时，加载该影片的放映日期和场次
    */
	class FilmSelectedListener implements OnItemSelectedListener {
		/**
		 * Previously highlighted gallery view, reset to the normal background when another film is
		 * selected.
		 */
		View lastView =null;
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if(view!=null)
			{
				if(lastView!=null){
					lastView.findViewById(R.id.gallery_image).setBackgroundResource(R.drawable.movie_image_background);
				}
				lastView = view;
				view.findViewById(R.id.gallery_image).setBackgroundResource(R.drawable.movie_image_background_select);
				// The tag is read as the film's map; its filmName and filmId keys drive the title
				// and the request.
				HashMap item = (HashMap) view.getTag();
				String name = (String) item.get("filmName");
				// The name is set before loadSeatInfo because the screening cells copy it from
				// this text view.
				movieNameText.setText(name);
				seatInfoList.clear();
				String id2 = (String) item.get("filmId");
				loadSeatInfo(id2); // 通过连接网络获取某影院某部电影的票的日期和时间
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {

		}
		
	}
	
	/***
	 * 点击影片时显示内容页
	 */
	class FilmClickListener implements OnItemClickListener {

		/**
		 * A click only switches to the content page; data is loaded on selection, not on click.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			showPage(1);
		}
	}

	
	/**
	 * Creates seatInfoList, which loadSeatInfo, FilmSelectedListener and onDataLoaded use without
	 * a null check.
	 */
	private void findViews() {
		seatInfoList = new ArrayList();
		seatContainer = (LinearLayout) findViewById(R.id.linear_layout_seat_id);
		galleryView = (AlignLeftGallery) findViewById(R.id.gallery);
		scrollView = (ScrollView) findViewById(R.id.scrollView_id);
		noDataText = (TextView) findViewById(R.id.movie_time_no_data);
		movieLayout = (RelativeLayout) findViewById(R.id.movie_layout_id);
		dateLayout = (LinearLayout) findViewById(R.id.relative_movie_date_layout);
		movieNameText = (TextView) findViewById(R.id.text_movie_name_id);
		movieIntroText = (TextView) findViewById(R.id.text_movie_intro_id);
		movieIntroText.setOnClickListener(new IntroClickListener());
		
		// This is the same view the base class finds through getListViewId.
		this.listFlipper = (ViewFlipper) findViewById(R.id.vf_listView);
		movieNameText.setVisibility(View.VISIBLE);
		// The film area and gallery stay hidden until onDataLoaded receives at least one film.
		movieLayout.setVisibility(View.GONE);
		galleryView.setVisibility(View.GONE);
		listFlipper.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reads the width in pixels from the display metrics; showDates and DateClickListener use this
	 * value rather than the screenWidth field.
	 */
	private int getScreenWidthPixels() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	 /**
	  * Draws one button per entry of dateList and shows the first date's screenings at once. Each
	  * button's tag is that date's screening list, which DateClickListener draws when the button
	  * is clicked.
	  */
	 private void showDates(List dateList) {
	     
	        if (this.dateLayout.getChildCount() > 0) {
	            this.dateLayout.removeAllViews();
	        }
	      
	        showPage(1);
	       
	        
	        RelativeLayout.LayoutParams params;
	        Button button;

	        WeakHashMap timeMap = null;
	        ArrayList list = null;
	        String id = null;
	        WeakHashMap map = null;
	        int screenWidth = getScreenWidthPixels();
	        int number = dateList.size();
	        dateLayout.setWeightSum(number);
	        for (int m = 0; m < number; m++) {
	            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(
	                    R.layout.button_item, null);
	            button = (Button) layout.findViewById(R.id.mall_travel_channel_id);
	            button.setOnClickListener(this);
	            // The button's own layout params are narrowed to a third of the screen and then
	            // also set on its wrapping layout.
	            params = (RelativeLayout.LayoutParams) button.getLayoutParams();
	            params.width = screenWidth / 3;
	            // The first date starts out selected and its screenings are drawn at once. It is
	            // stored in selectedDateButton, so its highlight is cleared when another date is
	            // clicked.
	            if (m == 0) {
	                button.setBackgroundResource(R.drawable.movie_seat_info_show_date_selected);
	                selectedDateButton = button;
	                layout.setClickable(false);
	                map = (WeakHashMap) dateList.get(0);
	                id = (String) map.get("seatDate");
	                ArrayList timeList = (ArrayList) map.get(id);
	                showMovieTimes(timeList);
	            } else {
	                layout.setClickable(true);
	                button.setBackgroundResource(R.drawable.movie_seat_info_show_date_normal);
	            }

	            // Each map is read twice: "seatDate" gives the date string, and that string is in
	            // turn the key of the date's screening list.
	            timeMap = (WeakHashMap) dateList.get(m);
	            id = (String) timeMap.get("seatDate");
	            list = (ArrayList) timeMap.get(id);
	            // Ids are multiples of ten, for example 0, 10 and 20 for the first three dates.
	            button.setId(m * 10);
	            button.setOnClickListener(new DateClickListener(params));
	            button.setText(id);
	            button.setTextColor(this.getResources().getColor(R.color.priribex_project_tip_color));
	            // DateClickListener reads this tag to redraw the grid.
	            button.setTag(list);
	            layout.setLayoutParams(params);
	            button.setPadding(8, 10, 8, 10);
	            this.dateLayout.addView(layout, layout.getLayoutParams());

	        }
	    }
	 
	  /**
	   * A separate instance is created for each button; the selected button is tracked in the
	   * shared selectedDateButton field.
	   */
	  class DateClickListener implements OnClickListener {
	        View lastView;
	        android.widget.RelativeLayout.LayoutParams params;

	        public DateClickListener(android.widget.RelativeLayout.LayoutParams params) {
	            this.lastView = null;
	            this.params = params;
	        }

	        /**
	         * Does nothing while seatRequesting is false, that is, during a date request.
	         * Otherwise it moves the highlight to the clicked button, empties seatContainer and
	         * redraws it from the button's tagged list with the same three-per-row layout and cell
	         * filling as showMovieTimes.
	         */
	        public void onClick(View v) {
	            if (v != null && seatRequesting) {
	                if (selectedDateButton != null) {
	                    selectedDateButton.setBackgroundResource(R.drawable.movie_seat_info_show_date_normal);
	                }
	                selectedDateButton = v;
	                v.setBackgroundResource(R.drawable.movie_seat_info_show_date_selected);
	                ArrayList info = (ArrayList) v.getTag();
	                int m = seatContainer.getChildCount();
	                if (m > 0) {
	                    seatContainer.removeAllViews();
	                }
	                // An empty list leaves the grid empty.
	                int size = info.size();
	                int n = 0;
	                int screenWidth = getScreenWidthPixels();
	                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth / 3,
	                        LayoutParams.WRAP_CONTENT);
	                View view = null;
	                WeakHashMap timesMap = null;
	                TextView timeText;
	                TextView languageText;
	                ImageView nextImage;
	                String cinemasName = null;
	                String cinemasAddr = null;
	                String cinemasLat = null;
	                String cinemasLon = null;
	                String filemName = null;
	                String filmTime = null;
	                String timeId = null;
	                String length = null;
	                String sleepTime = null;
	                String filmPrice = null;
	                String filmLanguage = null;
	                String hall = null;
	                String cpname =null;

	                MovieTicketVo vo;
	                // Local row, separate from the dateLayout field that holds the date buttons.
	                LinearLayout dateLayout = null;
	                if (size > 0) {
	                    // 每行显示三个场次
	                    if (size > 3) {
	                        if (size % 3 == 0) {
	                            n = size / 3;
	                        } else {
	                            n = (size / 3) + 1;
	                        }

	                    } else {
	                        n = 1;
	                    }

	                    for (int j = 0; j < n; j++) {
	                        dateLayout = new LinearLayout(getApplicationContext());

	                        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
	                                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	                        dateLayout.setOrientation(LinearLayout.HORIZONTAL);
	                        dateLayout.setLayoutParams(layout);

	                        int multie = (j + 1) * 3;
	                        for (int i = j * 3; i < multie; i++) {
	                            if (i < size) {
	                                inflater.inflate(R.layout.movie_time_layout, dateLayout, true);
	                                view = dateLayout.getChildAt(dateLayout.getChildCount() - 1);

	                                view.setLayoutParams(lp);
	                                timeText = (TextView) view.findViewById(R.id.tv_movie_ticket_time_id);
	                                languageText = (TextView) view.findViewById(R.id.tv_movie_ticket_language_id);
	                                nextImage = (ImageView) view.findViewById(R.id.image_next_id);
	                                nextImage.setVisibility(View.GONE);
	                                timesMap = (WeakHashMap) info.get(i);
	                                cinemasName = (String) timesMap.get("districtCinemasName");
	                                cinemasAddr = (String) timesMap.get("districtCinemasAddr");
	                                cinemasLat = (String) timesMap.get("districtCinemasLat");
	                                cinemasLon = (String) timesMap.get("districtCinemasLon");
	                                filemName = movieNameText.getText().toString();
	                                filmTime = (String) timesMap.get("date");
	                                length = (String) timesMap.get("time");
	                                filmPrice = (String) timesMap.get("price");
	                                filmLanguage = (String) timesMap.get("language");
	                                timeId = (String) timesMap.get("id");
	                                hall = (String) timesMap.get("hall");
	                                cpname = (String) timesMap.get("cpname");
	                                vo = new MovieTicketVo(cinemasName, cinemasAddr, cinemasLat, cinemasLon, timeId,
	                                        filmTime, length,hall, filmLanguage, filemName, filmPrice,cpname);

	                                if (filmLanguage != null && filmLanguage.trim().length() > 0) {

	                                    if (filmLanguage.contains("/")) {
	                                        filmLanguage = filmLanguage.substring(0, filmLanguage.indexOf("/"));
	                                    }
	                                }

	                                if (filmPrice != null && filmPrice.trim().length() > 0) {
	                                    sleepTime = getApplicationContext().getResources().getString(
	                                            R.string.mall_circul_movie_price_text, filmPrice);
	                                }
	                                languageText.setText(filmLanguage);
	                                Typeface  fromFile = Typeface.createFromAsset(getApplicationContext().getAssets(), "font/DS-DIGII.TTF");
	                                timeText.setTypeface(fromFile);
	                                timeText.setText(length);
	                                view.setTag(vo);
	                            }
	                        }

	                        view = inflater.inflate(R.layout.driver_write_and_gray_line, null);
	                        seatContainer.addView(view);
	                        seatContainer.addView(dateLayout);

	                    }
	                }

	            }

	        }
	    }

	/**
	* 先执行父类的onCreate()，再初始化控件、屏幕宽度和标题
	*/
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState){
	     
	        super.onCreate(savedInstanceState);
	        findViews();
	        screenWidth = getDisplayWidth(this);
	    	this.inflater = LayoutInflater.from(this);
	        
			 // This title is replaced by the cinema's name once the cinema info arrives.
			 this.setTitleText(getResources().getString(R.string.movie_time_title));
		     this.inflater = LayoutInflater.from(this);
	};
	
	

	@Override
	public void onCmdFinishAll(List lists){
		// Re-enables date clicks and closes the loading dialog once every request has finished;
		// progressDialog is still null if no date request has been made.
		super.onCmdFinishAll(lists);
        seatRequesting = true;
        cmdRunning = true;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
	};
	
	/**
	 * 处理请求返回的影院信息（含影片列表）和放映日期场次
	 */
	@Override
	protected void onDataLoaded(Object data){
		if (data != null) {
			if (data instanceof CinemaInfoResult) {
				int size = 0;
				CinemaInfoResult result = (CinemaInfoResult) data;
				// The cinema's name, address and coordinates are kept in fields because every
				// screening map built later copies them.
				size = result.getFilms().size();
				cinemaName=result.getName();
				cinemaAddr=result.getAddress();
				cinemaLat=result.getLat();
				cinemaLon=result.getLon();
				setTitleText(cinemaName);// 以影院名称作为标题
				
				// With no films, the scroll view and gallery are hidden and the no-data text is
				// shown instead.
				if (size > 0) {
						showFilms(result.getFilms());
						scrollView.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
						movieLayout.setVisibility(View.VISIBLE);//布局的名字，展示图片
						galleryView.setVisibility(View.VISIBLE);
					
				} else {
					scrollView.setVisibility(View.GONE);
					noDataText.setVisibility(View.VISIBLE);
					movieLayout.setVisibility(View.GONE);
					galleryView.setVisibility(View.GONE);
				}
				
			}
				// This is a separate check rather than an else branch, so one result is tested
				// against both types.
				if (data instanceof CmdGetSeatDates) {
					List dateList = ((CmdGetSeatDates) data).getDates();
					int num = dateList.size();
					SeatDate date;
					WeakHashMap cinItem;
					List list;
					ScreeningItem item;
					ArrayList lists;
					WeakHashMap second;
					String seatDate;
					// Each SeatDate becomes one map in seatInfoList, laid out as described at that
					// field.
					for (int i = 0; i < num; i++) {
						cinItem = new WeakHashMap();
						date = (SeatDate) dateList.get(i);
						 seatDate = date.getDate();
						cinItem.put("seatDate", seatDate);
						filmName = (String) cinItem.get("filmName");

						list = date.getScreenings();
						lists = new ArrayList();
						int number = list.size();

						// Every screening map gets the cinema fields and the date along with the
						// screening's id, time, hall, prices, language, edition and cpname;
						// showMovieTimes reads all of these except filmName, oldPrice and edition.
						for (int j = 0; j < number; j++) {
							item = (ScreeningItem) list.get(j);
							second = new WeakHashMap();
							second.put("districtCinemasName", cinemaName);
							second.put("districtCinemasAddr", cinemaAddr);
							second.put("districtCinemasLat", cinemaLat);
							second.put("districtCinemasLon", cinemaLon);
							second.put("filmName", filmName);
							second.put("date", seatDate);
							second.put("id", item.getId());
							second.put("time", item.getTime());
							second.put("hall", item.getHall());
							second.put("price", item.getPrice());
							second.put("oldPrice", item.getOldPrice());
							second.put("language", item.getLanguage());
							second.put("edition", item.getEdition());
							second.put("cpname", item.getCpName());
							
							lists.add(second);
						}
						
						// The date string is both the value of "seatDate" and the key of its own
						// list.
						cinItem.put(seatDate, lists);
						seatInfoList.add(cinItem);
					}

					// A reply with no dates shows page 2.
					if (seatInfoList.size() > 0) {
						showDates(seatInfoList);
					} else {
						showPage(2);
					}
					seatRequesting = true;
					cmdRunning = true;
					// The dialog is dismissed here and again in onCmdFinishAll.
					progressDialog.dismiss();
				}
			
		} else {
			// A null result also shows page 2.
			showPage(2);
		}

	}
	
	@Override
	protected ActivityConfig createActivityConfig(){
		return new ActivityConfig();
	}
	
	@Override
	protected void setLayout(){
		// Sets the layout that holds every view this class looks up.
		setContentView(R.layout.cinema_of_movie_times_layout);
	}
	
	@Override
	protected int getListViewId(){
		// MallHotActivity.onCreate looks up the flipper through this id; its children are the
		// pages that showPage switches between.
		return R.id.vf_listView;
	}

}
