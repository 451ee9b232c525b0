/*
 * Shows draft entries on page 0 and submitted entries on page 1 of a pager, each page with its own
 * search box. onCreate wires the tab and clear buttons and feeds each search field's text into a
 * keyword on the activity's view model. selectTab keeps the search containers, tab buttons and
 * pager on one page. The adapter gives each page a fresh EsubListFragment whose arguments carry
 * the status to list.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EsubStatusType
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityEsubListBinding
import com.welvotix.sequispro.android.esub.general.esublist.EsubListFragment
import com.welvotix.sequispro.android.esub.general.esublist.EsubListObservableViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EsubListActivity : BaseActivity()
{
  companion object {
    /**
     * Debounce window: typing "a" then "b" 100 ms apart emits only "ab", 300 ms after the last
     * keystroke.
     */
    private const val SEARCH_DELAY_MILLIS = 300L
  }
  /**
   * Created lazily on first access and scoped to this activity, so the keywords survive
   * configuration changes.
   */
  private val viewModel by viewModels<EsubListObservableViewModel>()
  /**
   * Assigned in onCreate before selectTab or the subscriptions touch it; earlier access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding : ActivityEsubListBinding

  // Adapter for the ViewPager holding the draft and submitted pages
  inner class ScreenSlidePagerAdapter(
    fragmentManager: FragmentManager,
    behavior : Int
  ) : FragmentStatePagerAdapter(fragmentManager, behavior) {

    // Creates fragments based on position
    override fun getCount() = 2

    override fun getItem(position : Int) : Fragment
    {
      val fragment = EsubListFragment()
      val bundle = Bundle()

      // getCount returns 2, so the pager only asks for positions 0 and 1; any other position
      // throws.
      val esubStatusType = when(position) {
        0 -> EsubStatusType.DRAFT
        1 -> EsubStatusType.SUBMITTED
        else -> throw Exception("Invalid position")
      }

      // Fragment arguments are kept when the state adapter recreates a page, so the restored page
      // still knows its status.
      bundle.putParcelable("parcel_data", esubStatusType)
      fragment.arguments = bundle

      return fragment
    }

  }

  // Helper to update the selected state of the tab buttons
  fun selectTab(position : Int)
  {
    // Update visibility for search containers to show exactly one at a time
    binding.esubListDraftSearch.visibility = if (position == 0) View.VISIBLE else View.GONE
    // Only 0 and 1 are meaningful; any other value hides both search containers and selects
    // neither tab.
    binding.esubListSubmittedSearch.visibility = if (position == 1) View.VISIBLE else View.GONE

    binding.esubListTabDraft.isSelected = position == 0
    binding.esubListTabSubmitted.isSelected = position == 1

    // Sync the ViewPager
    binding.esubListPager.setCurrentItem(position, true)
  }

  override fun onCreate(savedInstanceState : Bundle?)
  {
    super.onCreate(savedInstanceState)

    binding = ActivityEsubListBinding.inflate(layoutInflater)
    setContentView(binding.root)

    setSupportActionBar(binding.esubListToolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)

    // Listeners for switching tabs
    binding.esubListTabDraft.setOnClickListener(EsubListClickListener(this, 0))
    binding.esubListTabSubmitted.setOnClickListener(EsubListClickListener(this, 1))

    // Listeners for clearing text
    binding.esubListDraftClear.setOnClickListener(EsubListClickListener(this, 2))
    binding.esubListSubmittedClear.setOnClickListener(EsubListClickListener(this, 3))

    // Keyword search for draft entries
    binding.esubListDraftSearchText.textChanges().skipInitialValue()
      .debounce(SEARCH_DELAY_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        val keyword = it.toString()
        // observeOn puts this on the main thread, which the view visibility changes below need.
        viewModel.draftSearchKeyword.setValue(keyword)

        // Non-empty text shows the clear button and hides the magnifier; empty text, e.g. after
        // clearing, does the reverse.
        binding.esubListDraftClear.visibility = if (keyword.isNotEmpty()) View.VISIBLE else View.GONE
        binding.esubListDraftMagnify.visibility = if (keyword.isNotEmpty()) View.GONE else View.VISIBLE
      }, {
        // An error ends the stream, so after this snackbar later typing in this field is not
        // searched.
        showSnackBar(this, StringUtil.getErrorMessage(it))
      }).let(disposables::add)

    // Keyword search for submitted entries
    binding.esubListSubmittedSearchText.textChanges().skipInitialValue()
      .debounce(SEARCH_DELAY_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // Same handling as the draft stream, but for the submitted keyword and its own clear and
        // magnifier views.
        val keyword = it.toString()
        viewModel.submittedSearchKeyword.setValue(keyword)

        binding.esubListSubmittedClear.visibility = if (keyword.isNotEmpty()) View.VISIBLE else View.GONE
        binding.esubListSubmittedMagnify.visibility = if (keyword.isNotEmpty()) View.GONE else View.VISIBLE
      }, {
        showSnackBar(this, StringUtil.getErrorMessage(it))
      }).let(disposables::add)

    // Behavior 1 lets only the visible page reach the resumed state.
    val pagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager, 1)
    binding.esubListPager.adapter = pagerAdapter

    // Initialize default selected tab based on intent or default to 0
    val initPage = intent?.getIntExtra("page_idx", 0) ?: 0
    // The adapter is set first so the pager has pages to move to; the extra defaults to 0.
    selectTab(initPage)

  }

}
