/*
 * Obtains a single image from the camera or the gallery and reports it through a CommonCallBack,
 * either as a File or Uri or as a failure with one of the string codes below and a message. The
 * try* methods are the entry points. Each one checks the needed permission, and if it is missing,
 * shows a confirmation dialog and then asks through RxPermissions. Only after that does it call
 * toCamera or toGallery, which drive PictureSelector with ImageFileCropEngine. toGalleryDefault is
 * a separate path through SDKUtil that hands back the Uri from the result intent.
 */
package com.fenvolin.common.manager

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.fenvolin.common.base.BaseActivity
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.ImageFileCropEngine
import com.fenvolin.common.dialog.CommonAlertDialog
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.common.widget.CommonCallBack
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tbruyelle.rxpermissions3.RxPermissions
import android.view.View
import java.io.File

object CameraPhotoManager {

    /**
     * Failure codes passed as the first argument of onFailure. Codes 1 and 2 come from the
     * permission flows, and codes 3 to 5 come from an empty, missing or cancelled picker result.
     */
    private const val ERROR_CODE_PERMISSION_DENIED = "1"
    private const val ERROR_CODE_PERMISSION_DENIED_NO_TIP = "2"
    private const val ERROR_CODE_CAMERA_NO_RESULT = "3"
    private const val ERROR_CODE_CROP_NO_RESULT = "4"
    private const val ERROR_CODE_GALLERY_NO_RESULT = "5"


