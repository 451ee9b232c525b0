/*
 * Bottom sheet that shows the paydi.html asset in a WebView, with allow, back and close buttons.
 * The view binding exists only between onCreateView and onDestroyView. Each resume logs a
 * screen-view event, and each button gets its own SIIndexClickListener built from this fragment
 * and a distinct code.
 */
package com.welvotix.sequispro.android.si.siindex

import android.app.Dialog
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.DialogSiPaydiAgreementBinding

class SIPaydiAgreementDialog : BaseBottomSheetDialogFragment() {
    interface Callback

    private var _binding: DialogSiPaydiAgreementBinding? = null
    /**
     * This throws if it is read before onCreateView or after onDestroyView, while _binding is
     * null.
     */
    private val binding get() = _binding!!

    var listener: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            // The show listener receives this fragment and runs each time the dialog is shown.
            setOnShowListener(PaydiAgreementShowListener(this@SIPaydiAgreementDialog))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogSiPaydiAgreementBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the destroyed view hierarchy is not kept alive while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the sheet logs another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "sales_si-detail-paydi",
                TrackerParamKey.SCREENCATEGORY to "sales_si",
                TrackerParamKey.SCREENSUBCATEGORY to "detail",
            ),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // use closes the reader even if reading fails; a missing asset throws here.
        val data = requireActivity().assets.open("paydi.html").bufferedReader().use { it.readText() }
            .toByteArray(Charsets.UTF_8)
        val base64: String = Base64.encodeToString(data, Base64.NO_PADDING)

        // The HTML is passed as base64, so characters such as # or % in it need no URL-escaping
        // for loadData.
        binding.wvPaydi.loadData(base64, "text/html;charset=UTF-8", "base64")
        binding.btnAllow.setOnClickListener(SIIndexClickListener(this, 0))
        binding.btnBack.setOnClickListener(SIIndexClickListener(this, 1))
        binding.ivCloseDialog.setOnClickListener(SIIndexClickListener(this, 2))
    }
}
