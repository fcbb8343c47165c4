/*
 * Shows a brand shop's business card. readIntentExtras copies the card fields from the bundle.
 * onCreate sets the title from cardTitle, or from a string resource when that is null, which
 * relies on the fields having been filled during super.onCreate. bindViews then formats each field
 * into its label, using a no-data tip for missing values. It also chooses a fallback image from
 * cid and either loads the logo sized to the screen width or shows the fallback as a background.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.ImageUtil;
import com.priribex.util.MyUtil;

/**
 * 品牌商铺点击商家名称出现的商铺信息
 * 
 *
 */
public class MarketIntroActivity extends MyActivity {
	/**
	 * Resource id of the logo image; when null no image is requested and the fallback drawable is
	 * used as the background.
	 */
	private String businessCardResId;
	private String introText;
	private ImageView logoView;
	private TextView introTextView;
	private TextView bizcardNameView;
	private TextView enameView;
	private TextView tagView;
	private TextView countryView;
	private String cardTitle;     //BusinessCardTitle
	private String bizcardName;   //BusinessCardBizcardName
	private String eName;         //BusinessCardEName
	private String cardTag;       //BusinessCardTag
	private String country;       //BusinessCardCountry
	/**
	 * Numeric string that chooses which no-data drawable is the fallback image.
	 */
	private String cid;
	/**
	 * 跳转到MarketIntroActivity界面
	 * 
	 * @param activity 前一Activity
	 * @param bundle 需要传递的Bundle
	 */
	public static void start(Activity activity,Bundle bundle) {
		Intent intent = new Intent(activity, MarketIntroActivity.class);
		if(bundle!=null){
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right,R.anim.out_to_left);
		activity.startActivity(intent); 
		// Applies the same enter and exit animations right after the launch.
		activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.market_info_layout);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(cardTitle!=null){
			setTitleText(cardTitle); 
		}else{
			setTitleText(getResources().getString(R.string.brand_shop_intro_type)); 
		}
		bindViews();
	}
	
	
	/**
	 * 接收传递过来的参数
	 */
	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			// The extra key is spelled "businessCardResid", unlike the field name.
			businessCardResId = extras.getString("businessCardResid");
			introText = extras.getString("businessCardIntro");
			cid = extras.getString("cid");
			cardTitle = extras.getString("businessCardTitle");
			bizcardName = extras.getString("businessCardBizcardName");
			eName = extras.getString("businessCardEName");
			cardTag = extras.getString("businessCardTag");
			country = extras.getString("businessCardCountry");
		}
	}
	
	/**
	 * 绑定View
	 */
	private void bindViews(){
		logoView = (ImageView)findViewById(R.id.logo_id);
		introTextView = (TextView)findViewById(R.id.market_intro_text_id);
		bizcardNameView = (TextView)findViewById(R.id.market_info_bizcard_name_id);
		enameView = (TextView)findViewById(R.id.market_info_ename_id);
		tagView = (TextView)findViewById(R.id.market_info_tag_id);
		countryView = (TextView)findViewById(R.id.market_info_country_id);

		// The intro text is set as given, without a fallback.
		introTextView.setText(introText);
		String noDate = getResources().getString(R.string.market_no_data_tip);

		// Each missing field is replaced by the no-data tip before it is formatted into its string
		// resource.
		if(bizcardName==null){
			bizcardName=noDate;
		}
		if(eName==null){
			eName=noDate;
		}
		if(cardTag==null){
			cardTag=noDate;
		}
		if(country==null){
			country=noDate;
		}

		bizcardNameView.setText(getResources()
				.getString(R.string.market_info_name,bizcardName));
		enameView.setText(getResources()
				.getString(R.string.market_info_ename,eName));
		tagView.setText(getResources()
				.getString(R.string.market_info_tag,cardTag));
		countryView.setText(getResources()
				.getString(R.string.market_info_country,country));
		
		// 控制品牌商铺无详细信息时的背景图片
		int defaultImgRes = R.drawable.brand_no_data;
		// cid is parsed with Integer.valueOf, so a non-numeric value throws NumberFormatException.
		// For example, "10003" gives brand_no_data_10003, while "10002" falls to the default.
		if(cid!=null && cid.length()>0 ){
			Integer cityidInt = Integer.valueOf(cid);
			switch ((int) cityidInt) {
			case 10001:
				defaultImgRes = R.drawable.brand_no_data_10001;
				break;
			case 10003:
				defaultImgRes = R.drawable.brand_no_data_10003;
				break;
			case 10004:
				defaultImgRes = R.drawable.brand_no_data_10004;
				break;
			case 10005:
				defaultImgRes = R.drawable.brand_no_data_10005;
				break;
			case 10007:
				defaultImgRes = R.drawable.brand_no_data_10007;
				break;
			case 10008:
				defaultImgRes = R.drawable.brand_no_data_10008;
				break;
			default:
				defaultImgRes = R.drawable.brand_no_data;
				break;
			}
		}
		// 未下载到图片时使用的默认背景图
		int defaultImgId = defaultImgRes;
		if (businessCardResId != null) {
			// The width is the screen width and the height comes from ImageUtil. The layout params
			// are changed in place, and the cast assumes the logo sits in a RelativeLayout.
			int width = MyUtil.getScreenWidth(getApplicationContext());
			int height = ImageUtil.getStoreIntroPicHeightByWidth(width);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoView
					.getLayoutParams();
			layoutParams.height = height;
			layoutParams.width = width;
			// 拼装detail照片的链接，根据屏幕宽度拼装出指定分辨率的照片
			String imgSrc = ImageUrlUtil.buildImageUrl(businessCardResId,
					width, getApplicationContext());
			// The built URL is kept on the view under market_business_card_logo_id.
			logoView.setTag(R.id.market_business_card_logo_id, imgSrc);
			ImageUtil.showImage(logoView, imgSrc, defaultImgId,
					false, getApplicationContext());
		} else {
			// Without a resource id the fallback drawable becomes the view's background instead of
			// its image.
			logoView.setBackgroundResource(defaultImgId);
		}
		
	}
}
