/*
 * Retrofit endpoints that list, save, update, delete and pin commonly used addresses. Each one
 * posts a JSON body and emits a single ApiResponse through an RxJava Observable.
 */
package app.bus.lineplan.api

import com.fenvolin.buslineplan.model.CommonlyAddress
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The user's commonly used addresses (login required). */
interface CommonlyAddressApi {
    @POST("/app/v1/commonlyAddress/list")
    fun commonlyAddressList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<CommonlyAddress>>>

    @POST("/app/v1/commonlyAddress/save")
    fun commonlyAddressSave(@Body address: CommonlyAddress): Observable<ApiResponse<Any>>

    @POST("/app/v1/commonlyAddress/update")
    fun commonlyAddressUpdate(@Body address: CommonlyAddress): Observable<ApiResponse<Any>>

    @POST("/app/v1/commonlyAddress/delete")
    fun commonlyAddressDelete(@Body address: CommonlyAddress): Observable<ApiResponse<Any>>

    /**
     * The address is nullable here, unlike in the other write calls.
     */
    @POST("/app/v1/commonlyAddress/top")
    fun commonlyAddressTop(@Body address: CommonlyAddress?): Observable<ApiResponse<Any>>
}
