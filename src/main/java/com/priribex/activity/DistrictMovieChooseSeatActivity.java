/*
 * Shows the seat map for one screening and keeps track of the seats the user picks. buildRequests
 * sends the screening's sid to CmdGetCinemaSeats. onDataLoaded finds the largest x and y among the
 * returned seats and copies each seat into a map of strings. bindSeats then builds a totalY by
 * totalX grid of ImageViews, each tagged with a SeatTag, and renderSeatRows adds the rows to the
 * layout. selectedSeats and selectedSeatIds live on the activity, and the listener classes are
 * handed this activity. refreshSelectedSeats turns the current selection into the info text. The
 * grid can only be built after onCreate has set inflater.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdGetCinemaSeats;
import com.priribex.widget.InfoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DistrictMovieChooseSeatActivity extends MallHotActivity {

	
	 /**
	  * Screening details, filled by readIntentExtras from the launching bundle; they stay null
	  * when the intent has no extras.
	  */
	 String cinemaName;
	 String cinemaAddr;
	 String cinemaLat;
	 String cinemaLon;
	 String ticketDate;
	 String ticketSid;
	 String ticketTime;
	 String ticketHall;
	 String ticketLanguage;
	 String movieName;
	 
	 private TextView cinemaNameView;
	 private TextView dateView;
	 private TextView timeView;
	 private TextView hallView;
	 private TextView languageView;
	 private LinearLayout rowLabelLayout;
	 private LinearLayout seatListLayout;
	 private LayoutInflater inflater;
	 /**
	  * Indexed [y - 1][x - 1] from the seats' 1-based positions; each bindSeats call replaces it
	  * with a new array.
	  */
	 private ImageView [][] seatViews ;
	 private TextView seatInfoView;
	 private TextView hallNameView;
	 private Button buyButton;
	 private TextView refreshView;
	 /**
	  * Rebuilt on each refreshSelectedSeats call as the comma-joined seat names.
	  */
	 StringBuffer  selectedSeatsText ;
	 /**
	  * refreshSelectedSeats reads this through toString() on each element; renderSeatRows empties
	  * it, and selectedSeatIds with it, each time a grid is drawn.
	  */
	 ArrayList selectedSeats ;
	 ArrayList selectedSeatIds ;
	 /**
	  * Reset to 0 whenever bindSeats builds a new grid.
	  */
	 int seatCount = 0 ;
	 private String ticketPrice;
	 
	
	
	 /**
	  * Only the length check uses the trimmed column; a one-character column gets a leading zero.
	  * For example, row "5" and col "3" give "5" + row suffix + "03" + column suffix, while col
	  * "12" stays as it is.
	  */
	 String formatRowCol(String row , String col){
		 if(col.trim().length() == 1){
			 col = "0" + col ;
		 }
		return row + getResources().getString(R.string.mall_movie_seat_row) + col + getResources().getString(R.string.mall_movie_seat_col);
	 }
	 
	String calculateTotalPrice(ArrayList list){
		// ticketPrice must be a whole-number string, or Integer.valueOf throws
		// NumberFormatException. Three seats at "40" give 3 * 40 = "120".
		int perPeicse = Integer.valueOf(ticketPrice);
		int sum = list.size() * perPeicse ;
		String result = String.valueOf(sum);
		return result ;
	}

	public static void start(Activity a, Bundle b) {
		// The bundle's extras are copied only when it is non-null, and the new screen slides in
		// from the right.
		Intent i = new Intent(a, DistrictMovieChooseSeatActivity.class);
		if (b != null)
			i.putExtras(b);
		a.startActivity(i);
		a.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
		
	 /**
	  * Adds one label per grid row, numbered from 1 like the seat rows they sit beside.
	  */
	 private void addRowLabels(final LinearLayout rowLabelLayout,final int mRow){
		for (int i = 0; i < mRow; i++) {
			TextView lablesTextView = (TextView) inflater.inflate(R.layout.text_row, null);
			lablesTextView.setText((i + 1) + "");
			lablesTextView.setPadding(8, 16, 8, 0x0f);
			lablesTextView.setGravity(Gravity.CENTER);
			rowLabelLayout.addView(lablesTextView);
		}
	}
	
	/**
	 * Both selection lists are cleared first, because a freshly drawn grid has no seats picked.
	 */
	private void renderSeatRows(final LinearLayout seatListLayout,final ImageView[][] seatViews){
		if(selectedSeats!=null){
			selectedSeats.clear();
		}
		if(selectedSeatIds != null ){
			selectedSeatIds.clear();
		}
		
		for (int i = 0; i < seatViews.length; i++) {
			LinearLayout rowLayout = (LinearLayout) inflater.inflate(R.layout.row, null);
			ImageView[] seats = seatViews[i];
			for (int j = 0; j < seats.length; j++) {
				ImageView seat = seats[j];
				// Every cell carries a SeatTag set in bindSeats, so the cast and the reads below
				// rely on bindSeats having run on this same array.
				SeatTag tag = (SeatTag) seat.getTag();
				String flag = tag.getStatus();
				String seatId =  tag.getSeatId() ;
				// A seat with an id and status "0" counts as free: it gets the available image and
				// a click listener bound to this activity.
				if(seatId != null && flag.equals("0")){
					seat.setImageResource(R.drawable.seat_avail);
					seat.setClickable(true);
					seat.setOnClickListener(new SeatClickListener(this));
				}
				// cells without a real seat keep the placeholder status "-2"
				else if(seatId.length() == 1 && flag.equals("-2")){ 
					// INVISIBLE rather than GONE keeps the empty cell's width, so the seats in
					// different rows stay in the same columns.
					seat.setVisibility(View.INVISIBLE);
				}
				else{
					// Every other status is drawn as unavailable and cannot be clicked.
					seat.setImageResource(R.drawable.seat_unavail);
					seat.setClickable(false);
				}
				rowLayout.addView(seat);
			}
			rowLayout.setPadding(8, 1, 8, 0);
			seatListLayout.addView(rowLayout);
		}
	}
	
	/**
	 * Opens an InfoDialog centred vertically, puts infoText into its text_info view, and makes
	 * btn_cancel close it through DialogCancelListener.
	 */
	void showMessageDialog(String infoText){
		Dialog infoDialog = new InfoDialog(this, R.style.MyDialog);
		infoDialog.show();
		infoDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		TextView text_info = (TextView) infoDialog.findViewById(R.id.text_info);
		text_info.setText(infoText);
		Button btn_cancel = (Button) infoDialog.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new DialogCancelListener(this, infoDialog));
	}
	
	/**
	 * Works in two passes. First every cell gets a placeholder view, then each server seat
	 * overwrites the tag of the cell at its x/y. Cells that no seat lands on keep the placeholder.
	 */
	private void bindSeats(final ArrayList tempSeats,final int totalY ,final int totalX){
		seatCount = 0 ;
		seatViews = new ImageView[totalY][totalX];
		for (int i = 0; i < seatViews.length ; i++) {
			for (int j = 0; j < seatViews[i].length; j++) {
				ImageView seatView_default = (ImageView) inflater.inflate(R.layout.seat_default, null);
				// A new tag per cell, so a later setter call changes only that one cell.
				SeatTag seatTag = new SeatTag("0", "-2", "0", "0", "0") ;
				seatView_default.setTag(seatTag);
				seatViews[i][j] = seatView_default;
			}
		}
		for (int i = 0; i < tempSeats.size(); i++) {
			HashMap seatMap = (HashMap) tempSeats.get(i);
			String col = (String) seatMap.get("col");
			String row = (String) seatMap.get("row");
			String status = (String) seatMap.get("status");
			String id = (String) seatMap.get("id"); 
			String poxX = (String) seatMap.get("x");
			String poxY = (String) seatMap.get("y");
			// x and y are 1-based, so the seat at x=1, y=1 goes to seatViews[0][0]. Values must be
			// at least 1. If two seats share a position, the later one's values win.
			int Y = Integer.valueOf(poxY);
			int X = Integer.valueOf(poxX);
			ImageView tempView = seatViews[Y-1][X-1] ;
			SeatTag tag =  (SeatTag) tempView.getTag();
			tag.setSeatId(id);
			tag.setStatus(status);
			tag.setCol(col);
			tag.setRow(row);
		}
		
		// One label for each grid row (totalY), then the rows themselves.
		addRowLabels(rowLabelLayout, totalY);
		renderSeatRows(seatListLayout, seatViews);
	}
	
	/**
	 * Joins the elements' toString() with "∫" and then drops the trailing separator, so [a, b]
	 * gives "a∫b". The list must be non-empty: for an empty one lastIndexOf returns -1 and
	 * deleteCharAt(-1) throws.
	 */
	String joinWithSeparator(ArrayList list){
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			String seatId = list.get(i).toString();
			result.append(seatId);
			result.append("∫");
		}
		int lastIndex = result.lastIndexOf("∫");  
		result.deleteCharAt(lastIndex);
		return result.toString();
	}
	/**
	 * Looks up the views, shows the screening details, starts with empty selection lists and binds
	 * the buy button. selectedSeats must exist before refreshSelectedSeats runs.
	 */
	private void loadData(){
		cinemaNameView = (TextView) findViewById(R.id.tv_seat_cinema_name);	
		dateView = (TextView) findViewById(R.id.tv_seat_ticket_date);
		timeView = (TextView) findViewById(R.id.tv_seat_ticket_time);
		hallView = (TextView) findViewById(R.id.tv_seat_ticket_hall);
		languageView = (TextView) findViewById(R.id.tv_seat_ticket_language);
		seatInfoView = (TextView) findViewById(R.id.text_seat_info);
		hallNameView = (TextView) findViewById(R.id.text_hall_name);
		refreshView = (TextView) findViewById(R.id.tv_refresh);
		rowLabelLayout = (LinearLayout) findViewById(R.id.text_row_layout);
		seatListLayout = (LinearLayout) findViewById(R.id.seat_list);
		buyButton = (Button) findViewById(R.id.button_buy_now);
		
		cinemaNameView.setText(cinemaName);
		dateView.setText(ticketDate);
		timeView.setText(ticketTime);
		hallView.setText(ticketHall);
		languageView.setText(ticketLanguage);
		hallNameView.setText(ticketHall);
		String noSeatText = getResources().getString(R.string.mall_movie_seat_dialog_can);
		seatInfoView.setText(noSeatText);
		selectedSeats = new ArrayList();
		selectedSeatIds = new ArrayList();
		refreshSelectedSeats();
		
		
		buyButton.setOnClickListener(new BuyNowClickListener2(DistrictMovieChooseSeatActivity.this));
	}
	
	/**
	 * With no seats picked, the info view shows the "no seat" text and cannot be clicked.
	 * Otherwise it shows the names joined by commas, e.g. ["A", "B"] gives "A,B", and becomes
	 * clickable with a new SeatInfoClickListener.
	 */
	final void refreshSelectedSeats(){
		selectedSeatsText = new StringBuffer();
		if(selectedSeats.size() == 0){
			String noSeatText = getResources().getString(R.string.mall_movie_seat_dialog_can);
			seatInfoView.setText(noSeatText);
			seatInfoView.setClickable(false);
		}
		else{			
			for (int i = 0; i < selectedSeats.size(); i++) {
				String seatName = selectedSeats.get(i).toString();
				selectedSeatsText.append(seatName);
				selectedSeatsText.append(",");
			}
			int lastIndex = selectedSeatsText.lastIndexOf(",");  
			selectedSeatsText.deleteCharAt(lastIndex);
			seatInfoView.setText(selectedSeatsText);
			seatInfoView.setClickable(true);
			seatInfoView.setOnClickListener(new SeatInfoClickListener(this));
			
		}
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.district_movie_choose_seat_layout);
	}

	@Override
	protected String getTitleText() {
		return movieName;
	}

	@Override
	protected void onDataLoaded(Object obj) {
		if (obj != null) {
			if (obj instanceof CmdGetCinemaSeats.Results) {
				CmdGetCinemaSeats.Results r = (CmdGetCinemaSeats.Results) obj;
				String errMsg = r.getErrorDesc();
				List seats = r.getSeats() ;
				if (errMsg != null) {
					showState(2);
					refreshView.setText(errMsg);
				} else if (seats.size() != 0) {
					showState(1);
					// The grid size comes from the largest positions seen. For example, seats at
					// (x=3, y=2) and (x=5, y=1) give 2 rows of 5 columns.
					int totalY = 0 ;
					int totalX = 0 ;
					ArrayList tempSeats = new ArrayList();
					for (int i = 0; i < seats.size(); i++) {
						CmdGetCinemaSeats.Seats se = (CmdGetCinemaSeats.Seats) seats.get(i) ;
						String poX = se.getPosX();
						String poY = se.getPosY();
						int tempX = Integer.valueOf(poX) ;
						int tempY = Integer.valueOf(poY) ;
						if(totalX < tempX){
							totalX = tempX ;
						}
						if(totalY < tempY){
							totalY = tempY ;
						}
						// The values stay strings, so bindSeats parses x and y again.
						HashMap seatMap = new HashMap();
						seatMap.put("id", se.getId());
						seatMap.put("status", se.getStatus());
						seatMap.put("row", se.getRow());
						seatMap.put("col", se.getCol());
						seatMap.put("x", poX);
						seatMap.put("y", poY);
						tempSeats.add(seatMap);
					}
					
					bindSeats(tempSeats, totalY, totalX);
				} else {
					showState(2);
				}
			}
		} else {
			showState(2);
		}
		
	}

	@Override
	protected void readIntentExtras() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			cinemaName = b.getString("districtCinemasName");
			cinemaAddr = b.getString("districtCinemasAddr");
			cinemaLat = b.getString("districtCinemasLat");
			cinemaLon = b.getString("districtCinemasLon");
			
			ticketDate = b.getString("movieTicketDate");
			ticketSid = b.getString("movieTicketSid");
			ticketTime = b.getString("movieTicketTime");
			ticketHall = b.getString("movieTicketHall");
			ticketLanguage = b.getString("movieTicketLanguage");
			movieName = b.getString("movieTicketName");
			ticketPrice = b.getString("movieTicketPrice");
			
		}

	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected List buildRequests() {
		List requests = new ArrayList();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sid", ticketSid);

		 requests.add(new CmdGetCinemaSeats(params, this));
		return requests;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData does not use inflater, so it can run before inflater is set; bindSeats does use
		// it and runs only later, from onDataLoaded.
		loadData();
		inflater = LayoutInflater.from(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the seat rows and drops every grid reference so the ImageViews are no longer
		// held by the activity.
		if (seatListLayout != null) {
			seatListLayout.removeAllViews();
		}

		if (seatViews != null) {
			for (int i = 0; i < seatViews.length; i++) {
				for (int j = 0; j < seatViews[i].length; j++) {
					seatViews[i][j] = null;
				}
			}
			seatViews = null;
		}
		
		
	}
	
}
