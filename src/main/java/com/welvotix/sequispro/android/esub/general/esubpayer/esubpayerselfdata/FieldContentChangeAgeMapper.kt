/*
 * Writes a computed age into the age input of a copied form list and wraps that list in a single
 * SubmitField state.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

internal class FieldContentChangeAgeMapper(
    val fieldList: ArrayList<FieldViewParam>,
    val viewModel: EsubPayerSelfDataViewModelImpl,
    val fieldViewParams: List<FieldViewParam>,
    val field: FieldViewParam
) : Function<Int, List<EsubPayerSelfDataState>> {

    override fun apply(age: Int): List<EsubPayerSelfDataState> {
        // The index is looked up in fieldViewParams but applied to fieldList, so both must hold
        // the fields in the same order, as the composer's copy does.
        val ageFieldIndex = FieldUtil.indexOfFieldById(viewModel.ageFieldType, fieldViewParams)
        // For example, the composer's error fallback of -1 shows the invalid-age text, while 34 is
        // stored as "34".
        val ageField = field as FieldInput
        // A negative age means it could not be determined
        fieldList[ageFieldIndex] =
            ageField.copy(content = if (age < 0) viewModel.resourceUsecase.getString(R.string.invalid_age) else age.toString())
        return listOf(EsubPayerSelfDataState.SubmitField(fieldList))
    }
}
