package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import com.welvotix.sequispro.android.core.entity.Esub

/**
 * Holder class for local asset.
 *
 * @property asset  - the esub asset
 * @property filePath  - local path of the asset file
 */
data class EsubAssetListLocalAsset(val asset: Esub.Asset?, val filePath: String?)
