/*
 * Phone-number login screen: the user types an 11-character number, ticks the protocol box and
 * taps next, which asks LoginViewModel to check the number; the WeChat and Alipay buttons are
 * shown or hidden from install state and the login config. Results come back through LiveData
 * observers registered in subscribeUi. These open LoginActivity or LoginBindPhoneActivity, go to
 * the pending jump target, or start Alipay authorization through the lazily built AliPayHelper,
 * whose result feeds thirdLogin. A WeChat token delivered in onNewIntent feeds the same thirdLogin
 * call. The agreement links in the protocol text open WebActivity through openAgreement.
 */
package bridato.metro.xian.mvvm.view.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.LoginPhoneBinding;
import app.util2.AppConfigHolder;
import app.util2.AppInstallChecker;
import alipay.AliPayHelper;
import app.viewmodel.LoginViewModel;
import app.util.ActivityUtilsKt;
import app.util.AppExtensionsKt;
import app.util.CommonUtilsKt;
import app.util.PendingJumpHelper;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.LoginConfig;
import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.mvvm.view.activity.WebActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LoginPhoneActivity extends BaseActivity<LoginPhoneBinding, LoginViewModel> {

    /**
     * Built on the first getAliPayHelper call, which in this class happens only when a sign URL is
     * emitted, so a session that never uses Alipay never creates the helper; it keeps a reference
     * to this activity.
     */
    public final Lazy<AliPayHelper> aliPayHelper = LazyKt.lazy(new Function0<AliPayHelper>() {
        @Override
        public AliPayHelper invoke() {
            return new AliPayHelper(LoginPhoneActivity.this);
        }
    });

    public final AliPayHelper getAliPayHelper() {
        return aliPayHelper.getValue();
    }

    @Override
    public Class<LoginViewModel> provideViewModel() {
        return LoginViewModel.class;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public LoginPhoneBinding provideBinding() {
        LoginPhoneBinding binding = LoginPhoneBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        hideUnavailableLogins();
        setupProtocolText();

        // 初始禁用下一步按钮
        getMRoot().tvLoginNext.setEnabled(false);

        // 监听手机号输入变化
        getMRoot().etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Enables next only at exactly 11 characters: 10 or 12 keep it disabled at 0.3
                // alpha. Length alone is not validation, because isValidPhone still runs on click.
                boolean isFull = s != null && s.length() == 11;
                getMRoot().tvLoginNext.setEnabled(isFull);
                getMRoot().tvLoginNext.setAlpha(isFull ? 1.0f : 0.3f);
            }
        });

        // 扩大协议勾选点击区域
        AppExtensionsKt.expandTouchArea(getMRoot().ivLoginProtocol, 30, 30);

        // 返回键和协议勾选点击事件合并
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The selected state of ivLoginProtocol toggled here is the only consent flag; the
                // next and third-party listener checks it before doing anything.
                if (Intrinsics.areEqual(view, getMRoot().ivLoginBack)) {
                    // 返回键：直接回退
                    onBackPressed();
                } else if (Intrinsics.areEqual(view, getMRoot().ivLoginProtocol)) {
                    // 切换选中状态（用当前 view 而非 mRoot.e）
                    view.setSelected(!view.isSelected());
                }
            }
        };
        setOnClickListener(new View[]{getMRoot().ivLoginBack, getMRoot().ivLoginProtocol}, backClickListener);

        // 下一步和第三方登录点击事件合并
        View.OnClickListener nextAndThirdClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Guards all three buttons: with the box unticked, next, WeChat and Alipay only
                // show the protocol toast and return.
                if (!getMRoot().ivLoginProtocol.isSelected()) {
                    CommonUtilsKt.showToast(getString(R.string.login_protocol_toast));
                    return;
                }
                if (Intrinsics.areEqual(view, getMRoot().tvLoginNext)) {
                    // 下一步：校验手机号并跳转登录
                    String phone = getMRoot().etLoginPhone.getText().toString();
                    // An 11-character entry can still fail here, which gives the error_phone toast
                    // and no ViewModel call; on success the answer arrives through
                    // getPhoneCheckResult in subscribeUi.
                    if (CommonUtilsKt.isValidPhone(phone)) {
                        LoginViewModel viewModel = getViewModel();
                        if (((viewModel != null))) {
                            viewModel.checkPhone(phone);
                        }
                    } else {
                        CommonUtilsKt.showToast(getString(R.string.error_phone));
                    }
                } else if (Intrinsics.areEqual(view, getMRoot().ivWx)) {
                    // 微信登录
                    LoginViewModel viewModel = getViewModel();
                    if (((viewModel != null))) {
                        // The WeChat button only clears the ViewModel cache here; a token later
                        // delivered as the we_chat_token extra is handled by onNewIntent.
                        viewModel.clearCache();
                    }
                } else if (Intrinsics.areEqual(view, getMRoot().ivAli)) {
                    // 支付宝登录
                    LoginViewModel viewModel = getViewModel();
                    if (((viewModel != null))) {
                        // Starts the Alipay flow: the sign parameter comes back through
                        // getSignUrl, which subscribeUi hands to AliPayHelper.auth.
                        viewModel.getAliSignParam();
                    }
                }
            }
        };
        setOnClickListener(new View[]{getMRoot().tvLoginNext, getMRoot().ivWx, getMRoot().ivAli}, nextAndThirdClickListener);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a we_chat_token extra are ignored; with one, the token goes to
        // thirdLogin with the code "1000", while the Alipay path passes "2000".
        if (intent != null) {
            String token = intent.getStringExtra("we_chat_token");
            if (token == null) {
                return;
            }
            LoginViewModel viewModel = getViewModel();
            if (((viewModel != null))) {
                viewModel.thirdLogin(token, "1000");
            }
        }
    }

    /**
     * Decides third-party visibility from two inputs, whether each app is installed and each
     * config flag, where a missing LoginConfig counts as flag 1. Example: Alipay installed, WeChat
     * not, both flags 1 keeps ivAli and hides ivWx and the placeholder. If neither app is
     * installed, or neither flag is 1, the whole third-party row and its label are hidden instead.
     */
    public final void hideUnavailableLogins() {
        AppInstallChecker appInstallChecker = AppInstallChecker.instance;
        boolean aliPayInstalled = appInstallChecker.isAlipayInstalled(this);
        boolean weixinInstalled = appInstallChecker.isWeChatInstalled(this);
        LoginConfig config = AppConfigHolder.getLoginConfig();
        int weixinFlag = config != null ? config.getWeixinFlag() : 1;
        LoginConfig config2 = AppConfigHolder.getLoginConfig();
        int alipayFlag = config2 != null ? config2.getAlipayFlag() : 1;

        if ((aliPayInstalled || weixinInstalled) && (weixinFlag == 1 || alipayFlag == 1)) {
            if (aliPayInstalled && alipayFlag == 1) {
                // 支付宝安装且配置为显示，无需隐藏
            } else {
                getMRoot().ivAli.setVisibility(View.GONE);
                // placeholderView is hidden whenever either button is hidden, so it stays only
                // when both buttons remain.
                getMRoot().placeholderView.setVisibility(View.GONE);
            }

            if (weixinInstalled && weixinFlag == 1) {
                // 微信安装且配置为显示，无需隐藏
            } else {
                getMRoot().ivWx.setVisibility(View.GONE);
                getMRoot().placeholderView.setVisibility(View.GONE);
            }
        } else {
            getMRoot().trilateralLayout.setVisibility(View.GONE);
            getMRoot().tvTrilateral.setVisibility(View.GONE);
        }
    }

    @Override
    public void subscribeUi() {
        super.subscribeUi();
        LoginViewModel viewModel = getViewModel();
        if (((viewModel == null))) {
            return;
        }
        // Forwards the ViewModel's check result unchanged, the first value as isRegistered and the
        // second as phone, in the extras passed to LoginActivity.
        viewModel.getPhoneCheckResult().observe(this, new Observer<Pair<? extends Boolean, ? extends String>>() {
            @Override
            public void onChanged(Pair<? extends Boolean, ? extends String> result) {
                Bundle extras = new Bundle();
                extras.putBoolean("isRegistered", ((Boolean) result.getFirst()).booleanValue());
                extras.putString("phone", (String) result.getSecond());
                ActivityUtilsKt.jumpToActivity(LoginPhoneActivity.this, LoginActivity.class, extras, false);
            }
        });
        // Any emission opens LoginBindPhoneActivity; the Boolean value itself is not looked at.
        viewModel.getNewThirdLogin().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean aBoolean) {
                ActivityUtilsKt.jumpToActivity(LoginPhoneActivity.this, LoginBindPhoneActivity.class, null, false);
            }
        });
        // Any operation result, true or false, sends the user on to the pending jump target.
        viewModel.getMOperationResult().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean aBoolean) {
                PendingJumpHelper.INSTANCE.jumpToPendingTarget(LoginPhoneActivity.this);
            }
        });
        viewModel.getSignUrl().observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String s) {
                // Auth outcome: success with a non-empty result logs in via thirdLogin(result,
                // "2000"). Otherwise the result text is shown as a toast, or login_not_complete
                // when the result is null or empty.
                getAliPayHelper().auth(s, new Function2<Boolean, String, Unit>() {
                    @Override
                    public Unit invoke(Boolean success, String result) {
                        if (success && !(result == null || result.length() == 0)) {
                            LoginViewModel loginViewModel = getViewModel();
                            if (loginViewModel != null) {
                                loginViewModel.thirdLogin(result, "2000");
                            }
                        } else {
                            if (result == null || result.length() == 0) {
                                CommonUtilsKt.showToast(getString(R.string.login_not_complete));
                            } else {
                                CommonUtilsKt.showToast(result);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    /**
     * privacyPolicy picks both title and page: true gives the protocol title with the
     * privacy-policy page, and false gives the user_agreement title with the user-agreement page.
     * Both open in WebActivity.
     */
    public final void openAgreement(boolean privacyPolicy) {
        int titleRes;
        if (privacyPolicy) {
            titleRes = R.string.protocol;
        } else {
            titleRes = R.string.user_agreement;
        }
        String string = getString(titleRes);
        String str = privacyPolicy ?
                "https://app.example/front/#/privacy-policy" :
                "https://app.example/front/#/user-agreement";
        WebActivity.launcher.launch(this, str, false, string, false);
    }

    public final void setupProtocolText() {
        // Span offsets are fixed character indices into login_protocol: 7 to 12 for the user
        // agreement and 14 to 21 for the privacy policy (end index exclusive). Rewording the
        // string moves the links, and a string shorter than 22 characters makes setSpan throw.
        SpannableString spannableString = new SpannableString(getString(R.string.login_protocol));
        int linkColor = Color.parseColor("#1787E3");
        // 用户协议
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreement(false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Applies the link colour and drops the underline that ClickableSpan draws by
                // default.
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 隐私政策
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openAgreement(true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, 14, 22, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        TextView textView = getMRoot().tvLoginProtocol;
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it their onClick
        // never fires.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView2 = getMRoot().tvLoginProtocol;
        // Colour 0 is transparent, so tapping a link leaves no highlight behind it.
        textView2.setHighlightColor(0);
        TextView textView3 = getMRoot().tvLoginProtocol;
        textView3.setText(spannableString);
    }
}
