/*
 * Handles clicks for three buttons of the share referral link dialog, picking the button by the id
 * given at construction. Id 0 dismisses the dialog, id 1 shares the find-agent referral link, and
 * any other id shares the e-recruitment link. Both share paths first log a CLICK_BUTTON event with
 * four tracker parameters through the dialog's tracker use case. They then hand the link as plain
 * text to the system share chooser.
 */
package com.welvotix.sequispro.android.findagentsetting;

import android.content.Intent;
import android.view.View;

import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue;

public final class ShareReferralLinkClickListener implements View.OnClickListener {
    public final int id;
    public final ShareReferralLinkDialog dialog;

    public ShareReferralLinkClickListener(ShareReferralLinkDialog shareReferralLinkDialog, int id) {
        this.id = id;
        this.dialog = shareReferralLinkDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ShareReferralLinkDialog shareReferralLinkDialog = this.dialog;
                shareReferralLinkDialog.dismiss();
                return;
            case 1:
                ShareReferralLinkDialog shareReferralLinkDialog2 = this.dialog;
                ShareReferralLinkDialogData shareReferralLinkDialogData = shareReferralLinkDialog2.data;
                // When the dialog data or the link is null, the click is silently ignored: no
                // event is logged and no chooser opens.
                if (shareReferralLinkDialogData != null) {
                    String findAgentRefLink = shareReferralLinkDialogData.getFindAgentRefLink();
                    if (findAgentRefLink != null) {
                        kotlin.Pair[] pairArr = new kotlin.Pair[4];
                        TrackerParamKey trackerParamKey = TrackerParamKey.EVENTLABEL;
                        TrackerParamValue trackerParamValue = TrackerParamValue.BOARDING;
                        // Only the event label differs between the two share paths; the event
                        // category, screen category and screen sub-category are identical.
                        pairArr[0] = new kotlin.Pair(trackerParamKey, "share-referral_link-find_agent");
                        TrackerParamKey trackerParamKey2 = TrackerParamKey.EVENTCATEGORY;
                        pairArr[1] = new kotlin.Pair(trackerParamKey2, "find_agent-settings");
                        TrackerParamKey trackerParamKey3 = TrackerParamKey.SCREENCATEGORY;
                        pairArr[2] = new kotlin.Pair(trackerParamKey3, "find_agent");
                        TrackerParamKey trackerParamKey4 = TrackerParamKey.SCREENSUBCATEGORY;
                        pairArr[3] = new kotlin.Pair(trackerParamKey4, "settings");
                        // The event is logged before the share intent is built, so it is recorded
                        // even if the user then cancels the chooser or no app accepts the text.
                        shareReferralLinkDialog2.getTrackerUsecase().trackEvent(TrackerEvent.CLICK_BUTTON, kotlin.collections.MapsKt.mapOf(pairArr));
                        Intent intent = new Intent();
                        // ACTION_SEND with the link in EXTRA_TEXT and a text/plain type lets any
                        // installed app that accepts plain text receive it.
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", findAgentRefLink);
                        intent.setType("text/plain");
                        // createChooser with a null title always shows the system picker with its
                        // default title, rather than letting a remembered default app take the
                        // share directly.
                        shareReferralLinkDialog2.startActivity(Intent.createChooser(intent, null));
                    }
                }
                return;
            // Every id other than 0 or 1 reaches this branch, which mirrors case 1 but reads the
            // e-recruitment link and logs its own event label.
            default:
                ShareReferralLinkDialog shareReferralLinkDialog3 = this.dialog;
                ShareReferralLinkDialogData shareReferralLinkDialogData2 = shareReferralLinkDialog3.data;
                if (shareReferralLinkDialogData2 != null) {
                    String erecruitmentRefLink = shareReferralLinkDialogData2.getErecruitmentRefLink();
                    if (erecruitmentRefLink != null) {
                        kotlin.Pair[] pairArr2 = new kotlin.Pair[4];
                        TrackerParamKey trackerParamKey5 = TrackerParamKey.EVENTLABEL;
                        TrackerParamValue trackerParamValue5 = TrackerParamValue.BOARDING;
                        pairArr2[0] = new kotlin.Pair(trackerParamKey5, "share-referral_link-erecruitment");
                        TrackerParamKey trackerParamKey6 = TrackerParamKey.EVENTCATEGORY;
                        pairArr2[1] = new kotlin.Pair(trackerParamKey6, "find_agent-settings");
                        TrackerParamKey trackerParamKey7 = TrackerParamKey.SCREENCATEGORY;
                        pairArr2[2] = new kotlin.Pair(trackerParamKey7, "find_agent");
                        TrackerParamKey trackerParamKey8 = TrackerParamKey.SCREENSUBCATEGORY;
                        pairArr2[3] = new kotlin.Pair(trackerParamKey8, "settings");
                        shareReferralLinkDialog3.getTrackerUsecase().trackEvent(TrackerEvent.CLICK_BUTTON, kotlin.collections.MapsKt.mapOf(pairArr2));
                        Intent intent2 = new Intent();
                        intent2.setAction("android.intent.action.SEND");
                        intent2.putExtra("android.intent.extra.TEXT", erecruitmentRefLink);
                        intent2.setType("text/plain");
                        shareReferralLinkDialog3.startActivity(Intent.createChooser(intent2, null));
                    }
                }
                return;
        }
    }
}
