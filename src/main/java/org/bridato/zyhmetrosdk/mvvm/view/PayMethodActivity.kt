/*
 * Shows which payment methods the user can bind and their bind state, and drives binding,
 * unbinding and default changes through PayMethodVM. On start, initData asks for the available
 * contracts. Their observer reveals the matching rows and requests user info, whose result redraws
 * the rows from the account list cached in UserManager. Tapping an unbound row requests sign
 * parameters, and the mSignParam observer hands them to WeChat or opens the returned URL; the
 * return arrives through onNewIntent, which asks the view model to check the contract status.
 * Tapping a bound row opens a bottom dialog whose actions call back into the view model.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.HashMap
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.app.AppConstants
import org.bridato.zyhmetrosdk.bean.PayAccount
import org.bridato.zyhmetrosdk.databinding.ZyhActivityPayMethodBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.PayMethodVM
import org.bridato.zyhmetrosdk.utils.AppUtils
import org.bridato.zyhmetrosdk.utils.UserManager
import org.bridato.zyhmetrosdk.utils.StringExKt.toast
import org.bridato.zyhmetrosdk.widget.CommonNormalDialog
import org.bridato.zyhmetrosdk.widget.PayMethodBottomDialog

internal class PayMethodActivity : BaseActivity<ZyhActivityPayMethodBinding, PayMethodVM>() {
    companion object {
        /**
         * Set to true when the unbound WeChat row is tapped, and stays true until the next
         * onResume or onDestroy clears it.
         */
        var isSignWechat = false

        /**
         * Starts this activity after WeChat signing, adding the openId extra only when it is
         * non-empty; onNewIntent reads that extra for the "102" status check, getting null when it
         * was left out.
         */
        fun jumpAfterSignWechat(activity: Activity, openId: String?) {
            val intent = Intent(activity, PayMethodActivity::class.java)
            if (!openId.isNullOrEmpty()) {
                intent.putExtra("openId", openId)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Method code that the bottom dialog and the unbind dialog act on; showOpDialog sets it and
     * the dialog callbacks read it.
     */
    private var mCurOperationMethod: String? = null
    /**
     * Method code whose signing was last started; showThePayMethod clears it when that method
     * appears in the account list, so the success toast shows once per sign attempt.
     */
    private var mCurOpenMethod: String? = null

    /**
     * Built once on first use. The three lambdas, in order, ask to make the current method the
     * default, open the unbind confirmation with a tip chosen by city code, and revoke an unbind;
     * each acts on mCurOperationMethod.
     */
    private val mPayMethodOpDialog by lazy {
        PayMethodBottomDialog(
            {
                mViewModel?.changeDefaultPayMethod(mCurOperationMethod)
            },
            {
                mUnbindPayMethodDialog.show()
                val tipRes =
                    if (AppConstants.SDK_CONFIG.cityCode == "3") {
                        R.string.apply_unbind_tips_uncheck
                    } else {
                        R.string.apply_unbind_tips
                    }
                mUnbindPayMethodDialog.setContent(
                    getString(
                        tipRes,
                        AppUtils.getPayMethodName(this, mCurOperationMethod)
                    )
                )
            },
            {
                mViewModel?.revokeUnbindContract(mCurOperationMethod)
            }
        )
    }

    /**
     * Confirmation dialog that unbinds mCurOperationMethod when confirmed; its text is filled in
     * by the bottom dialog's unbind callback.
     */
    val mUnbindPayMethodDialog by lazy {
        CommonNormalDialog(this, "", R.string.apply_unbind, {
            mViewModel?.unbindContract(mCurOperationMethod)
        })
    }

    /**
     * Records the target method before showing, because the dialog callbacks read
     * mCurOperationMethod later; the account's locked flag is passed as isRevoke.
     */
    private fun showOpDialog(payMethod: String, isDefaultPayMethod: Boolean, isRevoke: Boolean) {
        mCurOperationMethod = payMethod
        mPayMethodOpDialog.arguments = Bundle().apply {
            putBoolean("isDefaultPayMethod", isDefaultPayMethod)
            putBoolean("isRevoke", isRevoke)
        }
        mPayMethodOpDialog.show(supportFragmentManager, "methodBottomDialog")
    }

    /**
     * Redraws both rows from the cached account list. Each row is first reset to unbound (no tag,
     * hidden default badge, bind text, plain background), so a method missing from the list, or an
     * empty list, shows as unbound. Each listed account then stores itself in its row's tag, and
     * the click handler uses that tag to choose between the operation dialog and signing.
     */
    private fun showThePayMethod() {
        val payAccountList = UserManager.INSTANCE.payAccountList

        mRoot.clMethodAli.tag = null
        mRoot.clMethodWx.tag = null
        mRoot.tvMethodAliDefault.visibility = View.GONE
        mRoot.tvMethodWechatDefault.visibility = View.GONE
        mRoot.tvMethodAliStatus.text = getString(R.string.bind)
        mRoot.tvMethodWechatStatus.text = getString(R.string.bind)
        mRoot.tvMethodAliStatus.setBackgroundResource(R.drawable.zyh_solid_white_16dp)
        mRoot.tvMethodWechatStatus.setBackgroundResource(R.drawable.zyh_solid_white_16dp)
        if (!payAccountList.isNullOrEmpty()) {
            for (payAccount in payAccountList) {
                when (payAccount.payMethod) {
                    "101" -> {
                        mRoot.clMethodAli.tag = payAccount
                        // The default badge follows active; the status text reads broken when
                        // locked and success otherwise.
                        mRoot.tvMethodAliDefault.visibility =
                            (if (payAccount.active) View.VISIBLE else View.GONE)
                        mRoot.tvMethodAliStatus.setText(if (payAccount.locked) R.string.bind_break else R.string.bind_success)
                        mRoot.tvMethodAliStatus.setBackgroundResource(R.drawable.zyh_solid_white80_16dp)
                        // For example, after a tap on the unbound Ali row mCurOpenMethod is "101".
                        // When a later refresh lists a "101" account, the toast shows and the
                        // field is cleared, so further refreshes stay silent.
                        if (mCurOpenMethod == "101") {
                            mCurOpenMethod = null
                            toast(getString(R.string.bind_success_toast), this)
                        }
                    }
                    "102" -> {
                        mRoot.clMethodWx.tag = payAccount
                        mRoot.tvMethodWechatDefault.visibility =
                            (if (payAccount.active) View.VISIBLE else View.GONE)
                        mRoot.tvMethodWechatStatus.setText(if (payAccount.locked) R.string.bind_break else R.string.bind_success)
                        mRoot.tvMethodWechatStatus.setBackgroundResource(R.drawable.zyh_solid_white80_16dp)
                        if (mCurOpenMethod == "102") {
                            mCurOpenMethod = null
                            toast(getString(R.string.bind_success_toast), this)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // Starts the load chain, which the contract observer in subscribeUi continues.
        mViewModel?.getAvailableContract()
    }

    override fun initWidget() {
        super.initWidget()
        setOnClickListener(arrayOf(mRoot.tvMethodHelp, mRoot.clMethodWx, mRoot.clMethodAli)) {
            when (it) {
                mRoot.tvMethodHelp -> {
                    WebActivity.goActivity(
                        this,
                        getString(R.string.function_dialog_faq),
                        AppUtils.getCommonQuestionUrl()
                                + "index=2"
                    )
                }
                mRoot.clMethodWx -> {
                    // Checked before the tag, so without a WeChat app id even a bound WeChat row
                    // only shows this toast.
                    if (AppConstants.SDK_CONFIG.wechatId.isEmpty()) {
                        toast(getString(R.string.wx_error_support), this)
                        return@setOnClickListener
                    }
                    if (it.tag is PayAccount) {
                        showOpDialog(
                            "102",
                            (it.tag as PayAccount).active,
                            (it.tag as PayAccount).locked
                        )
                    } else {
                        // The row has no account tag, so the method is remembered for the success
                        // toast and sign parameters are requested; mSignParam delivers them.
                        isSignWechat = true
                        mCurOpenMethod = "102"
                        mViewModel?.getSignParam("102")
                    }
                }
                mRoot.clMethodAli -> {
                    if (it.tag is PayAccount) {
                        showOpDialog(
                            "101",
                            (it.tag as PayAccount).active,
                            (it.tag as PayAccount).locked
                        )
                    } else {
                        mCurOpenMethod = "101"
                        mViewModel?.getSignParam("101")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        isSignWechat = false
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent)

        if (intent == null) {
            return
        }

        // Intents with this scheme are handled as the return from the "101" signing page: a URI
        // with a query triggers a status check, and anything else shows the failure toast. Every
        // other intent, such as the one from jumpAfterSignWechat, triggers a "102" check with its
        // optional openId.
        if ("zyh.metro.sdk.pay.method" == intent.scheme) {
            val data = intent.data
            if (data != null && data.query != null) {
                mViewModel?.checkContractStatus("101", null)
            } else {
                toast(getString(R.string.bind_ali_pay_fail, getString(R.string.ali_pay_confidential)), this)
            }
        } else {
            val openId = intent.getStringExtra("openId")
            mViewModel?.checkContractStatus("102", openId)
        }
    }

    public override fun onResume() {
        super.onResume()
        // Clears the WeChat signing flag whenever the activity returns to the foreground.
        isSignWechat = false
    }

    override fun subscribeUi() {
        super.subscribeUi()
        mViewModel?.run {
            mContractRep.observe(this@PayMethodActivity, { contractRep ->
                if (!contractRep?.contractList.isNullOrEmpty()) {
                    for (contract in contractRep!!.contractList!!) {
                        when (contract.payMethod) {
                            "102" -> {
                                mRoot.clMethodWx.visibility = View.VISIBLE
                            }
                            "101" -> {
                                mRoot.clMethodAli.visibility = View.VISIBLE
                            }
                        }
                    }
                    getUserInfo()
                }
            })
            mSignParam.observe(this@PayMethodActivity, { pair ->
                when (pair.first) {
                    "102" -> {
                        // City code "1" launches a mini program at the returned path, with a
                        // different program type in debug builds; every other code opens a
                        // business web view that carries the returned value in its query map.
                        val req = if (AppConstants.SDK_CONFIG.cityCode == "1") {
                            WXLaunchMiniProgram.Req().apply {
                                userName = "MINI_PROGRAM_ORIGINAL_ID"
                                path = pair.second
                                miniprogramType = if (AppConstants.isDebug) 2 else 0
                            }
                        } else {
                            WXOpenBusinessWebview.Req().apply {
                                businessType = 12
                                queryInfo = HashMap<String, String>().apply {
                                    put("pre_entrustweb_id", pair.second)
                                }
                            }
                        }
                        val wxapi = WXAPIFactory.createWXAPI(
                            this@PayMethodActivity,
                            AppConstants.SDK_CONFIG.wechatId
                        )
                        // sendReq returns false when the request cannot be handed to WeChat, and
                        // that case is reported as WeChat not being installed.
                        if (!wxapi.sendReq(req)) {
                            showToast(-1, getString(R.string.wx_error_install))
                        }
                    }
                    "101" -> {
                        try {
                            // The returned value is opened as a URL; when no app can handle it,
                            // the catch shows the bind failure toast.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(pair.second )))
                        } catch (e: ActivityNotFoundException) {
                            showToast(-1, getString(R.string.bind_ali_pay_fail, getString(R.string.ali_pay_confidential)))
                        }
                    }
                }
            })
            mOperationResult.observe(this@PayMethodActivity, { userInfo ->
                if (!userInfo.payMethodList.isNullOrEmpty()) {
                    // Write the new list into the cached user info before redrawing, because
                    // showThePayMethod reads from UserManager.INSTANCE. An empty list leaves the screen
                    // unchanged.
                    UserManager.INSTANCE.getUserInfo()?.apply { payMethodList = userInfo.payMethodList }

                    showThePayMethod()
                }
            })
            // Any user info result triggers a redraw from the cache; the emitted value itself is
            // ignored.
            mUserInfoResult.observe(this@PayMethodActivity, {
                showThePayMethod()
            })
        }
    }

    override fun provideTitle(): Int? {
        return R.string.bind_pay_method
    }

    override fun provideBinding(): ZyhActivityPayMethodBinding {
        return ZyhActivityPayMethodBinding.inflate(layoutInflater)
    }

    override fun provideViewModel(): Class<PayMethodVM> {
        return PayMethodVM::class.java
    }
}
