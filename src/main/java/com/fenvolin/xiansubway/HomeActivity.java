/*
 * Hosts the main tabbed screen. It builds the tabs around a centre scan tab and swaps tagged
 * fragments in and out as tabs are selected. It also turns an incoming intent, either a deep-link
 * URI or tab and jump-url extras, into a tab switch or an opened page. onCreate and onNewIntent
 * run the same sequence: getIntentData fills mNavigateTag and mJumpUrl, then navigateTab and
 * navagateJumpUrl use them and clear them. On start it fetches user info for a valid session,
 * checks for upgrades, shows the lottery and home-ad dialogs, and listens for login events and
 * token-invalid broadcasts. Leaving by back needs two presses within two seconds.
 */
package com.fenvolin.xiansubway;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.fenvolin.xiansubway.activity.UserProfileActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.fragment.HomeNewFragment;
import com.fenvolin.xiansubway.fragment.MeFragment;
import com.fenvolin.xiansubway.fragment.QrCodeFragment;
import com.fenvolin.xiansubway.fragment.RightsFragment;
import com.fenvolin.xiansubway.fragment.SubwayTripFragment;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDto;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.ProgramDto;
import com.fenvolin.xiansubway.model.ProgramTypeDto;
import com.fenvolin.xiansubway.request.ApiV2AppUserGetuserinfoPostReq;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.AdManager;
import com.fenvolin.xiansubway.util.CleanupHelper;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.LogUtil;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.PrefsManager;
import com.fenvolin.xiansubway.util.TimeFormatter;
import com.fenvolin.xiansubway.util.ToastUtil;
import com.fenvolin.xiansubway.util.permission.PermissionCallback;
import com.fenvolin.xiansubway.util.permission.request.PermissionRequester;
import com.fenvolin.xiansubway.views.dialog.HomeAdPopDialog;
import com.fenvolin.xiansubway.views.dialog.NewbeeLotteryDialog;
import com.fenvolin.xiansubway.widget.CommonDialog;

