/*
 * Shows a searchable, paged list of results narrowed by a location and a province id taken from
 * the launching intent. Each search-field change, after a 300 ms pause, goes on the main thread to
 * the injected presenter with the query, the location id and name, and the province id.
 * startPaging turns a given data source into 20-item pages, inserts dividers, and submits them to
 * the single list adapter. Before each new paging run and again in onDestroy, disposables is
 * cleared, so only the latest source feeds the list.
 */
package com.welvotix.sequispro.android

import android.os.Bundle

import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.SearchCityData
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import com.welvotix.sequispro.android.databinding.ActivitySearchBinding
import com.welvotix.sequispro.android.eflk.searchcity.SearchCityPresenter
import com.welvotix.sequispro.android.eflk.searchcity.SearchCityView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

import java.util.concurrent.TimeUnit

class SearchCityActivity : BaseActivity(true), SearchCityView {

  lateinit var binding: ActivitySearchBinding
  /**
   * Koin resolves the presenter lazily on the first access to value, which is the first debounced
   * text event, and passes this activity as its parameter.
   */
  private val presenterLazy = inject<SearchCityPresenter> { parametersOf(this) }
  private val adapter = PagingAdapter(LocationViewParam.Comparator)
  /**
   * These defaults stay in place when the intent has no parcel; a null location id is later sent
   * to the presenter as 0.
   */
  private var location = SimpleLocation()
  private var provinceId = 0L
  private val loadedDivider = PagingDivider(height = 20, backgroundColor = 2131100302)
  private val emptyDivider = PagingDivider(height = 20)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivitySearchBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.titleText.text = getString(R.string.provinsi)
    binding.filterLabel.text = getString(R.string.cari_kota)

    // If intent is null, this whole block is skipped, including the search subscription and the
    // list and button wiring.
    intent?.let { intent ->
      intent.getParcelableExtra<SearchCityData>("parcel_data")?.let {
        location = it.simpleLocation
        provinceId = it.provinceId
      }

      binding.searchInput.hint = getString(R.string.kata_kunci_sdm)

      // RxBinding's textChanges emits the current text on subscribe, so an empty query is searched
      // once at start; typing "abc" quickly yields one search for "abc" 300 ms after the last key.
      val disposable = binding.searchInput.textChanges()
        .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          presenterLazy.value.search(location.id?.toLong() ?: 0, it.toString(), location.name, provinceId)
        }, { Timber.e(it) })
      compositeDisposable.add(disposable)

      binding.resultsList.apply {
        layoutManager = LinearLayoutManager(this@SearchCityActivity, RecyclerView.VERTICAL, false)
        itemAnimator = null
        adapter = this@SearchCityActivity.adapter
      }

      binding.backButton.setOnClickListener { onBackPressed() }
      binding.clearIcon.setOnClickListener { binding.searchInput.text.clear() }
    }

    // Registered once for the activity's lifetime; loading states are ignored and refresh or
    // append errors are only logged, with nothing shown to the user.
    adapter.addLoadStateListener { state ->
      when (val refresh = state.refresh) {
        is LoadState.Loading -> {
        }
        is LoadState.Error -> {
          Timber.e(refresh.error)
        }
        else -> Unit
      }
      when (val append = state.append) {
        is LoadState.Loading -> {
        }
        is LoadState.Error -> {
          Timber.e(append.error)
        }
        else -> Unit
      }
    }
  }

  fun startPaging(source: SqproPagingDataSource) {
    disposables.clear()
    // Without placeholders the list holds only loaded items plus separators. For items A, B, C the
    // stream becomes emptyDivider, A, loadedDivider, B, loadedDivider, C, emptyDivider, the outer
    // ones added once each end is reached.
    val disposable = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) { source }.observable
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        // one divider between two items, the other one at the ends of the list
        it.insertSeparators { before: Any?, after: Any? ->
          if (before != null && after != null) loadedDivider else emptyDivider
        }
      }
      .subscribe({
        if (!disposables.isDisposed) {
          // Each submission replaces the adapter's current PagingData and ties its collection to
          // this activity's lifecycle.
          adapter.submitData(lifecycle, it)
        }
      }, { Timber.e(it) })
    disposables.add(disposable)
  }

  override fun onDestroy() {
    disposables.clear()
    super.onDestroy()
  }

  companion object {
    const val initialOffset = 0
  }
}
