/*
 * Shows a list of places as markers on one Baidu map. start passes the caller's extras on, and
 * readIntentExtras takes the title and a parcelable list of PointPosition items. onCreate sets up
 * the title bar and map controls, then calls showPoints. showPoints converts each item's string
 * coordinates, centers the map on the first item, and adds one marker per item to a single
 * PointOverlay, followed by a popup for the markers. Each lifecycle override forwards its event to
 * the MapView.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.priribex.R;
import com.priribex.animation.ActivityTransition;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.util.CoordinateConverter;
import com.priribex.vo.PointPosition;

import java.util.ArrayList;

public class BaiduMapManyPointActivity extends MyActivity {

    /**
     * A null bundle still starts the screen, which then shows an empty map.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent i = new Intent(activity, BaiduMapManyPointActivity.class);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private String mapTitle;
    private ArrayList mapItems;

    @Override
    protected void readIntentExtras() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            mapTitle = b.getString("mapTitle");
            // getParcelableArrayList returns null when the key is absent, and showPoints then
            // draws no markers.
            mapItems = b.getParcelableArrayList("mapItems");
        }
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityStyleWithIcon();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.many_point_overly_layout);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first. The right icon then closes the screen with the reverse of the
        // slide used by start, in from the left and out to the right.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_right_layout_icon:
                BaiduMapManyPointActivity.this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }

    // map view related
    MapView mapView = null;
    private MapController mapController = null;
    private PointOverlay pointOverlay = null;
    PopupOverlay mapPopup = null;
    TextView mapPopupText = null;
    private View mapPopupView = null;
    View mapPopupInfo = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and left icon are set only when titleBar is an ActivityStyleWithIcon;
        // otherwise the title is left as it is, even if mapTitle was passed.
        if (titleBar instanceof ActivityStyleWithIcon) {
            ((ActivityStyleWithIcon) titleBar).setLeftIcon(R.drawable.index_left_icon);
            if (mapTitle != null) {
                setTitleText(mapTitle);
            } else {
                setTitleText(getResources().getString(R.string.baidu_map_title));
            }
        }

        mapView = (MapView) findViewById(R.id.bmapView);
        mapController = mapView.getController();
        mapController.enableClick(true);
        mapController.setZoom(17);
        mapView.setBuiltInZoomControls(true);

        // showPoints needs mapView and mapController from the lines above, so it runs last.
        showPoints();
    }

    /**
     * Rebuilds the marker layer from mapItems. All existing overlays are removed first, so calling
     * it again replaces markers rather than stacking them. With a null or empty list the map is
     * not recentered, but an empty overlay and the popup are still created.
     */
    public void showPoints() {
        Drawable marker = getResources().getDrawable(R.drawable.icon_gcoding);
        pointOverlay = new PointOverlay(this, marker, mapView);
        mapView.getOverlays().clear();

        String lat;
        String _lon;
        double latitude;
        double longitude;

        GeoPoint p;
        // the map is centered on the first item, and markers start there too
        if (mapItems != null && mapItems.size() > 0) {
            // The first item is converted twice, once to center the map and again in the loop, so
            // it also gets a marker.
            PointPosition position = (PointPosition) mapItems.get(0);
            lat = position.getLatitude();
            _lon = position.getLongitude();
            // Coordinates arrive as strings, and parseDouble throws on a null or non-numeric
            // value, which stops showPoints before the overlay is added.
            latitude = CoordinateConverter.convertLatitude(Double.parseDouble(lat), getApplicationContext());
            longitude = CoordinateConverter.convertLongitude(Double.parseDouble(_lon), getApplicationContext());
            // Scaling by 1e6 gives GeoPoint's integer microdegrees, so 31.230416 becomes 31230416.
            p = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
            mapController.setCenter(p);
            for (int i = 0; i < mapItems.size(); i++) {
                position = (PointPosition) mapItems.get(i);
                lat = position.getLatitude();
                _lon = position.getLongitude();
                latitude = CoordinateConverter.convertLatitude(Double.parseDouble(lat), getApplicationContext());
                longitude = CoordinateConverter.convertLongitude(Double.parseDouble(_lon), getApplicationContext());
                String title = position.getTitle();
                p = new GeoPoint((int) (latitude * 1e6), (int) (longitude * 1e6));
                // Each marker gets the item's title and an empty snippet, and a fresh drawable is
                // loaded for every item.
                OverlayItem item = new OverlayItem(p, title, "");
                item.setMarker(getResources().getDrawable(R.drawable.icon_gcoding));
                pointOverlay.addItem(item);
            }
        }
        // The overlay is added even when empty, and refresh then redraws the map once for all
        // markers.
        mapView.getOverlays().add(pointOverlay);
        mapView.refresh();

        mapPopupView = getLayoutInflater().inflate(R.layout.custom_text_view, null);
        mapPopupInfo = mapPopupView.findViewById(R.id.popinfo);
        mapPopupText = (TextView) mapPopupView.findViewById(R.id.textcache);
        ManyPointPopupListener listener = new ManyPointPopupListener(this);
        // The popup is created here but not added to mapView's overlays.
        mapPopup = new PopupOverlay(mapView, listener);
    }

    @Override
    protected void onDestroy() {
        // Unlike the single-point screen, there is no location client to stop, only the map to
        // destroy.
        mapView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Each lifecycle call reaches the map before the activity's own handler, for pause and
        // resume alike.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The map reads back the state it stored in onSaveInstanceState.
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
}
