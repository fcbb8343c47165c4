/*
 * Lists the cinemas showing one film in up to three titled sections, all appended to one
 * LinearLayout as results arrive. onCreate sets up the inflater, three empty backing lists and the
 * container; readIntentExtras takes the film id and name. createCmds sends three commands for that
 * film with couponFlag "N", one of them also carrying the stored location. onDataLoaded converts
 * each result by type into maps or district groups, appends them to the matching list and draws
 * that section. When every list is still empty after all commands, onCmdFinishAll shows page 2.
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
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.ActivityRegistry;
import com.priribex.util.FilmNameHolder;
import com.priribex.util.ImageUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Implements the MallHotActivity hooks for reading extras, setting the layout, building commands
 * and handling results; the private helpers that draw rows are called only from the onDataLoaded
 * path.
 */
public class MovieChannelCinemaCanSelectSeatActivity extends MallHotActivity {

    /**
     * Taken from the intent extras; both remain null without an extras bundle, and a blank
     * filmName is later replaced from a result.
     */
    String filmId;
    String filmName;
    boolean loaded;
    private LayoutInflater inflater;
    private LinearLayout cinemaListLayout;
    /**
     * Each entry is a HashMap for one nearby cinema, using the keys "districtCinemaId",
     * "districtCinemasName", "districtCinemasAddr", "districtCinemasLon", "districtCinemasLat" and
     * the two flag keys; resortCinemas uses the same keys.
     */
    private ArrayList aroundCinemas;
    private ArrayList resortCinemas;
    /**
     * Each entry is a WeakHashMap with "distName" and "cinemas" for one district from
     * AreaCinemasResult.
     */
    private ArrayList otherAreaGroups;

    /**
     * Only the title text is set on the inflated header; cinemasSize has no effect on it.
     */
    private View createTitleView(String title, int cinemasSize) {
        View v = inflater.inflate(R.layout.mall_hot_cinema_title, null);
        TextView content = (TextView) v.findViewById(R.id.mall_hot_cinema_title_text);
        content.setText(title);
        return v;
    }

    /**
     * With a non-null root, inflate attaches the separator to that layout; this is the variant
     * used inside a district's child container.
     */
    private void addSeparatorTo(LinearLayout layout) {
        inflater.inflate(R.layout.driver_write_and_gray_line, layout);
    }

