/*
 * Shows a city picker whose list starts with header rows (the currently selected city, the located
 * city and the hot cities), followed by the database cities grouped A to Z by the pinyin initial
 * of their first character. onCreate builds everything in order: initCityLists fills the letter
 * buckets and concatenates them into allCities, buildLetterIndex maps each letter to its first row
 * in allCities, and the adapter is bound to that same list. A floating letter overlay is added to
 * the window and removed in onDestroy. Location results from the Dispatcher rewrite the row at
 * index 1 in place. saveSelectedCity stores a new city in the database and requests fresh city and
 * hot-city lists, and onCmdExecuted caches results through CityManager.
 */
package com.priribex.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.CityListAdapter;
import com.priribex.activity.MyActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetDistrictEmporium;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdListResult;
import com.priribex.manager.CityManager;
import com.priribex.vo.CityVo;
import com.priribex.vo.PreferenceUtil;
import com.priribex.vo.PinyinUtil;
import com.priribex.storage.CityDbHelper;
import com.priribex.storage.CityInfo;
import com.priribex.storage.DatabaseHelper;
import com.priribex.storage.HotCity;
import com.priribex.storage.HotCityDbHelper;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.AddressCallback;
import com.unionpay.upomp.parcel.Dispatcher;
import com.priribex.util.MyUtil;
import com.priribex.widget.LetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：切换城市Activity
 */
public class ChangeCityActivity extends MyActivity implements CmdCallback, AddressCallback {

    /** 延迟执行的任务 */
    private LocateRunnable locateRunnable;

    /** 延迟任务的处理器 */
    private Handler handler;

    /** 屏幕中间到浮动显示英文首字母 */
    TextView overlayText;

    /** 城市列表 */
    List allCities;
    /** 头部城市列表（当前选定的城市，定位的城市，热门城市） */
    private List headerCities;
    /** 城市列表（数据源取自数据库） */
    private List dbCities;

    // 26个字母
    private List letterListA;
    private List letterListB;
    private List letterListC;
    private List letterListD;
    private List letterListE;
    private List letterListF;
    private List letterListG;
    private List letterListH;
    private List letterListI;
    private List letterListJ;
    private List letterListK;
    private List letterListL;
    private List letterListM;
    private List letterListN;
    private List letterListO;
    private List letterListP;
    private List letterListQ;
    private List letterListR;
    private List letterListS;
    private List letterListT;
    private List letterListU;
    private List letterListV;
    private List letterListW;
    private List letterListX;
    private List letterListY;
    private List letterListZ;

    /** 控件：城市列表 */
    ListView cityListView;
    /** 自定义控件：拼音列表 */
    LetterListView letterListView;

    boolean loading;

    /** 适配器 */
    CityListAdapter adapter;

    String selectedCityName;

    /** 用户id */
    String userId;

    /** 拼音第一个字母和之前第一个字母不同的City All List中的index  */
    HashMap letterIndex;

    /**
     * Static, so it is shared by every instance and holds the request code of the most recent
     * start call, not of this particular launch.
     */
    static int requestCode;

    /**
     * 数据库model转换为city实体对象
     * @param cityInfos CityInfo list
     * @return City list
     */
    private List toCityVos(List cityInfos) {
        // Stays null when cityInfos is null, so callers get null rather than an empty list;
        // sortIntoLetters accepts null and adds nothing. Only id and name are copied, so each
        // CityVo's letter stays unset until sortIntoLetters assigns it.
        List cityVos = null;
        if (cityInfos != null) {
            cityVos = new ArrayList();
            for (Object cityInfo : cityInfos) {
                CityInfo ci = (CityInfo) cityInfo;
                String id = ci.getId();
                String name = ci.getName();
                CityVo cv = new CityVo();
                cv.setId(id);
                cv.setName(name);
                cityVos.add(cv);
            }
        }
        return cityVos;
    }

    /**
     * 调度延迟任务
     * @param delay 延迟时间（毫秒）
     */
    void scheduleLocate(long delay) {
        // Removing before posting keeps at most one pending LocateRunnable, and each call restarts
        // the wait. Example: calls at 0 ms and 300 ms with a delay of 1000 ms run the task once,
        // at about 1300 ms.
        handler.removeCallbacks(locateRunnable);
        handler.postDelayed(locateRunnable, delay);
    }

