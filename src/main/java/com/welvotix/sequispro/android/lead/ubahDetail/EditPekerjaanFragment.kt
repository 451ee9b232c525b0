/*
 * Edits a lead's job and income fields: state from the view model shared with the parent fragment
 * is shown through EditDetailBinder, while text edits and a toggle click become DetailEditIntent
 * values passed to dispatch. The input streams are wired in onViewCreated, after onCreateView has
 * set binding, and are cleared together with binding in onDestroyView. The toggle reads the state
 * field to choose its next value.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.FragmentLeadEditPekerjaanBinding
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges

/** Edit Pekerjaan Lead Fragment */
class EditPekerjaanFragment : BaseFragment() {

    /**
     * Owned by the parent fragment, so other fragments using the same owner share one instance and
     * its state; requireParentFragment throws IllegalStateException if this fragment is not nested
     * in another fragment.
     */
    val viewModel: EditDetailViewModelImpl by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Set only between onCreateView and onDestroyView; the !! uses in onViewCreated depend on
     * onCreateView having run first.
     */
    var binding: FragmentLeadEditPekerjaanBinding? = null
    /**
     * Latest shown state, read by the toggle stream.
     */
    var state: EditDetailState? = null

    companion object {
        @JvmStatic
        fun setTextIfChanged(
            editText: EditText,
            value: String,
            moveCursor: Boolean
        ) {
            // Skipping equal text avoids setText, which would fire textChanges again, send an
            // update intent after the debounce for text the state already holds, and reset the
            // cursor.
            if (editText.text.toString() != value) {
                editText.setText(value)
                // The cursor moves only when the text was actually replaced.
                if (moveCursor) editText.moveCursorToEnd()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_lead_edit_pekerjaan, container, false)
        val viewBinding = FragmentLeadEditPekerjaanBinding.bind(view)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        binding = null
        // clear disposes the input subscriptions so no intents reach the view model from a
        // destroyed view, and it leaves the container usable for the next onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_lead-edit_profile-profession",
                TrackerParamKey.SCREENCATEGORY to "sales_lead",
                TrackerParamKey.SCREENSUBCATEGORY to "edit_profile"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner so updates stop with the view, even if the fragment instance
        // lives on.
        // The binder shows the state and keeps it as the latest state for the click toggle below
        viewModel.stateLiveData.observe(viewLifecycleOwner, EditDetailBinder(this, 1))

        // Setup text change observers for input fields
        val companyNameObservable =
            binding!!.companyName.editText.textChanges().skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation()).map { text ->
                    DetailEditIntent.UpdateCompanyName(text.toString())
                }

        // Each text stream skips the value present at subscription and emits only after 500 ms
        // without changes, on a computation thread; typing "021" quickly sends a single
        // UpdateOfficePhone("021") 500 ms after the last key.
        val officePhoneObservable =
            binding!!.officeTel.editText.textChanges().skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation()).map { text ->
                    DetailEditIntent.UpdateOfficePhone(text.toString())
                }

        val otherIndustryObservable =
            binding!!.otherIndustry.editText.textChanges().skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation()).map { text ->
                    DetailEditIntent.UpdateOtherIndustry(text.toString())
                }

        val pekerjaanLainObservable =
            binding!!.otherJobCategory.editText.textChanges().skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation()).map { text ->
                    DetailEditIntent.UpdatePekerjaanLain(text.toString())
                }

        // Toggle memiliki sumber penghasilan lain on click
        val memilikiPenghasilanLainObservable =
            binding!!.memilikiSumberPenghasilanLain.clicks().throttleFirst(
                500L,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
                .map {
                    // Read once into a local so both checks use the same snapshot.
                    val current = state
                    // Flips the stored flag: true becomes false and false becomes true. With no
                    // state yet the result is false. Taps within 500 ms of an accepted tap are
                    // dropped by throttleFirst.
                    val newValue = current != null && !current.hasOtherIncome
                    DetailEditIntent.UpdateMemilikiSumberPenghasilanLain(newValue)
                }

        // Handle sumber penghasilan lain text field
        val sumberPenghasilanLainObservable =
            binding!!.otherIncomeSource.editText.textChanges().skipInitialValue()
                .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation()).map { text ->
                    DetailEditIntent.UpdateSumberPenghasilanLain(text.toString())
                }

        // flatMap with identity and unlimited concurrency subscribes all six streams at once and
        // merges their intents in arrival order; an error from any stream is logged and ends the
        // whole chain, so later edits are not dispatched.
        val disposable = Observable.fromIterable(
                listOf(
                    companyNameObservable,
                    officePhoneObservable,
                    otherIndustryObservable,
                    pekerjaanLainObservable,
                    memilikiPenghasilanLainObservable,
                    sumberPenghasilanLainObservable
                )
            )
            .flatMap(Functions.identity(), Int.MAX_VALUE)
            .subscribe(
                { intent: DetailEditIntent -> viewModel.dispatch(intent) },
                { error: Throwable -> Timber.e(error) }
            )
        // Kept in disposables so onDestroyView can stop it.
        disposables.add(disposable)
    }
}
