/*
 * Fills the policy holder fields from an imported lead that arrives paired with an id. For each of
 * name, gender, birthdate and phone, it looks the field up by id in the current list. It replaces
 * the field with a copy holding the lead's value and an error freshly computed by that field's
 * verifier, and skips any field absent from the list. The result is one SubmitField state holding
 * a changed copy, while the intent's own list stays as it was.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle

import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

class LeadImportedResultMapper(
    val viewModel: SIPolicyHolderViewModelImpl,
    val imported: SIPolicyHolderIntent.OnLeadImported)
: Function<Pair<LeadContract, Int?>, List<SIPolicyHolderState>> {
    override fun apply(t: Pair<LeadContract, Int?>): List<SIPolicyHolderState> {
        return t
            .let { (contract, leadId) ->
                imported
                    .run {
                        // With the -1 that LeadFetchMapper supplies, this resolves to the new-lead
                        // string; any other id, null included, becomes its text form, so null
                        // gives "null".
                        val pipelineName =
                            if (leadId != null && leadId == -1) {
                                viewModel.resourceUsecase.getString(R.string.new_lead)
                            } else {
                                leadId.toString()
                            }

                        val latestListFieldViewParam = lastListFieldViewParam
                        // Edits go to a mutable copy while indices are searched in the original
                        // list; both hold the same fields at the same positions, so an index from
                        // one is valid in the other.
                        val newLatestListFieldViewParam = latestListFieldViewParam.toMutableList()
                        run {
                            // A negative index means no field has that id; takeIf turns it into
                            // null so the block is skipped.
                            val indexOfField = FieldUtil.indexOfFieldById(viewModel.nameFieldId, latestListFieldViewParam)
                                .takeIf { it >= 0 }
                            indexOfField?.let { indexOfField ->
                                val oldVal = newLatestListFieldViewParam[indexOfField] as FieldInput
                                // The cast expects the name id to belong to a FieldInput. A lead
                                // without a name empties the content rather than keeping the old
                                // text, and a null verifier or a null result leaves no error.
                                newLatestListFieldViewParam[indexOfField] =
                                    oldVal.copy(
                                        content = contract.name ?: "",
                                        error = oldVal.verifier?.invoke(contract.name ?: "").let { it as String? } ?: ""
                                    )
                            }
                        }

                        run {
                            val indexOfField = FieldUtil.indexOfFieldById(viewModel.genderFieldId, latestListFieldViewParam)
                                .takeIf { it >= 0 }
                            indexOfField?.let {
                                val oldVal = newLatestListFieldViewParam[it] as FieldSelectSingle
                                // The gender code is compared ignoring case, so "MALE" and "Male"
                                // both select the male param; any other code, or none, clears the
                                // selection, and the verifier then judges null.
                                val gender =
                                    when (contract.genderCode?.lowercase()) {
                                        "male" -> viewModel.localMasterParamUsecase.getGenderMale()
                                        "female" -> viewModel.localMasterParamUsecase.getGenderFemale()
                                        else -> null
                                    }
                                newLatestListFieldViewParam[it] =
                                    oldVal.copy(
                                        selectedMasterParam = gender,
                                        error = oldVal.verifier?.invoke(gender).let { it as String? } ?: ""
                                    )
                            }
                        }

                        run {
                            val indexOfField = FieldUtil.indexOfFieldById(viewModel.birthdateFieldId, latestListFieldViewParam)
                                .takeIf { it >= 0 }
                            indexOfField?.let {
                                val oldVal = newLatestListFieldViewParam[it] as FieldDate
                                // Joda's LocalDate.parse expects an ISO date; a string in another
                                // form throws, and errorComposer in OnLeadImportedMapper turns
                                // that into an Error state.
                                val birthday = kotlin.run { contract.birthday?.let { LocalDate.parse(it) } }
                                val error = oldVal.verifier?.invoke(birthday).let { it as String? } ?: ""
                                // An invalid birthday is not kept as the selected date
                                newLatestListFieldViewParam[it] =
                                    oldVal.copy(
                                        error = error,
                                        selectedDate = if (error.isEmpty()) birthday else null
                                    )
                            }
                        }

                        run {
                            val indexOfField = FieldUtil.indexOfFieldById(viewModel.phoneFieldId, latestListFieldViewParam)
                                .takeIf { it >= 0 }
                            indexOfField?.let {
                                newLatestListFieldViewParam[it] =
                                    (newLatestListFieldViewParam[it] as FieldPhoneNumber)
                                        .run {
                                            copy(
                                                countryCode = contract.mobileCountryCode
                                                    ?.let {
                                                        // The country code is normalised here: "62" becomes
                                                        // "+62", "+1" is unchanged, and a missing code falls
                                                        // back to "+62".
                                                        if (!it.startsWith("+")) {
                                                            "+$it"
                                                        } else {
                                                            it
                                                        }
                                                    }
                                                    ?: "+62",
                                                phoneNumber = contract.mobileLocalNumber ?: "",
                                            ).apply {
                                                // Unlike the other fields, the error here is set on
                                                // the copy by the field's own verify(), which relies
                                                // on error being a mutable property of
                                                // FieldPhoneNumber.
                                                error = verify()
                                            }
                                        }
                            }
                        }

                        // The whole updated list, including fields left untouched, goes out in one
                        // state.
                        listOf(SIPolicyHolderState.SubmitField(newLatestListFieldViewParam))
                    }
            }
    }
}
