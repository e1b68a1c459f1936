/*
 * Lets the signed-in user open or close four contract payment channels, pick a default among them,
 * and see each channel's status. A click on a channel row goes to selectChannel. An opened channel
 * shows OpenPayMethodDialog, which calls a close method on the view model. An unopened channel
 * asks the view model for sign parameters, and the observers in subscribeUi use them to launch the
 * matching app or page. Returns come back through onNewIntent (by scheme) or onResume (WeChat
 * flag); these trigger contract checks, and new user info redraws the rows from UserSession
 * through updatePaymentViews.
 */
package bridato.metro.xian.mvvm.view.activity.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import app.ui.binding.ActivityPayChannelBinding
import app.util.jumpToActivity
import app.util.jumpToIntent
import app.util.LogUtilsKt.logErrorWithTag
import app.util.showToast
import app.viewmodel.PayChannelViewModel
import app.util2.UserSession
import app.util2.WeChatLauncher
import cmbpay.PayClient
import cmbpay.PayClientFactory
import cmbpay.PayRequest
import cmbpay.PayResultHandler
import com.fenvolin.xiansubway.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import bridato.metro.xian.data.ContractChannel
import bridato.metro.xian.mvvm.view.activity.BaseLoginActivity
import bridato.metro.xian.mvvm.view.activity.MainActivity
import bridato.metro.xian.widget.DefaultPayMethodDialog
import bridato.metro.xian.widget.NormalDialog
import bridato.metro.xian.widget.OpenPayMethodDialog

class PayChannelActivity : BaseLoginActivity<ActivityPayChannelBinding, PayChannelViewModel>() {

    override fun provideBinding() = ActivityPayChannelBinding.inflate(layoutInflater)
    override fun provideViewModel() = PayChannelViewModel::class.java
    override fun getTitleRes() = R.string.pay_channel

