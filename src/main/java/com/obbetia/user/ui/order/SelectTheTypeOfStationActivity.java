/*
 * Runs a cascading picker where the user narrows a station type through up to seven levels: brand,
 * house type, mode type, business mode, operation years, sales product and filing method.
 * loadStationConfig fetches the option catalogue (showConfig) and the list of allowed combinations
 * (selectedCodes), then starts the chain at loadBrandOptions. Each load method truncates
 * configList back to the rows above its level, filters the allowed options for its level, and
 * appends one row. A level with a single option is chosen automatically and the next level is
 * loaded at once; otherwise the chain stops until onItemSelected reports a tap. Once a filing
 * method is chosen, the confirm button copies the seven chosen keys into orderInfo and submits the
 * order.
 */
package com.obbetia.user.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.databinding.ActivitySelectTheTypeOfStationBinding;
import com.obbetia.user.http.modelbean.CreateOrderBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.mvvm.ui.activity.BaseBindingActivity;
import com.obbetia.user.ui.order.adapter.SelectTheTypeOfStationAdapter;
import com.obbetia.user.ui.order.model.StationTypeConfig;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import unnamed.LogUtil;
import unnamed.ResponseUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

/**
 * 选择建站类型
 **/
public class SelectTheTypeOfStationActivity extends BaseBindingActivity<ActivitySelectTheTypeOfStationBinding> {

    /**
     * Order draft read from the "stationInfo" intent extra; the submit button writes the chosen
     * keys into it and sends it to toCreateOrder.
     */
    public CreateOrderBean orderInfo;

    /**
     * Read from the "acId" intent extra and passed with the district to the config request.
     */
    public String activityId;

    public SelectTheTypeOfStationAdapter adapter;

    /**
     * Rows handed to the adapter, one per level in the order brand, house type, mode type,
     * optional business mode, operation years, sales product, filing method. A row's index is the
     * pos reported by the adapter, so the load methods cut this list back to a fixed length before
     * they append their own row.
     */
    public List<StationTypeConfig> configList = new ArrayList<>();

    public BaseDialog loadingDialog;

    public Map<String, StationTypeConfig.ExtraInfo> extraInfoMap = new HashMap<>();

    /**
     * Option catalogue from the server: one TypeInfo list per level, looked up by key while
     * filtering.
     */
    public StationTypeConfig showConfig = null;
    /**
     * Allowed combinations as dash-joined keys, element 0 being the brand and element 6 the filing
     * method, for example "A-H1-M1-B1-Y1-P1-F1". An option is offered at a level only if some code
     * whose earlier elements equal the keys already chosen carries that option's key at that
     * level.
     */
    public List<String> selectedCodes = new ArrayList<>();

    /*品牌-房屋类型*/
    public List<StationTypeConfig.TypeInfo> houseTypeOptions = new ArrayList<>();
    /*房屋类型-模式类型*/
    public List<StationTypeConfig.TypeInfo> modeOptions = new ArrayList<>();
    /*模式类型-业务模式*/
    public List<StationTypeConfig.TypeInfo> businessModeOptions = new ArrayList<>();
    /*业务模式-运营年限*/
    public List<StationTypeConfig.TypeInfo> operationYearOptions = new ArrayList<>();
    /*运营年限-销售产品*/
    public List<StationTypeConfig.TypeInfo> salesProductOptions = new ArrayList<>();
    /*品牌*/
    public List<StationTypeConfig.TypeInfo> brandOptions = new ArrayList<>();
    /*销售产品-备案方式*/
    public List<StationTypeConfig.TypeInfo> filingMethodOptions = new ArrayList<>();

