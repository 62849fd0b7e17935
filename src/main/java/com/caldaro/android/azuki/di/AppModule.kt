/*
 * Builds the objects that networking and storage code receive: a shared Gson, three Retrofit
 * instances that differ only in body converter, the API interfaces created from them, a Moshi and
 * the Room database. The qualifier annotations pair each Retrofit with the service built from it.
 * provideMoshi must run before provideMoshiRetrofit, and each Retrofit before its service; apart
 * from gson, every call builds a new object.
 */
package com.caldaro.android.azuki.di

import android.app.Application
import androidx.room.Room
import com.caldaro.android.azuki.CaldaroApplication
import com.caldaro.android.azuki.checkout.data.PaymentMethod
import com.caldaro.android.azuki.data.database.CaldaroDatabase
import com.caldaro.android.azuki.home.data.HomeEventCardAddress
import com.caldaro.android.azuki.network.ApiService
import com.caldaro.android.azuki.network.ApiService2
import com.caldaro.android.azuki.network.ApiServiceMoshi
import com.caldaro.android.azuki.network.CheckoutPaymentMethodAdapter
import com.caldaro.android.azuki.network.DateTypeAdapter
import com.caldaro.android.azuki.network.DoubleTypeAdapter
import com.caldaro.android.azuki.network.HomeEventCardAddressTypeAdapter
import com.caldaro.android.azuki.network.NullConverterFactory
import com.caldaro.android.azuki.network.RetrofitClient
import com.caldaro.android.azuki.network.adapter.LenientBooleanAdapter
import com.caldaro.android.azuki.network.adapter.LenientDateAdapter
import com.caldaro.android.azuki.network.adapter.TagTypeCodeAdapter
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/**
 * The app-wide singletons: the three Retrofit clients on CaldaroApplication.getApiEndpoint() (Gson
 * for ApiService and ApiService2, Moshi for ApiServiceMoshi), the Moshi instance with the app's
 * lenient adapters, and the Room database.
 */
object AppModule {

    /**
     * One Gson serves both Gson clients; the Double adapter is keyed on the boxed
     * java.lang.Double, so primitive double fields keep Gson's default handling.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateTypeAdapter())
        .registerTypeAdapter(Double::class.javaObjectType, DoubleTypeAdapter())
        .registerTypeAdapter(PaymentMethod::class.java, CheckoutPaymentMethodAdapter())
        .registerTypeAdapter(HomeEventCardAddress::class.java, HomeEventCardAddressTypeAdapter())
        .create()

    /**
     * Retrofit asks converter factories in the order they were added, so NullConverterFactory gets
     * the first chance at every body and the Gson or Moshi factory gets whatever it declines; the
     * endpoint must end in a slash, or baseUrl throws.
     */
    private fun buildRetrofit(application: Application, converterFactory: Converter.Factory): Retrofit =
        Retrofit.Builder()
            .baseUrl(CaldaroApplication.getApiEndpoint())
            .client(RetrofitClient.buildClient(application))
            .addConverterFactory(NullConverterFactory())
            .addConverterFactory(converterFactory)
            .build()

    @ApiServiceRetrofit
    fun provideRetrofit(application: Application): Retrofit =
        buildRetrofit(application, GsonConverterFactory.create(gson))

    /**
     * Same configuration as provideRetrofit; only the annotation tells the two apart.
     */
    @ApiService2Retrofit
    fun provideRetrofit2(application: Application): Retrofit =
        buildRetrofit(application, GsonConverterFactory.create(gson))

    @ApiServiceMoshiRetrofit
    fun provideMoshiRetrofit(application: Application, moshi: Moshi): Retrofit =
        buildRetrofit(application, MoshiConverterFactory.create(moshi))

    fun provideApiService(@ApiServiceRetrofit retrofit: Retrofit): ApiService =
        retrofit.create(ApiService::class.java)

    fun provideApiService2(@ApiService2Retrofit retrofit: Retrofit): ApiService2 =
        retrofit.create(ApiService2::class.java)

    fun provideApiServiceMoshi(@ApiServiceMoshiRetrofit retrofit: Retrofit): ApiServiceMoshi =
        retrofit.create(ApiServiceMoshi::class.java)

    /**
     * Adapters added with add are consulted before the factory added with addLast, so the Boolean,
     * Date and tag-code adapters take precedence over reflective Kotlin handling.
     */
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(Boolean::class.javaObjectType, LenientBooleanAdapter())
        .add(Date::class.java, LenientDateAdapter())
        .add(TagTypeCodeAdapter())
        // Kotlin models without a generated adapter (e.g. the tickets' PromoCodes inside EventCard)
        .addLast(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
        .build()

    /**
     * The file name fixes where the data lives on disk; each call returns a new database instance.
     */
    fun provideCaldaroDatabase(application: Application): CaldaroDatabase =
        Room.databaseBuilder(application, CaldaroDatabase::class.java, "caldaro_database").build()
}
