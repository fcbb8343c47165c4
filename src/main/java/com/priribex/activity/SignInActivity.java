/*
 * Shows one store's details and its recent sign-ins, and lets the user sign in at that store with
 * a comment. onCreate binds the views and builds the row adapter over the items list. It reads
 * storeId and hdId from the launch extras and sends a single CommandRequest holding the sign-in
 * list command and the store detail command. Every reply reaches onSuccess, which picks a branch
 * by result type: it fills the store fields, rebuilds the list, or reports the prize outcome.
 * Tapping the sign-in button either routes the user to login or submits the sign-in, while the
 * signing flag keeps submissions one at a time.
 */
package com.priribex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.cmd.CmdGetStoreDetail;
import com.priribex.cmd.CmdGetStoreSignInData;
import com.priribex.cmd.CmdSignInPrize;
import com.unionpay.upomp.parcel.SignInPreDrawListener;
import com.unionpay.upomp.parcel.SignInDialogDismissListener;
import com.unionpay.upomp.parcel.SignInDialogConfirmListener;
import com.unionpay.upomp.parcel.SignInDismissListener;
import com.unionpay.upomp.parcel.SignInTab;
import com.unionpay.upomp.parcel.ImageSimpleAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.ImageUtils;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.UrlUtils;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * Store sign-in page. Results of every request sent through CommandRequest arrive in the three
 * ResultListener callbacks; onFinish() clears the signing flag so a new submission is allowed.
 */
public class SignInActivity extends MyActivity implements ResultListener {

	/**
	 * 启动签到页
	 * 
	 * @param activity
	 * @param data
	 */
	public static void start(Activity activity, Bundle data) {
		// Any extras in data are copied onto the intent, and readExtras later reads storeId and
		// hdId from them; request code 1001 lets the caller match the result in onActivityResult.
		Intent intent = new Intent(activity, SignInActivity.class);
		if (null != data) {
			intent.putExtras(data);
		}
		activity.startActivityForResult(intent, 1001);
	}

	private ImageView picView;
	private ImageView loadingView;
	private TextView signInButton;
	private EditText commentEdit;
	private TextView storeNameText;
	private TextView addressText;
	private TextView telText;
	private ViewFlipper listFlipper;
	private ListView signInList;
	private CheckBox hasBeenBox;

	/**
	 * Raw list of WeakHashMap rows that the adapter was built over in onCreate; showSignInList
	 * empties and refills it in place, so the adapter keeps the same list object.
	 */
	private ArrayList items;
	private ImageSimpleAdapter adapter;

	/**
	 * 标识是否已开始网络签到
	 */
	private boolean signing;

	private String gid;// 保存登录后的tokenId

	/**
	 * Comes from the extras and goes into every request's params and into the login return URL.
	 */
	private String storeId;
	private String hdId;

