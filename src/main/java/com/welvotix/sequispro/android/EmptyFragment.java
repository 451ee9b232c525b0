/*
 * A BaseFragment subclass with no members of its own, so it has only BaseFragment's behaviour.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.core.base.BaseFragment;

public final class EmptyFragment extends BaseFragment {
}
