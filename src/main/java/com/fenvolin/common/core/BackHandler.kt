/*
 * Implemented by fragments that may consume a back press; true means the press was handled.
 */
package com.fenvolin.common.core

interface BackHandler {
    fun onBackPressed(): Boolean
}
