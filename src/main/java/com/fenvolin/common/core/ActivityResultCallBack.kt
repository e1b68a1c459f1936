/*
 * Receives the result code and the optional data Intent of a page started through
 * ActivityResultHelper.
 */
package com.fenvolin.common.core

import android.content.Intent

interface ActivityResultCallBack {
    fun onActivityResult(resultCode: Int, data: Intent?)
}
