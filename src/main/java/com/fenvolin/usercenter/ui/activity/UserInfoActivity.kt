/*
 * Shows the profile read from UserInfoManager and changes it through UserViewModel. An avatar goes
 * in two steps: the picked image is copied into the cache and uploaded, its returned address
 * arrives on headIconUrl, and that address is saved with the current nickname. A nickname change
 * is saved directly with the current avatar. Both saves end on accountResult, which writes the new
 * avatar and nickname back into UserInfoManager. A loading dialog is shown before each request and
 * dismissed when its result arrives, and bus events about user info or real-name state redraw the
 * screen.
 */
package com.fenvolin.usercenter.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.core.ActivityResultCallBack
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.dialog.DialogFactory
import com.fenvolin.common.extension.px
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.utils.SDKUtil
import com.fenvolin.common.utils.ToastUtil
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityUserInfoBinding
import com.fenvolin.usercenter.databinding.DialogChangeNicknameBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel
import java.io.File
import java.io.IOException

/**
 * 个人信息：头像（相册选图后上传）、昵称（弹窗修改）、手机号（更换手机号页）、实名状态
 */
@Route(path = "/user_center/myInfo")
class UserInfoActivity : BaseBindingActivity<ActivityUserInfoBinding, UserViewModel>() {

    override fun getLayoutRes(): Int = R.layout.activity_user_info

    override fun getTitleBarMode(): Int = 2

    override fun getDefaultTitle(): String = "个人信息"

    override fun initViews(savedInstanceState: Bundle?) {
        showUserInfo()
        mBinding.llChangeNickname.setOnClickListener { showNicknameDialog() }
        mBinding.llChangeAvatar.setOnClickListener { choosePhoto() }
        mBinding.llPhone.setOnClickListener {
            SchemeManager.startCommonJump(AppConfig.UNIAPP_UPDATE_PHONE_NUM, false, true)
        }
        mBinding.llRealName.setOnClickListener {
            // A user who has passed real-name checks sees the identity info page; anyone else goes
            // to the ID card page.
            SchemeManager.startCommonJump(
                if (UserInfoManager.isRealName) "/user_center/IdentityInfoActivity" else "/user_center/IDCardActivity",
                false, true
            )
        }
    }

    override fun initData() {
        // The uploaded avatar's address is saved with the current nickname.
        mViewModel?.headIconUrl?.observe(this) { url ->
            dismissLoadingDialog()
            // An empty address ends the chain here, with the loading dialog already dismissed.
            if (!TextUtils.isEmpty(url)) {
                showLoadingDialog()
                mViewModel?.updateUserInfo(url, UserInfoManager.nickName)
            }
        }
        // A null account only dismisses the loading dialog, with no toast and no change to
        // UserInfoManager.
        mViewModel?.accountResult?.observe(this) { account ->
            dismissLoadingDialog()
            if (account != null) {
                UserInfoManager.updateUserInfo(avatar = account.avatar, nickName = account.nickName)
                ToastUtil.showShort("修改成功")
            }
        }
        // The event payloads are ignored; either event just redraws from UserInfoManager.
        LiveDataBus.getInstance().with("USER_INFO_UPDATE", LoginInfo::class.java).observe(this) {
            showUserInfo()
        }
        LiveDataBus.getInstance().with("USER_REAL_NAME_STATE_UPDATE", Boolean::class.java).observe(this) {
            showUserInfo()
        }
    }

    /**
     * When there is no avatar, the image view keeps whatever it showed before.
     */
    private fun showUserInfo() {
        mBinding.tvNickName.text = UserInfoManager.nickName
        mBinding.tvPhone.text = UserInfoManager.getDisplayLoginName()
        mBinding.tvRealName.text = if (UserInfoManager.isRealName) "已认证" else "未认证"
        if (!TextUtils.isEmpty(UserInfoManager.avatar)) {
            Glide.with(this).load(UserInfoManager.avatar).into(mBinding.ivAvatar)
        }
    }

    private fun showNicknameDialog() {
        val dialogBinding = DialogChangeNicknameBinding.inflate(layoutInflater)
        dialogBinding.etChangeNickname.setText(UserInfoManager.nickName)
        // The dialog is as wide as the screen less 44.px and as tall as its content.
        val dialog = DialogFactory.createCustomViewDialog(
            dialogBinding.root, 1,
            resources.displayMetrics.widthPixels - 44.px, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialogBinding.llCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.llConfirm.setOnClickListener {
            val nickName = dialogBinding.etChangeNickname.text.toString().trim()
            // Blank input is refused after trimming, so whitespace alone is rejected and the
            // dialog stays open.
            if (TextUtils.isEmpty(nickName)) {
                ToastUtil.showShort("昵称不能为空")
                return@setOnClickListener
            }
            dialog.dismiss()
            showLoadingDialog()
            // The current avatar goes along, so only the nickname is new in the request.
            mViewModel?.updateUserInfo(UserInfoManager.avatar, nickName)
        }
        dialog.show(supportFragmentManager)
    }

    private fun choosePhoto() {
        SDKUtil.gotoChoosePhoto(this, object : ActivityResultCallBack {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                val uri = data?.data
                // A cancelled pick, or a result without an image address, ends here without any
                // request.
                if (resultCode != Activity.RESULT_OK || uri == null) return
                // The picked image is copied into the cache, and that file is uploaded.
                val file = File(cacheDir, "avatar.png")
                try {
                    // If the resolver gives no stream, or the copy throws, nothing is uploaded and
                    // no loading dialog appears.
                    contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    } ?: return
                } catch (e: IOException) {
                    return
                }
                showLoadingDialog()
                mViewModel?.uploadHeadIcon(file)
            }
        })
    }
}
