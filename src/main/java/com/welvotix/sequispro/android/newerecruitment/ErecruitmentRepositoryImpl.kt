/*
 * Each remote recruitment endpoint is wrapped in a suspend function that switches to the IO
 * dispatcher, calls the API through networkApiCall, and turns that helper's Success or Error into
 * a NetworkResult. Most methods return the response body unchanged. getAgentDetail instead unpacks
 * the body's data block into an attributes and id pair. The three write actions first build
 * request objects from the caller's arguments. The only shared state is the API and dispatcher
 * fields, and the methods need no call order.
 */
package com.welvotix.sequispro.android.newerecruitment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.welvotix.sequispro.android.newerecruitment.entity.GetAgentListResponse
import com.welvotix.sequispro.android.newerecruitment.entity.GetErecruitmentDetailResponse
import com.welvotix.sequispro.android.newerecruitment.entity.AssignToOtherRequest
import com.welvotix.sequispro.android.newerecruitment.entity.AssignToStreamRequest
import com.welvotix.sequispro.android.newerecruitment.entity.RejectRequest
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentDetailResponse
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

class ErecruitmentRepositoryImpl(
  private val erecruitmentApi: ErecruitmentApi
) : ErecruitmentRepository {
  /**
   * Every method runs inside withContext on this dispatcher, so the network call never runs on the
   * caller's thread.
   */
  private val ioDispatcher = Dispatchers.IO
  override suspend fun getAgentDetail(): NetworkResult<Pair<GetAgentDetailResponse, String>> =
    withContext(ioDispatcher) {
      // For example, data with id "A1" and attributes present yields Success(Pair(attributes,
      // "A1")), while a null data, id or attributes yields Error.
      return@withContext when (val status = networkApiCall {
        erecruitmentApi.getAgentDetail()
      }) {
        // A missing data block, id or attributes is reported as an error
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body.data?.let { data ->
            val id = data.id
            // The id is checked before the attributes so that the id can be typed as non-null
            // inside the Pair.
            if (id != null) {
              data.attributes?.let { attributes -> Pair(attributes, id) }
            } else {
              null
            }
          } ?: return@withContext NetworkResult.Error(Exception("Error Empty body data"))
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun getAgentList(): NetworkResult<GetAgentListResponse> =
    withContext(ioDispatcher) {
      // The body is wrapped as it is, with no null check on its contents, unlike in
      // getAgentDetail.
      return@withContext when (val status = networkApiCall {
        erecruitmentApi.getAgentList()
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun getRecruitmentDetail(recruitmentId: Int): NetworkResult<GetErecruitmentDetailResponse> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        // The recruitment id is passed directly to the recruitee detail endpoint.
        erecruitmentApi.getRecruiteeDetail(recruitmentId)
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun assignToStream(
    recruitmentId: Int,
    reason: String
  ): NetworkResult<Any?> =
    withContext(ioDispatcher) {
      // The success body is typed Any? and is not inspected, so callers learn only whether the
      // call succeeded or failed.
      return@withContext when (val status = networkApiCall {
        erecruitmentApi.assignToStream(
          AssignToStreamRequest(
            reason = reason,
            recruitmentId = recruitmentId
          )
        )
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun rejectRecruitment(
    recruitmentId: Int,
    reason: String
  ): NetworkResult<Any?> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        // The request body has the same shape as the assign-to-stream request: a reason plus the
        // recruitment id.
        erecruitmentApi.rejectRecruitment(
          RejectRequest(
            reason = reason,
            recruitmentId = recruitmentId
          )
        )
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun assignToOther(
    recruitmentId: Int,
    agentCode: String,
    reason: String
  ): NetworkResult<Any?> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        // Unlike the other two write actions, the recruitment id goes in its own argument and not
        // in the request body, which carries only the agent code and reason.
        erecruitmentApi.assignToOther(
          recruitmentId = recruitmentId,
          request = AssignToOtherRequest(
            agentCode = agentCode,
            reason = reason
          )
        )
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }
}
