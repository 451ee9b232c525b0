/*
 * Shows a paged, searchable list of EFLK entries with a status filter, pull-to-refresh and a PDF
 * preview. Typing, clearing the text, refreshing, picking a filter and receiving a new intent all
 * go through search(). search() turns on the refresh spinner and passes the current filter code
 * and query text to the presenter. The presenter replies through startList with a paging source,
 * which this screen wraps in a Pager, interleaves with dividers and feeds to the adapter. The
 * presenter calls openPreview to open an entry in the file preview screen.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.rxjava3.observable
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.PagingDataModel
import com.welvotix.sequispro.android.core.entity.PagingDivider
import com.welvotix.sequispro.android.core.entity.PreviewData
import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.EFLKUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.widget.adapter.LoadMoreAdapter
import com.welvotix.sequispro.android.core.widget.adapter.PagingAdapter
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialog
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialogData
import com.welvotix.sequispro.android.databinding.ActivityMyEflkBinding
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKPresenter
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKView
import com.welvotix.sequispro.android.eflk.myeflk.MyEFLKViewParam
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MyEFLKActivity : BaseActivity(), MyEFLKView {

  companion object {}
  lateinit var binding: ActivityMyEflkBinding
  /**
   * Koin resolves the presenter lazily and passes this activity as its parameter, so it is only
   * created when search() first reads value.
   */
  private val presenterLazy = inject<MyEFLKPresenter> { parametersOf(this) }
  private val pagingAdapter = PagingAdapter(MyEFLKViewParam.Comparator)
  /**
   * Keeps the current list stream so startList can dispose it before subscribing to a new source;
   * the stream is also held by compositeDisposable.
   */
  private var currentListDisposable: Disposable? = null
  /**
   * The status code sent with every search; 0 is both the starting value and the first option in
   * the filter sheet.
   */
  private var selectedCode: Long = 0L
  private val contentDivider = PagingDivider(
          height = 20,
          backgroundColor = R.color.white
      )
  private val emptyDivider = PagingDivider(
          height = 10
      )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityMyEflkBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)

    val rvLayoutManager = LinearLayoutManager(this)
    binding.recyclerView.layoutManager = rvLayoutManager
    // The load-state footer lets LoadMoreAdapter show the state of appending the next page below
    // the last row.
    binding.recyclerView.adapter = pagingAdapter.withLoadStateFooter(LoadMoreAdapter())

    binding.actionButton.setOnClickListener {
      search()
    }
    binding.clickableLayout.setOnClickListener {
      finish()
    }
    // textChanges emits the current text as soon as it is subscribed, so the first search (empty
    // query) runs 300 ms after creation and loads the initial list. Rapid typing such as "abc"
    // yields a single search once input pauses. Results are observed on the main thread because
    // the handler touches views.
    val textDisposable = binding.searchInput.textChanges()
        .debounce(300, java.util.concurrent.TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ text ->
          val string = text.toString()
          search()
          // A non-empty query shows the clear icon and hides the magnifier; an empty one does the
          // reverse.
          binding.clearText.visibility = when (string.isNotEmpty()) {
            true -> View.VISIBLE
            false -> View.GONE
          }
          binding.magnify.visibility = when (string.isNotEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
          }
        }, { error ->
          Timber.e(error)
        })
    compositeDisposable.add(textDisposable)

    binding.clearText.setOnClickListener {
      // Clearing the text also fires textChanges, so a debounced search follows the immediate one
      // below.
      binding.searchInput.setText("")
      binding.clearText.visibility = View.GONE
      search()
    }
    binding.swipeRefresh.setOnRefreshListener {
      search()
    }

    // A launching screen may pass a message to show as a snackbar; an empty string shows nothing.
    intent?.let {
      it.getStringExtra("snackbar_msg")?.let { msg ->
        if (msg.isNotEmpty()) {
          showSnackBar(msg, R.color.color_transparent)
        }
      }
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // The message is read from the incoming intent, not from getIntent(), which still returns the
    // intent that created the activity.
    search()
    intent.let { intentNotNull ->
      intentNotNull.getStringExtra("snackbar_msg")?.let { msg ->
        if (msg.isNotEmpty()) {
          showSnackBar(msg, R.color.color_transparent)
        }
      }
    }
  }

  override fun onResume() {
    super.onResume()
    trackerUsecase.trackEvent(
        TrackerEvent.SCREENVIEW,
        mapOf(
            TrackerParamKey.SCREENNAME to "my_eflk-list",
            TrackerParamKey.SCREENCATEGORY to "my_eflk",
            TrackerParamKey.SCREENSUBCATEGORY to "list"
        )
    )
  }

  override fun onDestroy() {
    FileUtil.clearCache(this)
    super.onDestroy()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.top_nav_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_filter) {

      val dialog = FormFullBottomSheetDialog()
      val fm = supportFragmentManager
      val title = getString(R.string.myeflk_filter)
      val default = buildMasterParam(selectedCode)
      // The seven status codes offered in the filter sheet, each turned into a labelled option.
      val items = listOf(0L, 1L, 3L, 4L, 5L, 6L, 7L).map {
        buildMasterParam(it)
      }

      dialog.data = FormFullBottomSheetDialogData(
          callback = object : FormFullBottomSheetDialog.Callback {
            override fun onSelect(data: MasterParam) {
              // customCode holds the code as a decimal string (see buildMasterParam), so it parses
              // back to the same Long.
              selectedCode = data.customCode.toLong()
              search()
            }
          },
          title = title,
          selectedMasterParam = default,
          listMasterParam = items
      )
      dialog.show(fm, "")
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun openPreview(data: PreviewData) {
    // The preview data is copied with tracking fields so the preview screen reports itself under
    // my_eflk as the pdf subcategory.
    val intent = Intent().setClassName(this@MyEFLKActivity, "com.welvotix.sequispro.android.FilePreviewActivity")
    intent.putExtra(
        "parcel_data", data.copy(
            trackerScreenViewData = PreviewData.TrackerScreenViewData(
                screenName = "my_eflk-pdf",
                screenCategory = "my_eflk",
                screenSubCategory = "pdf"
            )
        )
    )
    startActivity(intent)
  }

  private fun search() {
    // startList's subscriber turns the spinner off on the first page emission or on an error.
    binding.swipeRefresh.isRefreshing = true
    presenterLazy.value.openEflk(selectedCode, binding.searchInput.text.toString())
  }

  override fun startList(data: SqproPagingDataSource) {
    // Submitting empty data first clears the old rows at once while the new source loads.
    pagingAdapter.submitData(lifecycle, PagingData.empty())
    // Without this, the previous Pager would keep pushing pages into the shared adapter alongside
    // the new one.
    currentListDisposable?.dispose()
    // Pages hold 20 items and have no placeholders, so rows exist only for items already loaded.
    val listDisposable = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) { data }
        .observable
        .map { pagingData ->
          // a divider between two items, a smaller one at the list edges
          pagingData.insertSeparators { before: Any?, after: Any? ->
            if (before != null && after != null) contentDivider else emptyDivider
          }
        }
        .subscribe({ state ->
          pagingAdapter.submitData(lifecycle, state)
          binding.swipeRefresh.isRefreshing = false
        }, {
          Timber.e(it)
          binding.swipeRefresh.isRefreshing = false
        })
    compositeDisposable.add(listDisposable)
    currentListDisposable = listDisposable

  }

  /**
   * Both names come from the same localized string resource, so the label is the same in either
   * language field.
   */
  private fun buildMasterParam(code: Long): MasterParam {
    return MasterParam(
        customCode = code.toString(),
        nameId = getString(EFLKUtil.getStatusMessageRes(code)),
        nameEn = getString(EFLKUtil.getStatusMessageRes(code))
    )
  }


}
