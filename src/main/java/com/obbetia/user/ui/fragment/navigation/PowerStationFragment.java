/*
 * Power-station dashboard: header details from the cache store, today's, month's and total power
 * figures, and a line chart for a day, month or year. A tab click restyles the tabs through
 * updateTabSelection and starts a request. Its callback builds chart entries and a maximum in a
 * render method, and showChart sets up the chart. powerId comes from initView and is used by every
 * request; year and yearList come from loadData and feed the year picker; dateTabs comes from
 * initView and is reset by updateTabSelection. powerId must be read before any request is sent.
 */
package com.obbetia.user.ui.fragment.navigation;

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
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MonthDetailBean;
import com.obbetia.user.http.modelbean.PowerInfoBean;
import com.obbetia.user.http.modelbean.YearDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.fragment.BaseFragment;
import com.obbetia.user.ui.power.AllPowerDescActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.user.ui.widget.DetailsMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import unnamed.ClipboardUtils;
import unnamed.ActivityNavigator;
import unnamed.CalendarUtils;
import unnamed.ResponseUtil;

public class PowerStationFragment extends BaseFragment {

    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_order_num)
    public TextView tv_order_num;
    @BindView(R.id.tv_order_time)
    public TextView tv_order_time;
    @BindView(R.id.tv_day)
    public TextView tv_day;
    @BindView(R.id.tv_month)
    public TextView tv_month;
    @BindView(R.id.tv_year)
    public TextView tv_year;
    @BindView(R.id.tv_select)
    public TextView tv_select;
    @BindView(R.id.tv_unit)
    public TextView tv_unit;
    @BindView(R.id.tv_year_dian)
    public TextView tvYearDian;
    @BindView(R.id.tv_today_dian)
    public TextView tvTodayDian;
    @BindView(R.id.tv_thismonth_dian)
    public TextView tvThismonthDian;
    @BindView(R.id.tv_power_status)
    public TextView tvPowerStatus;
    @BindView(R.id.tv_run_time)
    public TextView tvRunTime;
    @BindView(R.id.tv_refresh)
    public TextView tvRefresh;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.line_chart)
    public LineChart line_chart;

    /**
     * The latest hourly series from loadStationInfo; it is replaced only when the response carries
     * a list.
     */
    public List<PowerInfoBean.DayPowerListBean> dayPowerList;
    public List<TextView> dateTabs = new ArrayList<>();
    /**
     * The current calendar year; the year tab resets it, while a picker choice changes only the
     * label and the chart.
     */
    public int year;
    public BaseDialog yearDialog;
    /**
     * Years from 2020 through the current year inclusive; in 2024, for example, that gives five
     * entries, "2020" to "2024".
     */
    public List<String> yearList = new ArrayList<>();
    public String orderGuid;
    public String powerId;

    public Drawable statusIcon;  //电站状态

    @Override
    public int getLayoutId() {
        return R.layout.layout_station;
    }

    @Override
    public void loadData() {
        year = Calendar.getInstance().get(Calendar.YEAR);
        tv_select.setText(year + "年");

        yearList.clear();
        for (int i = 2020; i <= year; i++) {
            yearList.add(String.valueOf(i));
        }
        loadStationInfo();// 初始数据
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog left open is dismissed so it does not outlive the fragment; the field is then
        // dropped so a later showYearPicker builds a new one.
        if (yearDialog != null && yearDialog.isShowing()) {
            yearDialog.dismiss();
        }
        yearDialog = null;
    }

    @OnClick({R.id.tv_day, R.id.tv_month, R.id.tv_year, R.id.tv_select})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_day:  // 「日」点击回调
                updateTabSelection(R.id.tv_day);
                loadStationInfo();
                break;
            case R.id.tv_month:  // 「月」点击回调
                updateTabSelection(R.id.tv_month);
                loadMonthData();
                break;
            case R.id.tv_year:  // 「年」点击回调
                // The year tab always goes back to the current year and drops any year picked
                // earlier.
                year = Calendar.getInstance().get(Calendar.YEAR);
                tv_select.setText(year + "年");
                updateTabSelection(R.id.tv_year);
                loadYearData(String.valueOf(year));
                break;
            case R.id.tv_select: // 「年」选择回调
                showYearPicker();
                break;
        }
    }

    @Override
    public void onNetReload(View v) {
        // Only switches the load state back to success; no data is requested again here.
        loadService.showSuccess();
    }

    @OnClick({R.id.iv_refresh, R.id.tv_refresh, R.id.tv_power_desc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
            case R.id.tv_refresh:
                // A refresh spins the icon, returns to the day tab and reloads the day data,
                // matching the day tab's own click.
                rotateView(ivRefresh);
                updateTabSelection(R.id.tv_day);
                loadStationInfo();
                break;
            case R.id.tv_power_desc:
                ActivityNavigator.startActivity(getActivity(), AllPowerDescActivity.class);
                break;
        }
    }


    @Override
    public void initView() {
        tvTitle.setText("我的电站");
        tvBack.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tv_order_time.setVisibility(View.GONE);
        // Both values are read from the cache store by key; orderGuid is also what a tap on the
        // order number copies.
        orderGuid = CWApplication.getCacheStore().getString("order_guid");
        powerId= CWApplication.getCacheStore().getString("power_id");
        tv_order_num.setText("订单编号：" + orderGuid);
        tv_order_num.setOnClickListener(view -> {
            ClipboardUtils.copyText(getActivity(), orderGuid, "复制成功");
        });

        // Cleared first so a repeated initView adds no duplicates. updateTabSelection resets
        // exactly these three tabs.
        dateTabs.clear();
        dateTabs.add(tv_day);
        dateTabs.add(tv_month);
        dateTabs.add(tv_year);

    }

    /**
     * 加载电站信息
     */
    public final void loadStationInfo() {
        StringHttp.getInstance().getPowerInfo(powerId).subscribe(new HttpSubscriber<BaseBeans<PowerInfoBean>>(getActivity()) {
            @Override
            public void onNext(BaseBeans<PowerInfoBean> stationInfoBeanBaseBeans) {
                // A null body or null data is ignored, and codes other than "SYS000000" fall to
                // default, so the views keep their previous values.
                if (stationInfoBeanBaseBeans == null)
                    return;
                if (stationInfoBeanBaseBeans.getData() == null)
                    return;
                switch (stationInfoBeanBaseBeans.code) {
                    case "SYS000000":
                        // Zero or negative figures show "-" instead of a number; the same rule
                        // applies to today's and this month's power below.
                        if (stationInfoBeanBaseBeans.getData().getTotalPower() > 0) {
                            tvYearDian.setText(stationInfoBeanBaseBeans.getData().getTotalPower() + "");
                        } else {
                            tvYearDian.setText("-");
                        }
                        if (stationInfoBeanBaseBeans.getData().getDayPower() > 0) {
                            tvTodayDian.setText(stationInfoBeanBaseBeans.getData().getDayPower() + "");
                        } else {
                            tvTodayDian.setText("-");
                        }
                        if (stationInfoBeanBaseBeans.getData().getMonthPower() > 0) {
                            tvThismonthDian.setText(stationInfoBeanBaseBeans.getData().getMonthPower() + "");
                        } else {
                            tvThismonthDian.setText("-");
                        }
                        if (!TextUtils.isEmpty(stationInfoBeanBaseBeans.getData().getDataUpdateTime())) {
                            String time = CalendarUtils.formatDate(stationInfoBeanBaseBeans.getData().getDataUpdateTime());
                            tvTime.setText("数据截止：" + time);
                        }
                        // Status 1 picks the normal icon and any other status picks the offline
                        // icon.
                        if (stationInfoBeanBaseBeans.getData().getStatus() == 1) {//电站状态
                            statusIcon = getResources().getDrawable(R.mipmap.ic_power_normal);
                        } else {
                            statusIcon = getResources().getDrawable(R.mipmap.ic_power_offline);
                        }
                        // setCompoundDrawables draws using the drawable's own bounds, so the
                        // bounds must be set from its minimum size first.
                        statusIcon.setBounds(0, 0, statusIcon.getMinimumWidth(), statusIcon.getMinimumHeight());
                        tvPowerStatus.setCompoundDrawables(null, null, statusIcon, null);

                        String isHideName = !TextUtils.isEmpty(stationInfoBeanBaseBeans.getData().isHideName) ? stationInfoBeanBaseBeans.getData().isHideName : "";
                        // Only the isHideName part is styled: the first color when status is 1,
                        // the second otherwise, at size 16. An empty value leaves just the prefix
                        // text.
                        SpanUtil.create().append("电站状态：" + isHideName).setColor(isHideName, stationInfoBeanBaseBeans.getData().getStatus() == 1 ? 0xff00c7c6 : 0xfff63434).setTextSize(isHideName, 16).into(tvPowerStatus);

                        tvRunTime.setText("已经安全运行" + stationInfoBeanBaseBeans.getData().getRunningDays() + "天");

                        // Without a list, the chart keeps whatever it last showed.
                        if (stationInfoBeanBaseBeans.getData().getDayPowerList() != null) {
                            dayPowerList = stationInfoBeanBaseBeans.getData().getDayPowerList();
                            renderDayChart(dayPowerList);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public final void loadMonthData() {
        StringHttp.getInstance().getDayDetail(powerId).subscribe(new HttpSubscriber<BaseBeans<List<MonthDetailBean>>>() {
            @Override
            public void onNext(BaseBeans<List<MonthDetailBean>> beans) {
                if (beans == null)
                    return;
                switch (beans.code) {
                    case "SYS000000":
                        // data may be null here; renderMonthChart then draws every day at zero.
                        renderMonthChart(beans.data);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    public final void loadYearData(String time) {
        StringHttp.getInstance().getMonthDetail(time, powerId).subscribe(new HttpSubscriber<BaseBeans<List<YearDetailBean.DataBean>>>(getActivity()) {
            @Override
            public void onNext(BaseBeans<List<YearDetailBean.DataBean>> powerInfoBeanBaseBeans) {
                // On failure or null data an empty list is drawn, so the chart shows twelve zero
                // points instead of the previous year.
                if (ResponseUtil.isSuccess(powerInfoBeanBaseBeans) && powerInfoBeanBaseBeans.getData() != null) {
                    renderYearChart(powerInfoBeanBaseBeans.getData());
                } else {
                    List<YearDetailBean.DataBean> dataBeanList = new ArrayList<>();
                    renderYearChart(dataBeanList);
                }
            }
        });
    }

    /**
     * type is passed to the marker view: 1 for day, 2 for month and 3 for year in the callers.
     * ymax sets the top of the left axis, and yVals are the points.
     */
    public final void showChart(int type, float ymax, ArrayList<Entry> yVals) {
        // Old views and data are cleared first so each tab switch starts from an empty chart.
        line_chart.removeAllViews();
        line_chart.clear();

        LineDataSet set1 = new LineDataSet(yVals, "折线图");
        set1.setColors(new int[]{getActivity().getResources().getColor(R.color.colorBtnBlue)});//折线颜色
        set1.setLineWidth(2f);//宽度
        set1.setCircleRadius(6f);//圆点的大小
        set1.setCircleColors(new int[]{getActivity().getResources().getColor(R.color.colorBtnBlue), getActivity().getResources().getColor(R.color.colorWhite)});
        set1.setDrawCircles(false);//是否显示圆点
        set1.setDrawCircleHole(false);//圆点中空心
        set1.setValueTextSize(9f);//顶部文字比例
        set1.setDrawFilled(true);//填充
        set1.setFillDrawable(getActivity().getResources().getDrawable(R.drawable.bg_chart_blue));//填充的渐变色
        set1.setFormLineWidth(1f);//图例线宽
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//模式
        set1.setFormSize(15.f);//图例形状的大小

        // The highlight line is made transparent but highlighting stays on, because the marker
        // view shows only for a highlighted point.
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setHighlightEnabled(true);//是否开启，false则下面选择线不会显示

        //右边Y轴
        YAxis mAxisRight = line_chart.getAxisRight();
        mAxisRight.setEnabled(false);//不显示
        //左侧Y轴
        YAxis mAxisLeft = line_chart.getAxisLeft();
        // Five units of headroom keep the highest point clear of the top edge; a maximum of 37
        // gives an axis from 0 to 42, and an all-zero series gives 0 to 5.
        mAxisLeft.setAxisMaximum(ymax + 5);//最大值
        mAxisLeft.setAxisMinimum(0f);//最小值
        mAxisLeft.setTextSize(15f);//文字大小
        mAxisLeft.setEnabled(false);//不显示
        //底部X轴
        XAxis mXAxis = line_chart.getXAxis();
        mXAxis.setTextColor(Color.parseColor("#999999"));
        mXAxis.setTextSize(11f);
        mXAxis.setAxisMinimum(1f);
        mXAxis.setDrawAxisLine(true);//是否绘制轴线
        mXAxis.setDrawGridLines(false);//设置x轴上每个点对应的线
        mXAxis.setDrawLabels(true);//绘制标签
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示位置
        mXAxis.setGranularity(1f);

        //设置显示类型，LINE CIRCLE SQUARE EMPTY等等 多种方式，查看LegendForm 即可
        Legend mLegend = line_chart.getLegend();
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        line_chart.setDescription(description);

        //触摸及缩放
        line_chart.setPinchZoom(false);//是否在触摸时开启缩放（如果开启会与单个轴的缩放冲突） true则x y轴能够同时缩放
        line_chart.setScaleEnabled(false);//是否开启缩放（如果开启会与单个轴的缩放冲突）true 缩放

        // add to dataset
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // make the DataSet
        LineData data = new LineData(dataSets);
        // Point values are not drawn on the line; the marker shows them on tap instead.
        data.setDrawValues(false);

        //点击数据点时显示Value
        DetailsMarkerView mv = new DetailsMarkerView(getActivity(), R.layout.item_data_mark_view,type);
        mv.setChartView(line_chart); // For bounds control
        line_chart.setMarker(mv); // Set the marker to the chart
        // staring animation
        line_chart.animateX(1000);
        line_chart.setData(data);
        line_chart.setNoDataText("暂无数据");
        line_chart.invalidate();
    }

    /**
     * 更新 日|月|年 选择
     */
    public final void updateTabSelection(int itemId) {
        // The year selector is hidden here and shown again only in the year case.
        tv_select.setVisibility(View.GONE);

        // All three tabs are reset to grey with no background before one is highlighted, so only
        // one tab looks selected. This relies on initView having filled dateTabs.
        for (TextView textView : dateTabs) {
            textView.setBackground(null);
            textView.setTextColor(getResources().getColor(R.color.text_color_grey));
        }

        int textColor = getResources().getColor(R.color.colorBtnBlue);
        Drawable background = getResources().getDrawable(R.drawable.corner_blue_bound);
        switch (itemId) {
            case R.id.tv_day:
                // The day chart is labelled with the power unit; month and year use the energy
                // unit.
                tv_unit.setText("千瓦");
                tv_day.setTextColor(textColor);
                tv_day.setBackground(background);
                break;
            case R.id.tv_month:
                tv_unit.setText("度");
                tv_month.setTextColor(textColor);
                tv_month.setBackground(background);
                break;
            case R.id.tv_year:
                tv_unit.setText("度");
                tv_year.setTextColor(textColor);
                tv_year.setBackground(background);
                tv_select.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 天 数据
     */
    public final void renderDayChart(List<PowerInfoBean.DayPowerListBean> dayPowerList) {
        // x is the hour and y the power, and the largest power is kept for the axis top. An empty
        // list gives no points and a maximum of 0.
        ArrayList<Entry> yVals = new ArrayList<>();
        float maxData = 0;
        for (int i = 0; i < dayPowerList.size(); i++) {
            yVals.add(new Entry(dayPowerList.get(i).getHour(), (float) dayPowerList.get(i).getPower()));

            if ((float) dayPowerList.get(i).getPower() > maxData) {
                maxData = (float) dayPowerList.get(i).getPower();
            }
        }
        showChart(1, maxData, yVals);
    }

    /**
     * 月 数据
     */
    public final void renderMonthChart(List<MonthDetailBean> data) {

        // One slot is made for each day number from 1 to the count that
        // CalendarUtils.getDaysInMonth returns. Each slot starts with the bean's default pg, and a
        // slot with no match stays that way.
        int month = CalendarUtils.getDaysInMonth(2020, 2);
        float maxData = 0;
        List<MonthDetailBean> monthDetailBeans = new ArrayList<>();
        for (int i = 0; i < month; i++) {
            MonthDetailBean detailBean = new MonthDetailBean();
            detailBean.date = (i + 1) + "";

            if (data != null) {
                if (data.size() > 0) {
                    for (int j = 0; j < data.size(); j++) {
                        // Only dates longer than nine characters are used. For example,
                        // "2024-03-07" gives "07" from index 8, and dropping the leading zero
                        // gives "7", which matches the unpadded key of slot 7. If two records
                        // match one day, the later one wins.
                        if (!TextUtils.isEmpty(data.get(j).date) && data.get(j).date.length() > 9) {
                            String date = data.get(j).date.substring(8);
                            if (date.startsWith("0")) {
                                date = date.substring(1);
                                if (date.equals(detailBean.date)) {
                                    detailBean.pg = data.get(j).pg;
                                }
                            } else {
                                if (date.equals(detailBean.date)) {
                                    detailBean.pg = data.get(j).pg;
                                }
                            }
                        }
                    }
                }

            }
            if (detailBean.pg > maxData) {
                maxData = (float) detailBean.pg;
            }

            monthDetailBeans.add(detailBean);
        }

        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < monthDetailBeans.size(); i++) {
            // The day key, a string, is parsed back to a number for the x position.
            yVals.add(new Entry(Float.valueOf(monthDetailBeans.get(i).date), (float) monthDetailBeans.get(i).pg));
        }
        showChart(2, maxData, yVals);
    }

    /**
     * 年 数据
     */
    public final void renderYearChart(List<YearDetailBean.DataBean> data) {
        List<YearDetailBean.DataBean> dataBeans = new ArrayList<>();
        // Twelve slots, months 1 to 12, each with the bean's default pg until a record matches.
        for (int i = 1; i < 13; i++) {
            YearDetailBean.DataBean detailBean = new YearDetailBean.DataBean();
            detailBean.month = (i);
            dataBeans.add(detailBean);
        }
        float maxData = 0;

        for (int i = 0; i < dataBeans.size(); i++) {
            if (data != null) {
                if (data.size() > 0) {
                    for (int j = 0; j < data.size(); j++) {
                        if (!TextUtils.isEmpty(String.valueOf(data.get(j).month))) {
                            // The month arrives as a number such as 202403. Its text from index 4
                            // is "03", which becomes "3" and so fills slot 3. The same month twice
                            // keeps the last record.
                            String month = String.valueOf(data.get(j).month).substring(4);
                            if (month.startsWith("0")) {
                                month = month.substring(1);
                                if (Integer.parseInt(month) == dataBeans.get(i).month) {
                                    dataBeans.get(i).pg = data.get(j).pg;
                                }
                            } else {
                                if (Integer.parseInt(month) == dataBeans.get(i).month) {
                                    dataBeans.get(i).pg = data.get(j).pg;
                                }
                            }
                        }
                    }
                }
            }

            if (dataBeans.get(i).pg > maxData) {
                maxData = (float) dataBeans.get(i).pg;
            }
        }

        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (YearDetailBean.DataBean bean : dataBeans) {
            yVals1.add(new Entry(bean.month, (float) bean.pg));
        }
        showChart(3, maxData, yVals1);
    }

    /**
     * 展示年份选择框
     */
    public final void showYearPicker() {
        if (null == yearList) {
            return;
        }
        // The dialog is built on first use and reused, so the picker is not recreated on every
        // tap.
        if (yearDialog == null) {
            yearDialog = new BaseDialog(getActivity());
        }
        yearDialog.showYearSelector("选择年份", yearList, this::onYearSelected);
    }

    /**
     * 点击年份之后回调方法
     *
     * @param year 年份
     */
    private void onYearSelected(String year) {
        // The parameter hides the year field, so the field keeps its value; only the label and the
        // chart change.
        tv_select.setText(year + "年");
        loadYearData(String.valueOf(year));
    }


    public final void rotateView(ImageView view) {
        // One full turn about the view's own center over 1000 ms; it runs on its own and does not
        // wait for the reload.
        Animation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000); // 旋转动画的持续时间
        view.startAnimation(rotateAnimation);

    }
}
