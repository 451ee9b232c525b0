/*
 * Displays one lead's profile as four swipeable tabs and reports which tab is viewed. While
 * started, the fragment collects the view model's state stream into a LiveData, and the view
 * observes that LiveData to rebuild the tab pages from each new lead detail and master data list.
 * The lead id from the navigation arguments is sent to the view model as an Init intent, and is
 * also passed on when the edit button is pressed. Tab selections from the pager callback and from
 * onResume go through a relay and a 500 ms debounce before a screen-view event is tracked.
 * Subscriptions exist only between onStart and onStop, and the binding only between onCreateView
 * and onDestroyView.
 */
package com.welvotix.sequispro.android.lead

import com.jakewharton.rxrelay3.PublishRelay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentLeadProfilDetailBinding
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailAdapter
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailIntent
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailState
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailType
import com.welvotix.sequispro.android.lead.profilDetail.ProfileDetailViewModelImpl
import com.welvotix.sequispro.android.lead.profilDetail.profileDetailDiffUtil
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import timber.log.Timber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfilDetailFragment : Fragment() {

    private val viewModel by viewModel<ProfileDetailViewModelImpl>()
    private val trackerUsecase by inject<TrackerUsecase>()

    /**
     * This belongs to the fragment, not the view, so it keeps the last state when the view is
     * recreated and hands it to a new viewLifecycleOwner observer at once.
     */
    private val stateLiveData = MutableLiveData<ProfilDetailState>()
    private val disposables = CompositeDisposable()
    /**
     * Carries pager positions to the tracking subscription; a PublishRelay drops values sent while
     * nothing is subscribed, that is, outside onStart to onStop.
     */
    private val pageChanges = PublishRelay.create<Int>()
    private val opened = DateTime.now().millis
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var binding: FragmentLeadProfilDetailBinding? = null
    /**
     * Stays 0 until onStart reads the navigation argument.
     */
    private var leadId: Int = 0


    /**
     * Lazy and fragment-scoped, so the same adapter is reused when the view is recreated.
     */
    private val adapter by lazy {
        ProfilDetailAdapter(profileDetailDiffUtil)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentLeadProfilDetailBinding.inflate(inflater, container, false).also { mBinding ->
            binding = mBinding
        }.root
    }

    /**
     * The mediator is detached and the pager's adapter cleared before the binding is dropped, so
     * the fragment-scoped adapter and mediator keep no reference to the destroyed views.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding!!.profilDetailPager.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the current tab so that returning to the fragment tracks a screen view again;
        // the tracking subscription made in onStart is already active here.
        val currentPage = binding!!.profilDetailPager.currentItem
        pageChanges.accept(currentPage)
    }

    override fun onStart() {
        super.onStart()

        // Switches to the main thread because setting LiveData.value from another thread throws.
        disposables.add(viewModel.startListen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stateLiveData.value = it
            }, { _error ->
                Timber.e(_error)
            }))

        leadId = ProfilDetailFragmentArgs.fromBundle(requireArguments()).leadId
        // With a non-positive id no Init intent is sent, so no load is requested.
        if (leadId > 0) {
            viewModel.intentRelay.accept(ProfilDetailIntent.Init(leadId))
        }

        val pageSelections: Observable<Int> = pageChanges.hide()
        // debounce re-emits on the computation scheduler, so the subscriber and trackEvent run
        // there rather than on the main thread.
        disposables.add(pageSelections
            .observeOn(AndroidSchedulers.mainThread())
            .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation()) // only the page left in place after 500 ms is tracked
            .subscribe({
                val currentScreenType = TrackerParamValue.BOARDING
                val screenName: String
                val screenCategory: String
                val screenSubcategory: String
                // Positions 0 to 3 follow the tab order of buildDetailItems; for example, position
                // 2 becomes sales_lead-profile-address, and any other value falls back to the
                // summary names.
                when (it) {
                    0 -> {
                        screenName = "sales_lead-profile-summary"
                        screenCategory = "sales_lead"
                        screenSubcategory = "profile"
                    }
                    1 -> {
                        screenName = "sales_lead-profile-personal_data"
                        screenCategory = "sales_lead"
                        screenSubcategory = "profile"
                    }
                    2 -> {
                        screenName = "sales_lead-profile-address"
                        screenCategory = "sales_lead"
                        screenSubcategory = "profile"
                    }
                    3 -> {
                        screenName = "sales_lead-profile-profession"
                        screenCategory = "sales_lead"
                        screenSubcategory = "profile"
                    }
                    else -> {
                        screenName = "sales_lead-profile-summary"
                        screenCategory = "sales_lead"
                        screenSubcategory = "profile"
                    }
                }

                trackerUsecase.trackEvent(
                    TrackerEvent.SCREENVIEW,
                    mapOf(
                        TrackerParamKey.SCREENNAME to screenName,
                        TrackerParamKey.SCREENCATEGORY to screenCategory,
                        TrackerParamKey.SCREENSUBCATEGORY to screenSubcategory
                    )
                )
            }, { error ->
                Timber.e(error)
            })
        )
    }

    override fun onStop() {
        // clear rather than dispose keeps the composite usable, so the next onStart can add new
        // subscriptions.
        disposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with an empty lead and an empty master list so the four tabs and their titles
        // appear before the first state arrives.
        val detailItems = buildDetailItems(LeadDetailData(), emptyList())
        binding!!.profilDetailPager.adapter = adapter
        // The tab title lambda reads this initial list; the titles stay correct because every
        // rebuilt list uses the same four string resources in the same order.
        tabLayoutMediator = TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.profilDetailPager
        ) { tab, position ->
            tab.text = detailItems[position].title
        }.also {
            it.attach()
        }
        adapter.submitList(detailItems)
        binding!!.profilDetailPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                pageChanges.accept(position)
            }
        })
        binding!!.button.setOnClickListener {
            findNavController().navigate(
                ProfilDetailFragmentDirections.ActionProfilDetailFragmentToUbahDetailFragment(leadId)
            )
        }

        binding!!.detailText.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Each state rebuilds all four pages; filterIsInstance keeps only the DBMasterData entries
        // of listMasterData.
        stateLiveData.observe(viewLifecycleOwner) { state ->
            adapter.submitList(buildDetailItems(state.leadDetailData, state.listMasterData.filterIsInstance<DBMasterData>()))
        }
    }

    /**
     * Always returns four pages in a fixed order, each given the same detail data and master list;
     * the tracking positions and tab titles depend on this order.
     */
    private fun buildDetailItems(detailData: LeadDetailData, genderList: List<DBMasterData>): List<ProfilDetailType> = listOf(
        ProfilDetailType.Ringkasan(
            resolveString(R.string.tab_lead_ringkasan),
            detailData,
            genderList
        ),
        ProfilDetailType.DataDiri(
            resolveString(R.string.tab_lead_data_diri),
            detailData,
            genderList
        ),
        ProfilDetailType.Alamat(
            resolveString(R.string.tab_lead_alamat),
            detailData,
            genderList
        ),
        ProfilDetailType.Pekerjaan(
            resolveString(R.string.tab_lead_pekerjaan),
            detailData,
            genderList
        ),
    )

    /**
     * requireContext throws when the fragment is detached; its callers here run only while the
     * view exists.
     */
    private fun resolveString(stringRes: Int) = requireContext().resources.getString(stringRes)

}
