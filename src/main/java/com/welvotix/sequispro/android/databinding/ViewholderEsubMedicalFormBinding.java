/*
 * Binds a view-holder layout whose ConstraintLayout root must hold one RecyclerView. The static
 * inflate factory inflates the layout detached, adds it to the parent only on request, then looks
 * up the list child and throws when it is absent; otherwise it wraps both views in a new binding
 * whose getRoot returns the layout.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewholderEsubMedicalFormBinding implements ViewBinding {
                public final ConstraintLayout rootLayout;
                public final RecyclerView recyclerView;

                public ViewholderEsubMedicalFormBinding(ConstraintLayout rootLayout, RecyclerView recyclerView) {
                    this.rootLayout = rootLayout;
                    this.recyclerView = recyclerView;
                }

                public static ViewholderEsubMedicalFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                    // Inflating with attach false returns the inflated root itself rather than the
                    // parent, which the later cast to ConstraintLayout relies on.
                    View root = inflater.inflate(2131558775, parent, false);
                    // Attaching happens before the child lookup, so the root is already in the
                    // parent if the lookup then throws; parent must be non-null here.
                    if(attachToParent) {
                        parent.addView(root);
                    }
                    // Looks up the required child view by its id
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131363151);
                    if(recyclerView == null) {
                        Resources resources = root.getResources();
                        // The message uses the id's resource name, and getResourceName throws
                        // Resources.NotFoundException for an id with no name.
                        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(2131363151)));
                    } else {
                        return new ViewholderEsubMedicalFormBinding((ConstraintLayout)root, recyclerView);
                    }
                }

                @Override
                public final View getRoot() {
                    return this.rootLayout;
                }
            }
