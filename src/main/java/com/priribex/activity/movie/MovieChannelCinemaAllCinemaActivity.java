/*
 * Builds a scrolling list of cinemas for one film from up to three kinds of server result, each
 * drawn as its own titled section inside one LinearLayout. onCreate prepares the inflater, three
 * empty backing lists and the container, and readIntentExtras takes the film id and name.
 * createCmds builds three commands for that film, all with couponFlag "ALL". Each result reaches
 * onDataLoaded, which turns it into maps or district groups, appends them to the matching list and
 * draws that section, so sections appear in the order results arrive. onCmdFinishAll switches to
 * page 2 when all three lists are still empty.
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
 * Overrides the MallHotActivity hooks readIntentExtras, setLayout, getListViewId, createCmds,
 * onDataLoaded and onCmdFinishAll; the private drawing helpers below are reached only through
 * onDataLoaded.
 */
public class MovieChannelCinemaAllCinemaActivity extends MallHotActivity {

    /**
     * Filled from the intent extras; both stay null when no extras bundle exists, and filmName may
     * be filled later from a result.
     */
    String filmId;
    String filmName;
    boolean loaded;
    private LayoutInflater inflater;
    private LinearLayout cinemaListLayout;
    /**
     * One HashMap per nearby cinema, keyed "districtCinemaId", "districtCinemasName" and so on;
     * resortCinemas holds maps of the same shape built from FilmDistrictCinemasResult.
     */
    private ArrayList aroundCinemas;
    private ArrayList resortCinemas;
    /**
     * One WeakHashMap per district, with "distName" holding its name and "cinemas" holding that
     * district's cinema list, filled from AreaCinemasResult.
     */
    private ArrayList otherAreaGroups;

    /**
     * Inflates a section header and sets only its title text; cinemasSize is accepted but does not
     * change the view.
     */
    private View createTitleView(String title, int cinemasSize) {
        View v = inflater.inflate(R.layout.mall_hot_cinema_title, null);
        TextView content = (TextView) v.findViewById(R.id.mall_hot_cinema_title_text);
        content.setText(title);
        return v;
    }

    /**
     * Because inflate is given a non-null root, the separator is attached straight to that layout;
     * used for rows inside a district's child container.
     */
    private void addSeparatorTo(LinearLayout layout) {
        inflater.inflate(R.layout.driver_write_and_gray_line, layout);
    }

