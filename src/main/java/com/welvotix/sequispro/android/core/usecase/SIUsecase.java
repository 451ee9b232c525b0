package com.welvotix.sequispro.android.core.usecase;

import com.welvotix.sequispro.android.core.entity.Currency;
import com.welvotix.sequispro.android.core.entity.Language;
import com.welvotix.sequispro.android.core.entity.ProductType;
import com.welvotix.sequispro.android.core.entity.SIFormData;
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;
import java.util.Map;

public interface SIUsecase {
    Single getProductPlans(String productId);
    Single calculatePremium(SIFormData.SIPassForm form);
    Single fetchCurrency(Currency currency);
    Single fetchCurrencyRates(Currency currency);
    Single validateForm(SIFormData formData);
    /**
     * Overloaded with fetchProduct(String, ProductType) below; this three-argument form is the one
     * that takes a fetch id.
     */
    Single fetchProduct(String productId, Long fetchId, ProductType productType);
    Single getQuote(String productId, ProductType productType);
    Completable saveSelections(String source, List selections);
    Completable updateLanguage(String source, ProductType productType, Language language);
    SingleMap getPremiumByCurrency(String source, ProductType productType, Currency currency);
    Completable saveProductSetting(ProductType productType, String source, String setting);
    Single loadPlanOptions(ProductType productType, int id, String storeId);
    SingleMap loadProductMap(String source, ProductType productType);
    boolean isListValid(List items);
    Completable removeItem(int itemId, String storeId);
    Completable removeRider(int riderId, String storeId);
    Single fetchProduct(String source, ProductType productType);
    boolean isPlanValid(SIPlanResponse response);
    Single submitSiForm(SIFormData formData, String source);
    boolean isPassFormValid(SIFormData.SIPassForm form);
    boolean isRiderValid(SIFormData.SIRider rider);
    boolean isPassFormComplete(SIFormData.SIPassForm form);
    Completable clearProduct(String source, ProductType productType);
    /**
     * andThen chains completables: the second starts only after the first completes, and an error
     * stops the chain. The same holds for updatePremiumAmount and updateSumAssured.
     */
    CompletableAndThenCompletable saveRiders(ProductType productType, String source, List riders, boolean source2);
    double calculateValue(int index, double value, Map map);
    Single getProductDetail(String productId);
    /**
     * Has the same parameter list as updateSumAssured, so swapped calls still compile; pick the
     * method by name.
     */
    CompletableAndThenCompletable updatePremiumAmount(String source, double value, int amount);
    Single loadSetting(ProductType productType, String productType2, String source);
    CompletableAndThenCompletable updateSumAssured(String source, double value, int amount);
    Single getProductRiders(String productId);
    Single getAllProducts();
    Single getProductBenefits(String productId);
    /**
     * Returns an SIFormData. Use the returned object rather than relying on the argument being
     * changed.
     */
    SIFormData applyPlan(SIFormData formData, SIPlanResponse planResponse);

    final class DefaultImpls {
    }
}