    /**
     * The chosen key per level, "-1" until chosen. Because codes are split on "-", no element of a
     * code can equal "-1", so an unchosen key never matches any code.
     */
    public String userAttributeKey = "-1";
    public String productTypeKey = "-1";
    public String typeKey = "-1";
    public String rentYearKey = "-1";
    public String attributeKey = "-1";
    public String csTypeKey = "-1";
    public String filingMethodKey = "-1";
    /**
     * Total steps for the progress bar: 7 normally, and 6 when business mode has a single option
     * and gets no row.
     */
    public int stepCount = 7;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_the_type_of_station;
    }

    @Override
    public void initView() {
        binding.titleLayout.getBinding().titleBar.setBackground(null);
        binding.titleLayout.setTitle("选择建站类型");
        binding.titleLayout.setActionListener(view -> finish());
        // Progress starts empty and the confirm button stays hidden until a filing method is
        // chosen, either automatically or by a tap.
        binding.progressBar.updateProgress(0, 6);
        binding.confirmButton.setVisibility(View.GONE);

        // Installs the submit handler once here; commit reinstalls it after a failed request.
        bindCommitButton();//提交建站申报

        // One dialog instance serves both the loading spinner in commit and the notice dialogs.
        loadingDialog = new BaseDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a showing dialog before dropping the reference; showNoticeDialogs creates a
        // new one if the field is null.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(AccountEvent event) {
        // Runs on the main thread via EventBus; a null event is ignored.
        if (event == null) return;

        // The worker thread does nothing but hand the work back through runOnUiThread, so the
        // dialogs are still shown on the UI thread.
        new Thread(() -> showNoticeDialogs(event)).start();
    }

    /**
     * Checks the three flag/message pairs on the event in turn, showing a single-button notice for
     * each non-empty flag. All three go through the same loadingDialog instance, and each button
     * dismisses that instance.
     */
    private void showNoticeDialogs(AccountEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(event.flag7)) {
                    if (loadingDialog == null) loadingDialog = new BaseDialog(SelectTheTypeOfStationActivity.this);
                    loadingDialog.showSingleButtonDialog("提示", event.message7 + "\n如有疑问，请联系相关业务人员", view -> loadingDialog.dismiss());
                }
                // The flag7 and flag8 messages get a contact hint appended; flag9's message is
                // shown as it is.
                if (!TextUtils.isEmpty(event.flag8)) {
                    if (loadingDialog == null) loadingDialog = new BaseDialog(SelectTheTypeOfStationActivity.this);
                    loadingDialog.showSingleButtonDialog("提示", event.message8 + "\n如有疑问，请联系相关业务人员", view -> loadingDialog.dismiss());
                }
                if (!TextUtils.isEmpty(event.flag9)) {
                    if (loadingDialog == null) loadingDialog = new BaseDialog(SelectTheTypeOfStationActivity.this);
                    loadingDialog.showSingleButtonDialog("提示", event.message9, view -> loadingDialog.dismiss());
                }
            }
        });
    }

    @Override
    public void initData() {
        activityId = getIntent().getStringExtra("acId");
        orderInfo = getIntent().getParcelableExtra("stationInfo");
        // Each tap reports the row index, the option index within the row and the tapped option,
        // which onItemSelected uses to pick the level and its next step.
        adapter = new SelectTheTypeOfStationAdapter(R.layout.item_select_station_type_item, 4);
        adapter.setOnClickListener((pos, selectPos, data) -> {
            onItemSelected(pos, selectPos, data);
        });
        binding.recyclerView.setAdapter(adapter);

        // Without an order or a district, no request is made and the list stays empty.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.district)) {
            loadStationConfig(activityId, orderInfo.district);
        }
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * Builds the house type row (index 1) from codes whose brand equals csTypeKey. The row sets
     * stepCount back to 7 and cuts configList to the brand row alone, so re-picking a brand drops
     * every lower row before the new one is appended.
     */
    public final void loadHouseTypeOptions() {
        stepCount = 7;
        if (configList.size() >= 2) {
            this.configList = this.configList.subList(0, 1);
        }
        houseTypeOptions.clear();
        // The filter returns a new list, so the clear only empties the previous row's list, and
        // that row has already been cut away.
        houseTypeOptions = filterHouseTypeOptions();
        if (houseTypeOptions.size() > 0) {
            StationTypeConfig model = new StationTypeConfig();
            model.mType = "房屋类型";
            // A single option is marked selected, its key stored and its label shown as the row's
            // choice, and the progress moves to step 2.
            if (houseTypeOptions.size() == 1) {
                houseTypeOptions.get(0).isSelected = true;
                this.userAttributeKey = houseTypeOptions.get(0).key;
                model.mSelectTypeStr = houseTypeOptions.get(0).value;
                binding.progressBar.updateProgress(2, stepCount);
            }
            model.itemList = houseTypeOptions;
            configList.add(model);

            // Only an automatic choice continues the chain; with several options the chain waits
            // for onItemSelected.
            if (houseTypeOptions.size() == 1) {
                loadModeOptions();//模式类型
            }
        }
    }

    /**
     * Builds the first row from every brand found in the codes; it does not truncate, since
     * loadStationConfig calls it once on an empty list. A single brand is chosen automatically and
     * the chain goes on to house types.
     */
    public final void loadBrandOptions() {
        stepCount = 7;
        brandOptions.clear();
        brandOptions = filterBrandOptions();
        if (brandOptions.size() > 0) {
            StationTypeConfig brandDetail = new StationTypeConfig();
            brandDetail.mType = "品牌";
            if (brandOptions.size() == 1) {
                binding.progressBar.updateProgress(1, stepCount);
                brandOptions.get(0).isSelected = true;
                this.csTypeKey = brandOptions.get(0).key;
                brandDetail.mSelectTypeStr = brandOptions.get(0).value;
            }
            brandDetail.itemList = brandOptions;
            configList.add(brandDetail);

            if (brandOptions.size() == 1) {
                loadHouseTypeOptions();//房屋类型
            }
        }
    }

    /**
     * Collects, in code order, each brand option whose key equals element 0 of some code, with no
     * prefix condition. Each collected option has isSelected reset so no stale tick shows.
     */
    public final List<StationTypeConfig.TypeInfo> filterBrandOptions() {
        List<StationTypeConfig.TypeInfo> tempList = new ArrayList<>();
        if (selectedCodes != null && selectedCodes.size() > 0) {
            for (String code : selectedCodes) {
                if (!TextUtils.isEmpty(code)) {
                    String[] array = code.split("-");
                    if (array != null && array.length > 0) {   //0.品牌
                        if (!TextUtils.isEmpty(array[0])) {
                            if (showConfig != null && showConfig.customerInfoList != null && showConfig.customerInfoList.size() > 0) {
                                for (StationTypeConfig.TypeInfo typeInfo : showConfig.customerInfoList) {
                                    // contains stops an option from being added twice when several
                                    // codes share the same brand.
                                    if (typeInfo != null && !TextUtils.isEmpty(typeInfo.key) && TextUtils.equals(typeInfo.key, array[0]) && !tempList.contains(typeInfo)) {
                                        typeInfo.isSelected = false;
                                        tempList.add(typeInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return tempList;
    }

    /**
     * Mode type row (index 2) for codes whose brand and house type match the chosen keys; it cuts
     * configList to two rows first.
     */
    public final void loadModeOptions() {//模式类型
        stepCount = 7;
        if (configList.size() >= 3) {
            this.configList = this.configList.subList(0, 2);
        }
        modeOptions.clear();
        modeOptions = filterModeOptions();
        if (modeOptions.size() > 0) {
            StationTypeConfig model = new StationTypeConfig();
            model.mType = "模式类型";
            if (modeOptions.size() == 1) {
                // Progress step 3 once a mode type is fixed.
                binding.progressBar.updateProgress(3, stepCount);
                modeOptions.get(0).isSelected = true;
                this.productTypeKey = modeOptions.get(0).key;
                model.mSelectTypeStr = modeOptions.get(0).value;
            }
            model.itemList = modeOptions;
            configList.add(model);

            if (modeOptions.size() == 1) {
                loadBusinessModeOptions();//业务模式
            }
        }
    }

    /**
     * Business mode level (would be index 3); it cuts configList to three rows. Unlike the other
     * levels, a single option gets no row at all.
     */
    public final void loadBusinessModeOptions() {//业务模式
        if (configList.size() >= 4) {
            this.configList = this.configList.subList(0, 3);
        }
        businessModeOptions.clear();
        businessModeOptions = filterBusinessModeOptions();
        if (businessModeOptions.size() > 0) {
            // With one business mode the key is taken silently, stepCount drops to 6 since the
            // user never sees this level, and operation years are loaded at once.
            if (businessModeOptions.size() == 1) {
                stepCount = 6;
                binding.progressBar.updateProgress(3, stepCount);
                this.typeKey = businessModeOptions.get(0).key;
                loadOperationYearOptions();//运营年限
            } else {
                stepCount = 7;
                binding.progressBar.updateProgress(3, stepCount);

                StationTypeConfig model = new StationTypeConfig();
                model.mType = "业务模式";
                model.itemList = businessModeOptions;
                configList.add(model);
            }
        }
    }

    /**
     * Operation years row, whose index depends on whether a business mode row exists: index 4 with
     * it, index 3 without. Example: with one business mode, configList holds brand, house, mode (3
     * rows), so the cut is to 3 and the new row lands at index 3.
     */
    public final void loadOperationYearOptions() {//运营年限
        if (hasBusinessMode()) {
            if (configList.size() >= 5) {
                this.configList = this.configList.subList(0, 4);
            }
        } else {
            if (configList.size() >= 4) {
                this.configList = this.configList.subList(0, 3);
            }
        }
        operationYearOptions.clear();
        operationYearOptions = filterOperationYearOptions();
        if (operationYearOptions.size() > 0) {
            StationTypeConfig model = new StationTypeConfig();
            model.mType = "运营年限";
            if (operationYearOptions.size() == 1) {
                // Progress step 5 of 7 with a business row, or step 4 of 6 without one.
                binding.progressBar.updateProgress(hasBusinessMode() ? 5 : 4, stepCount);
                operationYearOptions.get(0).isSelected = true;
                this.rentYearKey = operationYearOptions.get(0).key;
                model.mSelectTypeStr = operationYearOptions.get(0).value;
            }
            model.itemList = operationYearOptions;
            configList.add(model);

            if (operationYearOptions.size() == 1) {
                // An automatic choice continues to sales products.
                loadSalesProductOptions();
            }
        }
    }

    /**
     * Sales product row at index 5 with a business row or index 4 without; the cut keeps only the
     * rows above it.
     */
    public final void loadSalesProductOptions() {//销售产品
        if (hasBusinessMode()) {
            if (configList.size() >= 6) {
                this.configList = this.configList.subList(0, 5);
            }
        } else {
            if (configList.size() >= 5) {
                this.configList = this.configList.subList(0, 4);
            }
        }
        salesProductOptions.clear();
        salesProductOptions = filterSalesProductOptions();
        if (salesProductOptions.size() > 0) {
            StationTypeConfig model = new StationTypeConfig();
            model.mType = "销售产品";

            if (salesProductOptions.size() == 1) {
                // Progress step 6 of 7 or step 5 of 6.
                binding.progressBar.updateProgress(hasBusinessMode() ? 6 : 5, stepCount);
                salesProductOptions.get(0).isSelected = true;
                this.attributeKey = salesProductOptions.get(0).key;
                model.mSelectTypeStr = salesProductOptions.get(0).value;
            }
            model.itemList = salesProductOptions;
            configList.add(model);

            if (salesProductOptions.size() == 1) {
                loadFilingMethodOptions();
            }
        }
    }

    /**
     * Filing method row, the last level, at index 6 with a business row or 5 without.
     */
    public final void loadFilingMethodOptions() {//备案方式
        if (hasBusinessMode()) {
            if (configList.size() >= 7) {
                this.configList = this.configList.subList(0, 6);
            }
        } else {
            if (configList.size() >= 6) {
                this.configList = this.configList.subList(0, 5);
            }
        }
        filingMethodOptions.clear();
        filingMethodOptions = filterFilingMethodOptions();
        if (filingMethodOptions.size() > 0) {
            StationTypeConfig model = new StationTypeConfig();
            model.mType = "备案方式";

            if (filingMethodOptions.size() == 1) {
                // Reaching here with one option completes the chain: the progress is full (7 of 7
                // or 6 of 6) and the confirm button is shown.
                binding.progressBar.updateProgress(hasBusinessMode() ? 7 : 6, stepCount);
                filingMethodOptions.get(0).isSelected = true;
                this.filingMethodKey = filingMethodOptions.get(0).key;
                model.mSelectTypeStr = filingMethodOptions.get(0).value;
                binding.confirmButton.setVisibility(View.VISIBLE);
            }
            model.itemList = filingMethodOptions;
            configList.add(model);
        }
    }

    /**
     * Codes need at least two parts, and element 0 must equal csTypeKey; element 1 is then matched
     * against the house type catalogue (userAttributeList).
     */
    public final List<StationTypeConfig.TypeInfo> filterHouseTypeOptions() {
        List<StationTypeConfig.TypeInfo> tempList = new ArrayList<>();
        if (selectedCodes != null && selectedCodes.size() > 0) {
            for (String code : selectedCodes) {
                if (!TextUtils.isEmpty(code)) {
                    String[] array = code.split("-");
                    if (array != null && array.length > 1) {   //0.品牌-1.房屋类型
                        if (!TextUtils.isEmpty(array[0]) && TextUtils.equals(array[0], csTypeKey)) {
                            if (!TextUtils.isEmpty(array[1])) {
                                if (showConfig != null && showConfig.userAttributeList != null && showConfig.userAttributeList.size() > 0) {
                                    for (StationTypeConfig.TypeInfo typeInfo : showConfig.userAttributeList) {
                                        if (typeInfo != null && !TextUtils.isEmpty(typeInfo.key) && TextUtils.equals(typeInfo.key, array[1]) && !tempList.contains(typeInfo)) {
                                            typeInfo.isSelected = false;
                                            tempList.add(typeInfo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        return tempList;
    }

    /**
     * Same pattern one level deeper: elements 0 and 1 must equal the brand and house keys, and
     * element 2 is looked up in productTypeList.
     */
    public final List<StationTypeConfig.TypeInfo> filterModeOptions() {
        List<StationTypeConfig.TypeInfo> tempList = new ArrayList<>();
        if (selectedCodes != null && selectedCodes.size() > 0) {
            for (String code : selectedCodes) {
                if (!TextUtils.isEmpty(code)) {
                    String[] array = code.split("-");
                    if (array != null && array.length > 2) {   //1.房屋类型-2.模式类型
                        if (!TextUtils.isEmpty(array[0]) && TextUtils.equals(array[0], csTypeKey)) {
                            if (!TextUtils.isEmpty(array[1]) && TextUtils.equals(array[1], userAttributeKey)) {
                                if (!TextUtils.isEmpty(array[2])) {
                                    if (showConfig != null && showConfig.productTypeList != null && showConfig.productTypeList.size() > 0) {
                                        for (StationTypeConfig.TypeInfo typeInfo : showConfig.productTypeList) {
                                            if (typeInfo != null && !TextUtils.isEmpty(typeInfo.key) && TextUtils.equals(typeInfo.key, array[2]) && !tempList.contains(typeInfo)) {
                                                typeInfo.isSelected = false;
                                                tempList.add(typeInfo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }

        return tempList;
    }

    /**
     * Elements 0–2 must match the chosen keys, and element 3 is looked up in typeList. An empty
     * code splits into one empty element and fails the length check.
     */
    public final List<StationTypeConfig.TypeInfo> filterBusinessModeOptions() {
        List<StationTypeConfig.TypeInfo> tempList = new ArrayList<>();
        if (selectedCodes != null && selectedCodes.size() > 0) {
            for (String code : selectedCodes) {
                String[] array = code.split("-");
                if (array != null && array.length > 3) {  //2.模式类型-3.业务模式
                    if (!TextUtils.isEmpty(array[0]) && TextUtils.equals(array[0], csTypeKey)) {
                        if (!TextUtils.isEmpty(array[1]) && TextUtils.equals(array[1], userAttributeKey)) {
                            if (!TextUtils.isEmpty(array[2]) && TextUtils.equals(array[2], productTypeKey)) {
                                if (!TextUtils.isEmpty(array[3])) {
                                    if (showConfig != null && showConfig.typeList != null && showConfig.typeList.size() > 0) {
                                        for (StationTypeConfig.TypeInfo typeInfo : showConfig.typeList) {
                                            if (typeInfo != null && !TextUtils.isEmpty(typeInfo.key) && TextUtils.equals(typeInfo.key, array[3]) && !tempList.contains(typeInfo)) {
                                                typeInfo.isSelected = false;
                                                tempList.add(typeInfo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return tempList;
    }

    /**
     * Elements 0–3 must match, and element 4 is looked up in rentYearList. Example: with keys A,
     * H1, M1, B1, the code "A-H1-M1-B1-Y2-P1-F1" offers the option whose key is "Y2".
     */
    public final List<StationTypeConfig.TypeInfo> filterOperationYearOptions() {
        List<StationTypeConfig.TypeInfo> tempList = new ArrayList<>();
        if (selectedCodes != null && selectedCodes.size() > 0) {
            for (String code : selectedCodes) {
                String[] array = code.split("-");
                if (array != null && array.length > 4) {  //3.业务模式-4.运营年限
                    if (!TextUtils.isEmpty(array[0]) && TextUtils.equals(array[0], csTypeKey)) {
                        if (!TextUtils.isEmpty(array[1]) && TextUtils.equals(array[1], userAttributeKey)) {
                            if (!TextUtils.isEmpty(array[2]) && TextUtils.equals(array[2], productTypeKey)) {
                                if (!TextUtils.isEmpty(array[3]) && TextUtils.equals(array[3], typeKey)) {
                                    if (!TextUtils.isEmpty(array[4])) {
                                        if (showConfig != null && showConfig.rentYearList != null && showConfig.rentYearList.size() > 0) {
                                            for (StationTypeConfig.TypeInfo typeInfo : showConfig.rentYearList) {
                                                if (typeInfo != null && !TextUtils.isEmpty(typeInfo.key) && TextUtils.equals(typeInfo.key, array[4]) && !tempList.contains(typeInfo)) {
                                                    typeInfo.isSelected = false;
                                                    tempList.add(typeInfo);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return tempList;
    }

    /**
     * Elements 0–4 must match, and element 5 is looked up in attributeList.
     */
    public final List<StationTypeConfig.TypeInfo> filterSalesProductOptions() {
        List<StationTypeConfig.TypeInfo> tempList = new ArrayList<>();
        if (selectedCodes != null && selectedCodes.size() > 0) {
            for (String code : selectedCodes) {
                String[] array = code.split("-");
                if (array != null && array.length > 5) {  //4.运营年限-5.销售产品
                    if (!TextUtils.isEmpty(array[0]) && TextUtils.equals(array[0], csTypeKey)) {
                        if (!TextUtils.isEmpty(array[1]) && TextUtils.equals(array[1], userAttributeKey)) {
                            if (!TextUtils.isEmpty(array[2]) && TextUtils.equals(array[2], productTypeKey)) {
                                if (!TextUtils.isEmpty(array[3]) && TextUtils.equals(array[3], typeKey)) {
                                    if (!TextUtils.isEmpty(array[4]) && TextUtils.equals(array[4], rentYearKey)) {
                                        if (!TextUtils.isEmpty(array[5])) {
                                            if (showConfig != null && showConfig.attributeList != null && showConfig.attributeList.size() > 0) {
                                                for (StationTypeConfig.TypeInfo typeInfo : showConfig.attributeList) {
                                                    // The outer check already requires more than five
                                                    // parts, so the ternary always takes array[5].
                                                    if (typeInfo != null && !TextUtils.isEmpty(typeInfo.key) && TextUtils.equals(typeInfo.key, array.length > 5 ? array[5] : "") && !tempList.contains(typeInfo)) {
                                                        typeInfo.isSelected = false;
                                                        tempList.add(typeInfo);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return tempList;
    }

    /**
     * Requires all seven parts, with elements 0–5 matching the chosen keys; element 6 is looked up
     * in filingMethodList.
     */
    public final List<StationTypeConfig.TypeInfo> filterFilingMethodOptions() {
        List<StationTypeConfig.TypeInfo> tempList = new ArrayList<>();
        if (selectedCodes != null && selectedCodes.size() > 0) {
            for (String code : selectedCodes) {
                String[] array = code.split("-");
                if (array != null && array.length > 6) {  //5.销售产品-6.备案方式
                    if (!TextUtils.isEmpty(array[0]) && TextUtils.equals(array[0], csTypeKey)) {
                        if (!TextUtils.isEmpty(array[1]) && TextUtils.equals(array[1], userAttributeKey)) {
                            if (!TextUtils.isEmpty(array[2]) && TextUtils.equals(array[2], productTypeKey)) {
                                if (!TextUtils.isEmpty(array[3]) && TextUtils.equals(array[3], typeKey)) {
                                    if (!TextUtils.isEmpty(array[4]) && TextUtils.equals(array[4], rentYearKey)) {
                                        if (!TextUtils.isEmpty(array[5]) && TextUtils.equals(array[5], attributeKey)) {
                                            if (!TextUtils.isEmpty(array[6])) {
                                                if (showConfig != null && showConfig.filingMethodList != null && showConfig.filingMethodList.size() > 0) {
                                                    for (StationTypeConfig.TypeInfo typeInfo : showConfig.filingMethodList) {
                                                        if (typeInfo != null && !TextUtils.isEmpty(typeInfo.key) && TextUtils.equals(typeInfo.key, array.length > 6 ? array[6] : "") && !tempList.contains(typeInfo)) {
                                                            typeInfo.isSelected = false;
                                                            tempList.add(typeInfo);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return tempList;
    }

    /**
     * Fetches the configuration for the activity and district, then builds the first row and
     * pushes configList to the adapter.
     */
    public final void loadStationConfig(String acId, String district) {
        StringHttp.getInstance().areaGetCustomerConfig(acId, district).subscribe(new HttpSubscriber<BaseBeans<StationTypeConfig>>() {
            @Override
            public void onNext(BaseBeans<StationTypeConfig> stationTypeConfigBaseBeans) {
                if (ResponseUtil.isSuccess(stationTypeConfigBaseBeans) && stationTypeConfigBaseBeans.getData() != null) {
                    if (stationTypeConfigBaseBeans.getData().showConfig != null) {
                        // A missing showConfig keeps the previous catalogue.
                        showConfig = stationTypeConfigBaseBeans.getData().showConfig;
                    }
                    // Codes are replaced only by a non-empty list; otherwise the old codes stay,
                    // which on first load are empty, so every filter returns nothing.
                    if (stationTypeConfigBaseBeans.getData().allConfigCompound != null && stationTypeConfigBaseBeans.getData().allConfigCompound.size() > 0) {
                        selectedCodes.clear();
                        selectedCodes = stationTypeConfigBaseBeans.getData().allConfigCompound;
                    }
                }

                // Runs even when the response failed; with no codes or catalogue no brand row is
                // added, and the adapter gets an empty list.
                loadBrandOptions();//品牌类型

                // Passed after the chain, because the load methods may have replaced configList
                // with a subList view.
                adapter.setDatas(configList);
            }
        });
    }

    /**
     * Handles a tap on option selectPos of row pos: it records the choice, then continues the
     * cascade from that row's level.
     */
    private void onItemSelected(int pos, int selectPos, StationTypeConfig.TypeInfo data) {
        if (data == null) return;
        // Progress is taken from the row index: a tap in row 0 (brand) shows step 1. The confirm
        // button is hidden because a new choice re-opens the lower levels.
        binding.progressBar.updateProgress(pos + 1, stepCount);
        binding.confirmButton.setVisibility(View.GONE);

        // An index past the current rows is ignored, though the progress and button changes above
        // have already been applied.
        if (configList == null || configList.size() <= pos || configList.get(pos) == null) return;

        StationTypeConfig model = this.configList.get(pos);
        if (model == null) return;
        model.mSelectTypeStr = data.value;

        // Clears every tick in the row, then ticks each item whose key equals the tapped one, so
        // exactly the matching entries show as selected.
        if (model.itemList != null && model.itemList.size() > selectPos) {
            if (model.itemList != null) {
                for (StationTypeConfig.TypeInfo item : model.itemList) {
                    if (item != null) {
                        item.isSelected = false;
                    }
                }

                for (StationTypeConfig.TypeInfo item : model.itemList) {
                    if (item != null && !TextUtils.isEmpty(item.key) && !TextUtils.isEmpty(data.key) && TextUtils.equals(item.key, data.key)) {
                        item.isSelected = true;
                    }
                }
            }
        }

        // The row's level label decides which key to store and which level to load next; each load
        // cuts away the rows below before rebuilding them, and a filing method choice only reveals
        // the confirm button.
        if (!TextUtils.isEmpty(model.mType)) {
            switch (model.mType) {
                case "品牌":
                    csTypeKey = data.key;
                    loadHouseTypeOptions();//房屋类型
                    break;
                case "房屋类型":
                    userAttributeKey = data.key;
                    loadModeOptions();//模式类型
                    break;
                case "模式类型":
                    productTypeKey = data.key;
                    loadBusinessModeOptions();//业务模式
                    break;
                case "业务模式":
                    typeKey = data.key;
                    loadOperationYearOptions();//运营年限
                    break;
                case "运营年限":
                    rentYearKey = data.key;
                    loadSalesProductOptions();//销售产品
                    break;
                case "销售产品":
                    attributeKey = data.key;
                    loadFilingMethodOptions();//备案方式
                    break;
                case "备案方式":
                    filingMethodKey = data.key;
                    binding.confirmButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        // Called after the switch, since the load methods may have replaced configList with a new
        // subList view that the adapter must get.
        adapter.setDatas(configList);
    }

    /**
     * True when configList holds a row labelled business mode. A single business mode creates no
     * such row, so this tells the later levels which row indices and progress steps to use.
     */
    public final boolean hasBusinessMode() {
        boolean flag = false;
        if (configList != null && configList.size() > 0) {
            for (StationTypeConfig config : configList) {
                if (config != null && !TextUtils.isEmpty(config.mType) && TextUtils.equals(config.mType, "业务模式")) {
                    flag = true;
                }
            }
        }

        return flag;
    }

    /**
     * The first tap swaps in an empty listener so repeat taps do nothing while the order is sent.
     * commit reinstalls this handler after any failure.
     */
    public final void bindCommitButton() {
        binding.confirmButton.setOnClickListener(v -> {
            // ignore further clicks until the request finishes
            binding.confirmButton.setOnClickListener(view -> {
            });

            String selectedOption = "";
            // This string is only logged and is not sent.
            selectedOption = userAttributeKey + "-" + productTypeKey + "-" + typeKey + "-" + rentYearKey + "-" + attributeKey + csTypeKey + "--" + filingMethodKey;

            LogUtil.log("station", "提交-所选项：" + selectedOption);

            // The seven chosen keys are copied onto the order draft before submitting.
            if (orderInfo != null) {
                orderInfo.userAttribute = userAttributeKey;
                orderInfo.productType = productTypeKey;
                orderInfo.type = typeKey;
                orderInfo.rentYear = rentYearKey;
                orderInfo.attribute = attributeKey;
                orderInfo.csType = csTypeKey;
                orderInfo.filingMethod = filingMethodKey;

                commit();
            }
        });
    }


    /**
     * Shows the spinner unless a dialog is already showing, then submits orderInfo. A success code
     * closes the flow; any other response or an error restores the submit handler so the user can
     * retry.
     */
    public final void commit() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.showLoadingDialog();
        }
        StringHttp.getInstance().toCreateOrder(orderInfo).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> objectBaseBeans) {
                if (objectBaseBeans != null) {
                    if (SelectTheTypeOfStationActivity.this.loadingDialog != null) SelectTheTypeOfStationActivity.this.loadingDialog.dismiss();
                    switch (objectBaseBeans.code) {
                        // On success, the "again_application_station" cache entry is cleared, and
                        // an AccountEvent with closeAll and refresh set to "true" is broadcast
                        // before this screen finishes.
                        case "SYS000000":
                            CWApplication.getCacheStore().putString("again_application_station", "");
                            AccountEvent accountEvent = new AccountEvent();
                            accountEvent.closeAll = "true";
                            accountEvent.refresh = "true";
                            EventBus.getDefault().post(accountEvent);

                            finish();
                            break;
                        // Another code shows the server message and re-enables submitting.
                        default:
                            ToastUtil.show(objectBaseBeans.msg);
                            bindCommitButton();//恢复申报按钮
                            break;
                    }
                } else {
                    // A null response re-enables submitting without a message.
                    if (SelectTheTypeOfStationActivity.this.loadingDialog != null) SelectTheTypeOfStationActivity.this.loadingDialog.dismiss();
                    bindCommitButton();//恢复申报按钮
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs first, then the dialog is closed and
                // the button restored.
                super.onError(e);
                if (SelectTheTypeOfStationActivity.this.loadingDialog != null) SelectTheTypeOfStationActivity.this.loadingDialog.dismiss();
                bindCommitButton();//恢复申报按钮
            }
        });
    }

}
