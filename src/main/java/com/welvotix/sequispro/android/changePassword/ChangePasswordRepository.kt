package com.welvotix.sequispro.android.changePassword

import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordRequest
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordResponse
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordUserRequest
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentDetailResponse

/**
 * Mirrors the three ChangePasswordApi calls. Each suspends until its call answers.
 */
interface ChangePasswordRepository {
    suspend fun changePassword(changePasswordRequest: ChangePasswordRequest): NetworkResult<ChangePasswordResponse>

    suspend fun changeUserPassword(changePasswordUserRequest: ChangePasswordUserRequest): NetworkResult<ChangePasswordResponse>

    suspend fun getProfileDetails(): NetworkResult<Pair<GetAgentDetailResponse, String>>
}
