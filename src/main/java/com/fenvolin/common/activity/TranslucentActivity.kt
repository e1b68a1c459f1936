/*
 * Runs a transparent, layout-driven activity that performs one action chosen by the "functionName"
 * entry of a JSON map passed in the "data" extra, then closes itself. getDataFromIntent fills
 * param and initData reads it: "share" opens a share dialog and "showSelectDialog" opens a
 * photo-source picker. A picked option goes through CameraPhotoManager, the resulting file is
 * uploaded as multipart, and the first returned string is posted on the LiveDataBus "image_file"
 * channel. The hidden flag decides whether dismissing the picker finishes the activity or leaves
 * it open for the capture and upload.
 */
package com.fenvolin.common.activity

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import com.fenvolin.common.R
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.dialog.ShareDialog
import com.fenvolin.common.dialog.SimpleSelectDialog
import com.fenvolin.common.extension.json2map
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.CameraPhotoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.widget.CommonCallBack
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class TranslucentActivity : BaseActivity() {

    override fun getTitleBarType() = 0

    override fun initViews(savedInstanceState: Bundle?) {
    }

    /**
     * Holds the parsed "data" extra, or an empty map when the extra is missing; initData and both
     * dialogs read their settings from it.
     */
    var param: Map<String, Any> = HashMap()

    /**
     * Retrofit service used only for the image upload.
     */
    private var mApi = ApiClient.getInstance().createRetrofit(ICommonApi::class, "https://transit.example")

    /**
     * Offers two options; the chosen position (0 or 1) is passed unchanged as the type argument of
     * tryToPhoto.
     */
    private fun showSelectDialog() {
        val dialog = DialogFactory.createSimpleSelectDialog(
            listOf("拍照", "从相册中获取"), null, "修改头像", null,
            object : SimpleSelectDialog.OnSelectItemListener {
                override fun dismiss() {
                    // Finishes only when the dialog closes without a choice, because
                    // onItemSelected clears hidden first.
                    if (hidden) {
                        finish()
                    }
                }

                override fun onItemSelected(position: Int) {
                    // Cleared before the capture starts so the picker's dismissal does not finish
                    // the activity; the upload callbacks finish it instead.
                    hidden = false
                    tryToPhoto(position)
                }
            })

        dialog.show(supportFragmentManager)

    }

    /**
     * Stays true until an option is picked in the select dialog.
     */
    var hidden = true

    private fun showShareDialog() {
        // shareType comes in as a string and defaults to "0"; only "1" and "2" show a dialog, so
        // any other value leaves the activity open with nothing shown.
        val shareType = param["shareType"] as String? ?: "0"
        val title = param["title"] as String? ?: ""
        val description = param["description"] as String? ?: ""
        val shareUrl = param["shareUrl"] as String? ?: ""
        val imageData: ByteArray
        // Decodes a Base64 image string with flags 0 (Base64.DEFAULT); with no image the dialog
        // gets an empty array.
        if (param["imageData"] != null) {
            imageData = Base64.decode(param["imageData"] as String, 0)
        } else {
            imageData = ByteArray(0)
        }

        // Type 1 is the only branch that forwards appId and pages to the dialog, each defaulting
        // to an empty string.
        if (shareType.toInt()==1){
            val appId = param["appId"] as String? ?: ""//小程序的appId
            val pages = param["pages"]?.let { param["pages"] as String } ?: ""//小程序的pages
            val dialog = DialogFactory.createShareDialog(shareType.toInt(), title, description, shareUrl, imageData, appId, pages,
                object : ShareDialog.OnShareItemClickListener {
                    override fun onShareWeChatClick() {

                    }

                    override fun onShareMomentClick() {

                    }

                    // Cancelling is the only listener action that closes the activity.
                    override fun onCancelClick() {
                        finish()
                    }
                })

            dialog.show(supportFragmentManager)
        }else if (shareType.toInt()==2){
            val dialog = DialogFactory.createShareDialog(
                shareType.toInt(),
                title,
                description,
                shareUrl,
                imageData,
                "",
                "",
                object : ShareDialog.OnShareItemClickListener {
                    override fun onShareWeChatClick() {

                    }

                    override fun onShareMomentClick() {
                    }

                    override fun onCancelClick() {
                        finish()
                    }
                })

            dialog.show(supportFragmentManager)
        }

    }


    /**
     * Every outcome ends in finish(): a null file, a capture failure, an upload success or an
     * upload error.
     */
    private fun tryToPhoto(type: Int) {
        CameraPhotoManager.tryToPhoto(this, type, object : CommonCallBack<File> {
            override fun onSuccess(data: File?) {
                if (data != null) {
                    showLoadingDialog()
                    val file = data

                    // The body is always labelled image/png, whatever format the captured file
                    // has.
                    val requestFile =
                        RequestBody.create("image/png".toMediaTypeOrNull(), file)
                    // Sent under the form field "imageFiles"; ".png" is appended to the existing
                    // name, so "a.jpg" is uploaded as "a.jpg.png".
                    val body =
                        MultipartBody.Part.createFormData(
                            "imageFiles",
                            file.name + ".png",
                            requestFile
                        )
                    val observable = mApi.uploadImage(body).compose(NetworkScheduler.compose())

                    observable.subscribeData({
                        // Publishes the first element of the response, or an empty string when the
                        // response is null.
                        LiveDataBus.instance.with("image_file", String::class.java).postValue(it?.get(0) ?: "")
                        dismissLoadingDialog()
                        finish()
                    }, { _, _ ->
                        dismissLoadingDialog()
                        // On an upload error the loading dialog is closed, a short toast is shown,
                        // and the activity still finishes.
                        ToastUtil.showShort("上传失败")
                        finish()
                    })

                } else {
                    finish()
                }
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                finish()
            }
        })
    }

    override fun getDataFromIntent(intent: Intent?) {
        // A missing intent, missing extra or a null parse result all yield an empty map, and
        // initData then does nothing.
        param = intent?.getStringExtra("data")?.json2map() ?: HashMap()
    }


    override fun getLayoutRes(): Int = R.layout.activity_translucent

    override fun initData() {
        // Dispatches on functionName; any other value opens no dialog.
        if (param["functionName"] == "share") {
            showShareDialog()
        } else if (param["functionName"] == "showSelectDialog") {
            showSelectDialog()
        }
    }

    override fun getTitleBarMode() = 3


}
