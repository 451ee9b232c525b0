/*
 * Shows an editor for three addresses (home, company, other), each with address, RT/RW and
 * postal-code fields, and turns typing into intents for a view model shared with the parent
 * fragment. onCreateView inflates and binds the layout. onViewCreated binds view-model data back
 * to the view and merges the nine debounced text streams into processIntent. onDestroyView
 * disposes those streams before dropping the binding. Three activity-result launchers are
 * registered when the fragment is constructed.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts

import com.jakewharton.rxbinding4.widget.textChanges

import timber.log.Timber


import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.databinding.FragmentEditAlamatBinding

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel

class EditAlamatFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so sibling pages with the same parent that ask for
     * EditDetailViewModelImpl share one instance and its data.
     */
    val viewModel by viewModel<EditDetailViewModelImpl>(ownerProducer = { requireParentFragment() })
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! reads in onViewCreated
     * rely on that window.
     */
    var binding: FragmentEditAlamatBinding? = null

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the fragment is created; each launcher gets its own handler index (0, 1 or 2).
     */
    @JvmField val firstLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddressLocationResultHandler(this, 0))
    @JvmField val secondLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddressLocationResultHandler(this, 1))
    @JvmField val thirdLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AddressLocationResultHandler(this, 2))


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_edit_alamat, container, false)
        binding = FragmentEditAlamatBinding.bind(rootView)

        return rootView
    }

    override fun onDestroyView() {
        // release the text-field subscriptions of this view
        disposables.clear()
        // Dropped so the fragment keeps no view references while its view is gone.
        binding = null

        super.onDestroyView()
    }

    /**
     * Sends the screen-view event on every resume; under ViewPager2's lifecycle handling that
     * happens when this page becomes the current one or the user returns to it.
     */
    override fun onResume() {
        super.onResume()
        val screenValue = TrackerParamValue.BOARDING
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_lead-edit_profile-address",
                TrackerParamKey.SCREENCATEGORY to "sales_lead",
                TrackerParamKey.SCREENSUBCATEGORY to "edit_profile"
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, while
        // the view model outlives it.
        viewModel.data.observe(viewLifecycleOwner, EditDetailBinder(this, 0))

        // one intent stream per address, RT/RW and postal-code field
        val observables = listOf(
                binding!!.address1.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateAlamat("home", it.toString()) },

                binding!!.address2.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateRtrw("home", it.toString().replace("/", "").trim()) },

                binding!!.postalCode.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateKodePos("home", it.toString().trim()) },

                binding!!.companyAddress1.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateAlamat("company", it.toString()) },

                binding!!.companyAddress2.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateRtrw("company", it.toString().replace("/", "").trim()) },

                binding!!.companyPostalCode.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateKodePos("company", it.toString().trim()) },

                binding!!.otherAddress1.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateAlamat("other", it.toString()) },

                binding!!.otherAddress2.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateRtrw("other", it.toString().replace("/", "").trim()) },

                binding!!.otherPostalCode.editText.textChanges().skipInitialValue()
                    .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                    .map { DetailEditIntent.UpdateKodePos("other", it.toString().trim()) }
        )

        // flatMap with identity and unlimited concurrency subscribes to all nine streams at once
        // and merges them. Each field emits only after 500 ms without typing, and it emits on the
        // computation scheduler, so processIntent runs off the main thread. For example, typing
        // "01/02 " into address2 sends UpdateRtrw("home", "0102"). skipInitialValue keeps the
        // current text from being sent on subscribe. An error in any stream is logged and ends the
        // merged subscription for every field.
        disposables.add(
                Observable.fromIterable(observables)
                        .flatMap<DetailEditIntent>(Functions.identity(), Int.MAX_VALUE)
                        .subscribe(
                                { viewModel.processIntent(it) },
                                { Timber.e(it) }
                        )
        )
    }
}
