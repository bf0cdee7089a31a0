/*
 * Shows two bar charts of generated power: a per-day chart loaded by fetchMonthDetail and a
 * per-month chart for one year loaded by fetchYearDetail, both started from initData. Each
 * response handler passes its list to setDayChartData or setMonthChartData. Those methods pad the
 * data to a full set of slots (days, or twelve months), match records to slots by their date text,
 * then set up axes and markers before drawing. Tapping the year label opens a picker over yearList
 * and reloads only the month chart for the chosen year. The title-bar button and icon both fetch
 * the platform contact, cache its phone number and open a contact dialog, and that dialog and the
 * year picker share the single dialog14 instance.
 */
package com.obbetia.user.ui.power;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.ContactBean;
import com.obbetia.user.http.modelbean.MonthDetailBean;
import com.obbetia.user.http.modelbean.YearDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.user.ui.widget.DetailsMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import unnamed.CalendarUtils;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * @description : 全部发电详情
 */
public class AllPowerDescActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.tv_1)
    public TextView tv1;
    @BindView(R.id.tv_month_power)
    public TextView tvMonthPower;
    @BindView(R.id.tv_2)
    public TextView tv2;
    @BindView(R.id.tv_year_power)
    public TextView tvYearPower;
    //按天
    @BindView(R.id.lc_day_view)
    public BarChart lcDayView;
    //按月
    @BindView(R.id.lc_month_view)
    public BarChart lcMonthView;
    @BindView(R.id.tv_year)
    public TextView tvYear;

    /**
     * Created lazily by showDialog or showYearPicker, whichever runs first, and released in
     * onDestroy.
     */
    public BaseDialog dialog14;
    /**
     * Set in initView from the device calendar and read by initData, so initView has to run before
     * initData.
     */
    public int currentYear;
    /**
     * Choices offered by the year picker, filled once in initView.
     */
    public List<String> yearList = new ArrayList<>();

    @Override
    public void initView() {
        tvTitle.setText("发电详情");
        tvSave.setText("申报");
        tvSave.setTextColor(getResources().getColor(R.color.c7e7e7e));
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_phone));

        // The upper bound is exclusive, giving 40 entries from "2020" through "2059"; the device's
        // current year is not in the list if it falls outside that range.
        for (int i = 2020; i < 2060; i++) {
            yearList.add(String.valueOf(i));
        }
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        tvYear.setText(String.valueOf(currentYear));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing first keeps an open dialog from outliving the activity's window.
        if (dialog14 != null && dialog14.isShowing()) {
            dialog14.dismiss();
        }
        dialog14 = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.iv_more, R.id.tv_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Both the text button and the icon in the title bar lead to the same contact lookup.
            case R.id.tv_save:
            case R.id.iv_more:
                fetchContact();
                break;
            case R.id.tv_year:
                showYearPicker();
                break;
        }
    }

    @Override
    public void initData() {
        // Only the month chart depends on the year; the day request here takes no year argument.
        fetchMonthDetail();
        fetchYearDetail(String.valueOf(currentYear));
    }

    /**
     * 获取联系平台信息
     */
    public final void fetchContact() {
        StringHttp.getInstance().getContact(1)
                .subscribe(new HttpSubscriber<BaseBeans<ContactBean>>() {

                    @Override
                    public void onNext(BaseBeans<ContactBean> datas) {
                        // Only the success code caches the number and opens the dialog; any other
                        // code shows nothing here.
                        if (datas.code.equals("SYS000000")) {
                            // The phone number goes into the application cache under
                            // "platform_contact" before the dialog is shown.
                            CWApplication.getCacheStore().putString("platform_contact", datas.getData().getContactTel());
                            showDialog();
                        }
                    }
                });
    }

    public final void fetchMonthDetail() {
        // Requests daily data with an empty argument; setDayChartData matches the returned records
        // to day slots.
        StringHttp.getInstance().getDayDetail("").subscribe(new HttpSubscriber<BaseBeans<List<MonthDetailBean>>>() {
            @Override
            public void onNext(BaseBeans<List<MonthDetailBean>> datas) {
                // The chart field is null once bindings are cleared, so a response that arrives
                // after that is dropped instead of touching a released view.
                if (datas != null && lcDayView != null) {
                    switch (datas.code) {
                        case "SYS000000":
                            List<MonthDetailBean> data = datas.data;
                            setDayChartData(data);
                            break;
                        // For any non-success code the previous chart data is kept, so the no-data
                        // text only appears if the chart has no data yet.
                        default:
                            ToastUtil.show("暂无数据");
                            lcDayView.setNoDataText("暂无数据");
                            lcDayView.invalidate();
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
     * 获取年度
     */
    public final void fetchYearDetail(String specifiedYear) {
        StringHttp.getInstance().getMonthDetail(specifiedYear, "").subscribe(new HttpSubscriber<BaseBeans<List<YearDetailBean.DataBean>>>() {
            @Override
            public void onNext(BaseBeans<List<YearDetailBean.DataBean>> datas) {
                // Only a successful response with a non-null list redraws the month chart. Other
                // responses clear the chart and show the no-data text.
                if (lcMonthView != null) {
                    if (ResponseUtil.isSuccess(datas) && datas.getData() != null) {
                        List<YearDetailBean.DataBean> data = datas.getData();
                        setMonthChartData(data);
                    } else {
                        ToastUtil.show("暂无数据");
                        // clear() removes the old data so the no-data text shows in place of the
                        // previous year's bars.
                        lcMonthView.clear();
                        lcMonthView.setNoDataText("暂无数据");
                        lcMonthView.invalidate();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (lcMonthView != null) {
                    lcMonthView.setNoDataText("暂无数据");
                    lcMonthView.invalidate();
                }
            }
        });

    }

    /**
     * 监测月份 设置日图标
     */
    public final void setDayChartData(List<MonthDetailBean> monthDetailBeans) {
        // Builds one bean per day slot, numbered from "1", and copies pg from the matching
        // response record into it.
        List<MonthDetailBean> detailBeanList = new ArrayList<>();
        float max = 0;

        // The slot count comes from CalendarUtils.getDaysInMonth for the fixed year 2020 and month
        // 2, not from the response or the current date.
        int year = 2020;

        int month = 2;
        int day_of_month = CalendarUtils.getDaysInMonth(year, month);
        for (int i = 0; i < day_of_month; i++) {
            MonthDetailBean baseDay = new MonthDetailBean();
            baseDay.date = "" + (i + 1);
            // Every response record is scanned for each slot, so when several records match the
            // same day the last one in the list wins; slots with no match keep the bean's default
            // pg.
            if (monthDetailBeans != null && monthDetailBeans.size() > 0) {
                for (int j = 0; j < monthDetailBeans.size(); j++) {
                    // Only dates longer than nine characters are read, and the text from index 8
                    // on is taken as the day. Example: "2021-07-05" gives "05", the leading zero
                    // is dropped, and "5" matches slot 5.
                    if (!TextUtils.isEmpty(monthDetailBeans.get(j).date) && monthDetailBeans.get(j).date.length() > 9) {
                        String substring = monthDetailBeans.get(j).date.substring(8);
                        if (substring.startsWith("0")) {
                            if ((substring.substring(1)).equals(baseDay.date)) {
                                baseDay.pg = monthDetailBeans.get(j).pg;
                            }

                        } else {
                            if ((substring).equals(baseDay.date)) {
                                baseDay.pg = monthDetailBeans.get(j).pg;
                            }
                        }
                    }
                }
            }
            // max tracks the largest value so the left axis can be sized to fit it.
            if (baseDay.pg > max) {
                max = ((float) baseDay.pg);
            }
            detailBeanList.add(baseDay);
        }


        List<IBarDataSet> barSets = new ArrayList<>();
        List<BarEntry> barlist = new ArrayList<>();
        for (int i = 0; i < detailBeanList.size(); i++) {
            // A slot's date string is its 1-based day number, so it parses back into the bar's x
            // position.
            BarEntry barEntry = new BarEntry(Float.valueOf(detailBeanList.get(i).date), (float) detailBeanList.get(i).pg);
            barlist.add(barEntry);
        }

        BarDataSet barDataSet = new BarDataSet(barlist, "");
        barDataSet.setColor(Color.parseColor("#1E70FF"));
        // Bar width is set to 1f below, equal to the x spacing, so neighbouring bars touch; this
        // light border is what separates them visually.
        barDataSet.setBarBorderWidth(3f);
        barDataSet.setBarBorderColor(Color.parseColor("#f5f5f5"));
        barDataSet.setHighLightAlpha(1);
        barDataSet.setDrawValues(false);


        XAxis xAxis = lcDayView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Integer division of the day count gives the label count. For example, 31 days gives 7
        // labels.
        xAxis.setLabelCount(detailBeanList.size() / 4);
        xAxis.setTextSize(15f);
        // 设置Y轴文本距离x轴的距离
        xAxis.setYOffset(15f);
        //避免 x点显示重复
        xAxis.setGranularity(1f);

        YAxis rightAxis = lcDayView.getAxisRight();
        // The right axis is disabled and the bars plot against the left axis by default, so this
        // range does not affect the drawing.
        rightAxis.setAxisMaximum(20f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);

        YAxis leftAxis = lcDayView.getAxisLeft();
        // Leaves one unit of headroom above the tallest bar; with no data max stays 0 and the axis
        // runs from 0 to 1.
        leftAxis.setAxisMaximum(max + 1);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(15f);
        leftAxis.setDrawGridLines(false);

        Legend legend = lcDayView.getLegend();
        legend.setForm(Legend.LegendForm.NONE);

        barSets.add(barDataSet);
        BarData barData = new BarData(barSets);
        barData.setBarWidth(1f);

        //利用description 取消字体为“description label”
        Description description = new Description();
        description.setEnabled(false);
        lcMonthView.setDescription(description);

        //设置标记
        DetailsMarkerView mv = new DetailsMarkerView(this, R.layout.custom_marker_view_layout_2, 2);
        mv.setChartView(lcDayView); // For bounds control
        lcDayView.setMarker(mv); // Set the marker to the lcDayView

        lcDayView.getDescription().setEnabled(false);
        lcDayView.animateX(1000);
        lcDayView.setData(barData);
        lcDayView.setNoDataText("暂无数据");
        lcDayView.invalidate();

    }

    /**
     * 监测年份 设置月图标
     */
    public final void setMonthChartData(List<YearDetailBean.DataBean> detailBeans) {
        // Builds twelve beans for months 1 to 12 and then fills their pg from the response.
        List<YearDetailBean.DataBean> detailBeanList = new ArrayList<>();
        float max = 0;
        for (int i = 1; i < 13; i++) {
            YearDetailBean.DataBean basePower = new YearDetailBean.DataBean();
            basePower.month = i;
            detailBeanList.add(basePower);
        }

        for (int i = 0; i < detailBeanList.size(); i++) {
            if (detailBeans != null && detailBeans.size() > 0) {
                // Matching works as in the day chart: each slot scans all records and the last
                // match wins.
                for (int j = 0; j < detailBeans.size(); j++) {
                    if (!TextUtils.isEmpty(String.valueOf(detailBeans.get(j).month))) {
                        // The record's month is an integer whose text from index 4 on is taken as
                        // the month number. Example: 202103 gives "03", the leading zero is
                        // dropped, and 3 matches slot 3.
                        String substring = String.valueOf(detailBeans.get(j).month).substring(4);
                        if (substring.startsWith("0")) {
                            if ((Integer.parseInt(substring.substring(1))) == detailBeanList.get(i).month) {
                                detailBeanList.get(i).pg = detailBeans.get(j).pg;
                            }

                        } else {
                            if ((Integer.parseInt(substring)) == detailBeanList.get(i).month) {
                                detailBeanList.get(i).pg = detailBeans.get(j).pg;
                            }
                        }
                    }
                }
            }

            if (detailBeanList.get(i).pg > max) {
                max = ((float) detailBeanList.get(i).pg);
            }

        }


        List<IBarDataSet> barSets = new ArrayList<>();
        List<BarEntry> barlist = new ArrayList<>();
        for (int i = 0; i < detailBeanList.size(); i++) {
            // x is the month number 1 to 12, so with granularity 1 each month gets one label.
            BarEntry barEntry = new BarEntry(detailBeanList.get(i).month, (float) detailBeanList.get(i).pg);
            barlist.add(barEntry);
        }

        BarDataSet barDataSet = new BarDataSet(barlist, "");
        barDataSet.setColor(Color.parseColor("#1E70FF"));
        barDataSet.setBarBorderWidth(5f);
        barDataSet.setBarBorderColor(Color.parseColor("#f5f5f5"));
        barDataSet.setHighLightAlpha(1);
        barDataSet.setDrawValues(false);

        XAxis xAxis = lcMonthView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Twelve labels, one for each month slot.
        xAxis.setLabelCount(detailBeanList.size());
        xAxis.setTextSize(15f);
        //设置y轴文本距离x轴的距离
        xAxis.setYOffset(15f);
        //避免 x时显示重复 (x月份显示重复)
        xAxis.setGranularity(1f);

        YAxis rightAxis = lcMonthView.getAxisRight();
        rightAxis.setAxisMaximum(50f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);

        YAxis leftAxis = lcMonthView.getAxisLeft();
        // Leaves five units of headroom; a year with no data gives an axis from 0 to 5.
        leftAxis.setAxisMaximum(max + 5f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextSize(15f);
        leftAxis.setDrawGridLines(false);

        Legend legend = lcMonthView.getLegend();
        legend.setForm(Legend.LegendForm.NONE);

        barSets.add(barDataSet);
        BarData barData = new BarData(barSets);
        barData.setBarWidth(1f);


        //设置标记
        DetailsMarkerView mv = new DetailsMarkerView(this, R.layout.custom_marker_view_layout_2, 3);
        mv.setChartView(lcMonthView); // For bounds control
        lcMonthView.setMarker(mv); // Set the marker to the lcMonthView


        //利用description 取消字体为“description label”

        lcMonthView.getDescription().setEnabled(false);

        lcMonthView.setNoDataText("暂无数据");
        lcMonthView.animateX(1000);
        lcMonthView.setData(barData);
        lcMonthView.invalidate();

    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_power_desc;
    }

    /**
     * Called only after fetchContact has cached the contact number, and reuses dialog14 if it
     * already exists.
     */
    public final void showDialog() {
        if (dialog14 == null) {
            dialog14 = new BaseDialog(this);
        }
        dialog14.showContactDialog();
    }

    public final void showYearPicker() {
        if (yearList == null) {
            return;
        }
        if (dialog14 == null) {
            dialog14 = new BaseDialog(this);
        }
        // Choosing a year updates the label and reloads only the month chart; the day chart stays
        // as it is.
        dialog14.showYearSelector("选择年份", yearList, new BaseDialog.SelectListener() {
            @Override
            public void onSelected(String value) {
                tvYear.setText(value);
                fetchYearDetail(value);

            }
        });

    }
}
