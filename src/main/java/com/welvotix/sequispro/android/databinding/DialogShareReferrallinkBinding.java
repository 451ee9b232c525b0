package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * Holds the views of the share-referral-link sheet (dialog_share_referrallink).
 */
public final class DialogShareReferrallinkBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout findagentlayout;
    public final LinearLayout erecruitmentlayout;
    public final Button btnCopyFindAgentLink;
    public final Button btnCopyErecLink;
    public final Button btnShare;

    private DialogShareReferrallinkBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.findagentlayout = find(root, R.id.findagentlayout);
        this.erecruitmentlayout = find(root, R.id.erecruitmentlayout);
        this.btnCopyFindAgentLink = find(root, R.id.btnCopyFindAgentLink);
        this.btnCopyErecLink = find(root, R.id.btnCopyErecLink);
        this.btnShare = find(root, R.id.btnShare);
    }

    public static DialogShareReferrallinkBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_share_referrallink, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogShareReferrallinkBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
