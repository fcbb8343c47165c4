/*
 * Shows cinemas near the location stored in preferences, optionally narrowed to one film given by
 * the filmId extra. createCmds sends a single CinemaListCommand. onDataLoaded flattens every
 * district's cinemas into string maps in cinemaList and, when any were found, shows page 1 and
 * renders one clickable row per cinema. onCmdFinishAll then shows page 2 when nothing was
 * collected, or skips the list and opens the next screen directly when exactly one cinema came
 * back. Null data passed to onDataLoaded also shows page 2.
 */
package com.priribex.activity.movie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.AroundCinemaItem;
import com.priribex.cmd.AroundCinemasResult;
import com.priribex.cmd.AroundDistrictGroup;
import com.priribex.cmd.CinemaListCommand;
import com.priribex.util.ImageUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 身边的影院
 *
 * @see MallHotActivity
 */
public class MovieChannelAroundCinemaActivity extends MallHotActivity {

    /**
     * Rows and their separators are appended here in the order of cinemaList.
     */
    private LinearLayout cinemaContainer;
    private LayoutInflater inflater;
    /**
     * Holds HashMap<String, String> entries keyed by the districtCinema names set in onDataLoaded;
     * it is created empty in onCreate and read for its size in onCmdFinishAll.
     */
    private ArrayList cinemaList;
    /**
     * 精确模式，如果影片id放的不为空，代表按照这个影片进行精确查询
     */
    String filmId;
    /**
     * Passed on with filmId only when the single-cinema shortcut opens the seat page.
     */
    String filmName;

    /**
     * Extras are copied only when arg is non-null; readIntentExtras reads filmId and filmName from
     * them.
     */
    public static void start(Activity startFrom, Bundle arg) {
        Intent intent = new Intent(startFrom, MovieChannelAroundCinemaActivity.class);
        if (arg != null) {
            intent.putExtras(arg);
        }

        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        startFrom.startActivity(intent);
        startFrom.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 动态添加影院列表项
     */
    private void renderCinemas(final ArrayList hotCinemaList) {
        for (int i = 0; i < hotCinemaList.size(); i++) {
            HashMap<String, String> cinemaInfo = (HashMap<String, String>) hotCinemaList.get(i);
            final String cinemaId = cinemaInfo.get("districtCinemaId");
            String cinemaName = cinemaInfo.get("districtCinemasName");
            String cinemaAddress = cinemaInfo.get("districtCinemasAddr");
            String couponFlag = cinemaInfo.get("districtCinemasisCoupon");
            String seatFlag = cinemaInfo.get("districtCinemasisSeat");

            View view = inflater.inflate(R.layout.list_around_cinema_item, null);

            TextView movieCinemasName = (TextView) view.findViewById(R.id.tv_around_cinema_name);
            TextView movieCinemasAddr = (TextView) view.findViewById(R.id.tv_around_cinema_addr);
            movieCinemasAddr.setText(cinemaAddress);

            // A flag counts only when it is exactly "Y", and a null flag counts as not set; for
            // example, coupon "Y" with seat "N" gives "0001000", both "Y" gives "1001000", seat
            // alone gives "1000000" and neither gives "0000000".
            String iconFlag = "0000000";
            if (couponFlag != null && couponFlag.equals("Y") && seatFlag != null && seatFlag.equals("Y")) {
                iconFlag = "1001000";
            } else if (couponFlag != null && couponFlag.equals("Y")) {
                iconFlag = "0001000";
            } else if (seatFlag != null && seatFlag.equals("Y")) {
                iconFlag = "1000000";
            }

            Drawable iconDrawable = ImageUtil.getMovieTypeIcons(iconFlag, getApplicationContext());
            movieCinemasName.setText(cinemaName);
            movieCinemasName.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);

            // Each row gets its own ClickCallback holding the cinema id captured in that
            // iteration.
            view.setOnClickListener(new ClickCallback(this, cinemaId));
            cinemaContainer.addView(view);

            // A separator follows every row, the last one included.
            addSeparator();
        }
    }

    private void addSeparator() {
        // Inflating with cinemaContainer as the root attaches the separator to it directly, so no
        // addView is needed.
        inflater.inflate(R.layout.driver_write_and_gray_line, cinemaContainer);
    }

