package com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist

import com.welvotix.sequispro.android.core.entity.Esub

/**
 * What the asset list shows: the SPAJ, its rows (and the rows as first loaded, which back compares against), the
 * uploads under way, loading, the retry, the snackbar's message and a one-shot action.
 */
data class EsubNewAssetListState(
    val esub: Esub = Esub(),
    val listItems: List<EsubNewAssetListItem> = emptyList(),
    val originalListItems: List<EsubNewAssetListItem> = emptyList(),
    val listUploadingUniqueId: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val showErrorRetry: Boolean = false,
    val snackBarError: String = "",
    val esubNewAssetListAction: EsubNewAssetListAction? = null,
    val lastEsubNewAssetListResult: EsubNewAssetListResult? = null,
)
