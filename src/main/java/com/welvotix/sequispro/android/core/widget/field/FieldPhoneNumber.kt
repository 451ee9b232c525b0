/*
 * Describes a phone number field split into a country code and a number, and binds it to
 * ViewHolderFieldPhoneNumber. Each part has its own optional verifier and its own stored error.
 * Reading value2 runs both verifiers and writes their messages into errorCountryCode and
 * errorPhoneNumber, so those fields reflect the values only as of the last read of value2.
 */
package com.welvotix.sequispro.android.core.widget.field

import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldPhoneNumber
import android.view.View
import io.reactivex.rxjava3.disposables.CompositeDisposable

data class FieldPhoneNumber(
    override val fieldId: Int,
    val isVisible: Boolean,
    val isEnable: Boolean,
    override var error: String,
    val hideForUXCam: Boolean,
    val header: String,
    val phoneNumberHint: String,
    val countryCodeHint: String,
    val maxLength: Int,
    val verifierCountryCode: ((String?) -> String?)?,
    val verifierPhoneNumber: ((String?) -> String?)?,
    var countryCode: String,
    var phoneNumber: String,
    var errorCountryCode: String,
    var errorPhoneNumber: String
) : FieldViewParam(fieldId) {

    /**
     * Shorter constructor: the field is enabled, not hidden for UXCam, and limited to a maxLength
     * of 14. The country code hint and every error string start empty.
     */
    constructor(
        fieldId: Int,
        isVisible: Boolean = true,
        header: String,
        phoneNumberHint: String,
        verifierCountryCode: ((String?) -> String?)?,
        verifierPhoneNumber: ((String?) -> String?)?,
        countryCode: String,
        phoneNumber: String
    ) : this(
        fieldId,
        isVisible,
        true,
        "",
        false,
        header,
        phoneNumberHint,
        "",
        14,
        verifierCountryCode,
        verifierPhoneNumber,
        countryCode,
        phoneNumber,
        "",
        ""
    )

    override val viewType = fieldId
    override val isEnabled = isVisible
    /**
     * Both parts must be non-empty; a country code with an empty number gives false.
     */
    override val isEditable: Boolean
        get() = countryCode.isNotEmpty() && phoneNumber.isNotEmpty()

    // Runs both verifiers, keeps their messages and returns the first non-empty one
    override val value2: String
        get()  {
            // Both messages are stored before choosing, so the per-part error fields are updated
            // even when only the second part fails.
            errorCountryCode = verifierCountryCode?.invoke(countryCode) ?: ""
            errorPhoneNumber = verifierPhoneNumber?.invoke(phoneNumber) ?: ""
            // The country code wins ties. For example, country "" → "Required" and number "12" →
            // "Too short" gives "Required"; if the country code verifier gives "", the result is
            // "Too short".
            return when {
                errorCountryCode.isNotEmpty() -> errorCountryCode
                errorPhoneNumber.isNotEmpty() -> errorPhoneNumber
                else -> ""
            }
        }
    override val itemViewType = com.welvotix.sequispro.android.R.layout.field_phone_number

    override fun createViewHolder(
        view: View,
        compositeDisposable: CompositeDisposable,
        callback: FieldViewParamCallback
    ) = ViewHolderFieldPhoneNumber(view, compositeDisposable, callback)
}
