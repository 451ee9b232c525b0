/*
 * Turns one class into many small callbacks: the integer kind picks the behaviour, owner and extra
 * hold the values captured when the callback was built, and input is the argument supplied at call
 * time. The kinds fall into six groups: filling Compose lazy lists, applying a date picked in
 * epoch milliseconds, handling an activity result, checking a date against a captured minimum,
 * comparing two EFLKForm records field by field, and verifying a form's field map. Each branch
 * casts owner, extra and input to the types it expects, so a mismatched pairing fails with
 * ClassCastException at call time, not at construction. Every kind outside 0 to 28 falls through
 * to the final branch.
 */
package com.welvotix.sequispro.android.aep

import androidx.activity.result.ActivityResult
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchItems2
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchItems3
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchState
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.form.FormTextDate
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldDate
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFormTextDate
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel
import com.welvotix.sequispro.android.customgraph.list.refreshGraphState
import com.welvotix.sequispro.android.eflk.createeflk.CreateEFLKPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.EFLKAttachmentPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoPresenterImpl
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenterImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain.EsubAgentReportAdditionalExplainViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation.EsubAgentReportCancellationViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting.EsubAgentReportDirectMeetingViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile.EsubAgentReportDomicileViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata.EsubAgentReportExaminedDataViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate.EsubAgentReportIdentityValidateViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer.EsubAgentReportIncorrectAnswerViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth.EsubAgentReportMindBodyHealthViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident.EsubMedicalAccidentViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis.EsubMedicalBMISViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.diagnosedisease.EsubMedicalDiagnoseDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability.EsubMedicalDisabilityViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor.EsubMedicalDoctorViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.epcip.EsubMedicalEPCIPViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease.EsubMedicalGeneticalDiseaseViewModelImpl
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health.EsubMedicalHealthViewModelImpl
import org.joda.time.LocalDate

/**
 * Kind must match the owner and extra types the chosen branch casts to; the constructor checks
 * nothing.
 */
