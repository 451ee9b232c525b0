package com.welvotix.sequispro.android.salesActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.constraintlayout.compose.ConstraintLayout
import com.welvotix.sequispro.android.CreateSalesActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SalesActActivity
import com.welvotix.sequispro.android.SalesActListActivity
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.SequisProTheme
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Options dialog for the item whose id arrives in the "optionFragment_id" argument. Each row opens
 * the edit screen or the delete confirmation and then closes this dialog.
 */
class OptionFragment : BottomSheetDialogFragment() {
    companion object

    private val salesActivityVM: SalesActivityViewModel by viewModel()

    sealed interface OptionContext {

    }

    /**
     * Draws a title, a close action on the title's line, and the two option rows below the title.
     */
    @Composable
    fun ContentOptions(
        optionContext: OptionContextImpl
    ) {
        val fragment = optionContext.fragment
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            val (tittle, R1, R2) = createRefs()
            val title = stringResource(
                id = R.string.label_option
            )

            Text(
                modifier = Modifier.constrainAs(tittle) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 20.dp)
                }, text = title, style = SequisProText.f
            )

            Text(
                modifier = Modifier
                    .constrainAs(R1) {
                        // Top and bottom are both tied to the title, so the close text is centred
                        // vertically on the title's line.
                        top.linkTo(tittle.top)
                        bottom.linkTo(tittle.bottom)
                        end.linkTo(parent.end, margin = 24.dp)
                    }
                    .clickable {
                        // Dismissing with state loss allowed lets the dialog close even after the
                        // host has saved its state.
                        dismissAllowingStateLoss()
                    },
                text = stringResource(R.string.close),
                style = SequisProText.k.copy(color = SequisProColor.b)
            )

            Column(
                modifier = Modifier.constrainAs(R2) {
                    start.linkTo(parent.start, margin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp)
                    top.linkTo(tittle.bottom, margin = 12.dp)
                }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Runs in the fragment's scope, so arguments, activity and dismissal
                            // all refer to this dialog.
                            fragment.apply {
                                // With no id argument nothing is launched, but the dialog still
                                // closes.
                                arguments?.getString("optionFragment_id")?.let {
                                    val intent = Intent(
                                        requireActivity(),
                                        CreateSalesActivity::class.java
                                    )
                                    // The id is passed on under the key that the edit screen
                                    // reads.
                                    intent.putExtra("createsalesActivity_id", it)
                                    val activity = activity
                                    // Only these two hosts have a launcher here; under any other
                                    // activity nothing is started.
                                    when (activity) {
                                        is SalesActActivity -> {
                                            activity.detailLauncher.launch(intent)
                                        }
                                        is SalesActListActivity -> {
                                            activity.resultLauncher.launch(intent)
                                        }
                                    }
                                }

                                dismissAllowingStateLoss()
                            }
                        }
                        .padding(horizontal = 24.dp, vertical = 16.dp)

                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_edit_24),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.width(18.dp))

                    Text(
                        text = stringResource(R.string.title_edit_account), style = SequisProText.k
                    )
                }

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    color = SequisProColor.i
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Same pattern as the edit row: a missing id skips the confirmation
                            // but still dismisses.
                            fragment.apply {
                                arguments?.getString("optionFragment_id")?.let {
                                    val frag = KonfirmasiFragment()
                                    val args = Bundle()
                                    // The confirmation dialog receives the id under its own key.
                                    args.putString("KonfirmasiFragment_id", it)
                                    frag.show(
                                        requireActivity().supportFragmentManager,
                                        "konfirmasi"
                                    )
                                    // show() only schedules the transaction, so these arguments
                                    // are in place before the confirmation dialog is created.
                                    frag.arguments = args
                                }

                                dismissAllowingStateLoss()
                            }
                        }
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                        ) {
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_delete_24),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.width(18.dp))

                    Text(
                        text = stringResource(R.string.hapus),
                        style = SequisProText.k
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A single context wraps this fragment and is handed to the composable, which reaches
        // arguments and dismissal through it.
        val context = OptionContextImpl(this)
        return ComposeView(requireContext()).apply {
            setContent {
                SequisProTheme {
                    ContentOptions(
                        optionContext = context
                    )
                }
            }
        }
    }


}
