package com.welvotix.sequispro.android.core.koin.app

import android.content.Context
import com.welvotix.sequispro.android.ruby.core.util.addRequestHeaders
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the app's request headers (access token, language, user agent) on every request of the
 * client it is added to. [variant] tells the Koin client (0) and the Hilt client (1) apart; both
 * add the same headers.
 */
class ApplicationInterceptor(private val context: Context, private val variant: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().also { it.addRequestHeaders(context) }.build())
}
