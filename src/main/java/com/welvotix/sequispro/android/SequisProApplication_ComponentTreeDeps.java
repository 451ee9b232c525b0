/*
 * Empty class with no members or constructors declared here.
 */
package com.welvotix.sequispro.android;

public final class SequisProApplication_ComponentTreeDeps {
}
