/*
 * Shows the user's income. A summary request fills the quarter, year and total figures and the
 * list of years. Only when that list is non-empty does it start the income list request.
 * Pull-to-refresh repeats the summary, which in turn resets the year label and reloads the list.
 * Tapping the year label opens a selector built from the years last received, and choosing one
 * relabels it and reloads the list for that year. The incomes list is owned by the activity and
 * handed to the adapter after each reply.
 */
package com.obbetia.user.ui.my;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyIncomeBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.MyIncomeAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;
import unnamed.StatusBarUtil;

/**
 * 我的收益
 */
public class MyIncomeActivity extends BaseActivity {

  @BindView(R.id.ll_title_bar)
  public LinearLayout llTitleBar;
  @BindView(R.id.tv_back)
  public TextView tvBack;
  @BindView(R.id.tv_save)
  public TextView tvSave;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.v_bar_line)
  public View vBarLine;
  @BindView(R.id.smartRefresh)
  public SmartRefreshLayout smartRefresh;
  @BindView(R.id.tv_income_quarter)
  public TextView tvIncomeQuarter;
  @BindView(R.id.tv_income_year)
  public TextView tvIncomeYear;
  @BindView(R.id.tv_income_all)
  public TextView tvIncomeAll;
  @BindView(R.id.tv_select_year)
  public TextView tvSelectYear;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.tv_empty)
  public TextView tvEmpty;

  /**
   * Years offered by the selector. It starts empty and is replaced, never merged, by each
   * non-empty incomeYears from the summary reply.
   */
  public List<String> years = new ArrayList<>();
  public List<MyIncomeBean> incomes = new ArrayList<>();
  public MyIncomeAdapter adapter;
  /**
   * Year selector, created on the first tap and reused afterwards.
   */
  public BaseDialog dialog8;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_income;
  }

  @Override
  public void initView() {
    StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.color_input_blue7));
    tvTitle.setText("我的收益");
    tvTitle.setTextColor(getResources().getColor(R.color.white));
    tvSave.setVisibility(View.GONE);
    // setCompoundDrawables uses the bounds already set on the drawable, so they are set to its
    // minimum size first; without this the icon would draw with empty bounds. The third slot
    // places it to the right of the text.
    Drawable nav_up=getResources().getDrawable(R.drawable.img_close);
    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
    tvBack.setCompoundDrawables(null, null, nav_up, null);

    adapter = new MyIncomeAdapter(this);
    recyclerView.setAdapter(adapter);

    // Only refresh is enabled, because getIncomeList takes a year and no page, so there is nothing
    // more to load.
    smartRefresh.setEnableLoadMore(false);
    smartRefresh.setOnRefreshListener(this::onRefresh);

    loadSummary();
  }

  @Override
  public void initData() {

  }

  @Override
  public void onNetReload(View v) {

  }

  /**
   * The spinner stops at once rather than when the reply arrives. The list reload follows from the
   * summary reply.
   */
  private void onRefresh(RefreshLayout event) {
    loadSummary();
    smartRefresh.finishRefresh();
  }

  private void loadIncomes(String year) {
    StringHttp.getInstance().getIncomeList(year).subscribe(new HttpSubscriber<BaseBeans<List<MyIncomeBean>>>() {

      @Override
      public void onNext(BaseBeans<List<MyIncomeBean>> incomeBeans) {
        // A failed, missing or empty reply clears the rows already shown, so the empty hint
        // appears.
        if(ResponseUtil.isSuccess(incomeBeans) && incomeBeans.getData() != null && incomeBeans.getData().size() > 0) {
          incomes.clear();
          incomes.addAll(incomeBeans.getData());
          adapter.setData(incomes);

          tvEmpty.setVisibility(View.GONE);
        }else {
          incomes.clear();
          adapter.setData(incomes);

          if(incomes != null && incomes.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
          }else {
            tvEmpty.setVisibility(View.VISIBLE);
          }
        }
      }
    });
  }

  private void loadSummary() {
    StringHttp.getInstance().getIncomeDetail().subscribe(new HttpSubscriber<BaseBeans<MyIncomeBean.MyIncomeTopBean>>() {

      @Override
      public void onNext(BaseBeans<MyIncomeBean.MyIncomeTopBean> incomeTopBeans) {
        if(ResponseUtil.isSuccess(incomeTopBeans) && incomeTopBeans.getData() != null) {

          MyIncomeBean.MyIncomeTopBean myIncomeTopBean = incomeTopBeans.getData();
          tvIncomeQuarter.setText(myIncomeTopBean.quarterIncome);
          tvIncomeYear.setText(myIncomeTopBean.yearIncome);
          tvIncomeAll.setText(myIncomeTopBean.countIncome);

          // The list is requested only after the summary confirms at least one year. With none,
          // the empty hint is shown and the list request is skipped.
          List<String> years = myIncomeTopBean.incomeYears;
          if(years != null && years.size() > 0){
            MyIncomeActivity.this.years = myIncomeTopBean.incomeYears;
            // Each successful summary resets the label, so a refresh drops a year chosen earlier
            // and requests the list with an empty year argument.
            tvSelectYear.setText("选择年份");
            loadIncomes("");
          }else {
            tvEmpty.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }
    });
  }

  @OnClick({R.id.tv_back, R.id.tv_select_year})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.tv_back) {
      finish();
    } else if (id == R.id.tv_select_year) {
      showYearDialog();
    }
  }

  /**
   * Called by the selector with the chosen entry. An entry X is shown as X followed by 年, and the
   * list is reloaded for X.
   */
  private void onYearSelected(String year) {
    tvSelectYear.setText(year + "年");
    loadIncomes(year);
  }

  private void showYearDialog(){

    if(years == null) return;
    if(dialog8 == null){
      dialog8 = new BaseDialog(this);
    }
    dialog8.showMonthSelector("选择年份", years, this::onYearSelected);
  }
}
