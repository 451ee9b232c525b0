/*
 * Shows a legend in which each row pairs a name with a round colour swatch. Each swatch is a solid
 * ColorDrawable of the row's colour resource, passed through Glide with a circle crop to make it
 * round. No image file is loaded.
 */
package com.welvotix.sequispro.android.monitoring

import com.bumptech.glide.load.resource.bitmap.CircleCrop

import com.bumptech.glide.request.RequestOptions

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import com.welvotix.sequispro.android.monitoring.entity.ExMonLegendViewParam

import com.bumptech.glide.load.engine.DiskCacheStrategy

class ExMonLegendAdapter(
    val items: ArrayList<ExMonLegendViewParam>
) : RecyclerView.Adapter<ExMonLegendAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558790, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = items[position]

        holder.nameView.text = item.name

        // circleColorId is looked up as a colour resource id, so it must name a colour resource,
        // not a raw ARGB value.
        val imageDrawable: Drawable = ColorDrawable(context.resources.getColor(item.circleColorId))

        Glide.with(context)
            .load(imageDrawable)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .apply(RequestOptions().transform(CircleCrop()))
            .into(holder.iconView)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(2131362932)!!
        val iconView = itemView.findViewById<ImageView>(2131362143)!!
    }
}
