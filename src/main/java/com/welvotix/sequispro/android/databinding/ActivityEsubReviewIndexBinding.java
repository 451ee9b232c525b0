/*
 * Binds a layout holding a MaterialToolbar, two RecyclerViews and one MaterialButton into typed
 * fields. inflate inflates without a parent, checks seventeen child ids one after another, and
 * builds the binding from the root plus eleven of them; the other six are only required to exist.
 * The first id whose lookup returns null ends the chain with a NullPointerException naming that
 * id. The constructor only stores references, and getRoot returns the root it was given.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Fields are final and assigned once; when built by inflate every field is non-null, and rootView
 * holds the inflated view itself rather than a looked-up child.
 */
public final class ActivityEsubReviewIndexBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconImage;
    public final MaterialButton actionButton;
    public final TextView detailText;
    public final View dividerOne;
    public final View dividerTwo;
    public final RecyclerView listView;
    public final RecyclerView secondaryList;
    public final TextView statusText;
    public final TextView summaryText;
    public final MaterialToolbar toolbar;
    public final TextView titleText;

    public static ActivityEsubReviewIndexBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558494, null, false);
        // i holds the id being looked up so a missing view can be named in the exception
        int i = 2131361899;
        // findChildViewById looks only below the root, so each id here must belong to a descendant
        // of the layout's top element.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131361899);
        if (imageView != null) {
            i = 2131361900;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131361900);
            if (textView != null) {
                i = 2131361901;
                if (((TextView) ViewBindings.findChildViewById(inflate, 2131361901)) != null) {
                    i = 2131361977;
                    // The AppBarLayout is only checked for presence, while the MaterialToolbar is
                    // found separately at the last lookup and kept. A null passes the cast; a view
                    // of another type under this id raises ClassCastException here instead of the
                    // NullPointerException at the end.
                    if (((AppBarLayout) ViewBindings.findChildViewById(inflate, 2131361977)) != null) {
                        i = 2131362285;
                        View view = ViewBindings.findChildViewById(inflate, 2131362285);
                        if (view != null) {
                            i = 2131362293;
                            View view2 = ViewBindings.findChildViewById(inflate, 2131362293);
                            if (view2 != null) {
                                i = 2131362338;
                                if (((TextView) ViewBindings.findChildViewById(inflate, 2131362338)) != null) {
                                    i = 2131362824;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362824);
                                    if (textView2 != null) {
                                        i = 2131362826;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362826);
                                        if (textView3 != null) {
                                            i = 2131362827;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131362827)) != null) {
                                                i = 2131363035;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363035);
                                                if (recyclerView != null) {
                                                    i = 2131363109;
                                                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131363109);
                                                    if (materialButton != null) {
                                                        i = 2131363217;
                                                        if (((NestedScrollView) ViewBindings.findChildViewById(inflate, 2131363217)) != null) {
                                                            i = 2131363279;
                                                            // A second RecyclerView; listView and secondaryList
                                                            // share a type, so their two arguments in the
                                                            // constructor call can be swapped without a compile
                                                            // error.
                                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131363279);
                                                            if (recyclerView2 != null) {
                                                                i = 2131363280;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363280);
                                                                if (textView4 != null) {
                                                                    i = 2131363294;
                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363294)) != null) {
                                                                        i = 2131363450;
                                                                        // This is the final lookup, so reaching the return
                                                                        // below means all seventeen ids were found.
                                                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, 2131363450);
                                                                        if (materialToolbar != null) {
                                                                            // The root is cast from the inflated view, which
                                                                            // throws ClassCastException if the layout's top
                                                                            // element is not a ConstraintLayout; the remaining
                                                                            // arguments follow lookup order.
                                                                            return new ActivityEsubReviewIndexBinding((ConstraintLayout) inflate, imageView, textView, view, view2, textView2, textView3, recyclerView, materialButton, recyclerView2, textView4, materialToolbar);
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
        // i names the first failing id. If everything up to the AppBarLayout is found but the view
        // at 2131362285 is not, i equals 2131362285 here and its resource name goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Positional mapping: the fourth and fifth arguments become dividerOne and dividerTwo, the
     * eighth and tenth listView and secondaryList.
     */
    public ActivityEsubReviewIndexBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, View view, View view2, TextView textView2, TextView textView3, RecyclerView recyclerView, MaterialButton materialButton, RecyclerView recyclerView2, TextView textView4, MaterialToolbar materialToolbar) {
        this.rootView = constraintLayout;
        this.iconImage = imageView;
        this.titleText = textView;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.summaryText = textView2;
        this.detailText = textView3;
        this.listView = recyclerView;
        this.actionButton = materialButton;
        this.secondaryList = recyclerView2;
        this.statusText = textView4;
        this.toolbar = materialToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
