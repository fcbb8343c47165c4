/*
 * Hosts the five tab activities in an ActivityGroup and owns the custom-title navigation bar they
 * share. Taps on the bar's left and right buttons go to TabNavigationBarButtonClickSubject, tagged
 * with the simple class name of the activity now shown. The static currentTabTag decides which tab
 * onResume forces: onCreate sets it to the home tab, and IndexChannelActivity clears it when it
 * resumes.
 */
package com.priribex.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.widget.TabNavigationBarButtonClickSubject;
import com.unionpay.upomp.parcel.MainActivityTab;

public class MainActivity extends ActivityGroup
  implements OnClickListener
{
  /**
   * Static so that selectCurrentTab can be static; it is null until an instance has run onCreate.
   */
  private static TabHost tabHost;
  private MainActivityTab navigationBar;
  /**
   * Tag of the tab that onResume selects; null leaves the current tab alone.
   */
  public static String currentTabTag;
  /**
   * The tags are the activity class names, in the same order that initTabs adds the tabs.
   */
  public static final String[] tabClasses = { IndexChannelActivity.class.getName(), SignInChannelActivity.class.getName(), TuangouChannelActivity.class.getName(), MemberChannelActivity.class.getName(), SettingChannelActivity.class.getName() };

  private TabSpec createTabSpec(TabHost host, int labelId, int iconId, String tag, Class activityClass, Bundle extras)
  {
    Intent intent = new Intent(getApplicationContext(), activityClass);
    if (extras != null)
      intent.putExtras(extras);
    TabWidget tabWidget = host.getTabWidget();
    LayoutInflater inflater = getLayoutInflater();
    // Inflated against the tab widget for its layout parameters but not attached; the tab host
    // adds it when the spec is added.
    LinearLayout indicator = (LinearLayout)inflater.inflate(R.layout.tab_indicator_index, tabWidget, false);
    ImageView icon = (ImageView)indicator.findViewById(R.id.iv_indicator_icon);
    TextView label = (TextView)indicator.findViewById(R.id.tv_indicator_tag);
    icon.setBackgroundResource(iconId);
    label.setText(labelId);
    TabSpec spec = host.newTabSpec(tag);
    spec.setIndicator(indicator);
    spec.setContent(intent);
    return spec;
  }

  private void initTabs()
  {
    tabHost = (TabHost)findViewById(R.id.tabhost);
    tabHost.setup(getLocalActivityManager());
    tabHost.addTab(createTabSpec(tabHost, R.string.tab_class_coupon, R.drawable.tab_class_coupon_selector, tabClasses[0], IndexChannelActivity.class, null));
    tabHost.addTab(createTabSpec(tabHost, R.string.tab_class_signin, R.drawable.tab_class_signin_selector, tabClasses[1], SignInChannelActivity.class, null));
    tabHost.addTab(createTabSpec(tabHost, R.string.tab_class_tuangou, R.drawable.tab_class_tuangou_selector, tabClasses[2], TuangouChannelActivity.class, null));
    tabHost.addTab(createTabSpec(tabHost, R.string.tab_class_member, R.drawable.tab_class_member_selector, tabClasses[3], MemberChannelActivity.class, null));
    tabHost.addTab(createTabSpec(tabHost, R.string.tab_class_more, R.drawable.tab_class_more_selector, tabClasses[4], SettingChannelActivity.class, null));
  }

  public MainActivityTab getNavigationBar()
  {
    return this.navigationBar;
  }

  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.tv_navigation_left:
      TabNavigationBarButtonClickSubject.getInstance().notifyTabReselected(getCurrentActivity().getClass().getSimpleName());
      break;
    case R.id.tv_navigation_right:
      TabNavigationBarButtonClickSubject.getInstance().notifyTabClicked(getCurrentActivity().getClass().getSimpleName());
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, so the custom title comes first.
    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    setContentView(R.layout.main);
    this.navigationBar = new MainActivityTab(this, this);
    this.navigationBar.initView();
    initTabs();
    // Starts on the home tab, which the first onResume then selects.
    currentTabTag = tabClasses[0];
  }

  protected void onResume()
  {
    if (currentTabTag != null)
      selectCurrentTab();
    super.onResume();
  }

  public static void selectCurrentTab()
  {
    // Relies on the static host, so onCreate must have set up tabHost first.
    tabHost.setCurrentTabByTag(currentTabTag);
  }

  public static void start(Context context, Bundle extras)
  {
    Intent intent = new Intent(context, MainActivity.class);
    if (extras != null)
      intent.putExtras(extras);
    context.startActivity(intent);
  }
}
