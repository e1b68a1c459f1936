/*
 * Outcome callback for an upload: onFinish on completion, onFail on failure.
 */
package com.fenvolin.common.uni

interface OnUploadActionCallback {
    fun onFinish()
    fun onFail()
}
