/*
 * Shows the cinemas for one film, requested with couponFlag Y, in up to three sections appended to
 * one vertical container. createCmds builds three commands that carry the film id, and one of them
 * also carries the stored longitude and latitude. Each result that reaches onDataLoaded is sorted
 * by its type, flattened into its own list field and rendered at once. Each section writes a
 * heading and a gray line before its rows, so sections appear in the order their results arrive.
 * onCreate creates the lists, and onCmdFinishAll reads them to show page 2 when all three stay
 * empty.
 */
package com.priribex.activity.movie;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.cmd.AreaCinemasEntry;
import com.priribex.cmd.AreaCinemasResult;
import com.priribex.cmd.AroundCinemaItem;
import com.priribex.cmd.AroundCinemasResult;
import com.priribex.cmd.AroundDistrictGroup;
import com.priribex.cmd.CinemaInfo;
import com.priribex.cmd.CinemaListCommand;
import com.priribex.cmd.DistrictCinema;
import com.priribex.cmd.DistrictCinemaGroup;
import com.priribex.cmd.FilmCinemaCmd;
import com.priribex.cmd.FilmCinemaListCmd;
import com.priribex.cmd.FilmDistrictCinemasResult;
import com.priribex.util.FilmNameHolder;
import com.priribex.util.ImageUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Overrides the base class hooks for layout, intent extras, commands and results; every row is
 * inflated and added by hand to cinemaContainer rather than built through an adapter.
 */
public class MovieChannelCinemaExchangeTicketActivity extends MallHotActivity {

    /**
     * Single vertical parent for all headings, separators, rows and district groups; onCreate
     * clears it so it starts empty.
     */
    private LinearLayout cinemaContainer;

    /**
     * Created in onCreate from this activity; every inflate in this class uses it, so none of the
     * view helpers can run before onCreate.
     */
    private LayoutInflater inflater;

    /**
     * Flattened HashMap rows from an AroundCinemasResult, keyed by the same districtCinema strings
     * that showAroundCinemas reads back.
     */
    private ArrayList aroundCinemaList;
    /**
     * Flattened HashMap rows from a FilmDistrictCinemasResult, using the same keys as
     * aroundCinemaList.
     */
    private ArrayList resortCinemaList;
    /**
     * One WeakHashMap per district from an AreaCinemasResult, holding distName and the cinemas
     * list that showAreaCinemas casts to an ArrayList of CinemaInfo.
     */
    private ArrayList areaCinemaList;
    boolean expanded;
    /**
     * Taken from the intent extras; stays null without them and is then sent as null in all three
     * parameter maps.
     */
    String filmId;
    /**
     * Taken from the extras, or filled from a result's film name when null or blank.
     */
    String filmName;

    /**
     * Inflates the section heading without attaching it and sets its text; the caller adds the
     * returned view to cinemaContainer.
     */
    private View createTitleView(String movieName, int cinemaCount) {
        View showMoreCinemaLayout = inflater.inflate(
                R.layout.mall_hot_cinema_title, null);

        TextView titleView = (TextView) showMoreCinemaLayout
                .findViewById(R.id.mall_hot_cinema_title_text);
        titleView.setText(movieName);

        return showMoreCinemaLayout;
    }

    /**
     * Inflating with a non-null root attaches the line to parentView, so each call appends one
     * separator at its end.
     */
    private void addSeparator(LinearLayout parentView) {
        inflater.inflate(R.layout.driver_write_and_gray_line, parentView);
    }

