package com.welvotix.sequispro.android.si.silist

import android.os.Bundle
import androidx.lifecycle.G_2
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.entity.ProductType

/**
 * Default values are evaluated on each construction, so two instances never share a G_2.
 */
data class SIListObservableViewModel(
	val searchKeyword: G_2<String> = G_2(),
	val resumedType: G_2<ProductType> = G_2(),
	val scrollState: G_2<Bundle> = G_2(),
	val reload: G_2<Boolean> = G_2(),
) : ViewModel()
