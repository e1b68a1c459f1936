/*
 * Response of the ride-code request, consumed by CodeFragment.showCode.
 */
package com.fenvolin.code.model

/**
 * 乘车码结果：resultCode 为 00000 时 codeData 为乘车码内容
 */
class CodeDataInfo {
    var resultCode: String = ""
    var codeData: String? = null
    var needPreProcess: Boolean = false
}
