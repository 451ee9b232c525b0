package com.welvotix.sequispro.android.databinding;

import W3.a_2;

import android.view.View;

public final class ViewholderMyTeamEflkBinding implements a_2 {
        @Override
        public final View getRoot() {
            return null;
        }
    }
