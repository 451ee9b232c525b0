package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType

/**
 * A row of the asset list: a header, or one document. Each row names its layout, which the adapter uses as its view
 * type, and the holder that shows it.
 */
sealed class EsubAssetItem {
    abstract val layoutId: Int
    abstract val createHolder: (View, EsubAssetListCallback) -> EsubAssetListBaseViewHolder

    data class HeaderItem(val title: String) : EsubAssetItem() {
        override val layoutId get() = R.layout.viewholder_esub_asset_list_header
        override val createHolder: (View, EsubAssetListCallback) -> EsubAssetListBaseViewHolder get() = ViewHolderFactory(1)
    }

    /**
     * A document of [assetRole] and [assetType]: [filePath] is its file on the device (null while none is picked),
     * [fileUrl] the file shown (the server's address once uploaded), [identifier] the server's id of the upload and
     * [title] its note.
     */
    data class ContentItem(
        val id: Long,
        val type: Type,
        val assetRole: AssetRole,
        val assetType: AssetType,
        val filePath: String?,
        val fileUrl: String?,
        val identifier: String?,
        val title: String?,
        val subtitle: String?,
        val state: State,
        val iconType: IconType
    ) : EsubAssetItem() {
        override val layoutId get() = R.layout.viewholder_esub_asset_list_content
        override val createHolder: (View, EsubAssetListCallback) -> EsubAssetListBaseViewHolder get() = ViewHolderFactory(0)

        /** A slot the SPAJ asks for, a document the server holds, or one the server found wrong. */
        enum class Type { ALREADY_EXIST, ALREADY_UPLOADED, PROBLEMATIC }

        /** Uploaded to the server, or still on the device only. */
        enum class State { UPLOADED, DRAFT }

        enum class IconType { DOWNLOAD, OPEN_EXTERNAL, INFO }
    }
}