	private void readExtras() {
		// With no extras, storeId and hdId stay null and are sent as null parameter values.
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			storeId = (String) extras.get("storeId");
			hdId = extras.getString("hdId");
		}
	}

	private void loadStore(String procText, int errorTypeId) {
		loadStoreData(procText, errorTypeId);
	}

	@Override
	public void onFinish() {
		signing = false;
	}

	@Override
	public void onSuccess(Object result) {
		// A null result, or one of any type not checked here, is ignored.
		if (null != result) {
			if (result instanceof CmdGetStoreDetail.Results) {
				CmdGetStoreDetail.Results storeResult = (CmdGetStoreDetail.Results) result;
				showStoreDetail(storeResult.getStoreName(), storeResult.getStoreAddr(),
						storeResult.getStoreTel(), storeResult.getResid());
				// Only the store detail reply hides the loading animation; the sign-in list reply
				// leaves it running.
				hideLoading();
			} else if (result instanceof CmdGetStoreSignInData.Results) {
				showSignInList(((CmdGetStoreSignInData.Results) result)
						.getItems());
			} else if (result instanceof CmdSignInPrize.Results) {
				CmdSignInPrize.Results signInPrizeResult = (CmdSignInPrize.Results) result;
				String resultCode = signInPrizeResult.getSignInResult();
				String winCode = signInPrizeResult.getWinCode();
				String clue = signInPrizeResult.getClue();
				String winAddress = signInPrizeResult.getWinAddress();
				// A null code or "0" counts as failure and shows a server error toast; any other
				// code, such as "1", opens the result dialog.
				if (null == resultCode || resultCode.equals("0")) {
					Toast.makeText(this, getString(R.string.sys_server_error),
							Toast.LENGTH_LONG).show();
				} else {
					showResultDialog(winCode, clue, winAddress);
				}
			}
		}
	}

	@Override
	public void onError(String message) {
	}

	private void showResultDialog(String winCode, String clue,
			final String winAddress) {
		// The message always starts with the sign_in_ok text, and only winCode "1" adds the clue
		// on a new line; for example clue "A" gives ok-text, then a line break, then "A".
		StringBuffer message = new StringBuffer(
				getString(R.string.sign_in_ok));
		if (null != winCode && winCode.equals("1")) {
			message.append("\n").append(clue);
		}

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(R.string.sign_in_result);
		alertDialog.setMessage(message.toString());
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getString(R.string.button_ok), new SignInDialogDismissListener(
						this));
		// The second button, which takes winAddress, is added only for winCode "1"; any other
		// winCode leaves a one-button dialog.
		if (null != winCode && winCode.equals("1")) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
					getString(R.string.button_win),
					new SignInDialogConfirmListener(this, winAddress));
		}
		alertDialog.setOnDismissListener(new SignInDismissListener(this));

		// The dialog is skipped if the activity is finishing, because a dialog cannot attach to
		// the window of an activity that is going away.
		if (!isFinishing()) {
			alertDialog.show();
		}
	}

	/**
	 * 显示店铺信息.
	 * 
	 * @param storeName
	 * @param address
	 * @param tel
	 * @param largeImageURL
	 */
	private void showStoreDetail(String storeName, String address, String tel,
			String largeImageURL) {
		// Each field is set only when its value is non-null, so a missing value leaves that view's
		// current text.
		if (null != storeName) {
			storeNameText.setText(storeName);
		}
		if (null != address) {
			addressText.setText(address);
		}
		if (null != tel) {
			telText.setText(tel);
		}
		if (null != largeImageURL) {
			// The server supplies a relative image path that UrlUtils turns into the full URL before
			// ImageUtils loads it into picView.
			String fullImageURL = UrlUtils.buildDefaultImageUrl(largeImageURL,
					this);

			ImageUtils.displayImage(fullImageURL, picView, true, false,
					getApplicationContext());
		}
	}

	/**
	 * 提交签到信息，是否中奖需经服务器确认。
	 * 
	 * @param userId
	 * @param storeId
	 * @param hdId
	 * @param patronized
	 * @param cardId
	 * @param comment
	 * @param progressMessage
	 * @param errorTypeId
	 */
	private void submitSignIn(String userId, String storeId, String hdId,
			String patronized, String cardId, String comment,
			String progressMessage, int errorTypeId) {
		// cardId is sent under the key "serviceCode", and signIn always passes "0" for it.
		Map params = new HashMap();
		params.put("userId", userId);
		params.put("storeId", storeId);
		params.put("hdId", hdId);
		params.put("patronized", patronized);
		params.put("serviceCode", cardId);
		params.put("comment", comment);

		List cmds = new ArrayList();
		cmds.add(new CmdSignInPrize(params, this));
		// This activity is passed in as the listener, so the prize result arrives in onSuccess and
		// onFinish then clears signing.
		CommandRequest request = new CommandRequest(cmds, this,
				progressMessage, errorTypeId, this);
		try {
			request.send();
		} catch (JSONException e) {
			// A JSONException while sending is only printed; the user gets no message.
			e.printStackTrace();
		}
	}

	/**
	 * 显示签到列表类容
	 * 
	 * @param signInItems
	 */
	private void showSignInList(List signInItems) {
		// Clearing first makes each reply replace the rows instead of adding to them.
		items.clear();
		int itemCount = signInItems.size();

		for (int i = 0; i < itemCount; i++) {
			CmdGetStoreSignInData.Items itemData = (CmdGetStoreSignInData.Items) signInItems
					.get(i);

			// These three keys match the from-array the adapter was given in onCreate, which binds
			// them to the name, comment and date views.
			WeakHashMap<String, Object> item = new WeakHashMap<String, Object>();
			item.put("username", itemData.getUsername());
			item.put("comment", itemData.getComment());
			item.put("signInDate", itemData.getSignInDate());

			items.add(item);
		}

		// All rows stay in items, but the adapter shows at most 20; for example 35 rows give a
		// count of 20, and 7 rows give 7.
		if (itemCount > 20)// 只显示20条
			adapter.setCount(20);
		else
			adapter.setCount(itemCount);

		adapter.notifyDataSetChanged();

		// Flipper child 0 holds the list and child 1 holds the empty view.
		if (!adapter.isEmpty()) {
			signInList.setSelection(0);
			listFlipper.setDisplayedChild(0);
		} else {
			listFlipper.setDisplayedChild(1);
		}
		// The list height is the row height times the row count, so it is laid out at full height
		// instead of scrolling; for example a 60px row height and 5 rows give 300px.
		int height = (int) (getResources().getDimension(
				R.dimen.common_list_row_height) * itemCount);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, height);
		signInList.setLayoutParams(param);

		signInList.setAdapter(adapter);
	}

	/**
	 * 提交签到
	 * 
	 * @param gid
	 */
	private void signIn(String gid) {
		// The checkbox becomes "Y" when checked and "N" otherwise, and is sent as "patronized".
		String patronized = hasBeenBox.isChecked() ? "Y" : "N";
		String comment = commentEdit.getText().toString();
		// A comment that is empty or only whitespace shows a hint toast and sends nothing.
		if (null == comment || comment.trim().equals("")) {
			Toast.makeText(this, getString(R.string.sign_in_comment_not_type),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, getString(R.string.sign_in_going),
					Toast.LENGTH_LONG).show();
			// The "signing" toast still appears on repeat taps, but only the first tap sends a
			// request until onFinish() clears the flag.
			if (!signing) {
				signing = true;
				submitSignIn(gid, storeId, hdId, patronized,
						"0", comment,
						getString(R.string.sign_in_store), R.string.cmd_http_exception_title);
			}
		}
	}

	/**
	 * 加载店家签到信息.
	 * 
	 * @param procText
	 */
	private void loadStoreData(String procText, int errorTypeId) {
		// Both the sign-in list and the store detail are sent in one CommandRequest, each with its own
		// params map holding storeId.
		List cmds = new ArrayList();

		// Each command gets its own params map, although both maps hold only storeId.
		HashMap params = new HashMap();
		params.put("storeId", storeId);
		CmdGetStoreSignInData cmdSignIn = new CmdGetStoreSignInData(params,
				this);
		cmds.add(cmdSignIn);

		params = new HashMap();
		params.put("storeId", storeId);
		cmds.add(new CmdGetStoreDetail(params, this));

		CommandRequest request = new CommandRequest(cmds, this, procText,
				errorTypeId, this);
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The animation is stopped only when it is actually an AnimationDrawable and running;
	 * INVISIBLE keeps the view's space in the layout.
	 */
	private void hideLoading() {
		Drawable drawable = loadingView.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
			if (null != animationDrawable && animationDrawable.isRunning()) {
				animationDrawable.stop();
			}
		}
		loadingView.setVisibility(View.INVISIBLE);
	}

	/**
	 * These three overrides give the layout, the window feature and the title bar that the
	 * activity uses.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.sign_in;
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new SignInTab(this, this);
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs for every click before the switch checks for the sign-in button.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_sign_in:
			// The stored "gid" token decides the branch: null means the user is not logged in.
			gid = SharedPrefs.getValue(this.getApplicationContext(),
					"gid", null);
			if (null == gid) {
				// The return URL names this activity and carries the current storeId and hdId, so
				// the same store can be reopened after login.
				String url = UrlUtils.buildUrl("ccap://"
						+ SignInActivity.class.getName(), -1, new String[] {
						"storeId", "hdId" }, new String[] { storeId, hdId });
				// 保存用户登录若成功之后的回调函数地址
				AppUtils.saveNextUrl(url,
						1200, this, this);
				// Only this branch saves the callback URL with AppUtils.saveNextUrl(url, 1200, ...) before
				// AppUtils.openLoginPage(this). Keep that order.
				AppUtils.openLoginPage(this);
			} else {
				// A token is present, so signIn checks the comment and may submit.
				signIn(gid);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		picView = (ImageView) findViewById(R.id.iv_pic);
		loadingView = (ImageView) findViewById(R.id.iv_loading);
		signInButton = (TextView) findViewById(R.id.tv_sign_in);
		commentEdit = (EditText) findViewById(R.id.et_comment);
		storeNameText = (TextView) findViewById(R.id.tv_store);
		addressText = (TextView) findViewById(R.id.tv_addr);
		telText = (TextView) findViewById(R.id.tv_tel);

		listFlipper = (ViewFlipper) findViewById(R.id.vf_listView);
		signInList = (ListView) findViewById(R.id.lv_sign_in);
		hasBeenBox = (CheckBox) findViewById(R.id.cb_has_been);

		// items must exist before the adapter is built over it, because showSignInList later fills
		// this same list.
		items = new ArrayList();
		adapter = new ImageSimpleAdapter(this, items, R.layout.list_sign_in,
				new String[] { "username", "comment", "signInDate" },
				new int[] { R.id.tv_name, R.id.tv_comment, R.id.tv_sign_in_date });

		signInButton.setOnClickListener(this);

		// 显示当前帧的loading图片
		AnimationDrawable loadingAnimation = (AnimationDrawable) loadingView
				.getDrawable();

		ViewTreeObserver viewTreeObserver = loadingView.getViewTreeObserver();
		// The loading animation is handed to a pre-draw listener, so SignInPreDrawListener can act on it once the
		// view is about to be drawn.
		viewTreeObserver.addOnPreDrawListener(new SignInPreDrawListener(this,
				loadingAnimation));

		// readExtras must run before loadStore, because the load request puts storeId into its
		// params.
		readExtras();
		loadStore(getString(R.string.sign_in_store), R.string.cmd_http_exception_title);
	}

}
