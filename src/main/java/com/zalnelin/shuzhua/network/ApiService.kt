/*
 * Declares the app's GET endpoints for Retrofit. Each path is relative to the base URL in
 * RetrofitClient. Every call is a suspend function, so it must run inside a coroutine. Gson turns
 * the reply into StringResponse, which carries a nullable data string, or into SimpleResponse for
 * the activation report.
 */
package com.zalnelin.shuzhua.network

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    // 1. 获取OAID证书
    @GET("common/oaid_cert")
    suspend fun getPem(
        @Query("appname") appName: String,
        @Query("requestId") requestId: String,
        @Header("sign") sign: String
    ): StringResponse

    // 2. 获取MD5校验码
    @GET("common/last_file_md5/{appName}")
    suspend fun getFileMd5(
        @Path("appName") appName: String
    ): StringResponse

    // 3. 获取最新版本信息
    @GET("download/last_version/{appName}")
    suspend fun getLastVersion(
        @Path("appName") appName: String
    ): StringResponse

    // 4. 用户激活上报
    @GET("client/activateuser/index")
    suspend fun activateUser(
        @Query("appname") appName: String,
        @Query("os") os: String,
        @Query("imei") imei: String,
        @Query("version") version: String,
        @Query("downfrom") downFrom: String,
        @Query("key") key: String,
        @Query("sign") sign: String
    ): SimpleResponse
}
