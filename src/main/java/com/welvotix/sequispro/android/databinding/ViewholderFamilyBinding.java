/*
 * A ViewBinding that keeps no views and provides no inflate method, so getRoot returns null
 * instead of a layout root.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

public final class ViewholderFamilyBinding implements ViewBinding {
                @Override
                public final View getRoot() {
                    return null;
                }
            }
