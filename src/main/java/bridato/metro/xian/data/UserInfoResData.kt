/*
 * Maps a user's numeric userStatus code to boolean flags and derives contract state from the
 * contractChannel entries. The status defaults to 10, which reads as normal. isTerminateContract
 * checks for debt before it checks the 36 and 39 statuses.
 */
package bridato.metro.xian.data

data class UserInfoResData(
    val contractChannel: List<ContractChannel>?,
    val userStatus: Int = 10,
    val mobileNo: String = "",
    val userId: String = "",
    var token: String = "",
    val accountList: ArrayList<AccountTicket>?
) {
    val isNormal: Boolean
        get() = userStatus == 10

    fun isGenerateQR(): Boolean {
        return userStatus == 10 || userStatus == 32 || userStatus == 36
    }

    val isDebt: Boolean
        get() = userStatus == 38

    val isPayFailed: Boolean
        get() = userStatus == 39

    val isCancelling: Boolean
        get() = userStatus == 35

    val isNotOpen: Boolean
        get() = userStatus == 33

    val isRepairedLimit: Boolean
        get() = userStatus == 37

    val isJourneyRepair: Boolean
        get() = userStatus == 36

    val isClearSeed: Boolean
        get() = userStatus == 50

    fun hasOpened(): Boolean {
        // A null list, or one where every channel is unopened, yields false.
        return contractChannel != null && contractChannel.any { !it.isUnopened() }
    }

    /**
     * A null or empty list reads as terminated, as all() holds on empty.
     */
    val isTerminateAllContracts: Boolean
        get() = contractChannel == null || contractChannel.all { it.isUnopened() }

    /**
     * 是否解约
     * 1：不解约
     * 2：欠费用户，解约
     * 3：唯一卡状态不可用的且其他乘车方式都未开通，解约
     */
    fun isTerminateContract(): Int {
        if (isDebt) {
            return 2
        }
        if (isJourneyRepair || isPayFailed) {
            // A null list counts as zero open channels, so one open channel gives 3 and two give
            // 1.
            return if ((contractChannel?.count { it.isOpen() } ?: 0) <= 1) {
                3
            } else {
                1
            }
        }
        return 1
    }
}
