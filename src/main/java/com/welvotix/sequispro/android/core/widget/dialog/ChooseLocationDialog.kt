/*
 * Shows a full-height bottom sheet where the user searches for a location and scrolls through
 * paged results. Text typed in the search field is debounced, then passed to the injected
 * presenter together with the filters from data. startPaging feeds a paging source into the list
 * adapter and adds dividers between rows. All Rx subscriptions go into one CompositeDisposable,
 * which is disposed when the fragment is destroyed. data must be set before the view is created,
 * or nothing is wired up.
 */
package com.welvotix.sequispro.android.core.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.chooselocation.ChooseLocationPresenter
import com.welvotix.sequispro.android.chooselocation.ChooseLocationView
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.viewparam.LocationViewParam
import com.welvotix.sequispro.android.databinding.DialogChooseLocationBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import timber.log.Timber

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ChooseLocationDialog : BottomSheetDialogFragment(), ChooseLocationView {

	var binding: DialogChooseLocationBinding? = null
	var data: ChooseLocationDialogData? = null

	interface Callback {
		fun onLocationSelected(location: SimpleLocation)
	}

	/**
	 * Koin builds the presenter lazily and passes this dialog to it as a parameter.
	 */
	private val presenter: ChooseLocationPresenter by inject { parametersOf(this) }
	val disposables = CompositeDisposable()

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), theme).apply {
			// The sheet view only exists once the dialog is shown, so its height is changed here
			// and not at creation.
			setOnShowListener { dialogInterface ->
				val bottomSheetDialog = dialogInterface as BottomSheetDialog
				val parentLayout = bottomSheetDialog.findViewById<View>(
					com.google.android.material.R.id.design_bottom_sheet
				)
				// If the sheet view is not found, the dialog keeps its default height.
				parentLayout?.let {
					val behaviour = BottomSheetBehavior.from(it)
					val layoutParams = it.layoutParams
					layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
					it.layoutParams = layoutParams
					behaviour.state = BottomSheetBehavior.STATE_EXPANDED
				}
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = DialogChooseLocationBinding.inflate(inflater, container, false)
		binding = view
		return view.root
	}

	/**
	 * After dispose, any disposable added to this CompositeDisposable is disposed at once.
	 */
	override fun onDestroy() {
		disposables.dispose()
		super.onDestroy()
	}

	private val pagingAdapter = PagingAdapter(LocationViewParam.Comparator)
	private val topDivider = PagingDivider(
		height = 20,
		backgroundColor = R.color.bg
	)
	private val bottomDivider = PagingDivider(
		height = 20
	)

	fun startPaging(dataSource: SqproPagingDataSource) {
		// Submitting empty data first clears the previous results before the new source loads.
		pagingAdapter.submitData(lifecycle, PagingData.empty())
		pagingAdapter.removeLoadStateListener { }
		pagingAdapter.addLoadStateListener { }
		val config = PagingConfig(
			pageSize = 20,
			enablePlaceholders = false
		)
		// Each call starts a new subscription that stays in disposables until the fragment is
		// destroyed.
		val disposable = Pager(config) { dataSource }
			.observable
			.map {
				// Coloured divider between two items, plain divider at the list edges
				it.insertSeparators { before, after ->
					if (before != null && after != null) {
						// Example: for items A, B and C the list becomes bottomDivider, A,
						// topDivider, B, topDivider, C, bottomDivider.
						topDivider
					} else {
						bottomDivider
					}
				}
			}
			.subscribe({
				// Passing the fragment lifecycle ties the adapter's page collection to it.
				pagingAdapter.submitData(lifecycle, it)
			}, {
				Timber.e(it)
			})
		disposables.add(disposable)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// If data is null, the close button, the list and the search field are all left unwired.
		data?.let { data ->
			binding!!.tvTitle.text = data.title
			binding!!.btnClose.setOnClickListener {
				// Clearing the text first also sends an empty keyword through the search stream.
				binding!!.etSearch.setText("")
				dismiss()
			}
			binding!!.rvLocation.apply {
				this.layoutManager = LinearLayoutManager(requireContext())
				this.adapter = pagingAdapter.withLoadStateFooter(LoadMoreAdapter())
			}

			// textChanges emits the current text when subscribed, so an empty search runs 300 ms
			// after the view opens. Later searches run only after a 300 ms pause in typing.
			val disposable = binding!!.etSearch.textChanges()
				.debounce(300, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ searchKeyword ->
					// keyword, current location name, parent id, statusAdm, filterBy, filterValue
					presenter.search(
						searchKeyword.toString(),
						data.selectedSimpleLocation?.name ?: "",
						data.selectedSimpleLocation?.id,
						data.statusAdm,
						data.filterBy,
						data.filterValue
					)
				}, {
					Timber.e(it)
				})
			disposables.add(disposable)

			// The cleared text goes through the same debounce and starts a new search with an
			// empty keyword.
			binding!!.ivClear.setOnClickListener {
				binding!!.etSearch.setText("")
			}
		}
	}
}