    /**
     * Draws a header and then one row per district, each row holding its own cinema rows in a
     * nested container. The "cinemas" values must be ArrayLists of CinemaInfo or the casts throw
     * ClassCastException; an empty group list adds nothing.
     */
    private void showOtherAreas(ArrayList otherAreaGroups) {
        if (otherAreaGroups.size() > 0) {
            // Sums cinemas over all districts, e.g. 4 plus 1 gives 5, for the header call.
            int totalCinemasSize = 0;
            for (int groupPosition = 0; groupPosition < otherAreaGroups.size(); groupPosition++) {
                WeakHashMap grouData = (WeakHashMap) otherAreaGroups.get(groupPosition);
                ArrayList cinemaList = (ArrayList) grouData.get("cinemas");
                totalCinemasSize += cinemaList.size();
            }
            View view = createTitleView(getResources().getString(R.string.mall_cinema_other_area), totalCinemasSize);
            cinemaListLayout.addView(view);
            loadData();
        }

        for (int groupPosition = 0; groupPosition < otherAreaGroups.size(); groupPosition++) {
            WeakHashMap grouData = (WeakHashMap) otherAreaGroups.get(groupPosition);
            String dist = (String) grouData.get("distName");
            ArrayList cinemaList = (ArrayList) grouData.get("cinemas");
            final View v = inflater.inflate(R.layout.list_hot_cinema_item, null);
            final TextView hotCinemaDistName = (TextView) v.findViewById(R.id.tv_hot_cinema_distname);
            final TextView hotCinemaDistSize = (TextView) v.findViewById(R.id.tv_hot_cinema_size);
            final ImageView iv_image = (ImageView) v.findViewById(R.id.iv_iamge);
            final LinearLayout llv = (LinearLayout) v.findViewById(R.id.linear_child_view_layout);
            // District rows are numbered 0, 1, 2 and so on by position.
            v.setId(groupPosition);

            int cinemasSize = cinemaList.size();
            hotCinemaDistSize.setVisibility(View.VISIBLE);
            hotCinemaDistName.setText(dist);
            // Fills the mall_cinema_size format string with this district's cinema count.
            hotCinemaDistSize.setText(getResources().getString(R.string.mall_cinema_size, cinemasSize));
            v.setClickable(true);
            for (int cinemaIndex = 0; cinemaIndex < cinemasSize; cinemaIndex++) {
                CinemaInfo cinema = (CinemaInfo) cinemaList.get(cinemaIndex);

                final String cinemaId = cinema.getCinemaId();
                final String cinemaName = cinema.getCinemaName();
                final String addr = cinema.getAddress();
                final String lon = cinema.getLon();
                final String lat = cinema.getLat();
                String couponFlag = cinema.getIsCoupon();
                String seatFlag = cinema.getIsSeat();

                final View cinemaInfoV = inflater.inflate(R.layout.list_around_cinema_item, null);
                TextView cinemaInfoName = (TextView) cinemaInfoV.findViewById(R.id.tv_around_cinema_name);
                ((TextView) cinemaInfoV.findViewById(R.id.tv_around_cinema_addr)).setText(addr);

                // Selects one of four seven-character codes for ImageUtil.getMovieTypeIcons; a
                // flag counts only when it equals "Y" exactly. Example: coupon null and seat "Y"
                // give "1000000"; coupon "Y" and seat "Y" give "1001000"; any other pair without a
                // "Y" keeps "0000000".
                String cinemaIcon = "0000000";
                if (couponFlag != null && couponFlag.equals("Y") && seatFlag != null && seatFlag.equals("Y")) {
                    cinemaIcon = "1001000";
                } else if (couponFlag != null && couponFlag.equals("Y")) {
                    cinemaIcon = "0001000";
                } else if (seatFlag != null && seatFlag.equals("Y")) {
                    cinemaIcon = "1000000";
                }

                Drawable cinemaIconDrawable = ImageUtil.getMovieTypeIcons(cinemaIcon, getApplicationContext());
                cinemaInfoName.setText(cinemaName);
                // The icon is drawn at the right of the name with 10 pixels of padding.
                cinemaInfoName.setCompoundDrawablesWithIntrinsicBounds(null, null, cinemaIconDrawable, null);
                cinemaInfoName.setCompoundDrawablePadding(10);

                // Each cinema row and its separator go into the district's nested container, not
                // the top-level list.
                llv.addView(cinemaInfoV);
                addSeparatorTo(llv);

                // Passes this activity with the row's id, name, address, latitude and longitude;
                // latitude precedes longitude in the arguments.
                cinemaInfoV.setOnClickListener(new SelectSeatAreaCinemaClickListener(this, cinemaId, cinemaName, addr, lat, lon));

            }
            // Added to the top-level list only after its child rows exist; the click listener is
            // handed the nested container and the row's image view.
            cinemaListLayout.addView(v);

            v.setOnClickListener(new SelectSeatAreaToggleListener(this, llv, iv_image));
        }
    }

