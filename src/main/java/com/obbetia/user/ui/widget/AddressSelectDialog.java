/*
 * Runs a bottom-anchored, five-level address picker (province, city, district, town, village),
 * where each list comes from a network call keyed by the code of the item picked one level up. A
 * tap on a list item (itemClick) records that level's name and code, clears every deeper level,
 * moves the title tabs on and requests the next list. Each response is put into the adapter for
 * its level and shown in the shared RecyclerView. Tapping a title tab runs switchLevel, which sets
 * the shared level field, shows that level's adapter and limits which tabs can be tapped.
 * Selection ends through the confirm button, which needs all five levels, or by picking the
 * placeholder entry, which reports what is filled so far.
 */
package com.obbetia.user.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.user.R;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.modelbean.AddressBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.SelectAddressListAdapter;
import com.obbetia.view.titleselect.TitleSelectView;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import unnamed.ToastUtil;

/**
 * Acts as the item-click callback for all five list adapters, and, once added to a lifecycle as an
 * observer, tears itself down on ON_DESTROY.
 */
public class AddressSelectDialog extends Dialog implements SelectAddressListAdapter.OnAddressClickListener, LifecycleObserver {

    public SelectAddressListAdapter cityAdapter;
    public SelectAddressListAdapter districtAdapter;
    public SelectAddressListAdapter provinceAdapter;
    public SelectAddressListAdapter townAdapter;
    public SelectAddressListAdapter villageAdapter;

    /**
     * Current tab index, 0 for province up to 4 for village; loadRegionList reads it to decide
     * whether a response fills the province, city or district list.
     */
    public int level;
    public RecyclerView recyclerView;

    public TextView selectedText;
    public TitleSelectView titleSelectView;
    /**
     * Receives the final dash-joined names and codes; it is called without a null check, so it
     * must be set before the user can finish a selection.
     */
    public OnAddressSelectListener addressSelectListener;
    public Window window;
    public HorizontalScrollView scrollView;
    public String mPlaceholderText = "";
    public String mValue = "";
    public Context context;
    /**
     * Filled top-down by itemClick, and choosing a level nulls every deeper name and code, so a
     * non-null level always has all its ancestors set.
     */
    public String province, city, district, town, village;
    public String provinceCode, cityCode, districtCode, townCode, villageCode;
    /**
     * Default tab labels in level order; switchLevel copies them back onto tabs deeper than the
     * chosen one.
     */
    public ArrayList<String> titles;

    public AddressSelectDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    public void setAddressSelectListener(OnAddressSelectListener addressSelectListener) {
        this.addressSelectListener = addressSelectListener;
    }

    /**
     * Drops the adapters and list view and closes the dialog when the observed lifecycle is
     * destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        cityAdapter = null;
        districtAdapter = null;
        provinceAdapter = null;
        townAdapter = null;
        villageAdapter = null;
        recyclerView = null;
        dismiss();
    }

    /**
     * The type is the adapter's level index (0 to 4, fixed in onCreate). For example, picking a
     * city at type 1 stores its name and code, clears district through village, moves the tabs to
     * index 2, shows "Province-City" and loads districts for the city's code.
     */
    @Override
    public void itemClick(int type, AddressBean addressBean) {

        // Picking the "none" placeholder ends the selection at the current level
        if (addressBean.getName().equals("无")) {
            // Reports only what has been picked; if the placeholder appears at town level,
            // getSelectedAddress returns the three-part province-city-district string.
            addressSelectListener.onAddressSelected(getSelectedAddress(), getSelectedCodes());
            this.dismiss();
            return;
        }


        switch (type) {
            case 4:
                village = addressBean.getName();
                villageCode = addressBean.getCode();
                selectedText.setText(province + "-" + city + "-" + district + "-" + town + "-" + village);
                break;
            case 3:
                town = addressBean.getName();
                townCode = addressBean.getCode();
                // Clears any village left from an earlier town so the result strings never mix old
                // and new branches.
                village = villageCode = null;
                titleSelectView.setChooseItem(4);
                selectedText.setText(province + "-" + city + "-" + district + "-" + town);
                loadVillageList(addressBean.getCode());
                break;
            case 2:
                district = addressBean.getName();
                districtCode = addressBean.getCode();
                town = townCode = village = villageCode = null;
                titleSelectView.setChooseItem(3);
                selectedText.setText(province + "-" + city + "-" + district);
                loadTownList(addressBean.getCode());
                break;
            case 1:
                city = addressBean.getName();
                cityCode = addressBean.getCode();
                district = districtCode = town = townCode = village = villageCode = null;
                titleSelectView.setChooseItem(2);
                selectedText.setText(province + "-" + city);
                // Districts and cities come from the same region endpoint; which adapter gets the
                // response is decided by the level field when it arrives, not by this call.
                loadRegionList(addressBean.getCode());
                break;
            case 0:
                province = addressBean.getName();
                provinceCode = addressBean.getCode();
                city = cityCode = district = districtCode = town = townCode = village = villageCode = null;
                titleSelectView.setChooseItem(1);
                selectedText.setText(province);
                loadRegionList(addressBean.getCode());
                break;
        }
    }

