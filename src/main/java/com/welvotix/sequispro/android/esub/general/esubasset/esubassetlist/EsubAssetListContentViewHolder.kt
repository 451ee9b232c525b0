/*
 * Renders a content asset row in one of two looks depending on its state. Uploaded rows show a
 * status icon with no thumbnail or action button. Draft rows pick the icon, the thumbnail and the
 * card color from the MIME type of the item's file. Clicks on the row and on its action view go to
 * listeners built with this holder and a 0 or 1 code, and bind stores the current item in both
 * views' tags. The title falls back to a tap-to-preview string, and the subtitle hides when it is
 * empty.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import android.view.View
import com.welvotix.sequispro.android.R
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.core.util.ImageUtil

class EsubAssetListContentViewHolder(
    itemView: View,
    val callback: EsubAssetListCallback
) : EsubAssetListBaseViewHolder(itemView) {
    companion object {
        /**
         * Alias for View.VISIBLE, used in its place throughout bind.
         */
        const val VISIBLE = View.VISIBLE
    }

    /**
     * requireViewById throws IllegalArgumentException when the inflated layout lacks the id, so
     * each of these views must exist in the content layout.
     */
    val background = itemView.requireViewById<View>(R.id.background)
    val icon = itemView.requireViewById<ImageView>(R.id.imageview_icon)
    val thumbnail = itemView.requireViewById<ImageView>(R.id.imageview_thumbnail)
    val card = itemView.requireViewById<CardView>(R.id.card_imageview_thumbnail)

    val actionView = itemView.requireViewById<View>(R.id.imageview_action)

    val titleView = itemView.requireViewById<TextView>(R.id.textview_title)
    val subtitleView = itemView.requireViewById<TextView>(R.id.textview_subtitle)

    init {
        // The second argument tells the listener which view was clicked: 0 for the item, 1 for the action view
        itemView.setOnClickListener(ItemClickListener(this, 0))
        actionView.setOnClickListener(ItemClickListener(this, 1))
    }

    override fun bind(item: EsubAssetItem) {
        // Other item kinds are ignored, leaving the views with whatever they last showed.
        if (item is EsubAssetItem.ContentItem) {
            itemView.tag = item
            actionView.tag = item

            when (item.state) {
                EsubAssetItem.ContentItem.State.UPLOADED -> {
                    background.setBackgroundResource(R.drawable.bg_esub_asset_list_item_uploaded)
                    card.setCardBackgroundColor(ResourcesCompat.getColor(itemView.resources, R.color.grey_05, null))

                    when (item.iconType) {
                        EsubAssetItem.ContentItem.IconType.DOWNLOAD -> {
                            icon.setBackgroundResource(R.drawable.ic_esub_asset_list_icon_download)
                        }
                        EsubAssetItem.ContentItem.IconType.OPEN_EXTERNAL -> {
                            icon.setBackgroundResource(R.drawable.ic_esub_asset_list_icon_download)
                        }
                        EsubAssetItem.ContentItem.IconType.INFO -> {
                            icon.setBackgroundResource(R.drawable.ic_esub_asset_list_icon_info)
                        }
                    }.exhaustive

                    // Uploaded rows always show the icon and hide both the thumbnail and the
                    // action view, whatever the icon type.
                    icon.visibility = VISIBLE
                    thumbnail.visibility = View.GONE
                    actionView.visibility = View.GONE
                }
                EsubAssetItem.ContentItem.State.DRAFT -> {
                    // A null fileUrl is looked up as "". The "" branches below cover any case
                    // where the lookup yields an empty MIME string.
                    val mime = FileUtil.getMimeTypeOfFile(item.fileUrl ?: "")

                    background.setBackgroundResource(R.drawable.bg_esub_asset_list_item)
                    // PDF and empty MIME give a grey_05 card. Any other type, e.g. "image/jpeg",
                    // gives grey_04 behind the thumbnail.
                    card.setCardBackgroundColor(
                        when (mime) {
                            "application/pdf" -> {
                                ResourcesCompat.getColor(itemView.resources, R.color.grey_05, null)
                            }
                            "" -> {
                                ResourcesCompat.getColor(itemView.resources, R.color.grey_05, null)
                            }
                            else -> {
                                ResourcesCompat.getColor(itemView.resources, R.color.grey_04, null)
                            }
                        }
                    )

                    // PDF shows a document icon and an empty MIME shows an error icon. Any other
                    // type hides the icon so the thumbnail takes its place.
                    icon.run {
                        when (mime) {
                            "application/pdf" -> {
                                visibility = VISIBLE
                                setBackgroundResource(R.drawable.ic_file_document)
                            }
                            "" -> {
                                visibility = VISIBLE
                                setBackgroundResource(R.drawable.ic_error_24dp)
                            }
                            else -> {
                                visibility = View.GONE
                            }
                        }
                    }

                    thumbnail.run {
                        when (mime) {
                            "application/pdf" -> {
                                visibility = View.GONE
                            }
                            "" -> {
                                visibility = View.GONE
                            }
                            else -> {
                                // Every other MIME type is loaded as an image through ImageUtil
                                // with a 24 corner radius and no forced reload. This includes
                                // non-image types such as "video/mp4".
                                ImageUtil.loadImage(
                                    context = itemView.context,
                                    source = item.fileUrl ?: "",
                                    into = this,
                                    isForceReload = false,
                                    radius = 24
                                )
                                visibility = VISIBLE
                            }
                        }
                    }

                    // Draft rows always show the action view, whose click reaches the listener
                    // with code 1.
                    actionView.visibility = VISIBLE
                }
            }.exhaustive

            // A null, empty or blank title such as "  " falls back to the tap-to-preview string.
            titleView.text = (item.title ?: "")
                .ifBlank { itemView.resources.getString(R.string.esub_asset_list_label_tap_to_preview) }
            // apply sets visibility as a side effect and returns the subtitle unchanged as the
            // text. A null or empty subtitle is assigned and its view is hidden.
            subtitleView.text = item.subtitle.apply {
                subtitleView.visibility = if (isNullOrEmpty()) {
                    View.GONE
                } else {
                    VISIBLE
                }
            }
        }
    }
}