    /**
     * Renders one heading for all districts, then one group view per district with its cinemas
     * nested in that group's child layout. Each map must hold an ArrayList of CinemaInfo under
     * cinemas, or the casts throw.
     */
    private void showAreaCinemas(ArrayList areaCinemaList) {
        if (areaCinemaList.size() > 0) {
            // Total cinema count across districts, e.g. districts with 3 and 2 cinemas give 5,
            // which is passed to createTitleView.
            int sum = 0;
            for (int l = 0; l < areaCinemaList.size(); l++) {
                WeakHashMap gpMap = (WeakHashMap) areaCinemaList.get(l);
                ArrayList gpList =((ArrayList) gpMap.get("cinemas"));
                sum += gpList.size();
            }

            String canLookCinemas = getResources().getString(
                    R.string.mall_cinema_other_area);
            View cmTitleView = createTitleView(canLookCinemas, sum);
            cinemaContainer.addView(cmTitleView);

            // Appends the gray line layout to cinemaContainer directly below the heading.
            loadData();
        }

        for (int m = 0; m < areaCinemaList.size(); m++) {
            WeakHashMap gpMap = (WeakHashMap) areaCinemaList.get(m);
            String distName = (String) gpMap.get("distName");
            ArrayList gpList =((ArrayList) gpMap.get("cinemas"));
            View cinemasGpLayout = inflater.inflate(R.layout.list_hot_cinema_item, null);

            TextView packageDiscount = (TextView) cinemasGpLayout.findViewById(R.id.tv_hot_cinema_distname);
            TextView tv_hot_cinema_size = (TextView) cinemasGpLayout.findViewById(R.id.tv_hot_cinema_size);
            ImageView im_iamge = (ImageView) cinemasGpLayout.findViewById(R.id.iv_iamge);
            LinearLayout mLinear_Child_ViewLayout = (LinearLayout) cinemasGpLayout.findViewById(R.id.linear_child_view_layout);

            // The group view's id is its index in the list, 0 for the first district.
            cinemasGpLayout.setId(m);

            int size = gpList.size();
            tv_hot_cinema_size.setVisibility(View.VISIBLE);

            packageDiscount.setText(distName);
            // The district's cinema count is the format argument, e.g. a size of 4 is formatted
            // into the mall_cinema_size string.
            String chineseSize = this.getResources().getString(R.string.mall_cinema_size, size);
            tv_hot_cinema_size.setText(chineseSize);

            cinemasGpLayout.setClickable(true);

            for (int i = 0; i < size; i++) {
                CinemaInfo bean = (CinemaInfo) gpList.get(i);
                String cinemaId = bean.getCinemaId();
                String cinemaName = bean.getCinemaName();
                String cinemaAdd = bean.getCinemaAddr();
                String cinemaLat = bean.getLat();
                String cinemaLon = bean.getLon();
                String isCoupon = bean.getIsCoupon();
                String isSeat = bean.getIsSeat();

                View mHistoryItemView = inflater.inflate(R.layout.list_around_cinema_item, null);
                TextView tvCinemaName = (TextView) mHistoryItemView.findViewById(R.id.tv_around_cinema_name);
                TextView tvCinemaAdd = (TextView) mHistoryItemView.findViewById(R.id.tv_around_cinema_addr);
                tvCinemaAdd.setText(cinemaAdd);

                // Picks one of four icon codes: the seat-only code and the coupon-only code
                // combine into the both code. Only an exact "Y" counts, so null, "N" or "y" all
                // fall through; e.g. isCoupon "Y" with isSeat "N" gives "0001000".
                String theatreStatus = "0000000";
                if (isCoupon != null && isCoupon.equals("Y") && isSeat != null && isSeat.equals("Y")) {
                    theatreStatus = "1001000";
                } else if (isCoupon != null && isCoupon.equals("Y")) {
                    theatreStatus = "0001000";
                } else if (isSeat != null && isSeat.equals("Y")) {
                    theatreStatus = "1000000";
                }

                // ImageUtil turns the status code into the drawable placed right of the name, with
                // 10 pixels between text and icon.
                Drawable d = ImageUtil.getMovieTypeIcons(theatreStatus,getApplicationContext());
                tvCinemaName.setText(cinemaName);
                tvCinemaName.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                tvCinemaName.setCompoundDrawablePadding(10);
                mLinear_Child_ViewLayout.addView(mHistoryItemView);
                // The separator goes into the district's child layout after every cinema, so the
                // last cinema is followed by one too.
                this.addSeparator(mLinear_Child_ViewLayout);
                // CinemaClickListener takes longitude before latitude, while the nearby and resort
                // listeners take latitude first.
                mHistoryItemView.setOnClickListener(new CinemaClickListener(this, cinemaId, cinemaName, cinemaAdd, cinemaLon, cinemaLat));

            }

            // The group is attached only after all its cinema rows are filled, below earlier
            // groups.
            cinemaContainer.addView(cinemasGpLayout);
            // AreaGroupClickListener is handed this group's child layout and im_iamge, not the
            // whole group view.
            cinemasGpLayout.setOnClickListener(new AreaGroupClickListener(this, mLinear_Child_ViewLayout, im_iamge));

        }

    }

