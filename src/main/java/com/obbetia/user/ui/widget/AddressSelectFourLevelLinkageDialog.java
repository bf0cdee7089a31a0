/*
 * Lets the user pick a province, city, district and town in turn, each list fetched by
 * StringHttp.getEventArea with the code chosen one level up. A shared RecyclerView swaps in one
 * SelectAddressListAdapter per level. The level field holds the shown tab and is written only by
 * switchLevel, which the TitleSelectView callback calls. Picking an item stores its name and code,
 * clears every deeper level, advances the tab and requests the next list. Confirming needs all
 * four names and passes the hyphen-joined names and codes to the listener, which must be set
 * before a confirm or a placeholder tap.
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
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.modelbean.AddressBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.SelectAddressListAdapter;
import com.obbetia.view.loadsir.EmptyCallback;
import com.obbetia.view.loadsir.LoadingCallback;
import com.obbetia.view.titleselect.TitleSelectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import com.obbetia.user.http.util.StringHttp;

public class AddressSelectFourLevelLinkageDialog extends Dialog implements SelectAddressListAdapter.OnAddressClickListener, LifecycleObserver {
    /**
     * Shows the path chosen so far as names joined with "-", e.g. "A-B" after a province and a
     * city.
     */
    public TextView selectedText;
    public HorizontalScrollView scrollView;
    public Window window;
    public Context context;
    public TitleSelectView titleSelectView;
    public RecyclerView recyclerView;
    public LoadService loadService;
    public SelectAddressListAdapter provinceAdapter;
    public SelectAddressListAdapter cityAdapter;
    public SelectAddressListAdapter districtAdapter;
    public SelectAddressListAdapter townAdapter;
    public SelectAddressListAdapter villageAdapter;
    /**
     * Default tab labels, index-aligned with the tabs; switchLevel writes them back onto every tab
     * after the one chosen.
     */
    public ArrayList<String> titles;
    /**
     * Chosen names, where empty or null means not chosen yet; each pick clears all deeper names,
     * so an old town never survives a new province.
     */
    public String province;
    public String city;
    public String district;
    public String town;
    /**
     * Codes of the chosen items. Each one is the parent id for the next fetch and a part of
     * getAddressCode, and it is cleared together with its name.
     */
    public String provinceCode;
    public String cityCode;
    public String districtCode;
    public String townCode;
    /**
     * Called without a null check, so it must be set before the user can finish the choice.
     */
    public OnAddressSelectedListener listener;
    /**
     * Index of the shown tab, from 0 for provinces to 3 for towns, starting at 0; loadAreas
     * compares it with the value it had when the request was made.
     */
    public int level;
    public String emptyText = "";
    public String emptyHint = "";

    public AddressSelectFourLevelLinkageDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    /**
     * Builds the views, wires the four-level selection and starts the province fetch. loadService
     * must be registered before loadAreas runs, since every response handler calls it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address_select_dialog);
        // show() turns this back on after super.show(), which is where onCreate runs on first
        // display.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_title)).setText("选择意向建站地址");
        selectedText = findViewById(R.id.tv_selected);
        scrollView = findViewById(R.id.scrollView);
        findViewById(R.id.iv_close).setOnClickListener((v) -> {
            dismiss();
        });
        titleSelectView = findViewById(R.id.title_select_view);
        titles = new ArrayList<>();
        titles.add("省份");
        titles.add("城市");
        titles.add("区县");
        titles.add("乡镇");
        // One tab per title, so tab indices 0 to 3 match the level field and the cases in
        // switchLevel and itemClick.
        titleSelectView.setChildView(titles);
        titleSelectView.setOnSelectItemListener((index, text) -> {
            switchLevel(index, text);
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The int given to each adapter is its level; 0 to 3 line up with the cases handled in
        // itemClick.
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
        // Retry from the failure view refetches the list of the level that is shown.
        loadService = LoadSir.getDefault().register(recyclerView, (Callback.OnReloadListener) view -> {
            if (level == 1) {
                loadAreas(provinceCode);
            } else if (level == 2) {
                loadDistricts(cityCode);
            } else {
                reloadProvinces();
            }
        });
        // The list stays covered by the loading view until the first response arrives.
        loadService.showCallback(LoadingCallback.class);
        // Checks run from province down, so the toast names the highest level still missing and
        // the listener only gets a full address.
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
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
            listener.onAddressSelected(getAddress(), getAddressCode());
            dismiss();
        });
        // level is still 0 here, so loadAreas places this response in provinceAdapter.
        loadAreas("000000");
    }

    /**
     * Shows the adapter of level pos, resets the labels of all later tabs and enables only tabs 0
     * to pos, so the user can step back but not jump ahead. For pos 1, cityAdapter is shown, tabs
     * 2 and 3 get their default titles, and only canSelectItem0 and canSelectItem1 are true.
     * Stored names and codes stay as they are, nothing is fetched again, and the adapter keeps its
     * last data.
     */
    private void switchLevel(int pos, String text) {
        level = pos;
        switch (pos) {
            case 0:
                recyclerView.setAdapter(provinceAdapter);
                for (int i = 1; i < titleSelectView.getTextList().size(); i++) {
                    titleSelectView.getTextList().get(i).setText(titles.get(i));
                }
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = false;
                titleSelectView.canSelectItem2 = false;
                titleSelectView.canSelectItem3 = false;
                titleSelectView.canSelectItem4 = false;
                break;
            case 1:
                recyclerView.setAdapter(cityAdapter);
                for (int i = 2; i < titleSelectView.getTextList().size(); i++) {
                    titleSelectView.getTextList().get(i).setText(titles.get(i));
                }
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = true;
                titleSelectView.canSelectItem2 = false;
                titleSelectView.canSelectItem3 = false;
                titleSelectView.canSelectItem4 = false;
                break;
            case 2:
                recyclerView.setAdapter(districtAdapter);
                for (int i = 3; i < titleSelectView.getTextList().size(); i++) {
                    titleSelectView.getTextList().get(i).setText(titles.get(i));
                }
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = true;
                titleSelectView.canSelectItem2 = true;
                titleSelectView.canSelectItem3 = false;
                titleSelectView.canSelectItem4 = false;
                break;
            case 3:
                recyclerView.setAdapter(townAdapter);
                for (int i = 4; i < titleSelectView.getTextList().size(); i++) {
                    titleSelectView.getTextList().get(i).setText(titles.get(i));
                }
                titleSelectView.canSelectItem0 = true;
                titleSelectView.canSelectItem1 = true;
                titleSelectView.canSelectItem2 = true;
                titleSelectView.canSelectItem3 = true;
                titleSelectView.canSelectItem4 = false;
                break;
        }
    }

    /**
     * Clears the adapter and list references before it dismisses, so the dialog no longer holds
     * the list views.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        provinceAdapter = null;
        cityAdapter = null;
        districtAdapter = null;
        townAdapter = null;
        villageAdapter = null;
        recyclerView = null;
        this.dismiss();
    }


    /**
     * Each case stores the picked name and code, empties all deeper levels, advances the tab,
     * updates the summary and fetches the next level with the picked code. The town case only
     * stores and shows the name. For example, picking a city with code C keeps the province,
     * clears district and town, shows "P-C" and calls loadDistricts(C).
     */
    @Override
    public void itemClick(int level, AddressBean bean) {
        // The placeholder entry means there is no further level to choose
        if (bean.getName().equals("无")) {
            // getAddress and getAddressCode return "" unless all four levels are set, so a
            // placeholder tapped in the city list passes "" for both.
            listener.onAddressSelected(getAddress(), getAddressCode());
            dismiss();
            return;
        }
        switch (level) {
            case 0:
                province = bean.getName();
                provinceCode = bean.getCode();
                city = "";
                cityCode = "";
                district = "";
                districtCode = "";
                town = "";
                townCode = "";

                // setChooseItem runs before loadAreas, which reads level at call time; the cities
                // go into cityAdapter only if level is 1 both then and when the response arrives.
                loadService.showCallback(LoadingCallback.class);
                titleSelectView.setChooseItem(1);
                selectedText.setText(province);
                loadAreas(bean.getCode());
                break;
            case 1:
                city = bean.getName();
                cityCode = bean.getCode();
                district = "";
                districtCode = "";
                town = "";
                townCode = "";

                titleSelectView.setChooseItem(2);
                loadService.showCallback(LoadingCallback.class);
                selectedText.setText(province + "-" + city);
                loadDistricts(bean.getCode());
                break;
            case 2:
                district = bean.getName();
                districtCode = bean.getCode();
                town = "";
                townCode = "";

                titleSelectView.setChooseItem(3);
                selectedText.setText(province + "-" + city + "-" + district);
                loadTowns(bean.getCode());
                break;
            // Last level, with nothing more to load; the sure button completes the choice.
            case 3:
                town = bean.getName();
                townCode = bean.getCode();
                selectedText.setText(province + "-" + city + "-" + district + "-" + town);
                break;
        }
    }

    /**
     * Returns "" unless all four names are non-empty, otherwise e.g. "P-C-D-T".
     */
    public String getAddress() {
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district) || TextUtils.isEmpty(town)) {
            return "";
        }
        return province + "-" + city + "-" + district + "-" + town;
    }

    /**
     * Same rule over the four codes: the result stays "" while any one is empty.
     */
    public String getAddressCode() {
        if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(districtCode) || TextUtils.isEmpty(townCode)) {
            return "";
        }
        return provinceCode + "-" + cityCode + "-" + districtCode + "-" + townCode;
    }


    /**
     * Fetches the children of id. The loading view is cleared on any response, even a non-success
     * code. Only levels 0 and 1 place the data; at other levels, or if the level changed since the
     * request, it is dropped.
     */
    public final void loadAreas(String id) {
        // Captured now, so the handler can tell whether the user changed tab while the request was
        // in flight.
        final int requestLevel = level;
        StringHttp.getInstance()
                .getEventArea(id)
                .subscribe(new HttpSubscriber<BaseBeans<List<AddressBean>>>() {
                    @Override
                    public void onNext(BaseBeans<List<AddressBean>> result) {
                        // Called before the null check, so the loading view is cleared even when
                        // there is nothing to show.
                        loadService.showSuccess();
                        if (result == null) {
                            return;
                        }
                        switch (result.getCode()) {
                            case "SYS000000":
                                List<AddressBean> beans = result.getData();
                                // An empty list gets a single placeholder whose tap ends the
                                // selection in itemClick. This adds to the list from getData, so
                                // that list must be non-null and modifiable.
                                if (beans.size() <= 0) {
                                    AddressBean addressBean = new AddressBean();
                                    addressBean.setName("无");
                                    beans.add(addressBean);
                                }
                                // A late response is dropped, e.g. a city list that arrives after
                                // the user tapped back to the province tab.
                                if (requestLevel != level) {
                                    break;
                                }
                                switch (level) {
                                    case 0:
                                        recyclerView.setAdapter(provinceAdapter);
                                        provinceAdapter.setData(beans);
                                        break;
                                    case 1:
                                        recyclerView.setAdapter(cityAdapter);
                                        cityAdapter.setData(beans);
                                        break;
                                }
                                break;
                            default:
                                ToastUtil.show(result.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the empty view, whose retry goes through the reload listener
                        // registered in onCreate.
                        super.onError(e);
                        loadService.showCallback(EmptyCallback.class);
                    }
                });
    }

    /**
     * Fills districtAdapter with the children of the city code id and shows it. Unlike loadAreas
     * it does not compare level, so the list is shown whatever tab is current when the response
     * arrives. On error it shows the empty view.
     */
    public final void loadDistricts(String id) {
        StringHttp.getInstance()
                .getEventArea(id)
                .subscribe(new HttpSubscriber<BaseBeans<List<AddressBean>>>() {
                    @Override
                    public void onNext(BaseBeans<List<AddressBean>> result) {
                        loadService.showSuccess();
                        if (result == null) {
                            return;
                        }
                        switch (result.getCode()) {
                            case "SYS000000":
                                List<AddressBean> beans = result.getData();
                                if (beans.size() <= 0) {
                                    AddressBean addressBean = new AddressBean();
                                    addressBean.setName("无");
                                    beans.add(addressBean);
                                }
                                recyclerView.setAdapter(districtAdapter);
                                districtAdapter.setData(beans);
                                break;
                            default:
                                ToastUtil.show(result.getMsg());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadService.showCallback(EmptyCallback.class);
                    }
                });
    }

    /**
     * Fills townAdapter. A non-success code shows its message in a toast, and errors reach only
     * HttpSubscriber's own onError.
     */
    public final void loadTowns(String id) {
        StringHttp.getInstance()
                .getEventArea(id)
                .subscribe(new HttpSubscriber<BaseBeans<List<AddressBean>>>() {
                    @Override
                    public void onNext(BaseBeans<List<AddressBean>> result) {
                        loadService.showSuccess();
                        if (result == null) {
                            return;
                        }
                        switch (result.getCode()) {
                            case "SYS000000":
                                List<AddressBean> beans = result.getData();
                                if (beans.size() <= 0) {
                                    AddressBean addressBean = new AddressBean();
                                    addressBean.setName("无");
                                    beans.add(addressBean);
                                }
                                recyclerView.setAdapter(townAdapter);
                                townAdapter.setData(beans);
                                break;
                            default:
                                ToastUtil.show(result.getMsg());
                                break;
                        }
                    }
                });
    }

    /**
     * Uses the same id as the first fetch in onCreate; the result lands in provinceAdapter only if
     * level is 0 both at the call and at the response.
     */
    public final void reloadProvinces() {
        loadAreas("000000");
    }

    /**
     * address and code are each hyphen-joined, or "" when a level is missing.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String address, String code);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Adjusts the window after super.show(): full display width, aligned to the bottom, and
     * cancelable by back or by a touch outside.
     */
    @Override
    public void show() {
        super.show();
        window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


}
