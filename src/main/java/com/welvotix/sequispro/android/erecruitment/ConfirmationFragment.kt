/*
 * Shows a bottom sheet that asks the user to confirm or finish, and passes the choice to a
 * listener assigned from outside. The listener's type decides both which message is shown and what
 * the confirm button does. The message is chosen once in onViewCreated, while the click handlers
 * read the listener when clicked, so the listener should be set before the view is created. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.welvotix.sequispro.android.erecruitment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.FragmentErecruitmentConfirmationBinding

class ConfirmationFragment : BottomSheetDialogFragment() {
    private var binding: FragmentErecruitmentConfirmationBinding? = null

    var listener: ConfirmationListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentErecruitmentConfirmationBinding.bind(
            inflater.inflate(R.layout.fragment_erecruitment_confirmation, container, false)
        )
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding references to a destroyed
        // view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            buttonConfirm.setOnClickListener {
                listener?.run {
                    // CONFIRM notifies the listener and closes the sheet; FINISH only notifies and
                    // leaves the sheet open; any other type ignores the click. With no listener
                    // the button does nothing.
                    when (type) {
                        ConfirmationType.CONFIRM -> {
                            onConfirmButtonClicked()
                            dismissAllowingStateLoss()
                        }
                        ConfirmationType.FINISH -> {
                            onFinishButtonClicked()
                        }
                        else -> {}
                    }
                }
            }

            textCancel.setOnClickListener {
                // Cancel always closes the sheet, even when no listener is set.
                listener?.onCancelButtonClicked()
                dismissAllowingStateLoss()
            }

            // show the message that matches the confirmation type
            when (listener?.type) {
                // A missing listener falls back to the confirm message.
                null, ConfirmationType.CONFIRM -> {
                    textConfirm.visibility = View.VISIBLE
                    textFinish.visibility = View.GONE
                }

                else -> {
                    textConfirm.visibility = View.GONE
                    textFinish.visibility = View.VISIBLE
                }
            }
        }
    }
}
