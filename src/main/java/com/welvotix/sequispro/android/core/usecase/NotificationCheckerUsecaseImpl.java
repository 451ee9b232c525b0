/*
 * Resolves a notification payload to screen data by trying twelve DeepLinkFunction rules in a
 * fixed order, but only when the credential gateway reports a credential. The constructor builds
 * each rule once with its number, from 3 to 14, and check reuses them on every call. check returns
 * the first non-null result, or null when there is no credential or no rule matches.
 */
package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.NotificationScreenData;
import com.welvotix.sequispro.android.core.gateway.general.CredentialGateway;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class NotificationCheckerUsecaseImpl implements NotificationCheckerUsecase {

    public final DeepLinkFunction rule3;
    public final DeepLinkFunction rule4;
    public final DeepLinkFunction rule5;
    public final DeepLinkFunction rule6;
    public final DeepLinkFunction rule7;
    public final DeepLinkFunction rule8;
    public final DeepLinkFunction rule9;
    public final DeepLinkFunction rule10;
    public final DeepLinkFunction rule11;
    public final DeepLinkFunction rule12;
    public final DeepLinkFunction rule13;
    public final DeepLinkFunction rule14;
    public final CredentialGateway credentialGateway;

    public NotificationCheckerUsecaseImpl(CredentialGateway credentialGateway) {
        this.credentialGateway = credentialGateway;
        // Construction order does not matter here; check sets the try order, with 3 and then 8 to
        // 14 first, followed by 4 to 7.
        this.rule3 = new DeepLinkFunction(3);
        this.rule8 = new DeepLinkFunction(8);
        this.rule9 = new DeepLinkFunction(9);
        this.rule10 = new DeepLinkFunction(10);
        this.rule11 = new DeepLinkFunction(11);
        this.rule12 = new DeepLinkFunction(12);
        this.rule13 = new DeepLinkFunction(13);
        this.rule14 = new DeepLinkFunction(14);
        this.rule4 = new DeepLinkFunction(4);
        this.rule5 = new DeepLinkFunction(5);
        this.rule6 = new DeepLinkFunction(6);
        this.rule7 = new DeepLinkFunction(7);
    }

    @Override
    public final NotificationScreenData check(String payload) {
        // Without a credential no rule runs, so the payload is not inspected at all.
        if (credentialGateway.hasCredential()) {
            // The first rule that yields screen data wins
            for (Function1 rule : CollectionsKt.listOf(new Function1[]{rule3, rule8, rule9, rule10, rule11, rule12, rule13, rule14, rule4, rule5, rule6, rule7})) {
                // Each rule is called through Function1 and its Object result is cast, so a rule
                // must return NotificationScreenData or null.
                NotificationScreenData data = (NotificationScreenData) rule.invoke(payload);
                if (data != null) {
                    return data;
                }
            }
        }
        return null;
    }

}
