/*
 * Defines the policy holder form's field validators and maps each one to a checking function built
 * on FormVerifierUsecase. Each validator object holds a string resource id, and validate turns
 * that id into the field name through the given Context each time the returned lambda runs. The
 * lambda takes the raw field value, casts it to the type its field expects and hands it to the
 * matching FormVerifierUsecase check. The when has a branch for every subclass, so a new validator
 * needs a new branch here.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import android.content.Context
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase

// Field validators of the policy holder form; sourceRes is the string resource of the field name.
sealed class SIPolicyHolderFieldValidator(
    val sourceRes: Int,
) {
    object ProvinceCode: SIPolicyHolderFieldValidator(2132017950)

    object RelationType: SIPolicyHolderFieldValidator(2132017962)

    object PostalCode: SIPolicyHolderFieldValidator(2132017637)

    object AccountNumber: SIPolicyHolderFieldValidator(2132017981)
}

/**
 * ProvinceCode, PostalCode and AccountNumber need a non-null String, or the cast throws;
 * RelationType also accepts null.
 */
fun SIPolicyHolderFieldValidator.validate(formVerifierUsecase: FormVerifierUsecase, context: Context): ((Any?) -> Any?) {
    return when (this) {
        SIPolicyHolderFieldValidator.ProvinceCode -> {
            { it: Any? ->
                val data = it as String
                formVerifierUsecase.verifyRangeDefaults(data, context.getString(sourceRes), 3, 100, true)
            }
        }
        SIPolicyHolderFieldValidator.RelationType -> {
            { it: Any? ->
                val relationType = it as MasterParam?

                formVerifierUsecase.verifyMasterParam(
                    data = relationType,
                    fieldName = context.getString(sourceRes),
                    isRequired = true
                )
            }
        }
        SIPolicyHolderFieldValidator.PostalCode -> {
            { it: Any? ->
                val data = it as String
                formVerifierUsecase.verifyRangeDefaults(data, context.getString(sourceRes), 2, 7, false)
            }
        }
        SIPolicyHolderFieldValidator.AccountNumber -> {
            { it: Any? ->
                val data = it as String
                formVerifierUsecase.verifyLength(
                    data = data,
                    fieldName = context.getString(sourceRes),
                    isRequired = false,
                    minimum = 5,
                    maximum = 14
                )
            }
        }
    }
}
