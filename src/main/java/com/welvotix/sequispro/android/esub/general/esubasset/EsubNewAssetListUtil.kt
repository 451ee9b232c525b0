/*
 * Turns asset types and role/type pairs into localized labels from string resources, and
 * classifies MIME types by their top-level prefix. getRoleLabel builds on getAssetTypeLabel by
 * passing its result as the format argument of a role-specific string.
 */
package com.welvotix.sequispro.android.esub.general.esubasset

import android.content.res.Resources
import com.welvotix.sequispro.android.core.entity.AssetRole
import com.welvotix.sequispro.android.core.entity.AssetType
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem

object EsubNewAssetListUtil {
    /**
     * Any asset type other than the three listed gives an empty string.
     */
    fun getAssetTypeLabel(resources: Resources, assetType: AssetType): String {
        return when (assetType) {
            AssetType.AKTE_LAHIR -> resources.getString(R.string.esub_asset_role_akte_lahir)
            AssetType.KTP -> resources.getString(R.string.esub_asset_role_ktp)
            AssetType.PASSPORT -> resources.getString(R.string.esub_asset_role_passport)
            else -> ""
        }
    }

    fun getRoleLabel(resources: Resources, role: EsubNewAssetListItem.EsubNewAssetListAttachment.Role): String {
        // A known role with an unlisted type still formats, with an empty type label inserted. An
        // unlisted role returns "" even when the type label is non-empty.
        val roleLabel = EsubNewAssetListUtil.getAssetTypeLabel(resources, role.assetType)

        return when (role.assetRole) {
            AssetRole.POLICY_HOLDER -> resources.getString(R.string.esub_asset_role_policy_holder_w_type, roleLabel)
            AssetRole.INSURED -> resources.getString(R.string.esub_asset_role_insured_w_type, roleLabel)
            AssetRole.PAYER -> resources.getString(R.string.esub_asset_role_payer_w_type, roleLabel)
            else -> ""
        }
    }

    /**
     * The prefix check is case-sensitive: "video/mp4" is true, "Video/mp4" is false.
     */
    fun isVideoMimeType(mimeType: String): Boolean {
        return mimeType.startsWith("video/")
    }

    fun isAudioMimeType(mimeType: String): Boolean {
        return mimeType.startsWith("audio/")
    }
}
