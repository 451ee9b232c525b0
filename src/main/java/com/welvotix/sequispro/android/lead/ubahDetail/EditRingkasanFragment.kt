/*
 * Shows the lead summary edit form, which shares its view model with the parent fragment. State
 * changes are drawn by EditDetailBinder, and typing in five text fields becomes intents. Each
 * field's text stream skips its current value, is debounced for 500 ms on the computation
 * scheduler and is mapped to an intent. The streams are then merged, and IntentConsumer passes
 * each intent to viewModel.action. The subscription is held in disposables20 and cleared in
 * onDestroyView along with the binding.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.FragmentLeadEditRingkasanBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxbinding4.widget.textChanges
import java.util.concurrent.TimeUnit

class EditRingkasanFragment : BaseFragment() {

	/**
	 * This is non-null only from onCreateView until onDestroyView, and the binding!! calls in
	 * onViewCreated depend on that.
	 */
	var binding: FragmentLeadEditRingkasanBinding? = null

	private val disposables20: CompositeDisposable = CompositeDisposable()

	/**
	 * The parent fragment owns this view model, so this fragment uses the parent's instance and
	 * does not create its own.
	 */
	val viewModel: EditDetailViewModelImpl by viewModel(ownerProducer = { requireParentFragment() })

	/**
	 * The field is written only when the text differs, so echoing an unchanged value back does not
	 * call setText and does not move the cursor. For example, if the state holds "Andi" and the
	 * field already shows "Andi", nothing happens.
	 */
	fun setTextIfChanged(editText: EditText, value: String?) {
		if (editText.text.toString() != value) {
			editText.setText(value)
			editText.moveCursorToEnd()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
		return FragmentLeadEditRingkasanBinding.inflate(inflater, container, false).also {
			binding = it
		}.root

	}

	override fun onDestroyView() {
		// clear() is used rather than dispose(), so the same CompositeDisposable can take new
		// subscriptions if the fragment builds its view again.
		disposables20.clear()
		binding = null
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		trackerUsecase.trackEvent(
			TrackerEvent.SCREENVIEW, mapOf(
				TrackerParamKey.SCREENNAME to "sales_lead-edit_profile-summary",
				TrackerParamKey.SCREENCATEGORY to "sales_lead",
				TrackerParamKey.SCREENSUBCATEGORY to "edit_profile",
			)
		)
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)

		viewModel.state.observe(viewLifecycleOwner, EditDetailBinder(fragment = this))

		// flatMap with identity and unlimited concurrency subscribes to all five streams at once,
		// which works like merge. skipInitialValue stops a subscription from sending an update for
		// text already in a field. There is no observeOn, so intents reach viewModel.action on a
		// computation thread.
		val dispose = Observable.fromIterable(
			listOf(
				binding!!.nickName.editText.textChanges().skipInitialValue().debounce(
					500L, TimeUnit.MILLISECONDS,
					Schedulers.computation()
				)
					.map(NicknameMapper),
				binding!!.residentialType.editText.textChanges().skipInitialValue().debounce(
					500L, TimeUnit.MILLISECONDS,
					Schedulers.computation()
				).map(ResidentialMapper),
				binding!!.hobby.editText.textChanges().skipInitialValue().debounce(
					500L, TimeUnit.MILLISECONDS,
					Schedulers.computation()
				).map(HobiMapper),
				binding!!.dependents.editText.textChanges().skipInitialValue().debounce(
					500L, TimeUnit.MILLISECONDS,
					Schedulers.computation()
				).map(DependentMapper),
				binding!!.note.editText.textChanges().skipInitialValue().debounce(
					500L, TimeUnit.MILLISECONDS,
					Schedulers.computation()
				).map(NoteMapper),
			)
		).flatMap(Functions.identity(), Int.MAX_VALUE).subscribe(IntentConsumer(fragment = this), ErrorConsumer)

		disposables20.add(dispose)
	}


}
