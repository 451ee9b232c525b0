/*
 * Backs a change-password screen with two password inputs: it checks them as they change, submits
 * the new password, saves the returned tokens and then loads the agent profile for tracking. Input
 * events arrive through onFieldContentChanged and onClickSave. onClickSave calls
 * sendChangePassword, and on success that calls getAgentDetail. Progress and results go into one
 * PasswordFieldState flow. Loading and error text go into loadingState and errorMessageState,
 * which come from BaseViewModel. Both network methods build a cold flow that first emits Loading,
 * then emits Success or nothing at all.
 */
package com.welvotix.sequispro.android.changePassword

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordRequest
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.field.replaceField
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.CredentialUtil
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * username and agentCode are given per screen through ChangePasswordFieldViewModelFactory, and the
 * other dependencies are injected. Either value may be null.
 */
class ChangePasswordFieldViewModel @AssistedInject constructor(
    @ApplicationContext val context: Context,
    @Assisted val username: String?,
    @Assisted val agentCode: String?,
    val fieldVerifier: FieldVerifier,
    private val changePasswordRepository: ChangePasswordRepository,
    private val trackerUsecase: TrackerUsecase
) : BaseViewModel() {
    /**
     * Each id is passed as the first constructor argument of its field and later matched against
     * labelRes, so the two must stay distinct.
     */
    val firstFieldId = 1
    val secondFieldId = 2
    /**
     * Starts with the button disabled, both fields present, and neither request started. Each
     * verifier receives this view model and the index of its field.
     */
    private val mutableState = MutableStateFlow(
        PasswordFieldState(
            buttonIsEnable = false,
            listField = mutableStateListOf<Field>(
                FieldInputPassword(
                    firstFieldId,
                    context.getString(R.string.changePassword_your_new_password),
                    context.getString(R.string.common_type_something),
                    ChangePasswordFieldVerifier(this, 0)
                ),
                FieldInputPassword(
                    secondFieldId,
                    context.getString(R.string.changePassword_retype_your_new_password),
                    context.getString(R.string.changePassword_retype_password_hint),
                    ChangePasswordFieldVerifier(this, 1)
                )
            ),
            changePasswordState = null,
            getAgentDetailResponse = null
        )
    )
    /**
     * Observers read the field list, the button flag and both request states from this flow.
     */
    val state = mutableState

    /**
     * Runs in its own coroutine, so a caller such as sendChangePassword does not wait for the
     * profile to load.
     */
    fun getAgentDetail() {
        viewModelScope.launch {
            // Cleared only after the flow below has completed, whichever branch it took.
            loadingState.value = true

            // Collected in this coroutine. On Error nothing follows Loading, so
            // getAgentDetailResponse stays Loading and only errorMessageState reports the failure.
            flow {
                emit(ViewModelNetworkState.Loading)
                val result = changePasswordRepository.getProfileDetails()
                when (result) {
                    is NetworkResult.Success -> { //map to Agent
                        // Null profile fields become "", 0, 0f or false so Agent never holds
                        // nulls.
                        val agent = Agent(
                            name = result.data.first.name ?: "",
                            username = result.data.first.username ?: "",
                            agentCode = result.data.first.agentCode ?: "",
                            email = result.data.first.email ?: "",
                            groupId = result.data.first.groupId ?: "",
                            rankId = result.data.first.rankId ?: 0,
                            rankName = result.data.first.rankName ?: "",
                            gender = result.data.first.gender ?: "",
                            leader = result.data.first.leader ?: false,
                            leaderCode = result.data.first.leaderCode ?: "",
                            leaderName = result.data.first.leaderName ?: "",
                            statusName = result.data.first.statusName ?: "",
                            photo = result.data.first.photo ?: "",
                            branchId = result.data.first.branchId ?: 0,
                            branchName = result.data.first.branchName ?: "",
                            regionId = result.data.first.regionId ?: 0,
                            regionName = result.data.first.regionName ?: "",
                            joinDate = result.data.first.joinDate ?: "",
                            cityName = result.data.first.cityName ?: "",
                            licenseExpiredDate = result.data.first.licenseExpiredDate ?: "",
                            id = result.data.second,
                            whitelistFindAgent = result.data.first.whitelistFindAgent ?: false,
                            averageRating = result.data.first.averageRating ?: 0f,
                            erecruitmentRefLink = result.data.first.erecruitmentRefLink ?: "",
                            whitelistSalesTools = result.data.first.whitelistSalesTools ?: false
                        )
                        // The mapped Agent goes only to the tracker, and it is sent before the
                        // success state is published.
                        trackerUsecase.trackAgent(agent)
                        // Publishes the raw profile, the first half of the pair, rather than the
                        // Agent.
                        emit(ViewModelNetworkState.Success(result.data.first))
                    }

                    is NetworkResult.Error -> {
                        // The message is shown and then reset to empty five seconds later.
                        errorMessageState.value = result.exception.extractErrorMessage()
                        // This launch is a child of the outer coroutine, so loading ends without
                        // waiting out the delay.
                        launch {
                            delay(5000L)
                            errorMessageState.value = ""
                        }
                    }
                }
            }.collect {
                // Each emission replaces only the profile request state and leaves the fields and
                // the button flag as they were.
                mutableState.value = mutableState.value.copy(getAgentDetailResponse = it)
            }

            loadingState.value = false
        }
    }

    /**
     * Same Loading, Success and Error pattern as getAgentDetail, applied to the password change
     * request.
     */
    fun sendChangePassword(
        changePasswordRequest: ChangePasswordRequest
    ) {
        viewModelScope.launch {
            loadingState.value = true

            flow {
                emit(ViewModelNetworkState.Loading)
                val result = changePasswordRepository.changePassword(changePasswordRequest)

                when (result) {
                    is NetworkResult.Success -> {
                        // emit waits for the collector below, so observers see Success before the
                        // credential is saved.
                        emit(ViewModelNetworkState.Success(result.data))
                        //save credential
                        val credential = Credential(
                            accessToken = result.data.accessToken,
                            refreshToken = result.data.refreshToken,
                            createdAt = result.data.createdAt,
                            updatedAt = result.data.updateAt
                        )
                        // The new tokens are stored before the profile request runs. The response
                        // field updateAt maps to updatedAt.
                        CredentialUtil.saveCredential(context, credential)
                        //get agent detail and send data to tracker
                        getAgentDetail()
                    }

                    is NetworkResult.Error -> {
                        // Same five-second error display as in getAgentDetail.
                        errorMessageState.value = result.exception.extractErrorMessage()
                        launch {
                            delay(5000L)
                            errorMessageState.value = ""
                        }
                    }
                }
            }.collect { viewModelState ->
                mutableState.value = mutableState.value.copy(
                    changePasswordState = viewModelState
                )
            }

            // Does not wait for the profile fetch that the success branch started.
            loadingState.value = false
        }
    }

    // A changed field replaces its old copy, checked again; the retyped password is checked again
    // when the first one changes. The button needs both filled without errors.
    fun onFieldContentChanged(field: Any) {
        // listField is the same SnapshotStateList shared by every state copy, so replacing an item
        // changes the list in place.
        val listField = mutableState.value.listField
        // The argument must be a Field, or the cast throws. The copy gives the list a new instance
        // to store.
        listField.replaceField((field as Field).copy())
        // The retyped field is re-copied only after it has content, so an untouched second field
        // does not show an error early.
        if (field.labelRes == firstFieldId) {
            (listField.find { it.labelRes == secondFieldId } as? FieldInputPassword)
                ?.takeIf { it.content != null }?.let { listField.replaceField(it.copy()) }
        }
        // For example, if the first field holds "abc" without error and the second is empty, the
        // flag is false. It becomes true only when every field is a non-empty FieldInputPassword
        // with an empty error.
        mutableState.value = mutableState.value.copy(
            buttonIsEnable = listField.all { it is FieldInputPassword && !it.content.isNullOrEmpty() && it.error.isEmpty() }
        )
    }

    // The account and the old password came from the login screen; the new one is the first field.
    fun onClickSave() {
        // A missing field or null content becomes an empty string through orEmpty below.
        val newPassword = (mutableState.value.listField.find { it.labelRes == firstFieldId } as? FieldInputPassword)?.content
        // A null username or agentCode is also sent as an empty string.
        sendChangePassword(ChangePasswordRequest(username.orEmpty(), agentCode.orEmpty(), newPassword.orEmpty()))
    }

    /**
     * copy() is shallow, so every copy points to the same listField, and Compose sees field
     * changes through that list.
     */
    data class PasswordFieldState(
        val buttonIsEnable: Boolean,
        val listField: SnapshotStateList<Field>,
        val changePasswordState: ViewModelNetworkState<*>?,
        val getAgentDetailResponse: ViewModelNetworkState<*>?
    )

    /**
     * Dagger generates this factory, which supplies the two assisted values that injection cannot
     * provide.
     */
    @AssistedFactory
    interface ChangePasswordFieldViewModelFactory {
        /**
         * Callers pass the values that fill the request built in onClickSave.
         */
        fun create(username: String?, agentCode: String?): ChangePasswordFieldViewModel
    }
}
