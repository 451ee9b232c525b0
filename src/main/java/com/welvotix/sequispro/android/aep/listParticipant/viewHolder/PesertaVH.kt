/*
 * Binds a participant row: fills the name and rank title, loads the avatar as a circle through
 * Glide, shows the selected mark, and reports taps on the whole row to the listener.
 */
package com.welvotix.sequispro.android.aep.listParticipant.viewHolder

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaData
import com.welvotix.sequispro.android.databinding.ViewholderAepPesertaItemBinding

class PesertaVH(
                val binding: ViewholderAepPesertaItemBinding,
                val listener: (ListPesertaData) -> Unit) : AbstractParticipantViewHolder<ListPesertaData.Peserta>(binding.root) {
    override fun bind(data: ListPesertaData) {
        // Throws ClassCastException for any other row type.
        data as ListPesertaData.Peserta
        binding.tvName.text = data.name
        binding.tvTitle.text = data.title
        itemView.setOnClickListener {
            listener(data)
        }
        val opt = RequestOptions.bitmapTransform(CircleCrop())
        Glide
            .with(itemView.context)
            .load(data.avatar)
            .apply(opt)
            .into(binding.ivAvatar)
        // INVISIBLE rather than GONE keeps the tick's space, so rows do not shift when selection
        // changes.
        val visibility = if(data.selected) View.VISIBLE else View.INVISIBLE
        binding.ivSelected.setVisibility(visibility)
    }
}