    /**
     * 展示附近的影院列表
     */
    private void showAroundCinemas(ArrayList cmLs) {
        // The heading test reads the field while the rows come from cmLs; onDataLoaded passes the
        // field itself, so both agree.
        if (aroundCinemaList.size() > 0) {
            String canLookCinemas = getResources().getString(R.string.mall_cinema_around);
            View cmTitleView = createTitleView(canLookCinemas, aroundCinemaList.size());
            cinemaContainer.addView(cmTitleView);

            loadData();
        }

        for (int i = 0; i < cmLs.size(); i++) {
            HashMap bean = (HashMap) cmLs.get(i);

            // Keys must match those written in onDataLoaded; a missing key yields null, and a
            // TextView shows null text as empty.
            String avtiveCinemaId = (String) (bean.get("districtCinemaId"));
            String avtiveCinemaName = (String) (bean.get("districtCinemasName"));
            String avtiveCinemaAdd = (String) (bean.get("districtCinemasAddr"));
            String avtiveCinemaLon = (String) (bean.get("districtCinemasLon"));
            String avcivieCinemaLat = (String) (bean.get("districtCinemasLat"));
            String isCoupon = (String) (bean.get("districtCinemasisCoupon"));
            String isSeat = (String) (bean.get("districtCinemasisSeat"));

            View mView = inflater.inflate(R.layout.list_around_cinema_item, null);
            TextView tvCinemaName = (TextView) mView.findViewById(R.id.tv_around_cinema_name);
            TextView tvCinemaAdd = (TextView) mView.findViewById(R.id.tv_around_cinema_addr);
            String theatreStatus = "0000000";
            if (isCoupon != null && isCoupon.equals("Y") && isSeat != null && isSeat.equals("Y")) {
                theatreStatus = "1001000";
            } else if (isCoupon != null && isCoupon.equals("Y")) {
                theatreStatus = "0001000";
            } else if (isSeat != null && isSeat.equals("Y")) {
                theatreStatus = "1000000";
            }

            tvCinemaAdd.setText(avtiveCinemaAdd);
            Drawable d = ImageUtil.getMovieTypeIcons(theatreStatus,getApplicationContext());
            tvCinemaName.setText(avtiveCinemaName);
            tvCinemaName.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            tvCinemaName.setCompoundDrawablePadding(10);

            // Latitude comes before longitude here, the same order ResortCinemaClickListener
            // receives.
            mView.setOnClickListener(new AroundCinemaClickListener(this, avtiveCinemaId, avtiveCinemaName, avtiveCinemaAdd, avcivieCinemaLat, avtiveCinemaLon));
            cinemaContainer.addView(mView);

            // Each row is followed by a white-and-gray line appended to cinemaContainer, not
            // nested in a group.
            this.addSeparatorLine();
        }
    }

    /**
     * 展示热门的影院列表
     */
    private void showResortCinemas(ArrayList cmLs) {
        // As with the nearby section, the heading depends on the field and the rows on cmLs, which
        // is that same field.
        if (resortCinemaList.size() > 0) {
            String canLookCinemas = getResources().getString(R.string.mall_cinema_resort);
            View cmTitleView = createTitleView(canLookCinemas, resortCinemaList.size());
            cinemaContainer.addView(cmTitleView);

            loadData();
        }

        for (int i = 0; i < cmLs.size(); i++) {
            HashMap bean = (HashMap) cmLs.get(i);
            String reSortCinemaId = (String) (bean.get("districtCinemaId"));
            String reSortCinemaName = (String) (bean.get("districtCinemasName"));
            String reSortCinemaAdd = (String) (bean.get("districtCinemasAddr"));
            String reSortCinemaLon = (String) (bean.get("districtCinemasLon"));
            String reSortCinemaLat = (String) (bean.get("districtCinemasLat"));
            String isCoupon = (String) (bean.get("districtCinemasisCoupon"));
            String isSeat = (String) (bean.get("districtCinemasisSeat"));

            View mView = inflater.inflate(R.layout.list_around_cinema_item, null);
            TextView tvCinemaName = (TextView) mView.findViewById(R.id.tv_around_cinema_name);
            TextView tvCinemaAdd = (TextView) mView.findViewById(R.id.tv_around_cinema_addr);
            String theatreStatus = "0000000";
            if (isCoupon != null && isCoupon.equals("Y") && isSeat != null && isSeat.equals("Y")) {
                theatreStatus = "1001000";
            } else if (isCoupon != null && isCoupon.equals("Y")) {
                theatreStatus = "0001000";
            } else if (isSeat != null && isSeat.equals("Y")) {
                theatreStatus = "1000000";
            }
            tvCinemaAdd.setText(reSortCinemaAdd);
            Drawable d = ImageUtil.getMovieTypeIcons(theatreStatus,getApplicationContext());
            tvCinemaName.setText(reSortCinemaName);
            tvCinemaName.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            tvCinemaName.setCompoundDrawablePadding(10);

            mView.setOnClickListener(new ResortCinemaClickListener(this, reSortCinemaId, reSortCinemaName, reSortCinemaAdd, reSortCinemaLat, reSortCinemaLon));
            cinemaContainer.addView(mView);

            this.addSeparatorLine();
        }
    }

