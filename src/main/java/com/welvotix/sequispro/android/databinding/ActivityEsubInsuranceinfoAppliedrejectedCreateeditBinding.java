/*
 * Binds a layout into typed references: inflate looks up seven child ids in a fixed nested order
 * and keeps four of the found views together with the root. It throws a NullPointerException
 * naming the first id whose lookup returns null. The constructor stores its arguments unchanged
 * and getRoot returns the stored root.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding implements ViewBinding {
    public final TextView footerText;
    public final RecyclerView itemsList;
    public final ConstraintLayout rootView;
    public final MaterialButton saveButton;
    public final TextView titleText;

    public static ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558469, null, false);
        // i holds the id being looked up so a missing view can be named in the exception
        int i = 2131362082;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362082);
        if (textView != null) {
            i = 2131362351;
            // Presence-only: this view and the ones under 2131363294 and 2131363450 are checked
            // but never stored, yet inflate still fails if any of them is gone.
            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362351)) != null) {
                i = 2131363151;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363151);
                if (recyclerView != null) {
                    i = 2131363202;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131363202);
                    if (materialButton != null) {
                        i = 2131363294;
                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363294)) != null) {
                            i = 2131363434;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131363434);
                            if (textView2 != null) {
                                i = 2131363450;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363450)) != null) {
                                    // Unlike the other constructors here, the root is the third
                                    // argument. The two TextViews come first: titleText from the
                                    // first lookup and footerText from the sixth.
                                    return new ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding(textView, textView2, (ConstraintLayout) inflate, recyclerView, materialButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; i then holds that id, for example 2131363151 if
        // the RecyclerView is the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Both TextView parameters share a type, so passing them in the other order would compile and
     * swap titleText with footerText.
     */
    public ActivityEsubInsuranceinfoAppliedrejectedCreateeditBinding(TextView textView, TextView textView2, ConstraintLayout constraintLayout, RecyclerView recyclerView, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.itemsList = recyclerView;
        this.saveButton = materialButton;
        this.footerText = textView2;
    }

    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootView;
    }
}
