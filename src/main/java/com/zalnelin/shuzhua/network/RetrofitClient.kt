package com.zalnelin.shuzhua.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Must end with "/" because every endpoint path here is relative to it. The system property
     * api.base.url points the app at another server.
     */
    private val BASE_URL = System.getProperty("api.base.url") ?: "https://api.example/"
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
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Built once, when this object is first used, and shared by all callers.
     */
    val apiService: ApiService = retrofit.create(ApiService::class.java)
}
