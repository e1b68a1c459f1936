/*
 * Submits an identity check in which the ID number and name are encoded from UTF-8 to Base64 and
 * posted with fixed dataType and certType values, and the server's ResponseData is returned as-is.
 */
package app.account.model

import android.util.Base64
import app.network.ApiClient
import app.util.toRequestBody
import bridato.metro.xian.data.RealNameData
import bridato.metro.xian.data.ResponseData

class RealNameModel : BaseRepository() {

    suspend fun verifyRealName(idNo: String, realName: String): ResponseData<RealNameData> {
        val hashMap = HashMap<String, String>()
        hashMap.put("dataType", "4450")
        hashMap.put("certType", "01")
        hashMap.put(
            "certNo",
            Base64.encodeToString(idNo.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        )
        // The name is taken as UTF-8 bytes before encoding, so names in any script keep their
        // characters.
        hashMap.put(
            "certName",
            Base64.encodeToString(realName.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        )

        return ApiClient.instance.getApiService().verifyRealName(hashMap.toRequestBody())
    }
}
