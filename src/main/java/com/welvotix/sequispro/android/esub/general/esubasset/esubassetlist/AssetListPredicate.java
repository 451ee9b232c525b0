/*
 * Adapts one of two function objects to java.util.function.Predicate, and kind decides which
 * concrete type the delegate is cast to.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist;

import java.util.function.Predicate;

public final class AssetListPredicate implements Predicate {
    public final int kind;
    public final e9.c_2 delegate;

    public AssetListPredicate(int kind, e9.c_2 function1) {
        this.kind = kind;
        this.delegate = function1;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 0 expects an IsAddOptionalPredicate and any other kind expects a DeleteItemMatcher;
        // a mismatched delegate fails the cast.
        switch (this.kind) {
            case 0:
                return (Boolean) ((IsAddOptionalPredicate) this.delegate).invoke(obj);
            default:
                return (Boolean) ((DeleteItemMatcher) this.delegate).invoke(obj);
        }
    }
}
