/*
 * Draws the seat map for one show and keeps a running ticket total. readIntentExtras takes the
 * cinema and show details, and loadData fills the header texts and starts an empty selection.
 * createCmds supplies one SeatQueryCmd keyed by showId, and its answer reaches onDataLoaded. There
 * each SeatItem becomes a map, the largest x and y set the grid size, and buildSeatMap places a
 * tagged ImageView per cell for addSeatRows to style. selectedSeats and selectedSeatNames hold the
 * shared selection, which refreshSelection turns into the price, count and chosen-seats text.
 */
package com.priribex.activity.movie;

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
import com.priribex.activity.SeatTag;
import com.priribex.cmd.SeatQueryCmd;
import com.priribex.cmd.SeatQueryResult;
import com.priribex.cmd.SeatItem;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.BottomDialog3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MovieChannelDistrictMovieChoseSeatActivity extends MallHotActivity{

	/**
	 * Grid of seat views indexed [y-1][x-1]. buildSeatMap builds it and onDestroy clears it.
	 */
	private ImageView[][] seatViews;
	private TextView dateText;
    private TextView timeText;
    private TextView hallText;
	private TextView languageText;
	private TextView infoText;
	private TextView cpNameText;
	
	private LayoutInflater inflater;
	private LinearLayout seatList;
	private LinearLayout textRowLayout;
    
	private Button buyButton;
	
	
	
	private TextView cinemaNameText;
	private TextView refreshText2;
	/*买票*/
	private TextView totalPriceText;
	private TextView totalTicketsText;
	String totalPrice;
	
	StringBuffer seatNamesBuffer;
	/**
	 * Names of the chosen seats. They feed only the info text; the count and price come from
	 * selectedSeats.
	 */
	ArrayList selectedSeatNames;
	ArrayList selectedSeats;
	//影院
	String cinemaName;
	String cinemaAddress;
	String cinemaLat;
	String cinemaLon;
	
	//movie show
	String ticketDate;
	String showId;
    String ticketTime;
    String hallName;
	String language;
	String movieName;
	String ticketPrice;
	private String cpName;
	
	int seatTotal = 0;
	
	/**
	 * Pads a one-digit column, after trimming, with a leading zero. It then joins the row, the
	 * mall_movie_seat_row text, the column and the mall_movie_seat_col text, so row "5" and column
	 * "3" give "5", the row text, "03", then the col text.
	 */
	String formatSeatLabel(String seatRow, String seatCol){
		String curSeatCol = seatCol;
		if(curSeatCol.trim().length()==1){
			curSeatCol = "0"+curSeatCol;
		}
		
    	String suffixCol = getResources().getString(R.string.mall_movie_seat_row);
    	String suffixRow = getResources().getString(R.string.mall_movie_seat_col);
    	
    	
    	String r = seatRow+suffixCol+curSeatCol+suffixRow;
    	
    	return r;
    }
	
	/**
	 * Multiplies the seat count by the unit price as floats, so three seats at "40" give "120.0"
	 * and an empty list gives "0.0". ticketPrice must parse as a number.
	 */
	private String calculateTotal(ArrayList seats){
		float price = Float.valueOf(ticketPrice);
		float total = seats.size() * price;
		return String.valueOf(total);
	}
	
	public static void launch(Activity parent, Bundle bundle){
		Intent intent = new Intent(parent, MovieChannelDistrictMovieChoseSeatActivity.class);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		parent.startActivity(intent);
		parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	/**
	 * Labels the seat rows 1 to width beside them. buildSeatMap passes the row count as width.
	 */
	private void addColumnHeaders(final LinearLayout rowLayout, final int width) {

        for (int i = 0; i < width; i++) {
            TextView textView = (TextView)inflater.inflate(R.layout.text_row, null);			
            textView.setText((i + 1) + "");
            textView.setPadding(2 , 10, 2 , 15);
            textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
           
            rowLayout.addView(textView);
        }
    }

    /**
     * Both selection lists are emptied first, because a rebuilt map starts with no seat chosen.
     */
    private void addSeatRows(final LinearLayout rowLayout, final ImageView[][] seatViews) {
    	
    	
    	if(selectedSeatNames!=null){
    		selectedSeatNames.clear();
    	}
    	if(selectedSeats!=null){
    		selectedSeats.clear();
    	}

        for (int i = 0; i < seatViews.length; i++) {
            LinearLayout row = (LinearLayout)inflater.inflate(R.layout.row, null);
            ImageView[] rowSeats = seatViews[i];

            for (int j = 0; j < rowSeats.length; j++) {
            	ImageView seat = rowSeats[j];
                SeatTag seatTag = (SeatTag)seat.getTag();

                String status = seatTag.getStatus();
                String seatId = seatTag.getSeatId();
                
                // A seat is selectable only when it has an id and status "0". It then gets the
                // available image and a click listener that holds this activity.
                if(seatId != null && status.equals("0")){
                	seat.setImageResource(R.drawable.seat_avail);                    
                    seat.setClickable(true);
                    /*每个座位增加seat tap*/
	                
	                seat.setOnClickListener(new SeatClickListener(this));
                }
                /* 当条目空时为空标签*/
                else if(seatId.length()==1 && status.equals("-2")){
                	// INVISIBLE, unlike GONE, keeps the cell's space, so the other seats in the
                	// row stay lined up with the rows above and below.
                	seat.setVisibility(View.INVISIBLE);
                }
                else {
                    // Every other cell is shown as unavailable and ignores taps.
                    seat.setImageResource(R.drawable.seat_unavail);
                    seat.setClickable(false);
                }
                row.addView(seat);
            }
            row.setPadding(8, 1,8,0);
            rowLayout.addView(row);
        }
    }
	
	/**
	 * 生成x*y业务图
	 */
    private void buildSeatMap(ArrayList data, int x, int y) {
    	
    	seatTotal = 0;

    	// x is the row count and y the column count. onDataLoaded passes maxY and maxX, so x
    	// values up to 10 and y values up to 8 give 8 rows of 10 cells.
    	ImageView[][] s = new ImageView[x][y];
		seatViews = s;
		int rows = s.length;

		
        // Every cell first gets a seat view with a placeholder SeatTag, so cells that no data item
        // covers still carry a tag for addSeatRows to read.
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < s[i].length; j++) {
            	ImageView img = (ImageView) inflater.inflate(R.layout.seat_default, null);
            	String isAvailable = "0";
            	String status = "-2";
            	String col = "0";
            	String y2 = "0";
            	String x2 = "0";
                SeatTag seatTag = new SeatTag(isAvailable, status, col, y2, x2);
                
                img.setTag(seatTag);                
                s[i][j] = img;
            }
        }

        //设置数据
        for(int i=0; i<data.size(); i++){
        	HashMap map = (HashMap) data.get(i);
        	
        	String c2 = (String) map.get("col");
        	String r2 = (String) map.get("row");
        	String s2 = (String) map.get("status");
        	String id = (String) map.get("id");
        	String strx = (String) map.get("x");
        	String stry = (String) map.get("y");
        	
        	int y2 = Integer.valueOf(stry);
        	int x2 = Integer.valueOf(strx);
        	
        	// Positions are 1-based, so x=3, y=2 lands in s[1][2]. Each item overwrites that
        	// cell's tag id, status, col and row; a later item with the same x and y replaces an
        	// earlier one.
        	ImageView img2 = s[y2-1][x2-1];
        	
        	SeatTag seatTag2 = (SeatTag) img2.getTag();
        	//设置数据
        	seatTag2.setSeatId(id);
        	seatTag2.setStatus(s2);
        	seatTag2.setCol(c2);
        	seatTag2.setRow(r2);
        }

        // The header gets one label per grid row, numbered 1 up to the row count.
        addColumnHeaders(textRowLayout, rows);
        addSeatRows(seatList, s);

    }
    
    /**
     * Joins the toString of each element with "∫" and then deletes the last "∫", so ["A", "B"]
     * gives "A∫B".
     */
    String joinSeatNames(ArrayList mSeats){
    	String sep = "∫";
    	StringBuffer sb = new StringBuffer();
    	for(int i=0; i<mSeats.size();i++){
    		String s = mSeats.get(i).toString();
    		sb.append(s);
    		sb.append(sep);
    	}
    	sb.deleteCharAt(sb.lastIndexOf(sep));
    	return sb.toString();
    }
    
    
    /**
     * Shows a BottomDialog3 centred vertically with info in text_info. The cancel button gets a
     * listener that holds this activity and the dialog.
     */
    void showTipDialog(String info){
		
        Dialog dialog = new BottomDialog3(this,R.style.MyDialogStyleBottom);
	    dialog.show();
	    dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
	    
	    TextView textView = (TextView)dialog.findViewById(R.id.text_info);
	    textView.setText(info);
	    
	    
	    Button cancelBtn = (Button)dialog.findViewById(R.id.btn_cancel);
	    cancelBtn.setOnClickListener(new SeatCancelDialogListener(this, dialog));

	}

	/**
	 * Runs from onCreate before any seat data exists. It fills the header from the extras and
	 * creates empty selection lists, so refreshSelection shows a zero total and the default hint.
	 */
	private void loadData() {

		cinemaNameText = (TextView) findViewById(R.id.tv_seat_cinema_name);
				
        dateText = (TextView) findViewById(R.id.tv_seat_ticket_date);
        timeText = (TextView) findViewById(R.id.tv_seat_ticket_time);
        hallText = (TextView) findViewById(R.id.tv_seat_ticket_hall);
        cpNameText = (TextView) findViewById(R.id.tv_seat_ticket_cpname);
        languageText = (TextView) findViewById(R.id.tv_seat_ticket_language);
        
        infoText = (TextView) findViewById(R.id.text_seat_info);
        
        refreshText2 = (TextView) findViewById(R.id.tv_refresh);
        
        /*座位*/
        textRowLayout = (LinearLayout) findViewById(R.id.text_row_layout);
        seatList = (LinearLayout)findViewById(R.id.seat_list);
        
        buyButton = (Button) findViewById(R.id.button_buy_now);
        /*总价*/
        totalPriceText = (TextView) findViewById(R.id.tourist_order_total_num_id);
        totalTicketsText = (TextView) findViewById(R.id.total_movie_ticket_id);
        
        
        cinemaNameText.setText(cinemaName);
        
        dateText.setText(ticketDate);
        timeText.setText(ticketTime);
        hallText.setText(hallName);
        languageText.setText(language);
        cpNameText.setText(cpName);
        
        String defaultInfo = getResources().getString(R.string.mall_movie_seat_dialog_can);
        infoText.setText(defaultInfo);
        
        /*选择的座位*/
        selectedSeatNames = new ArrayList();
        selectedSeats = new ArrayList();
        this.refreshSelection();
        
        buyButton.setOnClickListener(new SeatBuyClickListener(this));
    }
	
	/**
	 * Recomputes the total and count from selectedSeats. It then shows either the default hint,
	 * not clickable, or the choose-tip text followed by the names joined with commas, clickable;
	 * names "5A" and "5B" give the tip plus "5A,5B".
	 */
	final void refreshSelection(){
		
		totalPrice = calculateTotal(selectedSeats);
		totalPriceText.setText(getResources().getString(R.string.tuangou_price_unit, totalPrice));
		totalTicketsText.setText(String.valueOf(selectedSeats.size()));
		
		

		seatNamesBuffer = new StringBuffer();
		if(selectedSeatNames.size()==0){
			String defaultInfo = getResources().getString(R.string.mall_movie_seat_dialog_can);
			infoText.setText(defaultInfo);
	        infoText.setClickable(false);
		}else{

    		for(int i=0; i<selectedSeatNames.size(); i++){
    			String name = selectedSeatNames.get(i).toString();
    			seatNamesBuffer.append(name);
    			seatNamesBuffer.append(",");
    		}
    		
    		// Removes the trailing comma left by the loop.
    		seatNamesBuffer.deleteCharAt(seatNamesBuffer.lastIndexOf(","));
    		
    		String chosenTip = getResources().getString(R.string.mall_movie_seat_choose_tip);
    		
    		chosenTip+=seatNamesBuffer;
    		
			infoText.setText(chosenTip);
	        infoText.setClickable(true);
	        infoText.setOnClickListener(new SeatTipClickListener(this));
		}
	}
	
	
	

	@Override
	protected void readIntentExtras() {
		// Every field stays null when the activity starts without extras. ticketPrice is later
		// parsed by calculateTotal, and showId is sent by createCmds.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cinemaName = bundle.getString("districtCinemasName");
			cinemaAddress =  bundle.getString("districtCinemasAddr");
			cinemaLat =  bundle.getString("districtCinemasLat");
			cinemaLon =  bundle.getString("districtCinemasLon");
			
			ticketDate = bundle.getString("movieTicketDate");
			showId = bundle.getString("movieTicketSid");
            ticketTime = bundle.getString("movieTicketTime");
            hallName = bundle.getString("movieTicketHall");
			language = bundle.getString("movieTicketLanguage");
			movieName = bundle.getString("movieTicketName");
			ticketPrice = bundle.getString("movieTicketPrice");
			cpName = bundle.getString("cpname");
		}
	}

	/**
	 * The largest x and y seen in seat data. They are never reset, so a repeated load keeps
	 * earlier maxima; onDestroy uses them as the grid bounds.
	 */
	private int maxX = 0;
	private int maxY = 0;

	/**
	 * 座位数据加载结果
	 */
	@Override
	protected void onDataLoaded(Object data) {
		// A null result, an error string or an empty seat list shows page 2, with the error text
		// in the refresh view when there is one. Only a result with seats shows page 1 and builds
		// the map. A non-null result of another type changes nothing.
		if(data!=null){
			if (data instanceof SeatQueryResult) {
				SeatQueryResult seatQueryResult = (SeatQueryResult) data;
				String error = seatQueryResult.getError();
				List seatItems = seatQueryResult.getSeats();
				
				if(error!=null){
					this.showPage(2);
					refreshText2.setText(""+error);
				}else if(seatItems.size()!=0){
					//加载图
					this.showPage(1);
					//生成列表
					ArrayList seats = new ArrayList();
					for(int i=0; i<seatItems.size(); i++){
						SeatItem seatItem = (SeatItem)seatItems.get(i);
						/*元素*/
						String seatRow = seatItem.getX();
						String col = seatItem.getY();
						// x and y arrive as strings and must parse as integers; otherwise
						// Integer.valueOf throws NumberFormatException.
						int row = Integer.valueOf(seatRow);
						int col2 = Integer.valueOf(col);
						/*校验x，y的最大值*/
						if(maxX<row){
							maxX = row;
						}if(maxY<col2){
							maxY = col2;
						}
						// id, status, row and col go into the cell's SeatTag, while x and y pick
						// the cell.
						HashMap item = new HashMap();
						item.put("id", seatItem.getId());
						item.put("status", seatItem.getStatus());						
						item.put("row", seatItem.getRow());
						item.put("col", seatItem.getCol());
						item.put("x", seatRow);
						item.put("y", col);
						seats.add(item);
					}
					this.buildSeatMap(seats, maxY, maxX);
					
				}else{// 没数据

					this.showPage(2);
					
				}
			}
		}else{
			this.showPage(2);
		}
	}

	@Override
	protected int getListViewId() {
		return R.id.vf_listView;
	}

	@Override
	protected List createCmds() {
		List cmds = new ArrayList();
		HashMap map = new HashMap();
		// The query carries only the show id from the extras.
		map.put("sid", showId);
		SeatQueryCmd cmd = new SeatQueryCmd(map, this);
		cmds.add(cmd);
		return cmds;
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityConfig config = new ActivityConfig();
		return config;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.district_movie_choose_seat_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData runs before inflater is set. loadData does not use it, but buildSeatMap does,
		// so inflater must be set before onDataLoaded builds the map.
		this.loadData();
		setTitleText(movieName);
		
		inflater = LayoutInflater.from(this);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Removes the seat rows from the layout, then nulls each grid cell over maxY rows by maxX
		// columns, the same bounds used to allocate the grid.
		if(seatList!=null){
			seatList.removeAllViews();
		}
		if(seatViews!=null){
	        for (int i = 0; i < maxY; i++) {
	            for (int j = 0; j < maxX; j++) {
	            	seatViews[i][j] = null;
	            }
	        }
	        seatViews = null;
		}
        
	}

	
}
