package com.priribex.activity;

import static com.priribex.WithBackend.await;
import static com.priribex.WithBackend.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.priribex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share chooser hands the coupon's text to Weibo, WeChat or SMS; without the outside services nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

	private static ShareActivity chooser() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.putExtra("shareTitle", "Pizza for two at 99").putExtra("shareDesc", "Two pizzas and two drinks.");
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	@Test
	public void sharesGoToWeiboWeChatAndSms() {
		ShareActivity share = chooser();
		share.findViewById(R.id.weibo_share_type_id).performClick();
		assertTrue(share.isFinishing());
		Intent weiboIntent = shadowOf(share).getNextStartedActivity();
		WeiboShareActivity weibo = Robolectric.buildActivity(WeiboShareActivity.class, weiboIntent).setup().get();
		String text = "【Pizza for two at 99】Two pizzas and two drinks. —— " + weibo.getString(R.string.app_name);
		assertEquals(text, ((EditText) weibo.findViewById(R.id.share_content_text)).getText().toString());
		// No Weibo sign-in is kept, so sending asks for one, which the SDK stand-in refuses.
		weibo.findViewById(R.id.view_right_layout_text).performClick();
		await(() -> String.valueOf(toastText()).startsWith("Auth error : "));
		assertFalse(weibo.isFinishing());

		share = chooser();
		share.findViewById(R.id.weixin_share_type_id).performClick();
		assertEquals("http://weixin.qq.com/", shadowOf(share).getNextStartedActivity().getStringExtra("destUrl"));

		share = chooser();
		share.findViewById(R.id.message_share_type_id).performClick();
		Intent sms = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("【Pizza for two at 99】Two pizzas and two drinks.", sms.getStringExtra("sms_body"));
	}
}
