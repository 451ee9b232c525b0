/*
 * Builds the Single that loads entries for one payer address list field, chosen by switchId: 2
 * countries, 3 provinces, 0 the kecamatans of the selected city, 1 the kelurahans of the selected
 * kecamatan, and any other value the cities of the selected province. Each dependent case reads
 * the selection from the view model when invoke runs, not at construction. As a result, its list
 * follows whatever selection the view model holds at that moment.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayeraddress;

import S8.v_2;

import com.welvotix.sequispro.android.core.entity.MasterParam;

import e9.a_2;

import io.reactivex.rxjava3.core.Single;

public final class EsubPayerAddressListFieldProvider implements a_2 {
   // Selects which list field this shared provider body loads options for.
   public final int switchId;

   public final EsubPayerAddressViewModelImpl viewModel;

   public EsubPayerAddressListFieldProvider(EsubPayerAddressViewModelImpl viewModel, int switchId) {
      this.switchId = switchId;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.switchId) {
         case 0:
            MasterParam city = this.viewModel.selectedCity;
            Single kecamatanList;
            // With no city selected, the usecase is not queried and the result is a Single built
            // from v_2.a.
            if (city != null) {
               String cityCode = city.getCustomCode();
               if (cityCode == null) {
                  // A selected city without a custom code still queries, passing an empty string
                  // instead of null.
                  cityCode = "";
               }

               kecamatanList = this.viewModel.addressMasterDataUsecase.getKecamatans(cityCode).c(EsubPayerAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$9$1$1.a);
            } else {
               kecamatanList = Single.b(v_2.a);
            }

            return kecamatanList;
         case 1:
            MasterParam kecamatan = this.viewModel.selectedKecamatan;
            Single kelurahanList;
            if (kecamatan != null) {
               String kecamatanCode = kecamatan.getCustomCode();
               if (kecamatanCode == null) {
                  kecamatanCode = "";
               }

               kelurahanList = this.viewModel.addressMasterDataUsecase.getKelurahans(kecamatanCode).c(EsubPayerAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$11$1$1.a);
            } else {
               kelurahanList = Single.b(v_2.a);
            }

            return kelurahanList;
         case 2:
            // Countries and provinces need no prior selection, so these two cases always call the
            // usecase.
            return this.viewModel.addressMasterDataUsecase.getCountries().c(EsubPayerAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$3$1.a);
         case 3:
            return this.viewModel.addressMasterDataUsecase.getProvinces().c(EsubPayerAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$5$1.a);
         // Every switchId other than 0 to 3 lands here; for example, 4 and 9 both load cities for
         // the selected province.
         default:
            MasterParam province = this.viewModel.selectedProvince;
            Single cityList;
            if (province != null) {
               String provinceCode = province.getCustomCode();
               if (provinceCode == null) {
                  provinceCode = "";
               }

               cityList = this.viewModel.addressMasterDataUsecase.getCities(provinceCode).c(EsubPayerAddressViewModelImpl$initComposer$1$1$1$listFieldViewParam$7$1$1.a);
            } else {
               cityList = Single.b(v_2.a);
            }

            return cityList;
      }
   }
}
