/*
 * Shows a bottom-sheet list of MasterParam choices, drawn with Compose and driven by an Rx state
 * stream from an injected view model. Once the view is created, the fragment subscribes to the
 * view model's state on the main thread and writes each emission into a Compose state field so
 * Render redraws. It then dispatches Init with dialogData. Render picks one of four views from the
 * data state: loading, error with retry, empty, or the filtered list. Tapping a row hands its
 * MasterParam to the callback in dialogData, so dialogData must be set before onViewCreated or
 * Init is never sent.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.showEmptyState
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator
import com.welvotix.sequispro.android.theme.widget.ComposeSearchField
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.android.ext.android.inject
import timber.log.Timber

class AdvanceChooseSearchDialog : BaseBottomSheetDialogFragment() {
  val viewModel by inject<AdvanceChooseSearchViewModel>()
  /**
   * Set by the caller before the view is created. When null, no Init is dispatched, the toolbar
   * title is empty and row taps reach no callback.
   */
  var dialogData: AdvanceChooseSearchDialogData? = null

  /**
   * Backed by Compose snapshot state, so each assignment from the Rx subscription recomposes
   * Render. It starts with a null data state, which draws only the toolbar.
   */
  private var state by mutableStateOf(AdvanceChooseSearchState(null))

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme).also {
      it.setOnShowListener(ExpandOnShowListener(this))
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Releases the composition when the view leaves its window or is released from a pooling
      // container, not when the fragment's view lifecycle ends.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
      setContent {
        Render()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observed on the main thread because each emission is written into Compose state that Render
    // reads. An error is only logged, and under Rx rules it ends the stream, so no later states
    // arrive.
    val disposable: Disposable = viewModel.observeState()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        state = it as AdvanceChooseSearchState
      }, {
        Timber.e(it as Throwable)
      })
    disposables.add(disposable)

    // Init is dispatched only after the subscription exists, so the subscriber is already in place
    // for whatever state the intent produces.
    dialogData?.let {
      viewModel.dispatchIntent(
        AdvanceChooseSearchIntent.Init(it)
      )
    }
  }

  /**
   * Declared as a fun interface so callers can pass a lambda as the selection handler.
   */
  fun interface Callback {
    fun onSelected(masterParam: MasterParam)
  }

  @Composable
  fun Render() {
    // Copied into a local because state is a delegated property, and only a local allows the smart
    // cast to ShowData that the branch below relies on.
    val dataState = state.dataState
    Column(
      modifier = Modifier
        .nestedScroll(rememberNestedScrollInteropConnection())
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))

    ) {
      // The back action dismisses the whole sheet without choosing anything.
      ComposeTitleToolbarPresent(
        modifier = Modifier.fillMaxWidth(),
        onClickBack = this@AdvanceChooseSearchDialog::dismiss,
        title = dialogData?.title.orEmpty()
      )
      when (dataState) {
        AdvanceChooseSearchState.DataState.Loading -> {
          Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
          ) {
            LoadingIndicator(
              modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .align(Alignment.Center)
            )
          }
        }

        AdvanceChooseSearchState.DataState.ErrorRetry -> {
          showErrorWithRetry(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            onRetry = {
              dialogData?.let {
                // Retry sends the same Init as onViewCreated, so it does nothing if dialogData has
                // become null.
                viewModel.dispatchIntent(AdvanceChooseSearchIntent.Init(it))
              }
            }
          )
        }

        is AdvanceChooseSearchState.DataState.ShowData -> {
          // An empty full list shows the empty-state view. This is a different case from a search
          // that matches nothing, which is handled further down.
          if (!dataState.listMasterParam.isNotEmpty()) {
            showEmptyState(
              modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
              icon = R.drawable.ic_empty_car,
              text = stringResource(R.string.emptyStateNoCar)
            )
          } else {
            // A null dialogData counts as false here, so no search field is drawn.
            if (dialogData?.showSearch == true) {
              ComposeSearchField(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                onTextChange = {
                }
              )
              Spacer(
                Modifier.height(16.dp)
              )
            }

            // The full list has items, but the filtered list matched none, so a single centred
            // hint is shown instead of rows.
            if (dataState.filteredListMasterParam.isEmpty()) {
              Spacer(Modifier.height(48.dp))
              Text(
                text = stringResource(R.string.advance_search_hint_no_result),
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 24.dp),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = SequisProText.LabelSmall
              )
            } else {
              LazyColumn(
                modifier = Modifier
                  .fillMaxWidth()
                  .padding(horizontal = 24.dp)
              ) {
                itemsIndexed(items = dataState.filteredListMasterParam) { index, item ->
                  RenderItem(
                    modifier = Modifier.fillMaxWidth(),
                    masterParam = item,
                    selectedParam = dataState.selectedMasterParam
                  )
                  // With three items, indices 0 and 1 each get 8dp spacing, a divider and 8dp
                  // spacing after them. Index 2 takes the 16dp bottom spacer instead, so no
                  // divider follows the last row.
                  if (index < dataState.filteredListMasterParam.size - 1) {
                    Spacer(Modifier.height(8.dp))
                    Divider(
                      modifier = Modifier.fillMaxWidth(),
                      thickness = 1.dp,
                      color = SequisProColor.SurfaceGray
                    )
                    Spacer(Modifier.height(8.dp))
                  }
                  if (index == dataState.filteredListMasterParam.size - 1) {
                    Spacer(Modifier.height(16.dp))
                  }
                }

              }
            }
          }

        }

        // No data state has arrived yet, so only the toolbar is visible.
        null -> {

        }
      }
    }

  }

  @Composable
  fun RenderItem(
    modifier: Modifier,
    masterParam: MasterParam,
    selectedParam: MasterParam?
  ) {
    // Compared with ==, so selection follows MasterParam's equals rather than object identity.
    val isSelected = masterParam == selectedParam
    Row(
      modifier = modifier.clickable {
        // This only reports the tapped item and does not dismiss the dialog; closing it is left to
        // the callback's owner.
        dialogData?.callback?.onSelected(masterParam)
      },
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        modifier = Modifier.weight(1f),
        text = masterParam.localeName,
        color = if (isSelected) SequisProColor.Teal else SequisProColor.Charcoal,
        style = SequisProText.LabelMedium
      )
      Spacer(
        Modifier.width(4.dp)
      )
      if (isSelected) {
        Icon(
          painter = painterResource(id = R.drawable.ic_check),
          contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = Color.Unspecified
        )
      } else {
        // An empty 24dp box matches the check icon's size, so the text gets the same width whether
        // or not the row is selected.
        Box(
          modifier = Modifier.size(24.dp)
        )
      }
    }
  }

}
