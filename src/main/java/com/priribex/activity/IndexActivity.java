/*
 * Runs the home screen, which shows brand and market lists for the saved city. onCreate binds the
 * views, loads the city background and wires both lists to this class and to helper listener
 * objects. It also schedules a StartupTask on a Timer two seconds out, sends an order-update
 * request and registers with the hubs. Command results come back through onCmdExecuted, which
 * routes them by type to the brand list, the market list, the update notification or the order
 * badge. The badge's visibility depends on two flags, leftUpdateDone and rightUpdateDone, which
 * updateOrderState and the two done callbacks share. Back presses use the static quitPending and
 * quitScheduled flags plus a QuitResetTask, so quitting takes a second press.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.BrandAdapter;
import com.priribex.adapter.MarketAdapter;
import com.priribex.adapter.MarketItemView;
import com.priribex.activity.brand.BrandActivity;
import com.priribex.activity.market.MarketActivity;
import com.priribex.activity.user.ChangeCityActivity;
import com.priribex.activity.user.UserActivity;
import com.priribex.activity.user.UserCardPackageActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.BrandListCmd;
import com.priribex.cmd.BrandListResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.MarketEntry;
import com.priribex.cmd.MarketListCmd;
import com.priribex.cmd.MarketListResult;
import com.priribex.cmd.OrderUpdateCmd;
import com.priribex.cmd.UpdateStateResult;
import com.priribex.cmd.VersionResult;
import com.priribex.db.SqliteManager;
import com.priribex.manager.EventTracker;
import com.priribex.manager.UpdateNotificationManager;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.AppLog;
import com.priribex.util.ActivityRegistry;
import com.priribex.widget.CityChangedObserver;
import com.priribex.widget.CityChangedSubject;
import com.priribex.util.ClickCallback;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MarketStateListener;
import com.priribex.util.ListenerRegistry;
import com.priribex.util.MyUtil;
import com.priribex.util.NewsStateListener;
import com.priribex.util.OrderStateListener;
import com.priribex.util.OrderUpdateListener;
import com.priribex.vo.PreferenceUtil;
import com.unionpay.upomp.parcel.AppUtils;
import com.priribex.widget.LogoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Home screen showing the brand and market lists for the saved city. It registers with several
 * singleton hubs in onCreate and unregisters in onDestroy, except ActivityRegistry, which is never
 * unregistered here.
 */