    fun toGalleryDefault(
        activity: Activity,
        callBack: CommonCallBack<Uri>
    ) {
        // resultCode is never checked. Only the presence of the returned intent decides success or
        // failure, so a pick that returns no intent fails with code 5.
        SDKUtil.gotoChoosePhoto(activity, object : ActivityResultCallBack {
            @Suppress("L_MagicCode")
            override fun onActivityResult(resultCode: Int, intent: Intent?) {
                if (null != intent) {
                    val uri = intent.data
                    // On API 19 and later the Uri from the intent is passed on as is, without
                    // querying it. It is null if the intent carried no data.
                    if (Build.VERSION.SDK_INT >= 19) {
                        callBack.onSuccess(uri)
                    } else {
                        val colum = arrayOf(MediaStore.Images.Media.DATA)
                        // Older releases query the MediaStore DATA column for the Uri. A null Uri
                        // or a null cursor both end in the failure branch below.
                        val cursor = uri?.let { activity.contentResolver.query(it, colum, null, null, null) }
                        cursor?.moveToFirst()
                        if (null != cursor) {
                            val columIndex = cursor.getColumnIndexOrThrow(colum[0])
                            if (-1 != columIndex) {
                                callBack.onSuccess(uri)
                            } else {
                                callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "数据拷贝出错")
                            }
                        } else {
                            callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "数据拷贝出错")
                        }
                        // The cursor is closed after either outcome. It is null when the Uri was
                        // null or the query returned nothing.
                        cursor?.close()

                    }
                } else {
                    callBack.onFailure(ERROR_CODE_GALLERY_NO_RESULT, "数据拷贝出错")
                }
            }
        })
    }


    /**
     * 跳到相机
     */
    internal fun toCamera(
        activity: BaseActivity,
        callBack: CommonCallBack<File>
    ) {
        // Opens the camera through PictureSelector and writes a png named temp plus the current
        // millisecond time into the app's external Pictures directory. That image then goes
        // through ImageFileCropEngine.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine())
            .setCameraImageFormat("png")
            .setCameraImageFormatForQ("png")
            .setOutputCameraDir(
                BaseApp.appContext.getExternalFilesDir(
                    Environment
                        .DIRECTORY_PICTURES
                )?.path
            )
            .setOutputCameraImageFileName("temp${System.currentTimeMillis()}.png")
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        callBack.onFailure(
                            ERROR_CODE_CAMERA_NO_RESULT,
                            "获取相机结果失败"
                        )
                    } else {
                        // Only the first result is used, and its cutPath becomes the File. An
                        // empty list and a cancel both fail with code 3.
                        callBack.onSuccess(File(result[0].cutPath))
                    }
                }

                override fun onCancel() {
                    callBack.onFailure(
                        ERROR_CODE_CAMERA_NO_RESULT,
                        "获取相机结果失败"
                    )
                }
            })
    }


    /**
     * 跳到相册
     */

    internal fun toGallery(
        activity: BaseActivity,
        callBack: CommonCallBack<File>
    ) {
        // Opens the single-select system gallery with the same crop engine. Result handling
        // mirrors toCamera, but failures use code 5.
        PictureSelector.create(activity)
            .openSystemGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCropEngine(ImageFileCropEngine())
            .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        callBack.onFailure(
                            ERROR_CODE_GALLERY_NO_RESULT,
                            "获取相册结果失败"
                        )
                    } else {
                        callBack.onSuccess(File(result[0].cutPath))
                    }
                }

                override fun onCancel() {
                    callBack.onFailure(
                        ERROR_CODE_GALLERY_NO_RESULT,
                        "获取相册结果失败"
                    )
                }
            })
    }


    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun tryToCamera(
        activity: BaseActivity,
        callBack: CommonCallBack<File>
    ) {
        val rxPermissions = RxPermissions(activity)
        // An already granted camera permission skips the dialog and opens the camera directly.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            toCamera(activity, callBack)
            return
        }
        // The dialog only explains the request, and the system prompt appears after the positive
        // button. The negative button does nothing, so the callback is never called when the user
        // declines here.
        DialogFactory.createAlertDialog(
            "提示",
            "拍照需要获取您的相机权限",
            "去开启",
            "取消",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(view: View?) {
                    // A denial where the system would still show a rationale is reported as code
                    // 1, since the user can be asked again. Any other denial is treated as final
                    // and reported as code 2.
                    rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe { permission ->
                        if (permission.granted) {
                            toCamera(activity, callBack)
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            callBack.onFailure(
                                ERROR_CODE_PERMISSION_DENIED,
                                "权限本次被拒"
                            )
                        } else {
                            callBack.onFailure(
                                ERROR_CODE_PERMISSION_DENIED_NO_TIP,
                                "权限永久被拒"
                            )
                        }
                    }
                }

                override fun onNegativeClick(view: View?) {
                }
            }).show(activity.supportFragmentManager)
    }

    fun tryToGallery(
        activity: BaseActivity,
        callBack: CommonCallBack<File>
    ) {
        val rxPermissions = RxPermissions(activity)
        // Before scoped storage, gallery access is gated on WRITE_EXTERNAL_STORAGE, with the same
        // dialog and denial codes as the camera path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            toGallery(activity, callBack)
            return
        }
        DialogFactory.createAlertDialog(
            "提示",
            "访问相册需要获取您的存储权限",
            "去开启",
            "取消",
            object : CommonAlertDialog.OnButtonClickListener {
                override fun onPositiveClick(view: View?) {
                    rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { permission ->
                            if (permission.granted) {
                                toGallery(activity, callBack)
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                callBack.onFailure(
                                    ERROR_CODE_PERMISSION_DENIED,
                                    "权限本次被拒"
                                )
                            } else {
                                callBack.onFailure(
                                    ERROR_CODE_PERMISSION_DENIED_NO_TIP,
                                    "权限永久被拒"
                                )
                            }
                        }
                }

                // As in tryToCamera, declining this dialog leaves the callback uncalled.
                override fun onNegativeClick(view: View?) {
                }
            }).show(activity.supportFragmentManager)
    }


    fun tryToPhoto(
        activity: BaseActivity,
        type: Int,
        callBack: CommonCallBack<File>
    ) {
        // type 0 selects the camera and 1 the gallery. Any other value returns without calling the
        // callback.
        if (type == 0) {
            tryToCamera(activity, callBack)
        } else if (type == 1) {
            tryToGallery(activity, callBack)
        }
    }


}
