/*
 * Caches the latest non-empty UniappInfo list from the view model; null or empty updates leave the
 * previous cache untouched.
 */
package com.fenvolin.xiansubway.ui.fragment

import androidx.lifecycle.Observer
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.utils.CacheDataUtil

internal object UniAppListObserver : Observer<List<UniappInfo>> {
    override fun onChanged(newsData: List<UniappInfo>?) {
        if (newsData.isNullOrEmpty()) {
            return
        }
        CacheDataUtil.setUniAppList(newsData)

    }
}
