package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.welvotix.sequispro.android.R;

/**
 * Holds the views of fragment_lead_profil_detail_edit (the older lead edit screen).
 */
public final class FragmentLeadProfilDetailEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar backLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final Button cancelButton;
    public final Button saveButton;

    private FragmentLeadProfilDetailEditBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.backLayout = find(root, R.id.backLayout);
        this.tabLayout = find(root, R.id.tabLayout);
        this.viewPager = find(root, R.id.viewPager);
        this.cancelButton = find(root, R.id.cancelButton);
        this.saveButton = find(root, R.id.saveButton);
    }

    public static FragmentLeadProfilDetailEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lead_profil_detail_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLeadProfilDetailEditBinding(root);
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
