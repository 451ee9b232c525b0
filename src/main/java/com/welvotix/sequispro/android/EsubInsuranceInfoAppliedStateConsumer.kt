/*
 * Renders the ViewModel's output: each emission is a list of states applied in order to the
 * activity's views, adapter and navigation. Loading visibility is reset for every state. GoToForm
 * launches the add/edit form through the activity's resultLauncher, ShowData feeds the adapter,
 * and Saved returns the Esub to the caller and closes the screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit.EsubInsuranceInfoAppliedCreateEditParcelData
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class EsubInsuranceInfoAppliedStateConsumer<T : Any>(
    private val activity: EsubInsuranceInfoAppliedActivity,
): Consumer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        val states = t as List<EsubInsuranceInfoAppliedState>
        states.forEach { state ->
            Timber.d("render ${state::class.java.simpleName}")
            // Every state sets loading visibility, not just Loading: for a list such as [Loading,
            // ShowData], showLoading gets true and then false within one emission.
            activity.showLoading(state is EsubInsuranceInfoAppliedState.Loading)
            when (state) {
                is EsubInsuranceInfoAppliedState.GoToForm -> {
                    // Without an Esub no form is opened, since the form data needs its currency
                    // and tracking fields.
                    activity.esub?.let {

                        val intent = Intent(activity, EsubInsuranceInfoAppliedCreateEditActivity::class.java)

                        val currency = it.currency
                        val spajFormType = it.spajFormType.orEmpty()
                        val planCode = it.planCode.orEmpty()
                        val trackerData = EsubInsuranceInfoAppliedCreateEditParcelData.TrackerData(
                            spajFormType = spajFormType,
                            planCode = planCode
                        )

                        val viewParam = state.viewParam
                        val listRole = state.listRole

                        // The form gets the row to edit or the new one picked by the ViewModel,
                        // the role list and the Esub's currency. Its result is read back by the
                        // activity's resultLauncher under parcel_data.
                        val data = EsubInsuranceInfoAppliedCreateEditParcelData(
                            viewParam = viewParam,
                            listRole = listRole,
                            currency = currency,
                            trackerData = trackerData
                        )
                        intent.putExtra("parcel_data", data)
                        activity.resultLauncher.launch(intent)
                    }
                }
                is EsubInsuranceInfoAppliedState.ShowData -> {
                    val viewParams = state.listEsubInsuranceInfoAppliedViewParam
                    // This shown list is what DeleteConfirmCallback and the form result later send
                    // back as currentList.
                    activity.esubInsuranceInfoAppliedAdapter.submitList(viewParams)
                }
                is EsubInsuranceInfoAppliedState.Saved -> {
                    val intent = Intent().apply {
                        putExtra("parcel_data", state.esub)
                    }
                    // The caller receives the saved Esub under parcel_data with RESULT_OK.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
                is EsubInsuranceInfoAppliedState.ShowError -> {
                    // A null or empty message hides the error text instead of leaving an empty
                    // line.
                    activity.binding.valueText.isGone = state.errorMessage.isNullOrEmpty()
                    activity.binding.valueText.text = state.errorMessage
                }
                is EsubInsuranceInfoAppliedState.ShowAdd -> {
                    activity.binding.headerLayout.isVisible = state.show
                    // Counts are passed as strings, so with 2 of 5 entries the header template is
                    // filled with "2" and "5".
                    activity.binding.headerText.text = activity.getString(
                        R.string.esub_insuranceinfo_applied_header_title,
                        state.currentCount.toString(),
                        state.maxCount.toString()
                    )
                }
                is EsubInsuranceInfoAppliedState.Error -> {
                    activity.showSnackBar(message = state.errorMessage)
                }
                is EsubInsuranceInfoAppliedState.ShowEmptyHint -> {
                    activity.binding.detailsLayout.isVisible = state.show
                }
                is EsubInsuranceInfoAppliedState.ShowSave -> {
                    activity.binding.primaryButton.isVisible = state.show
                }
                else -> Unit
            }
        }
    }

}
