/*
 * Empty final class that declares no members of its own.
 */
package com.welvotix.sequispro.android.customgraph.detail;

public final class CustomGraphDetailViewModel_Factory {
}
