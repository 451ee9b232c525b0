/*
 * Shows a searchable, paged list of locations scoped to the location passed in the launch intent.
 * Typed text is debounced and handed to the presenter together with that location's id and name.
 * startPaging replaces any running paging stream with one built from a given data source,
 * inserting dividers between and around items before the adapter receives each page set. Both
 * subscriptions are added to the activity's disposables collection, and the paging one is also
 * kept so that the next startPaging call can cancel it.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import com.welvotix.sequispro.android.databinding.ActivitySearchBinding
import com.welvotix.sequispro.android.eflk.searchprovince.SearchProvincePresenter
import com.welvotix.sequispro.android.eflk.searchprovince.SearchProvinceView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SearchProvinceActivity : BaseActivity(true), SearchProvinceView {
    /**
     * The presenter is resolved through Koin with this activity as its parameter.
     */
    private val presenter by inject<SearchProvincePresenter> { parametersOf(this) }
    lateinit var binding: ActivitySearchBinding
    private val adapter = PagingAdapter(LocationViewParam.Comparator)
    /**
     * Stays an empty SimpleLocation when the intent has no "parcel_data" extra, so searches then
     * use id 0 and whatever name the default holds.
     */
    private var location = SimpleLocation()
    /**
     * Holds only the current paging subscription, so a new data source can cancel the old stream
     * without touching the activity's other subscriptions.
     */
    private var pagingDisposable: Disposable? = null

    /**
     * Placed only between two real items, 20 high with a grey border background.
     */
    private val contentDivider = PagingDivider(
        height = 20,
        backgroundColor = R.color.grey_border,
    )

    /**
     * Placed at the head and tail of the list, with no background color set.
     */
    private val placeholderDivider = PagingDivider(
        height = 20,
    )

    fun startPaging(dataSource: SqproPagingDataSource) {
        // Cancels the previous stream first so pages from an earlier search cannot reach the
        // adapter after the new source starts.
        pagingDisposable?.dispose()
        // Clears the list right away so old results do not stay on screen while the first page of
        // the new source loads.
        adapter.submitData(lifecycle, PagingData.empty())
        adapter.addLoadStateListener { }
        adapter.addOnPagesUpdatedListener { }
        // The factory returns the same data source instance that was passed in, with pages of 20
        // items and no placeholders.
        Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            pagingSourceFactory = { dataSource },
        ).observable
            .map { data ->
                data.insertSeparators { before: Any?, after: Any? ->
                    // Colored divider between two items, plain divider at either end of the list
                    if (before != null && after != null) contentDivider else placeholderDivider
                }
            }.subscribe({ dataList ->
                adapter.submitData(lifecycle, dataList)
            }, { e -> timber.log.Timber.e(e) })
            .also { pagingDisposable = it }
            .let(disposables::add)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title and empty-state text are set before the intent is read, so they appear even
        // when the intent block below does not run.
        binding.emptyText.text = getString(R.string.search_empty_text)

        binding.titleText.text = getString(R.string.search_top_title)
        // The input, list and click handlers are all set up inside this block and are skipped when
        // there is no intent.
        intent?.let { bundle ->
            bundle.getParcelableExtra<SimpleLocation?>("parcel_data")?.let { location = it }
            binding.searchInput.hint = getString(
                R.string.search_hint,
            )
            // RxBinding's textChanges emits the current text on subscribe, so one search with the
            // initial text runs after the 300 ms debounce even before the user types. For example,
            // typing "ja" then "jak" within 300 ms gives one search for "jak".
            binding.searchInput.textChanges()
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { charSequence ->
                        presenter.search(location.id ?: 0L, charSequence.toString(), location.name)
                    },
                    { e -> timber.log.Timber.e(e) },
                )
                .let(disposables::add)

            // The adapter is wrapped with a LoadMoreAdapter footer, which shows the paging load
            // state below the last item.
            binding.resultsList.layoutManager = LinearLayoutManager(applicationContext)
            binding.resultsList.adapter = adapter.withLoadStateFooter(LoadMoreAdapter())

            // The search icon and the back button both do the same thing as the system back
            // action.
            binding.searchIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

            binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }
}
