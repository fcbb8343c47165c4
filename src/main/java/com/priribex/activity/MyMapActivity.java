package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.priribex.R;
import com.priribex.util.CoordinateConverter;
import com.priribex.widget.MyItemizedOverlayWith2Line;
import com.unionpay.upomp.parcel.MyMapTab;
import com.unionpay.upomp.parcel.MyMapTouchListener;
import com.unionpay.upomp.parcel.TitleBar;

/**
 * Map of one shop or terminal: its marker, with a balloon of its name ("title") and address, at
 * the position of the extras "lon"/"lat" (floats). Dragging the map closes the balloon.
 */
public class MyMapActivity extends MyActivity {
    private MapView mapView;
    private MyItemizedOverlayWith2Line overlay;
    private String title;
    private String address;
    private float lon;
    private float lat;

    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, MyMapActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static MyItemizedOverlayWith2Line getOverlay(MyMapActivity activity) {
        return activity.overlay;
    }

    @Override
    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            title = extras.getString("title");
            address = extras.getString("address");
            lon = CoordinateConverter.convertLongitude(extras.getFloat("lon"), getApplicationContext());
            lat = CoordinateConverter.convertLatitude(extras.getFloat("lat"), getApplicationContext());
        }
    }

    @Override
    protected int getType() {
        return Window.FEATURE_CUSTOM_TITLE;
    }

    @Override
    protected TitleBar createTitleBar() {
        return new MyMapTab(this, this);
    }

    @Override
    protected void setLayout() {
        mapView = new MapView(this);
        setContentView(mapView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GeoPoint point = new GeoPoint((int) (lat * 1e6), (int) (lon * 1e6));
        overlay = new MyItemizedOverlayWith2Line(getResources().getDrawable(R.drawable.icon_gcoding),
                mapView);
        OverlayItem item = new OverlayItem(point, title, address);
        overlay.addItem(item);
        mapView.getOverlays().add(overlay);
        mapView.getController().setZoom(16);
        mapView.getController().setCenter(point);
        overlay.setFocus(item);
        mapView.setOnTouchListener(new MyMapTouchListener(this));
    }
}
