/*
 * Turns one inflated layout into typed view references for a screen to use. The static inflate
 * method inflates the layout with no parent and resolves nineteen child ids in a fixed nested
 * order. It then either passes the root and twelve of the found views to the constructor, or
 * throws on the first id that is not found. The constructor copies its arguments into public final
 * fields, and getRoot hands the root back to the caller. No state is shared: each inflate call
 * builds and binds a separate view tree.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * All fields are final and set only by the constructor. An instance from inflate has no null
 * field, because inflate throws before construction if any lookup fails; a caller that uses the
 * public constructor directly gets no such check.
 */
public final class ActivityEsubInsuranceinfoAppliedrejectedBinding implements ViewBinding {
    public final TextView footerText;
    public final TextView headerText;
    public final ConstraintLayout headerLayout;
    public final MaterialButton primaryButton;
    public final RecyclerView itemsList;
    public final View dividerTwo;
    public final TextView noteText;
    public final ConstraintLayout rootView;
    public final MaterialButton secondaryButton;
    public final TextView subtitleText;
    public final ConstraintLayout detailsLayout;
    public final View dividerOne;
    public final TextView valueText;

    /**
     * Lookups are nested so that control reaches the constructor only when every one has returned
     * non-null. A null at any depth skips the remaining lookups and falls through the closing
     * braces to the throw.
     */
    public static ActivityEsubInsuranceinfoAppliedrejectedBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with a null parent and attachToRoot false leaves the root detached, so the
        // caller chooses where it goes; layout parameters written on the root element are not
        // applied until it is added to a parent.
        View inflate = layoutInflater.inflate(2131558468, null, false);
        // i holds the id being looked up so a missing view can be named in the exception
        int i = 2131361871;
        // findChildViewById searches the root's children and their descendants, not the root view
        // itself.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131361871);
        if (textView != null) {
            i = 2131361872;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131361872);
            if (constraintLayout != null) {
                i = 2131361875;
                // Presence-only check: the view is required but not kept, so removing it from the
                // layout makes inflate throw even though no field refers to it. The same holds for
                // six later ids checked this way.
                if (((TextView) ViewBindings.findChildViewById(inflate, 2131361875)) != null) {
                    i = 2131362082;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362082);
                    if (textView2 != null) {
                        i = 2131362283;
                        View view = ViewBindings.findChildViewById(inflate, 2131362283);
                        if (view != null) {
                            i = 2131362285;
                            View view2 = ViewBindings.findChildViewById(inflate, 2131362285);
                            if (view2 != null) {
                                i = 2131362351;
                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131362351)) != null) {
                                    i = 2131362353;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362353)) != null) {
                                        i = 2131362354;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362354);
                                        if (constraintLayout2 != null) {
                                            i = 2131362376;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362376);
                                            if (textView3 != null) {
                                                i = 2131362552;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362552);
                                                if (textView4 != null) {
                                                    i = 2131363074;
                                                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131363074)) != null) {
                                                        i = 2131363151;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363151);
                                                        if (recyclerView != null) {
                                                            i = 2131363202;
                                                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131363202);
                                                            if (materialButton != null) {
                                                                i = 2131363207;
                                                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131363207);
                                                                if (materialButton2 != null) {
                                                                    i = 2131363217;
                                                                    if (((NestedScrollView) ViewBindings.findChildViewById(inflate, 2131363217)) != null) {
                                                                        i = 2131363294;
                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363294)) != null) {
                                                                            i = 2131363434;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363434);
                                                                            if (textView5 != null) {
                                                                                i = 2131363450;
                                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363450)) != null) {
                                                                                    // Argument order must match the constructor's
                                                                                    // parameter list: the root, cast from the inflated
                                                                                    // view, comes first, then the twelve kept views in
                                                                                    // lookup order. Several parameters share a type
                                                                                    // (five TextViews, two Views, two MaterialButtons,
                                                                                    // two inner ConstraintLayouts), so a swapped pair
                                                                                    // would still compile and bind the wrong view.
                                                                                    return new ActivityEsubInsuranceinfoAppliedrejectedBinding((ConstraintLayout) inflate, textView, constraintLayout, textView2, view, view2, constraintLayout2, textView3, textView4, recyclerView, materialButton, materialButton2, textView5);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. Because i is reassigned just before each lookup, it
        // names the first id that failed. If the first two lookups succeed and the third returns
        // null, i is 2131361875 here, and getResourceName turns it into the full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Copies each argument into its field without checks; the mapping is positional, so the second
     * argument becomes headerText and the last becomes footerText.
     */
    public ActivityEsubInsuranceinfoAppliedrejectedBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, TextView textView2, View view, View view2, ConstraintLayout constraintLayout3, TextView textView3, TextView textView4, RecyclerView recyclerView, MaterialButton materialButton, MaterialButton materialButton2, TextView textView5) {
        this.rootView = constraintLayout;
        this.headerText = textView;
        this.headerLayout = constraintLayout2;
        this.subtitleText = textView2;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.detailsLayout = constraintLayout3;
        this.valueText = textView3;
        this.noteText = textView4;
        this.itemsList = recyclerView;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.footerText = textView5;
    }

    @Override // binding.ComposerFunction
    public final View getRoot() {
        return this.rootView;
    }
}
