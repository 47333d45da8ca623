/*
 * Creates Retrofit lazily with Gson conversion and RxJava2 call adapters, then creates each API
 * interface from it on first access. Because the client is read from HttpUtils only when Retrofit
 * is built, HttpUtils.initClient must already have run.
 */
package com.WellaRel.YuTang.data.net

import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.net.http.client.HttpUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 接口工厂：和旧接口共用 App 里配好拦截器的 OkHttpClient
 */
object RetrofitFactory {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still build a single
     * Retrofit.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(ConstantsAPI.BaseUrl.HTTP_URL)
                .client(HttpUtils.getInstance().client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    val hostApi: HostApi by lazy { retrofit.create(HostApi::class.java) }
    val mediaHostApi: MediaHostApi by lazy { retrofit.create(MediaHostApi::class.java) }
    val contactsAPI: ContactsApi by lazy { retrofit.create(ContactsApi::class.java) }
    val departmentApi: DepartmentApi by lazy { retrofit.create(DepartmentApi::class.java) }
    val dutyApi: DutyApi by lazy { retrofit.create(DutyApi::class.java) }
    val userApi: UserApi by lazy { retrofit.create(UserApi::class.java) }
}
