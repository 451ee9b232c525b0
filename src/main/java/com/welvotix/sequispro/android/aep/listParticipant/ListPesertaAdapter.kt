/*
 * Shows the participant list in a RecyclerView, picking one of four row layouts from the
 * ListPesertaData subtype of each item. ListAdapter diffs each new list using getDiffUtil(). Each
 * layout resource id also serves as the view type, which onCreateViewHolder maps back to a holder.
 * The header, participant and selected-header holders receive the click listener, while the
 * loading row does not.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.databinding.ViewholderAepItemLoadingBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepPesertaHeaderBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepPesertaItemBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepPesertaSelectedHeaderBinding

import com.welvotix.sequispro.android.aep.listParticipant.viewHolder.AbstractParticipantViewHolder
import com.welvotix.sequispro.android.aep.listParticipant.viewHolder.HeaderVH
import com.welvotix.sequispro.android.aep.listParticipant.viewHolder.LoadingVH
import com.welvotix.sequispro.android.aep.listParticipant.viewHolder.PesertaVH
import com.welvotix.sequispro.android.aep.listParticipant.viewHolder.SelectedHeaderVH

/**
 * listener is handed to the holders, which call it with the tapped item; the adapter itself only
 * passes it on.
 */
class ListPesertaAdapter(private val listener: (ListPesertaData) -> Unit)
    : ListAdapter<ListPesertaData, AbstractParticipantViewHolder<*>>(getDiffUtil()) {

    override fun getItemViewType(position: Int): Int {

        // The when has no else branch, so a new ListPesertaData subtype needs a layout here and a
        // matching branch in onCreateViewHolder.
        return when(getItem(position))
        {
            ListPesertaData.Loading -> R.layout.viewholder_aep_item_loading
            is ListPesertaData.HeaderABP -> R.layout.viewholder_aep_peserta_header
            is ListPesertaData.Peserta -> R.layout.viewholder_aep_peserta_item
            is ListPesertaData.SelectedHeader -> R.layout.viewholder_aep_peserta_selected_header
        }
    }

    override fun onBindViewHolder(holder: AbstractParticipantViewHolder<*>, position: Int) {

        // Binding relies on getItemViewType and onCreateViewHolder having paired each item with
        // the holder built for its layout.
        holder.bind(getItem(position))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractParticipantViewHolder<*> {

        return when(viewType)
        {
            R.layout.viewholder_aep_item_loading -> LoadingVH(
                ViewholderAepItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false).rootLayout
            )
            R.layout.viewholder_aep_peserta_header -> HeaderVH(
                ViewholderAepPesertaHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
            R.layout.viewholder_aep_peserta_item -> PesertaVH(
                ViewholderAepPesertaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
            R.layout.viewholder_aep_peserta_selected_header -> SelectedHeaderVH(
                ViewholderAepPesertaSelectedHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
            else -> LoadingVH(
                ViewholderAepItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false).rootLayout
            )
        }
    }

}