import java.util.List;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, UpgradeManager.UpgradeListener {

    public static final String TAG = HomeActivity.class.getSimpleName();
    /* Intent */
    public static final String RIGHTS_TAB = "rights_tab";
    public static final String TRIP_TAB = "trip_tab";
    public static final String SUBWAY_TAB = "subway_tab";
    public static final String BESTXIAN_TAB = "bestxian_tab";
    public static final String HOME_TAB = "home_tab";
    /** 我的 我的 */
    public static final String USERCENTER_TAB  = "usercenter_tab";
    public static final String JUMP_URL = "jump_url";
    public static final String NAVIGATE_TAB_NAME = "navigate_tab_name";

    public static final int HOME_TAB_INDEX = 0;
    /**
     * Index of the centre scan tab: addTabs selects it while building, createTab gives it its own
     * layout, and navigateTab maps SUBWAY_TAB to this same index.
     */
    public static final int QR_CODE_TAB_INDEX = 2;

    /**
     * Request code whose result onActivityResult forwards to qrCodeBack.
     */
    public static final int REQUEST_CODE = 0;
    public static final int SETTINGS_REQUESTCODE = 0;
    public static final int SETTINGS_RESULTCODE = 1;

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press always shows it.
     */
    private  long firstTime = 0;
    private FragmentManager fragmentManager;

    private TabLayout tabLayout;

    private HomeAdPopDialog homeAdPopDialog;

    private NewbeeLotteryDialog newbeeLotteryDialog;

    private ImageView ivCenterBtn;

    private String newBeeLotteryUrl;
    private String newBeeLotteryTitle;

    /**
     * Read from the launching intent in doAfterSetContentView; initViews uses it to decide whether
     * the lottery dialog appears.
     */
    private boolean activityActive;
    /**
     * Set on the first granted upgrade tap, so downloadUpdate starts at most once per activity
     * instance.
     */
    private boolean mHasClickUpdate = false;
    /**
     * Pending navigation from intent extras, cleared to an empty string after use so each fires
     * once; only mNavigateTag gets the empty initial value, mJumpUrl starts null, which
     * TextUtils.isEmpty treats the same way.
     */
    private String mJumpUrl,mNavigateTag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initDrawerContent reads tabLayout, which only initViews assigns, so super.onCreate must
        // already have run initViews before this point.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initDrawerContent( );
        registerTokenInvalid();
        // Intent data must be parsed first, because navigateTab and navagateJumpUrl only read the
        // fields it sets.
        getIntentData(getIntent());
        navigateTab(getIntent());
        navagateJumpUrl();

        AccountCodeUtils.navigate(4, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the one just below, see this new intent
        // rather than the one that first started the activity.
        setIntent(intent);
        getIntentData(getIntent());
        navigateTab(intent);
        navagateJumpUrl();
    }

    /**
     * A URI in the intent takes priority over extras. Host HOST_APP opens the appId of the
     * embedded url, passing its path in a bundle. Host HOST_WEB opens the url directly, and any
     * other host is ignored. Only intents without a URI set the tab and jump-url fields, so a deep
     * link leaves them as they were.
     */
    private void getIntentData(Intent intent){
        Uri uri = intent.getData();
        if (uri != null) {
            String url = uri.getQueryParameter("url");
            String host = uri.getHost();

            if(host.equals(LoginNavigator.HOST_APP)){
                // The url query value is parsed again as a URI, so its own appId parameter and its
                // path drive the navigation.
                Uri u = Uri.parse(url);
                String appId = u.getQueryParameter("appId");
                Bundle value = new Bundle();
                value.putString(AccountCodeUtils.KEY_PATH, u.getPath());
                AccountCodeUtils.navigate(appId,value);
            }else if(host.equals(LoginNavigator.HOST_WEB)){
                LoginNavigator.openUrl(url,false);
            }
        }else {
            mNavigateTag= intent.getStringExtra(NAVIGATE_TAB_NAME);
            mJumpUrl = intent.getStringExtra(JUMP_URL);
        }

    }

    /**
     * Maps mNavigateTag to an index: trip 1, subway 2 (the scan tab), rights 3, user centre 4.
     * Home, bestxian and unknown tags fall back to 0. The tag comes from getIntentData, not from
     * the intent argument.
     */
    private void navigateTab(Intent intent){
        int index = 0;

        if(!TextUtils.isEmpty(mNavigateTag)){
            switch (mNavigateTag){
                case SUBWAY_TAB:
                    index = 2;
                    break;
                case RIGHTS_TAB:
                    index = 3;
                    break;
                case TRIP_TAB:
                    index = 1;
                    break;
                case HOME_TAB:
                    break;
                case USERCENTER_TAB:
                    index = 4;     /** 我的 我的 */
                    break;
                case BESTXIAN_TAB:
                    break;
                default:
                    break;
            }
            // Selecting fires onTabSelected and so showFragment; if that tab is already selected,
            // TabLayout reports a reselection instead, which onTabReselected ignores.
            selectTab(index);
            mNavigateTag = "";
        }
    }

    /**
     * Opens the jump url as the targetUrl of a bare ProgramDto, then clears it, so a later
     * deep-link intent, which does not touch mJumpUrl, cannot reopen it.
     */
    private void navagateJumpUrl(){
        if(!TextUtils.isEmpty(mJumpUrl)){
            ProgramDto programDto = new ProgramDto();
            programDto.targetUrl = mJumpUrl;
            LoginNavigator.openProgram(this,programDto,false);
            mJumpUrl = "";
        }
    }

    /**
     * Registers on the in-process LocalBroadcastManager for the token-invalid action; onDestroy
     * must unregister the same receiver to balance this.
     */
    private void registerTokenInvalid(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alipay.android.phone.inside.LOGIN_TOKEN_INVALID");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(insideTokenInvalidReceiver,intentFilter);
    }
    private void unregisterTokenInvalid(){
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(insideTokenInvalidReceiver);
    }

    /**
     * Drops the cached cards in CardStore whenever the token-invalid broadcast arrives.
     */
    private BroadcastReceiver insideTokenInvalidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CardStore.clear();
        }
    };

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();

    }

    /**
     * Stores the extras that initViews and onClick later read for the lottery dialog. With a
     * logged-in, unexpired session it requests user info by account, falling back to the stored
     * user_platform_account when the session has none. The reply comes back in onPostTaskExecute
     * under the task name getuserinfo.
     */
    @Override
    protected void doAfterSetContentView() {
        Intent intent = getIntent();
        if (intent != null) {
            activityActive = intent.getBooleanExtra("activityactived", false);
            newBeeLotteryUrl = intent.getStringExtra("newbeelotteryurl");
            newBeeLotteryTitle = intent.getStringExtra("newbeelotterytitle");
            if (UserSession.isLoggedIn() && !UserSession.isTokenExpired()) {
                String identification = UserSession.getAccount();
                if (TextUtils.isEmpty(identification)) {
                    identification = PrefsManager.getInstance().getString("user_platform_account", "");
                }
                ApiV2AppUserGetuserinfoPostReq apiV2AppUserGetuserinfoPostReq = RequestFactory.create(0, "xianmetro", identification);
                HttpTaskManager.getInstance().newTask("getuserinfo")
                        .setListener(HomeActivity.this).execute(apiV2AppUserGetuserinfoPostReq);
            }
        }
    }

    /**
     * Besides binding tabLayout, this starts the upgrade check, whose outcome returns through
     * showUpgradeDialog, and shows the lottery dialog when the launch flagged it.
     */
    @Override
    protected void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        checkNewVersion();

        if (activityActive) {
            newbeeLotteryDialog = new NewbeeLotteryDialog(this);
            newbeeLotteryDialog.setClickListener(this)
                    .show();
        }

        // The home ad is marked shown right after it is displayed, so later creations skip it for
        // as long as TimeFormatter.isHomeAdShown reports true.
        if (AdManager.isHomeAdEnabled() && !TimeFormatter.isHomeAdShown()) {
            homeAdPopDialog = new HomeAdPopDialog(this);
            homeAdPopDialog.setClickListener(this)
                           .show();
            TimeFormatter.markHomeAdShown();
    }

    }

    private void checkNewVersion() {
        UpgradeManager.getInstance().check(this,this);
    }

    /**
     * Handles the scan result bundle: result_type 1 opens a non-empty result_string as a URL, 0
     * shows a bad-QR toast, and any other value does nothing. Bundle.getInt returns 0 for a
     * missing key, so a bundle without result_type also shows the toast.
     */
    public void qrCodeBack(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                int resultType = bundle.getInt("result_type");
                if (resultType == 1) {
                    String resultString = bundle.getString("result_string");
                    if (!TextUtils.isEmpty(resultString)) {
                        LoginNavigator.openUrl(resultString,false);
                    }
                } else if (bundle.getInt("result_type") == 0)
                    ToastUtil.show("二维码错误");
            }
        }
    }

    /**
     * The listener is attached after addTabs, so the scan tab selected while tabs are added does
     * not fire showFragment; fragments are shown explicitly below instead.
     */
    private void initDrawerContent() {
        addTabs();
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabLayout.setBackgroundResource(R.color.white);
        ivCenterBtn = (ImageView) findViewById(R.id.iv_center_btn);
        ivCenterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(QR_CODE_TAB_INDEX);

            }
        });

        // With home_management set to home_tab, the home fragment is shown and tab 0 selected;
        // that selection re-enters showFragment(0), which just shows it again. Otherwise the home
        // fragment is added first, then hidden by showFragment(2), leaving the scan fragment
        // visible under the scan tab that addTabs already selected.
        if(PrefsManager.getInstance().getString("home_management","").equals(HOME_TAB)) {
            showFragment(HOME_TAB_INDEX);
            selectTab(0);
        }else{
            showFragment(0);
            showFragment(2);
        }
    }
    /**
     * Selecting the scan tab as it is added makes it the initial selection before any listener
     * exists.
     */
    private void addTabs() {
        for (int i = 0; i < AppConstants.TAB_COUNT; i++) {
            TabLayout.Tab tab = createTab(i);
            tabLayout.addTab(tab);
            if(i == QR_CODE_TAB_INDEX){
                tab.select();
            }
        }
    }

    /**
     * The scan position inflates tab_layout_qrcode and every other position inflates tab_layout;
     * both must contain iv_tab_icon and tv_tab_text. The icon and label come from TAB_ICONS and
     * tab_texts_secondry at the same index, so each must hold at least TAB_COUNT entries.
     */
    private TabLayout.Tab createTab(int index) {
        TabLayout.Tab tab = tabLayout.newTab();
        View parent;
        if(index != QR_CODE_TAB_INDEX) {
            parent = LayoutInflater.from(this).inflate(R.layout.tab_layout, null);
        }else{
            parent = LayoutInflater.from(this).inflate(R.layout.tab_layout_qrcode, null);
        }
        ImageView icon = (ImageView) parent.findViewById(R.id.iv_tab_icon);
        TextView text = (TextView) parent.findViewById(R.id.tv_tab_text);
        icon.setImageResource(AppConstants.TAB_ICONS[index]);
        String[] tabTexts = getResources().getStringArray(R.array.tab_texts_secondry);
        text.setText(tabTexts[index]);
        tab.setCustomView(parent);
        return tab;
    }

   /**
    * Treats the middle position as the code tab: middle = (TAB_COUNT - 1) / 2, so with five tabs
    * it is (5 - 1) / 2 = 2, equal to QR_CODE_TAB_INDEX.
    */
   private boolean isCodeTab(int index){
        int middle = (AppConstants.TAB_COUNT -1)/2;
        return index == middle;

   }

    @Deprecated
    public void showTripFragmentReturnIfNeed() {
    }

    /**
     * An out-of-range index gives a null tab and is ignored.
     */
    public void selectTab(int index) {
        TabLayout.Tab tabAt = tabLayout.getTabAt(index);
        if (tabAt != null)
            tabAt.select();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home_tabs;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showFragment(tab.getPosition());
    }

    /**
     * While the code tab is shown the window carries FLAG_SECURE, which keeps its contents out of
     * screenshots and non-secure displays; every other position clears it. All five fragments are
     * looked up by TAG and every existing one is hidden. The fragment for position is then shown,
     * or created and added with its TAG on first visit so later lookups find it. Positions outside
     * 0 to 4 just hide everything.
     */
    private void showFragment(int position) {
        if(!isCodeTab(position)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

            fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            if (fragmentManager != null) {
                Fragment homeFragment = fragmentManager.findFragmentByTag(HomeNewFragment.TAG);
                Fragment qrCodeFragment = fragmentManager.findFragmentByTag(QrCodeFragment.TAG);
                Fragment subwayTripFragment = fragmentManager.findFragmentByTag(SubwayTripFragment.TAG);
                Fragment rightsFragment = fragmentManager.findFragmentByTag(RightsFragment.TAG);
                Fragment meFragment = fragmentManager.findFragmentByTag(MeFragment.TAG);
                if (null != homeFragment) {
                    ft.hide(homeFragment);
                }
                if (null != qrCodeFragment) {
                    ft.hide(qrCodeFragment);
                }
                if (null != subwayTripFragment) {
                    ft.hide(subwayTripFragment);
                }
                if (null != rightsFragment) {
                    ft.hide(rightsFragment);
                }
                if (null != meFragment) {
                    ft.hide(meFragment);
                }

                switch (position) {
                    case 0:
                        if (homeFragment == null) {
                            ft.add(R.id.tab_content, new HomeNewFragment(), HomeNewFragment.TAG);
                        } else {
                            ft.show(homeFragment);
                        }
                        break;
                    case 1:
                        if (subwayTripFragment == null) {
                            ft.add(R.id.tab_content, new SubwayTripFragment(), SubwayTripFragment.TAG);
                        } else {
                            ft.show(subwayTripFragment);
                        }
                        break;

                    case 2:
                        // Analytics events are logged only for the scan tab here and the me tab
                        // below, on every selection.
                        MobclickAgent.onEvent(this, "HOME_TAKE_BUS_TAB");
                        if (qrCodeFragment == null) {
                            ft.add(R.id.tab_content, new QrCodeFragment(), QrCodeFragment.TAG);
                        } else {
                            ft.show(qrCodeFragment);
                        }
                        break;
                    case 3:
                        if (rightsFragment == null) {
                            ft.add(R.id.tab_content, new RightsFragment(), RightsFragment.TAG);
                        } else {
                            ft.show(rightsFragment);
                        }
                        break;

                    case 4:
                        MobclickAgent.onEvent(this, "HOME_ME_TAB");
                        if (meFragment == null) {
                            ft.add(R.id.tab_content, new MeFragment(), MeFragment.TAG);
                        } else {
                            ft.show(meFragment);
                        }
                        break;


                    default:
                        break;
                }
                // commitNow runs synchronously but fails once state has been saved, so the
                // state-loss variant is used then; any other IllegalStateException falls back to
                // the asynchronous commitAllowingStateLoss.
                if (fragmentManager.isStateSaved()) {
                    ft.commitNowAllowingStateLoss();
                } else {
                    ft.commitNow();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ft.commitAllowingStateLoss();
        }

    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Only REQUEST_CODE is handled; the result intent may be null, which qrCodeBack checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d(TAG,"onActivityResult");

        switch (requestCode) {
            case REQUEST_CODE:
                qrCodeBack(data);
                break;
        }

    }

    /**
     * Click target for both dialogs, which get this activity as their listener. The lottery image
     * opens the url and title stored from the launch intent. btn_go opens the first program of
     * program type 11, returning early when that type or its list is empty. iv_head opens the user
     * profile.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_newbee_lottery:
                newbeeLotteryDialog.dismiss();
                Intent lotteryIntent = new Intent(this, XianWebActivity.class);
                lotteryIntent.putExtra("url", newBeeLotteryUrl);
                lotteryIntent.putExtra("title", newBeeLotteryTitle);
                startActivity(lotteryIntent);
                break;
            case R.id.btn_go:
                homeAdPopDialog.dismiss();
                ProgramTypeDto programTypeDto = LoginStateManager.getInstance().getProgramType(11);
                if (programTypeDto == null) {
                    return;
                }
                if (programTypeDto.programList == null || programTypeDto.programList.size() == 0) {
                    return;
                }
                Intent intent = new Intent(this, XianWebActivity.class);
                intent.putExtra("url", programTypeDto.programList.get(0).targetUrl);
                intent.putExtra("title", programTypeDto.programList.get(0).title);
                startActivity(intent);
                break;

            case R.id.iv_head:
                startActivity(new Intent(this,UserProfileActivity.class));
                break;
        }

    }

    @Override
    public void onBackPressed() {
        onHomeActivityBackPressed();
    }

    /**
     * Exit needs two presses within 2000 ms. With firstTime 0, a press at t=10000 shows the toast
     * and stores 10000. A press at 11500 differs by 1500 and exits, while one at 12500 would
     * differ by 2500, show the toast again and restart the window.
     */
    private void onHomeActivityBackPressed(){
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            ToastUtil.show("再按一次退出应用");
            firstTime = secondTime;
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Runs on the main thread; a log_in_event refreshes the account code data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (TextUtils.equals(event.getAction(), "log_in_event")) {
            AccountCodeUtils.refresh(null);
        }
    }

    @Override
    protected boolean justAnalyticsFragment() {
        return true;
    }

    @Override
    public void onPreTaskExecute() {
        super.onPreTaskExecute();
    }

    /**
     * Completes the getuserinfo request from doAfterSetContentView: only a
     * LoginAndRegisterResDtoResult with msg.code 20000 and non-null data is saved to UserSession,
     * and anything else is dropped silently.
     */
    @Override
    public void onPostTaskExecute(Object ret, String taskName) {
        super.onPostTaskExecute(ret, taskName);
        switch (taskName) {
            case "getuserinfo":
                if (ret instanceof LoginAndRegisterResDtoResult) {
                    LoginAndRegisterResDtoResult loginAndRegisterResDtoResult = (LoginAndRegisterResDtoResult) ret;
                    if (TextUtils.equals(loginAndRegisterResDtoResult.msg.code, "20000")) {
                        LoginAndRegisterResDto loginAndRegisterResDto = loginAndRegisterResDtoResult.data;
                        if (loginAndRegisterResDto != null) {
                            UserSession.saveUser(loginAndRegisterResDto);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Teardown mirrors onCreate: EventBus and the token-invalid receiver are unregistered and open
     * dialogs dismissed. After super.onDestroy, the shared RouteCache route and both endpoints are
     * reset to null.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        CleanupHelper.cleanup();
        if (newbeeLotteryDialog != null) {
            newbeeLotteryDialog.dismiss();
        }
        if (homeAdPopDialog != null) {
            homeAdPopDialog.dismiss();
        }
        unregisterTokenInvalid();
        super.onDestroy();

        RouteCache.cachedRoute = null;
        RouteCache.start = RouteCache.end = null;
    }

    /**
     * True once any key other than a first, non-repeated back or home press reaches onKeyDown;
     * onPause reads it.
     */
    private boolean needAlarm = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            needAlarm = false;
        } else {
            needAlarm = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When the app has left the foreground and the last key was not a plain back or home press, a
     * toast warns that the screen has been covered; leaving by back or home stays silent.
     */
    @Override
    protected void onPause() {
        if(!isAppOnForeground(this)) {
            if (needAlarm) {
                Toast.makeText(getApplicationContext(), "您的应用界面被覆盖，请确认环境是否安全", Toast.LENGTH_SHORT).show();
            }
        }
        super.onPause();
    }

    /**
     * resultStatus 206 or 203 builds a forced dialog; every other status builds an optional one.
     */
    @Override
    public void showUpgradeDialog(final Activity activity, final ClientUpgradeRes result) {
        LogUtil.log("home", "showUpgradeDialog ; resultStatus: " + result.resultStatus);
        if(result.resultStatus == 206 || result.resultStatus == 203) {
            buildUpdateDialog(result,true);
        }else
            buildUpdateDialog(result,false);
    }

    /**
     * Builds a fixed 400 by 270 dialog that back and outside touches cannot cancel. The upgrade
     * button first asks for storage permission with request code 2. Once granted, the first tap
     * starts downloadUpdate and later taps only show a wait toast.
     */
    private void buildUpdateDialog(final ClientUpgradeRes result,final boolean isForce){
        final CommonDialog dialog = new CommonDialog.CommonDialogBuilder(this).setLayout(R.layout.dialog_upgrade)
                .setWidth(400)
                .setHeight(270)
                .setStyle(R.style.RoundCornerDialogStyle)
                .setCancelable(false)
                .build();
        TextView versionText = (TextView)dialog.getView().findViewById(R.id.tv_version);
        versionText.setText(result.upgradeVersion);
        TextView upgradeDesc = (TextView)dialog.getView().findViewById(R.id.tv_upgrade_desc);
        upgradeDesc.setText(result.guideMemo);
        Button btnUpgrade = (Button)dialog.getView().findViewById(R.id.btn_upgrade);
        btnUpgrade.setOnClickListener(view -> PermissionRequester.with(this).request(getString(R.string.privacy_storage_app_update), 2, new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                super.onGranted(permissions, isAllGranted);
                if(!mHasClickUpdate) {
                    mHasClickUpdate = true;
                    UpgradeManager.getInstance().downloadUpdate(result);
                }else {
                    ToastUtil.show("请稍后，正在更新中");
                }
                // 非强升状态点击更新后，关闭dialog
                if(!isForce) {
                    dialog.dismiss();
                }
            }
        }));
        ImageView ivClose = (ImageView)dialog.getView().findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> dialog.dismiss());
        // A forced upgrade hides the close icon and the upgrade tap keeps the dialog open, so it
        // stays on screen.
        if(isForce) {
            dialog.setCancelable(false);
            ivClose.setVisibility(View.GONE);
        }
        dialog.show();
    }
}
