/*
 * Bottom sheet with three buttons, each given its own LengkapiProfilClickListener that carries
 * this fragment and an index of 0, 1 or 2 to tell the buttons apart. The view binding exists only
 * between onCreateView and onDestroyView, so it may only be read within that span.
 */
package com.welvotix.sequispro.android.lead

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welvotix.sequispro.android.CompleteProfileListener
import com.welvotix.sequispro.android.databinding.FragmentLengkapiProfilBinding

class LengkapiProfilFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only while the view exists; onDestroyView clears it so the fragment keeps no
     * reference to destroyed views.
     */
    private var binding: FragmentLengkapiProfilBinding? = null
    /**
     * The screen's listener; the buttons' handler (LengkapiProfilClickListener) skips it when unset and still
     * closes the sheet.
     */
    @JvmField
    var listener: CompleteProfileListener? = null


    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLengkapiProfilBinding.inflate(inflater, group, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Indexes 0, 1 and 2 belong to btnNanti, btnTidakLengkapi and btnLengkapi; swapping them
        // changes what the shared handler receives for each button.
        binding!!.btnNanti.setOnClickListener(LengkapiProfilClickListener(this, 0))
        binding!!.btnTidakLengkapi.setOnClickListener(LengkapiProfilClickListener(this, 1))
        binding!!.btnLengkapi.setOnClickListener(LengkapiProfilClickListener(this, 2))
    }


}
