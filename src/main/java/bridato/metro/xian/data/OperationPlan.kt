package bridato.metro.xian.data

/**
 * 运营计划
 */
data class OperationPlan (
        val arriveStationName: String,      //到达站点名
        val firstTime: String,              //首班车时间
        val lastTime: String                //末班车时间
)
