/*
 * Shows a single power station's output. On start it reads the order number and station id from
 * the launching intent, fills the today, month and total figures and the status line, and plots
 * the hourly series on one LineChart. Three tabs switch the chart between the hourly list from the
 * info request, a per-day month series and a per-month year series. Each loader fetches through
 * StringHttp, and its subscriber maps the response into a fixed x-range before drawLineChart
 * rebuilds the chart. selectTab only restyles the tabs and unit label, so each tab path calls it
 * and then the matching loader; the year tab adds a lazily created year picker that reloads the
 * year series.
 */
package com.obbetia.user.ui.home.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obbetia.base.string.SpanUtil;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MonthDetailBean;
import com.obbetia.user.http.modelbean.PowerInfoBean;
import com.obbetia.user.http.modelbean.YearDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.power.AllPowerDescActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.user.ui.widget.DetailsMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.CalendarUtils;
import unnamed.ClipboardUtils;
import unnamed.ResponseUtil;

/**
 * 电站数据
 */
public class PowerStationActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_refresh)
    public TextView tvRefresh;
    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;

    @BindView(R.id.tv_today_dian)
    public TextView tvTodayDian;
    @BindView(R.id.tv_thismonth_dian)
    public TextView tvThismonthDian;
    @BindView(R.id.tv_year_dian)
    public TextView tvYearDian;

    @BindView(R.id.line_chart)
    public LineChart line_chart;
    @BindView(R.id.tv_power_status)
    public TextView tvPowerStatus;
    @BindView(R.id.tv_run_time)
    public TextView tvRunTime;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.tv_unit)
    public TextView tv_unit;

    @BindView(R.id.tv_select)
    public TextView tv_select;

    @BindView(R.id.tv_day)
    public TextView tv_day;

    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_year)
    public TextView tv_year;
    @BindView(R.id.tv_order_num)
    public TextView tv_order_num;
    @BindView(R.id.tv_order_time)
    public TextView tv_order_time;

    /**
     * Icon drawn to the right of the status text, replaced on each successful info response. Its
     * bounds are set to its minimum size because setCompoundDrawables draws a drawable only within
     * bounds already set.
     */
    public Drawable statusDrawable;

    /**
     * Last non-null hourly list from the info request; a response that omits the list leaves it as
     * it was.
     */
    public List<PowerInfoBean.DayPowerListBean> dayPowerList;

    /**
     * Year shown in tv_select; set to the current calendar year in initData and on each tap of the
     * year tab.
     */
    public int year;
    /**
     * The three tab views that selectTab resets before highlighting one.
     */
    public List<TextView> tabViews = new ArrayList<>();
    /**
     * Year picker, created on first use in showYearPicker and reused after that; dismissed and
     * dropped in onDestroy.
     */
    public BaseDialog yearDialog;
    /**
     * Year strings from 2020 up to the current year, built in initData and handed to the picker.
     */
    public List<String> yearOptions = new ArrayList<>();
    /**
     * Order number from the intent extra "guid"; shown with a label and copied on tap; null if the
     * extra is absent.
     */
    public String guid;
    /**
     * Station id from the intent extra "powerId"; sent with all three chart requests.
     */
    public String powerId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_station;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的电站");
        tvSave.setVisibility(View.GONE);
        tv_order_time.setVisibility(View.GONE);
        guid = getIntent().getStringExtra("guid");
        powerId = getIntent().getStringExtra("powerId");
        tv_order_num.setText("订单编号：" + guid);
        // The tap copies only the raw guid, without the label, and passes a confirmation message
        // to ClipboardUtils.
        tv_order_num.setOnClickListener(v -> ClipboardUtils.copyText(this, guid, "复制成功"));
        // Cleared first so that a repeated initView does not add the tabs twice.
        tabViews.clear();
        tabViews.add(tv_day);
        tabViews.add(tv_month);
        tabViews.add(tv_year);
    }

    @OnClick({R.id.tv_back, R.id.tv_refresh, R.id.iv_refresh, R.id.tv_all_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.iv_refresh:
            case R.id.tv_refresh:
                // The spin is a fixed one-second animation started before the request, so it does
                // not wait for the response.
                startRefreshSpin(ivRefresh);
                // Refresh always returns to the day tab, because loadPowerInfo feeds only the
                // hourly chart.
                selectTab(R.id.tv_day);
                loadPowerInfo();
                break;
            case R.id.tv_all_desc:
                ActivityNavigator.startActivity(this, AllPowerDescActivity.class);
                break;
        }
    }

    @OnClick({R.id.tv_select, R.id.tv_day, R.id.tv_month, R.id.tv_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                showYearPicker();
                break;

            case R.id.tv_day:
                selectTab(R.id.tv_day);
                // The day tab re-runs the full info request, which refreshes the summary figures
                // as well as the chart.
                loadPowerInfo();
                break;
            case R.id.tv_month:
                selectTab(R.id.tv_month);
                loadMonthDetail();
                break;
            case R.id.tv_year:
                // Each year-tab tap resets the label to the current year, so a year picked earlier
                // is not kept.
                Calendar time = Calendar.getInstance();
                year = time.get(Calendar.YEAR);
                tv_select.setText(year + "年");
                selectTab(R.id.tv_year);
                loadYearDetail(String.valueOf(year));
                break;
        }
    }

    /**
     * Resets every tab to gray with no background, then highlights the tab matching id and sets
     * the unit label: 千瓦 for the hourly chart, 度 for month and year. The year selector is hidden
     * first and shown again only for the year tab; an unknown id leaves all tabs unselected.
     */
    public final void selectTab(int id) {
        tv_select.setVisibility(View.GONE);
        int textColor = getResources().getColor(R.color.main_gray);
        for (TextView v : tabViews) {
            v.setBackground(null);
            v.setTextColor(textColor);
        }
        int tabSelColor = getResources().getColor(R.color.colorAccent);
        Drawable tabBg = getResources().getDrawable(R.drawable.bg_tab_select);
        switch (id) {
            case R.id.tv_day:
                tv_unit.setText("千瓦");
                tv_day.setTextColor(tabSelColor);
                tv_day.setBackground(tabBg);
                break;
            case R.id.tv_month:
                tv_unit.setText("度");
                tv_month.setTextColor(tabSelColor);
                tv_month.setBackground(tabBg);
                break;
            case R.id.tv_year:
                tv_unit.setText("度");
                tv_year.setTextColor(tabSelColor);
                tv_year.setBackground(tabBg);
                tv_select.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initData() {
        Calendar time = Calendar.getInstance();
        year = time.get(Calendar.YEAR);
        tv_select.setText(year + "年");
        yearOptions.clear();
        // Example: in 2023 this yields 2020, 2021, 2022 and 2023; a device clock set before 2020
        // would leave the list empty.
        for (int i = 2020; i <= year; i++){
            yearOptions.add(String.valueOf(i));
        }
        // Only the info request runs at start; the month and year series load when their tab is
        // tapped.
        loadPowerInfo();
    }

    /**
     * Fetches the station summary. The subscriber ignores a null response, null data and any code
     * other than SYS000000, and in those cases leaves the screen as it was.
     */
    public final void loadPowerInfo() {
        StringHttp.getInstance().getPowerInfo(powerId).subscribe(new HttpSubscriber<BaseBeans<PowerInfoBean>>(this) {
            @Override
            public void onNext(BaseBeans<PowerInfoBean> response) {
                if (null == response || null == response.getData()) {
                    return;
                }
                switch (response.code) {
                    case "SYS000000":
                        // Each figure shows "-" when it is zero or negative, so a station with no
                        // output reads as a dash rather than 0.
                        if (response.getData().getTotalPower() > 0) {
                            tvYearDian.setText(response.getData().getTotalPower() + "");
                        } else {
                            tvYearDian.setText("-");
                        }

                        if (response.getData().getDayPower() > 0.0) {
                            tvTodayDian.setText(response.getData().getDayPower() + "");
                        } else {
                            tvTodayDian.setText("-");
                        }

                        if (response.getData().getMonthPower() > 0) {
                            tvThismonthDian.setText(response.getData().getMonthPower() + "");
                        } else {
                            tvThismonthDian.setText("-");
                        }
                        // An empty update time leaves the previous cutoff text in place.
                        if (!TextUtils.isEmpty(response.getData().getDataUpdateTime())) {
                            String date = CalendarUtils.formatDate(response.getData().getDataUpdateTime());
                            tvTime.setText("数据截止：" + date);
                        }

                        if (response.getData().getStatus() == 1) {
                            statusDrawable = getResources().getDrawable(R.drawable.icon_online);
                        } else {
                            statusDrawable = getResources().getDrawable(R.drawable.icon_offline);
                        }
                        statusDrawable.setBounds(0, 0, statusDrawable.getMinimumWidth(), statusDrawable.getMinimumHeight());
                        tvPowerStatus.setCompoundDrawables(null, null, statusDrawable, null);
                        // isHideName serves as the status word; null or empty becomes "", and then
                        // only the label prefix is shown.
                        String message = TextUtils.isEmpty(response.getData().isHideName) ? "" : response.getData().isHideName;
                        // The whole label is appended first. Only the status word is then
                        // recoloured, with one colour for status 1 and another otherwise, and
                        // enlarged to size 16.
                        SpanUtil.create()
                                .append("电站状态：" + message)
                                .setColor(message, response.getData().getStatus() == 1 ? Color.parseColor("#00C7C6") : Color.parseColor("#F63434"))
                                .setTextSize(message, 16)
                                .into(tvPowerStatus);
                        tvRunTime.setText("已经安全运行" + response.getData().getRunningDays() + "天");

                        // A missing list keeps the previous dayPowerList and chart.
                        if (response.getData().getDayPowerList() != null) {
                            dayPowerList = response.getData().getDayPowerList();
                            fillDayChart(dayPowerList);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fetches per-day output. On SYS000000 the data, which may be null, goes to fillMonthChart,
     * and that still draws a month of default points. Other codes and a null response leave the
     * chart unchanged.
     */
    public final void loadMonthDetail() {
        StringHttp.getInstance().getDayDetail(powerId).subscribe(new HttpSubscriber<BaseBeans<List<MonthDetailBean>>>() {
            @Override
            public void onNext(BaseBeans<List<MonthDetailBean>> listBaseResponse) {
                if (listBaseResponse == null) {
                    return;
                }
                switch (listBaseResponse.code) {
                    case "SYS000000":
                        fillMonthChart(listBaseResponse.data);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Takes a year string, whatever the parameter name says. A failure or null data draws twelve
     * default months, so the previous year's curve does not stay on screen after a failed request.
     */
    public final void loadYearDetail(String monthTime) {
        StringHttp.getInstance().getMonthDetail(monthTime, powerId).subscribe(new HttpSubscriber<BaseBeans<List<YearDetailBean.DataBean>>>(this) {
            @Override
            public void onNext(BaseBeans<List<YearDetailBean.DataBean>> response) {
                if (ResponseUtil.isSuccess(response) && response.getData() != null) {
                    fillYearChart(response.getData());
                } else {
                    List<YearDetailBean.DataBean> clear = new ArrayList<>();
                    fillYearChart(clear);
                }
            }
        });
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed here so that its window does not outlive the
        // activity.
        if (yearDialog != null) {
            if (yearDialog.isShowing()) {
                yearDialog.dismiss();
            }
        }
        yearDialog = null;
    }

    /*刷新按钮旋转动画*/
    public final void startRefreshSpin(ImageView iv) {
        // Type 1 is Animation.RELATIVE_TO_SELF, so the pivot 0.5f, 0.5f is the view's centre; the
        // view makes one full turn in 1000 ms, played once.
        Animation animation = new RotateAnimation(0, 360, 1, 0.5f, 1, 0.5f);
        animation.setDuration(1000);
        iv.startAnimation(animation);
    }

    /**
     * 渲染日图表
     */
    public final void fillDayChart(List<PowerInfoBean.DayPowerListBean> dayPowerList) {
        float maxNum = 0;
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < dayPowerList.size(); i++) {
            values.add(new Entry(dayPowerList.get(i).getHour(), (float) dayPowerList.get(i).getPower()));
            if ((float) dayPowerList.get(i).getPower() > maxNum) {
                maxNum = (float) dayPowerList.get(i).getPower();
            }
        }
        drawLineChart(1, maxNum, values);
    }

    /**
     * Builds one slot per day, labelled "1", "2" and so on. For each slot it scans the whole
     * response for a date whose text from index 8 on, with one leading zero removed, equals the
     * slot label, and copies that item's pg. Later matches overwrite earlier ones, and days with
     * no match keep the bean's default pg.
     */
    public final void fillMonthChart(List<MonthDetailBean> list) {
        float maxNum = 0;
        // The slot count comes from CalendarUtils.getDaysInMonth with the fixed arguments 2020 and
        // 2, not from the current month.
        int max = CalendarUtils.getDaysInMonth(2020, 2);
        List<MonthDetailBean> monthBeans = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            MonthDetailBean monthBean = new MonthDetailBean();
            monthBean.date = (i + 1) + "";
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    // Only dates longer than nine characters are read. Example: "2021-06-05" gives
                    // "05", trimmed to "5", which matches slot 5; "2021-06-15" gives "15", which
                    // matches slot 15.
                    if (!TextUtils.isEmpty(list.get(j).date) && list.get(j).date.length() > 9) {
                        String substring = list.get(j).date.substring(8);
                        if (substring.startsWith("0")) {
                            String s = substring.substring(1);
                            if (s.equals(monthBean.date)) {
                                monthBean.pg = list.get(j).pg;
                            }
                        } else {
                            if (substring.equals(monthBean.date)) {
                                monthBean.pg = list.get(j).pg;
                            }
                        }
                    }
                }
            }
            // maxNum tracks the largest pg across all slots, for the y-axis ceiling.
            if (monthBean.pg > maxNum) {
                maxNum = (float) monthBean.pg;
            }
            monthBeans.add(monthBean);
        }

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < monthBeans.size(); i++) {
            // The slot label is parsed back to a float and used as the x value, so the first day
            // sits at x = 1.
            values.add(new Entry(Float.valueOf(monthBeans.get(i).date).floatValue(), (float) monthBeans.get(i).pg));
        }

        drawLineChart(2, maxNum, values);
    }

    /**
     * Builds twelve slots for months 1 to 12, then fills each one from the response by matching
     * the month value's digits after the first four, with one leading zero dropped. Later matches
     * overwrite earlier ones, and unmatched months keep the default pg. A null or empty list draws
     * twelve default points.
     */
    public final void fillYearChart(List<YearDetailBean.DataBean> list) {
        float maxNum = 0;
        List<YearDetailBean.DataBean> monthBeans = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            YearDetailBean.DataBean monthBean = new YearDetailBean.DataBean();
            monthBean.month = i;
            monthBeans.add(monthBean);
        }

        for (int j = 0; j < monthBeans.size(); j++) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(String.valueOf(list.get(i).month))) {
                        // The value needs more than four digits. Example: 202103 gives "03", then
                        // 3, which fills the March slot. A shorter value makes substring or
                        // parseInt throw.
                        String substring = String.valueOf(list.get(i).month).substring(4);
                        if (substring.startsWith("0")) {
                            String s = substring.substring(1);
                            int parseInt = Integer.parseInt(s);
                            if (parseInt == monthBeans.get(j).month) {
                                monthBeans.get(j).pg = list.get(i).pg;
                            }
                        } else {
                            int parseInt = Integer.parseInt(substring);
                            if (parseInt == monthBeans.get(j).month) {
                                monthBeans.get(j).pg = list.get(i).pg;
                            }
                        }
                    }
                }
            }

            if (monthBeans.get(j).pg > maxNum) {
                maxNum = (float) monthBeans.get(j).pg;
            }
        }

        ArrayList<Entry> values = new ArrayList<>();
        for (YearDetailBean.DataBean bean : monthBeans) {
            values.add(new Entry(bean.month, (float) bean.pg));
        }

        drawLineChart(3, maxNum, values);
    }

    /**
     * Rebuilds the chart from scratch for every tab. It clears old data and views, styles one
     * filled cubic line with no circles or value labels, hides both y axes, and attaches a
     * DetailsMarkerView built with tag (1 day, 2 month, 3 year, as the callers pass it) to show a
     * point's details when the point is highlighted.
     */
    public final void drawLineChart(int tag, float maxNum, ArrayList<Entry> values) {
        line_chart.removeAllViews();
        line_chart.clear();
        LineDataSet set1;
        set1 = new LineDataSet(values, "折线图");
        set1.setColors(getResources().getColor(R.color.colorAccent));
        set1.setLineWidth(2f);
        //设置折点
        set1.setCircleRadius(6f);
        //设置圆圈颜色
        set1.setCircleColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.line_circle));
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        // 开启 折线图填充模式
        set1.setDrawFilled(true);
        // 设置填充线性渐变   从 上至下
        set1.setFillDrawable(getResources().getDrawable(R.drawable.fade_blue));
        // 图例线宽
        set1.setFormLineWidth(1f);
        // 曲线样式
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // 图例大小
        set1.setFormSize(15.f);
        // Highlighting stays enabled so that taps still select points for the marker, but the
        // highlight line itself is drawn transparent.
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setHighlightEnabled(true);

        YAxis rightAxis = line_chart.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);

        // The y ceiling is maxNum plus 5. A peak of 12.3 gives 17.3, and an all-zero series gives
        // 5, so the line stays below the top and zero data still has a range.
        YAxis leftAxis = line_chart.getAxisLeft();
        // 设置y轴最大值
        leftAxis.setAxisMaximum(maxNum + 5);
        // 设置y轴最小值
        leftAxis.setAxisMinimum(0);
        // 设置y轴字体大小
        leftAxis.setTextSize(15);

        leftAxis.setEnabled(false);
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setTextSize(11);
        // x starts at 1, the first day or month slot; granularity 1 keeps the axis labels on whole
        // numbers.
        xAxis.setAxisMinimum(1);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        /*不显示图例形状*/
        Legend legend = line_chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        line_chart.setDescription(description);
        line_chart.setPinchZoom(false);
        line_chart.setScaleEnabled(false);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        // Point values are not drawn, so the marker is the only place a number can be read.
        LineData data = new LineData(dataSets);
        //不显示数据点的值
        data.setDrawValues(false);
        DetailsMarkerView markerView = new DetailsMarkerView(this, R.layout.layout_chart_marker, tag);
        markerView.setChartView(line_chart);
        line_chart.setMarker(markerView);
        line_chart.animateX(1000);
        line_chart.setData(data);
        line_chart.setNoDataText("暂无数据");
        line_chart.invalidate();

    }

    /**
     * Reuses one dialog; the chosen year string is passed to selectYear.
     */
    public final void showYearPicker() {
        if (yearOptions == null) {
            return;
        }
        if (yearDialog == null) {
            yearDialog = new BaseDialog(this);
        }
        yearDialog.showYearSelector("选择年份", yearOptions, this::selectYear);
    }

    /**
     * Receives the year text from the picker, for example "2022", shows "2022年" and loads that
     * year's series; the tab highlight does not change.
     */
    private void selectYear(String hourName) {
        tv_select.setText(hourName + "年");
        loadYearDetail(hourName);
    }
}
