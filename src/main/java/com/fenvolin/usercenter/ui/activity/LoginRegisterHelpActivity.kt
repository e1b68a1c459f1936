/*
 * Hosts the registration, login and binding steps in one container view. initViews copies the
 * launch extras into fields, then opens AccountFragment for process type 0 and PhoneFragment for
 * any other value. The show methods put fragments into fl_container with the stored fields as
 * arguments. VerifyFragment is instead added over a hidden AccountFragment and put on the back
 * stack. Every transaction goes through commit, which picks a normal or a state-loss-tolerant
 * commit.
 */
package com.fenvolin.usercenter.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenvolin.common.base.BaseBindingActivity
import com.fenvolin.usercenter.R
import com.fenvolin.usercenter.databinding.ActivityLoginRegisterHelpBinding
import com.fenvolin.usercenter.viewmodel.UserViewModel
import user.center.ui.login.fragment.AccountFragment
import user.center.ui.login.fragment.BindFragment
import user.center.ui.login.fragment.PhoneFragment
import user.center.ui.login.fragment.VerifyFragment

/**
 * 注册/登录/绑定辅助类
 */

@Route(path = "/user_center/LoginRegisterHelpActivity")
class LoginRegisterHelpActivity :
    BaseBindingActivity<ActivityLoginRegisterHelpBinding, UserViewModel>() {
    /**
     * Filled from the launch intent in initViews and copied into each new fragment's arguments.
     */
    var phoneNumber: String? = null
    var userId: String? = null
    var channelType = 0
    var processType = 0

    override fun getLayoutRes(): Int {
        return R.layout.activity_login_register_help
    }

    override fun getTitleBarMode(): Int {
        return 2
    }

    override fun initViews(savedInstanceState: Bundle?) {
        phoneNumber = intent.getStringExtra("login_params_phone_number")
        userId = intent.getStringExtra("login_params_userid")
        // Missing extras default to 0, so a launch without a process type opens the account step.
        channelType = intent.getIntExtra("login_params_channel_type", 0)
        processType = intent.getIntExtra("login_params_process_type", 0)
        if (processType == 0) {
            showAccountFragment()
        } else {
            showPhoneFragment()
        }
    }

    fun showPhoneFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        try {
            val fragment = PhoneFragment()
            val bundle = Bundle()
            bundle.putString("login_params_phone_number", phoneNumber)
            bundle.putInt("login_params_channel_type", channelType)
            fragment.arguments = bundle
            // This replace is not added to the back stack, so Back does not return to an earlier
            // step from here.
            transaction.replace(
                R.id.fl_container,
                fragment,
                PhoneFragment::class.java.simpleName
            )
            commit(transaction)
        } catch (e: IllegalStateException) {
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * An existing VerifyFragment found by tag is only shown again, and the bundle passed in is
     * ignored. A new one gets the bundle, is added over the hidden AccountFragment and joins the
     * back stack, so Back pops it and the AccountFragment becomes visible again.
     */
    fun showVerifyFragment(bundle: Bundle?) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        try {
            var fragment = fragmentManager.findFragmentByTag(VerifyFragment::class.java.simpleName)
            if (fragment == null) {
                fragment = VerifyFragment()
                fragment.arguments = bundle
                val hideFragment = fragmentManager.findFragmentByTag(AccountFragment::class.java.simpleName)
                if (hideFragment != null) {
                    transaction.hide(hideFragment)
                }
                transaction.add(
                    R.id.fl_container, fragment,
                    VerifyFragment::class.java.simpleName
                ).addToBackStack(null)
            } else {
                val hideFragment = fragmentManager.findFragmentByTag(AccountFragment::class.java.simpleName)
                if (hideFragment != null) {
                    transaction.hide(hideFragment)
                }
                transaction.show(fragment)
            }
            commit(transaction)
        } catch (e: IllegalStateException) {
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Unlike PhoneFragment, this one also receives the third-party user id.
     */
    fun showAccountFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        try {
            val fragment = AccountFragment()
            val bundle = Bundle()
            bundle.putString("login_params_phone_number", phoneNumber)
            bundle.putInt("login_params_channel_type", channelType)
            bundle.putString("login_params_userid", userId)
            fragment.arguments = bundle
            transaction.replace(
                R.id.fl_container,
                fragment,
                AccountFragment::class.java.simpleName
            )
            commit(transaction)
        } catch (e: IllegalStateException) {
            transaction.commitAllowingStateLoss()
        }
    }

    fun showBindFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        try {
            val fragment = BindFragment()
            val bundle = Bundle()
            bundle.putString("login_params_phone_number", phoneNumber)
            bundle.putInt("login_params_channel_type", channelType)
            bundle.putString("login_params_userid", userId)
            fragment.arguments = bundle
            transaction.replace(
                R.id.fl_container,
                fragment,
                BindFragment::class.java.simpleName
            )
            commit(transaction)
        } catch (e: IllegalStateException) {
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * commit throws IllegalStateException once the activity state has been saved, so
     * commitAllowingStateLoss is used then; the change can be lost if the activity is restored.
     */
    private fun commit(transaction: FragmentTransaction) {
        if (supportFragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }
}
