/*
 * Lets the user photograph both sides of an identity card, shows each shot, uploads it through the
 * view model and sends it to the Baidu OCR service for recognition. A capture starts in
 * startFrontCamera or startBackCamera once the camera permission is granted, comes back through
 * onActivityResult, and is handed to recognizeIdCard. recognizeIdCard records the side in
 * mIDCardType so the upload observer in initData knows which side the returned value belongs to.
 * Submitting needs both OCR results and both uploaded values; navigateToConfirm then posts them as
 * a sticky event and opens the confirmation page. The native camera model is initialised in
 * initViews and released in onDestroy.
 */
package com.fenvolin.usercenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.CustomViewDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.event.BusEvent
import com.fenvolin.common.event.RealNameParams
import com.fenvolin.common.extension.px
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.FileUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityIdCardBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel
import java.io.File

@Route(path = "/user_center/IDCardActivity")
class IDCardActivity : BaseBindingActivity<ActivityIdCardBinding, UserViewModel>() {

    /**
     * Receives native model init failures from CameraNativeHelper.init in initOcrLicense; no error
     * code leads to any visible action on this page.
     */
    object CameraInitCallback : CameraNativeHelper.CameraNativeInitCallback {
        override fun onError(errorCode: Int, e: Throwable?) {
            when (errorCode) {
                10, 11, 12 -> {}
                else -> {
                    errorCode.toString()
                }
            }
        }
    }