    /**
     * Draws nearby cinemas as flat rows. The header test reads the field and the loop reads the
     * parameter; onDataLoaded passes the field, so they refer to one list.
     */
    private void showAroundCinemas(final ArrayList aroundCinemas) {
        if (this.aroundCinemas.size() > 0) {
            View v = createTitleView(getResources().getString(R.string.mall_cinema_around), this.aroundCinemas.size());
            cinemaListLayout.addView(v);
            loadData();
        }

        for (int i = 0; i < aroundCinemas.size(); i++) {
            HashMap cinema = (HashMap) aroundCinemas.get(i);
            final String cinemaId = (String) cinema.get("districtCinemaId");
            final String cinemaName = (String) cinema.get("districtCinemasName");
            final String cinemaAddr = (String) cinema.get("districtCinemasAddr");
            final String lon = (String) cinema.get("districtCinemasLon");
            final String lat = (String) cinema.get("districtCinemasLat");
            String isCoupon = (String) cinema.get("districtCinemasisCoupon");
            String isSeat = (String) cinema.get("districtCinemasisSeat");

            View v = inflater.inflate(R.layout.list_around_cinema_item, null);

            TextView cinemaName1 = (TextView) v.findViewById(R.id.tv_around_cinema_name);
            TextView cinemaAddr1 = (TextView) v.findViewById(R.id.tv_around_cinema_addr);
            cinemaAddr1.setText(cinemaAddr);

            String cinemaIcon = "0000000";
            if (isCoupon != null && isCoupon.equals("Y") && isSeat != null && isSeat.equals("Y")) {
                cinemaIcon = "1001000";
            } else if (isCoupon != null && isCoupon.equals("Y")) {
                cinemaIcon = "0001000";
            } else if (isSeat != null && isSeat.equals("Y")) {
                cinemaIcon = "1000000";
            }

            Drawable cinemaIconDrawable = ImageUtil.getMovieTypeIcons(cinemaIcon, getApplicationContext());
            cinemaName1.setText(cinemaName);
            cinemaName1.setCompoundDrawablesWithIntrinsicBounds(null, null, cinemaIconDrawable, null);
            cinemaName1.setCompoundDrawablePadding(10);

            // Passes this activity with the id, name, address, latitude and longitude read from
            // the map for this row.
            v.setOnClickListener(new SelectSeatAroundClickListener(this, cinemaId, cinemaName, cinemaAddr, lat, lon));
            cinemaListLayout.addView(v);
            // Appending a separator after every row keeps rows and separators interleaved in the
            // top-level list.
            addSeparator();
        }
    }

    /**
     * Draws the film-district section from maps written in onDataLoaded; any key not present reads
     * as null and is passed on as such.
     */
    private void showResortCinemas(final ArrayList resortCinemas) {
        if (this.resortCinemas.size() > 0) {
            View v = createTitleView(getResources().getString(R.string.mall_cinema_resort), this.resortCinemas.size());
            cinemaListLayout.addView(v);
            loadData();
        }

        for (int i = 0; i < resortCinemas.size(); i++) {
            HashMap cinema = (HashMap) resortCinemas.get(i);
            String cinemaId = (String) cinema.get("districtCinemaId");
            final String cinemaName = (String) cinema.get("districtCinemasName");
            final String cinemaAddr = (String) cinema.get("districtCinemasAddr");
            final String lon = (String) cinema.get("districtCinemasLon");
            final String lat = (String) cinema.get("districtCinemasLat");
            String isCoupon = (String) cinema.get("districtCinemasisCoupon");
            String isSeat = (String) cinema.get("districtCinemasisSeat");

            View v = inflater.inflate(R.layout.list_around_cinema_item, null);

            TextView cinemaName1 = (TextView) v.findViewById(R.id.tv_around_cinema_name);
            TextView cinemaAddr1 = (TextView) v.findViewById(R.id.tv_around_cinema_addr);
            cinemaAddr1.setText(cinemaAddr);

            String cinemaIcon = "0000000";
            if (isCoupon != null && isCoupon.equals("Y") && isSeat != null && isSeat.equals("Y")) {
                cinemaIcon = "1001000";
            } else if (isCoupon != null && isCoupon.equals("Y")) {
                cinemaIcon = "0001000";
            } else if (isSeat != null && isSeat.equals("Y")) {
                cinemaIcon = "1000000";
            }

            Drawable cinemaIconDrawable = ImageUtil.getMovieTypeIcons(cinemaIcon, getApplicationContext());
            cinemaName1.setText(cinemaName);
            cinemaName1.setCompoundDrawablesWithIntrinsicBounds(null, null, cinemaIconDrawable, null);
            cinemaName1.setCompoundDrawablePadding(10);

            // The listener receives id, name, address, latitude and longitude, with latitude
            // first.
            v.setOnClickListener(new SelectSeatResortClickListener(this, cinemaId, cinemaName, cinemaAddr, lat, lon));
            cinemaListLayout.addView(v);
            addSeparator();
        }
    }