    /**
     * Appends the gray line layout to cinemaContainer; each section calls it once, right after its
     * heading.
     */
    private void loadData() {
        inflater.inflate(R.layout.driver_gray_line, cinemaContainer);
    }

    /**
     * Appends the white-and-gray line layout to cinemaContainer; it is used after each nearby or
     * resort row.
     */
    private void addSeparatorLine() {
        inflater.inflate(R.layout.driver_write_and_gray_line, cinemaContainer);
    }

    @Override
    protected void readIntentExtras() {
        // The base class reads its extras first; without extras filmId and filmName stay null.
        super.readIntentExtras();
        Bundle requestData = this.getIntent().getExtras();
        if (requestData != null) {
            this.filmId = requestData.getString("filmId");
            this.filmName = requestData.getString("filmName");
        }
    }

    @Override
    protected void onDataLoaded(Object responseData) {
        // A null response shows page 2 only while no section has cinemas, the page also used in
        // onCmdFinishAll when all three lists stay empty.
        if (responseData != null) {
            // Each branch flattens one result type into its own list and renders that section, so
            // a later result adds a new section below the earlier ones.
            if(responseData instanceof FilmDistrictCinemasResult){
                FilmDistrictCinemasResult result = (FilmDistrictCinemasResult) responseData;
                // The film name from the extras wins; the result's name is used and stored in
                // FilmNameHolder only when none was passed or it is blank.
                if(filmName==null||filmName.trim().length()==0){
                    filmName = result.getFilmName();
                    FilmNameHolder.getInstance().setFilmName(filmName);
                }
                List groups = result.getDistrictGroups();
                for(int i=0;i<groups.size();i++){
                    DistrictCinemaGroup group = (DistrictCinemaGroup) groups.get(i);
                    List cinemas = group.getCinemas();
                    for(int j=0;j<cinemas.size();j++){
                        // One map per cinema, flattened in order across all district groups; the
                        // price is stored next to the display fields.
                        HashMap bean = new HashMap();
                        DistrictCinema cinema = (DistrictCinema) cinemas.get(j);
                        bean.put("districtCinemaId", cinema.getCinemaId());
                        bean.put("districtCinemasName", cinema.getCinemaName());
                        bean.put("districtCinemasAddr", cinema.getCinemaAddr());
                        bean.put("districtCinemasLon", cinema.getLon());
                        bean.put("districtCinemasLat", cinema.getLat());
                        bean.put("districtCinemasisCoupon", cinema.getIsCoupon());
                        bean.put("districtCinemasisSeat", cinema.getIsSeat());
                        bean.put("districtCinemasisPrice", cinema.getPrice());

                        resortCinemaList.add(bean);
                    }
                }
                // Page 1 is shown and the section rendered only when the list has rows.
                if (resortCinemaList != null && resortCinemaList.size() > 0) {
                    this.showPage(1);
                    showResortCinemas(resortCinemaList);
                }

            } else if (responseData instanceof AroundCinemasResult) {
                AroundCinemasResult result = (AroundCinemasResult) responseData;
                // Unlike the other two branches, this one leaves filmName as it is.
                List groups = result.getGroups();
                for(int i=0;i<groups.size();i++){
                    AroundDistrictGroup group = (AroundDistrictGroup) groups.get(i);
                    List cinemas = group.getCinemas();
                    for(int j=0;j<cinemas.size();j++){
                        HashMap bean = new HashMap();
                        AroundCinemaItem cinema = (AroundCinemaItem) cinemas.get(j);
                        bean.put("districtCinemaId", cinema.getCinemaId());
                        bean.put("districtCinemasName", cinema.getCinemaName());
                        bean.put("districtCinemasAddr", cinema.getCinemaAddr());
                        bean.put("districtCinemasLon", cinema.getLon());
                        bean.put("districtCinemasLat", cinema.getLat());
                        bean.put("districtCinemasisCoupon", cinema.getIsCoupon());
                        bean.put("districtCinemasisSeat", cinema.getIsSeat());
                        bean.put("districtCinemasisPrice", cinema.getPrice());

                        aroundCinemaList.add(bean);
                    }
                }
                if (aroundCinemaList != null && aroundCinemaList.size() > 0) {
                    this.showPage(1);
                    showAroundCinemas(aroundCinemaList);
                }
            } else if (responseData instanceof AreaCinemasResult) {
                AreaCinemasResult result = (AreaCinemasResult) responseData;
                if(filmName==null||filmName.trim().length()==0){
                    filmName = result.getFilmName();
                    FilmNameHolder.getInstance().setFilmName(filmName);
                }
                List areas = result.getAreas();
                for(int i=0;i<areas.size();i++){
                    // The cinemas list is stored as getCinemas returns it, for showAreaCinemas to
                    // cast and read later.
                    WeakHashMap gpMap = new WeakHashMap();
                    AreaCinemasEntry entry = (AreaCinemasEntry) areas.get(i);
                    gpMap.put("distName", entry.getDistName());
                    gpMap.put("cinemas",  entry.getCinemas());
                    this.areaCinemaList.add(gpMap);
                }

                if (areaCinemaList != null && areaCinemaList.size() > 0) {
                    this.showPage(1);
                    showAreaCinemas(areaCinemaList);
                }

            }
        } else if (aroundCinemaList.size() == 0 && areaCinemaList.size() == 0 && resortCinemaList.size() == 0) {
            this.showPage(2);
        }
    }