    /**
     * Set by the wxSignParam observer to the result of openBusinessWebview, and used once in
     * onResume so the WeChat contract check runs when the user comes back.
     */
    private var needsReload = false
    /**
     * Created in initWidget and null before then; every use goes through ?. or a null check.
     */
    private var payClient: PayClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.takeIf { it.scheme == "" }
                ?.let { jumpToActivity(MainActivity::class.java) }
    }

    override fun onDestroy() {
        super.onDestroy()
        PayClientFactory.destroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see this redirect instead of
        // the launch intent.
        setIntent(intent)
        if (null == intent) {
            return
        }
        Log.i("devLee", "onNewIntent: ${intent?.scheme}")
        // intent.scheme ali/cmb抛出
        if (intent?.scheme == "bridato.metro.xian.pay.channel") {
            val uri = intent.data
            logErrorWithTag(uri, "")
            if (uri != null && uri.query != null) {
                viewModel?.checkUserContractAli()
            } else {
                showToast(getString(R.string.bind_ali_pay_fail))
            }
        } else if (intent?.scheme == "") {
            // The PayClient parses the intent and calls back. Only a non-null result with code 1
            // leads to the cmb contract check; anything else shows the failure toast. If payClient
            // is null, nothing happens.
            payClient?.handleIntent(intent, PayResultHandler { t -> if (t != null && t.code == 1) {
                viewModel?.checkUserContractCmb()
            } else {
                showToast(getString(R.string.bind_cmb_pay_fail))
            } })
        } else {
            // Any other scheme only reloads user info.
            viewModel?.getUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            // Cleared before the check so that later resumes do not repeat it.
            needsReload = false
            viewModel?.checkUserContractWx()
        }
    }

    override fun initWidget() {
        super.initWidget()
        // A null or empty titleName extra keeps the title from getTitleRes.
        intent.getStringExtra("titleName")?.takeIf(String::isNotEmpty)?.let {
            mRootBar.topTitle.text = it
        }

        mRoot.refreshLayout.autoRefresh()
        // Pull-to-refresh reloads user info; the userInfoResult observer ends the refresh whether
        // or not the result is null.
        mRoot.refreshLayout.setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel?.getUserInfo()
            }
        });

        // Each channel row passes its own code to selectChannel. The default-method row is blocked
        // while the user is in debt, and checkArrears shows the dialog.
        val onClick = View.OnClickListener {
            when (it) {
                mRoot.viewPayWxBg -> selectChannel("1000")
                mRoot.viewPayAliBg -> selectChannel("2000")
                mRoot.viewRmbPayBg -> selectChannel("5602")
                mRoot.viewCmbBg -> selectChannel("5500")
                mRoot.tvPayDefault -> {
                    if (checkArrears()) {
                        return@OnClickListener
                    }
                    defaultPayMethodDialog.show(supportFragmentManager, "switchPay")
                }
            }
        }
        setOnClickListener(*arrayOf<View>(mRoot.viewPayWxBg, mRoot.viewPayAliBg, mRoot.viewCmbBg,
                mRoot.viewRmbPayBg, mRoot.tvPayDefault), listener = onClick)
        // Draws with the channels UserSession already holds, before any refresh returns.
        updatePaymentViews()

        payClient = PayClientFactory.create(this, "")
    }

    override fun subscribeUi() {
        super.subscribeUi()

        viewModel?.aliSignParam?.observe(this, {
            // The Alipay sign parameter is opened by jumpToIntent, which is given the
            // not-installed message to show.
            jumpToIntent(this, it, R.string.ail_not_install)
        })
        viewModel?.wxSignParam?.observe(this, {
            needsReload = WeChatLauncher().openBusinessWebview(it);
        })
        viewModel?.cmbSignParam?.observe(this, {
            val request = PayRequest()
            // Expects "A&jsonRequestData=B", which sets url to A and json to "jsonRequestData=B".
            // If the separator is missing, url and json stay unset but pay is still called. Text
            // after a second separator is dropped.
            val reqDataList = it.split("&jsonRequestData=")
            if (reqDataList.size > 1) {
                request.url = reqDataList[0]
                request.json = "jsonRequestData=" + reqDataList[1]
            }
            request.method = "pay"
            payClient?.pay(request)
        })
        viewModel?.rmbSignParam?.observe(this, {
            // Any exception from parsing or starting the activity shows downloadRmbDialog; its
            // button leads to outsideBrowserDialog.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(intent)
            }catch (e : Exception){ //手机未安装对应的手机银行，会出现异常
                downloadRmbDialog.show()
            }

        })
        viewModel?.contractSigned?.observe(this, Observer {
            // A newly signed contract reloads user info, so the status rows redraw.
            viewModel?.getUserInfo()
        })
        viewModel?.userInfoResult?.observe(this, Observer {
            mRoot.refreshLayout.finishRefresh()
            // A null result only ends the refresh and leaves the rows as they were.
            if (null != it) {
                updatePaymentViews()
            }
        })
    }

    /**
     * One dialog is shared by the debt and termination hints. Content is set right before each
     * show, so the text matches the current case.
     */
    private val arrearsDialog by lazy {
        NormalDialog(this).setTitle(getString(R.string.hint))
                .hideCancel()
                .setSureText(getString(R.string.i_know))
                .setSureTextColor(R.color.colorFD4141)
                .setPositiveButton {}
    }

    /**
     * Returns true when the action must stop. Only isDebt == true blocks; null user info lets the
     * action through.
     */
    private fun checkArrears(): Boolean {
        return if (UserSession.userInfo?.isDebt == true) {
            arrearsDialog.setContent(getString(R.string.arrears_change_hint)).show()
            true
        } else {
            false
        }
    }

    /**
     * 检测解约状态;欠费或终止失败时显示对应的提示文案
     */
    private fun checkContractStatus() : Boolean {
        // Null user info makes the subject null, which falls to else and lets the caller go on.
        return when (UserSession.userInfo?.isTerminateContract()) {
            2 -> {
                arrearsDialog.setContent(getString(R.string.arrears_hint)).show()
                true
            }
            3 -> {
                arrearsDialog.setContent(getString(R.string.termination_failed_hint)).show()
                true
            }
            else -> false
        }
    }

    private val defaultPayMethodDialog by lazy {
        DefaultPayMethodDialog {
            // The chosen method goes straight to the view model's changePayMethod.
            viewModel?.changePayMethod(it)
        }
    }

    /**
     * Text and compound drawable get the same colour, so the icon tint always matches the status
     * text.
     */
    private fun setStatusText(view: TextView, text: Int, color: Int) {
        view.text = getString(text)
        view.setTextColor(getColor(color))
        TextViewCompat.setCompoundDrawableTintList(view, getColorStateList(color))
    }

    /**
     * The channel that openPayMethodDialog acts on. It is set in selectChannel just before the
     * dialog shows and read in the dialog's callback.
     */
    private var selectedChannelCode = ""
    private val openPayMethodDialog by lazy {
        OpenPayMethodDialog {
            // The dialog's boolean picks which of the two status codes is passed to that channel's
            // close call. An unknown or empty selectedChannelCode does nothing.
            val channelStatus = if (it) "4910" else "4900"
            when (selectedChannelCode) {
                "1000" -> viewModel?.closeWx(channelStatus)
                "2000" -> viewModel?.closeAli(channelStatus)
                "5500" -> viewModel?.closeCmb(channelStatus)
                "5602" -> viewModel?.closeRmb(channelStatus)
                else -> {}
            }
        }
    }

    private fun selectChannel(channelCode: String) {
        // A null channel list or no matching code counts as unopened and leads to the sign-up
        // branch.
        val channelInfo = UserSession.instance.contractChannels?.find { it.channelCode == channelCode }
        when {
            (channelInfo != null && !channelInfo.isUnopened()) -> {
                // A canceling channel always opens the dialog, because the || skips
                // checkContractStatus. Otherwise the dialog opens only when no blocking hint was
                // shown. Example: an opened, non-canceling channel with isTerminateContract() == 2
                // shows the arrears hint and no dialog.
                if (channelInfo.isCanceling() || !checkContractStatus()) {
                    selectedChannelCode = channelCode
                    openPayMethodDialog.setStatus(channelInfo.isCanceling())
                        .show(supportFragmentManager, "channel")
                }
            }
            else -> {
                when (channelCode) {
                        "1000" -> viewModel?.fetchWxSignParam()
                        "2000" -> viewModel?.fetchAliSignParam()
                        "5500" -> {
                            // The install check runs only when payClient exists; with a null
                            // client the sign parameters are still fetched.
                            if (null != payClient && !payClient!!.isAppInstalled()) {
                                showToast(getString(R.string.cmb_pay_error))
                            } else {
                                viewModel?.fetchCmbSignParam()
                            }
                        }
                        "5602" -> {
                            // Opening the rmb channel first asks for confirmation; the positive
                            // button fetches the sign parameters.
                            openRmbDialog.show()
                    }
                }
            }
        }
    }

    private val openRmbDialog by lazy {
        NormalDialog(this).setTitle(getString(R.string.hint_op))
                .setContent(getString(R.string.content_open_rmb))
                .setSureText(getString(R.string.view_start))
                .setPositiveButton { viewModel?.fetchRmbSignParam() }
    }

    private val downloadRmbDialog by lazy {
        NormalDialog(this).setTitle(getString(R.string.hint_op))
                .setContent(getString(R.string.uninstall_rmb_tips))
                .setSureText(getString(R.string.to_download))
                .setPositiveButton { outsideBrowserDialog.show() }
    }

    private val outsideBrowserDialog by lazy {
        NormalDialog(this).setTitle(getString(R.string.hint_op))
                .setContent(getString(R.string.to_outside_browser))
                .setPositiveButton { jumpToIntent(this, "") }
    }


    private fun updatePaymentViews() {
        val channels = UserSession.instance.contractChannels

        // With no channels, all four rows show unopened and the code falls through to hide the
        // default row.
        if (channels.isNullOrEmpty()) {
            setStatusText(mRoot.tvPayWxStatus, R.string.unopened, R.color.gray666666)
            setStatusText(mRoot.tvPayAliStatus, R.string.unopened, R.color.gray666666)
            setStatusText(mRoot.tvCmbStatus, R.string.unopened, R.color.gray666666)
            setStatusText(mRoot.tvRmbPayStatus, R.string.unopened, R.color.gray666666)
        } else {
            bindChannelStatus(mRoot.tvPayWxStatus, channels, "1000")
            bindChannelStatus(mRoot.tvPayAliStatus, channels, "2000")
            bindChannelStatus(mRoot.tvCmbStatus, channels, "5500")
            bindChannelStatus(mRoot.tvRmbPayStatus, channels, "5602")
            // The default row shows only when at least one channel is not unopened; a canceling
            // channel counts. If there is no default channel, a lighter placeholder prompt is
            // shown.
            if (channels.any { !it.isUnopened() }) {
                mRoot.groupPayDefault.visibility = View.VISIBLE
                val defaultChannel = channels.find { it.isDefaultChannel() }
                if (null == defaultChannel) {
                    mRoot.tvPayDefault.text = getString(R.string.please_choose)
                    mRoot.tvPayDefault.setTextColor(getColor(R.color.colorC4C4C4))
                } else {
                    mRoot.tvPayDefault.text = defaultChannel.channelName
                    mRoot.tvPayDefault.setTextColor(getColor(R.color.gray333333))
                }
                // Returns early so the default row is not hidden by the final line.
                return
            }
        }
        mRoot.groupPayDefault.visibility = View.GONE
    }

    /**
     * Three states: a missing or unopened channel is gray "unopened", a canceling channel is
     * orange un_signing, and any other channel is green "opened".
     */
    private fun bindChannelStatus(view: TextView, channels: List<ContractChannel>, channelCode: String) {
        val contractChannel = channels.find { it.channelCode == channelCode }
        val (text, color) = if (contractChannel != null && !contractChannel.isUnopened()) {
            if (contractChannel.isCanceling()) {
                R.string.un_signing to R.color.color_FF8C4B
            } else {
                R.string.opened to R.color.green_0ABC64
            }
        } else {
            R.string.unopened to R.color.gray666666
        }
        setStatusText(view, text, color)
    }
}
