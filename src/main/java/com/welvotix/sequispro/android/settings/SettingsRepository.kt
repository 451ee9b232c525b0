package com.welvotix.sequispro.android.settings

import com.welvotix.sequispro.android.ruby.core.network.NetworkResult

interface SettingsRepository {
    suspend fun requestDeleteAccount(): NetworkResult<Any>
}
