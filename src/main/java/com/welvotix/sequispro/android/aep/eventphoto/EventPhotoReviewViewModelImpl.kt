/*
 * Runs the photo review screen as a one-way loop: intents pushed through handleIntent go into a
 * relay, listen splits them by type into init, upload and delete pipelines, and a reducer folds
 * their results into successive states. The upload and delete pipelines take the use case, network
 * scheduler and errorComposer from this class.
 */
package com.welvotix.sequispro.android.aep.eventphoto

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class EventPhotoReviewViewModelImpl(
        internal val eventPhotoUsecase: EventPhotoUsecase,
        private val resourceUsecase: ResourceUsecase
) : EventPhotoReviewViewModel {

    internal val networkScheduler: Scheduler = Schedulers.io()

    /**
     * The relay never terminates and keeps no history, so intents sent before listen is subscribed
     * are lost.
     */
    private val intentSubject = PublishRelay.create<EventPhotoReviewIntent>()

    private val initComposer = ObservableTransformer<EventPhotoReviewIntent, EventPhotoReviewResult> { intents ->
        intents.map(InitComposerFunction)
    }
    private val uploadComposer = ObservableTransformer<EventPhotoReviewIntent, EventPhotoReviewResult> { intents ->
        intents.flatMap(UploadComposerFunction(this))
    }
    private val deleteComposer = ObservableTransformer<EventPhotoReviewIntent, EventPhotoReviewResult> { intents ->
        intents.flatMap(DeleteComposerFunction(this))
    }

    // turns a failed request into an error result instead of terminating the stream
    internal val errorComposer = ObservableTransformer<EventPhotoReviewResult, EventPhotoReviewResult> { results ->
        results.onErrorResumeNext(ErrorComposerFunction)
    }

    override fun handleIntent(intent: EventPhotoReviewIntent) {
        intentSubject.accept(intent)
    }

    /**
     * Each subscription builds its own chain, so two subscribers would each run every upload or
     * delete. scan emits its seed before any result, which is why the skip is needed.
     */
    override fun listen(): Observable<EventPhotoReviewState> =
            intentSubject
                    .compose(intentSplitter)
                    .scan(EventPhotoReviewState(), ListenReducer(this))
                    .skip(1) // initial state is dropped

    /**
     * flatMap lets several uploads or deletes run at the same time, so their results may
     * interleave in the reducer.
     */
    private val intentSplitter = ObservableTransformer<EventPhotoReviewIntent, EventPhotoReviewResult> { observable ->
        Observable.merge(
                observable.ofType(EventPhotoReviewIntent.Init::class.java)
                        .compose(initComposer),
                observable.ofType(EventPhotoReviewIntent.Upload::class.java)
                        .compose(uploadComposer),
                observable.ofType(EventPhotoReviewIntent.Delete::class.java)
                        .compose(deleteComposer)
        )
    }
}