    /**
     * Draws the other-area section: a header, then one clickable row per district holding that
     * district's cinema rows. Each "cinemas" value must be an ArrayList of CinemaInfo or the casts
     * throw ClassCastException; with no groups nothing is added.
     */
    private void showOtherAreas(ArrayList otherAreaGroups) {
        if (otherAreaGroups.size() > 0) {
            // Total over all districts for the header, e.g. districts with 3 and 2 cinemas give 5.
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
            // District rows get ids 0, 1, 2 and so on in list order.
            v.setId(groupPosition);

            int cinemasSize = cinemaList.size();
            hotCinemaDistSize.setVisibility(View.VISIBLE);
            hotCinemaDistName.setText(dist);
            // The count text is the mall_cinema_size format resource filled with this district's
            // cinema count.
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

                // Chooses one of four seven-character codes for ImageUtil.getMovieTypeIcons from
                // the two flags; only the exact string "Y" counts, so null, "y" or "N" fall
                // through. Example: coupon "Y" and seat "N" give "0001000"; both "Y" give
                // "1001000"; neither gives "0000000".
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
                // The icon sits to the right of the cinema name, 10 pixels from the text.
                cinemaInfoName.setCompoundDrawablesWithIntrinsicBounds(null, null, cinemaIconDrawable, null);
                cinemaInfoName.setCompoundDrawablePadding(10);

                // Cinema rows go into the district row's child container, not the top-level list,
                // each followed by its own separator.
                llv.addView(cinemaInfoV);
                addSeparatorTo(llv);

                // The listener gets this activity plus this row's id, name, address, latitude and
                // longitude; latitude comes before longitude in its arguments.
                cinemaInfoV.setOnClickListener(new AllCinemaAreaCinemaClickListener(this, cinemaId, cinemaName, addr, lat, lon));

            }
            // The district row is added only after all its children are built; its click listener
            // receives the child container and the row's image view.
            cinemaListLayout.addView(v);

            v.setOnClickListener(new AllCinemaAreaToggleListener(this, llv, iv_image));
        }
    }

    /**
     * Draws nearby cinemas as flat rows with no district grouping. The header check reads the
     * field while the loop walks the parameter; onDataLoaded passes the field itself, so both are
     * the same list.
     */
    private void showAroundCinemas(final ArrayList aroundCinemas) {
        if (this.aroundCinemas.size() > 0) {
            View v = createTitleView(getResources().getString(R.string.mall_cinema_around), this.aroundCinemas.size());
            cinemaListLayout.addView(v);
            loadData();
        }

        for (int i = 0; i < aroundCinemas.size(); i++) {
            HashMap cinema = (HashMap) aroundCinemas.get(i);
            String cinemaId = (String) cinema.get("districtCinemaId");
            String districtCinemasName = (String) cinema.get("districtCinemasName");
            String districtCinemasAddr = (String) cinema.get("districtCinemasAddr");
            String isCoupon = (String) cinema.get("districtCinemasisCoupon");
            String isSeat = (String) cinema.get("districtCinemasisSeat");

            View v = inflater.inflate(R.layout.list_around_cinema_item, null);

            TextView cinemaName = (TextView) v.findViewById(R.id.tv_around_cinema_name);
            TextView cinemaAddr = (TextView) v.findViewById(R.id.tv_around_cinema_addr);

            String cinemaIcon = "0000000";
            if (isCoupon != null && isCoupon.equals("Y") && isSeat != null && isSeat.equals("Y")) {
                cinemaIcon = "1001000";
            } else if (isCoupon != null && isCoupon.equals("Y")) {
                cinemaIcon = "0001000";
            } else if (isSeat != null && isSeat.equals("Y")) {
                cinemaIcon = "1000000";
            }

            Drawable cinemaIconDrawable = ImageUtil.getMovieTypeIcons(cinemaIcon, getApplicationContext());
            cinemaName.setText(districtCinemasName);
            cinemaName.setCompoundDrawablesWithIntrinsicBounds(null, null, cinemaIconDrawable, null);
            cinemaName.setCompoundDrawablePadding(10);
            cinemaAddr.setText(districtCinemasAddr);

            // Only the cinema id is handed to this row's listener.
            v.setOnClickListener(new AllCinemaAroundClickListener(this, cinemaId));
            cinemaListLayout.addView(v);
            // Row and separator are appended in turn, so the top-level list alternates cinema row
            // and separator.
            addSeparator();
        }
    }

    /**
     * Draws the film-district section from the map keys written in onDataLoaded; a missing key
     * yields null for that text or listener argument.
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

            TextView cinemaNameText = (TextView) v.findViewById(R.id.tv_around_cinema_name);
            TextView cinemaAddrText = (TextView) v.findViewById(R.id.tv_around_cinema_addr);
            cinemaAddrText.setText(cinemaAddr);

            String cinemaIcon = "0000000";
            if (isCoupon != null && isCoupon.equals("Y") && isSeat != null && isSeat.equals("Y")) {
                cinemaIcon = "1001000";
            } else if (isCoupon != null && isCoupon.equals("Y")) {
                cinemaIcon = "0001000";
            } else if (isSeat != null && isSeat.equals("Y")) {
                cinemaIcon = "1000000";
            }

            Drawable cinemaIconDrawable = ImageUtil.getMovieTypeIcons(cinemaIcon, getApplicationContext());
            cinemaNameText.setText(cinemaName);
            cinemaNameText.setCompoundDrawablesWithIntrinsicBounds(null, null, cinemaIconDrawable, null);
            cinemaNameText.setCompoundDrawablePadding(10);

            // This listener receives the name, address, latitude and longitude as well as the id.
            v.setOnClickListener(new AllCinemaResortClickListener(this, cinemaId, cinemaName, cinemaAddr, lat, lon));
            cinemaListLayout.addView(v);
            addSeparator();
        }
    }

    /**
     * Appends the gray line that each drawing method puts right under its section header.
     */
    private void loadData() {
        inflater.inflate(R.layout.driver_gray_line, cinemaListLayout);
    }

    /**
     * Appends the white-and-gray separator after each top-level cinema row.
     */
    private void addSeparator() {
        inflater.inflate(R.layout.driver_write_and_gray_line, cinemaListLayout);
    }

    /**
     * Calls the base first, then copies filmId and filmName from the extras; a missing key leaves
     * the field null, and createCmds sends that value unchanged.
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
     * Receives one result per call and dispatches on its type; a null result shows page 2, the
     * same page onCmdFinishAll uses when nothing was collected. Each branch draws its section only
     * when its list is non-empty, so an empty result adds nothing to the layout.
     */
    @Override
    protected void onDataLoaded(Object results) {
        if (results != null) {
            if (results instanceof FilmDistrictCinemasResult) {
                FilmDistrictCinemasResult filmDistrictCinemasResult = (FilmDistrictCinemasResult) results;
                // The result's film name is used only when the intent gave none or only
                // whitespace, e.g. "  " trims to length 0; it is also stored in the FilmNameHolder
                // instance.
                if (this.filmName == null || this.filmName.trim().length() == 0) {
                    this.filmName = filmDistrictCinemasResult.getFilmName();
                    FilmNameHolder.getInstance().setFilmName(this.filmName);
                }
                // Flattens every district group into one list of maps, dropping the grouping; the
                // keys match those read by showResortCinemas.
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
                        // Entries are appended, so the list grows across calls and
                        // showResortCinemas draws everything gathered so far.
                        this.resortCinemas.add(map);
                    }
                }

                if (this.resortCinemas != null && this.resortCinemas.size() > 0) {
                    showPage(1);
                    showResortCinemas(this.resortCinemas);
                }
            } else if (results instanceof AroundCinemasResult) {
                // Nearby cinemas become maps with the same keys; this branch leaves filmName
                // alone.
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
                    // Keeps the district grouping: each entry becomes a map with its name and its
                    // cinema list, which showOtherAreas later casts to an ArrayList of CinemaInfo.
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
     * Builds three commands for the same film, each given this activity and couponFlag "ALL"; only
     * the second also carries the stored location.
     */
    @Override
    protected List createCmds() {
        List cmds = new ArrayList();

        final HashMap parames = new HashMap();
        parames.put("filmId", filmId);
        parames.put("couponFlag", "ALL");
        cmds.add(new FilmCinemaCmd(parames, this));

        // Location is read from preferences under "lon" and "lat", defaulting to 0f, which
        // String.valueOf turns into "0.0".
        float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0f);
        float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0f);
        final HashMap parames1 = new HashMap();
        parames1.put("lon", String.valueOf(lon));
        parames1.put("lat", String.valueOf(lat));
        parames1.put("filmId", filmId);
        parames1.put("couponFlag", "ALL");
        cmds.add(new CinemaListCommand(parames1, this));

        final HashMap parames2 = new HashMap();
        parames2.put("filmId", filmId);
        parames2.put("couponFlag", "ALL");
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
     * If none of the three lists got an entry once the commands are done, page 2 is shown.
     */
    @Override
    public void onCmdFinishAll(List results) {
        if (this.aroundCinemas.size() == 0 && this.otherAreaGroups.size() == 0 && this.resortCinemas.size() == 0) {
            showPage(2);
        }
    }

    /**
     * Registers with ActivityRegistry and creates the inflater and the empty lists that
     * onDataLoaded and onCmdFinishAll read, so they exist before any result is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.addActivity(this);
        this.inflater = LayoutInflater.from(this);
        this.aroundCinemas = new ArrayList();
        this.resortCinemas = new ArrayList();
        this.otherAreaGroups = new ArrayList();
        // The container is looked up after super.onCreate; the null check skips clearing when the
        // id is not found, and clearing leaves only rows added by the drawing methods.
        this.cinemaListLayout = (LinearLayout) findViewById(R.id.hot_cinema_layout);

        if (this.cinemaListLayout != null) {
            this.cinemaListLayout.removeAllViews();
        }
    }
}
