/*
 * Collects an overall, an environment and a service star rating plus a text review, checks them,
 * and posts them as one appraisal command for the merchant whose bid came in the launching intent.
 * A tap on the title bar's right button runs checkAndSubmit, which validates the input and calls
 * submitAppraise; the request reports back through onSuccess and onFinish on this same object. The
 * submitting flag is shared between checkAndSubmit and onFinish so that only one request is in
 * flight at a time.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.cmd.CmdAppraise;
import com.unionpay.upomp.parcel.CommentTitleBar;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 评论
 *
 */
public class CommentActivity extends MyActivity implements ResultListener {
	/**
	 * 总体评价
	 */
	private RatingBar overallRating;
	
	/**
	 * 环境评价
	 */
	private RatingBar environmentRating;
	
	/**
	 * 服务评价
	 */
	private RatingBar serviceRating;
	
	/**
	 * 评论内容
	 */
	private EditText commentInput;
	
	/**
	 * 正在提交评论
	 */
	private boolean submitting;
	
	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new CommentTitleBar(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.comment;
	}

	@Override
	public void onClick(View view) {
		// The parent handler runs first for every click; only the right navigation button adds
		// submission here.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_navigation_right:
			checkAndSubmit();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 当未给出分数和评论内容少于10字或多于200字时需要提示信息，给出分数并且评论内容字数适当开始提交评论
	 */
	private void checkAndSubmit() {
		float mark = overallRating.getRating();
		float environmentMark = environmentRating.getRating();
		float serviceMark = serviceRating.getRating();
		String comment = commentInput.getText().toString().trim();
		// A rating of 0 means no star was chosen; any of the three left at 0 blocks submission
		// before the text is checked.
		if(0 == mark || 0 == environmentMark || 0 == serviceMark) {
			Toast.makeText(getApplicationContext(), R.string.comment_give_score, Toast.LENGTH_LONG).show();
		} else if(comment.length() < 10 || comment.length() > 200) {
			// Length is counted in chars on the trimmed text, so 10 to 200 inclusive passes; a
			// 9-char or a 201-char review shows this message.
			Toast.makeText(getApplicationContext(), R.string.comment_content_length_error, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, getString(R.string.cmd_http_progress_mess2), Toast.LENGTH_LONG).show();
			// The flag stops repeated taps from sending duplicate requests. Only the finish
			// callback onFinish() clears it, so that callback must always be reached.
			if(!submitting) {
				// The overall rating is doubled and cast, so 4.5 stars becomes 9; environment and
				// service are only truncated, so 3.5 becomes 3.
				submitting = true;
				//以5分为基础分，取综合分数
				submitAppraise((int) (mark * 2), (int) (environmentMark), (int) (serviceMark), comment);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overallRating = (RatingBar) findViewById(R.id.rb_comment_overall);
		environmentRating = (RatingBar) findViewById(R.id.rb_comment_environment);
		serviceRating = (RatingBar) findViewById(R.id.rb_comment_service);
		commentInput = (EditText) findViewById(R.id.et_comment);
	}
	
	/**
	 * 提交评论
	 */
	private void submitAppraise(int score, int environmentScore, int serviceScore, String comment) {
		// gid is read from shared preferences and is null when never stored; bid comes from the
		// launch extras.
		String gid = SharedPrefs.getValue(getApplicationContext(), "gid", null);
		String bid = getBid();
		
		//构建参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("gid", gid);
		params.put("bid", bid);
		params.put("score", String.valueOf(score));
		params.put("env_score", String.valueOf(environmentScore));
		params.put("service_score", String.valueOf(serviceScore));
		params.put("comment", comment);
		params.put("os", "Android");
		
		//构建命令
		List<Object> cmds = new ArrayList<Object>();
		cmds.add(new CmdAppraise(params, this));
		
		CommandRequest req = new CommandRequest(cmds, this, null, R.string.cmd_http_exception_title, this);
		
		try {
			req.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取商家编号
	 * @return
	 */
	private String getBid() {
		Bundle bundle = getIntent().getExtras();
		String bid = null;
		if(bundle != null) {
			bid = bundle.getString("bid");
		}
		return bid;
	}

	@Override
	public void onSuccess(Object result) {
		if(null != result && result instanceof CmdAppraise.Results) {
			CmdAppraise.Results rs = (CmdAppraise.Results) result;
			String resultmess = rs.getResult();
			// A null result or the string "0" counts as failure and keeps the page open for
			// another try; any other value is success.
			if(null == resultmess || resultmess.equals("0")) {
				Toast.makeText(getApplicationContext(), R.string.comment_failure, Toast.LENGTH_LONG).show();
			} else {
				//评论成功，退出当前页面
				finish();
				// The application context lets this toast outlive the activity that finish() is
				// closing.
				Toast.makeText(getApplicationContext(), R.string.comment_ok, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onError(String code) {
		
	}

	@Override
	public void onFinish() {
		// Clearing the flag here lets checkAndSubmit send again.
		submitting = false;
	}
}
