/*
 * Sends each call to one of fifteen bodies chosen by a case number fixed when the object is built.
 * The bodies check a picked date against two bounds for several form view models, check a typed
 * amount against a rider's sum-assured limits, fill a Compose lazy list or grid from a captured
 * collection, or push a new search keyword into a pick-option view model. Every case casts
 * `target`, `arg1`, `arg2` and the argument to the types it expects. So whoever builds an instance
 * must pair the case number with matching objects.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import callback.CustomGraphListCallback

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.esub.general.esubfamilycreateedit.EsubFamilyCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejectedinsurancecreateedit.EsubInsuranceInfoRejectedCreateEditViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata.EsubInsuredSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata.EsubPayerSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata.EsubPolicyHolderSelfDataViewModelImpl
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata.EsubSOFIInsuredSelfDataViewModelImpl
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodDialog
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodItemsIndexedDefault2
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodItemsIndexedDefault3
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodState
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeCalendarItemsIndexedDefault3
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeCalendarItemsIndexedDefault4
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionViewModel
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldListItems1
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldListItems2
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldListItems3
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.FieldLambdas
import com.welvotix.sequispro.android.si.sicreateeditrider.SICreateEditRiderViewModelImpl
import com.welvotix.sequispro.android.si.siinsured.SIInsuredViewModelImpl
import com.welvotix.sequispro.android.si.sipolicyholder.SIPolicyHolderViewModelImpl

import org.joda.time.LocalDate

/** One function object shared by several captured lambdas; [caseId] picks which body runs. */
class CaseDispatchLambda(
        val target: Any?,
        val arg1: Any?,
        val arg2: Any?,
        val caseId: Int
) : Function1<Any?, Any?> {
    /**
     * Returns whatever the chosen body produces: a verifier result, a message string, or Unit for
     * the list, grid and keyword cases. A cast that does not match the case throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p: Any?): Any? {
        // Numbers 0 to 13 each have their own branch, and any other value, negatives included,
        // falls to the last branch.
        when (caseId) {
            // `arg1` goes in as `greaterThan` and `arg2` as `lowerThan`, so the constructor's
            // argument order decides which bound is which.
            0 -> {
                p as LocalDate
                target as EsubBeneficiaryCreateEditViewModelImpl
                return target.formVerifier.verifyDateRange(p, target.resources.getString(2132017397), greaterThan = arg1 as LocalDate, lowerThan = arg2 as LocalDate)
            }
            // Cases 1 and 3 to 6 share one body and differ only in the view model type. They pass
            // `isRequired = true`, which case 0 and case 2 leave out.
            1 -> {
                p as LocalDate
                target as EsubFamilyCreateEditViewModelImpl
                with(target) {
                    return formVerifierUsecase.verifyDateRange(p, resourceUsecase.getString(2132017397), isRequired = true, greaterThan = arg1 as LocalDate, lowerThan = arg2 as LocalDate)
                }
            }
            2 -> {
                p as LocalDate
                target as EsubInsuranceInfoRejectedCreateEditViewModelImpl
                return target.formVerifier.verifyDateRange(p, target.resources.getString(2132018779), greaterThan = arg1 as LocalDate, lowerThan = arg2 as LocalDate)
            }
            3 -> {
                p as LocalDate
                target as EsubInsuredSelfDataViewModelImpl
                with(target) {
                    return formVerifierUsecase.verifyDateRange(p, resourceUsecase.getString(2132017397), isRequired = true, greaterThan = arg1 as LocalDate, lowerThan = arg2 as LocalDate)
                }
            }
            4 -> {
                p as LocalDate
                target as EsubPayerSelfDataViewModelImpl
                with(target) {
                    return formVerifierUsecase.verifyDateRange(p, resourceUsecase.getString(2132017397), isRequired = true, greaterThan = arg1 as LocalDate, lowerThan = arg2 as LocalDate)
                }
            }
            5 -> {
                p as LocalDate
                target as EsubPolicyHolderSelfDataViewModelImpl
                with(target) {
                    return formVerifierUsecase.verifyDateRange(p, resourceUsecase.getString(2132017397), isRequired = true, greaterThan = arg1 as LocalDate, lowerThan = arg2 as LocalDate)
                }
            }
            6 -> {
                p as LocalDate
                target as EsubSOFIInsuredSelfDataViewModelImpl
                with(target) {
                    return formVerifierUsecase.verifyDateRange(p, resourceUsecase.getString(2132017397), isRequired = true, greaterThan = arg1 as LocalDate, lowerThan = arg2 as LocalDate)
                }
            }
            // Sizes the list from the captured data and builds each row's content from the same
            // data plus the dialog and state in `arg1` and `arg2`.
            7 -> {
                p as LazyListScope
                val data = target as List<*>
                val contentType: (Int) -> Any? = PresalesActivityMonitoringPeriodItemsIndexedDefault2(data)
                // Passes null as the key, so rows are told apart by position only.
                p.items(data.size, null, contentType, composableLambdaInstance(-1091073711, true, PresalesActivityMonitoringPeriodItemsIndexedDefault3(data, arg1 as PresalesActivityMonitoringPeriodDialog, arg2 as PresalesActivityMonitoringPeriodState)) as (@Composable LazyItemScope.(Int) -> Unit))
                return Unit
            }
            // Same pattern as case 7, but on a grid backed by a SnapshotStateList. `arg2` is the
            // callback that receives the chosen LocalDate, which may be null.
            8 -> {
                p as LazyGridScope
                val data = target as SnapshotStateList<*>
                p.items(data.size, contentType = ComposeCalendarItemsIndexedDefault3(data), itemContent = composableLambdaInstance(1229287273, true, ComposeCalendarItemsIndexedDefault4(data, arg1 as SnapshotStateList<*>, arg2 as Function1<LocalDate?, Unit>)) as (@Composable LazyGridItemScope.(Int) -> Unit))
                return Unit
            }
            // Takes the typed text as `p`, with `arg2` holding the current pick-option state and
            // `arg1` an optional callback.
            9 -> {
                p as String
                // The state is only copied and the callback only fired when the text really
                // changed. Typing the same keyword again leaves both alone.
                if (p != ((arg2 as State<*>).value as ComposePickOptionViewModel.ComposePickOptionState).keyword) {
                    target as ComposePickOptionViewModel
                    target.mutableState.value = target.mutableState.value.copy(keyword = p)
                    (arg1 as CustomGraphListCallback?)?.onSelected()
                }
                return Unit
            }
            // Key and content type come from two FieldLambdas selectors, each wrapped together
            // with the field list, so every row gets its key from its own field.
            10 -> {
                p as LazyListScope
                val keySelector = FieldLambdas(0)
                val contentTypeSelector = FieldLambdas(1)
                val fields = target as ArrayList<*>
                // Each row is given the field list, the update callback in `arg1` and the state in
                // `arg2`.
                p.items(fields.size, ComposeFieldListItems1(keySelector, fields), ComposeFieldListItems2(contentTypeSelector, fields), composableLambdaInstance(-632812321, true, ComposeFieldListItems3(fields, arg1 as Function1<Any?, Unit>, arg2 as State<*>)) as (@Composable LazyItemScope.(Int) -> Unit))
                return Unit
            }
            // Same date check as cases 1 to 6, but it reads the verifier and resources from a
            // rider view model.
            11 -> {
                p as LocalDate
                target as SICreateEditRiderViewModelImpl
                with(target.formVerifier) {
                    return verifyDateRange(p, target.resource.getString(2132018050), isRequired = true, greaterThan = arg1 as LocalDate, lowerThan = arg2 as LocalDate)
                }
            }
            // Checks a typed sum assured against the rider config's limits.
            12 -> {
                p as String
                target as SICreateEditRiderViewModelImpl
                // Text that cannot be parsed counts as 0.0, so "abc" is checked as 0.0 and "1500"
                // as 1500.0. A missing or unparsable minimum becomes 0.0. A missing maximum
                // becomes Double.MAX_VALUE, so every finite amount stays at or below it.
                return target.formVerifier.verifyAmount(p.toDoubleOrNull()?:0.0, target.resource.getString(2132019024), (arg1 as RiderInfo.Config).run { minSumAssured?.toDoubleOrNull()?:0.0 }, (arg1 as RiderInfo.Config).run { maxSumAssured?.toDoubleOrNull()?:Double.MAX_VALUE }, isRequired = true, arg2 as Currency)
            }
            // Unlike the other date cases, this one checks the bounds itself and accepts a null
            // date.
            13 -> {
                p as LocalDate?
                target as SIInsuredViewModelImpl
                // A null date returns a formatted message built around a second resource string
                // instead of going on to the bounds check.
                if (p == null) return target.resourceUsecase.getFormattedString(2132018805, target.resourceUsecase.getString(2132017397))
                // Here `arg1` is the upper limit and `arg2` the lower one. With bounds of
                // 2000-01-01 and 1950-01-01, 2005-06-01 is after the first and gets the message,
                // while 1980-03-15 returns "". A date equal to either bound passes.
                return if (p.isAfter((arg1 as LocalDate)) || p.isBefore((arg2 as LocalDate))) target.resourceUsecase.getString(2132017293) else ""
            }
            else -> {
                // The same null and bounds logic as case 13, but for the policy-holder view model.
                p as LocalDate?
                target as SIPolicyHolderViewModelImpl
                if (p == null) return target.resourceUsecase.getFormattedString(2132018805, target.resourceUsecase.getString(2132017397))
                // The empty string means the date is accepted. Any non-empty result is the message
                // to show.
                return if (p.isAfter((arg1 as LocalDate)) || p.isBefore((arg2 as LocalDate))) target.resourceUsecase.getString(2132017293) else ""
            }
        }
    }
}
