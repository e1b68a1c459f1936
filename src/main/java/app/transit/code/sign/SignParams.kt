/*
 * Hand-builds the JSON. All three values are Ints, so (1,2,3) gives
 * {"codeType":1,"payChannel":2,"cardType":3} with no quoting needed.
 */
package app.transit.code.sign

/**
 * 更新卡商时的自定义报文：码类型、扣款渠道、卡类型（JSON）
 */
object SignParams {
    fun buildCustomContent(codeType: Int, payChannel: Int, cardType: Int): String {
        return "{\"codeType\":$codeType,\"payChannel\":$payChannel,\"cardType\":$cardType}"
    }
}
