/*
 * Shows a searchable, paged list of results filtered by a location, statusAdm, filterBy and
 * filterValue from the launching intent. Debounced search text goes to the injected presenter
 * together with those filters. When startPaging receives a new source, it first clears the list
 * and then swaps in a fresh load-state listener. It also swaps the previous paging subscription
 * for a new one inside compositeDisposable, so the text subscription stays alive. A footer adapter
 * renders the append load state below the results.
 */
package com.welvotix.sequispro.android

import android.os.Bundle

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.SearchLocationData
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import com.welvotix.sequispro.android.databinding.ActivitySearchBinding
import com.welvotix.sequispro.android.searchlocation.SearchLocationPresenter
import com.welvotix.sequispro.android.searchlocation.SearchLocationView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

import java.util.concurrent.TimeUnit

class SearchLocationActivity : BaseActivity(true), SearchLocationView {

  lateinit var binding: ActivitySearchBinding
  /**
   * Created lazily on first use of value, with this activity passed as the Koin parameter.
   */
  private val presenterLazy = inject<SearchLocationPresenter> { parametersOf(this) }
  /**
   * Kept as is when the intent carries no parcel.
   */
  private var statusAdm = "KABU"
  private var filterBy = ""
  private var filterValue = ""
  private val adapter = PagingAdapter(LocationViewParam.Comparator)
  private var location = SimpleLocation()
  /**
   * Holds the listener added by the latest startPaging so the next call can remove it; otherwise
   * listeners would pile up and log each error repeatedly.
   */
  private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
  /**
   * Remembers the latest paging subscription so only it can be taken out of compositeDisposable,
   * which also disposes it, leaving the text subscription running.
   */
  private var pagingDisposable: Disposable? = null

  private val loadedDivider = PagingDivider(height = 20, backgroundColor = 2131100302)
  private val emptyDivider = PagingDivider(height = 20)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivitySearchBinding.inflate(layoutInflater)
    setContentView(binding.root)
    binding.titleText.text = getString(R.string.provinsi)
    binding.filterLabel.text = getString(R.string.cari_kota)

    // If intent is null, this block is skipped, so no search subscription or list adapter is set
    // up.
    intent?.let { intent ->
      intent.getParcelableExtra<SearchLocationData>("parcel_data")?.let {
        location = it.simpleLocation
        statusAdm = it.statusAdm
        filterBy = it.filterBy
        filterValue = it.filterValue
      }

      binding.searchInput.hint = getString(R.string.kata_kunci_sdm)

      val disposable = binding.searchInput.textChanges()
        .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Argument order differs from the field order: query first, then location name,
          // statusAdm, location id (0 when null), filterBy and filterValue.
          presenterLazy.value.search(it.toString(), location.name, statusAdm, location.id?.toLong() ?: 0, filterBy, filterValue)
        }, { Timber.e(it) })
      compositeDisposable.add(disposable)

      binding.resultsList.apply {
        layoutManager = LinearLayoutManager(this@SearchLocationActivity, RecyclerView.VERTICAL, false)
        val loadStateAdapter = LoadMoreAdapter()
        // withLoadStateFooter wraps the paging adapter in a concatenated adapter whose footer
        // follows the append state, so the list's adapter is that wrapper rather than the
        // PagingAdapter itself.
        adapter = this@SearchLocationActivity.adapter.withLoadStateFooter(loadStateAdapter)
      }

      binding.backButton.setOnClickListener { onBackPressed() }
      binding.clearIcon.setOnClickListener { binding.searchInput.text.clear() }
    }
  }

  fun startPaging(source: SqproPagingDataSource) {
    // Blanking the list first removes results of the previous query at once, before the new source
    // loads its first page.
    adapter.submitData(lifecycle, PagingData.empty())
    loadStateListener?.let { adapter.removeLoadStateListener(it) }
    // Loading states are ignored; refresh and append errors are only logged.
    val listener: (CombinedLoadStates) -> Unit = { state ->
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
    loadStateListener = listener
    adapter.addLoadStateListener(listener)
    // This subscription goes into compositeDisposable, the same container as the text
    // subscription. startPaging removes the previous paging subscription when a new source arrives.
    pagingDisposable?.let { compositeDisposable.remove(it) }
    // No schedulers are set on this chain. For items A, B, C the separators turn the page stream
    // into emptyDivider, A, loadedDivider, B, loadedDivider, C, emptyDivider.
    val disposable = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) { source }.observable
      .map {
        // one divider between two items, the other one at the ends of the list
        it.insertSeparators { before: Any?, after: Any? ->
          if (before != null && after != null) loadedDivider else emptyDivider
        }
      }
      .subscribe({
        // Each emission replaces the adapter's current data, with collection bound to the activity
        // lifecycle.
        adapter.submitData(lifecycle, it)
      }, { Timber.e(it) })
    pagingDisposable = disposable
    compositeDisposable.add(disposable)
  }

  companion object {
  }
}
