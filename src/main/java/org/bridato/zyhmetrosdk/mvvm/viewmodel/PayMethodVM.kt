/*
 * Runs payment-method contract actions through PayMethodModel and publishes their results as
 * LiveData. Unbinding, revoking an unbind, changing the default method and checking contract
 * status all post the returned UserInfo to the single mOperationResult. Observers therefore cannot
 * tell which of these actions produced a given value. Each action that takes a payMethod returns
 * without sending a request when it is null. getSignParam sends a fixed scheme string and posts
 * the pair of payMethod and the url entry from the response.
 */
package org.bridato.zyhmetrosdk.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import org.bridato.zyhmetrosdk.bean.ContractRep
import org.bridato.zyhmetrosdk.bean.UserInfo
import org.bridato.zyhmetrosdk.mvvm.model.PayMethodModel

/**
 * 支付方式
 */
internal class PayMethodVM : UserVM() {

    private val mModel = PayMethodModel()

    /** 获取可用的合约 */
    val mContractRep = MutableLiveData<ContractRep>()

    /** 获取签约参数 */
    val mSignParam = MutableLiveData<Pair</*PayMethod*/String, /*Url*/String>>()

    /** 设置默认、解约等操作的结果 */
    val mOperationResult = MutableLiveData<UserInfo>()

    /**
     * 解约
     *
     * @param payMethod [PayMethod]
     */
    fun unbindContract(payMethod: String?) {
        // A null payMethod skips the request, so no LiveData is updated and no error is shown.
        payMethod ?: return
        request({
            mModel.unbindContract(payMethod)
        }, {
            mOperationResult.value = it
        })
    }

    /** 撤销解约 */
    fun revokeUnbindContract(payMethod: String?) {
        payMethod ?: return
        request({
            mModel.revokeUnbindContract(payMethod)
        }, {
            mOperationResult.value = it
        })
    }

    /** 切换默认支付方式 */
    fun changeDefaultPayMethod(payMethod: String?) {
        payMethod ?: return
        request({
            mModel.changeDefaultPayMethod(payMethod)
        }, {
            mOperationResult.value = it
        })
    }

    /** 检测签约状态 */
    fun checkContractStatus(payMethod: String?, openId: String?) {
        // Only payMethod is required here; openId may be null and is passed to the model as it is.
        payMethod ?: return
        request ({
            mModel.checkContractStatus(payMethod, openId)
        }, {
            mOperationResult.value = it
        })
    }

    /** 获取可用的合约 */
    fun getAvailableContract() {
        // Takes no arguments, so the request is sent on every call.
        request({
            mModel.getAvailableContract()
        }, {
            mContractRep.value = it
        })
    }

    /**
     * 获取签约参数
     *@param payMethod [PayMethod]
     */
    fun getSignParam(payMethod: String?) {
        payMethod ?: return
        request({
            // The fixed scheme string goes to the model as the second argument, alongside
            // payMethod.
            mModel.getSignParam(payMethod, "zyh.metro.sdk.pay.method://")
        }, {
            // When the response map has no url entry, a toast with code -1 is shown and mSignParam
            // keeps its earlier value.
            it["url"]?.also { url ->
                mSignParam.value = payMethod to url
            } ?: showToast(-1, "The Sign Param is null")
        })
    }


}
