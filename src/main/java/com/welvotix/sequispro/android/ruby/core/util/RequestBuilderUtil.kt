package com.welvotix.sequispro.android.ruby.core.util

import android.content.Context
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.util.LocaleUtil
import okhttp3.Request

fun Request.Builder.addRequestHeaders(context: Context) {
    // The token is reloaded from stored prefs on every call, so a newly saved credential applies
    // to the next request.
    val accessToken = CredentialUtil.loadCredential(context).accessToken
    val appUserAgent = AepUtil.concatTwo(context.applicationContext.packageName, "/android/31505")
    this.header("Authorization", "Bearer $accessToken")
    this.header("Accept-Language", LocaleUtil.getLocale().toLanguageTag())
    this.header("User-Agent", appUserAgent)
}
