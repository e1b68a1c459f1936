/*
 * Sends a report request: scoreDeclare puts the business type and share page type into a map,
 * merges the common request parameters, applies NetworkScheduler.compose() and subscribes while
 * ignoring the result.
 */
package com.fenvolin.common.utils

import android.annotation.SuppressLint

import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler

import java.util.HashMap

object ScoreUtils {

	/**
	 * 打点
	 */
	@SuppressLint("CheckResult")
	fun scoreDeclare(type: Int, sharePageType: String) {
		val params: HashMap<String, Any> = HashMap()
		params["businessType"] = type
		params["sharePageType"] = sharePageType
		ApiClient.getInstance().createRetrofit(ICommonApi::class).scoreDeclare(
			BaseRequestParam().addCommonParamWithMap(params)
		).compose(
			NetworkScheduler.compose()
		).subscribe { }
	}

}
