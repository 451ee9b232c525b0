/*
 * Binds a view-holder layout whose ConstraintLayout root must contain a LottieAnimationView child.
 * The two-argument inflate builds the binding without attaching it; the three-argument form calls
 * it first and adds the root to the parent only on request, so a missing child throws before
 * anything is attached. Only the root is kept as a field, and getRoot returns it.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewholderLoadmoreBinding implements ViewBinding {
                public final ConstraintLayout rootLayout;

                public ViewholderLoadmoreBinding(ConstraintLayout rootLayout) {
                    this.rootLayout = rootLayout;
                }

                public static ViewholderLoadmoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
                    // Building the binding first means the required-child check runs before any
                    // attach, so a failed lookup leaves the parent untouched.
                    ViewholderLoadmoreBinding binding = inflate(inflater, parent);
                    // parent must be non-null when attachToParent is true, or addView throws a
                    // NullPointerException.
                    if(attachToParent) {
                        parent.addView(binding.getRoot());
                    }
                    return binding;
                }

                public static ViewholderLoadmoreBinding inflate(LayoutInflater inflater, ViewGroup parent) {
                    // Passing the parent with attach false lets the inflater take layout
                    // parameters from it while still returning the inflated root, which the
                    // ConstraintLayout cast needs.
                    View root = inflater.inflate(2131558834, parent, false);
                    // The animation view is required even though no field keeps it
                    LottieAnimationView animationView = (LottieAnimationView)ViewBindings.findChildViewById(root, 2131362839);
                    if(animationView == null) {
                        Resources resources = root.getResources();
                        StringBuilder message = new StringBuilder();
                        message.append("Missing required view with ID: ");
                        message.append(resources.getResourceName(2131362839));
                        // The exception carries the missing id's resource name; an id with no name
                        // makes getResourceName throw Resources.NotFoundException instead.
                        throw new NullPointerException(message.toString());
                    } else {
                        // The animation view found above is dropped here, so callers reach it only
                        // through the root, not a binding field.
                        ViewholderLoadmoreBinding binding = new ViewholderLoadmoreBinding((ConstraintLayout)root);
                        return binding;
                    }
                }

                @Override
                public final View getRoot() {
                    return this.rootLayout;
                }
            }