    /**
     * 打开此Activity
     * @param context Context
     * @param requestCode 回调码
     */
    public static void start(Activity context, int requestCode) {
        // Stored before launching, so the static field already holds the code when the new
        // instance starts.
        ChangeCityActivity.requestCode = requestCode;
        Intent intent = new Intent(context, ChangeCityActivity.class);
        // The same enter and exit animations are registered with ActivityTransition and also
        // applied to the calling activity. overridePendingTransition only takes effect when it is
        // called right after the start call, so this order must stay.
        ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 按拼音首字母分类
     * @param cityList 城市列表
     */
    private void sortIntoLetters(List cityList) {
        // The null check is part of the loop condition, so a null list runs no iterations. Cities
        // keep their input order inside each bucket.
        for (int i =0 ; cityList != null && i < cityList.size() ; i++) {
            CityVo city = (CityVo) cityList.get(i);
            // getName() must be non-null and non-empty, otherwise charAt(0) throws and the whole
            // list build fails.
            char cityNameFirstChar = city.getName().charAt(0);
            // 取首字母（多音字“长”按CHANG处理）
            String firstChar = (cityNameFirstChar == 0x957f ? "CHANG" : PinyinUtil.getPinyin(cityNameFirstChar)).substring(0, 1);
            // Only the first letter is kept, so the special case yields "C" from "CHANG". The
            // letter stored here is what buildLetterIndex compares to find group boundaries.
            city.setLetter(firstChar);
            // Only upper-case A to Z are matched. Any other first character still has its letter
            // set above but goes into no bucket, so that city never reaches allCities.
            switch (firstChar.toCharArray()[0]) {
                case 'A': // 放到首字母为A的城市列表存储
                    letterListA.add(city);
                    break;
                case 'B': // 放到首字母为B的城市列表存储
                    letterListB.add(city);
                    break;
                case 'C': // 放到首字母为C的城市列表存储
                    letterListC.add(city);
                    break;
                case 'D': // 放到首字母为D的城市列表存储
                    letterListD.add(city);
                    break;
                case 'E': // 放到首字母为E的城市列表存储
                    letterListE.add(city);
                    break;
                case 'F': // 放到首字母为F的城市列表存储
                    letterListF.add(city);
                    break;
                case 'G': // 放到首字母为G的城市列表存储
                    letterListG.add(city);
                    break;
                case 'H': // 放到首字母为H的城市列表存储
                    letterListH.add(city);
                    break;
                case 'I': // 放到首字母为I的城市列表存储
                    letterListI.add(city);
                    break;
                case 'J': // 放到首字母为J的城市列表存储
                    letterListJ.add(city);
                    break;
                case 'K': // 放到首字母为K的城市列表存储
                    letterListK.add(city);
                    break;
                case 'L': // 放到首字母为L的城市列表存储
                    letterListL.add(city);
                    break;
                case 'M': // 放到首字母为M的城市列表存储
                    letterListM.add(city);
                    break;
                case 'N': // 放到首字母为N的城市列表存储
                    letterListN.add(city);
                    break;
                case 'O': // 放到首字母为O的城市列表存储
                    letterListO.add(city);
                    break;
                case 'P': // 放到首字母为P的城市列表存储
                    letterListP.add(city);
                    break;
                case 'Q': // 放到首字母为Q的城市列表存储
                    letterListQ.add(city);
                    break;
                case 'R': // 放到首字母为R的城市列表存储
                    letterListR.add(city);
                    break;
                case 'S': // 放到首字母为S的城市列表存储
                    letterListS.add(city);
                    break;
                case 'T': // 放到首字母为T的城市列表存储
                    letterListT.add(city);
                    break;
                case 'U': // 放到首字母为U的城市列表存储
                    letterListU.add(city);
                    break;
                case 'V': // 放到首字母为V的城市列表存储
                    letterListV.add(city);
                    break;
                case 'W': // 放到首字母为W的城市列表存储
                    letterListW.add(city);
                    break;
                case 'X': // 放到首字母为X的城市列表存储
                    letterListX.add(city);
                    break;
                case 'Y': // 放到首字母为Y的城市列表存储
                    letterListY.add(city);
                    break;
                case 'Z': // 放到首字母为Z的城市列表存储
                    letterListZ.add(city);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存城市信息
     * @param id 城市id
     * @param name 城市名称
     */
    private void saveCityInfo(String id, String name) {
        // 将新选定的城市信息存储到数据库
        String [] infoKeys = new String [] {"vc2CityId", "vc2CityName"};
        // Values pair with infoKeys by position: id goes under vc2CityId and name goes under
        // vc2CityName.
        String [] infoVal = new String [] {id, name};
        // A fresh helper is opened for each save and closed right after, so no connection outlives
        // the call.
        DatabaseHelper dbHelper = new DatabaseHelper(getApplicationContext());
        dbHelper.saveInfo(infoKeys, infoVal);
        dbHelper.close();
    }

    /**
     * 将当前用户选定的城市信息加到城市列表
     * @param cityList 城市列表
     */
    private void addCurrentCity(List cityList) {
        if (cityList != null) {
            // Both preferences default to null when they were never saved; the row is still added,
            // with a null id.
            String defCityId = PreferenceUtil.getString(getApplicationContext(), "cityId", null);
            String defCityName = PreferenceUtil.getString(getApplicationContext(), "cityName", null);
            CityVo city = new CityVo();
            city.setId(defCityId);
            // The stored name is passed through MyUtil.createHtmlRedColor and substituted into
            // city_current_selected, so the row's name is formatted label text, not the bare city
            // name.
            String cityNameBlueColor = MyUtil.createHtmlRedColor(defCityName);
            city.setName(String.format(getString(R.string.city_current_selected), cityNameBlueColor));
            // A null letter keeps header rows out of every bucket; buildLetterIndex stores this
            // group under the null key at index 0.
            city.setLetter(null);
            // Called first in initCityLists, so this row sits at index 0.
            cityList.add(city);
        }
    }

    /**
     * 请求城市列表
     */
    private void fetchCityList() {
        CityManager.requestCityList(this, this);
    }

    /**
     * 将定位到的城市名添加到城市列表
     * @param cityList 城市列表
     */
    private void addLocatedCity(List cityList) {
        if (cityList != null) {
            // There are three outcomes. No saved locateCity gives the geo_locating text with a
            // null id. A name found in the city table gives that city's id and name. An unmatched
            // name gives the geo_location_fail_detail text with a null id.
            String val = PreferenceUtil.getString(getApplicationContext(), "locateCity", null);
            String locateCityId = null;
            String locateCityName = null;
            // 是否获取到地址
            if (val == null) {
                locateCityName = getString(R.string.geo_locating);
            } else {
                // 将已知的地址定位到的城市名放到城市列表
                CityDbHelper cityDbHelper = new CityDbHelper(getApplicationContext());
                CityInfo cityInfo = cityDbHelper.findByName(val);
                cityDbHelper.close();
                if (cityInfo != null) {
                    locateCityId = cityInfo.getId();
                    locateCityName = cityInfo.getName();
                } else { // 地址定位匹配不到城市
                    locateCityName = getString(R.string.geo_location_fail_detail);
                }
            }
            // Every outcome is wrapped in city_gps_location, so the label has the same format
            // whether it shows locating, found or failed.
            locateCityName = String.format(getString(R.string.city_gps_location), locateCityName);
            CityVo city = new CityVo();
            city.setId(locateCityId);
            city.setName(locateCityName);
            city.setLetter(null);
            // This row is always added second, after the current city, and onAddressResolved and
            // onAddressCleared update it in place at index 1.
            cityList.add(city);
        }
    }

    /**
     * 将热门城市添加到城市列表
     * @param cityList 城市列表
     */
    private void addHotCities(List cityList) {
        // Every hot city gets this same string as its letter, so they form one contiguous group
        // and buildLetterIndex records a single key for all of them.
        String hotCityStr = getString(R.string.city_hot_city);
        HotCityDbHelper hotCityDbHelper = new HotCityDbHelper(getApplicationContext());
        // 从数据库取出热门城市列表
        List hotCityInfos = hotCityDbHelper.queryAll();
        hotCityDbHelper.close();
        // A null result from queryAll adds no hot cities; the header then holds only the current
        // and located rows.
        if (hotCityInfos != null) {
            for (int i = 0; i < hotCityInfos.size(); i++) {
                HotCity hotCityInfo = (HotCity) hotCityInfos.get(i);
                CityVo city = new CityVo();
                city.setId(hotCityInfo.getId());
                city.setName(hotCityInfo.getName());
                city.setLetter(hotCityStr);
                cityList.add(city);
            }
        }
    }

    /**
     * 整合所有城市到一个列表里面，方便城市列表控件加载数据和一些数据处理
     * @param cityList 城市列表
     */
    private void appendToAllCities(List cityList) {
        // cityList must be non-null, since size() is called on it directly. The CityVo objects are
        // added by reference, so allCities shares them with the header and bucket lists.
        if (cityList.size() > 0) {
            for (int i = 0; i < cityList.size(); i++) {
                CityVo cityVo = (CityVo) cityList.get(i);
                allCities.add(cityVo);
            }
        }
    }

    /**
     * 获取热门城市
     */
    private void fetchHotCityList() {
        CityManager.requestHotCityList(this, this);
    }

    /**
     * 创建控件：屏幕中间浮动显示英文首字母的View
     */
    private void createLetterOverlay() {
        // 加载
        overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.letter_overlay, null);
        // 设置它的信息
        overlayText.setVisibility(View.INVISIBLE);
        // 在window中加入组件
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // The overlay is attached to the window manager instead of the content view, so it floats
        // over the whole screen. FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and focus
        // reach the list underneath, and the view stays invisible after being added.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // onDestroy removes this same view. Without that removal the view would stay attached to
        // the window after the activity is gone.
        windowManager.addView(overlayText, lp);
    }

    /**
     * 初始化城市列表
     */
    private void initCityLists() {
        // 头部（当前选定的城市，定位的城市，热门城市）
        headerCities = new ArrayList();
        // 26个英文字母
        letterListA = new ArrayList();
        letterListB = new ArrayList();
        letterListC = new ArrayList();
        letterListD = new ArrayList();
        letterListE = new ArrayList();
        letterListF = new ArrayList();
        letterListG = new ArrayList();
        letterListH = new ArrayList();
        letterListI = new ArrayList();
        letterListJ = new ArrayList();
        letterListK = new ArrayList();
        letterListL = new ArrayList();
        letterListM = new ArrayList();
        letterListN = new ArrayList();
        letterListO = new ArrayList();
        letterListP = new ArrayList();
        letterListQ = new ArrayList();
        letterListR = new ArrayList();
        letterListS = new ArrayList();
        letterListT = new ArrayList();
        letterListU = new ArrayList();
        letterListV = new ArrayList();
        letterListW = new ArrayList();
        letterListX = new ArrayList();
        letterListY = new ArrayList();
        letterListZ = new ArrayList();

        // Order matters here. The buckets above must exist before sortIntoLetters fills them, the
        // header rows are built next so appendAllGroups puts them first, and buildLetterIndex runs
        // last because it reads the finished allCities.
        dbCities = loadDbCities();
        // 将城市列表分到各自对应一个英文字母的列表，用于城市列表字母筛选控件的定位相关
        sortIntoLetters(dbCities);
        // These three calls fix the header layout: the current city at index 0, the located city
        // at index 1, then the hot cities. The location callbacks depend on the row at index 1.
        addCurrentCity(headerCities);
        addLocatedCity(headerCities);
        addHotCities(headerCities);
        appendAllGroups();
        buildLetterIndex();
    }

    /**
     * 获取数据库城市列表
     * @return 城市列表
     */
    private List loadDbCities() {
        // The helper is closed before toCityVos runs, so conversion uses only the list already
        // returned; a null query result yields a null list.
        CityDbHelper dbHelper = new CityDbHelper(getApplicationContext());
        List cityInfos = dbHelper.queryAll();
        dbHelper.close();
        return toCityVos(cityInfos);
    }

    /**
     * 添加所有城市
     */
    private void appendAllGroups() {
        // Header rows go first, then the buckets A to Z, so allCities is ordered by group and,
        // within a bucket, by database order. Calling this twice would duplicate every row, since
        // allCities is not cleared here.
        appendToAllCities(headerCities);
        appendToAllCities(this.letterListA);
        appendToAllCities(letterListB);
        appendToAllCities(letterListC);
        appendToAllCities(letterListD);
        appendToAllCities(letterListE);
        appendToAllCities(letterListF);
        appendToAllCities(letterListG);
        appendToAllCities(letterListH);
        appendToAllCities(letterListI);
        appendToAllCities(letterListJ);
        appendToAllCities(letterListK);
        appendToAllCities(letterListL);
        appendToAllCities(letterListM);
        appendToAllCities(letterListN);
        appendToAllCities(letterListO);
        appendToAllCities(letterListP);
        appendToAllCities(letterListQ);
        appendToAllCities(letterListR);
        appendToAllCities(letterListS);
        appendToAllCities(letterListT);
        appendToAllCities(letterListU);
        appendToAllCities(letterListV);
        appendToAllCities(letterListW);
        appendToAllCities(letterListX);
        appendToAllCities(letterListY);
        appendToAllCities(letterListZ);
    }

    /**
     * 创建拼音索引（定位城市列表用）
     */
    private void buildLetterIndex() {
        // 获取所有拼音首字母和索引的键值对
        String currentStr, preStr;
        // Example: rows [current(null), located(null), hotA(H), hotB(H), city1(A), city2(B)], with
        // H the hot-city label, give letterIndex {null:0, H:2, A:4, B:5}. A key is stored only
        // where a row's letter differs from the row before it.
        CityVo city;
        for (int i = 0;i < allCities.size(); i++) {
            city = (CityVo) allCities.get(i);
            currentStr = city.getLetter();
            // Index 0 compares against "", every other row against the row before it. Example: if
            // rows 0 and 1 both have a null letter, the null key is stored with index 0.
            preStr = i > 0 ? ((CityVo) allCities.get(i-1)).getLetter() : "";
            // A null letter on the previous row still records the first lettered row after it,
            // so the first hot city after the header rows is recorded at that position.
            if (preStr == null ? currentStr != null : !preStr.equals(currentStr)) {
                // HashMap.put overwrites, so if one letter appeared in two separate runs the later
                // start index would win. The grouped order from appendAllGroups keeps each letter
                // in a single run.
                letterIndex.put(currentStr, i);
            }
        }
    }

    /**
     * 保存选定的新城市信息
     * @param cityId 城市id
     * @param cityName 城市名称
     */
    protected void saveSelectedCity(String cityId, String cityName) {
        // The city is written through DatabaseHelper first; both lists are then requested again.
        saveCityInfo(cityId, cityName);
        // 重新请求城市列表
        fetchCityList();
        fetchHotCityList();
    }

    /**
     * 定位失败回调
     */
    @Override
    public void onAddressCleared() {
        // Relies on the located-city row being at index 1, as initCityLists builds it, and the
        // size guard skips lists with fewer than two rows. The row is edited in place and the
        // refresh is posted with runOnUiThread.
        List cityList = adapter.getData();
        if (cityList != null && cityList.size() > 1) {
            CityVo city = (CityVo) cityList.get(1);
            city.setId(null);
            String name = getString(R.string.geo_location_fail_detail);
            name = String.format(getString(R.string.city_gps_location), name);
            city.setName(name);
            runOnUiThread(new RefreshCityListRunnable(this));
        }
    }

    /**
     * 定位成功回调
     * @param addressStr 返回的地址描述信息
     * @param cityName 定位到的城市名
     */
    @Override
    public void onAddressResolved(String addressStr, String cityName) {
        List cityList = adapter.getData();
        if (cityList != null && cityList.size() > 1) {
            // Only cityName is used for the lookup. A match sets the table's id and name; no match
            // shows the failure text with a null id, as in addLocatedCity. Unlike
            // onAddressCleared, the adapter is notified directly on the calling thread.
            CityVo city = (CityVo) cityList.get(1);
            CityDbHelper cityDbHelper = new CityDbHelper(getApplicationContext());
            CityInfo cityInfo = cityDbHelper.findByName(cityName);
            cityDbHelper.close();
            if (cityInfo != null) {
                city.setId(cityInfo.getId());
                cityName = String.format(getString(R.string.city_gps_location), cityInfo.getName());
                city.setName(cityName);
            } else { // 如果定位到的地点找不到对应的城市信息，显示定位失败
                city.setId(null);
                cityName = String.format(getString(R.string.city_gps_location), getString(R.string.geo_location_fail_detail));
                city.setName(cityName);
            }
            // 刷新城市列表
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取Activity配置
     * @return Activity配置
     */
    @Override
    protected ActivityConfig createActivityConfig() {
        return new ActivityConfig();
    }

    /**
     * 设置ContentView
     */
    @Override
    protected void setLayout() {
        setContentView(R.layout.change_citycopy);
    }

    /**
     * 值传递
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A RESULT_OK result for request 1005 is forwarded unchanged to this activity's
            // caller, and the activity finishes. Any other request code or result is ignored.
            case 1005:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    /**
     * 命令执行抛出异常回调
     * @param e 异常
     */
    @Override
    public void onCmdException(Exception e) {
    }

    /**
     * 命令执行回调
     * @param msg 命令执行结果
     */
    @Override
    public void onCmdExecuted(Object msg) {
        // 缓存城市列表
        if (msg instanceof CmdListResult) {
            // City-list results are cached with the userId field, and district results go through
            // CityManager.saveDistrictEmporiums; any other message type is ignored.
            CmdListResult listResult = (CmdListResult) msg;
            CityManager.saveCityList(listResult.getList(), userId, getApplicationContext());
        }
        // 缓存商圈数据
        else if (msg instanceof CmdGetDistrictEmporium.Results) {
            CmdGetDistrictEmporium.Results result = (CmdGetDistrictEmporium.Results) msg;
            CityManager.saveDistrictEmporiums(result.getList(), getApplicationContext());
        }
    }

    /**
     * 命令执行结束回调
     * @param listMsg 命令执行结果列表
     */
    @Override
    public void onCmdFinishAll(List listMsg) {
    }

    /**
     * 创建Activity
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locateRunnable = new LocateRunnable(this);
        handler = new Handler();

        allCities = new ArrayList();
        // allCities and letterIndex must exist before initCityLists fills them. The adapter
        // created below wraps the same allCities list. The Dispatcher listener is registered last,
        // after the adapter exists, because its callbacks read adapter.getData().
        letterIndex = new HashMap();

        // 设置标题
        setTitleText(getString(R.string.setting_city_change));

        // 初始化城市列表
        initCityLists();

        // 创建屏幕中间浮动显示英文首字母的View
        createLetterOverlay();

        // 控件：城市列表
        cityListView = (ListView) findViewById(R.id.view_city_list);
        // 为列表绑定数据源
        adapter = new CityListAdapter(this, allCities);
        // 为列表设置Adapter
        cityListView.setAdapter(adapter);
        // 为列表绑定列表项点击事件
        cityListView.setOnItemClickListener(new CityItemClickListener(this));
        cityListView.setOnScrollListener(new CityListScrollListener(this));

        // 控件：自定义控件：拼音列表
        letterListView = (LetterListView) findViewById(R.id.view_letter_list);
        // 为拼音列表控件绑定字母触摸事件
        letterListView.setOnLetterChangedListener(new LetterChangedListener(this));

        // 定位
        Dispatcher.getInstance().addListener(this);
    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        // Removes the overlay added in createLetterOverlay and unregisters from the Dispatcher, so
        // no location callback reaches this activity after it is destroyed.
        super.onDestroy();
        // 销毁的时候删除屏幕最中间浮动显示英文首字母的View
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(overlayText);
        // 取消定位
        Dispatcher.getInstance().removeListener(this);
    }
}
