/*
 * Drives the home tab hosted inside MainActivity: a grid of feature icons, a coupon ad gallery
 * with page dots, and a line showing the located position. onCreate wires the views and asks the
 * server for coupon ad positions and the latest app version. It also registers with the
 * tab-button, city-change and Dispatcher hubs, which onDestroy unregisters. Replies come back
 * through onSuccess, which stores the coupon ads, reloads them from the local database for the
 * saved city id, and rebuilds the gallery and its dots. A city change requests ads again, and the
 * static accessors at the end give outside handler and listener classes access to private state.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.cmd.CmdCheckVersion;
import com.priribex.cmd.CmdGetCouponAdPositions;
import com.priribex.widget.CityChangedObserver;
import com.priribex.widget.CityChangedSubject;
import com.priribex.widget.FlashGallery;
import com.priribex.widget.TabNavigationBarButtonClickObserver;
import com.priribex.widget.TabNavigationBarButtonClickSubject;
import com.unionpay.upomp.parcel.IndexChannelHandler;
import com.unionpay.upomp.parcel.IndexChannelTextUpdater;
import com.unionpay.upomp.parcel.IndexChannelGeoFailRunnable;
import com.unionpay.upomp.parcel.IndexChannelGallerySelectListener;
import com.unionpay.upomp.parcel.IndexChannelGalleryClickListener;
import com.unionpay.upomp.parcel.DismissDialogListener;
import com.unionpay.upomp.parcel.ConfirmChannelDialogListener;
import com.unionpay.upomp.parcel.IndexChannelPollingTask;
import com.unionpay.upomp.parcel.MainActivityTab;
import com.unionpay.upomp.parcel.ImageListAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.AdInfoDao;
import com.unionpay.upomp.parcel.AdInfo;
import com.unionpay.upomp.parcel.CityRecord;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.AdPositionCache;
import com.unionpay.upomp.parcel.CityHelper;
import com.unionpay.upomp.parcel.AddressCallback;
import com.unionpay.upomp.parcel.Dispatcher;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.PageHistory;
import com.unionpay.upomp.parcel.UrlUtils;
import com.unionpay.upomp.parcel.VersionChecker;
import com.unionpay.upomp.parcel.LoginInfo;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class IndexChannelActivity extends MyActivity
  implements CityChangedObserver, TabNavigationBarButtonClickObserver, ResultListener, AddressCallback
{
  /**
   * Handler bound to this activity; because it is public, other classes can post to it.
   */
  public Handler handler = new IndexChannelHandler(this);
  private VersionChecker versionChecker;
  private ImageView aroundIcon;
  private ImageView collectionIcon;
  private ImageView hotIcon;
  private ImageView showIcon;
  private ImageView searchIcon;
  private ImageView barcodeIcon;
  private TextView currentPositionView;
  private LinearLayout pointsLayout;
  private ImageView[] pointViews;
  private FlashGallery gallery;
  private ImageListAdapter galleryAdapter;
  /**
   * Gallery items built by loadCouponAds, each a LoginInfo that pairs an image URL with a target
   * URL.
   */
  private List couponAds;
  private Animation clickAnimation;
  private MainActivityTab navigationBar;
  /**
   * Set when either stored coordinate is 0; while it is set, a tap on the position text opens the
   * system location settings.
   */
  private boolean locationMissing;
  /**
   * Guards startGalleryAutoScroll so that each activity instance starts at most one scrolling
   * thread.
   */
  private boolean autoScrollStarted;
  /**
   * Located city name, read from "currentGpsCityName" at creation and replaceable through
   * setCurrentCityName.
   */
  private String currentCityName;
  private String cityTitle;
  /**
   * True from onCreate until onDestroy, and readable from outside through isActive.
   */
  private boolean active;

  /**
   * Marks only the dot at position as selected and clears all the others. It does nothing before
   * the first ad result has built the dots.
   */
  private void selectPoint(int position)
  {
    if (this.pointViews != null)
    {
      int count = this.pointViews.length;
      for (int j = 0; j < count; j++)
        if (j == position)
          this.pointViews[j].setSelected(true);
        else
          this.pointViews[j].setSelected(false);
    }
  }

  /**
   * Rebuilds the gallery page dots, one per ad, inside layout. The first dot starts out
   * selected. With count 0 the result is an empty array, and nothing is selected.
   */
  private ImageView[] createPoints(int count, LinearLayout layout)
  {
    ImageView[] points = new ImageView[count];
    if ((layout != null) && (layout.getChildCount() > 0))
      layout.removeAllViews();
    float density = getResources().getDisplayMetrics().density;
    // Eight density-independent pixels rounded to whole pixels; at density 1.5 this is 12.5,
    // truncated to 12.
    int padding = (int)(density * 8.0F + 0.5F);
    // The loop has no exit test of its own; it returns once j reaches count, after every dot is
    // built.
    for (int j = 0; ; j++)
    {
      if (j >= count)
      {
        if (count > 0)
          points[0].setSelected(true);
        return points;
      }
      ImageView point = new ImageView(getApplicationContext());
      point.setImageResource(R.drawable.gallery_point_selector);
      point.setPadding(padding, 0, padding, 0);
      // Each dot's view id equals its index in the array.
      point.setId(j);
      // layout must be non-null whenever count is positive.
      layout.addView(point);
      points[j] = point;
    }
  }

  /**
   * Saves the chosen city, notifies every city observer and shows a toast. The city record is
   * looked up by currentCityName, not by cityName. The lookup result is used without a null
   * check, so the located name must match a known city.
   */
  private void changeCity(String cityName)
  {
    // The new name is stored before observers are notified; the id is written further down only if
    // it changed.
    SharedPrefs.putValue(getApplicationContext(), "cityName", cityName);
    String changedText = getResources().getString(R.string.sys_change2city);
    CityChangedSubject.getInstance().notifyObservers();
    CityRecord city = CityHelper.findCity(this.currentCityName, this);
    String savedCityId = SharedPrefs.getValue(this, "cityId", null);
    String cityId = city.getId();
    // The id and name are rewritten only when no id is stored or the stored one differs, and only
    // for a non-null name.
    if (((savedCityId == null) || (!savedCityId.equals(cityId))) && (cityName != null))
    {
      SharedPrefs.putValue(this, "cityId", cityId);
      SharedPrefs.putValue(this, "cityName", cityName);
    }
    // saveCity runs on every call, whether or not the id changed.
    CityHelper.saveCity(cityId, cityName, this);
    Toast.makeText(getApplicationContext(), changedText + cityName, Toast.LENGTH_LONG).show();
  }

  // Offers to switch to the located city when it differs from the saved one.
  private void checkCityChange()
  {
    String savedCityName = SharedPrefs.getValue(getApplicationContext(), "cityName", null);
    String cityName = stripCityUnit(this.currentCityName);
    // A missing saved name also counts as different, so the dialog appears when no city has been
    // saved yet.
    if (!cityName.equals(savedCityName))
    {
      String message = getResources().getString(R.string.button_dialog_message, new Object[] { cityName });
      // Confirming hands the stripped name to ConfirmChannelDialogListener; cancelling goes to
      // DismissDialogListener.
      new AlertDialog.Builder(this).setTitle(R.string.button_change_city).setMessage(message).setPositiveButton(R.string.button_change, new ConfirmChannelDialogListener(this, cityName)).setNegativeButton(R.string.button_cancel, new DismissDialogListener(this)).create().show();
    }
  }

  /**
   * Builds the gallery items from the ads stored locally under the saved "cityId" with type
   * "coupon". It therefore reflects what AdPositionCache last wrote, not the server reply
   * directly.
   */
  private List loadCouponAds()
  {
    List ads = new ArrayList();
    String cityId = SharedPrefs.getValue(getApplicationContext(), "cityId", null);
    AdInfoDao dao = new AdInfoDao(this);
    Iterator iterator = dao.queryAdInfos(cityId, "coupon").iterator();
    dao.close();
    float density = getResources().getDisplayMetrics().density;
    // Image width is the screen width minus 10 dp in pixels; for example, a 480 px screen at
    // density 1.5 gives 480 - 15 = 465.
    int imageWidth = getResources().getDisplayMetrics().widthPixels - (int)(10.0F * density + 0.5F);
    while (true)
    {
      if (!iterator.hasNext())
        return ads;
      AdInfo adInfo = (AdInfo)iterator.next();
      String imageUrl = UrlUtils.buildImageUrl(adInfo.getPicName(), imageWidth, getApplicationContext());
      String targetUrl = adInfo.getTargetUrl();
      // LoginInfo serves here only as a pair holder: name carries the image URL and token carries
      // the click-through URL.
      LoginInfo item = new LoginInfo();
      item.setName(imageUrl);
      item.setToken(targetUrl);
      ads.add(item);
    }
  }

  /**
   * Formats the saved city name into the title and pushes it to the shared navigation bar. The bar
   * is fetched lazily from the parent activity, which must be a MainActivity.
   */
  private void refreshCityTitle()
  {
    if (this.navigationBar == null)
      this.navigationBar = ((MainActivity)getParent()).getNavigationBar();
    this.cityTitle = String.format(getString(R.string.sys_city_title), SharedPrefs.getValue(getApplicationContext(), "cityName", null));
    this.navigationBar.setTitle(this.cityTitle);
  }

  /**
   * Sends a single CmdGetCouponAdPositions command with os "Android". This activity is the result
   * listener, so the reply arrives in onSuccess. A JSONException while sending is only printed,
   * and the gallery stays as it was.
   */
  private void requestCouponAds()
  {
    HashMap params = new HashMap();
    params.put("os", "Android");
    ArrayList cmds = new ArrayList();
    cmds.add(new CmdGetCouponAdPositions(params, this));
    CommandRequest request = new CommandRequest(cmds, this, this);
    try
    {
      request.send();
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Drops the last character when it equals the sys_city_unit string, so only a one-character unit
   * can ever match. An empty name makes charAt(-1) throw.
   */
  private String stripCityUnit(String name)
  {
    String unit = getResources().getString(R.string.sys_city_unit);
    if (String.valueOf(name.charAt(-1 + name.length())).equals(unit))
      name = name.substring(0, -1 + name.length());
    return name;
  }

  public void onFinish()
  {
  }

  /**
   * Handles replies for both request kinds this activity sends, told apart by result type; null
   * results and other types are ignored.
   */
  public void onSuccess(Object result)
  {
    if (result == null)
      return;
    if ((result instanceof CmdCheckVersion.Results))
    {
      CmdCheckVersion.Results results = (CmdCheckVersion.Results)result;
      if (results != null)
      {
        String version = results.getVersion();
        String versionName = results.getVersionName();
        String downloadUrl = results.getDownloadUrl();
        String description = results.getDescription();
        String updateType = results.getUpdateType();
        // The update flow starts only when both a version and a download URL are present.
        if ((version != null) && (downloadUrl != null))
          this.versionChecker.start(version, versionName, downloadUrl, description, updateType);
      }
    }
    else if ((result instanceof CmdGetCouponAdPositions.Results))
    {
      CmdGetCouponAdPositions.Results results = (CmdGetCouponAdPositions.Results)result;
      // The reply is persisted first and then read back through loadCouponAds, so the gallery
      // shows the stored ads for the saved city id.
      AdPositionCache.saveCouponAds(results.getItems(), getApplicationContext());
      this.couponAds = loadCouponAds();
      int count = this.couponAds.size();
      if (count > 0)
      {
        this.gallery.setVisibility(View.VISIBLE);
        this.pointsLayout.setVisibility(View.VISIBLE);
        // Dots and adapter are rebuilt on each non-empty reply, so their count matches the ads
        // just loaded.
        this.pointViews = createPoints(count, this.pointsLayout);
        this.galleryAdapter = new ImageListAdapter(this.couponAds, getApplicationContext(), true);
        this.gallery.setAdapter(this.galleryAdapter);
        // Auto scrolling needs at least two ads, and it starts only once even if later replies
        // arrive.
        if ((!this.autoScrollStarted) && (count > 1))
        {
          this.autoScrollStarted = true;
          startGalleryAutoScroll();
        }
      }
      else
      {
        // With no ads, both the gallery and the dots are hidden.
        this.gallery.setVisibility(View.GONE);
        this.pointsLayout.setVisibility(View.GONE);
      }
    }
  }

  public void onError(String message)
  {
  }

  public void onAddressResolved(String fullAddress, String region)
  {
    // Posting through runOnUiThread keeps the text change on the UI thread, whatever thread
    // delivers the address.
    runOnUiThread(new IndexChannelTextUpdater(this, region, fullAddress));
  }

  protected int getWindowFeature()
  {
    return Window.FEATURE_NO_TITLE;
  }

  protected TitleBar createTitleBar()
  {
    return  null;
  }

  protected int getLayoutId()
  {
    return R.layout.index;
  }

  public void onAddressCleared()
  {
    // Posted to the UI thread in the same way as a resolved address.
    runOnUiThread(new IndexChannelGeoFailRunnable(this));
  }

  /**
   * Runs through CityChangedSubject, including when changeCity notifies. Reloads ads for the new
   * city and drops the old adapter. The title is refreshed only when the tab host currently shows
   * this class, compared by simple name.
   */
  public void onCityChanged()
  {
    requestCouponAds();
    if (this.galleryAdapter != null)
    {
      this.galleryAdapter.notifyDataSetInvalidated();
      this.galleryAdapter = null;
    }
    Activity current = ((MainActivity)getParent()).getCurrentActivity();
    if ((current == null) || (!current.getClass().getSimpleName().equals(getClass().getSimpleName())))
      return;
    refreshCityTitle();
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.tv_current_position:
      // The position text acts as a shortcut to location settings only when no coordinates are
      // stored.
      if (this.locationMissing)
        startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
      break;
    case R.id.iv_index_around:
      this.aroundIcon.startAnimation(this.clickAnimation);
      AroundActivity.start(this, null);
      break;
    case R.id.iv_index_collection:
      this.collectionIcon.startAnimation(this.clickAnimation);
      // With no stored "gid", a next URL naming MyAreaActivity is saved with code 1200 and the
      // login page opens instead of MyAreaActivity.
      if (SharedPrefs.getValue(getApplicationContext(), "gid", null) == null)
      {
        String nextUrl = UrlUtils.buildUrl("ccap://" + MyAreaActivity.class.getName(), -1, null, null);
        AppUtils.saveNextUrl(nextUrl, 1200, this, this);
        AppUtils.openLoginPage(this);
        break;
      }
      MyAreaActivity.start(this);
      break;
    case R.id.iv_index_hot:
      this.hotIcon.startAnimation(this.clickAnimation);
      HotCouponActivity.start(this, null);
      break;
    case R.id.iv_index_show:
      this.showIcon.startAnimation(this.clickAnimation);
      ShowStoreActivity.launch(this);
      break;
    case R.id.iv_index_search:
      this.searchIcon.startAnimation(this.clickAnimation);
      IndustryActivity.start(this);
      break;
    case R.id.iv_index_barcode:
      this.barcodeIcon.startAnimation(this.clickAnimation);
      BarcodeGiftActivity.start(this);
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.aroundIcon = ((ImageView)findViewById(R.id.iv_index_around));
    this.collectionIcon = ((ImageView)findViewById(R.id.iv_index_collection));
    this.hotIcon = ((ImageView)findViewById(R.id.iv_index_hot));
    this.showIcon = ((ImageView)findViewById(R.id.iv_index_show));
    this.searchIcon = ((ImageView)findViewById(R.id.iv_index_search));
    this.barcodeIcon = ((ImageView)findViewById(R.id.iv_index_barcode));
    this.currentPositionView = ((TextView)findViewById(R.id.tv_current_position));
    this.gallery = ((FlashGallery)findViewById(R.id.gallery));
    this.pointsLayout = ((LinearLayout)findViewById(R.id.layout_gallery_points));
    this.active = true;
    this.clickAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha2transparent);
    this.currentPositionView.setOnClickListener(this);
    this.aroundIcon.setOnClickListener(this);
    this.collectionIcon.setOnClickListener(this);
    this.hotIcon.setOnClickListener(this);
    this.showIcon.setOnClickListener(this);
    this.searchIcon.setOnClickListener(this);
    this.barcodeIcon.setOnClickListener(this);
    this.gallery.setLastTouchTime(System.currentTimeMillis());
    this.gallery.setOnItemSelectedListener(new IndexChannelGallerySelectListener(this));
    this.gallery.setOnItemClickedListener(new IndexChannelGalleryClickListener(this));
    requestCouponAds();
    TabNavigationBarButtonClickSubject.getInstance().addObserver(this);
    CityChangedSubject.getInstance().addObserver(this);
    Dispatcher.getInstance().addListener(this);
    // 0 is both the default and the not-located value, so a missing key and a stored 0 are treated
    // alike.
    float lon = SharedPrefs.getValue(getApplicationContext(), "lon", 0.0F);
    float lat = SharedPrefs.getValue(getApplicationContext(), "lat", 0.0F);
    if ((lon == 0.0F) || (lat == 0.0F))
      this.locationMissing = true;
    this.versionChecker = new VersionChecker(this);
    this.versionChecker.checkVersion(this);
    // Defaults to the failure text, so the comparison below skips the city-change check when no
    // GPS city was stored.
    this.currentCityName = SharedPrefs.getValue(getApplicationContext(), "currentGpsCityName", getString(R.string.geo_location_fail_detail));
    String failText = getResources().getString(R.string.geo_location_fail_detail);
    if (!this.currentCityName.equals(failText))
      checkCityChange();
    String locationInfo = SharedPrefs.getValue(getApplicationContext(), "locationInfo", getString(R.string.geo_locating));
    this.currentPositionView.setText(locationInfo);
  }

  protected void onDestroy()
  {
    super.onDestroy();
    TabNavigationBarButtonClickSubject.getInstance().removeObserver(this);
    CityChangedSubject.getInstance().removeObserver(this);
    Dispatcher.getInstance().removeListener(this);
    this.active = false;
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled;
    // Back shows a quit dialog instead of leaving the tab.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      AppUtils.showQuitDialog(this);
      handled = true;
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  protected void onResume()
  {
    super.onResume();
    // Clearing the tag makes MainActivity.onResume skip its forced tab selection.
    MainActivity.currentTabTag = null;
    if (this.navigationBar == null)
      this.navigationBar = ((MainActivity)getParent()).getNavigationBar();
    // The shared bar is set up again on each resume: the left button is hidden and the right
    // button is labelled for changing city, which leads to onTabClicked.
    this.navigationBar.hideLeft();
    this.navigationBar.showRight();
    this.navigationBar.setRightText(getString(R.string.button_change_city));
    refreshCityTitle();
    // Page history is reset so that this tab's title is its only entry.
    PageHistory.clearHistory(getApplicationContext());
    PageHistory.addPage(getApplicationContext(), this.cityTitle);
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // Touches that no child view consumed go to the gallery, and its result is returned.
    return this.gallery.handleTouch(event);
  }

  /**
   * Reacts to the right-button event that MainActivity broadcasts and opens the city picker.
   */
  public void onTabClicked()
  {
    ChangeCityActivity.start(this, null);
  }

  public void onTabReselected()
  {
  }

  /**
   * The static methods from here on expose private fields and methods to outside classes; the
   * setters return the value they store.
   */
  public static FlashGallery getGallery(IndexChannelActivity activity)
  {
    return activity.gallery;
  }

  public static String setCurrentCityName(IndexChannelActivity activity, String cityName)
  {
    activity.currentCityName = cityName;
    return cityName;
  }

  public static void selectPointAt(IndexChannelActivity activity, int position) {
	  activity.selectPoint(position);
  }

  public static boolean setLocationMissing(IndexChannelActivity activity, boolean missing)
  {
    activity.locationMissing = missing;
    return missing;
  }

  public static TextView getCurrentPositionView(IndexChannelActivity activity)
  {
    return activity.currentPositionView;
  }

  public static void applyCity(IndexChannelActivity activity, String cityName)
  {
    activity.changeCity(cityName);
  }

  public static ImageListAdapter getGalleryAdapter(IndexChannelActivity activity)
  {
    return activity.galleryAdapter;
  }

  public static boolean isActive(IndexChannelActivity activity)
  {
    return activity.active;
  }

  private void startGalleryAutoScroll()
  {
    // Runs IndexChannelPollingTask on a new thread; onSuccess calls this at most once per
    // instance.
    new Thread(new IndexChannelPollingTask(this)).start();
  }
}
