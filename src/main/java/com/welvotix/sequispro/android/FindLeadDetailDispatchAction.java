/*
 * Maps a fixed kind to one action on the find-lead detail activity when invoked. Seven of the ten
 * branches forward a shared intent instance to the view model: dialog dismissals, the assign and
 * reject clicks, and a pick-agent refresh. Kinds 0 and 3 close the screen, and kind 4 asks for a
 * reload. Every branch returns R8.q.a.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent;
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailParcelData;

public final class FindLeadDetailDispatchAction implements e9.a_2 {
    // Selects which action invoke() performs.
    public final int kind;
    public final FindLeadDetailActivity activity;

    public FindLeadDetailDispatchAction(FindLeadDetailActivity findLeadDetailActivity, int kind) {
        this.kind = kind;
        this.activity = findLeadDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                // Closes the screen without setting a result, unlike kind 3, so the calling screen
                // receives the cancelled default.
                this.activity.finish();
                return R8.q.a;
            }
            case 1: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                // Kinds 1, 2, 7 and 8 only report that a dialog was dismissed; the view model
                // decides what changes on screen.
                this.activity.getViewModel().sendIntent(FindLeadDetailIntent.AssignDialogOnDismissReq.instance);
                return R8.q.a;
            }
            case 2: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                this.activity.getViewModel().sendIntent(FindLeadDetailIntent.PickAgentDialogOnDismissReq.instance);
                return R8.q.a;
            }
            case 3: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                // -1 is Activity.RESULT_OK; it is set before finish() so the caller sees a
                // successful result when this screen closes.
                this.activity.setResult(-1);
                this.activity.finish();
                return R8.q.a;
            }
            case 4: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                FindLeadDetailActivity findLeadDetailActivity = this.activity;
                FindLeadDetailParcelData findLeadDetailParcelData = findLeadDetailActivity.parcelData;
                // The reload needs the lead id from the parcel data; if the parcel data is null,
                // the reload is skipped silently and the screen keeps its current content.
                if (findLeadDetailParcelData != null) {
                    findLeadDetailActivity.getViewModel().sendIntent(new FindLeadDetailIntent.Reload(findLeadDetailParcelData.leadId));
                }
                return R8.q.a;
            }
            case 5: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                this.activity.getViewModel().sendIntent(FindLeadDetailIntent.OnClickAssign.instance);
                return R8.q.a;
            }
            case 6: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                this.activity.getViewModel().sendIntent(FindLeadDetailIntent.OnClickReject.instance);
                return R8.q.a;
            }
            case 7: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                this.activity.getViewModel().sendIntent(FindLeadDetailIntent.ExpiredDialogOnDismissReq.instance);
                return R8.q.a;
            }
            case 8: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                this.activity.getViewModel().sendIntent(FindLeadDetailIntent.RejectDialogOnDismissReq.instance);
                return R8.q.a;
            }
            // Catches kind 9 and any other value outside 0 to 8, and each of them sends
            // PickAgentDialogRefresh.
            default: {
                int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
                this.activity.getViewModel().sendIntent(FindLeadDetailIntent.PickAgentDialogRefresh.instance);
                return R8.q.a;
            }
        }
    }
}
