package com.welvotix.sequispro.android.si.silist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.entity.ProductType

/**
 * Default values are evaluated on each construction, so two instances never share a MutableLiveData.
 */
data class SIListObservableViewModel(
	val searchKeyword: MutableLiveData<String> = MutableLiveData(),
	val resumedType: MutableLiveData<ProductType> = MutableLiveData(),
	val scrollState: MutableLiveData<Int> = MutableLiveData(),
	val reload: MutableLiveData<Boolean> = MutableLiveData(),
) : ViewModel()
