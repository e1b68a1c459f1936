/*
 * Builds the user centre page from UserInfoManager on every resume and routes each entry's tap to
 * its page through one onClick. The view binding is attached to the base fragment's content in
 * initViews, and the UserViewModel created there feeds the score badge through totalScoreValue. A
 * logged-in resume asks the view model for the total score, and the observer in initData shows it.
 * A logged-out resume hides the badge and requests nothing.
 */
package com.fenvolin.usercenter.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.fenvolin.common.base.BaseFragment
import com.fenvolin.common.constants.AppConfig
import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.route.RouteConfig
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.FragmentUserCenterBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel
import com.gyf.immersionbar.ImmersionBar

/**
 * “我的”页：头像、昵称、实名标记、积分，以及卡包、发票、反馈、帮助、客服、关于、设置入口
 */
class UserCenterFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in initViews, which must run before initData and onResume touch it.
     */
    private lateinit var mBinding: FragmentUserCenterBinding

    private var mViewModel: UserViewModel? = null

    override fun getLayoutRes(): Int = R.layout.fragment_user_center

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // The base wraps the layout in a FrameLayout: the binding's root is its only child.
        mBinding = FragmentUserCenterBinding.bind((rootView as android.view.ViewGroup).getChildAt(0))
        // Created with the application's AndroidViewModelFactory and scoped to this fragment's
        // ViewModelStore.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))
            .get(UserViewModel::class.java)
        // Sizes the placeholder to the status bar height so that the content starts below it.
        mBinding.vStatusBarPalcehoder.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        mBinding.rlUserInfo.setOnClickListener(this)
        mBinding.tvSettings.setOnClickListener(this)
        mBinding.llMyScore.setOnClickListener(this)
        mBinding.tvMyCardPackage.setOnClickListener(this)
        mBinding.tvMyInvoice.setOnClickListener(this)
        mBinding.llUseExplain.setOnClickListener(this)
        mBinding.llHelp.setOnClickListener(this)
        mBinding.llFeedback.setOnClickListener(this)
        mBinding.llServiceTel.setOnClickListener(this)
        mBinding.llAboutUs.setOnClickListener(this)
    }

    override fun initData() {
        // Observed with the view's lifecycle, so updates stop once the fragment's view is
        // destroyed.
        mViewModel?.totalScoreValue?.observe(viewLifecycleOwner) { score ->
            // Only a positive count is shown.
            if (score != null && score > 0) {
                mBinding.ivScoreCount.visibility = View.VISIBLE
                mBinding.ivScoreCount.text = score.toString()
            } else {
                mBinding.ivScoreCount.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a login, logout or profile change made elsewhere shows here.
        showUserInfo()
    }

    private fun showUserInfo() {
        if (UserInfoManager.isLogin()) {
            mBinding.tvNickName.text = UserInfoManager.nickName
            mBinding.tvVerified.visibility = View.VISIBLE
            if (UserInfoManager.isRealName) {
                mBinding.tvVerified.text = "已实名"
                mBinding.tvVerified.setTextColor(Color.parseColor("#00AAFF"))
            } else {
                mBinding.tvVerified.text = "未实名"
                mBinding.tvVerified.setTextColor(Color.parseColor("#FF5353"))
            }
            if (!TextUtils.isEmpty(UserInfoManager.avatar)) {
                // The default head image shows as a placeholder while the avatar loads.
                Glide.with(this).load(UserInfoManager.avatar).placeholder(R.mipmap.ic_default_head_img)
                    .into(mBinding.ivAvatar)
            } else {
                mBinding.ivAvatar.setImageResource(R.mipmap.ic_default_head_img)
            }
            // A request is made on each resume, so repeated resumes send repeated score requests.
            mViewModel?.loadTotalScore()
        } else {
            mBinding.ivAvatar.setImageResource(R.mipmap.ic_default_head_img)
            mBinding.tvNickName.text = "未登录"
            // INVISIBLE keeps the label's space, so the layout does not shift between the two
            // states.
            mBinding.tvVerified.visibility = View.INVISIBLE
            mBinding.ivScoreCount.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A null view has a null id and matches no branch.
        when (v?.id) {
            R.id.rl_user_info -> SchemeManager.startCommonJump(RouteConfig.UserInfoActivity, false, true)
            R.id.tv_settings -> SchemeManager.startCommonJump(RouteConfig.SettingActivity, false, true)
            R.id.ll_my_score -> SchemeManager.startCommonJump(AppConfig.FLUTTER_MY_SCORE, false, true)
            R.id.tv_my_card_package -> SchemeManager.startCommonJump(RouteConfig.UserCardActivity, false, true)
            R.id.tv_my_invoice -> SchemeManager.startCommonJump(AppConfig.FLUTTER_MY_INVOICE, false, true)
            // These two jumps use the one-argument form of startCommonJump, unlike the other
            // entries.
            R.id.ll_use_explain -> SchemeManager.startCommonJump(RouteConfig.UserGuideActivity)
            R.id.ll_help -> SchemeManager.startCommonJump(AppConfig.UNIAPP_USER_GUIDE)
            R.id.ll_feedback -> SchemeManager.startCommonJump(AppConfig.UNIAPP_FEEDBACK, false, true)
            // ACTION_DIAL only fills in the number; no call permission is needed.
            R.id.ll_service_tel -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mBinding.tvServiceTel.text)))
            R.id.ll_about_us -> SchemeManager.startCommonJump(RouteConfig.AboutActivity)
        }
    }
}
