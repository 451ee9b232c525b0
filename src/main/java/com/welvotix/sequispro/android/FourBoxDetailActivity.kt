package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityFourboxDetailBinding
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailAdapter
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailIntent
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailParcelData
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailSortBy
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailState
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailViewModel
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject

/**
 * The legacy 4-Box detail: a box's regions, a region's branches or a branch's agents (from the "parcel_data" extra),
 * with a keyword search, a sort order and the totals in the bottom sheet. A region or branch row opens the level below.
 */
class FourBoxDetailActivity : BaseActivity() {

    val viewModel by inject<FourBoxDetailViewModel>()
    lateinit var binding: ActivityFourboxDetailBinding
    var parcelData: FourBoxDetailParcelData? = null
    var sortBy = FourBoxDetailSortBy.FYAP_B_DESCENDING
    var savedSortBy: List<FourBoxDetailSortBy> = FourBoxDetailSortBy.values().toList()
    var savedList: List<FourBoxDetailViewParam> = emptyList()

    /** A deeper level's screen; its result is not used. */
    val activityResultLauncher = registerForActivityResult(StartActivityForResult()) { }

    private val adapter = FourBoxDetailAdapter(object : FourBoxDetailAdapter.Callback {
        override val activity get() = this@FourBoxDetailActivity
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFourboxDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.clearSearchButton.setOnClickListener(FourBoxDetailClickListener(this, 0))
        binding.reloadButton.setOnClickListener(FourBoxDetailClickListener(this, 1))
        binding.sortByText.setOnClickListener(FourBoxDetailClickListener(this, 2))
        binding.bottomSheetHeader.setOnClickListener(FourBoxDetailClickListener(this, 3))
        binding.searchInput.doAfterTextChanged {
            viewModel.sendIntent(FourBoxDetailIntent.OnKeywordChange(it?.toString().orEmpty(), savedList))
        }

        disposables.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states -> states.forEach(::render) }, { showSnackBar(StringUtil.getErrorMessage(it)) }))

        parcelData = intent.getParcelableExtra("parcel_data")
        reloadData()
    }

    private fun render(state: FourBoxDetailState) {
        showLoading(state is FourBoxDetailState.LoadingData || state is FourBoxDetailState.Loading)
        when (state) {
            is FourBoxDetailState.Error -> showSnackBar(state.error)
            is FourBoxDetailState.EmptyData -> showContent(emptyData = true)
            is FourBoxDetailState.EmptySearch -> showContent(emptySearch = true)
            is FourBoxDetailState.ErrorData -> showContent(errorData = true)
            is FourBoxDetailState.SaveListFourBoxDetailViewParam -> savedList = state.listFourBoxDetailViewParam
            is FourBoxDetailState.SaveListSortBy -> savedSortBy = state.listFourBoxDetailSortBy
            is FourBoxDetailState.ShowListFourBoxDetailViewParam -> {
                showContent()
                adapter.submitList(state.listFourBoxDetailViewParam)
            }
            is FourBoxDetailState.ShowMonthToDate -> supportActionBar?.subtitle = state.monthToDate
            is FourBoxDetailState.ShowTitle -> supportActionBar?.title = state.title
            is FourBoxDetailState.ShowSortBy -> {
                sortBy = state.sortBy
                binding.sortByText.text = getString(R.string.label_sort_by) + ": " + getSortByLabel(sortBy)
            }
            is FourBoxDetailState.ShowTotalInfo -> {
                binding.totalAgentText.text = getString(R.string.fourbox_total_x, getString(R.string.total_agent), NumberUtil.formatDecimal(state.totalAgent))
                binding.totalPolicyText.text = getString(R.string.fourbox_total_x, getString(R.string.fourbox_total_policy), NumberUtil.formatDecimal(state.totalPolicy))
                binding.totalFyapAText.isVisible = state.totalFyapA != null
                binding.totalFyapAText.text = getString(R.string.fourbox_total_x, getString(R.string.fourbox_fyap_a), NumberUtil.formatDecimal(state.totalFyapA ?: 0.0))
                binding.totalFyapBText.text = getString(R.string.fourbox_total_x, getString(R.string.fourbox_fyap_b), NumberUtil.formatDecimal(state.totalFyapB))
            }
            else -> {}
        }
    }

    private fun showContent(emptyData: Boolean = false, emptySearch: Boolean = false, errorData: Boolean = false) {
        binding.emptyDataText.isVisible = emptyData
        binding.emptySearchText.isVisible = emptySearch
        binding.errorDataLayout.isVisible = errorData
        binding.recyclerView.isVisible = !emptyData && !errorData
    }

    /** Loads the screen's level again, in the sort order and with the keyword shown. */
    fun reloadData() {
        val data = parcelData ?: return
        viewModel.sendIntent(FourBoxDetailIntent.Reload(data, sortBy, binding.searchInput.text?.toString().orEmpty()))
    }

    fun getSortByLabel(sortBy: FourBoxDetailSortBy): String = getString(
        when (sortBy) {
            FourBoxDetailSortBy.FYAP_A_DESCENDING -> R.string.fourbox_sort_fyap_a_descending
            FourBoxDetailSortBy.FYAP_A_ASCENDING -> R.string.fourbox_sort_fyap_a_ascending
            FourBoxDetailSortBy.FYAP_B_DESCENDING -> R.string.fourbox_sort_fyap_b_descending
            FourBoxDetailSortBy.FYAP_B_ASCENDING -> R.string.fourbox_sort_fyap_b_ascending
            FourBoxDetailSortBy.NAME_A_TO_Z -> R.string.fourbox_sort_name_a_to_z
            FourBoxDetailSortBy.NAME_Z_TO_A -> R.string.fourbox_sort_name_z_to_a
        }
    )
}
