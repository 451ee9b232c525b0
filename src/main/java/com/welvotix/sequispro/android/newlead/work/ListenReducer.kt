/*
 * Folds each result into the screen state. Init results rebuild the whole form, save results
 * switch loading and the one-shot success action, refresh results swap the field list, and error
 * results set or clear the message. The form is built here from the loaded lead and master data as
 * an ordered list of eleven fields whose ids come from the view model. The flags set at load time
 * follow the same dependencies that ContentChangedFunction applies during editing. Every branch
 * except HideError sets action back to null.
 */
package com.welvotix.sequispro.android.newlead.work

import androidx.compose.ui.text.input.KeyboardType
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldSingleCheckBoxViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Holds the view model only to reach its usecases and field ids; it keeps no state of its own
 * between calls.
 */
class ListenReducer(private val viewModel: NewLeadWorkViewModelImpl): BiFunction<NewLeadWorkState, NewLeadWorkResult, NewLeadWorkState> {

    /**
     * Each branch returns a new state and never mutates oldState, which the scan in listen relies
     * on.
     */
    override fun apply(oldState: NewLeadWorkState, result: NewLeadWorkResult): NewLeadWorkState {
        // run exposes the view model's usecases and field ids without a prefix inside the when.
        viewModel.run {
            return when (result) {
                is NewLeadWorkResult.StartInit -> {
                    // Built from scratch instead of copying oldState, so any previous lead, field
                    // list, error or action is dropped when init starts again.
                    NewLeadWorkState(
                            id = result.id,
                            leadContract = null,
                            isLoading = true,
                            errorMessage = "",
                            listComposeFieldViewParam = emptyList(),
                            action = null
                    )
                }
                is NewLeadWorkResult.FinishInit -> {
                    val listAllMasterData = result.listAllDBMasterData
                    // Master data is split by type once. Each converted list serves both as the
                    // options of a pick field and as the lookup table for the code stored on the
                    // lead. A stored code with no matching customCode gives a null selection: an
                    // incomeCode absent from listIncome leaves the income field empty.
                    val listIncomeSource = listAllMasterData.filter { it.masterDataType == MasterDataType.INCOME_SOURCE }
                            .map { objectConverterUsecase.toMasterParam(it) }
                    val listIndustry = listAllMasterData.filter { it.masterDataType == MasterDataType.INDUSTRY_TYPE }
                            .map { objectConverterUsecase.toMasterParam(it) }
                    val listOccupation = listAllMasterData.filter { it.masterDataType == MasterDataType.JOB_CATEGORY }
                            .map { objectConverterUsecase.toMasterParam(it) }
                    val listIncome = listAllMasterData.filter { it.masterDataType == MasterDataType.INCOME }
                            .map { objectConverterUsecase.toMasterParam(it) }
                    val listOtherIncome = listAllMasterData.filter { it.masterDataType == MasterDataType.OTHER_INCOME }
                            .map { objectConverterUsecase.toMasterParam(it) }
                    // The income pair is made required from the stored codes: a non-empty
                    // incomeSourceCode makes income required, and a non-empty incomeCode makes
                    // income source required. Later edits in ContentChangedFunction decide this by
                    // selectedMasterParam instead.
                    val leadContract = result.leadContract
                    // List order is the order on screen. The other-income checkbox and its two
                    // fields depend on bothNotEmpty. Example: otherIncomeSource "3000" with a null
                    // otherIncomeCode gives false, so the box is unchecked and both fields are
                    // hidden and optional, while the amount field still holds "3000" as content.
                    val listComposeField = listOf<ComposeFieldViewParam>(
                            ComposeFieldInputViewParam(
                                    fieldId = companyNameFieldId,
                                    header = resourceUsecase.getString(R.string.new_lead_company_name),
                                    content = leadContract.companyName,
                                    verifier = NewLeadWorkValidator(viewModel, 0),
                                    maxLength = 100
                            ),
                            ComposeFieldInputViewParam(
                                    fieldId = officeTelFieldId,
                                    header = resourceUsecase.getString(R.string.new_lead_office_tel),
                                    content = leadContract.officeTel,
                                    verifier = NewLeadWorkValidator(viewModel, 3),
                                    maxLength = 30,
                                    keyboardType = KeyboardType.Phone
                            ),
                            ComposeFieldChooseSearchViewParam(
                                    fieldId = incomeSourceFieldId,
                                    header = resourceUsecase.getString(R.string.new_lead_income_source),
                                    selectedMasterParam = leadContract.incomeSourceCode?.let { code -> listIncomeSource.firstOrNull { it.customCode == code } },
                                    verifier = NewLeadWorkValidator(viewModel, 4),
                                    listMasterParam = listIncomeSource,
                                    isMandatory = !leadContract.incomeCode.isNullOrEmpty(),
                            ),
                            ComposeFieldChooseSearchViewParam(
                                    fieldId = industryFieldId,
                                    header = resourceUsecase.getString(R.string.new_lead_industry),
                                    selectedMasterParam = leadContract.industryIdCode?.let { code -> listIndustry.firstOrNull { it.customCode == code } },
                                    verifier = NewLeadWorkValidator(viewModel, 5),
                                    listMasterParam = listIndustry
                            ),
                            ComposeFieldInputViewParam(
                                    fieldId = otherIndustryFieldId,
                                    isMandatory = leadContract.industryIdCode == "ind_others",
                                    isVisible = leadContract.industryIdCode == "ind_others",
                                    header = resourceUsecase.getString(R.string.new_lead_sproutic_other_industry),
                                    content = leadContract.otherIndustry,
                                    verifier = NewLeadWorkValidator(viewModel, 6),
                                    maxLength = 80
                            ),
                            ComposeFieldChooseSearchViewParam(
                                    fieldId = jobCategoryFieldId,
                                    header = resourceUsecase.getString(R.string.new_lead_job_category),
                                    selectedMasterParam = leadContract.jobCategoryIdCode?.let { code -> listOccupation.firstOrNull { it.customCode == code } },
                                    verifier = NewLeadWorkValidator(viewModel, 7),
                                    listMasterParam = listOccupation
                            ),
                            ComposeFieldInputViewParam(
                                    fieldId = otherJobCategoryFieldId,
                                    isMandatory = leadContract.jobCategoryIdCode == "occ_others",
                                    isVisible = leadContract.jobCategoryIdCode == "occ_others",
                                    header = resourceUsecase.getString(R.string.new_lead_sproutic_other_job_category),
                                    content = leadContract.otherJobCategory,
                                    verifier = NewLeadWorkValidator(viewModel, 8),
                                    maxLength = 80
                            ),
                            ComposeFieldChooseSearchViewParam(
                                    fieldId = incomeFieldId,
                                    header = resourceUsecase.getString(R.string.new_lead_income),
                                    selectedMasterParam = leadContract.incomeCode?.let { code -> listIncome.firstOrNull { it.customCode == code } },
                                    verifier = NewLeadWorkValidator(viewModel, 9),
                                    listMasterParam = listIncome,
                                    isMandatory = !leadContract.incomeSourceCode.isNullOrEmpty()
                            ),
                            ComposeFieldSingleCheckBoxViewParam(
                                    fieldId = otherIncomeCheckFieldId,
                                    content = resourceUsecase.getString(R.string.new_lead_other_income),
                                    isSelected = NewLeadWorkViewModelImpl.bothNotEmpty(
                                            s1 = leadContract.otherIncomeSource,
                                            s2 = leadContract.otherIncomeCode
                                    ),
                                    verifier = NewLeadWorkToggleAction(viewModel)
                            ),
                            ComposeFieldInputViewParam(
                                    fieldId = otherIncomeFieldId,
                                    isMandatory = NewLeadWorkViewModelImpl.bothNotEmpty(
                                            s1 = leadContract.otherIncomeSource,
                                            s2 = leadContract.otherIncomeCode
                                    ),
                                    isVisible = NewLeadWorkViewModelImpl.bothNotEmpty(
                                            s1 = leadContract.otherIncomeSource,
                                            s2 = leadContract.otherIncomeCode
                                    ),
                                    header = resourceUsecase.getString(R.string.new_lead_monthly_income),
                                    content = leadContract.otherIncomeSource,
                                    maxLength = 100,
                                    verifier = NewLeadWorkValidator(viewModel, 1),
                            ),
                            ComposeFieldChooseSearchViewParam(
                                    fieldId = otherIncomeSelectFieldId,
                                    header = resourceUsecase.getString(R.string.new_lead_sproutic_other_income),
                                    selectedMasterParam = leadContract.otherIncomeCode?.let { code -> listOtherIncome.firstOrNull { it.customCode == code } },
                                    verifier = NewLeadWorkValidator(viewModel, 2),
                                    listMasterParam = listOtherIncome,
                                    isMandatory = NewLeadWorkViewModelImpl.bothNotEmpty(
                                            s1 = leadContract.otherIncomeSource,
                                            s2 = leadContract.otherIncomeCode
                                    ),
                                    isVisible = NewLeadWorkViewModelImpl.bothNotEmpty(
                                            s1 = leadContract.otherIncomeSource,
                                            s2 = leadContract.otherIncomeCode
                                    ),
                            ),
                    )
                    // Copies oldState so the id set by StartInit is kept, then ends loading and
                    // clears the error and the action.
                    oldState.copy(
                            leadContract = leadContract,
                            listComposeFieldViewParam = listComposeField,
                            action = null,
                            errorMessage = "",
                            isLoading = false
                    )
                }
                // Matched by equality rather than is; it keeps the lead and fields, marks loading
                // and clears any earlier error.
                NewLeadWorkResult.StartSave -> {
                    oldState.copy(
                            isLoading = true,
                            errorMessage = "",
                            action = null
                    )
                }
                is NewLeadWorkResult.FinishSave -> {
                    // SUCCESS_SAVE is set only here. The next result of any kind except HideError
                    // resets it to null, so observers should act on it the first time they see it.
                    oldState.copy(
                            action = NewLeadWorkState.Action.SUCCESS_SAVE,
                            isLoading = false,
                            errorMessage = ""
                    )
                }
                is NewLeadWorkResult.RefreshComposeField -> {
                    // Replaces the whole list with the one from ClickSaveFunction or
                    // ContentChangedFunction and ends loading; errorMessage is left unchanged.
                    oldState.copy(
                            listComposeFieldViewParam = result.listComposeField,
                            isLoading = false,
                            action = null
                    )
                }
                is NewLeadWorkResult.Error -> {
                    // Shows the message from ErrorResultMapper and stops loading; the lead and
                    // fields stay as they were.
                    oldState.copy(
                            errorMessage = result.message,
                            isLoading = false,
                            action = null
                    )
                }
                // Arrives five seconds after Error from ErrorResultMapper and clears only the
                // message; loading and action keep their values.
                NewLeadWorkResult.HideError -> {
                    oldState.copy(
                            errorMessage = ""
                    )
                }
            }
        }
    }

}
