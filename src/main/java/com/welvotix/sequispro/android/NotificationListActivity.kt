/*
 * Shows a paged notification list filtered by a category the user picks in a dialog. Button clicks
 * and onResume call the presenter's search, directly or through updateCategoryButton. The
 * presenter answers through startNotificationList with a data source, which builds a Pager, adds
 * dividers between items and feeds the shared adapter. A load-state listener switches between a
 * shimmer placeholder and the list while a refresh runs. Subscriptions are held in disposables, so
 * each new search replaces the previous pager stream.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import android.view.View

import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.Disposable

import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.NotificationCategory
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.databinding.ActivityNotificationListBinding
import com.welvotix.sequispro.android.notification.list.NotificationListPresenter
import com.welvotix.sequispro.android.notification.list.NotificationListView
import com.welvotix.sequispro.android.notification.list.NotificationListViewParam

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class NotificationListActivity : BaseActivity(), NotificationListView {

	lateinit var binding: ActivityNotificationListBinding

	private val presenter: NotificationListPresenter by inject { parametersOf(this) }

	/**
	 * Starts from the presenter's category, and CategoryListConsumer overwrites it when the user
	 * picks another one.
	 */
	var notificationCategory: NotificationCategory = presenter.category

	val pagingAdapter = PagingAdapter(NotificationListViewParam.Comparator)

	private var pagerDisposable: Disposable? = null

	// Separator placed between two adjacent notification items
	val pagingDivider = PagingDivider(height = 1, lineColor = 2131100302, marginStart = 24, marginEnd = 24)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = ActivityNotificationListBinding.inflate(layoutInflater)

		setContentView(binding.root)

		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)

		val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

		binding.recyclerView.apply {
			setLayoutManager(layoutManager)
			// The footer adapter shows the load-more state below the items while pages are
			// appended.
			adapter = pagingAdapter.withLoadStateFooter(LoadMoreAdapter())
		}

		binding.loadingView.visibility = View.GONE

		// Example: a first refresh with no items shows the shimmer and makes the list INVISIBLE,
		// which keeps its layout. A refresh while rows exist leaves the list visible while the
		// shimmer animates. Any state that is not a refresh hides the shimmer.
		pagingAdapter.addLoadStateListener { loadState ->
			if (loadState.refresh is LoadState.Loading) {
				if (loadState.source.append is LoadState.Loading) {
					binding.recyclerView.visibility = View.VISIBLE
				} else {
					if (pagingAdapter.itemCount == 0) {
						binding.shimmerContainer.visibility = View.VISIBLE
						binding.recyclerView.visibility = View.INVISIBLE
					} else {
						binding.recyclerView.visibility = View.VISIBLE
					}
				}
				binding.shimmerContainer.startShimmer()
			} else {
				binding.shimmerContainer.stopShimmer()
				binding.shimmerContainer.visibility = View.GONE
				binding.recyclerView.visibility = View.VISIBLE
			}
		}

		binding.searchButton.setOnClickListener {
			presenter.search(notificationCategory.code)
		}

		binding.categoryButton.setOnClickListener {
			// The category list is fetched again on each click. The loading indicator appears on
			// subscribe and is cleared when the stream ends, whether it succeeds or fails.
			disposables.add(
				presenter.loadList()
					.doOnSubscribe(ShowLoadingConsumer(this))
					.doOnTerminate { showLoading(false) }
					.subscribe(
						CategoryListConsumer(this),
						NotificationListErrorConsumer(this)
					)
			)
		}
	}

	/**
	 * Runs from onResume and after each dialog pick, so every visit and every category change
	 * triggers a fresh search. The button is marked selected only when the code is non-empty.
	 */
	fun updateCategoryButton() {
		binding.categoryButton.text = getString(R.string.notification_category, notificationCategory.name)
		binding.categoryButton.isSelected = !notificationCategory.code.isNullOrEmpty()

		presenter.search(notificationCategory.code)
	}

	override fun onResume() {
		super.onResume()

		updateCategoryButton()

		trackerUsecase.trackEvent(
			TrackerEvent.SCREENVIEW, mapOf(
				TrackerParamKey.SCREENNAME to "notification",
				TrackerParamKey.SCREENCATEGORY to "notification",
				TrackerParamKey.SCREENSUBCATEGORY to "notification",
			)
		)
	}

	override fun startNotificationList(dataSource: SqproPagingDataSource) {
		// Clear the list before the new source starts loading
		pagingAdapter.submitData(lifecycle, PagingData.empty())

		// Removing the previous subscription from the composite disposes it, so an old pager can
		// no longer push its data into the shared adapter.
		pagerDisposable?.let { disposables.remove(it) }
		// Loads pages of 20 with no placeholders. A divider is inserted only between two existing
		// items, never before the first or after the last.
		disposables.add(
			Pager(
				config = PagingConfig(pageSize = 20, enablePlaceholders = false),
				pagingSourceFactory = { dataSource }
			).observable
				.map { pagingData ->
					pagingData.insertSeparators { oldViewItem, newViewItem ->
						if (oldViewItem != null && newViewItem != null) pagingDivider else null
					}
				}
				.subscribe(
					{ pagingData ->
						pagingAdapter.submitData(lifecycle, pagingData)
					},
					{ error ->
						Timber.e(error)
					}
				).also { pagerDisposable = it }
		)
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
