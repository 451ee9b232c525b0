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
 * Holds the views of fragment_lead_profil_detail (a lead's profile).
 */
public final class FragmentLeadProfilDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Toolbar detailText;
    public final TabLayout tabLayout;
    public final ViewPager2 profilDetailPager;
    public final Button button;

    private FragmentLeadProfilDetailBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.detailText = find(root, R.id.detailText);
        this.tabLayout = find(root, R.id.tabLayout);
        this.profilDetailPager = find(root, R.id.profilDetailPager);
        this.button = find(root, R.id.button);
    }

    public static FragmentLeadProfilDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lead_profil_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLeadProfilDetailBinding(root);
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
