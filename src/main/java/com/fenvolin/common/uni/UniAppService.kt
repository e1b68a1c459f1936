/*
 * Declares the mini-program service: initialisation, opening an app by id with optional page and
 * arguments, and uploading from a URL.
 */
package com.fenvolin.common.uni

import org.json.JSONObject

interface UniAppService : IBridgeEvent {
    fun init()
    fun openUniMP(appId: String, page: String? = null, arguments: JSONObject? = null)
    fun uploadMiniApp(url: String, onUploadActionCallback: OnUploadActionCallback)
}