    /**
     * Gives an empty string unless province, city and district are all set, three parts if town or
     * village is missing, otherwise five parts. For example, A, B, C, D and a null village give
     * "A-B-C".
     */
    public String getSelectedAddress() {

        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            return "";
        }


        if (TextUtils.isEmpty(town) || TextUtils.isEmpty(village)) {
            return province + "-" + city + "-" + district;
        } else {
            return province + "-" + city + "-" + district + "-" + town + "-" + village;
        }
    }

    /**
     * Applies the same three-or-five-part rule to the codes, checked on the code fields alone, so
     * the result matches getSelectedAddress only while names and codes are set together, as
     * itemClick does.
     */
    public String getSelectedCodes() {

        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(districtCode)) {
            return "";
        }

        if (TextUtils.isEmpty(townCode) || TextUtils.isEmpty(villageCode)) {
            return provinceCode + "-" + cityCode + "-" + districtCode;
        } else {
            return provinceCode + "-" + cityCode + "-" + districtCode + "-" + townCode + "-" + villageCode;
        }
    }

    /**
     * Serves levels 0 to 2; a response that arrives while level is 3 or 4 fills no adapter.
     */
    public final void loadRegionList(String code) {
        StringHttp.getInstance().getNewArea(code)
                .subscribe(new HttpSubscriber<BaseBeans<List<AddressBean>>>() {

                    @Override
                    public void onNext(BaseBeans<List<AddressBean>> listBaseBeans) {
                        if (listBaseBeans != null) {
                            switch (listBaseBeans.getCode()) {
                                case "SYS000000":
                                    List<AddressBean> addressBeans = listBaseBeans.getData();
                                    // An empty level gets a single placeholder entry, so the user
                                    // has something to tap that ends the selection at the level
                                    // above.
                                    if (addressBeans.size() <= 0) {
                                        AddressBean addressBean = new AddressBean();
                                        addressBean.setName("无");
                                        addressBeans.add(addressBean);
                                    }

                                    // Switches the shared RecyclerView to the level's adapter
                                    // before filling it, so the list on screen follows the current
                                    // tab.
                                    switch (level) {
                                        case 0:
                                            recyclerView.setAdapter(provinceAdapter);
                                            provinceAdapter.setData(addressBeans);
                                            break;
                                        case 1:
                                            recyclerView.setAdapter(cityAdapter);
                                            cityAdapter.setData(addressBeans);
                                            break;
                                        case 2:
                                            recyclerView.setAdapter(districtAdapter);
                                            if (addressBeans.size() <= 0) {
                                                AddressBean addressBean = new AddressBean();
                                                addressBean.setName("无");
                                                addressBeans.add(addressBean);
                                            }
                                            districtAdapter.setData(addressBeans);
                                            break;
                                    }
                                    break;
                                default:
                                    // Any code other than the success code shows the server
                                    // message and leaves the current list unchanged.
                                    ToastUtil.show(listBaseBeans.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fills the town list for a district code. It treats a null data list like an empty one, and
     * other response codes leave the list as it was with no message.
     */
    public final void loadTownList(String code) {
        StringHttp.getInstance().getNewTown(code)
                .subscribe(new HttpSubscriber<BaseBeans<List<AddressBean>>>() {

                    @Override
                    public void onNext(BaseBeans<List<AddressBean>> listBaseBeans) {
                        if (listBaseBeans != null) {
                            switch (listBaseBeans.getCode()) {
                                case "SYS000000":
                                    List<AddressBean> addressBeans = listBaseBeans.getData();

                                    if (addressBeans == null || addressBeans.size() <= 0) {
                                        if (addressBeans == null) {
                                            addressBeans = new ArrayList<>();
                                        }
                                        AddressBean addressBean = new AddressBean();
                                        addressBean.setName("无");
                                        addressBeans.add(addressBean);
                                    }

                                    // Town responses go straight to the town adapter, whatever the
                                    // level field holds.
                                    recyclerView.setAdapter(townAdapter);
                                    townAdapter.setData(addressBeans);
                                    break;
                            }
                        }
                    }

                });


    }

    /**
     * Fills the village list for a town code; like loadTownList it ignores response codes other
     * than success.
     */
    public final void loadVillageList(String code) {
        StringHttp.getInstance().getNewVillage(code)
                .subscribe(new HttpSubscriber<BaseBeans<List<AddressBean>>>() {

                    @Override
                    public void onNext(BaseBeans<List<AddressBean>> listBaseBeans) {

                        if (listBaseBeans != null) {
                            switch (listBaseBeans.getCode()) {
                                case "SYS000000":
                                    List<AddressBean> addressBeans = listBaseBeans.getData();

                                    if (addressBeans.size() <= 0) {
                                        AddressBean addressBean = new AddressBean();
                                        addressBean.setName("无");
                                        addressBeans.add(addressBean);
                                    }

                                    recyclerView.setAdapter(villageAdapter);
                                    villageAdapter.setData(addressBeans);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Builds the views, tabs and one adapter per level, then asks for the top-level list; level is
     * still 0 here, so that response fills the province adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_select_dialog);
        // Tapping outside does not close the dialog here; show turns that back on afterwards.
        setCanceledOnTouchOutside(false);
        TextView tv = findViewById(R.id.tv_title);
        selectedText = findViewById(R.id.text);
        scrollView = findViewById(R.id.scrollView);
        findViewById(R.id.button_close).setOnClickListener(v -> dismiss());

        titleSelectView = findViewById(R.id.title_view);

        titles = new ArrayList<>();
        titles.add("省份");
        titles.add("城市");
        titles.add("区县");
        titles.add("乡镇");
        titles.add("村");

        titleSelectView.setChildView(titles);

        // Tab taps go through switchLevel, which is the only place besides field defaults that
        // writes level.
        titleSelectView.setOnSelectItemListener((index, text) -> switchLevel(index, text));

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The second argument matches the type that itemClick switches on, 0 for province through
        // 4 for village.
        provinceAdapter = new SelectAddressListAdapter(context, 0);
        cityAdapter = new SelectAddressListAdapter(context, 1);
        districtAdapter = new SelectAddressListAdapter(context, 2);
        townAdapter = new SelectAddressListAdapter(context, 3);
        villageAdapter = new SelectAddressListAdapter(context, 4);

        provinceAdapter.setOnitemClick(this);
        cityAdapter.setOnitemClick(this);
        districtAdapter.setOnitemClick(this);
        townAdapter.setOnitemClick(this);
        villageAdapter.setOnitemClick(this);

        // Confirm requires all five levels and shows a prompt for the first empty one, top-down;
        // shorter addresses can only be finished through the placeholder entry.
        findViewById(R.id.button_confirm).setOnClickListener(v -> {

            if (TextUtils.isEmpty(province)) {
                ToastUtil.show("请选择省份");
                return;
            }

            if (TextUtils.isEmpty(city)) {
                ToastUtil.show("请选择城市");
                return;
            }

            if (TextUtils.isEmpty(district)) {
                ToastUtil.show("请选择区县");
                return;
            }

            if (TextUtils.isEmpty(town)) {
                ToastUtil.show("请选择乡镇");
                return;
            }

            if (TextUtils.isEmpty(village)) {
                ToastUtil.show("请选择村庄");
                return;
            }


            // With all five set, both strings here have five dash-joined parts.
            addressSelectListener.onAddressSelected(getSelectedAddress(), getSelectedCodes());
            this.dismiss();
        });

        // Root code loads the province list
        loadRegionList("000000");

    }

    /**
     * super.show() runs onCreate on first show, so the window settings made after it apply on top
     * of that setup, including turning outside-touch cancel back on.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp;
        window = getWindow();
        lp = window.getAttributes();
        // Stretches the dialog to the full display width; with bottom gravity it opens as a bottom
        // sheet.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Sets level to the tapped tab index, shows that level's adapter, resets the labels of deeper
     * tabs to their defaults and marks tabs up to the index as tappable and later ones as not.
     */
    private void switchLevel(int index, String text) {
        switch (index) {
            // The village tab swaps no adapter and resets no labels; the village list is shown
            // when loadVillageList's response arrives.
            case 4:
                this.level = 4;
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = true;
                titleSelectView.canSelectItem2 = true;
                titleSelectView.canSelectItem3 = true;
                titleSelectView.canSelectItem4 = true;
                break;
            case 3:
                this.level = 3;
                recyclerView.setAdapter(townAdapter);
                // Starts just past the chosen index, so for index 3 only the village tab label is
                // reset to its default.
                for (int i = 4; i < titleSelectView.getTextList().size(); i++) {
                    titleSelectView.getTextList().get(i).setText(titles.get(i));
                }
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = true;
                titleSelectView.canSelectItem2 = true;
                titleSelectView.canSelectItem3 = true;
                titleSelectView.canSelectItem4 = false;
                break;
            case 2:
                recyclerView.setAdapter(districtAdapter);
                for (int i = 3; i < titleSelectView.getTextList().size(); i++) {
                    titleSelectView.getTextList().get(i).setText(titles.get(i));
                }
                this.level = 2;
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = true;
                titleSelectView.canSelectItem2 = true;
                titleSelectView.canSelectItem3 = false;
                titleSelectView.canSelectItem4 = false;
                break;
            case 1:
                recyclerView.setAdapter(cityAdapter);
                for (int i = 2; i < titleSelectView.getTextList().size(); i++) {
                    titleSelectView.getTextList().get(i).setText(titles.get(i));
                }

                this.level = 1;
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = true;
                titleSelectView.canSelectItem2 = false;
                titleSelectView.canSelectItem3 = false;
                titleSelectView.canSelectItem4 = false;
                break;
            case 0:
                recyclerView.setAdapter(provinceAdapter);
                for (int i = 1; i < titleSelectView.getTextList().size(); i++) {
                    titleSelectView.getTextList().get(i).setText(titles.get(i));
                }

                this.level = 0;
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = false;
                titleSelectView.canSelectItem2 = false;
                titleSelectView.canSelectItem3 = false;
                titleSelectView.canSelectItem4 = false;
                break;
            // Indexes outside 0 to 4 only update level and change neither the list nor the tabs.
            default:
                this.level = index;
                break;
        }
    }

    /**
     * The address is a dash-joined name string and the code a dash-joined code string in the same
     * order, each empty, three-part or five-part.
     */
    public interface OnAddressSelectListener {
        void onAddressSelected(String address, String code);
    }

}
