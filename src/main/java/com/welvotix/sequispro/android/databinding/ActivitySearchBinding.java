/*
 * Binds a layout with an EditText, a RecyclerView, three ImageViews, several TextViews and two
 * plain Views into typed fields. inflate inflates it with no parent, walks fourteen ids in a fixed
 * nested order and stops at the first null, throwing a NullPointerException that names that id.
 * When all are found it passes the root and twelve views to the constructor. The constructor only
 * stores references, and getRoot returns the root.
 */
package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final; via inflate none is null. rootView is the inflated view itself, while
 * every other field comes from a lookup below it.
 */
public final class ActivitySearchBinding implements ViewBinding {
    public final ImageView backButton;
    public final ImageView clearIcon;
    public final ImageView searchIcon;
    public final EditText searchInput;
    public final TextView emptyText;
    public final ConstraintLayout filterLayout;
    public final TextView filterLabel;
    public final View dividerOne;
    public final View dividerTwo;
    public final ConstraintLayout resultsLayout;
    public final ConstraintLayout rootView;
    public final RecyclerView resultsList;
    public final TextView titleText;

    /**
     * Resolves fourteen ids in order and throws on the first one missing. Two are only presence
     * checks: their views must stay in the layout although no field keeps them.
     */
    public static ActivitySearchBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent and attachToRoot false, so the tree is detached and root
        // layout parameters from the XML are not applied until the caller adds it to a parent.
        View inflate = layoutInflater.inflate(2131558533, null, false);
        // i holds the id being looked up so a missing view can be named in the exception
        int i = 2131362082;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362082);
        if (textView != null) {
            i = 2131362153;
            // First of three ImageView lookups: this one becomes searchIcon, the one under
            // 2131362346 becomes backButton and the one under 2131362843 becomes clearIcon.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362153);
            if (imageView != null) {
                i = 2131362338;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362338);
                if (constraintLayout != null) {
                    i = 2131362346;
                    ImageView backButton = (ImageView) ViewBindings.findChildViewById(inflate, 2131362346);
                    if (backButton != null) {
                        i = 2131362347;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362347);
                        if (textView2 != null) {
                            i = 2131362351;
                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362351)) != null) {
                                i = 2131362805;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362805);
                                if (constraintLayout2 != null) {
                                    i = 2131362843;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362843);
                                    if (imageView2 != null) {
                                        i = 2131363151;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363151);
                                        if (recyclerView != null) {
                                            i = 2131363218;
                                            // The EditText cast accepts subclasses; a view of an
                                            // unrelated type under this id raises
                                            // ClassCastException instead of the
                                            // NullPointerException at the end.
                                            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131363218);
                                            if (editText != null) {
                                                i = 2131363251;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363251);
                                                if (textView3 != null) {
                                                    i = 2131363407;
                                                    // Two plain Views follow, kept as dividerOne and
                                                    // dividerTwo; only their presence is checked.
                                                    View view = ViewBindings.findChildViewById(inflate, 2131363407);
                                                    if (view != null) {
                                                        i = 2131363408;
                                                        View view2 = ViewBindings.findChildViewById(inflate, 2131363408);
                                                        if (view2 != null) {
                                                            i = 2131363450;
                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363450)) != null) {
                                                                // Argument order must match the constructor: root
                                                                // first, then the twelve kept views in lookup order.
                                                                // With three ImageViews, three TextViews, two Views
                                                                // and two inner ConstraintLayouts among them, a
                                                                // swapped pair compiles and binds the wrong view.
                                                                return new ActivitySearchBinding((ConstraintLayout) inflate, textView, imageView, constraintLayout, backButton, textView2, constraintLayout2, imageView2, recyclerView, editText, textView3, view, view2);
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
        // i names the first id that failed. If the first five lookups succeed and the view under
        // 2131362351 is missing, i equals 2131362351 here and the message carries its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Stores each reference in its field with no checks; the fourth argument becomes filterLayout
     * and the sixth filterLabel.
     */
    public ActivitySearchBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout2, ImageView backButton, TextView textView2, ConstraintLayout constraintLayout3, ImageView imageView2, RecyclerView recyclerView, EditText editText, TextView textView3, View view, View view2) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.searchIcon = imageView;
        this.filterLayout = constraintLayout2;
        this.backButton = backButton;
        this.filterLabel = textView2;
        this.resultsLayout = constraintLayout3;
        this.clearIcon = imageView2;
        this.resultsList = recyclerView;
        this.searchInput = editText;
        this.emptyText = textView3;
        this.dividerOne = view;
        this.dividerTwo = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
