package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_attachment that EFLKAttachmentActivity uses: the toolbar and the attachments.
 */
public final class ActivityEflkAttachmentBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView attachmentRecyclerView;

    private ActivityEflkAttachmentBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        attachmentRecyclerView = find(rootView, R.id.attachmentRecyclerView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkAttachmentBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkAttachmentBinding(layoutInflater.inflate(R.layout.activity_eflk_attachment, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
