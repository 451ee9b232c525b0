/*
 * Holds the four use cases that the helper functions reach through it, an intent relay and three
 * composers. Each composer is built with a reference to this instance.
 */
package com.welvotix.sequispro.android.mymvi

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase

class MyMVIViewModelImpl(
    val notificationUsecase: NotificationUsecase,
    val findLeadUsecase: FindLeadUsecase,
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase
) : MyMVIViewModel {
    /**
     * A PublishRelay passes an intent only to subscribers present when it is accepted.
     */
    private val intentRelay = PublishRelay.create<MyMVIIntent>()

    /**
     * Mode 0 selects save handling; mode 1, below, selects content-change handling.
     */
    private val saveClickedComposer = IntentTransformer(this, 0)

    private val onFieldContentChangeComposer = IntentTransformer(this, 1)

    private val initComposer = InitComposerTransformer(this)
}