    /**
     * Agree button handler for the agreement dialog: it closes the dialog and stores the
     * acceptance in CacheDataUtil, so initViews skips the dialog on later visits.
     */
    class AgreeClickListener(private val dialog: CustomViewDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            CacheDataUtil.isRealNameAgreement = true
        }

    }

    /**
     * Tells which side the pending upload belongs to; recognizeIdCard sets it right before
     * starting the upload, and the headIconUrl observer reads it.
     */
    private var mIDCardType = 0 // 0-正面；1-反面
    /**
     * Filled from the view model's headIconUrl result, not from the local capture file;
     * submitIfReady requires both to be non-empty.
     */
    private var frontImagePath: String? = null
    private var backImagePath: String? = null
    /**
     * OCR results for each side, set only on successful recognition; both must be non-null before
     * submitting.
     */
    private var frontResult: IDCardResult? = null
    private var backResult: IDCardResult? = null
    /**
     * Read from the launching intent and passed on unchanged to the confirmation page.
     */
    private var realNameForInvoice: Boolean = false
    /**
     * Result codes for the picked-image branches of onActivityResult; the camera flow in this
     * class uses CAMERA_REQUEST_CODE for both sides and tells them apart by the returned content
     * type.
     */
    private val FRONT_REQUEST_CODE = 201
    private val BACK_REQUEST_CODE = 202
    private val CAMERA_REQUEST_CODE = 102


    override fun getDataFromIntent(intent: Intent?) {
        // A missing intent or extra gives false, because the nullable comparison with true only
        // passes on an actual true.
        realNameForInvoice = intent?.getBooleanExtra("real_name_for_invoice", false) == true
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_id_card
    }

    /**
     * Resolves a content URI to a file path by reading the DATA column of the first row; if the
     * resolver returns no cursor, the URI's own path is used instead.
     */
    fun getRealPathFromURI(contentURI: Uri): String? {
        val result: String?
        val cursor = contentResolver.query(contentURI, null, null, null, null)
        if (cursor == null) {
            result = contentURI.path
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    override fun initData() {
        // Each emission ends the loading dialog shown in recognizeIdCard. An empty value leaves
        // the stored value unchanged, so that side stays unsubmittable until a later upload
        // succeeds.
        mViewModel?.headIconUrl?.observe(this, Observer {
            dismissLoadingDialog()
            if (!TextUtils.isEmpty(it)) {
                if (mIDCardType == 0) {
                    frontImagePath = it
                } else if (mIDCardType == 1) {
                    backImagePath = it
                }
            }
        })
        //订阅实名状态更新事件，关闭当前页面
        LiveDataBus.instance.with("USER_REAL_NAME_STATE_UPDATE", Boolean::class.java)
            .observe(this, Observer {
                // Any value on this channel closes the page, whether the state is true or false.
                finish()
            })

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Runs before any capture because the camera is opened with KEY_NATIVE_MANUAL, which
        // leaves model setup to this activity.
        initOcrLicense()

        // A user who has not yet agreed sees the dialog; declining there finishes the activity.
        if (!CacheDataUtil.isRealNameAgreement) {
            showAgreementDialog()
        }

    }

    /**
     * Opens the SDK camera for the back side after permission is granted. The photo is written to
     * the FileUtil.getSaveFile path, which onActivityResult reads back.
     */
    fun startBackCamera() {
        PermissionStrategy.with(this)
            .requestulti(getString(com.fenvolin.common.R.string.privacy_camera_real_name),
                object : Consumer() {
                    override fun accept(permissions: MutableList<String>?, granted: Boolean) {
                        super.accept(permissions, granted)
                        if (granted) {
                            val intent = Intent(this@IDCardActivity, CameraActivity::class.java)
                            intent.putExtra(
                                CameraActivity.KEY_OUTPUT_FILE_PATH,
                                (FileUtil.getSaveFile(application).absolutePath)
                            )
                            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
                            // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
                            // 请手动使用CameraNativeHelper初始化和释放模型
                            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true)
                            intent.putExtra(
                                CameraActivity.KEY_CONTENT_TYPE,
                                CameraActivity.CONTENT_TYPE_ID_CARD_BACK
                            )
                            // Both camera starts share CAMERA_REQUEST_CODE; the KEY_CONTENT_TYPE
                            // value returned with the result decides which side is recognised.
                            startActivityForResult(intent, CAMERA_REQUEST_CODE)
                        }
                    }
                }, 1
            )
    }

    /**
     * Same flow as startBackCamera, except that the content type asks the camera for the front
     * side.
     */
    fun startFrontCamera() {
        PermissionStrategy.with(this)
            .requestulti(getString(com.fenvolin.common.R.string.privacy_camera_real_name),
                object : Consumer() {
                    override fun accept(permissions: MutableList<String>?, granted: Boolean) {
                        super.accept(permissions, granted)
                        if (granted) {
                            val intent = Intent(this@IDCardActivity, CameraActivity::class.java)
                            intent.putExtra(
                                CameraActivity.KEY_OUTPUT_FILE_PATH,
                                (FileUtil.getSaveFile(application).absolutePath)
                            )
                            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
                            //KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
                            //请手动使用CameraNativeHelper初始化和释放模型
                            intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true)
                            intent.putExtra(
                                CameraActivity.KEY_CONTENT_TYPE,
                                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT
                            )
                            startActivityForResult(intent, CAMERA_REQUEST_CODE)
                        }
                    }
                }, 1
            )
    }

    /**
     * Handles three result codes: the two picked-image codes resolve the returned URI to a file
     * path, while the camera code reads the save file and picks the side from the echoed content
     * type. A cancelled result or an unknown content type does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FRONT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK without a data Uri returns at once and skips the checks below.
            val uri: Uri = data!!.data ?: return
            recognizeIdCard(IDCardParams.ID_CARD_SIDE_FRONT, getRealPathFromURI(uri))

        }
        if (requestCode == BACK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val uri: Uri = data!!.data ?: return
            recognizeIdCard(IDCardParams.ID_CARD_SIDE_BACK, getRealPathFromURI(uri))
        }
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
            val filePath: String = FileUtil.getSaveFile(applicationContext).absolutePath
            if (!TextUtils.isEmpty(contentType)) {
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT == contentType) {
                    recognizeIdCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath)
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK == contentType) {
                    recognizeIdCard(IDCardParams.ID_CARD_SIDE_BACK, filePath)
                }
            }
        }
    }

    /**
     * Click handler for the front image, the back image and the next button; any other view id is
     * ignored.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_id_card_front -> {
                startFrontCamera()
            }
            R.id.iv_id_card_back -> {
                startBackCamera()
            }
            R.id.bt_idcard_next -> {
                submitIfReady()
            }
        }
    }

    override
    fun onDestroy() {
        // 释放内存资源
        CameraNativeHelper.release()
        super.onDestroy()
    }

    fun submitIfReady() {
        // The front side is checked before the back, so when both are missing only the front-side
        // message appears.
        if (frontResult == null || TextUtils.isEmpty(frontImagePath)) {
            ToastUtil.showShort("请先上传身份证正面照片")
            return
        }
        if (backResult == null || TextUtils.isEmpty(backImagePath)) {
            ToastUtil.showShort("请先上传身份证反面照片")
            return
        }
        navigateToConfirm()
    }

    fun navigateToConfirm() {
        // Sticky, so RealNameConfirmActivity can still receive the data when it registers after
        // this post.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(
            BusEvent(
                "real_name_info",
                RealNameParams(frontImagePath, backImagePath, frontResult, backResult)
            )
        )
        SchemeManager.startCommonJump(
            "/user_center/RealNameConfirmActivity",
            false,
            false, mutableMapOf("real_name_for_invoice" to realNameForInvoice), null
        )
    }

    fun initOcrLicense() {
        // Any exception from the OCR singleton or the native init is only printed, so the page
        // still opens.
        try {
            val instance = OCR.getInstance(this)
            CameraNativeHelper.init(
                this, instance.license,
                CameraInitCallback
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles one captured image in three steps: it shows a preview, starts the upload and sends
     * the file for OCR. The upload result and the OCR result arrive separately, and submitIfReady
     * needs both. An empty path skips all three steps.
     */
    fun recognizeIdCard(idCardSide: String, filePath: String?) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val param = IDCardParams()
        param.imageFile = File(filePath!!)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.isDetectDirection = true
        // 设置图像参数压缩质量
        param.imageQuality = 20

        val imgFile = File(filePath)
        val bm = BitmapFactory.decodeFile(imgFile.path)
        if (IDCardParams.ID_CARD_SIDE_FRONT == idCardSide) {
            mBinding.ivIdCardFront.setImageBitmap(bm)
            // Must be set before uploadHeadIcon so that the headIconUrl observer files the result
            // under this side.
            mIDCardType = 0
            showLoadingDialog()
            mViewModel?.uploadHeadIcon(File(filePath))
        } else if (IDCardParams.ID_CARD_SIDE_BACK == idCardSide) {
            mBinding.ivIdCardBack.setImageBitmap(bm)
            mIDCardType = 1
            showLoadingDialog()
            mViewModel?.uploadHeadIcon(File(filePath))
        }

        // 调用身份证识别服务
        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override
            fun onResult(result: IDCardResult) {
                if (IDCardParams.ID_CARD_SIDE_FRONT == idCardSide) {
                    frontResult = result
                } else if (IDCardParams.ID_CARD_SIDE_BACK == idCardSide) {
                    backResult = result
                }
            }

            override
            fun onError(error: OCRError) {
                // On failure, any earlier result for this side is kept.
                ToastUtil.showShort(error.message)
            }
        })

    }

    /**
     * Builds the agreement dialog 44.px narrower than the screen width. Cancel clears the
     * agreement flag and closes the page; agree goes through AgreeClickListener.
     */
    fun showAgreementDialog() {
        val contentView: View =
            View.inflate(this, R.layout.dialog_idcard_agreement, null)
        val cancelView = contentView.findViewById<Button>(R.id.tv_cancel)
        val okView = contentView.findViewById<Button>(R.id.tv_ok)
        val dialog = DialogFactory.createCustomViewDialog(
            contentView, 1,
            resources.displayMetrics.widthPixels - 44.px, ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        )

        cancelView.setOnClickListener {
            dialog.dismiss()
            CacheDataUtil.isRealNameAgreement = false
            finish()
        }
        okView.setOnClickListener(AgreeClickListener(dialog))
        dialog.show(supportFragmentManager)
    }

    override fun getDefaultTitle(): String = "添加实名信息"

    override fun getTitleBarMode(): Int = 2
}
