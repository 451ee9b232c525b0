package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvotix.sequispro.android.R;

/**
 * The views of activity_eflk_address that EFLKAddressActivity and its presenter use: the toolbar, the addresses, the add button with its label and the message.
 */
public final class ActivityEflkAddressBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final RecyclerView addressRecyclerView;
    public final View addAddressButton;
    public final TextView primaryAddressRef;
    public final View statusTextLayout;
    public final TextView statusText;

    private ActivityEflkAddressBinding(View rootView) {
        this.rootView = rootView;
        toolbar = find(rootView, R.id.toolbar);
        addressRecyclerView = find(rootView, R.id.addressRecyclerView);
        addAddressButton = find(rootView, R.id.addAddressButton);
        primaryAddressRef = find(rootView, R.id.primaryAddressRef);
        statusTextLayout = find(rootView, R.id.statusTextLayout);
        statusText = find(rootView, R.id.statusText);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    public static ActivityEflkAddressBinding inflate(LayoutInflater layoutInflater) {
        return new ActivityEflkAddressBinding(layoutInflater.inflate(R.layout.activity_eflk_address, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
