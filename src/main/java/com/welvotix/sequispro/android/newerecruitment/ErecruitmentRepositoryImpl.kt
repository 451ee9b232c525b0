package com.welvotix.sequispro.android.newerecruitment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.welvotix.sequispro.android.newerecruitment.entity.AssignToOtherRequest
import com.welvotix.sequispro.android.newerecruitment.entity.AssignToStreamRequest
import com.welvotix.sequispro.android.newerecruitment.entity.RejectRequest
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.network.contract.GetAgentDetailResponse
import com.welvotix.sequispro.android.ruby.core.util.NetworkApiCallResult
import com.welvotix.sequispro.android.ruby.core.util.networkApiCall

/**
 * Each method wraps one API call in networkApiCall and maps its Success body or Error exception
 * onto NetworkResult, so callers handle a single result type.
 */
class ErecruitmentRepositoryImpl(
  private val erecruitmentApi: ErecruitmentApi
) : ErecruitmentRepository {
  /**
   * Every request runs inside withContext on this IO dispatcher, so callers can invoke these
   * suspend functions from the main thread.
   */
  private val ioDispatcher = Dispatchers.IO
  /**
   * On success the pair holds the attributes first and the data id second.
   */
  override suspend fun getAgentDetail(): NetworkResult<Pair<GetAgentDetailResponse, String>> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        erecruitmentApi.getAgentDetail()
      }) {
        // A missing data block, id or attributes is reported as an error
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body.data?.let { data ->
            val id = data.id
            if (id != null) {
              // A null id or null attributes yields null here, so the elvis below makes the whole
              // withContext block return early with an Error and Success is never built around
              // null.
              data.attributes?.let { attributes -> Pair(attributes, id) }
            } else {
              null
            }
          } ?: return@withContext NetworkResult.Error(Exception("Error Empty body data"))
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun getAgentList(): NetworkResult<AgentListResponse> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        erecruitmentApi.getAgentList()
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  /**
   * The body is typed as Any and is not parsed here; callers must interpret its shape themselves.
   */
  override suspend fun getErecruitmentDetail(erecruitmentId: Int): NetworkResult<Any> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        erecruitmentApi.getRecruiteeDetail(erecruitmentId)
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun assignToStream(
    erecruitmentId: Int,
    agentCode: String
  ): NetworkResult<Any?> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        erecruitmentApi.assignToStream(
          AssignToStreamRequest(
            agentCode = agentCode,
            erecruitmentId = erecruitmentId
          )
        )
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun reject(
    erecruitmentId: Int,
    rejectReason: String
  ): NetworkResult<Any?> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        erecruitmentApi.rejectRecruitment(
          RejectRequest(
            rejectReason = rejectReason,
            erecruitmentId = erecruitmentId
          )
        )
      }) {
        is NetworkApiCallResult.Success -> NetworkResult.Success(
          status.body
        )
        is NetworkApiCallResult.Error -> NetworkResult.Error(status.exception)
      }
    }

  override suspend fun assignToAgent(
    erecruitmentId: Int,
    oldAgentCode: String,
    reAssignAgentCode: String
  ): NetworkResult<Any?> =
    withContext(ioDispatcher) {
      return@withContext when (val status = networkApiCall {
        // Unlike assignToStream and reject, the recruitment id is passed as its own argument here,
        // not inside the request body.
        erecruitmentApi.assignToOther(
          erecruitmentId = erecruitmentId,
          requestBody = AssignToOtherRequest(
            oldAgentCode = oldAgentCode,
            reAssignAgentCode = reAssignAgentCode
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
