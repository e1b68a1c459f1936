/*
 * Offers back presses to the children of a FragmentManager, newest first, and otherwise pops its
 * back stack.
 */
package com.fenvolin.common.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 返回键分发：交给可见的子 Fragment 处理，有一个处理了即返回 true
 */
object BackHandlerHelper {
    @JvmStatic
    fun handleBackPress(fragmentManager: FragmentManager): Boolean {
        val fragments = fragmentManager.fragments
        // Reversed so the most recently added fragment is asked first. The && chain calls
        // onBackPressed only on visible BackHandlers.
        for (i in fragments.indices.reversed()) {
            val child = fragments[i]
            if (child.isVisible && child is BackHandler && child.onBackPressed()) {
                return true
            }
        }
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return true
        }
        // False tells the caller that nothing here consumed the press.
        return false
    }

    @JvmStatic
    fun handleBackPress(fragment: Fragment): Boolean {
        return handleBackPress(fragment.childFragmentManager)
    }
}
