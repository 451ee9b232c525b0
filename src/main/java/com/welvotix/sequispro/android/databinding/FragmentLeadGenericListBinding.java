package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;

/**
 * Holds the views of fragment_lead_generic_list (the older lead edit screen's choice sheet).
 */
public final class FragmentLeadGenericListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextView btnClose;
    public final RecyclerView rvInfoMessage;

    private FragmentLeadGenericListBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.title = find(root, R.id.title);
        this.btnClose = find(root, R.id.btnClose);
        this.rvInfoMessage = find(root, R.id.rvInfoMessage);
    }

    public static FragmentLeadGenericListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lead_generic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLeadGenericListBinding(root);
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