public class IndexActivity extends MyActivity implements View.OnTouchListener,
		CmdCallback, CityChangedObserver, ClickCallback, OrderUpdateListener, MarketStateListener,
		NewsStateListener, OrderStateListener {

	private ImageView leftIcon;
	private ImageView rightIcon;
	private ImageView brandIcon;
	private TextView cityText;
	private LinearLayout activityLayout;
	private RelativeLayout rightLayout;
	private BrandAdapter brandAdapter;
	private MarketAdapter marketAdapter;
	/**
	 * Created in onCreate and shared by the startup task and the quit task, so dispatchKeyEvent
	 * depends on onCreate having run first.
	 */
	private Timer timer;
	private TimerTask quitTask;

	/**
	 * Static, so the value is shared by every IndexActivity instance and outlives any one of them;
	 * the first Back press sets it and a later press reads it.
	 */
	static boolean quitPending;
	/**
	 * Set when a QuitResetTask is scheduled, so a pending quit queues at most one task.
	 */
	static boolean quitScheduled;
	// Brand/market list related
	int brandPage;
	int marketPage;
	
	private UpdateNotificationManager notificationManager;

	/**
	 * Start index activity
	 *
	 * @param parent
	 */
	public static void start(Activity parent) {
		Intent intent = new Intent(parent, IndexActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		parent.startActivity(intent);
		// overridePendingTransition has to follow startActivity to take effect; the same in/out
		// animation pair is also recorded on ActivityTransition.
		parent.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private RelativeLayout titleLayout;




	@Override
	public void onClick(View view) {
		// super.onClick runs for every view before the id switch. rightLayout is registered as a
		// listener but has no case below, so only super sees its clicks.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.view_icon_index_left:
			EventTracker.trackEvent("classify", this);
			SortActivity.start(this);
			break;
		case R.id.view_icon_index_right:
			UserActivity.start(this);
			break;
		case R.id.layout_index_title_id:
		case R.id.choose_city_text_id:
			EventTracker.trackEvent("switch-city", this);
			// Request code 1003 is the one onActivityResult checks to update the city label.
			ChangeCityActivity.start(this, 1003);
			break;
		case R.id.view_index_brand:
			BrandActivity.startBrandActivity(this);
			break;
		case R.id.view_index_market:
			MarketActivity.start(this);
			break;
		}
	}
	
	/**
	 * Command failures are ignored, and the lists keep whatever they already show.
	 */
	@Override
	public void onCmdException(Exception e) {
		
	}
	/**
	 * Received when a cmd has executed
	 */
	@Override
	public void onCmdExecuted(Object result) {
		// A null result from any command is dropped before the type checks.
		if (result == null) {
			return;
		}
		// Results are told apart by runtime type, and a type that matches no branch is ignored.
		if (result instanceof BrandListResult) {
			loadBrandList((BrandListResult) result);
		} else if (result instanceof MarketListResult) {
			loadMarketList((MarketListResult) result);
		} else if (result instanceof VersionResult) {
			VersionResult versionResult = (VersionResult) result;
			if (versionResult != null) {
				String version = versionResult.getVersion();
				String content = versionResult.getContent();
				String downUrl = versionResult.getDownloadUrl();
				String tickerText = versionResult.getTickerText();
				String title = versionResult.getTitle();
				// The notification needs only a version and a download URL; content, ticker text
				// and title may be null.
				if (version != null && downUrl != null) {
					notificationManager.showUpdateNotification(version, content, downUrl,
							tickerText, title);
				}
			}
		} else if (result instanceof UpdateStateResult) {
			UpdateStateResult updateResult = (UpdateStateResult)result;
			updateOrderState(updateResult);
		}
	}
	
	/**
	 * Nothing runs once the whole batch finishes; each result has already been handled on arrival
	 * in onCmdExecuted.
	 */
	@Override
	public void onCmdFinishAll(List result) {
		
	}

	/**
	 * Load brand list data to UI
	 */
	private void loadBrandList(BrandListResult result) {
		List brands = result.getBrands();
		// Replaces the adapter data, then scrolls so the adapter's selected row sits at the top of
		// the list.
		brandAdapter.setData(brands);
		brandList.setSelectionFromTop(brandAdapter.getSelectedPosition(), 0);
	}

	/**
	 * Load market list data to UI
	 */
	private void loadMarketList(MarketListResult result) {
		List markets = result.getMarkets();
		marketAdapter.setData(markets);
		marketList.setSelectionFromTop(marketAdapter.getSelectedPosition(), 0);
	}

	/**
	 * Badge that is shown while order or news updates are pending, and hidden only when both done
	 * flags are set.
	 */
	private ImageView  orderUpdateIcon;
	
	/**
	 * A value above 0 in either field shows the badge, and a value of 0 marks that side done; a
	 * negative value does neither. The badge is never hidden here, only in onOrderUpdateDone or
	 * onNewsUpdateDone. Example: order 0 and news 3 sets leftUpdateDone, leaves rightUpdateDone
	 * unchanged and makes the badge visible.
	 */
	private void updateOrderState(UpdateStateResult updateStateResult) {
		int orderUpdateStateVal = updateStateResult.getOrderUpdateState();
		int orderNewsUpdateStateVal = updateStateResult.getNewsUpdateState();
		
		if (orderUpdateStateVal > 0 || orderNewsUpdateStateVal > 0) {
			orderUpdateIcon.setVisibility(View.VISIBLE);
		} 
		
		if (orderUpdateStateVal == 0) {
			leftUpdateDone = true;
		}
		if (orderNewsUpdateStateVal == 0) {
			rightUpdateDone = true;
		}
	} 

	/**
	 * leftUpdateDone tracks orders and rightUpdateDone tracks news; both start false, so the badge
	 * can only hide once both are confirmed.
	 */
	private boolean leftUpdateDone;
	private boolean rightUpdateDone;
	
	/**
	 * Show the logo dialog
	 */
	private void showLogoDialog() {
		final Dialog dialog = new LogoDialog(this, R.style.MyDialogStyleBottom);
		dialog.show();
		// FILL gravity stretches the dialog window over the screen; the logo view is then taken
		// from the shown dialog.
		dialog.getWindow().setGravity(Gravity.FILL);
		dialog.setCancelable(true);
		
		ImageView logo = (ImageView) dialog.findViewById(R.id.index_logo_id);
		// LogoClickListener is given the dialog along with this activity.
		logo.setOnClickListener(new LogoClickListener(this, dialog));
	}
	
	private void requestOrderUpdate() {
		List cmds = new ArrayList();
		HashMap<String, String> data = new HashMap<String, String>();
		
		// Both dates default to null when never stored; the preference named lastUpdate is sent
		// under the key lastMailDate.
		String lastUpdate = PreferenceUtil.getString(this.getApplicationContext(), "lastUpdate", null);
		String lastOrderDate = PreferenceUtil.getString(this.getApplicationContext(), "lastOrderDate", null);
		data.put("lastMailDate", lastUpdate);
		data.put("lastOrderDate", lastOrderDate);
		Object cmd = new OrderUpdateCmd(data, this);
		cmds.add(cmd);

		CmdExecutor exe = new CmdExecutor(cmds, this, this);
		try {
			exe.execute();
		} catch (JSONException e) {
			// A JSON failure while building the batch is only printed, so no update request goes
			// out.
			e.printStackTrace();
		}
	}
	
	/**
	 * Load background based on saved data 
	 */
	private void loadBackground() {
		// A null cityId goes into the SQLite lookup unchanged.
		String cityId = PreferenceUtil.getString(this.getApplicationContext(), "cityId", null);
		SqliteManager sqliteManager = new SqliteManager(this.getApplicationContext());
		String imgCode = sqliteManager.getImageCode(cityId);
		// The database is closed as soon as the image code is read, before any network work.
		sqliteManager.close();
		// The image URL is sized to the screen width, and the background is then loaded into the
		// root layout.
		String imgUrl = ImageUrlUtil.getImageUrl(imgCode, MyUtil.getScreenWidth(this.getApplicationContext()), this.getApplicationContext());
		
		ImageUtil.loadBackgroundForView(imgUrl, activityLayout, false, this.getApplicationContext(), 0);
	}
	
	/**
	 * Request server for brand/market
	 */
	final void requestLists() {
		List cmds = new ArrayList();
		// Both list commands go out in one batch, and onCmdExecuted routes each result by its
		// type.
		Object cmd = new BrandListCmd(this);
		cmds.add(cmd);
		cmd = new MarketListCmd(this);
		cmds.add(cmd);

		CmdExecutor exe = new CmdExecutor(cmds, this, this);
		try {
			exe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void resetState() {
		// Puts paging, the touched-list marker and both loading flags back to their start values.
		brandPage = 0;
		marketPage = 0;
		touchedList = 0;
		marketLoading = false;
		brandLoading = false;
	}
	
	/**
	 * Asks for the brand and market lists again.
	 */
	@Override
	public void reload() {
		requestLists();
	}

	/**
	 * Load data and update UI
	 */
	@Override
	public void onCityChanged() {
		// The background and lists are requested before resetState runs; the city name falls back
		// to an empty string when unset.
		loadBackground();
		requestLists();
		resetState();
		
		String cityName = PreferenceUtil.getString(this.getApplicationContext(), "cityName", "");
		cityText.setText(cityName);
	}


	/**
	 * Analysis activity quit request
	 * 
	 * @param event
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first key-down of Back is handled here, and repeats and other keys go to super.
		// Example: the first press sets quitPending, shows the toast and schedules QuitResetTask
		// 2000 ms later. Any Back press while quitPending is still true takes the quit branch.
		// Both presses return true, so neither is passed on.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			if (!quitPending) {
				// Set need quit flag
				quitPending = true;
				String info = this.getResources().getString(R.string.toast_quit_app_info_text);
				MyUtil.showToast(this.getApplicationContext(), info);
				if (!quitScheduled) {
					// Wait 2 sec
					quitScheduled = true;
					// Any earlier task is cancelled before the reference is replaced, so this
					// instance never keeps two queued.
					if (quitTask != null) {
						quitTask.cancel();
					}
					quitTask = new QuitResetTask(this);
					timer.schedule(quitTask, 2000);
				}
			} else {
				// Second press: quit
				if (PreferenceUtil.getInt(this, "isFirstQuitApp", 0) == 0) {
					MyUtil.createShortcut(this);
				}
				MyUtil.quitApp(IndexActivity.this, false);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	

	/**
	 * Ignored while that list's loading flag is set, and resetState clears it to 0.
	 */
	int touchedList;  // 1 - Brand, 2 - Market

	boolean marketLoading;  // currently loading more market data flag
	boolean brandLoading;  
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// brandList is checked first, so a touch inside both bounds counts as brand. While the
		// touched list is loading, touchedList keeps its previous value. The event then goes to
		// onTouchEvent, whose result is returned to the list.
		if (MyUtil.isTouchInView(brandList, event)) { 
			if (!brandLoading) {
				touchedList = 1;
			}
		} else if (MyUtil.isTouchInView(marketList, event)) {
			if (!marketLoading) {
				touchedList = 2;
			}
		} else {
			touchedList = 0;
		}
		return super.onTouchEvent(event);
	}

	ListView brandList;
	ListView marketList;

	@Override
	protected void onResume() {
		super.onResume();
		
		// CCAP url
		String ccapUrl = PreferenceUtil.getString(this.getApplicationContext(), "ccapUrl", null);
		// Each pending value is overwritten with null before it is acted on, so a later resume
		// does not repeat it. The four checks run in sequence, so one resume can start several
		// activities.
		if (ccapUrl != null) {
			// Clear it
			PreferenceUtil.putString(this.getApplicationContext(), "ccapUrl", null);
			AppUtils.openUrl(ccapUrl, this);
		}
	
		// Outer url link
		String outerUrl = PreferenceUtil.getString(this.getApplicationContext(), "outerUrl", null);
		if (outerUrl != null) {
			// clear 
			PreferenceUtil.putString(this.getApplicationContext(), "outerUrl", null);
			// show outer link
			if (outerUrl.startsWith("http://")) {
				Bundle bundle = new Bundle();
				bundle.putString("destUrl", outerUrl);
				WebViewActivity.start(this, bundle);
			}
		}
		
		// Open card request
		String openCardId = PreferenceUtil.getString(this.getApplicationContext(), "openCardId", null);
		if (openCardId != null) {
			PreferenceUtil.putString(this.getApplicationContext(), "openCardId", null);
			Bundle data = new Bundle();
			data.putString("cardId", openCardId);
			UserCardPackageActivity.start(this, data);
		}
		
		
		String startAppUrl = PreferenceUtil.getString(this.getApplicationContext(), "startAppUrl", null);
		if (startAppUrl != null) {
			PreferenceUtil.putString(this.getApplicationContext(), "startAppUrl", null);
			MyUtil.openWindow(startAppUrl, this);
		}
		
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful city pick updates the label; any other result just reaches super.
		if (requestCode == 1003 && resultCode == RESULT_OK) {
			// Change city success
			String cityName = data.getStringExtra("cityName");
			cityText.setText(cityName);
		}
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		leftIcon = (ImageView) findViewById(R.id.view_icon_index_left);
		leftIcon.setOnClickListener(this);
		rightIcon = (ImageView) findViewById(R.id.view_icon_index_right);
		rightIcon.setOnClickListener(this);
		brandIcon = (ImageView) findViewById(R.id.view_index_brand);
		brandIcon.setOnClickListener(this);
		marketIcon = (ImageView)findViewById(R.id.view_index_market);
		marketIcon.setOnClickListener(this);
		
		orderUpdateIcon = (ImageView) findViewById(R.id.view_user_order_update);
		
		cityText = (TextView) findViewById(R.id.choose_city_text_id);
		cityText.setOnClickListener(this);
		rightLayout = (RelativeLayout) findViewById(R.id.right_relative_layout_id);
		rightLayout.setOnClickListener(this);
		activityLayout = (LinearLayout) findViewById(R.id.layout_activity);
		titleLayout = (RelativeLayout) findViewById(R.id.layout_index_title_id);
		titleLayout.setOnClickListener(this);
		// The background depends only on the saved city, so it loads before the lists are set up.
		loadBackground();
		
		brandList = (ListView) this.findViewById(R.id.view_brand_list);
		brandAdapter = new BrandAdapter(this.getApplicationContext());
		brandList.setAdapter(brandAdapter);
		brandList.setOnTouchListener(this);
		
		brandList.setOnItemClickListener(new BrandItemClickListener(this));
		brandList.setOnScrollListener(new BrandScrollListener(this));
		
		marketList = (ListView) this.findViewById(R.id.view_market_list);
		marketAdapter = new MarketAdapter(this);
		marketList.setAdapter(marketAdapter);
		marketList.setOnTouchListener(this);
		marketList.setOnItemClickListener(new MarketItemClickListener(this));

		marketList.setOnScrollListener(new MarketScrollListener(this));

		timer = new Timer();
		TimerTask task = new StartupTask(this);
		timer.schedule(task, 2000);

		// Created before requestOrderUpdate sends its batch, so onCmdExecuted can use it.
		notificationManager = new UpdateNotificationManager(this);
		notificationManager.attach(this);
		
		// Try to update order
		requestOrderUpdate();
		
		// Register listeners
		ListenerRegistry.getInstance().register(this);
		// The same instance is registered four times, which matches the four listener interfaces
		// it implements; onDestroy makes four matching unregister calls.
		ListenerRegistry.getInstance().register(this);
		CityChangedSubject.getInstance().addObserver(this);
		ListenerRegistry.getInstance().register(this);
		ListenerRegistry.getInstance().register(this);
		ActivityRegistry.getInstance().register(this);
		
		String cityName = PreferenceUtil.getString(this.getApplicationContext(), "cityName", "");
		cityText.setText(cityName);
		
		// Check for version name
		String saveVersionName = MyUtil.getVersionName(this.getApplicationContext());
		String newVersionName = MyUtil.getSysVersion(this.getApplicationContext());
		// When the saved version name is missing or differs from the installed one, the new name
		// is stored and the logo dialog opens, once per version change.
		if (saveVersionName == null || !newVersionName.equals(saveVersionName)) {
			AppLog.log(this.getClass().getSimpleName(), "save sys version name [" + newVersionName + "] to sqlite...");
			MyUtil.updateOrSaveVersionName(this.getApplicationContext(), newVersionName);
			showLogoDialog();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clean up
		ListenerRegistry.getInstance().unregister(this);
		ListenerRegistry.getInstance().unregister(this);
		CityChangedSubject.getInstance().removeObserver(this);
		ListenerRegistry.getInstance().unregister(this);
		ListenerRegistry.getInstance().unregister(this);
	}
	
	private ImageView marketIcon;

	@Override
	public void onAddOk(int marketId) {
	}

	
	/**
	 * Updates the market's state and count after an add
	 */
	@Override
	public void onUpdate2AddState(String marketId, String type) { 
		// The local marketList shadows the ListView field and holds the adapter's entries.
		List<MarketEntry> marketList = marketAdapter.getData();
		// first find view
		if (marketList != null) {
			// If the row is on screen, its view is patched directly. The matching entry in the data
			// is changed too, since notifyDataSetChanged draws the rows again from the entries.
			MarketItemView view = marketAdapter.findItemView(marketId);
			if (view != null) {
				// Example: a count of "12" becomes "13". Integer.parseInt throws
				// NumberFormatException if the stored count is not a decimal number.
				view.setFollowCount(Integer.parseInt(view.getFollowCount()) + 1 + "");
				view.setFollowState("Y");
			}
			// Find adapter, update data
			int size = marketList.size();
			for (int i = 0; i < size; i++) {
				MarketEntry entry = marketList.get(i);
				// Every entry whose id equals marketId is updated, not just the first one.
				if (entry.getId().equals(marketId)) {
					entry.setFollowState("Y");
					entry.setFollowCount(Integer.parseInt(entry.getFollowCount()) + 1 + "");
				}
			}
			marketAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAddFail(int marketId) {
		
	}

	@Override
	public void onCancelOk() {
		
	}

	@Override
	public void onCancelFail() {
		
	}

	@Override
	public void onReady2Cancel(int marketId) {
		// do nothing
	}

	@Override
	public void onUpdate2CancelState(String type, String marketId) {
		// Mirrors onUpdate2AddState, except this method takes type first and marketId second.
		// Example: a count of "13" becomes "12" and the state becomes "N".
		List<MarketEntry> marketList = marketAdapter.getData();
		// first find view
		if (marketList != null) {
			MarketItemView view = marketAdapter.findItemView(marketId);
			if (view != null) {
				view.setFollowCount(Integer.parseInt(view.getFollowCount()) - 1 + "");
				view.setFollowState("N");
			}
			// Find among adapter data
			int size = marketList.size();
			for (int i = 0; i < size; i++) {
				MarketEntry entry = marketList.get(i);
				if (entry.getId().equals(marketId)) {
					entry.setFollowState("N");
					entry.setFollowCount(Integer.parseInt(entry.getFollowCount()) - 1 + "");
				}
			}
			marketAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onUpdateAvailable() {
		orderUpdateIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onOrderUpdateDone() {
		// Marks orders done. The badge hides only if news was already done; otherwise it stays
		// visible.
		leftUpdateDone = true;
		if (rightUpdateDone) {
			orderUpdateIcon.setVisibility(View.INVISIBLE);
		} else {
			orderUpdateIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNewsUpdateDone() {
		// Marks news done. The badge hides only if orders were already done.
		rightUpdateDone = true;
		if (leftUpdateDone) {
			orderUpdateIcon.setVisibility(View.INVISIBLE);
		} else {
			orderUpdateIcon.setVisibility(View.VISIBLE);
		}
	}
}
