/*
 * Builds the first form state for an Init intent. Each role becomes a title master param, and four
 * fixed rejected statuses form the status list. buildSingleField combines these with today's date
 * and the intent's viewParam into a SubmitField state.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit

import com.welvotix.sequispro.android.core.entity.Role
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate

internal class InitMapper(
    private val viewModel: EsubInsuranceInfoRejectedCreateEditViewModelImpl
) : Function<EsubInsuranceInfoRejectedCreateEditIntent, EsubInsuranceInfoRejectedCreateEditState> {

    override fun apply(intent: EsubInsuranceInfoRejectedCreateEditIntent): EsubInsuranceInfoRejectedCreateEditState {
        val actual = intent as EsubInsuranceInfoRejectedCreateEditIntent.Init
        // Titles follow listRole order. A role other than POLICY_HOLDER or INSURED throws, and
        // inside the Rx map that ends the stream with an error.
        val listTitle = actual.listRole.map { role ->
            when (role) {
                Role.POLICY_HOLDER -> viewModel.masterParams.policyHolder()
                Role.INSURED -> viewModel.masterParams.insured()
                else -> throw Exception("Invalid Type")
            }
        }
        val listMaster = listOf(
            viewModel.masterParams.firstRejectedStatus(),
            viewModel.masterParams.secondRejectedStatus(),
            viewModel.masterParams.thirdRejectedStatus(),
            viewModel.masterParams.fourthRejectedStatus(),
        )
        val date = LocalDate.now()
        // The lower bound is today minus 100 years, passed in as dateSevenYearsAgo.
        val dateSevebYearsAgo = LocalDate.now().minusYears(100)
        val listFieldViewParam = viewModel.buildSingleField(
            list = listTitle,
            listMaster = listMaster,
            date = date,
            dateSevenYearsAgo = dateSevebYearsAgo,
            viewParam = actual.viewParam
        )
        val state = EsubInsuranceInfoRejectedCreateEditState.SubmitField(listFieldViewParam)
        return state
    }

}
