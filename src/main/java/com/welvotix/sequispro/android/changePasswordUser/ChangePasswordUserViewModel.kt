/*
 * Drives a change-password form of three password fields and sends the change request. Every edit
 * goes through onFieldContentChanged, which swaps a re-validated copy of the field into the state
 * lists and recomputes whether saving is allowed. onClickSave reads the old and new passwords from
 * those lists and hands them to sendChangePassword. That method calls the repository, stores the
 * returned credential on success and publishes each request status into the same state flow the
 * screen observes.
 */
package com.welvotix.sequispro.android.changePasswordUser

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.changePassword.ChangePasswordRepository
import com.welvotix.sequispro.android.changePassword.entity.ChangePasswordUserRequest
import com.welvotix.sequispro.android.core.entity.Credential
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.core.field.FieldVerifier
import com.welvotix.sequispro.android.ruby.core.field.replaceField
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.CredentialUtil
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ChangePasswordUserViewModel(
    private val context: Context,
    private val fieldVerifier: FieldVerifier,
    private val changePasswordRepository: ChangePasswordRepository,
) : BaseViewModel() {

    /**
     * These ids are the values the field lookups compare against labelRes throughout the class, so
     * each must stay unique across both lists.
     */
    private val oldPasswordId = 1
    private val newPasswordId = 2
    private val confirmPasswordId = 3

    /**
     * The old password sits in its own list, apart from the new and confirmation fields.
     */
    data class UserPasswordFieldState(
        val buttonIsEnable: Boolean,
        val listOldField: SnapshotStateList<Field>,
        val listField: SnapshotStateList<Field>,
        val changePasswordState: ViewModelNetworkState<*>? // state of the change-password request
    )

    /**
     * The confirmation verifier reads fieldState when it runs, not when the field is built, so it
     * always compares against the new password's current content.
     */
    private val mutableFieldState = MutableStateFlow(
        UserPasswordFieldState(
            buttonIsEnable = false,
            listOldField = mutableStateListOf(
                FieldInputPassword(
                    fieldId = oldPasswordId,
                    header = context.getString(R.string.old_password_hint),
                    hint = context.getString(R.string.old_password_placeholder),
                    verifier = { s, allowEmpty ->
                        fieldVerifier.validateEmail(s ?: "", context.getString(R.string.old_password_hint), allowEmpty)
                    }
                )
            ),
            listField = mutableStateListOf(
                FieldInputPassword(
                    fieldId = newPasswordId,
                    header = context.getString(R.string.new_password_hint),
                    hint = context.getString(R.string.new_password_placeholder),
                    verifier = { s, allowEmpty ->
                        fieldVerifier.validatePattern(s ?: "", context.getString(R.string.new_password_hint), allowEmpty)
                    }
                ),
                FieldInputPassword(
                    fieldId = confirmPasswordId,
                    header = context.getString(R.string.confirm_password_hint),
                    hint = context.getString(R.string.confirm_password_placeholder),
                    verifier = { s, allowEmpty ->
                        val password = fieldState.value.listField
                            .find { it.labelRes == newPasswordId } as? FieldInputPassword
                        fieldVerifier.validateMatch(s ?: "", password?.content ?: "", context.getString(R.string.confirm_password_hint), allowEmpty)
                    }
                )
            ),
            changePasswordState = null
        )
    )

    val fieldState: StateFlow<UserPasswordFieldState> = mutableFieldState

    /**
     * The argument must be a Field, or the cast throws.
     */
    fun onFieldContentChanged(changed: Any) {
        // The changed field is checked again (copy runs its verifier) and offered to both lists;
        // with distinct ids it is only matched in the list that holds it.
        val field = (changed as Field).copy()
        mutableFieldState.value.listOldField.replaceField(field)
        mutableFieldState.value.listField.replaceField(field)

        // Editing the new password can make an already typed confirmation match or stop matching,
        // so the confirmation is replaced with a fresh copy.
        if(field.labelRes == newPasswordId) {
            val newPassword = mutableFieldState.value.listField
                .find { it.labelRes == newPasswordId } as? FieldInputPassword
            if (newPassword != null) {
                // re-validate the confirmation against the changed new password
                (mutableFieldState.value.listField.find { it.labelRes == confirmPasswordId } as? FieldInputPassword)?.let {
                    // An untouched confirmation (null content) is skipped so it does not show an
                    // error before the user types in it.
                    if (it.content != null)
                        mutableFieldState.value.listField.replaceField(it.copy())
                }
            }
        }

        val old = mutableFieldState.value.listOldField.find { it.labelRes == oldPasswordId } as? FieldInputPassword
        // A field with an error counts as empty, so invalid input can never enable the button.
        val oldContent = if (old == null || old.error.isNotEmpty()) "" else old.content ?: ""

        val new = mutableFieldState.value.listField.find { it.labelRes == newPasswordId } as? FieldInputPassword
        val newContent = if (new == null || new.error.isNotEmpty()) "" else new.content ?: ""

        val confirm = mutableFieldState.value.listField.find { it.labelRes == confirmPasswordId } as? FieldInputPassword
        val confirmContent = if (confirm == null || confirm.error.isNotEmpty()) "" else confirm.content ?: ""

        // Example: old "abc", new "Pass1!" and confirm "Pass1!", all without errors, enable the
        // button. If confirm is "Pass2" with a match error, its content becomes "", so the button
        // is disabled.
        if (newContent.isNotEmpty() && confirmContent.isNotEmpty()) {
            mutableFieldState.value = mutableFieldState.value.copy(
                buttonIsEnable = oldContent.isNotEmpty() && newContent == confirmContent
            )
        } else {
            mutableFieldState.value = mutableFieldState.value.copy(buttonIsEnable = false)
        }
    }

    // The old password comes from the first list, the new one from the second.
    fun onClickSave() {
        // Missing fields or null contents become empty strings in the request rather than stopping
        // the call.
        val old = mutableFieldState.value.listOldField.find { it.labelRes == oldPasswordId } as? FieldInputPassword
        val new = mutableFieldState.value.listField.find { it.labelRes == newPasswordId } as? FieldInputPassword
        sendChangePassword(ChangePasswordUserRequest(old?.content.orEmpty(), new?.content.orEmpty()))
    }

    fun sendChangePassword(request: ChangePasswordUserRequest) {
        // loadingState is set on entry and cleared only after the flow below completes, on both
        // success and error.
        viewModelScope.launch {
            loadingState.value = true
            flow {
                // On the error branch nothing is emitted after Loading, so changePasswordState
                // stays Loading and the message goes through setErrorMessage instead.
                emit(ViewModelNetworkState.Loading)
                when (val result = changePasswordRepository.changeUserPassword(request)) {
                    is NetworkResult.Success -> {
                        // The response's updateAt value is mapped to the credential's updatedAt.
                        val credential = Credential(
                            accessToken = result.data.accessToken,
                            refreshToken = result.data.refreshToken,
                            createdAt = result.data.createdAt,
                            updatedAt = result.data.updateAt
                        )
                        // The credential is saved before Success is emitted, so anything reacting
                        // to Success can already read the stored tokens.
                        CredentialUtil.saveCredential(context, credential)
                        emit(ViewModelNetworkState.Success(result.data))
                    }

                    is NetworkResult.Error -> {
                        // The error message is cleared after five seconds.
                        setErrorMessage(result.exception.extractErrorMessage())
                        // This runs in the outer coroutine's scope, so collection and
                        // loadingState.value = false do not wait for the 5-second delay before the error
                        // message is cleared.
                        launch {
                            delay(5000)
                            setErrorMessage("")
                        }
                    }
                }
            }.collect { status ->
                mutableFieldState.value = mutableFieldState.value.copy(changePasswordState = status)
            }
            // This runs once collection ends, after the single repository call has returned.
            loadingState.value = false
        }
    }
}
