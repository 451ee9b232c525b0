/*
 * Loads the entries for one payer work list field synchronously, picked by switchId: 0 address
 * types, 1 provinces, 2 postal codes for the selected province, 3 cities for the selected city,
 * and any other value districts for the selected kecamatan. Each case maps the usecase result
 * through its list mapper and waits with blockingGet. So invoke blocks the calling thread until
 * data arrives, and a failed load surfaces as a thrown exception. Selections are read from the
 * view model at call time.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import java.util.List;

import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.core.Single;

public final class EsubPayerWorkListFieldProvider implements Function0<List<MasterParam>> {
   // Selects which list field this shared provider body loads options for.
   public final int switchId;

   public final EsubPayerWorkViewModelImpl viewModel;

   public EsubPayerWorkListFieldProvider(EsubPayerWorkViewModelImpl viewModel, int switchId) {
      this.switchId = switchId;
      this.viewModel = viewModel;
   }

   @Override
   public final List<MasterParam> invoke() {
      switch (this.switchId) {
         case 0:
            // Address types and provinces depend on no selection, so these cases always query the
            // usecase.
            return this.viewModel.getAddressMasterDataUsecase().getAddressTypes().map(CountryListMapper.INSTANCE::apply).blockingGet();
         case 1:
            return this.viewModel.getAddressMasterDataUsecase().getProvinces().map(ProvinceListMapper.INSTANCE::apply).blockingGet();
         case 2:
            MasterParam province = this.viewModel.getSelectedProvince();
            Single<? extends List<MasterParam>> cityList;
            // Without a selected province, no lookup runs, and an already-completed empty list
            // makes blockingGet return at once.
            if (province != null) {
               String provinceCode = province.getCustomCode();
               if (provinceCode == null) {
                  // A missing custom code is passed as an empty string rather than null.
                  provinceCode = "";
               }

               cityList = this.viewModel.getAddressMasterDataUsecase().getPostalCodes(provinceCode).map(CityListMapper.INSTANCE::apply);
            } else {
               cityList = Single.just(java.util.Collections.emptyList());
            }

            return cityList.blockingGet();
         case 3:
            MasterParam city = this.viewModel.getSelectedCity();
            Single<? extends List<MasterParam>> kecamatanList;
            if (city != null) {
               String cityCode = city.getCustomCode();
               if (cityCode == null) {
                  cityCode = "";
               }

               kecamatanList = this.viewModel.getAddressMasterDataUsecase().getCities(cityCode).map(KecamatanListMapper.INSTANCE::apply);
            } else {
               kecamatanList = Single.just(java.util.Collections.emptyList());
            }

            return kecamatanList.blockingGet();
         // Any switchId outside 0 to 3 lands here; for example, 5 loads districts for the selected
         // kecamatan.
         default:
            MasterParam kecamatan = this.viewModel.getSelectedKecamatan();
            Single<? extends List<MasterParam>> kelurahanList;
            if (kecamatan != null) {
               String kecamatanCode = kecamatan.getCustomCode();
               if (kecamatanCode == null) {
                  kecamatanCode = "";
               }

               kelurahanList = this.viewModel.getAddressMasterDataUsecase().getDistricts(kecamatanCode).map(KelurahanListMapper.INSTANCE::apply);
            } else {
               kelurahanList = Single.just(java.util.Collections.emptyList());
            }

            return kelurahanList.blockingGet();
      }
   }
}
