/*
 * Drives a screen of payment deduction channels: it lists the user's channels, opens, closes and
 * reorders them through the AccountCode SDK, and reports each outcome through LiveData fields that
 * the UI observes. SDK callbacks post to channelListLiveData, errorLiveData, loadingLiveData and
 * payHtmlLiveData, while Retrofit calls feed channelUrlLiveData, orderStatusLiveData and a
 * sub-wallet dialog. Several successful changes call updateRidingKey and then loadChannelInfo, so
 * the riding key data and the shown list follow the new channel state. Making channel "5" the
 * default leads on to loadSubWallInfo, a sub-wallet picker dialog and uploadDefaultChannel, and
 * both of those qc requests send their parameters as SM4 ECB-encrypted JSON under a single "data"
 * key.
 */
package com.fenvolin.code.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.transit.code.api.ApiService
import com.transit.code.adapter.SubWallAdapter
import com.fenvolin.code.R
import com.fenvolin.code.model.ChannelInfoBody
import com.fenvolin.code.model.ChannelInfoBodyEntity
import com.fenvolin.code.model.SelfCodeErrorModel
import com.fenvolin.code.model.SubWallInfo
import com.fenvolin.code.model.JalrodexResponseBody
import com.fenvolin.code.ui.activity.CMBWebActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.dialog.CustomViewDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.encrypt.SM4PaddingUtils
import com.jalrodex.TQR.accountcodelib.AccountCode
import com.jalrodex.TQR.accountcodelib.OnAccountCodeListener
import com.jalrodex.TQR.accountcodelib.model.vo.ChannelInfoVo
import com.jalrodex.TQR.ridingcodelib.OnRidingCodeListener
import com.jalrodex.TQR.ridingcodelib.RidingCode
import com.transit.pay.PayHelper

import io.reactivex.rxjava3.functions.Consumer

import org.apache.commons.lang3.StringEscapeUtils

class DeductionChannelsViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    /**
     * Uses the client's default base URL. The `!!` throws at construction if
     * ApiClient.getInstance() returns null.
     */
    var apiService = ApiClient.getInstance()!!.createRetrofit(ApiService::class) as ApiService
    /**
     * Same ApiService interface bound to a second host; only loadSubWallInfo and
     * uploadDefaultChannel call it.
     */
    var qcApiService = ApiClient.getInstance()!!.createRetrofit(ApiService::class,"https://qc.transit-pay.example:8081/") as ApiService
    /**
     * Posts null when the SDK call fails or returns something other than a ChannelInfoVo, and an
     * empty list when there are no entries.
     */
    val channelListLiveData = MutableLiveData<List<ChannelInfoBodyEntity>?>()
    val errorLiveData = MutableLiveData<SelfCodeErrorModel>()
    val orderStatusLiveData = MutableLiveData<Boolean>()
    /**
     * Set to false when a close starts; posted true once an SDK close or order call finishes, on
     * success or failure alike.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Gets null both for an empty URL and for a failed request, so observers cannot tell the two
     * apart.
     */
    val channelUrlLiveData = MutableLiveData<String?>()
    val payHtmlLiveData  = MutableLiveData<String?>()

    /**
     * Fire-and-forget: the result is ignored. It is called after channel "1" opens successfully.
     */
    fun syncThirdUserId(){
        val subscribe = apiService.syncThirdUserId(BaseRequestParam().addCommonParamWithMap())
            .compose(NetworkScheduler.compose())
        subscribe.subscribeData(this) { }
    }

    fun loadSubWallInfo(){
            val params = mapOf("userId" to UserInfoManager.getLoginAccountId(),"appKey" to "YOUR_APP_KEY")
            val encyptData = SM4PaddingUtils.encryptData_ECB("YOUR_SM4_KEY", Gson().toJson(params))
            // If encryption returns null, an empty string is sent as the "data" value rather than
            // skipping the request.
            val params2 = mapOf("data" to (encyptData ?: ""))
            qcApiService.getSubWallInfo(params2)
                .compose(NetworkScheduler.compose())
                .subscribe(object : Consumer<JalrodexResponseBody<List<SubWallInfo>>> {
                    override fun accept(subWallInfo: JalrodexResponseBody<List<SubWallInfo>>) {
                        // The dialog opens only for result code "00000" with a non-empty body.
                        // Other codes are dropped silently, and errors are only printed.
                        if (subWallInfo.resultCode == "00000" && subWallInfo.body != null && subWallInfo.body!!.isNotEmpty()) {
                            val subWallInfos = subWallInfo.body
                            showSubWallDialog(subWallInfos!!)
                        }
                    }
                }, Consumer<Throwable> { it.printStackTrace() })
    }

    fun loadChannelUrl(channelType: Int){
        val subscribe = apiService.getChannelUrl(channelType)
        subscribe.subscribeData(this, { s ->
            if (!TextUtils.isEmpty(s)){
                channelUrlLiveData.postValue(s)
            }else{
                channelUrlLiveData.postValue(null)
            }
        }, { i, s ->
            channelUrlLiveData.postValue(null)
        })
    }
    //开通代扣通道
    fun openChannelWithhold(channel: String) {
        // Maps the channel to the URL and type the SDK expects: "4" gets an H5 type, "8" returns
        // with no SDK call, and every other id gets type "1".
        var channelUrl = ""
        var urlType = ""
        if (channel == "4") {
            channelUrl = "http://cmbmobilebank"
            urlType = "H5"
        } else if (TextUtils.equals(channel, "8")){
           return
        } else {
            channelUrl = "xl://golden:8888/pay_agent"
            urlType = "1"
        }
        AccountCode.getInstance(getApplication()).openWithhold(UserInfoManager.getLoginAccountId(),channelUrl,channel,urlType,object :
            OnAccountCodeListener {
            override fun onFail(code: String?, msg: String?) {
                // The riding key is refreshed after both failure and success.
                updateRidingKey()
                // For channel "3", code "30522" sends the user to bank-card binding instead of
                // reporting an error.
                if (channel == "3" && "30522" == code) {
                    SchemeManager.startCommonJump("/code/BindBankCardActivity")
                } else {
                    errorLiveData.postValue(SelfCodeErrorModel(code, msg))
                }
            }

            override fun onSuccess(code: String?, msg: String?, data: Any?) {
                updateRidingKey()
                // Each branch acts only when data has the expected type: non-String data is
                // ignored for "1", "2" and "4". Other channels, such as "5", only get the key
                // refresh.
                when (channel) {
                    "1" -> {
                        if (data is String) {
                            // Opens the returned string as a URI through the top activity. If
                            // there is no top activity, nothing starts, but syncThirdUserId still
                            // runs.
                            val uri = Uri.parse(data)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            BaseApp.getBaseApp()?.topActivity?.startActivity(intent)
                            syncThirdUserId()
                        }
                    }
                    "2" -> {
                        if (data is String) {
                            // Hands the returned string to PayHelper, together with the channel id
                            // and the current top activity.
                            PayHelper.getInstance()
                                .pay(channel, data, BaseApp.getBaseApp()?.topActivity)

                        }
                    }
                    "3" -> {
                        loadChannelInfo()
                    }
                    "4" -> {
                        if (data is String) {
                            if (BaseApp.getBaseApp()?.topActivity != null) {
                                val intent =
                                    Intent(BaseApp.getBaseApp()?.topActivity!!, CMBWebActivity::class.java)
                                // The returned string travels to CMBWebActivity as the "html_data"
                                // extra.
                                intent.putExtra("html_data", data)
                                BaseApp.getBaseApp()?.topActivity?.startActivity(intent)
                            }
                        }
                    }
                }
            }

        })
    }

    fun closeChannelWithhold(channel: String) {
        // Uses setValue, which LiveData only allows on the main thread, so this method must be
        // called from it. The callbacks below use postValue instead.
        loadingLiveData.value = false
        AccountCode.getInstance(getApplication()).closeWithhold(UserInfoManager.getLoginAccountId(),channel,object :
            OnAccountCodeListener {
            override fun onFail(code: String?, msg: String?) {
                loadingLiveData.postValue(true)
                errorLiveData.postValue(SelfCodeErrorModel(code, msg))
            }

            // Refreshes the key and reloads the list before clearing the loading state.
            override fun onSuccess(code: String?, msg: String?, data: Any?) {
                updateRidingKey()
                loadChannelInfo()
                loadingLiveData.postValue(true)
            }
        })
    }

    fun setChannelOrder(channel: String, bodyList: List<ChannelInfoBody>?) {
        // Builds a colon-separated order with the chosen channel first, skipping blank ids and the
        // chosen channel's own entry. Example: channel "3" with body ids ["1","3","","2"] gives
        // "3:1:2". Repeated ids other than the chosen one are kept.
        val channelOrderBuilder = StringBuffer(channel)
        if (bodyList != null && bodyList.isNotEmpty()) {
            for (body in bodyList) {
                if (!TextUtils.isEmpty(body.channelId)) {
                    if (channel != body.channelId) {
                        channelOrderBuilder.append(":${body.channelId}")
                    }
                }
            }
        }
        AccountCode.getInstance(getApplication()).setChannelOrder(UserInfoManager.getLoginAccountId(),channelOrderBuilder.toString(),object :
            OnAccountCodeListener {
            override fun onFail(code: String?, msg: String?) {
                loadingLiveData.postValue(true)
                errorLiveData.postValue(SelfCodeErrorModel(code, msg))
            }

            override fun onSuccess(code: String?, msg: String?, data: Any?) {
                loadingLiveData.postValue(true)
                // Choosing channel "5" goes on to the sub-wallet picker instead of posting the
                // success message through errorLiveData.
                if (channel == "5"){
                    loadSubWallInfo()
                }else{
                    errorLiveData.postValue(SelfCodeErrorModel(null, "默认支付方式设置成功！"))
                }

                //设置默认通道后，更新
                updateRidingKey()
                // Runs after the key refresh and before the list reload.
                onChannelOrderSaved(channel)
                loadChannelInfo()
            }
        })
    }

    fun onChannelOrderSaved(channel: String?) {
        // no-op hook
    }

    fun uploadDefaultChannel(channelId: String) {
        // The channel id is added to the same user and app key fields that loadSubWallInfo
        // encrypts.
        val params = mapOf("userId" to UserInfoManager.getLoginAccountId(),"appKey" to "YOUR_APP_KEY","channelId" to channelId)
        val encyptData = SM4PaddingUtils.encryptData_ECB("YOUR_SM4_KEY", Gson().toJson(params))
        val params2 = mapOf("data" to (encyptData ?: ""))
        qcApiService.setDefaultChannel(params2)
            .compose(NetworkScheduler.compose())
            .subscribe(object : Consumer<JalrodexResponseBody<Boolean>> {
                override fun accept(subWallInfo: JalrodexResponseBody<Boolean>) {
                    // `?:` binds tighter than `&&`, so a null body counts as false and no toast is
                    // shown.
                    if (subWallInfo.resultCode == "00000" && subWallInfo.body ?: false) {
                        ToastUtil.showShort("设置成功")
                    }
                }
            }, Consumer<Throwable> { it.printStackTrace() })
    }

    fun showSubWallDialog(subWallInfos:List<SubWallInfo>) {
        // Inflates against the current top activity. The dialog is shown on that activity's
        // fragment manager, so it must be a FragmentActivity.
        var dialogView = View.inflate(BaseApp.getBaseApp()?.topActivity, R.layout.dialog_set_default_pay_channel, null)
        val recycler = dialogView.findViewById<RecyclerView>(R.id.rv_items)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val customViewDialog: CustomViewDialog = DialogFactory.createCustomViewDialog(dialogView, 3, -1)
        val childAdapter: BaseQuickAdapter<SubWallInfo, BaseViewHolder> =
            SubWallAdapter(R.layout.item_set_default_pay_channel) {
                customViewDialog.dismiss()
                it.channelId?.let { channelId -> uploadDefaultChannel(channelId) }
            }
        recycler.layoutManager = LinearLayoutManager(BaseApp.getAppContext())
        recycler.adapter = childAdapter
        childAdapter.setList(subWallInfos)
        // Cancel only dismisses; no default is uploaded.
        tvCancel.setOnClickListener {
            customViewDialog.dismiss()
        }
        customViewDialog.show((BaseApp.getBaseApp()?.topActivity as FragmentActivity).supportFragmentManager)
    }

    fun requestUnionPostPay(cardType: String, cardNo: String, phone: String, identifyType: String, name: String, idNo: String) {
        // Sends the card and identity fields to the SDK with the configured jump-back URL. The
        // result arrives only through payHtmlLiveData.
        AccountCode.getInstance(getApplication()).unionPostPaySign(UserInfoManager.getLoginAccountId(), AppConfig.POST_PAY_JUMP_BACK_URL, cardType, cardNo, phone, identifyType, name, idNo,
                object : OnAccountCodeListener {
                    override fun onFail(code: String?, msg: String?) {
                        // Posts null and shows the SDK message as a toast, run on the UI thread
                        // through the top activity.
                        payHtmlLiveData.postValue(null)
                        BaseApp.getBaseApp()?.topActivity?.runOnUiThread {
                            ToastUtil.showShort(msg)
                        }
                    }

                    override fun onSuccess(code: String?, msg: String?, data: Any?) {
                        try {
                            if (data is String) {
                                // Expects a JSON array whose first element is a JSON string of
                                // escaped HTML. Example: ["<p>\\n<!--x//-->"] decodes, unescapes
                                // the \n and drops the two comment markers.
                                val rootObj = JsonParser().parse(data)
                                // asJsonArray throws if the root is not an array. The catch below
                                // then prints the error, and nothing is posted for that call.
                                val jsonArray = rootObj.asJsonArray
                                if (jsonArray != null && !jsonArray.isEmpty) {
                                    val first = jsonArray[0]
                                    val unescapeHtml = StringEscapeUtils.unescapeJava(Gson().fromJson(first, String::class.java))
                                    // Removes every "<!--" and "//-->" marker, not just the first.
                                    val afterHtml = unescapeHtml.replace("<!--", "")
                                            .replace("//-->", "")
                                    payHtmlLiveData.postValue(afterHtml)
                                }else{
                                    payHtmlLiveData.postValue(null)
                                }
                            }else{
                                payHtmlLiveData.postValue(null)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })

    }

    fun isSupportedChannel(channelId: String?): Boolean {
        // Only ids "1" to "5" are listed. "8", though handled by openChannelWithhold, is left out
        // of the channel list.
        return channelId == "1" || channelId == "2" || channelId == "3" || channelId == "4" || channelId == "5"
    }

    fun toggleChannelWithhold(channelInfoBody: ChannelInfoBody) {
       // Any openState starting with "1" counts as open and leads to a close. A null openState
       // leads to an open. A null channelId does nothing.
       if(channelInfoBody.openState?.startsWith("1") == true){
            channelInfoBody.channelId?.let { closeChannelWithhold(it) }
       }else{
            channelInfoBody.channelId?.let { openChannelWithhold(it) }
       }
    }

    fun updateRidingKey(){
        // Both outcomes are ignored, so callers get no signal on whether the key update worked.
        RidingCode.getInstance(getApplication()).updateKeyData(object : OnRidingCodeListener {
            override fun onSuccess(code: String?, msg: String?, data: String?) {
            }

            override fun onFail(code: String?, msg: String?) {
            }
        })
    }

    fun loadChannelInfo(){
        AccountCode.getInstance(getApplication()).getChannelInfo(UserInfoManager.getLoginAccountId(), object :
            OnAccountCodeListener {
            override fun onFail(code: String?, msg: String?) {
                channelListLiveData.postValue(null)
            }

            override fun onSuccess(code: String?, msg: String?, data: Any?) {
                if (data is ChannelInfoVo) {
                    val channelInfoVo = data
                    // Stays empty, and is posted as empty, when the body is null or empty.
                    var list : MutableList<ChannelInfoBodyEntity> = mutableListOf()
                    if (channelInfoVo.body != null && channelInfoVo.body.isNotEmpty()){
                        for (item in channelInfoVo.body){
                            if (isSupportedChannel(item.channelId)){
                                val itemEntity = ChannelInfoBodyEntity(1)
                                // openState collapses agentFlg to "1" or "-1", while defaultState
                                // keeps the raw agentFlg.
                                itemEntity.openState = if ("1" == item.agentFlg) "1" else "-1"
                                itemEntity.payIconUrl = item.payIconUrl
                                itemEntity.channelName = item.channelName
                                itemEntity.channelId = item.channelId
                                itemEntity.defaultState = item.agentFlg
                                // Channel "5" is listed only when agentFlg is "1"; every other
                                // supported channel is listed in either state.
                                if ("5" == item.channelId){
                                    if ("1" == item.agentFlg){
                                        list.add(itemEntity)
                                    }
                                }else{
                                    list.add(itemEntity)
                                }
                            }
                        }
                        // A second-type entry is filled only when the first listed entry is open,
                        // and it is copied from the first raw body entry. Example: body [{"2",
                        // agentFlg "1"}, {"1", agentFlg "0"}] gives [type-1 "2" open, type-1 "1"
                        // closed, type-2 "2" open].
                        val itemEntity1 = ChannelInfoBodyEntity(2)
                        if (!list.isEmpty() && list[0].openState == "1"){
                            channelInfoVo.body[0].let { item ->
                                itemEntity1.openState = if ("1" == item.agentFlg) "1" else "-1"
                                itemEntity1.payIconUrl = item.payIconUrl
                                itemEntity1.channelName = item.channelName
                                itemEntity1.channelId = item.channelId
                                itemEntity1.defaultState = item.agentFlg
                            }
                        }
                        // The entry is appended last, and only when open. An unfilled entry has no
                        // openState and is skipped.
                        if (itemEntity1.openState == "1"){//开通状态
                            list.add(itemEntity1)
                        }

                    }
                    channelListLiveData.postValue(list)
                } else {
                    channelListLiveData.postValue(null)
                }
            }
        })

    }

    fun checkSelfOrderStatus() {
        // A missing card number is sent as an empty string.
        var params = mapOf("selfCardNo" to (UserInfoManager.getCardNo() ?: ""))
        val subscribe = apiService.checkSelfOrderStatus(BaseRequestParam().addCommonParamWithMap(params))
        subscribe.subscribeData(this, { result ->
            val resultBool = (result?.get("selfOrderStatus") == true)
            orderStatusLiveData.postValue(resultBool)
        }, { i, s ->
            orderStatusLiveData.postValue(false)
        })

    }
}