    @Override
    protected int getListViewId() {
        return R.id.vf_listView;
    }

    @Override
    protected List createCmds() {
        // Three commands, each with filmId and couponFlag Y; only the second also sends the
        // position.
        List cmds = new ArrayList();
        HashMap params = new HashMap();
        params.put("filmId", filmId);
        params.put("couponFlag", "Y");
        FilmCinemaCmd filmCinemaCmd = new FilmCinemaCmd(params, this);
        cmds.add(filmCinemaCmd);

        // Each coordinate defaults to 0.0 when the preference is unset and is sent as text, e.g.
        // 121.5F becomes "121.5" and an unset value "0.0".
        float f_lon = PreferenceUtil.getFloat(getApplicationContext(),
                "lon", 0.0F);
        float f_lat = PreferenceUtil.getFloat(getApplicationContext(),
                "lat", 0.0F);
        HashMap params2 = new HashMap();
        params2.put("lon", String.valueOf(f_lon));
        params2.put("lat", String.valueOf(f_lat));
        params2.put("filmId", filmId);
        params2.put("couponFlag", "Y");
        CinemaListCommand cmd2 = new CinemaListCommand(params2, this);
        cmds.add(cmd2);

        HashMap params3 = new HashMap();
        params3.put("filmId", filmId);
        params3.put("couponFlag", "Y");
        FilmCinemaListCmd cmd = new FilmCinemaListCmd(params3, this);
        cmds.add(cmd);

        return cmds;
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return null;
    }

    @Override
    protected void setLayout() {
        this.setContentView(R.layout.mall_hot_cinema_layout);
    }

    @Override
    public void onCmdFinishAll(List leaves) {
        if (aroundCinemaList.size() == 0 && areaCinemaList.size() == 0 && resortCinemaList.size() == 0) {
            this.showPage(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.priribex.util.ActivityRegistry.addActivity(this);

        // The inflater and lists are created here, after super.onCreate, and every render path
        // depends on them.
        inflater = LayoutInflater.from(this);
        aroundCinemaList = new ArrayList();
        resortCinemaList = new ArrayList();
        areaCinemaList = new ArrayList();
        cinemaContainer = (LinearLayout) findViewById(R.id.hot_cinema_layout);
        // The null check allows a layout without hot_cinema_layout; clearing drops any children
        // declared in the layout before rows are added.
        if (null != cinemaContainer)
            cinemaContainer.removeAllViews();
    }
}
