package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.GalleryAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetAnonymousIndexAdPositions;
import com.priribex.cmd.CmdGetAttentionContent;
import com.priribex.db.IndexContent;
import com.priribex.db.IndexContentDao;
import com.priribex.exception.NoNetworkException;
import com.priribex.util.ToastUtil;
import com.priribex.util.ImageUrlUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.FlashGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.json.JSONException;

public class IndexMainActivity extends MyListActivity implements CmdCallback {
	private ViewFlipper contentFlipper;
	private com.priribex.adapter.GalleryAdapter galleryAdapter;
	List adList;
	private LinearLayout pointLayout;
	private ImageView[] pointViews;
	private Button loginButton, registerButton;
	FlashGallery flashGallery;
	boolean initialized;
	private ArrayList attentionItems;
	Handler uiHandler;
	private Timer timer;
	static boolean quitPending;
	static boolean quitTimerStarted;
	private TimerTask quitTask;
	private boolean autoScrollStarted;

	private void requestAttentionContent() {
		HashMap ps = new HashMap();
		ps.put("gid", "000000");
		ps.put("num", "-1");
		ps.put("curPage", String.valueOf(getCurrentPage()));
		List cs = new ArrayList();
		cs.add(new CmdGetAttentionContent(ps, this));
		CmdExecutor e = new CmdExecutor(cs, this, this);
		try {
			e.execute();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	public static void launch(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, IndexMainActivity.class);
		if(bundle != null){
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 加载主页面关注数据
	 */
	@SuppressWarnings("rawtypes")
	private void renderAttentionList(String lastDate, List contentItems) {
		// 处理数据
		com.priribex.widget.MyListView contentList = getMyListView();
		// A pull-to-refresh replaces the list instead of appending to it. Clearing before the
		// merge below keeps stale rows from surviving a refresh.
		if (contentList.isRefreshing()) {
			attentionItems.clear();
			contentList.finishRefresh();
		}
		// 处理数据
		int size = contentItems.size();
		int curSize = contentList.getItemCount();
		int totalNum = getTotalCount();

		// The last date, page and total are persisted so that loadCachedContent can restore paging
		// state on the next start without a request. A null date leaves the stored value
		// untouched.
		if (lastDate != null) {
			PreferenceUtil.putString(getApplicationContext(), "indexLastDate", lastDate);
		}
		PreferenceUtil.putInt(getApplicationContext(), "indexPage", getCurrentPage());
		PreferenceUtil.putInt(getApplicationContext(), "indexTotalNum", totalNum);

		// Items are merged only while the list holds fewer rows than the total. For example, with
		// curSize 10 and totalNum 10 the incoming page is ignored, but the empty and list views
		// and the loading state are still updated below.
		if (curSize < totalNum) {
			for (int i = 0; i < size; i++) {
				CmdGetAttentionContent.Items item = (CmdGetAttentionContent.Items) contentItems
						.get(i);
				WeakHashMap wk = new WeakHashMap();
				wk.put("type", item.getType());
				wk.put("bizcardId", item.getBizcardId());
				wk.put("bizcardName", item.getBizcardName());
				wk.put("resid", item.getResId());
				wk.put("contentid", item.getContentId());
				wk.put("title", item.getTitle());
				wk.put("adResId", item.getAdResId());
				wk.put("publishDate", item.getPublishDate());
				wk.put("startDate", item.getStartDate());
				wk.put("endDate", item.getEndDate());
				wk.put("attentionNum", item.getAttentionNum());
				wk.put("browseNum", item.getBrowseNum());
				wk.put("isRecomm", item.getIsRecomm());
				wk.put("from", item.getFrom());
				// Rows are compared as whole maps of all fields. A duplicate item, even from a
				// repeated page, is therefore added only once, while any changed field makes it a
				// new row.
				if (!attentionItems.contains(wk))
					attentionItems.add(wk);
			}

			contentList.setData(attentionItems);
		}

		if (contentList.getAdapter().isEmpty()) {
			showEmptyContent();
		} else {
			showListContent();
		}

		hideLoading();
		finishLoading();
	}

	private void appendAdPositions(List adItems) {
		int size = adItems.size();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// An empty response still yields one AdInfo with null URLs, so refreshGallery sees size 1
		// and shows the gallery child instead of the placeholder. Auto-scroll needs more than one
		// entry, so it does not start in this case.
		if (size == 0) {
			com.priribex.vo.AdInfo ad = new com.priribex.vo.AdInfo();
			ad.setImageUrl(null);
			ad.setAdUrl(null);
			adList.add(ad);
		}
		for (int i = 0; i < adItems.size(); i++) {
			String imgUrl = ImageUrlUtil.buildImageUrl(((CmdGetAnonymousIndexAdPositions.Items) adItems.get(i)).getImageId(), dm.widthPixels, getApplicationContext());
			String adUrl = ((CmdGetAnonymousIndexAdPositions.Items) adItems.get(i)).getAdUrl();
			com.priribex.vo.AdInfo ad = new com.priribex.vo.AdInfo();
			ad.setImageUrl(imgUrl);
			ad.setAdUrl(adUrl);
			adList.add(ad);
		}
	}

	private ImageView[] createIndicatorViews(int count, LinearLayout container) {
		ImageView[] views = new ImageView[count];

		// Existing dots are removed so that a repeated ad response does not stack indicators. The
		// null check covers only this clear; addView below still requires a non-null container.
		if (container != null && container.getChildCount() > 0)
			container.removeAllViews();

		// padding设置
		int padding = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
		for (int i = 0; i < count; i++) {
			ImageView iv = new ImageView(getApplicationContext());
			iv.setImageResource(R.drawable.gallery_point_selector);
			iv.setPadding(padding, 0, padding, 0);
			// The view id equals the dot's position, from 0 to count-1.
			iv.setId(i);
			container.addView(iv);
			views[i] = iv;

		}

		if (count > 0) {
			views[0].setSelected(true);
		}

		return views;
	}

	@SuppressWarnings("rawtypes")
	private List toAttentionItems(List cachedItems) {
		// Returns null, not an empty list, when the cache is empty. loadCachedContent treats that
		// as the signal to fetch from the network.
		if (cachedItems == null || cachedItems.size() == 0)
			return null;
		List items = new ArrayList();
		for (Iterator it = cachedItems.iterator(); it.hasNext();) {
			IndexContent item = (IndexContent) it.next();
			CmdGetAttentionContent.Items ci = new CmdGetAttentionContent.Items();

			String from = item.getFrom();
			String type = item.getType();
			String bizcardId = item.getBizcardId();
			String bizcardName = item.getBizcardName();
			String resId = item.getResId();
			String contentId = item.getContentId();
			String title = item.getTitle();
			String adResId = item.getAdResId();
			String publishDate = item.getPublishDate();
			String startDate = item.getStartDate();
			String endDate = item.getEndDate();
			String attentionNum = item.getAttentionNum();
			String browseNum = item.getBrowseNum();

			ci.setFrom(from);
			ci.setType(type);
			ci.setBizcardId(bizcardId);
			ci.setBizcardName(bizcardName);
			ci.setResId(resId);
			ci.setContentId(contentId);
			ci.setTitle(title);
			ci.setAdResId(adResId);
			ci.setPublishDate(publishDate);
			ci.setStartDate(startDate);
			ci.setEndDate(endDate);
			ci.setAttentionNum(attentionNum);
			ci.setBrowseNum(browseNum);

			items.add(ci);
		}

		return items;
	}

	/**
	 * Exactly one dot is selected, the one at index. An index outside 0..length-1 deselects all
	 * dots. The call is a no-op before the indicators exist.
	 */
	final void selectIndicator(int index) {
		if (pointViews != null) {
			int len = pointViews.length;
			for (int i = 0; i < len; i++) {
				if (i == index)
					pointViews[i].setSelected(true);
				else
					pointViews[i].setSelected(false);
			}
		}
	}

	/**
	 * Texts "AT " followed by the stored clientId, using the default SmsManager. If no clientId is
	 * stored, the text becomes "AT null".
	 */
	private void sendClientIdSms() {
		SmsManager sms = SmsManager.getDefault();
		String clientId = PreferenceUtil.getString(this, "clientId", null);
		String content = "AT " + clientId;
		String addr = "1069000000";
		sms.sendTextMessage(addr, null, content, null, null);
	}

	private void refreshGallery() {
		int size = (adList == null ? 0 : adList.size());
		if (size > 0) {
			pointViews = createIndicatorViews(size, pointLayout);
			galleryAdapter = new GalleryAdapter(adList, getApplicationContext());
			flashGallery.setGalleryAdapter(galleryAdapter);
			contentFlipper.setDisplayedChild(1);
		} else {
			contentFlipper.setDisplayedChild(0);
		}

		// Auto-scroll starts at most once per activity, and only when there is something to rotate
		// (at least 2 ads). A later ad response rebuilds the indicators but does not spawn a
		// second thread.
		if (!autoScrollStarted && size > 1) {
			autoScrollStarted = true;
			startAutoScroll();
		}
	}

	/**
	 * 实现自动滚动
	 */
	private void startAutoScroll() {
		Thread thread = new Thread(new AutoScrollRunnable(this));
		thread.start();
	}

	/**
	 * Cached rows are shown immediately when present. Only an empty cache triggers a network load
	 * with the loading view.
	 */
	private void loadCachedContent() {
		List cachedItems = toAttentionItems(readCachedItems());
		if (cachedItems == null) {
			reloadData();
		} else {
			String date = PreferenceUtil.getString(getApplicationContext(),
					"indexLastDate", null);
			int totalNum = PreferenceUtil.getInt(getApplicationContext(),
					"indexTotalNum", 0);
			int page = PreferenceUtil.getInt(getApplicationContext(), "indexPage", 1);
			setTotalCount(totalNum);
			setCurrentPage(page);
			renderAttentionList(date, cachedItems);
		}
	}

	/**
	 * The DAO is closed right after the query, so the returned list must not depend on an open
	 * database.
	 */
	private List readCachedItems() {
		IndexContentDao dao = new IndexContentDao(
				getApplicationContext());
		List items = dao.queryAll();
		dao.close();
		return items;
	}

	private void requestAdPositions() {
		HashMap ps = new HashMap();
		ps.put("os", "Android");
		List cs = new ArrayList();
		cs.add(new CmdGetAnonymousIndexAdPositions(ps, this));
		CmdExecutor e = new CmdExecutor(cs, this, this);
		try {
			e.execute();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private void reloadData() {
		showLoading();
		requestAttentionContent();
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		// do nothing
	}

	@Override
	public void onCmdException(Exception e) {
		if (e instanceof NoNetworkException) {
			ToastUtil.showNetworkError(this);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdGetAnonymousIndexAdPositions.Results) {
				List adPositions = ((CmdGetAnonymousIndexAdPositions.Results) result)
						.getItems();
				appendAdPositions(adPositions);
				refreshGallery();
			} else if (result instanceof CmdGetAttentionContent.Results) {
				CmdGetAttentionContent.Results results = (CmdGetAttentionContent.Results) result;
				String date = results.getLastDate();
				List items = results.getItems();
				// The total shown to the list is the size of the page just received, and
				// renderAttentionList compares it with the current row count.
				String num = String.valueOf(items.size());
				if (num != null)
					setTotalCount(Integer.parseInt(num));
				renderAttentionList(date, items);
			}
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.index_main_channel);
	}

	@Override
	protected boolean isPagingEnabled() {
		return false;
	}

	@Override
	protected com.priribex.adapter.AttentionAdapter createAdapter() {
		return new com.priribex.adapter.IndexMainAdapter(this);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onLoadMore() {
		reloadData();
	}

	@Override
	protected void onRefresh() {
		// A refresh resets paging before reloading. Load-more reloads with the current page.
		resetPage();
		reloadData();
	}

	@Override
	protected com.priribex.widget.MyListView createListView() {
		return (com.priribex.widget.IndexMainListView) findViewById(R.id.index_main_recommend);
	}

	public void showListContent() {
		showFlipperChild(1);
	}

	public void showEmptyContent() {
		showFlipperChild(2);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_bottom_login: {
			LoginActivity.launch(this, null);

			break;
		}

		case R.id.button_bottom_register: {
			sendClientIdSms();
			RegisterAutoAndLoginActivity.start(this, null);
			break;
		}

		default: {
			break;
		}
		}

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		timer = new Timer();
		contentFlipper = (ViewFlipper) findViewById(R.id.index_main_gallery);
		flashGallery = (FlashGallery) findViewById(R.id.main_gallery);
		pointLayout = (LinearLayout) findViewById(R.id.point_layout);
		loginButton = (Button) findViewById(R.id.button_bottom_login);
		registerButton = (Button) findViewById(R.id.button_bottom_register);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		initialized = true;
		uiHandler = new IndexMainHandler(this);
		attentionItems = new ArrayList();
		adList = new ArrayList();
		flashGallery.setStartTime(System.currentTimeMillis());
		flashGallery.setFocusable(true);
		flashGallery.setSelectionListener(new GallerySelectionListener(this));
		flashGallery.setItemClickListener(new GalleryItemClickListener(this));
		flashGallery.setOnTouchListener(new GalleryTouchListener(this));
		// The ad request is issued before cached content is rendered. Both use this activity as
		// the callback and are told apart in onResult by result type.
		requestAdPositions();
		// 加载缓存内容
		loadCachedContent();
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			if (!quitPending) {
				quitPending = true;
				Toast.makeText(
						IndexMainActivity.this,
						getResources().getString(
								R.string.toast_quit_app_info_text),
						Toast.LENGTH_SHORT).show();
				// quitTimerStarted is never cleared in this class, so only the first armed press
				// in the process schedules a reset. Both flags are static, so their state outlives
				// this activity instance.
				if (!quitTimerStarted) {
					quitTimerStarted = true;
					if (quitTask != null) {
						quitTask.cancel();
					}
					quitTask = new QuitFlagResetTask(this);
					final long delay = 2000;
					// Two-step back-to-quit: the first Back press only arms quitPending and shows
					// a hint, and this task clears the flag after 2000 ms. A second Back press
					// inside that window quits. Any earlier pending task is cancelled first so two
					// resets cannot overlap.
					timer.schedule(quitTask, delay);
				}
			} else {
				// The first-quit tip is shown while the stored "isFirstQuitApp" value is still 0.
				// The quit itself happens either way.
				if (PreferenceUtil.getInt(this, "isFirstQuitApp", 0) == 0) {
					ToastUtil.showFirstQuitTip(this);
				}
				ToastUtil.quitApp(this, false);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		flashGallery.handleTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
