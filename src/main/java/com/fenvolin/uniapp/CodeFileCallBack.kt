/*
 * Callback interface whose finish is called once an asset copy has completed.
 */
package com.fenvolin.uniapp

/**
 * 文件拷贝完成回调
 */
interface CodeFileCallBack {
    fun finish()
}
