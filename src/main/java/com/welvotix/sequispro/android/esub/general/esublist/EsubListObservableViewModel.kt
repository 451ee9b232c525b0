/*
 * Holds two separately observable, nullable search keywords, one for drafts and one for submitted
 * entries, each starting with a null value.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

data class EsubListObservableViewModel(

    val draftSearchKeyword: MutableLiveData<String?> = MutableLiveData(),

    val submittedSearchKeyword: MutableLiveData<String?> = MutableLiveData()
) : ViewModel()
