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
import com.priribex.vo.MapBean;
import com.priribex.widget.MyItemizedOverlayWith2Line;
import com.unionpay.upomp.parcel.DataObservable;
import com.unionpay.upomp.parcel.DataObserver;
import com.unionpay.upomp.parcel.MapBarTab;
import com.unionpay.upomp.parcel.MapBarTouchListener;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.List;

/**
 * Map of the stores that the nearby list (AroundActivity) has loaded, passed as MapBeans in the
 * extra "firstData": one marker each, with a balloon of the store's name and ad text. The list's
 * later pages come through DataObservable and redraw the markers. Dragging the map closes the
 * balloon.
 */
public class MapBarActivity extends MyActivity implements DataObserver {
    private MapView mapView;
    private MyItemizedOverlayWith2Line overlay;
    private List stores;

    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, MapBarActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static MyItemizedOverlayWith2Line getOverlay(MapBarActivity activity) {
        return activity.overlay;
    }

    @Override
    protected void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            stores = extras.getParcelableArrayList("firstData");
        }
    }

    @Override
    protected int getType() {
        return Window.FEATURE_CUSTOM_TITLE;
    }

    @Override
    protected TitleBar createTitleBar() {
        return new MapBarTab(this, this);
    }

    @Override
    protected void setLayout() {
        mapView = new MapView(this);
        setContentView(mapView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlay = new MyItemizedOverlayWith2Line(getResources().getDrawable(R.drawable.icon_gcoding),
                mapView);
        mapView.getOverlays().add(overlay);
        mapView.getController().setZoom(15);
        showStores();
        mapView.setOnTouchListener(new MapBarTouchListener(this));
        DataObservable.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        DataObservable.getInstance().removeObserver(this);
        super.onDestroy();
    }

    /**
     * One marker per store with a position; the map centres on the first.
     */
    private void showStores() {
        overlay.setFocus(null);
        overlay.createTouchListener();
        if (stores == null) {
            return;
        }
        for (int i = 0; i < stores.size(); i++) {
            MapBean store = (MapBean) stores.get(i);
            if (store.getLatitude() == null || store.getLongitude() == null) {
                continue;
            }
            float lat = CoordinateConverter.convertLatitude(Float.parseFloat(store.getLatitude()),
                    getApplicationContext());
            float lon = CoordinateConverter.convertLongitude(Float.parseFloat(store.getLongitude()),
                    getApplicationContext());
            GeoPoint point = new GeoPoint((int) (lat * 1e6), (int) (lon * 1e6));
            if (overlay.size() == 0) {
                mapView.getController().setCenter(point);
            }
            overlay.addItem(new OverlayItem(point, store.getName(), store.getAddress()));
        }
        mapView.invalidate();
    }

    /**
     * The list loaded another page: the stores so far replace the markers.
     */
    @Override
    public void onDataChanged(List dataList, int curPage) {
        stores = dataList;
        showStores();
    }

    @Override
    public void onRefresh() {
        showStores();
    }
}
