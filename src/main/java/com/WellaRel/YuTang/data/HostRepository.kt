/*
 * Exposes the host lookup through one lazily created, process-wide instance. getHost passes the
 * code to HostApi and returns the Observable after compose(ApiTransformer.create()), the same
 * pattern DutyRepository uses.
 */
package com.WellaRel.YuTang.data

import com.WellaRel.YuTang.data.entity.Host
import com.WellaRel.YuTang.data.net.ApiTransformer
import com.WellaRel.YuTang.data.net.HostApi
import com.WellaRel.YuTang.data.net.RetrofitFactory
import io.reactivex.Observable

class HostRepository private constructor() {
    private val hostApi : HostApi by lazy { RetrofitFactory.hostApi }

    fun getHost(code : String): Observable<Host> {
        return hostApi
                .getHost(code)
                .compose(ApiTransformer.create())
    }

    companion object {

        @Volatile
        private var instance: HostRepository? = null

        /**
         * 返回单例对象
         *
         * @return 单例对象
         */
        fun getInstance(): HostRepository {
            // Double-checked locking on the volatile field: the unlocked read is the common path,
            // and the second read inside synchronized stops two threads from each building a
            // HostRepository.
            var k = instance
            if (k == null) {
                synchronized(this) {
                    k = instance
                    if (k == null) {
                        k = HostRepository()
                        instance = k
                    }
                }
            }
            return k!!
        }
    }
}
