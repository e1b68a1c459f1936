package com.fenvolin.common.event

import com.baidu.ocr.sdk.model.IDCardResult

/**
 * 实名信息：身份证正反面图片地址与识别结果，IDCardActivity 经 EventBus 交给确认页
 */
class RealNameParams(
    val frontImagePath: String?,
    val backImagePath: String?,
    val frontResult: IDCardResult?,
    val backResult: IDCardResult?
)
