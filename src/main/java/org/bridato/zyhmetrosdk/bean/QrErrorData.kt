/*
 * Holds a code-seed error type with changeable image, tip and button values.
 */
package org.bridato.zyhmetrosdk.bean

data class QrErrorData(
    val type: Int,// 码种子异常类型
    var errorImg: Int, var errorTips: Int,
    var errorButton: Int
)
