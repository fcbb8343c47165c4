/*
 * Shows one new product's detail page. onCreate requests the detail by productId, and
 * onCmdExecuted fills in the title, text, date, source link, owner card and a ViewPager of images
 * sized to the screen, with one indicator dot per image that selectPoint keeps in step with the
 * page. Praise, favourite and cancel-favourite requests each run through their own anonymous
 * CmdCallback and update the icon they were handed. collectFlag is shared between those callbacks
 * and the collect click handler, and it decides whether a click adds a favourite or opens the
 * cancel dialog. Owner fields saved from the detail result drive onClick, which opens the source
 * page, the owner's home page chosen by type, or its branch shops. When the owner has an id a shop
 * query follows, and distributor results are flattened into pointPositions.
 */
package com.priribex.activity.newproduct;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.WebViewActivity;
import com.priribex.activity.brand.BranchShopActivity;
import com.priribex.activity.brand.BrandHomeActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.activity.market.MarketChildMallFragmentActivity;
import com.priribex.adapter.ViewPagerAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CardFavoriteCmd;
import com.priribex.cmd.CmdAddCreditcardCollect;
import com.priribex.cmd.CmdAddCreditcardPraise;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdDistributorItem;
import com.priribex.cmd.CmdDistributorList;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetDistrictShops;
import com.priribex.cmd.CmdGetNewProductDetail;
import com.priribex.cmd.CmdPointItem;
import com.priribex.tracker.ActivityConfig;
import com.priribex.util.ImageUtil;
import com.priribex.util.ImageUrlUtil;
import com.priribex.util.MyUtil;
import com.priribex.vo.PointPosition;
import com.priribex.widget.BottomDialog4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class NewProductDetailActivity extends MyActivity implements
CmdCallback {

    /**
     * Holds the inflated page views handed to ViewPagerAdapter; each detail result appends one
     * view per image URL.
     */
    private List imageViewList = new ArrayList();// 利用list为viewpager批量添加多个imageview，添加进viewpager中；
    private ViewPager viewPager;
    private LayoutInflater inflater;
    private ViewPagerAdapter adapter;
    private RelativeLayout logoFrame;

    private TextView dateText;

    private LinearLayout pointsLayout;
    /**
     * One dot per image, built by createPointViews; stays null until a detail result with at least
     * one image URL arrives, which is why selectPoint checks for null first.
     */
    private ImageView[] pointViews;

    private TextView titleText;
    private TextView contentText;
    private TextView sourceText;

    private ImageView logoImage;
    private TextView couponTitleText;// 商家的名字
    private TextView adText;

    ImageView praiseImage;// 赞
    ImageView collectImage;

    private ImageView shareImage;// 分享

    private TextView nextText;

    /**
     * Read from the "productId" extra; sent as "id" in the detail request and as "xid" in the
     * praise, favourite and cancel-favourite requests.
     */
    String productId;
    String title;
    ArrayList imageUrls;
    String brandName;
    private String sourceUrl;

    /**
     * Flat list of every point from every distributor in the most recent non-empty
     * CmdDistributorList result.
     */
    private ArrayList pointPositions;

    String logoUrl;
    String ownerName;
    private String ownerAd;
    private String ownerId;
    /**
     * "SHOP", "VBIZ" or "MALL" selects the home page opened from the tip layout; any other value,
     * or null, opens nothing.
     */
    private String ownerType;
    /**
     * Filled from the owner's getLon, and ownerExtra from getLat; together with ownerId they
     * decide whether nextText is shown.
     */
    private String ownerLink;
    private String ownerExtra;
    /**
     * Expected to be "Y" or "N" from the detail result; collectFlag is also rewritten by the
     * favourite and cancel-favourite callbacks.
     */
    String praiseFlag;
    String collectFlag;

    /**
     * Raw image height and width from the extras, kept as strings; they scale every page image to
     * the screen width.
     */
    String imgHit;
    String imgWid;
    private int screenWidth;

    /**
     * Owner content flag converted by toBinaryPadded into six binary digits, or "" when absent or
     * out of range.
     */
    private String pointBits;

    private RelativeLayout tipLayout;

    @Override
    protected void readIntentExtras() {
        // Without extras, productId, imgHit and imgWid stay null; a null imgHit or imgWid makes
        // the image height fall back to ImageUtil.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            productId = extras.getString("productId");

            imgHit = extras.getString("imgHit");
            imgWid = extras.getString("imgWid");
        }
    }

    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, NewProductDetailActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // 动画
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.new_product_detail_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(this.getResources().getString(R.string.new_product_detail_title_text));
        inflater = LayoutInflater.from(this);

        // The detail result handler writes to the views that bindViews looks up below.
        requestProductDetail();

        // Screen width in pixels is the target width for every page image and for the size asked
        // for in its URL.
        screenWidth = MyUtil.getScreenWidth(getApplicationContext());

        bindViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One bundle serves whichever branch matches; it is filled only with that branch's keys.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
        case R.id.text_other_sourse_id:

            bundle.putString("destUrl", sourceUrl);

            WebViewActivity.start(this, bundle);
            break;
        case R.id.include_tip_layout_id:
            // Comparing from the constant side keeps a null ownerType from throwing; a null
            // ownerId is passed on as it is.
            if ("SHOP".equals(ownerType)) {
                bundle.putString("shopId", ownerId);
                BrandStoreHomeActivity.start(this, bundle);
            } else if ("VBIZ".equals(ownerType)) {
                bundle.putString("marketChildBrandId", ownerId);
                BrandHomeActivity.start(this, bundle);
            } else if ("MALL".equals(ownerType)) {
                bundle.putString("marketChildMallId", ownerId);
                MarketChildMallFragmentActivity.start(this, bundle);
            }
            break;
        case R.id.next_text_id:

            // The branch shop list gets the owner's name as its map title and the owner id as
            // "branchShopCid".
            bundle.putString("mapTitle", ownerName);
            bundle.putString("branchShopCid", ownerId);
            
            BranchShopActivity.start(this, bundle);
            break;
        }

    }

    private void bindViews() {
        tipLayout = (RelativeLayout)findViewById(R.id.include_tip_layout_id);
        tipLayout.setOnClickListener(this);
        logoFrame = (RelativeLayout) findViewById(R.id.logo_frame_id);
        viewPager = (ViewPager)findViewById(R.id.new_product_detail_vPager);
        pointsLayout = (LinearLayout) this
                .findViewById(R.id.layout_gallery_points);
        titleText = (TextView) findViewById(R.id.title_id);
        contentText = (TextView) findViewById(R.id.content_id);
        sourceText = (TextView) findViewById(R.id.text_other_sourse_id);
        logoImage = (ImageView) findViewById(R.id.coupon_bizcard_detail_item_logo_icon);
        couponTitleText = (TextView) findViewById(R.id.coupon_bizcard_detail_item_title_id);
        adText = (TextView) findViewById(R.id.coupon_bizcard_detail_item_ad_id);

        praiseImage = (ImageView) findViewById(R.id.praise_image_id);
        collectImage = (ImageView) findViewById(R.id.collect_image_id);

        shareImage = (ImageView) findViewById(R.id.share_image_id);
        nextText = (TextView) findViewById(R.id.next_text_id);
        dateText = (TextView)findViewById(R.id.date_id);
        
        nextText.setOnClickListener(this);
        sourceText.setOnClickListener(this);

        // Only page selection matters here: it moves the selected dot, and the scroll callbacks do
        // nothing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { // 对ViewPager页面的改变进行监听
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    // 选中当前页对应的点；
    private void selectPoint(int position) {
        if (null == pointViews) {
            return;
        }
        final int len = pointViews.length;
        // Exactly the dot at position is selected and every other one cleared; a position outside
        // the array leaves none selected.
        for (int i=0; i<len; i++) {
            if (i == position) {// 添加状态指示值
                pointViews[i].setSelected(true);
            } else {
                pointViews[i].setSelected(false);
            }
        }
    }

    @Override
    public void onCmdExecuted(Object v) {
        // Handles results from this activity's own requests. A detail result fills the page, a
        // distributor list refills pointPositions, and null or any other type is ignored.
        if (v == null) {
            return;
        }

        if (v instanceof CmdGetNewProductDetail.Results) {
            CmdGetNewProductDetail.Results result = (CmdGetNewProductDetail.Results) v;
            title = result.getTitle();
            String content = result.getDesc();
            imageUrls = result.getResids();
            String date = result.getDate();
            sourceUrl = result.getSourceLink();
            // brandName is null when the result carries no owner.
            brandName = result.getOwner() == null ? null : result.getOwner().getName();

            // 是否收藏
            collectFlag = result.getFavFlag();

            // 是否赞他
            praiseFlag = result.getPraiseFlag();

            // A flag other than "Y" or "N" leaves the praise icon and its clickable state as they
            // were.
            if ("Y".equals(praiseFlag)) {
                praiseImage.setImageResource(R.drawable.already_praise);
                praiseImage.setClickable(false);
            } else if ("N".equals(praiseFlag)) {
                praiseImage.setImageResource(R.drawable.no_praise);
                praiseImage.setClickable(true);
            }
            // Each detail result installs a fresh listener, replacing the previous one.
            praiseImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    requestPraiseStatus((ImageView) v);

                }
            });

            if ("Y".equals(collectFlag)) {
                collectImage.setImageResource(R.drawable.already_collect_pin);
                collectImage.setClickable(false);
            } else if ("N".equals(collectFlag)) {
                collectImage.setImageResource(R.drawable.no_collect_pin);
                collectImage.setClickable(true);
            }

            collectImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The field is read at click time, so after a successful favourite has set
                    // collectFlag to "Y" the next click opens the cancel dialog instead of sending
                    // another request.
                    if ("Y".equals(collectFlag)) {
                        showCancelFavDialog((ImageView) v);
                    } else {
                        requestCollectStatus((ImageView) v);
                    }
                }
            });

            shareImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });

            CmdGetNewProductDetail.Owner owner = result.getOwner();
            // Without an owner, the owner fields keep their earlier values, null on first load,
            // and nextText keeps its current visibility.
            if (owner != null) {
                ownerName = owner.getName();
                logoUrl = owner.getLogoResid();
                ownerAd = owner.getAd();
                pointBits = owner.getContentFlag2();
                // A null or non-numeric value gives "". Values whose binary form
                // is longer than six digits come back as "".
                try {
                    pointBits = toBinaryPadded(Integer.valueOf(pointBits));
                } catch (NumberFormatException e) {
                    pointBits = "";
                }
                ownerId = owner.getId();
                ownerType = owner.getType();
                ownerLink = owner.getLon();
                ownerExtra = owner.getLat();
                // The shop lookup runs only when the owner has an id; its result comes back to
                // onCmdExecuted on this activity.
                if(ownerId!=null){
                requestShopInfo();
                }
                // nextText is hidden only when ownerId is null and at least one coordinate is
                // missing. For example, id null with lon "121.4" and lat null hides it, while id
                // "88" with both coordinates null shows it.
                if ((ownerLink == null || ownerExtra == null)
                        && ownerId == null) {
                    nextText.setVisibility(View.GONE);
                } else {
                    nextText.setVisibility(View.VISIBLE);
                    nextText.setBackgroundResource(R.drawable.button_normal);
                    String nextName = this.getResources().getString(
                            R.string.new_product_right_button_text);
                    nextText.setText(nextName);
                    // Padding is in raw pixels: ten on the left and right, none on the top and
                    // bottom.
                    nextText.setPadding(10, 0, 10, 0);
                }
            }
            // A missing or blank date puts the "already on market" text into the same format
            // string in place of the date.
            if(date!=null&&date.trim().length()>0){
            dateText.setText(this.getResources().getString(R.string.new_product_set_market_tip, date));  
            }else{
                String tip = this.getResources().getString(R.string.new_product_set_already_market_tip); 
                dateText.setText(this.getResources().getString(R.string.new_product_set_market_tip, tip));  
            }
            // With no image URLs the image frame is hidden and no dots are built, so pointViews
            // keeps whatever value it had.
            if (imageUrls != null && imageUrls.size() > 0) {
                logoFrame.setVisibility(View.VISIBLE);
                int size = imageUrls.size();
             
              //显示点;
                pointsLayout.setVisibility(View.VISIBLE);
                // createPointViews removes any old dots before adding new ones and marks the first
                // dot selected.
                pointViews = this.createPointViews(size,pointsLayout);

                for (int i = 0; i < size; i++) {
                    View view = inflater.inflate(
                            R.layout.new_product_imageview, null);
                    ImageView imageView = (ImageView) view
                            .findViewById(R.id.logo_id);

                    int imageHeight;
                    // An imgHit that is missing, the literal "null" or blank makes the height come
                    // from the screen width alone.
                    if (imgHit == null || imgHit.equals("null")
                            || imgHit.trim().length() <= 0) {
                        imageHeight = ImageUtil
                                .getNewProductDetailPicHeightByWidth(screenWidth);
                    } else {

                        // A width of "0" also takes this fallback, which keeps the division below
                        // from dividing by zero.
                        if (imgWid == null || imgWid.equals("0")
                                || imgWid.equals("null")
                                || imgWid.trim().length() <= 0) {

                            imageHeight = ImageUtil
                                    .getNewProductDetailPicHeightByWidth(screenWidth);

                        } else {
                            // Keeps the aspect ratio at screen width using integer division:
                            // imgHit "600", imgWid "800" and screenWidth 1080 give 600 * 1080 /
                            // 800 = 810 pixels.
                            int hit = Integer.valueOf(imgHit);
                            int wid = Integer.valueOf(imgWid);

                            // 以图片的长宽 适配 屏幕 的宽度 算出适配后图片的高度
                            imageHeight = hit * screenWidth / wid;
                        }
                    }

                    // 请求的图片的宽度
                    String imageUrl = (String) imageUrls.get(i);
                    // Each image is requested at the screen width.
                    String url = ImageUrlUtil.getSizedImageUrl(
                            imageUrl, screenWidth, NewProductDetailActivity.this
                                    .getApplicationContext());

                    // imageHeight depends only on the extras and the screen width, so every pass
                    // sets the pager and each page to the same size.
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                    p.height = imageHeight;
                    p.width = screenWidth;

                    RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) imageView
                            .getLayoutParams();
                    p2.height = imageHeight;
                    p2.width = screenWidth;

                    // 以图片地址作为标签
                    imageView.setTag(2131427327, url);
                    // Shows the loading drawable until the sized image arrives.
                    ImageUtil
                            .showImage(imageView, url,
                                    R.drawable.market_child_activities_loading,
                                    false,
                                    NewProductDetailActivity.this
                                            .getApplicationContext());

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        }
                    });

                    // The whole inflated page is added to the pager list, not just its ImageView.
                    imageViewList.add(view);
                }
            } else {
                logoFrame.setVisibility(View.GONE);
            }

            // A new adapter is built even when there are no images, over whatever imageViewList
            // holds.
            adapter = new ViewPagerAdapter(imageViewList);
            viewPager.setAdapter(adapter);
            // 默认图0
            viewPager.setCurrentItem(0);

            titleText.setText(title);

            contentText.setText(content);

            // The source line is shown only for a non-empty link; a click opens the sourceUrl
            // field through onClick.
            if (sourceUrl != null && sourceUrl.length() > 0) {
                sourceText.setClickable(true);
                sourceText.setVisibility(View.VISIBLE);
                sourceText.setTag(sourceUrl);
            } else {
                sourceText.setVisibility(View.GONE);
            }
            if (logoUrl != null && logoUrl.length() > 0) {

                // The owner logo is requested at the size of the listview_market_image_width
                // dimension; without a logo URL the default image is shown.
                int positionCircleSize = NewProductDetailActivity.this
                        .getResources().getDimensionPixelSize(
                                R.dimen.listview_market_image_width);

                String url = ImageUrlUtil.getSizedImageUrl(logoUrl, positionCircleSize,
                        NewProductDetailActivity.this.getApplicationContext());

                ImageUtil
                        .showImage(logoImage, url,
                                R.drawable.loading_image_default, true,
                                NewProductDetailActivity.this
                                        .getApplicationContext());
            } else {
                logoImage.setImageResource(R.drawable.loading_image_default);
            }

            couponTitleText.setText(ownerName);
            // When ownerAd is null, adText keeps its previous text.
            if (ownerAd != null) {
                adText.setText(ownerAd);
            }

        }else if(v instanceof CmdDistributorList){
            CmdDistributorList distList = (CmdDistributorList)v;
            List<CmdDistributorItem> dis = distList.getDistributors();
            // An empty distributor list leaves pointPositions unchanged; otherwise it is cleared,
            // or created, and refilled.
            if(dis.size()>0){
                if(pointPositions!=null){
                    pointPositions.clear();
                }else{
                    pointPositions = new ArrayList<PointPosition>();
                }
               
                for (int i = 0; i < dis.size(); i++) {
                     //按照分销商显示品牌店；
                    WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
                    CmdDistributorItem item = dis.get(i);
                    String distId  = item.getDistId();
                    String distName = item.getDistName();
                    List<CmdPointItem> points = item.getItems();
                    
                    map.put("distId", distId);
                    map.put("distName", distName);
                    map.put("items", points);
                   
                  //点处理；
                  for (int j = 0; j < points.size(); j++) {

                      CmdPointItem pointItem = points.get(j);
                      String lon = pointItem.getLon();
                      String lat = pointItem.getLat();
                      String address = pointItem.getAddress();
                      
                      // Each point becomes a PointPosition carrying its address, lat and lon;
                      // points from all distributors go into one list, in order.
                      PointPosition position = new PointPosition();
                      position.setAddress(address);
                      position.setLat(lat);
                      position.setLon(lon);
                      
                      pointPositions.add(position);
                   }
                }
           }
            
        }

    }

    /**
     * 创建显示图新的圆点
     *
     * @param pageCount
     *            显示的数量
     * @param parentView
     *            父视图
     * @return 显示图片圆点数组
     */
  private ImageView[] createPointViews(int pageCount,LinearLayout parentView) {
      // Returns a new array but also replaces the parent's children, so the layout and the
      // returned array hold the same dots.
      ImageView[] pointViews = new ImageView[pageCount];
      ImageView pointView;
      // 清空ViewGroup中已有的点
      if(parentView != null && parentView.getChildCount() > 0) {
          parentView.removeAllViews();
      }
      // 创建圆点视图
      int padding = (int) (getResources().getDisplayMetrics().density * 8f + 0.5f);
      for(int i = 0; i < pageCount; i++) {
          pointView = new ImageView(getApplicationContext());
          pointView.setImageResource(R.drawable.gallery_exercise_point_selector);
          pointView.setPadding(padding, 0, padding, 0);
          // Each dot's view id is its page index.
          pointView.setId(i);
          parentView.addView(pointView);
          pointViews[i] = pointView;
      }
      // 设置选择的状态
      if(pageCount > 0) {
          pointViews[0].setSelected(true);
      }
       return pointViews;
  }

    /**
     * 异步请求 数据
     * 
     */
    private void requestProductDetail() {
        // Passes this activity as the callback, so the result arrives in onCmdExecuted; a
        // JSONException from execute is only printed and the page stays unfilled.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", productId);

        List cmds = new ArrayList();

        cmds.add(new CmdGetNewProductDetail(params, this));

        CmdExecutor cmdRequest = new CmdExecutor(cmds, this, this);
        try {
            cmdRequest.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步请求 点赞
     * 
     */
    final void requestPraiseStatus(final ImageView praiseImageView) {
        // pid, tid and cid go out as null, with productId as "xid". The callback is handed to both
        // the command and the executor.
        List cmds = new ArrayList();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pid", null);
        params.put("tid", null);
        params.put("cid", null);
        params.put("xid", productId);

        CmdCallback callback = new CmdCallback() {

            @Override
            public void onCmdException(Exception exception) {

            }

            @Override
            public void onCmdFinishAll(List cmds) {
            }

            @Override
            public void onCmdExecuted(Object v) {

                // A ret of "0" switches to the praised icon and stops clicks; any other ret only
                // shows the message, and a null info becomes ActivityConfig.SERVER_ERROR.
                CmdAddCreditcardPraise.Results result = (CmdAddCreditcardPraise.Results) v;

                String ret = result.getRet();
                String info = result.getInfo();
                if (info == null) {
                    info = ActivityConfig.SERVER_ERROR;
                }
                if ("0".equals(ret)) {
                    showToast(info);

                    praiseImageView
                            .setImageResource(R.drawable.already_praise);
                    praiseImageView.setClickable(false);

                } else {
                    showToast(info);
                }
            }
        };
        cmds.add(new CmdAddCreditcardPraise(params, callback));
        CmdExecutor cmdRequest = new CmdExecutor(cmds, this, callback);
        try {
            cmdRequest.execute();
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * 异步请求 收藏
     * 
     */
    private void requestCollectStatus(final ImageView collectImageView) {
        // Same request shape as the praise request, but the result is a favourite.
        List cmds = new ArrayList();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pid", null);
        params.put("tid", null);
        params.put("cid", null);
        params.put("xid", productId);

        CmdCallback callback = new CmdCallback() {

            @Override
            public void onCmdException(Exception exception) {
            }

            @Override
            public void onCmdFinishAll(List cmds) {
            }

            @Override
            public void onCmdExecuted(Object v) {

                CmdAddCreditcardCollect.Results result = (CmdAddCreditcardCollect.Results) v;

                String ret = result.getRet();
                String info = result.getInfo();
                if (info == null) {
                    info = ActivityConfig.SERVER_ERROR;
                }
                if ("0".equals(ret)) {
                    showToast(info);

                    // Setting the flag is what routes the next click on the collect icon to the
                    // cancel dialog.
                    collectFlag = "Y";
                    collectImageView
                            .setImageResource(R.drawable.already_collect_pin);
                    collectImageView.setClickable(false);
                } else {
                    showToast(info);

                }
            }
        };
        cmds.add(new CmdAddCreditcardCollect(params, callback));
        CmdExecutor cmdRequest = new CmdExecutor(cmds, this, callback);

        try {
            cmdRequest.execute();
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Uses the application context, so the toast does not depend on this activity's window.
     */
    private void showToast(String msg) {
        MyUtil.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onCmdException(Exception e) {
    }

    @Override
    public void onCmdFinishAll(List cmds) {
    }

    /**
     * Left-pads the binary form to exactly six digits: 5 gives "101", then "000101"; 0 gives
     * "000000"; 63 gives "111111" unchanged; 64 has seven digits and gives "". Negative values
     * have 32 digits and also give "".
     */
    public static String toBinaryPadded(int value) {
        String byL = Integer.toBinaryString(value);
        switch (byL.length()) {
        case 1:
            byL = "00000" + byL;
            break;
        case 2:
            byL = "0000" + byL;
            break;
        case 3:
            byL = "000" + byL;
            break;
        case 4:
            byL = "00" + byL;
            break;
        case 5:
            byL = "0" + byL;
            break;
        case 6:
            break;
        default:
            byL = "";
        }
        return byL;
    }
   
    
    /**
     * 展示取消收藏对话框
     * 
     */
    private void showCancelFavDialog(final ImageView collectImageView) {

        // Shows the cancel-favourite confirmation at the bottom, with the failure image, the tip
        // text and OK and cancel labels.
        final Dialog dialog = new BottomDialog4(this, R.style.MyDialogStyleBottom);
        dialog.show();

        dialog.getWindow().setGravity(Gravity.BOTTOM);

        Button okButton = (Button) dialog
                .findViewById(R.id.project_dialog_button_id_1);
        Button cancelButton = (Button) dialog
                .findViewById(R.id.project_dialog_button_id_2);
        ImageView faiImageView = (ImageView) dialog
                .findViewById(R.id.project_two_dialog_image_id);
        TextView tipTextView = (TextView) dialog
                .findViewById(R.id.project_two_dialog_text_id);

        faiImageView.setImageResource(R.drawable.bundle_fail_pin);

        tipTextView.setText(this.getResources().getString(
                R.string.project_cancel_fav_tip));
        okButton.setText(this.getResources().getString(R.string.button_ok));
        cancelButton.setText(this.getResources().getString(
                R.string.button_cancel));

        // 确定
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog closes first, then the cancel request goes out; the icon changes only
                // when that request's result arrives.
                dialog.dismiss();
                requestProductSource(productId, collectImageView);
            }
        });
        // 取消
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
       

    }

    /**
     * 查询商家信息
     * 
     */
    private void requestShopInfo() {
        List cmds = new ArrayList();

        HashMap<String, String> params = new HashMap<String, String>();
        // Uses the owner id saved from the detail result.
        params.put("id", ownerId);

        cmds.add(new CmdGetDistrictShops(params, this));

        CmdExecutor cmdRequest = new CmdExecutor(cmds, this, this);

        try {
            cmdRequest.execute();
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
    
    /**
     * 取消 收藏
     * 
     */
    private void requestProductSource(String pid, final ImageView collectImageView) {
        List cmds = new ArrayList();

        HashMap<String, String> params = new HashMap<String, String>();
        // pid, cardid and cid go out as null, with productId sent as "xid".
        params.put("pid", null);
        params.put("cardid", null);
        params.put("cid", null);
        params.put("xid", productId);

        CmdCallback callback = new CmdCallback() {

            @Override
            public void onCmdException(Exception exception) {
            }

            @Override
            public void onCmdFinishAll(List cmds) {
            }

            @Override
            public void onCmdExecuted(Object v) {

                CardFavoriteCmd.Results result = (CardFavoriteCmd.Results) v;

                String ret = result.getRet();
                String info = result.getInfo();

                if (info == null) {
                    info = ActivityConfig.SERVER_ERROR;
                }
                
                // On success collectFlag returns to "N", so the next click on the icon sends a
                // favourite request again.
                if ("0".equals(ret)) {
                    showToast(info);

                    collectFlag = "N";
                    collectImageView
                            .setImageResource(R.drawable.no_collect_pin);
                    collectImageView.setClickable(true);
                } else {

                    showToast(info);
                    
                    // On failure the pinned icon is shown again and collectFlag stays "Y", so the
                    // next click reopens the dialog.
                    collectImageView
                            .setImageResource(R.drawable.already_collect_pin);

                    collectImageView.setClickable(true);

                }
            }
        };
        cmds.add(new CardFavoriteCmd(params, callback));
        CmdExecutor cmdRequest = new CmdExecutor(cmds, this, callback);

        try {
            cmdRequest.execute();
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

}
