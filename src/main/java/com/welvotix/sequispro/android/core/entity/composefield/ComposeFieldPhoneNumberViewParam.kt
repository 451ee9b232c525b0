package com.welvotix.sequispro.android.core.entity.composefield

/**
 * A UI component for entering a phone number with a country code.
 *
 * @property fieldId Unique identifier of the field
 * @property countryCode Selected country code (e.g. "+1", "+44")
 * @property phoneNumber Entered phone number
 * @property header Optional header text
 * @property countryCodeHint Optional hint for country code ex: "Country Code"
 * @property phoneNumberHint Optional hint for phone number ex: "Phone Number"
 * @property maxLength Optional max number length, default : Int.MAX_VALUE
 * @property errorCountryCode Error/validation message for country code
 * @property errorPhoneNumber Error/validation message for phone number
 */
data class ComposeFieldPhoneNumberViewParam(override val fieldId : Int,
                                            override val isVisible: Boolean = true,
                                            override val isEnable: Boolean = true,
                                            override val isMandatory: Boolean = false,
                                            override val error: String = "",
                                            val header: String? = null,
                                            val phoneNumberHint: String? = null,
                                            val countryCodeHint: String? = "",
                                            val maxLength: Int = Int.MAX_VALUE,
                                            val verifierCountryCode: ((T: String?, isMaybeMandatory: Boolean) -> String?)? = null,
                                            val verifierPhoneNumber: ((T : String?, isMaybeMandatory: Boolean) -> String?)? = null,
                                            var countryCode: String? = "",
                                            var phoneNumber: String? = "",
                                            var errorCountryCode: String = "",
                                            var errorPhoneNumber: String = ""
) : ComposeFieldViewParam(fieldId) {
    override fun withVerify(): ComposeFieldViewParam {
        // A missing verifier or a null result counts as no error and clears the message.
        // isMandatory is passed through, so the verifier decides how empty input is treated.
        val verifyCountryCode = verifierCountryCode?.invoke(countryCode, isMandatory).orEmpty()
        val verifyPhoneNumber = verifierPhoneNumber?.invoke(phoneNumber, isMandatory).orEmpty()
        // The summary error shows the country code message first. The phone number message appears
        // only when the country code passes, so at most one is reported.
        val newError: String = if(verifyCountryCode.isNotEmpty()) verifyCountryCode else if(verifyPhoneNumber.isNotEmpty()) verifyPhoneNumber else ""
        // Returns a new instance and leaves this one unchanged. All three error fields are
        // replaced together, so they stay in step.
        return copy(errorCountryCode = verifyCountryCode, errorPhoneNumber = verifyPhoneNumber, error = newError)
    }
}
