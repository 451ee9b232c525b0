/*
 * Binds a chosen-participant row: sets the name, loads the avatar cropped to a circle with Glide,
 * and passes the row to the listener when its remove icon is tapped.
 */
package com.welvotix.sequispro.android.aep.listParticipant.viewHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.welvotix.sequispro.android.aep.listParticipant.ListPesertaData
import com.welvotix.sequispro.android.databinding.ViewholderAepPesertaSelectedHeaderBinding

class SelectedHeaderVH(
    val binding: ViewholderAepPesertaSelectedHeaderBinding,
    val listener: (ListPesertaData) -> Unit
)
    : AbstractParticipantViewHolder<ListPesertaData.SelectedHeader>(binding.root) {
        override fun bind(data: ListPesertaData) {
            data as ListPesertaData.SelectedHeader
            binding.tvName.text = data.name
            val opt = RequestOptions.bitmapTransform(CircleCrop())
            Glide
            .with(itemView.context)
            .load(data.avatar)
            .apply(opt)
            .into(binding.ivAvatar)
        // Only the remove icon is clickable here; the row itself gets no listener, unlike
        // PesertaVH.
        binding.ivRemove.setOnClickListener {
            listener(data)
        }
    }
}
