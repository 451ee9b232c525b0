/*
 * Maps a field index to one FormVerifierUsecase check and returns the String that check gives.
 * InitialStateFunction builds one instance per field with indexes 0 to 8 and hands each over as
 * that field's verifier, so an index must keep matching the field it was given to.
 */
package com.welvotix.sequispro.android.mymvi

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SimpleLocation

import org.joda.time.LocalDate

// Verifier of the form field picked by index.
class FieldBuilder(private val viewModel: MyMVIViewModelImpl, private val index: Int) : Function1<Any?, String> {
    /**
     * value is cast to the value type of the field at this index, and a value of another type throws
     * ClassCastException. Indexes 0 and 3 pass the bounds 3 and 6, while index 1 passes 2 and 6.
     */
    override fun invoke(value: Any?): String {
        // The index runs one below the fieldId it serves: index 0 checks fieldId 1 and index 8
        // checks fieldId 9.
        return when (index) {
            0 -> viewModel.formVerifierUsecase.verifyRange(
                (value as String),
                viewModel.resourceUsecase.getString(R.string.field_label_name),
                3,
                6,
                true,
                false,
            )
            // The address field differs from index 0 in its first flag as well as its lower bound:
            // it passes false, false where index 0 passes true, false.
            1 -> viewModel.formVerifierUsecase.verifyRange(
                (value as String),
                viewModel.resourceUsecase.getString(R.string.field_label_address),
                2,
                6,
                false,
                false,
            )
            // The nullable cast lets a field with no selection pass null on to verifyMasterParam.
            // The literal label here must match the header of fieldId 3.
            2 -> viewModel.formVerifierUsecase.verifyMasterParam(
                (value as MasterParam?),
                "Pilihan Kamu",
                true,
            )
            3 -> viewModel.formVerifierUsecase.verifyRange(
                (value as String),
                viewModel.resourceUsecase.getString(R.string.field_label_address_description),
                3,
                6,
                true,
                false,
            )
            4 -> viewModel.formVerifierUsecase.verifyMasterParam(
                (value as MasterParam?),
                viewModel.resourceUsecase.getString(R.string.field_label_relation),
                true
            )
            // The min and max arguments are null, so this check does not get the minDate and
            // maxDate that the FieldDate holds.
            5 -> viewModel.formVerifierUsecase.verifyDateRange(
                (value as LocalDate?),
                "Pilih Tanggal",
                true, null, null
            )
            // The label comes first and the value second here, unlike the other calls. The cast to
            // List<MasterParam> checks only that the value is a List, not its element types.
            6 -> viewModel.formVerifierUsecase.verifyInList(
                "Pilih Warna",
                (value as List<MasterParam>),
                true
            )
            // Any index outside 0 to 7, including a negative one, falls through to the else
            // branch, where verifyList gets only the value and no label.
            7 -> viewModel.formVerifierUsecase.verifyLocation(
                (value as SimpleLocation?),
                "Pilih Lokasi",
                true
            )
            else -> viewModel.formVerifierUsecase.verifyList(
                (value as MutableList<SimpleLocation>?)
            )
        }

    }

}
