/*
 * Turns a tap on one contest document into a view-model intent: mode 0 dispatches OnClickSharePdf
 * and any other mode dispatches OnClickPdf. Both paths read the document's id, attribute link and
 * title, and stop silently if any of them is null. Otherwise they send those values, with the
 * downloadedPdf value from the activity's current ContestDetailState, to the
 * ContestDetailViewModel held in activity.viewModel. invoke() returns R8.q.a either way.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.contest.GetContestDetailResponse;
import com.welvotix.sequispro.android.contest.detail.ContestDetailIntent;
import com.welvotix.sequispro.android.contest.detail.ContestDetailState;
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModel;
import e9.a_2;

public final class ContestDocumentAction implements a_2 {
    public final int mode;
    public final ContestDetailActivity activity;
    /**
     * Only id, attributes.link and attributes.title are read from it; all three must be non-null
     * for a dispatch.
     */
    public final GetContestDetailResponse.FfuDocuments.Data document;

    public ContestDocumentAction(ContestDetailActivity contestDetailActivity, GetContestDetailResponse.FfuDocuments.Data data, int mode) {
        this.mode = mode;
        this.activity = contestDetailActivity;
        this.document = data;
    }

    @Override
    public final Object invoke() {
        R8.q unit = R8.q.a;
        GetContestDetailResponse.FfuDocuments.Data document = this.document;
        ContestDetailActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int defaultFlags = ContestDetailActivity.DEFAULT_FLAGS;
                // getClass() on activity throws NullPointerException if the action was built with
                // a null activity, before any document field is read.
                activity.getClass();
                String id = document.getId();
                if (id != null) {
                    GetContestDetailResponse.FfuDocuments.Data.Attributes attributes = document.getAttributes();
                    if (attributes != null) {
                        String link = attributes.getLink();
                        if (link != null) {
                            String title = document.getAttributes().getTitle();
                            // Title is read through a second getAttributes() call, and
                            // downloadedPdf is taken from the state at invoke time, not at
                            // construction.
                            if (title != null) {
                                ((ContestDetailViewModel) ((R8.f_2) activity.viewModel).getValue()).dispatch(new ContestDetailIntent.OnClickSharePdf(id, link, title, ((ContestDetailState) activity.state.getValue()).downloadedPdf));
                            }
                        }
                    }
                }
                return unit;
            // Same null checks as mode 0; only the intent type differs, so any mode other than 0
            // also dispatches OnClickPdf rather than the share intent.
            default:
                int defaultFlags2 = ContestDetailActivity.DEFAULT_FLAGS;
                activity.getClass();
                String id2 = document.getId();
                if (id2 != null) {
                    GetContestDetailResponse.FfuDocuments.Data.Attributes attributes2 = document.getAttributes();
                    if (attributes2 != null) {
                        String link2 = attributes2.getLink();
                        if (link2 != null) {
                            String title2 = document.getAttributes().getTitle();
                            if (title2 != null) {
                                ((ContestDetailViewModel) ((R8.f_2) activity.viewModel).getValue()).dispatch(new ContestDetailIntent.OnClickPdf(id2, link2, title2, ((ContestDetailState) activity.state.getValue()).downloadedPdf));
                            }
                        }
                    }
                }
                return unit;
        }
    }
}