    /**
     * Appends the gray line each drawing method places directly below its section header.
     */
    private void loadData() {
        inflater.inflate(R.layout.driver_gray_line, cinemaListLayout);
    }

    /**
     * Appends the white-and-gray separator used after each top-level cinema row.
     */
    private void addSeparator() {
        inflater.inflate(R.layout.driver_write_and_gray_line, cinemaListLayout);
    }

    /**
     * Runs the base version first, then reads filmId and filmName; an absent key gives null, which
     * createCmds puts into its parameter maps as is.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.filmId = bundle.getString("filmId");
            this.filmName = bundle.getString("filmName");
        }
    }

    /**
     * Handles one result per call, choosing a branch by type; a null result shows page 2. Each
     * branch adds to its list and draws its section only when the list has entries, so an empty
     * result changes nothing on screen.
     */
    @Override
    protected void onDataLoaded(Object results) {
        if (results != null) {
            if (results instanceof FilmDistrictCinemasResult) {
                FilmDistrictCinemasResult filmDistrictCinemasResult = (FilmDistrictCinemasResult) results;
                // Falls back to the result's film name only if the intent name is null or blank,
                // e.g. " " trims to length 0, and stores it in the FilmNameHolder instance.
                if (this.filmName == null || this.filmName.trim().length() == 0) {
                    this.filmName = filmDistrictCinemasResult.getFilmName();
                    FilmNameHolder.getInstance().setFilmName(this.filmName);
                }
                // Every district group is flattened into one list of maps; the grouping is dropped
                // and the keys match showResortCinemas.
                List districtCinemaGroups = filmDistrictCinemasResult.getGroups();
                for (int i = 0; i < districtCinemaGroups.size(); i++) {
                    DistrictCinemaGroup group = (DistrictCinemaGroup) districtCinemaGroups.get(i);
                    List resorts = group.getCinemas();
                    for (int j = 0; j < resorts.size(); j++) {
                        HashMap map = new HashMap();
                        DistrictCinema resort = (DistrictCinema) resorts.get(j);
                        map.put("districtCinemaId", resort.getCinemaId());
                        map.put("districtCinemasName", resort.getCinemaName());
                        map.put("districtCinemasAddr", resort.getAddress());
                        map.put("districtCinemasLon", resort.getLon());
                        map.put("districtCinemasLat", resort.getLat());
                        map.put("districtCinemasisCoupon", resort.getIsCoupon());
                        map.put("districtCinemasisSeat", resort.getIsSeat());
                        map.put("districtCinemasisPrice", resort.getPrice());
                        // Appending means later calls add to earlier entries, and
                        // showResortCinemas draws the whole accumulated list.
                        this.resortCinemas.add(map);
                    }
                }

                if (this.resortCinemas != null && this.resortCinemas.size() > 0) {
                    showPage(1);
                    showResortCinemas(this.resortCinemas);
                }
            } else if (results instanceof AroundCinemasResult) {
                // Nearby cinemas are mapped with the same keys as above; filmName is not changed
                // here.
                AroundCinemasResult aroundCinemasResult = (AroundCinemasResult) results;
                List aroundGroups = aroundCinemasResult.getGroups();
                for (int i = 0; i < aroundGroups.size(); i++) {
                    AroundDistrictGroup group = (AroundDistrictGroup) aroundGroups.get(i);
                    List cinemas = group.getCinemas();
                    for (int j = 0; j < cinemas.size(); j++) {
                        HashMap map = new HashMap();
                        AroundCinemaItem item = (AroundCinemaItem) cinemas.get(j);
                        map.put("districtCinemaId", item.getCinemaId());
                        map.put("districtCinemasName", item.getCinemaName());
                        map.put("districtCinemasAddr", item.getAddress());
                        map.put("districtCinemasLon", item.getLon());
                        map.put("districtCinemasLat", item.getLat());
                        map.put("districtCinemasisCoupon", item.getIsCoupon());
                        map.put("districtCinemasisSeat", item.getIsSeat());
                        map.put("districtCinemasisPrice", item.getPrice());
                        this.aroundCinemas.add(map);
                    }
                }

                if (this.aroundCinemas != null && this.aroundCinemas.size() > 0) {
                    showPage(1);
                    showAroundCinemas(this.aroundCinemas);
                }
            } else if (results instanceof AreaCinemasResult) {
                AreaCinemasResult areaCinemasResult = (AreaCinemasResult) results;
                if (this.filmName == null || this.filmName.trim().length() == 0) {
                    this.filmName = areaCinemasResult.getFilmName();
                    FilmNameHolder.getInstance().setFilmName(this.filmName);
                }
                List list = areaCinemasResult.getAreas();
                for (int i = 0; i < list.size(); i++) {
                    // District grouping is kept: name and cinema list per entry, later cast to an
                    // ArrayList of CinemaInfo in showOtherAreas.
                    WeakHashMap weekMap = new WeakHashMap();
                    AreaCinemasEntry areaCinemasEntry = (AreaCinemasEntry) list.get(i);
                    String distName = areaCinemasEntry.getDistName();
                    List rows = areaCinemasEntry.getCinemas();
                    weekMap.put("distName", distName);
                    weekMap.put("cinemas", rows);
                    this.otherAreaGroups.add(weekMap);
                }

                if (this.otherAreaGroups != null && this.otherAreaGroups.size() > 0) {
                    showPage(1);
                    showOtherAreas(this.otherAreaGroups);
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

    /**
     * Three commands for the same film, each given this activity and couponFlag "N"; the second
     * one also sends the stored location.
     */
    @Override
    protected List createCmds() {
        List cmds = new ArrayList();

        final HashMap parames = new HashMap();
        parames.put("filmId", filmId);
        parames.put("couponFlag", "N");
        cmds.add(new FilmCinemaCmd(parames, this));

        // Reads "lon" and "lat" from preferences with a default of 0f, sent as the string "0.0"
        // when unset.
        float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0f);
        float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0f);
        final HashMap parames1 = new HashMap();
        parames1.put("lon", String.valueOf(lon));
        parames1.put("lat", String.valueOf(lat));
        parames1.put("filmId", filmId);
        parames1.put("couponFlag", "N");

        cmds.add(new CinemaListCommand(parames1, this));

        final HashMap parames2 = new HashMap();
        parames2.put("filmId", filmId);
        parames2.put("couponFlag", "N");
        cmds.add(new FilmCinemaListCmd(parames2, this));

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

    /**
     * After the commands finish, page 2 is shown only when no list received any entry.
     */
    @Override
    public void onCmdFinishAll(List results) {
        if (this.aroundCinemas.size() == 0 && this.otherAreaGroups.size() == 0 && this.resortCinemas.size() == 0) {
            showPage(2);
        }
    }

    /**
     * Registers with ActivityRegistry and creates the inflater and the three lists read by
     * onDataLoaded and onCmdFinishAll, so they are ready before results are handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.addActivity(this);
        this.inflater = LayoutInflater.from(this);
        this.aroundCinemas = new ArrayList();
        this.resortCinemas = new ArrayList();
        this.otherAreaGroups = new ArrayList();
        // Looked up after super.onCreate; when the id is not found, clearing is skipped, and
        // clearing leaves only rows added by the drawing methods.
        this.cinemaListLayout = (LinearLayout) findViewById(R.id.hot_cinema_layout);


        if (this.cinemaListLayout != null) {
            this.cinemaListLayout.removeAllViews();
        }
    }
}