    @Override
    protected void readIntentExtras() {
        // Calls super first, then reads the film extras; without extras both fields stay null.
        super.readIntentExtras();

        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            filmId = arg.getString("filmId");
            filmName = arg.getString("filmName");
        }
    }

    @Override
    protected void onDataLoaded(Object data) {
        // Non-null data of any other type is ignored here; a result with no cinemas leaves the
        // page unchanged, and onCmdFinishAll then shows page 2.
        if (data != null) {
            if (data instanceof AroundCinemasResult) {
                AroundCinemasResult result = (AroundCinemasResult) data;
                List districts = result.getDistricts();

                for (int i = 0; i < districts.size(); i++) {
                    List cinemas = ((AroundDistrictGroup) districts.get(i)).getCinemas();
                    for (int k = 0; k < cinemas.size(); k++) {
                        final HashMap<String, String> cinemaInfo = new HashMap<String, String>();
                        AroundCinemaItem around = (AroundCinemaItem) cinemas.get(k);

                        // 影院id
                        cinemaInfo.put("districtCinemaId", around.getCinemaId());

                        // 影院名字
                        cinemaInfo.put("districtCinemasName", around.getName());

                        // 影院地址
                        cinemaInfo.put("districtCinemasAddr", around.getAddress());

                        // 影院经度
                        cinemaInfo.put("districtCinemasLon", around.getLon());

                        // 影院纬度
                        cinemaInfo.put("districtCinemasLat", around.getLat());

                        // 影院抵扣券
                        cinemaInfo.put("districtCinemasisCoupon", around.getCouponFlag());

                        // 影院可选座
                        cinemaInfo.put("districtCinemasisSeat", around.getSeatFlag());

                        // 票价
                        cinemaInfo.put("districtCinemasisPrice", around.getPrice());

                        cinemaList.add(cinemaInfo);
                    }
                }

                // Page 1 is shown and rows are rendered only when at least one cinema was
                // collected.
                if (cinemaList != null && cinemaList.size() > 0) {
                    showPage(1);
                    this.renderCinemas(cinemaList);
                }
            }
        } else {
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

        // Missing coordinates default to 0, so the request then carries "0.0" for both; filmId is
        // put as it is and may be null.
        float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0);
        float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0);
        HashMap<String, String> parmas = new HashMap<String, String>();
        parmas.put("lon", String.valueOf(lon));
        parmas.put("lat", String.valueOf(lat));
        parmas.put("filmId", filmId);
        parmas.put("couponFlag", "ALL");
        cmds.add(new CinemaListCommand(parmas, this));
        return cmds;
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.mall_hot_cinema_layout);
    }

    @Override
    public void onCmdFinishAll(List cmdList) {
        // None shows page 2, exactly one bypasses the list, and two or more leave the list on
        // screen.
        if (cinemaList.size() == 0) {
            showPage(2);
        }

        if (cinemaList.size() == 1) {
            String cinemaId = (String) ((HashMap) cinemaList.get(0)).get("districtCinemaId");
            Bundle param = new Bundle();
            param.putString("districtCinemaId", cinemaId);
            param.putString("districtCinemasType", "ALL");
            // A filmId that is empty or only whitespace counts as absent here, so the cinema's
            // movie list opens instead of the seat page.
            if (filmId != null && filmId.trim().length() > 0) {
                param.putString("filmId", filmId);
                param.putString("filmName", filmName);
                MovieChannelMovieSeatInfoActivity.start(this, param);
            } else {
                MovieChannelCinemaOfMovieActivity.start(this, param);
            }
        }
    }

    @Override
    protected void onCreate(Bundle data) {
        super.onCreate(data);

        // renderCinemas and onDataLoaded use the inflater and cinemaList set up here.
        inflater = LayoutInflater.from(this);
        setTitleText(getResources().getString(R.string.mall_cinema_around));
        cinemaList = new ArrayList();
        cinemaContainer = (LinearLayout) findViewById(R.id.hot_cinema_layout);
        // The container lookup is guarded; when it is found, any views already in it are cleared
        // before rows are added.
        if (cinemaContainer != null) {
            cinemaContainer.removeAllViews();
        }
    }
}
