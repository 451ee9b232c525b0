package com.welvotix.sequispro.android.forceprivacypolicy

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult

/**
 * Both calls suspend until their result is ready.
 */
interface ForcePrivacyPolicyRepository {
    suspend fun acceptPrivacyPolicy(): NetworkResult<Any>

    suspend fun logout()
}
