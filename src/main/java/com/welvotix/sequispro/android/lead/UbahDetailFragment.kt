/*
 * Shows a four-tab pager for editing a lead's details, backed by a view model that is started from
 * the lead id argument. onCreate reads the id, binds the view model's intents and sends Init only
 * when the id is nonzero. onViewCreated attaches the pager adapter and a TabLayoutMediator that
 * takes tab titles from a list of ProfilEditDetailType entries, then wires the back, cancel and
 * save actions. The view-scoped objects (binding, mediator, pager adapter) are released in
 * onDestroyView, while subscriptions live until onDestroy.
 */
package com.welvotix.sequispro.android.lead

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.FragmentLeadProfilDetailEditBinding
import com.welvotix.sequispro.android.lead.ubahDetail.DetailEditIntent
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailFragmentAdapter
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailState
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailViewModelImpl
import com.welvotix.sequispro.android.lead.ubahDetail.ProfilEditDetailType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel

class UbahDetailFragment : Fragment() {
    private val viewModel: EditDetailViewModelImpl by viewModel()
    private val disposables = CompositeDisposable()
    /**
     * Created lazily once per fragment instance and reused when the view is recreated; its four
     * pages must line up with the four entries that buildDetailTypes returns.
     */
    private val adapter: EditDetailFragmentAdapter by lazy { EditDetailFragmentAdapter(this, List(4) { it }) }

    private var binding: FragmentLeadProfilDetailEditBinding? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var state: EditDetailState? = null
    /**
     * Zero means no lead was given: Init is not sent, but save still passes this value.
     */
    private var leadId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments leave leadId at 0.
        leadId = arguments?.let { UbahDetailFragmentArgs.fromBundle(it).leadId } ?: 0
        // Runs in onCreate rather than onCreateView, so recreating the view does not bind intents
        // a second time.
        viewModel.bindIntents()
        if (leadId != 0) {
            viewModel.processIntent(DetailEditIntent.Init(leadId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLeadProfilDetailEditBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        // Disposed here, not in onDestroyView, because these subscriptions outlive a single view.
        viewModel.disposables.dispose()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The mediator is detached and the pager adapter cleared before binding is nulled, so the
        // tab layout and pager let go of the adapter and the destroyed view is not kept alive.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding!!.viewPager.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The data arguments are empty here; the mediator reads only each entry's title.
        val details = buildDetailTypes(
            attributes = LeadDetailDataAttributes(),
            cities = emptyList(),
            genders = emptyList()
        )

        binding!!.viewPager.adapter = adapter
        // The tab position indexes details directly, so a page count above four would throw
        // IndexOutOfBoundsException.
        tabLayoutMediator = TabLayoutMediator(
            binding!!.tabLayout, binding!!.viewPager
        ) { tab, position ->
            tab.text = details[position].title
        }.also { it.attach() }

        binding!!.backLayout.setNavigationOnClickListener { findNavController().navigateUp() }
        binding!!.cancelButton.setOnClickListener { findNavController().navigateUp() }
        binding!!.saveButton.setOnClickListener { viewModel.updateDetail(leadId) }

        // The value is cached in state and nothing else; using viewLifecycleOwner stops updates
        // once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state = it }
    }

    private fun buildDetailTypes(
        attributes: LeadDetailDataAttributes,
        cities: List<com.welvotix.sequispro.android.core.server.contract.MasterDataResponse>,
        genders: List<com.welvotix.sequispro.android.core.entity.MasterParam>,
    ) = listOf(
        ProfilEditDetailType.Ringkasan(
            resourceString(R.string.ringkasan),
            attributes,
            cities,
        ),
        ProfilEditDetailType.DataDiri(
            resourceString(R.string.data_diri),
            attributes,
            cities,
            genders,
        ),
        ProfilEditDetailType.Alamat(
            resourceString(R.string.alamat),
            attributes,
            cities,
        ),
        ProfilEditDetailType.Pekerjaan(
            resourceString(R.string.pekerjaan),
            attributes,
            cities,
        ),
    )

    /**
     * requireContext throws IllegalStateException when the fragment is not attached.
     */
    private fun resourceString(id: Int): String = requireContext().resources.getString(id)

    // Adds a coloured badge to the tab, or removes it.
    fun showTabBadge(tab: TabLayout.Tab?, show: Boolean) {
        // A null tab is ignored.
        if (tab != null) {
            if (show) {
                // 2131100314 is the badge colour resource
                tab.orCreateBadge.backgroundColor = ContextCompat.getColor(requireContext(), 2131100314)
            } else {
                // Called when show is false; it removes any existing badge.
                tab.removeBadge()
            }
        }
    }
}
