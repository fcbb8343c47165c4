/*
 * Lists the films returned by a CmdGetCinemaFilms request in a paged, refreshable list. onCreate
 * and onLoadMore go through loadChannels, which calls nextPage and then sends the request;
 * onRefresh calls resetPage first. onCmdExecuted sets the total count and hands the films to
 * showMovies. showMovies copies each FilmItem into a map, appends it to items and gives the list
 * to the view. It then flips to the content or empty child and ends the refresh and loading
 * states.
 */
package com.priribex.activity.movie;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.ChannelIndexAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCinemaFilms;
import com.priribex.cmd.CinemaInfoResult;
import com.priribex.cmd.FilmItem;
import com.priribex.util.ActivityRegistry;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.ClickCallback;
import com.priribex.widget.MovieChannelIndexChannelListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class MovieChannelIndexChannelActivity extends MyListActivity implements
		CmdCallback, ClickCallback {

	/**
	 * Backing list of maps passed to setItems. It is cleared together with the view only on a
	 * refresh, so load-more results accumulate.
	 */
	private ArrayList items;
	/**
	 * Set in createListView; showMovies uses getMyListView rather than this field.
	 */
	private MovieChannelIndexChannelListView listView;
	private View titleLayout;

	private void showMovies(List movies) {
		MyListView listView = getMyListView();

		if (listView.isRefreshing()) {
			items.clear();
			listView.clearItems();
		}
		int size = movies.size();
		// Appends only while the view holds fewer items than the total count. With 8 films, the
		// total becomes 8 and an empty list gets all 8. A later batch of 8 finds 8 items, which is
		// not fewer than 8, and adds nothing.
		if (listView.getItemCount() < getTotalCount()) {
			// 在此处添加到items中，显示到列表
			for (int i = 0; i < size; i++) {
				WeakHashMap map = new WeakHashMap();
				FilmItem filmItem = (FilmItem) movies.get(i);
				map.put("filmId", filmItem.getFilmId());
				map.put("filmName", filmItem.getFilmName());
				map.put("price", filmItem.getPrice());
				map.put("actor", filmItem.getActor());
				map.put("show", filmItem.getShow());
				map.put("img", filmItem.getImg());
				map.put("intro", filmItem.getIntro());
				items.add(map);
			}
			// 将结果显示在列表中
			listView.setItems(items);
		}

		// Flipper child 1 is the content and child 2 the empty view. The choice depends on the
		// whole adapter, not on this batch.
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}

		finishRefresh();
		finishLoading();
	}

	/**
	 * nextPage runs before every request, including the first one from onCreate.
	 */
	private void loadChannels() {
		nextPage();
		requestChannels();
	}

	private void requestChannels() {
		List cmdlist = new ArrayList();
		HashMap param = new HashMap();
		String cid = null;
		// cId is always sent as null, with limitCP set to Y.
		param.put("cId", cid);
		param.put("limitCP", "Y");

		cmdlist.add(new CmdGetCinemaFilms(param, this));

		CmdExecutor cmdExe = new CmdExecutor(cmdlist, this, this);

		// 根据传入的cmd列表，依次执行cmd列表。
		try {
			cmdExe.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reload() {
		// Flips to child 0 before requesting again, without changing the page count.
		showFlipperChild(0);
		requestChannels();
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return null;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.movie_channel_index_channel);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onLoadMore() {
		loadChannels();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back_icon:
		case R.id.layout_left:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCmdException(Exception e) {
		// On failure the items already shown stay, and the screen picks content or empty the same
		// way showMovies does.
		if (!getMyListView().getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
	}

	@Override
	public void onCmdExecuted(Object cmd) {
		// 判断返回的cmd是否为空
		if (cmd != null) {
			if (cmd instanceof CinemaInfoResult) {
				CinemaInfoResult temp = (CinemaInfoResult) cmd;

				List movies = temp.getFilms();

				// An empty film list leaves the total count unchanged. Calling getFilms on a null
				// list would throw here.
				int size = movies.size();
				if (size > 0) {
					setTotalCount(size);
				}
				showMovies(movies);
			}

		}
	}

	@Override
	public void onCmdFinishAll(List cmdList) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registering here lets ActivityRegistry.finishAll, which runs after an order succeeds,
		// close this screen too.
		ActivityRegistry.add(this);
		items = new ArrayList();
		titleLayout = findViewById(R.id.index_layout_title);
		((RelativeLayout) findViewById(R.id.layout_left))
				.setOnClickListener(this);
		((ImageView) findViewById(R.id.view_back_icon))
				.setOnClickListener(this);
		TextView titleText = (TextView) titleLayout
				.findViewById(R.id.view_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.mall_movie_title));
		loadChannels();
	}

	@Override
	protected void onRefresh() {
		resetPage();
		loadChannels();
	}

	@Override
	protected MyListView createListView() {
		listView = (MovieChannelIndexChannelListView) this
				.findViewById(R.id.lv_movie_index_channel_list);
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		BaseListAdapter adapter = new ChannelIndexAdapter(this);
		return adapter;
	}

	public void showContent() {
		showFlipperChild(1);
	}

	public void showEmpty() {
		showFlipperChild(2);
	}

}