class DispatchFunction(
    val kind: Int,
    val owner: Any?,
    val extra: Any?,
) : (Any?) -> Any? {

	/**
	 * Returns Unit for the list, date and result branches, the verifier's message for kinds 5, 10
	 * and 12, a Boolean for the equality kinds, and whatever verifyListMap returns for kind 14
	 * onward.
	 */
	override fun invoke(input: Any?): Any? {
		// Kinds 0 to 28 each have their own branch, and any other value, negative ones included,
		// reaches else.
		return when (kind) {

			// Adds one lazy item per entry in owner, using AttendingItemsIndexed2 for the second
			// lambda argument and AttendingItemsIndexed3 for the item content.
			0 -> {
				// input: LazyListScope
				@Suppress("UNCHECKED_CAST")
				val items = owner as ArrayList<Any>
				// A null key argument leaves each item keyed by its position, so reordering items
				// shifts their remembered state.
				@Suppress("UNCHECKED_CAST")
				val fragment = extra as AttendingListFragment
				(input as androidx.compose.foundation.lazy.LazyListScope).items(
					items.size,
					null,
					AttendingItemsIndexed2(items),
					e0.a_2(-1091073711, AttendingItemsIndexed3(items, fragment, items), true)
				)
			}

			/* ----------------------------------------------------------
			 * Anonymous  →  LazyListScope.() -> Unit
			 * ---------------------------------------------------------- */
			1 -> {
				// input: LazyListScope
				@Suppress("UNCHECKED_CAST")
				val state = owner as AdvanceChooseSearchState
				// This cast throws unless the dialog state is currently ShowData, so this branch
				// may only be used while the filtered list is on screen.
				val showData = state.dataState as AdvanceChooseSearchState.DataState.ShowData
				// Item count and content both read this filtered list, so both describe the same
				// snapshot.
				val list = showData.filteredListMasterParam
				// The dialog and the whole state are passed into the item content, which lets each
				// row reach both.
				@Suppress("UNCHECKED_CAST")
				val dialog = extra as AdvanceChooseSearchDialog
				(input as androidx.compose.foundation.lazy.LazyListScope).items(
					list.size,
					null,
					AdvanceChooseSearchItems2(list),
					e0.a_2(-1091073711, AdvanceChooseSearchItems3(list, dialog, state), true)
				)
			}

			/* ----------------------------------------------------------
			 * Date selection (epoch millis) for a FieldDate view holder
			 * ---------------------------------------------------------- */
			2 -> {                                   // input : Long?
				// The picker may deliver null, but the non-null assertion below then throws, so a
				// cleared picker reaches no further than here; Joda converts the instant to a date
				// in the default time zone.
				val ms = input as Long?
				val local = org.joda.time.LocalDate(ms!!)
				// Owner is the field model being edited, extra the view holder that shows it.
				val field = owner as FieldDate
				val viewHolder = extra as ViewHolderFieldDate
				// A null selectedDate makes the safe call yield null, which is not true, so the
				// first pick always applies, while picking the same day again does nothing.
				if (field.selectedDate?.isEqual(local) != true) {
					// Logs the view holder class and the new date before any state changes.
					ca.d_2.a.b(
						"${viewHolder.javaClass.simpleName} onSelectDate masterParam=$local call onContentChange"
					)
					// The old date is kept so listeners can see what the field held before this
					// pick.
					val due = field.selectedDate
					// Stored before verifying so the field and its error message describe the same
					// date.
					field.selectedDate = local
					// An empty string means no error, and it is also used when there is no
					// verifier or the verifier returns null.
					field.error = field.verifier?.invoke(local) ?: ""
					// Rebinding first lets the view show the new date and error before any
					// listener reacts.
					viewHolder.bind(field)
					// Listeners get the field id and the previous date, not the new one, which
					// they can read from the field.
					viewHolder.callback?.onValueChanged(field.fieldId, due)
				}
				// Yields Unit whether or not the date changed.
				Unit
			}

			// Same flow as kind 2 but for a form model; a null input likewise throws at the
			// assertion.
			3 -> {                                           // input : Long?
				val ms = input as Long?
				val local = org.joda.time.LocalDate(ms!!)
				// Inside this block, date, callback and changeCount all belong to the FormTextDate
				// owner.
				with(owner as FormTextDate) {
					// A null current date counts as a change, so the first pick always goes
					// through.
					if (date?.isEqual(local) != true) {
						date = local
						// The callback runs after the new date is stored, so it sees the picked
						// value.
						callback?.onClick(this)
						// Counts accepted changes only; repeating a pick of the same day leaves
						// the count as it was.
						changeCount++
						(extra as ViewHolderFormTextDate).content.text = local.toString("dd MMMM yyyy")
					}
				}
				Unit
			}

			// Handles the result of an activity launched from the graph list screen.
			4 -> {
				// Any other result code, such as a cancel, leaves the view model untouched.
				val result = input as ActivityResult
				if (result.resultCode == -1) { // Activity.RESULT_OK
					// Inside this block, mutableState refers to the view model owner.
					with(owner as CustomGraphListViewModel) {
						// The graph state is refreshed with extra before the flag is raised, so
						// observers of the flag read refreshed data.
						refreshGraphState(this, extra as A3.d_2)
						// Copy keeps all other state fields and only sets isDataChanged.
						mutableState.value = mutableState.value.copy(isDataChanged = true)
					}
				}
				// Yields Unit whichever result code came back.
				Unit
			}

			/* ------------------------------------------------------------------
			 * Date verifier using the captured date
			 * ------------------------------------------------------------------ */
			5 -> {
				// Kinds 5, 10 and 12 differ only in the presenter type and the name of its
				// verifier property.
				val date = input as LocalDate
				// Owner supplies both the string lookup and the verifier.
				val presenter = owner as CreateEFLKPresenterImpl
				// string resource id of the field label
				val errorMsg = presenter.resourceUsecase.getString(2132017397)
				// The looked-up label names the field, and the date captured in extra is the lower
				// bound.
				val msg = presenter.formVerifier.verifyDateDefaults(
					data       = date,
					fieldName  = errorMsg,
					min        = extra as LocalDate      // captured `min`
				)
				// Returned unchanged so the caller decides how to show it.
				msg
			}

			// Field-by-field equality with the captured item
			6 -> (input as EFLKForm.Address).let { other ->
				val self = owner as EFLKAddressPresenterImpl
				(extra as EFLKForm.Address).run {
					// True only when every listed property matches, and && stops at the first
					// mismatch; properties not listed here are ignored.
					formId == other.formId &&
							id     == other.id   &&
                            type == other.type     &&
                            address == other.address           &&
							province    == other.province &&
                            city == other.city        &&
                            postal    == other.postal &&
                            uniqueId    == other.uniqueId
				}
			}

			// The attachment check uses only id, formId and the three file properties.
			7 -> (input as EFLKForm.Attachment).let { other ->
				val self = owner as EFLKAttachmentPresenterImpl
				(extra as EFLKForm.Attachment).run {
					id == other.id &&
					formId == other.formId &&
					fileName == other.fileName &&
					fileType == other.fileType &&
					fileYear == other.fileYear
				}
			}

			// uniqueId is compared first, so records with different unique ids fail at once.
			8 -> (input as EFLKForm.Bank).let { other ->
				val self = owner as EFLKBankPresenterImpl
				(extra as EFLKForm.Bank).run {
					uniqueId    == other.uniqueId &&
							accountName    == other.accountName &&
							accountNo    == other.accountNo &&
							biCode    == other.biCode &&
							formId    == other.formId &&
							id    == other.id
				}
			}

			// Compares type and info along with the ids, so two contacts with the same ids but
			// different values count as different.
			9 -> (input as EFLKForm.Contact).let { other ->
				val self = owner as EFLKContactPresenterImpl
				(extra as EFLKForm.Contact).run {
					formId    == other.formId &&
							id    == other.id &&
							type    == other.type            &&
							info    == other.info          &&
							uniqueId    == other.uniqueId
				}
			}

			/* ------------------------------------------------------------------
			 * Date verifier using the captured date
			 * ------------------------------------------------------------------ */
			10 -> {
				// Same verifier flow as kind 5, for the create-family presenter.
				val date = input as LocalDate
				val presenter = owner as EFLKCreateFamilyPresenterImpl
				// string resource id of the field label
				val errorMsg = presenter.resourceUsecase.getString(2132017397)
				val msg = presenter.formVerifier.verifyDateDefaults(
					data       = date,
					fieldName  = errorMsg,
					min        = extra as LocalDate      // captured `min`
				)
				msg
			}

			// Nine properties must all match, among them dob, died and relation.
			11 -> (input as EFLKForm.Family).let { other ->
				val self = owner as EFLKFamilyPresenterImpl
				(extra as EFLKForm.Family).run {
					uniqueId == other.uniqueId &&
							agentCode == other.agentCode &&
							dob == other.dob &&
							formId == other.formId &&
							gender == other.gender &&
							id == other.id &&
							died == other.died &&
							name == other.name &&
							relation == other.relation
				}
			}

			/* ------------------------------------------------------------------
			 * Date verifier using the captured date
			 * ------------------------------------------------------------------ */
			12 -> {
				// Same verifier flow as kind 5, but this presenter keeps its verifier in
				// formVerifierUsecase.
				val date = input as LocalDate
				val presenter = owner as EFLKGeneralInfoPresenterImpl
				// string resource id of the field label
				val errorMsg = presenter.resourceUsecase.getString(2132017397)
				val msg = presenter.formVerifierUsecase.verifyDateDefaults(
					data       = date,
					fieldName  = errorMsg,
					min        = extra as LocalDate      // captured `min`
				)
				msg
			}

			// Identity records must match on type, number and name as well as the ids.
			13 -> (input as EFLKForm.Identity).let { other ->
				val self = owner as EFLKIdentityPresenterImpl
				(extra as EFLKForm.Identity).run {
					formId == other.formId &&
							id == other.id &&
							type == other.type &&
							number == other.number &&
							name == other.name &&
							uniqueId == other.uniqueId
				}
			}

			// From here on, each kind verifies input, the real field map, against the field list
			// captured in extra, with autofocus turned on.
			14 ->
				(owner as EsubAgentReportAdditionalExplainViewModelImpl)
				.formVerifierUsecase.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)

			// Input must be a HashMap; another Map implementation fails the cast before
			// verification begins.
			15 ->
				(owner as EsubAgentReportCancellationViewModelImpl)
				.formVerifierUsecase.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)

			// Which verifier property a kind reads, formVerifier or formVerifierUsecase, depends
			// on the owner type.
			16 ->
				(owner as EsubAgentReportDirectMeetingViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)

			17 ->
				(owner as EsubAgentReportDomicileViewModelImpl)
				.formVerifierUsecase.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)

			18 ->
				(owner as EsubAgentReportExaminedDataViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)

			19 ->
				(owner as EsubAgentReportIdentityValidateViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)

			20 ->
				(owner as EsubAgentReportIncorrectAnswerViewModelImpl)
				.formVerifierUsecase.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)

			21 ->
				(owner as EsubAgentReportMindBodyHealthViewModelImpl)
				.formVerifierUsecase.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)

			22 ->
				(owner as EsubMedicalAccidentViewModelImpl)
				.formVerifierUsecase.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)
			23 ->
				(owner as EsubMedicalBMISViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)
			24 ->
				(owner as EsubMedicalDiagnoseDiseaseViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)
			25 ->
				(owner as EsubMedicalDisabilityViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)
			26 ->
				(owner as EsubMedicalDoctorViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)
			27 ->
				(owner as EsubMedicalEPCIPViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)
			// Kind 28 comes last among the numbered kinds; any higher or negative value goes to
			// else and is treated as a health view model.
			28 ->
				(owner as EsubMedicalGeneticalDiseaseViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)
			else ->
				(owner as EsubMedicalHealthViewModelImpl)
				.formVerifier.verifyListMap(
					listVerifyField = extra as List<*>,
					listRealField   = input as HashMap<*, *>,
					withAutoFocus = true,
				)
		}
	}
}
