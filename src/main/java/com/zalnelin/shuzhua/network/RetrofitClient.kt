package com.zalnelin.shuzhua.network

import java.util.concurrent.TimeUnit
import n4.a_2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

object RetrofitClient {
    /**
     * Must end with "/" because every endpoint path here is relative to it.
     */
    private const val BASE_URL = "https://api.example/"
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        // BODY logs the headers and full bodies of every call.
        level = HttpLoggingInterceptor.Level.BODY
    }
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(a_2.a())
        .build()

    /**
     * Built once, when this object is first used, and shared by all callers.
     */
    val apiService: ApiService = retrofit.create(ApiService::class.java)
}
