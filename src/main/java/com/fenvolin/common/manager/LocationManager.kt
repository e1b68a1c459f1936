/*
 * Wraps an AMap location client in a process-wide singleton that reports positions through
 * caller-set lambdas. startLocation builds or reuses the client and applies options. It then lets
 * the caller register success and error handlers through LocationCallBack. Finally it starts the
 * client at once if fine location is granted, or after a permission request if not. Results arrive
 * in onLocationChanged, which converts them to LocationInfo and passes them to locationComplete.
 * locationComplete records the coordinates in companion fields and calls the matching handler.
 */
package com.fenvolin.common.manager

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.fenvolin.common.R
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.model.LocationInfo
import com.fenvolin.common.utils.permission.Consumer
import com.fenvolin.common.utils.permission.privacy.PermissionStrategy

class LocationManager private constructor() : AMapLocationListener {
    /**
     * Created lazily by initLocationOption and set back to null by release and stopLocation, so
     * the next start builds a new client.
     */
    private var mLocationClient: AMapLocationClient? = null

    /**
     * Set through LocationCallBack. The handlers stay in place across starts until replaced, and a
     * null handler simply drops that outcome.
     */
    private var mLocationSuccess: ((LocationInfo) -> Unit)? = null
    private var mLocationError: ((Int, String) -> Unit)? = null


    /**
     * block runs before the fixed settings, so any mode or interval it sets is overwritten by high
     * accuracy and a 2000 ms interval.
     */
    private fun defaultOption(block: ((AMapLocationClientOption) -> Unit)? = null): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        block?.invoke(option)
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        option.setInterval(2000L)
        return option
    }

    /**
     * 初始化定位
     */
    private fun initLocationOption(option: AMapLocationClientOption?, onlyOnce: Boolean) {
        try {
            // An existing client is reused and keeps this object as its listener. Only the option
            // is replaced on each call.
            mLocationClient = mLocationClient ?: AMapLocationClient(BaseApp.appContext).apply {
                setLocationListener(this@LocationManager)
            }

            // A caller-supplied option is used unchanged, so onlyOnce only has an effect with the
            // default option. If AMapException is thrown while creating the client, the client
            // stays null and startLocation later reports code -1.
            mLocationClient!!.setLocationOption(option ?: defaultOption {
                it.setOnceLocation(onlyOnce)
                it.setOnceLocationLatest(onlyOnce)
            })

        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    /**
     * 定位完成
     */
    private fun locationComplete(locationInfo: LocationInfo?, errorCode: Int, errorInfo: String) {
        if (locationInfo != null) {
            // The coordinates are copied into the companion fields so that hasLocation and other
            // code can read the last fix without a callback.
            mLatitude = locationInfo.latitude
            mLongitude = locationInfo.longitude
            mLocationSuccess?.invoke(locationInfo)
        } else {
            mLocationError?.invoke(errorCode, errorInfo)
        }

    }


    /**
     * 请求权限
     */
    private fun requestPermission() {
        // Permissions are requested against the current top activity. If not all are granted, the
        // error handler receives code 12.
        PermissionStrategy.with(BaseApp.baseApp!!.topActivity)
            .requestulti(
                BaseApp.baseApp!!.topActivity?.getString(R.string.privacy_plan_location_storage),
                object : Consumer() {
                    override fun accept(granted: MutableList<String>?, isAll: Boolean) {
                        super.accept(granted, isAll)
                        if (isAll) {
                            // 开启定位
                            mLocationClient?.startLocation() ?: locationComplete(null, -1, "定位失败")
                        } else {
                            locationComplete(null, 12, "缺少定位权限")
                        }
                    }
                },
                3
            )

    }

    /**
     * 定位结果
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        //定位成功回调信息，设置相关消息
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            // Only errorCode 0 builds a LocationInfo. Any other code goes to the error handler
            // with AMap's own code and text, and a null location goes there with -1.
            val info = LocationInfo().apply {
                province = aMapLocation.province
                city = aMapLocation.city
                cityCode = aMapLocation.cityCode
                latitude = aMapLocation.latitude
                longitude = aMapLocation.longitude
                district = aMapLocation.district
                adCode = aMapLocation.adCode
                address = aMapLocation.address
                positionName = aMapLocation.poiName
                street = aMapLocation.street
                aoiName = aMapLocation.aoiName
            }
            locationComplete(info, 0, "")
        } else {
            val error = if (aMapLocation == null) "定位失败" else aMapLocation.errorInfo
            val errorCode = aMapLocation?.errorCode ?: -1
            locationComplete(null, errorCode, error)
        }
    }


    /**
     * Does nothing when no client exists. Otherwise it stops and destroys the client and clears
     * the field.
     */
    fun release() {
        mLocationClient?.let {
            it.stopLocation()
            it.onDestroy()
            mLocationClient = null
        }
    }

    /**
     * 开始定位
     * @param onlyOnce 是否单次定位
     * @param option 定位配置信息
     */
    @JvmOverloads

    fun startLocation(
        option: AMapLocationClientOption? = null,
        onlyOnce: Boolean = true,
        locationCallBack: (LocationCallBack.() -> Unit)? = null
    ) {
        initLocationOption(option, onlyOnce)
        // Handlers are registered on getInstance(), not necessarily on this object, before the
        // client starts, so the first result can reach them. With onlyOnce false and the default
        // option, results keep arriving every 2000 ms to the same handlers.
        getInstance()?.let {
            locationCallBack?.invoke(it.LocationCallBack())
        }

        // Only ACCESS_FINE_LOCATION is checked here. When it is missing, starting is left to the
        // permission callback.
        if (ContextCompat.checkSelfPermission(
                BaseApp.appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // 开启定位
            mLocationClient?.startLocation() ?: locationComplete(null, -1, "定位失败")
        } else {
            // 请求权限
            requestPermission()

        }
    }


    /**
     * Like release, this clears mLocationClient so the next startLocation builds a new client.
     */
    fun stopLocation() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
    }


    companion object {
        /**
         * Zero means no fix has been recorded. These fields are overwritten on every successful
         * result and are not reset by release or stopLocation.
         */
        var mLatitude: Double = 0.0
        var mLongitude: Double = 0.0


        fun hasLocation(): Boolean {
            // Both coordinates must be non-zero. A real fix with latitude exactly 0.0 on the
            // equator therefore still reads as no location.
            return mLatitude != 0.0 && mLongitude != 0.0
        }


        @Volatile
        private var instance: LocationManager? = null

        private fun setInstance(instance: LocationManager?) {
            this.instance = instance
        }

        /**
         * Double-checked locking on the volatile field ensures that concurrent first calls share
         * one instance.
         */
        fun getInstance(): LocationManager? {
            if (instance == null) {
                synchronized(LocationManager::class.java) {
                    if (instance == null) {
                        instance = LocationManager()
                    }
                }
            }
            return instance
        }
    }

    /**
     * Receiver scope for the startLocation lambda. Each call replaces the handler registered
     * before it.
     */
    inner class LocationCallBack {
        fun locationError(block: (Int, String) -> Unit) {
            mLocationError = block
        }

        fun locationSuccess(block: (LocationInfo) -> Unit) {
            mLocationSuccess = block
        }
    }
}
