/*
 * Shows one place on a Baidu map along with the device's own position. start passes the caller's
 * extras on. readIntentExtras takes the title, address and coordinates from them and runs the
 * coordinates through CoordinateConverter. onCreate then builds the marker overlay and its popup
 * from those converted fields, starts a LocationClient whose fixes go to locationListener and are
 * drawn by locationOverlay, and centers the map on the place. Each lifecycle override forwards its
 * event to the MapView.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.CoordinateConverter;
import com.priribex.util.MyUtil;

import java.util.ArrayList;

public class BaiduMapActivity extends MyActivity {
    LocationClient locationClient;
    private double longitude;
    private double latitude;
    private String mapTitle;
    private String mapAddress;

    /**
     * A null bundle is allowed and starts the screen with no extras. overridePendingTransition
     * comes right after startActivity so the slide animation applies to this launch.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent i = new Intent(activity, BaiduMapActivity.class);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    protected void readIntentExtras() {
        // Without extras every field keeps its default: null title and address, and 0.0 for both
        // coordinates, which then skip conversion.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mapTitle = b.getString("mapTitle");
            mapAddress = b.getString("mapAddress");
            // getDouble returns 0.0 when a key is missing, so a bundle without lon or lat still
            // reaches the conversion below with zero.
            longitude = b.getDouble("lon");
            latitude = b.getDouble("lat");
            // convert the coordinates for the map
            latitude = CoordinateConverter.convertLatitude(latitude, getApplicationContext());
            longitude = CoordinateConverter.convertLongitude(longitude,
                    getApplicationContext());
        }
    }

    LocationMode locationMode;

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_overlay);
    }

    // map view related
    MapView mapView = null;
    private MapController mapController = null;
    private MarkerOverlay markerOverlay = null;
    PopupOverlay mapPopup = null;
    private ArrayList overlayItems = null;
    TextView mapPopupText = null;
    private View mapPopupView = null;
    View mapPopupInfo = null;

    // my location relative
    LocationData locationData = null;
    public MyLocationListener locationListener = new MyLocationListener(this);
    LocationOverlay locationOverlay = null;
    PopupOverlay locationPopup = null;
    TextView locationPopupText = null;
    private View locationPopupView = null;

    RadioGroup.OnCheckedChangeListener checkedChangeListener = null;
    Button button;

    boolean locating = false;
    boolean firstLocation = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mapTitle is read after super.onCreate. If it is still null here, the string resource is
        // used as the title.
        if (mapTitle != null) {
            setTitleText(mapTitle);
        } else {
            setTitleText(getResources().getString(R.string.baidu_map_title));
        }

        // find the button
        button = (Button) findViewById(R.id.button1);
        // The mode starts as LOC each time the activity is created.
        locationMode = LocationMode.LOC;
        ButtonClickListener listener1 = new ButtonClickListener(this);
        button.setOnClickListener(listener1);

        // map view
        mapView = (MapView) findViewById(R.id.bmapView);
        mapController = mapView.getController();
        mapController.enableClick(true);
        mapController.setZoom(17);
        mapView.setBuiltInZoomControls(true);
        // Both init calls need mapView to exist, and initMarkerOverlay also needs latitude and
        // longitude already converted, so they follow findViewById and readIntentExtras.
        initMarkerOverlay();
        initLocationPopup();

        // for positioning
        locationClient = new LocationClient(this);
        locationData = new LocationData();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// open gps
        // Fixes are requested in bd09ll, Baidu's own latitude/longitude system, while the target
        // point comes from CoordinateConverter instead.
        option.setCoorType("bd09ll"); // set as baidu coordinate
        locationClient.setLocOption(option);
        locationClient.start();
        // The client is started before this overlay is attached. Fixes go to locationListener, and
        // the overlay draws whatever locationData holds.
        locationOverlay = new LocationOverlay(this, mapView);
        locationOverlay.setData(locationData);
        mapView.getOverlays().add(locationOverlay);
        locationOverlay.enableCompass();
        mapView.refresh();

        // GeoPoint takes integer microdegrees: a latitude of 39.915119 times 1e6 gives 39915119,
        // and the cast drops any fraction past the sixth decimal.
        GeoPoint p1 = new GeoPoint((int) (latitude * 1e6),
                (int) (longitude * 1e6));
        mapController.setCenter(p1);

    }

    /**
     * Marks a request as pending and asks the client for a fresh fix, which arrives through
     * locationListener rather than as a return value. locating is set here and cleared nowhere in
     * this class.
     */
    public void requestLocation() {
        locating = true;
        locationClient.requestLocation();
        String msg = getResources().getString(R.string.geo_locating);
        MyUtil.showToast(getApplicationContext(), msg);
    }

    /**
     * Builds the popup for the device's position. The inflated view and its text field are kept in
     * fields so they can be filled later, and the overlay is not added to mapView here.
     */
    public void initLocationPopup() {
        locationPopupView = getLayoutInflater().inflate(
                R.layout.custom_text_view, null);
        locationPopupText = (TextView) locationPopupView
                .findViewById(R.id.textcache);

        LocationPopupListener listener = new LocationPopupListener(this);
        locationPopup = new PopupOverlay(mapView, listener);
    }

    /**
     * Places one marker titled with mapAddress at the converted target point, adds it to the map,
     * and then prepares a separate popup for it. The local overlay is stored into the field after
     * setup, and overlayItems gets a new list holding its items.
     */
    public void initMarkerOverlay() {
        // 图层1
        MarkerOverlay markerOverlay = new MarkerOverlay(this, getResources()
                .getDrawable(R.drawable.icon_gcoding), mapView);

        // 准备overlay数据
        GeoPoint p1 = new GeoPoint((int) (latitude * 1e6),
                (int) (longitude * 1e6));

        OverlayItem item1 = new OverlayItem(p1, mapAddress, "");
        item1.setMarker(getResources().getDrawable(R.drawable.icon_gcoding));
        markerOverlay.addItem(item1);
        overlayItems = new ArrayList();
        overlayItems.addAll(markerOverlay.getAllItem());

        this.markerOverlay = markerOverlay;
        mapView.getOverlays().add(markerOverlay);
        mapView.refresh();
        // popup
        mapPopupView = getLayoutInflater().inflate(R.layout.custom_text_view,
                null);
        mapPopupInfo = mapPopupView.findViewById(R.id.popinfo);
        mapPopupText = (TextView) mapPopupView.findViewById(R.id.textcache);
        PointPopupListener listener = new PointPopupListener(this);
        mapPopup = new PopupOverlay(mapView, listener);
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        locationClient.stop();
        // The location client is stopped first, and map teardown comes before super.onDestroy.
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause and resumed before its onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The map restores its state from the same bundle it wrote into in onSaveInstanceState.
        mapView.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The location popup is hidden only when the parent did not consume the event and the
        // finger is lifted.
        if (!super.onTouchEvent(event)) {
            // 消隐对应的气泡
            if (locationPopup != null && event.getAction() == MotionEvent.ACTION_UP)
                locationPopup.hidePop();
        }
        // Always reports the event as consumed, even when nothing was hidden.
        return true;
    }
}
