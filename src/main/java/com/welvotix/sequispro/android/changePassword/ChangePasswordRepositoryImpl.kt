/*
 * Sends three calls to ChangePasswordApi (profile details, password change, user password change)
 * and turns each reply into a NetworkResult. Each method switches to the IO dispatcher, runs the
 * API call through networkApiCall, and branches on the NetworkApiCallResult it returns. On success
 * the body's data is unwrapped to its attributes, and a missing value becomes a
 * NetworkResult.Error with a fixed message rather than a null success. Failed calls pass their
 * exception through unchanged.
 */
package com.welvotix.sequispro.android.changePassword

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordRequest
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordResponse
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordUserRequest
import com.welvotix.sequispro.android.ruby.core.network.NetworkBaseResponse
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentDetailResponse
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

class ChangePasswordRepositoryImpl(
    private val changePasswordApi: ChangePasswordApi,
): ChangePasswordRepository {

    /**
     * Kept as a field so all three methods run their network work on the same dispatcher instead
     * of the caller's thread.
     */
    private val ioDispatcher = Dispatchers.IO

    /**
     * On success the Pair holds the attributes first and the id second, both read from the same
     * data object.
     */
    override suspend fun getProfileDetails(): NetworkResult<Pair<GetAgentDetailResponse, String>> =
        withContext(ioDispatcher) {
            when (val networkCall = networkApiCall {
                changePasswordApi.getProfileDetails()
            }) {
                is NetworkApiCallResult.Success -> {
                    val networkBaseResponse: NetworkBaseResponse<GetAgentDetailResponse> =
                        networkCall.body
                    val id = networkBaseResponse.data?.id
                    val attributes = networkBaseResponse.data?.attributes

                    // Both parts must be present: a reply whose data has attributes but a null id
                    // still yields Error, so callers never get a half-filled pair.
                    if (networkBaseResponse.data != null && id != null && attributes != null) {
                        NetworkResult.Success(Pair(attributes, id))
                    } else {
                        NetworkResult.Error(Exception("Error Empty body data"))
                    }
                }

                is NetworkApiCallResult.Error -> {
                    // The exception from networkApiCall is forwarded as is, so callers can tell a
                    // failed call apart from the empty-body error above.
                    NetworkResult.Error(networkCall.exception)
                }
            }
        }

    override suspend fun changePassword(changePasswordRequest: ChangePasswordRequest): NetworkResult<ChangePasswordResponse> =
        withContext(ioDispatcher) {
            when (val networkCall = networkApiCall {
                changePasswordApi.changePassword(changePasswordRequest)
            }) {
                is NetworkApiCallResult.Success -> {
                    val networkBaseResponse: NetworkBaseResponse<ChangePasswordResponse> =
                        networkCall.body
                    val attributes = networkBaseResponse.data?.attributes

                    // Only attributes are needed here, so unlike getProfileDetails a missing id is
                    // not treated as an error.
                    if (attributes != null) {
                        NetworkResult.Success(attributes)
                    } else {
                        NetworkResult.Error(Exception("Error Empty body data"))
                    }
                }

                is NetworkApiCallResult.Error -> {
                    NetworkResult.Error(networkCall.exception)
                }
            }
        }

    /**
     * Follows the same flow as changePassword, but sends a ChangePasswordUserRequest to a separate
     * API method.
     */
    override suspend fun changeUserPassword(changePasswordUserRequest: ChangePasswordUserRequest): NetworkResult<ChangePasswordResponse> =
        withContext(ioDispatcher) {
            when (val networkCall = networkApiCall {
                changePasswordApi.changeUserPassword(changePasswordUserRequest)
            }) {
                is NetworkApiCallResult.Success -> {
                    val networkBaseResponse: NetworkBaseResponse<ChangePasswordResponse> =
                        networkCall.body
                    val attributes = networkBaseResponse.data?.attributes

                    // As in changePassword, only attributes are checked, so a null id here still
                    // counts as success.
                    if (attributes != null) {
                        NetworkResult.Success(attributes)
                    } else {
                        NetworkResult.Error(Exception("Error Empty body data"))
                    }
                }

                is NetworkApiCallResult.Error -> {
                    NetworkResult.Error(networkCall.exception)
                }
            }
        }
}
