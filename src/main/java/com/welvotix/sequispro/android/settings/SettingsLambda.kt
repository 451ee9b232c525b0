/*
 * Turns one callable class into several small callbacks, picked by caseId, with target and extra
 * holding whatever each case needs. The cases cover a delete-account success event that sets a
 * flag and sends a tracker event, three amount validators that return an error string or "", a
 * handler that acts on a tap offset, a builder for visible field items, and an equality check on
 * work history entries. Each case casts p1, target and extra to its own types.
 */
package com.welvotix.sequispro.android.settings

import D.i_2
import Q0.d_2
import Q0.f_2
import W.b0_2
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.FieldLambdas
import com.welvotix.sequispro.android.si.siproductinfo.SIProductInfoViewModelImpl
import com.welvotix.sequispro.android.si.siunscheduledtopupcreate.SIUnscheduledTopUpCreateViewModelImpl
import com.welvotix.sequispro.android.si.siwithdrawalcreate.SIWithdrawalCreateViewModelImpl
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeListFieldItemsContent
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeListFieldItemsContentType
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeListFieldItemsKey
import e0.a_2

/**
 * caseId must match what target and extra were built with: a wrong pairing fails at the first cast
 * with ClassCastException.
 */
class SettingsLambda(val caseId: Int, val target: Any?, val extra: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? = when (caseId) {
		0 -> when (p1 as SettingsEvent) {
			// Sets the value held in extra to true before the tracking call, so the flag is set
			// even if tracking throws.
			SettingsEvent.RequestDeleteAccountSuccess -> { (extra as b0_2<Boolean>).value = true
				TrackerParamValue.BOARDING
				(target as TrackerUsecase).trackEvent(TrackerEvent.SUCCESS_PROCESS, hashMapOf(TrackerParamKey.EVENTLABEL to "request_delete_account", TrackerParamKey.EVENTCATEGORY to "app_settings", TrackerParamKey.SCREENCATEGORY to "app_settings", TrackerParamKey.SCREENSUBCATEGORY to "app_settings"))
				Unit }
		}
		// Text that doesn't parse as a number is checked as 0.0, so "abc" is verified as zero
		// against the view model's amount minimum; extra is the currency to use and may be null.
		1 -> (target as SIProductInfoViewModelImpl).let { viewModel -> viewModel.formVerifierUsecase.verifyAmount(value = (p1 as String).toDoubleOrNull() ?: 0.0, fieldName = viewModel.resourceUsecase.getString(R.string.id_textsi_pack_currentpayment_title), min = viewModel.amount, max = Double.MAX_VALUE, isTransfer = false, currency = (extra as Currency?)) }
		// Range check first, from 1.0 to 100.0; only if that passes is the text read as an integer
		// and looked up in extra. For example, "50" with extra [50] returns the accounting-code
		// error, while "12.5" becomes -1 through toIntOrNull and passes unless extra holds -1.
		2 -> (target as SIUnscheduledTopUpCreateViewModelImpl).let { viewModel -> (p1 as String).let { text -> viewModel.formVerifierUsecase.verifyAmount(value = text.toDoubleOrNull() ?: 0.0, fieldName = viewModel.resourceUsecase.getString(R.string.id_textsi_fundwithdrawal_createinitial_amount_title), min = 1.0, max = 100.0, isTransfer = true, currency = null).let { error -> if (error.isEmpty()) (text.toIntOrNull() ?: -1).let { code -> if ((extra as List<Int>).contains(code)) viewModel.resourceUsecase.getString(R.string.id_textsi_fundwithdrawal_createinitial_error_accountingcode) else "" } else error } } }
		// Same two-step check as case 2, run against the withdrawal view model's verifier and
		// strings.
		3 -> (target as SIWithdrawalCreateViewModelImpl).let { viewModel -> (p1 as String).let { text -> viewModel.formVerifierUsecase.verifyAmount(value = text.toDoubleOrNull() ?: 0.0, fieldName = viewModel.resourceUsecase.getString(R.string.id_textsi_fundwithdrawal_createinitial_amount_title), min = 1.0, max = 100.0, isTransfer = true, currency = null).let { error -> if (error.isEmpty()) (text.toIntOrNull() ?: -1).let { code -> if ((extra as List<Int>).contains(code)) viewModel.resourceUsecase.getString(R.string.id_textsi_fundwithdrawal_createinitial_error_accountingcode) else "" } else error } } }
		// Queries target with the tap offset as both bounds and the tag "link", then passes the
		// first result's value to extra only when it is not blank. A miss or a blank value does
		// nothing, and the case always returns Unit.
		4 -> (p1 as Int).let { offset -> ((target as f_2).c(offset, offset, "link").firstOrNull() as d_2?)?.let { range -> range.a.let { link -> if (!(link as CharSequence).isBlank()) (extra as (Any?) -> Any?).invoke(link) } }
			Unit }
		// Only visible params are counted and passed on, so the item count, key, content type and
		// content all work from the same filtered list. Hidden fields therefore take no slot.
		5 -> (p1 as i_2).let { scope -> (target as List<Any?>).filter { (it as ComposeFieldViewParam).isVisible }.let { visibleParams -> scope.o(visibleParams.size, ComposeListFieldItemsKey(FieldLambdas(7), visibleParams), ComposeListFieldItemsContentType(visibleParams), a_2(-632812321, ComposeListFieldItemsContent(visibleParams, (extra as (Any?) -> Any?)), true)) }
			// Returns Unit whatever the scope call yields.
			Unit }
		else -> (p1 as EFLKForm.WorkHistory).let { newWork -> 
            (extra as EFLKForm.WorkHistory).let { work1 -> work1.uniqueId == newWork.uniqueId && work1.companyAddress == newWork.companyAddress && work1.contactInfo == newWork.contactInfo && work1.endDate == newWork.endDate && work1.formId == newWork.formId && work1.id == newWork.id && work1.position == newWork.position && work1.startDate == newWork.startDate } }
	}
}
