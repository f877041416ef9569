package com.dradevik.sotcompanion.remote

import com.dradevik.sotcompanion.StormModel
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

interface StormApi {
    @GET("storm")
    fun getData(): Call<StormModel>
}

object RetrofitClient {
    // The one setting for the storm API: this machine, where the storm server
    // (stubs/stormserver/StormServer.java) listens. Override with -Dstorm.api.url=...
    private val baseUrl: String = System.getProperty("storm.api.url", "http://localhost:8089/")

    val api: StormApi by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StormApi::class.java)
    }
}
