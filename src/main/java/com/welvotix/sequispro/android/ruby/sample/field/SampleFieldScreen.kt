/*
 * Compose screen that draws a form of fields from the view model's state, with a titled toolbar,
 * save and refresh buttons, an error snackbar and the activity's loading overlay. Each field edit
 * is written back into the state's list in place. Changing the field with id idTwo resets the
 * single-select field with id idOne. Both the back press and the toolbar's back action call
 * onFinish(false).
 */
package com.welvotix.sequispro.android.ruby.sample.field

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldSingleSelect
import com.welvotix.sequispro.android.ruby.core.field.replaceField
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldList
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral

@Composable
fun SampleFieldScreen(
  modifier: Modifier,
  model: SampleFieldViewModel = viewModel(),
  onFinish:(Boolean) -> Unit
){
  val sampleFieldState by model.sampleFieldState.collectAsState()
  val loading by model.loading.collectAsState()
  val errorMessage by model.errorMessage.collectAsState()
  val context = LocalContext.current
  // Holder for optional composable content. It is handed to the field list as
  // parentModalBottomSheetState and invoked after the layout, so anything stored here draws over
  // the form.
  val composableContent = remember { mutableStateOf<(@Composable (() -> Unit))?>(null) }
  BackHandler {
    onFinish(false)
  }
  Column(
    modifier,
  ) {
    ComposeTitleToolbarGeneral(
      Modifier.fillMaxWidth(),
      { onFinish(false) },
      "Sample Field",
      sampleFieldState.hint
    )
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.TopStart
    ){
      Column(
        modifier = Modifier.fillMaxSize()
      ) {
        // Each change passes the edited field to replaceField on the current list instead of
        // emitting a new list. Changes to other fields stop after that step.
        ComposeFieldList(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .imePadding(),
          listField = sampleFieldState.listField,
          onContentChange = {
            model.sampleFieldState.value.listField.replaceField(
              it as Field
            )
            if (it.fieldId == model.idTwo) {
              // Re-reads idTwo after the replace, so the dependency uses its new selection. If
              // either field is missing or is not a FieldSingleSelect, nothing more happens.
              val singleSelectAged = model.sampleFieldState.value.listField.find { sf -> sf.fieldId == model.idTwo } as? FieldSingleSelect
              singleSelectAged?.let { singleSelect ->
                val singleSelectCasted =  model.sampleFieldState.value.listField.find { sf -> sf.fieldId == model.idOne } as? FieldSingleSelect
                // Choosing the option coded "single_select_2_sub_2" makes idOne visible and
                // enabled. Any other option, or no selection, hides and disables it. In both cases
                // its error and selection are cleared.
                singleSelectCasted?.let { singleSelect2 ->
                  val newField = singleSelect2.copy(
                    isVisible = singleSelect.selectedFieldOption?.code == "single_select_2_sub_2",
                    isEnable = singleSelect.selectedFieldOption?.code == "single_select_2_sub_2",
                    error = "",
                    selectedFieldOption = null
                  )
                  // The reset copy goes back into the list so an old idOne choice cannot outlive a
                  // change to idTwo.
                  model.sampleFieldState.value.listField.replaceField(
                    newField
                  )
                }
              }
            }
          },
          parentModalBottomSheetState = composableContent
        )
        Spacer(Modifier.height(8.dp))
        // Save replaces every entry with a copy of itself. The toast appears only when every
        // field's text is empty, which also holds for an empty list.
        ComposeButton(
          Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
          text = "Simpan",
          onClick = {
            model.sampleFieldState.value.listField.forEachIndexed { index, _ ->
              model.sampleFieldState.value.listField[index] = model.sampleFieldState.value.listField[index].copy()
            }
            if (model.sampleFieldState.value.listField.all{ it.text.isEmpty() }) {
              Toast.makeText(model.context, "Horeee", Toast.LENGTH_SHORT).show()
            }
          }
        )
        Spacer(Modifier.height(8.dp))
        // Calls the model's refreshHint. The toolbar subtitle shows sampleFieldState.hint.
        ComposeButton(
          Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
          text = "Refresh Date Time",
          onClick = {
            model.refreshHint()
          }
        )
        Spacer(Modifier.height(8.dp))
      }
      // The snackbar shows while the error is non-empty, and BaseViewModel clears it after five
      // seconds.
      if(errorMessage.isNotEmpty()){
        ComposeSnackBarMessage(
          modifier = Modifier.fillMaxWidth(),
          message = errorMessage
        )
      }
    }
  }
  // Stored overlay content is drawn last. The loading indicator is shown only when the context is
  // a BaseActivity.
  composableContent.value?.invoke()
  (context as? BaseActivity)?.showLoading(loading)
}
