/*
 * Turns a channel's string codes into flags by exact comparison; every field defaults to empty, so
 * an unset channel reports false for each check.
 */
package bridato.metro.xian.data

data class ContractChannel constructor(
    val channelCode:String = "",
    val channelStatus:String = "",
    val channelDefault:String = "",
    val channelName:String = ""
){
    /**
     * 是否是默认开通的渠道
     */
    fun isDefaultChannel():Boolean{
        return "10" == channelDefault
    }

    /**
     * 是否是已经开通
     */
    fun isOpen():Boolean{
        return "10" == channelStatus
    }

    /**
     *  是否是未开通
     */
    fun isUnopened():Boolean{
        return "19" == channelStatus
    }

    /**
     * 是否是正在注销的渠道
     */
    fun isCanceling():Boolean{
        // The three status checks each test a different code, so at most one is true.
        return "12" == channelStatus
    }
}
