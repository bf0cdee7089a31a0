/*
 * Shows the invite records as a paged list with pull-to-refresh and load-more, plus header totals
 * of invited people and reward and a remark shown in a dialog. loadRecords and loadInviteInfo run
 * independently. loadRecords reads page and refreshGen, which the refresh and load-more handlers
 * change before calling it. Each reply compares its captured generation and page with the current
 * ones, so replies from before a refresh are dropped and only the latest failed page is rolled
 * back. The records list is owned here and passed to the adapter after each change.
 */
package com.obbetia.user.ui.my;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyInviteHistoryBean;
import com.obbetia.user.http.modelbean.MyInviteInfoBean;
import com.obbetia.user.http.modelbean.PagesBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.MyInviteHistoryAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;

/**
 * 邀请记录
 */
public class MyInviteHistoryActivity extends BaseActivity {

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
  @BindView(R.id.iv_more)
  public ImageView iv_more;


  @BindView(R.id.smartRefresh)
  public SmartRefreshLayout smartRefresh;
  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.tv_empty)
  public TextView tvEmpty;

  @BindView(R.id.tv_invite_people)
  public TextView tv_invite_people;
  @BindView(R.id.tv_reward)
  public TextView tv_reward;

  @BindView(R.id.tv_money_total)
  public TextView tv_money_total;
  @BindView(R.id.ll_detail)
  public LinearLayout ll_detail;

  /**
   * One-based page for getRecordPageList. Load-more advances it and refresh resets it to 1.
   */
  public int page = 1;
  /**
   * Generation counter bumped on each refresh; replies tagged with an older value are ignored.
   * Example: page 3 is in flight at generation 0 and the user refreshes to generation 1, so the
   * late page 3 reply is dropped instead of being appended to the new list.
   */
  private int refreshGen;
  public List<MyInviteHistoryBean> records = new ArrayList<>();
  public MyInviteHistoryAdapter adapter;
  public BaseDialog dialog9;

  //活动说明
  public String remark;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_invite_history;
  }


  @Override
  public void initView() {
    tvTitle.setText("邀请记录");
    llTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
    tvSave.setVisibility(View.GONE);
    vBarLine.setVisibility(View.GONE);
    iv_more.setImageDrawable(getResources().getDrawable(R.drawable.img_jf_wh));

    Drawable nav_up=getResources().getDrawable(R.drawable.img_fh_blue_black);
    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
    tvBack.setCompoundDrawables(null, null, nav_up, null);

    // Created up front so the remark dialog can be shown at any time. onDestroy dismisses and
    // clears it.
    dialog9 = new BaseDialog(this);

    adapter = new MyInviteHistoryAdapter(this);
    recyclerView.setAdapter(adapter);

    smartRefresh.setOnLoadMoreListener(this::onLoadMore);
    smartRefresh.setOnRefreshListener(this::onRefresh);

    loadRecords();
    loadInviteInfo();
  }

  @Override
  public void initData() {

  }

  @Override
  public void onNetReload(View v) {

  }

  /**
   * The page advances before the request. loadRecords captures the new value, and a failure undoes
   * the step.
   */
  private void onLoadMore(RefreshLayout event) {
    smartRefresh.finishLoadMore();
    page++;
    loadRecords();
  }

  private void onRefresh(RefreshLayout event) {
    // The list is emptied right away, so the screen shows no rows until page 1 returns.
    smartRefresh.finishRefresh();
    page = 1;
    refreshGen++;
    records.clear();
    adapter.setData(records);
    loadInviteInfo();
    loadRecords();
  }


  private void loadRecords() {
    final int requestPage = page;
    final int gen = refreshGen;
    StringHttp.getInstance().getRecordPageList(requestPage).subscribe(new HttpSubscriber<BaseBeans<PagesBean<List<MyInviteHistoryBean>>>>() {

      @Override
      public void onNext(BaseBeans<PagesBean<List<MyInviteHistoryBean>>> historyBeans) {
        if(gen != refreshGen) return;
        if(ResponseUtil.isSuccess(historyBeans) && historyBeans.getData() != null && historyBeans.getData().data != null && historyBeans.getData().data.size() > 0) {
          // Page 1 replaces whatever is held, which covers the first load as well as a refresh.
          if(requestPage == 1) records.clear();
          records.addAll(historyBeans.getData().data);
          adapter.setData(records);


          tvEmpty.setVisibility(View.GONE);
        }else {
          // The page is rolled back only for an unsuccessful reply to the newest load-more. For
          // example, if page 2 fails while page is still 2, page returns to 1 and the next
          // load-more asks for 2 again. A successful but empty page keeps the advanced counter.
          if(!ResponseUtil.isSuccess(historyBeans) && requestPage > 1 && requestPage == page) page--;
          if(records != null && records.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
          }else {
            tvEmpty.setVisibility(View.VISIBLE);
          }
        }
      }
      @Override
      public void onError(Throwable e) {
        super.onError(e);
        // Unlike onNext, a stale error still updates the empty hint. Only the rollback is limited
        // to the current generation.
        if(gen == refreshGen && requestPage > 1 && requestPage == page) page--;
        if(records != null && records.size() > 0) {
          tvEmpty.setVisibility(View.GONE);
        }else {
          tvEmpty.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void loadInviteInfo() {
    StringHttp.getInstance().getRecordNum().subscribe(new HttpSubscriber<BaseBeans<MyInviteInfoBean>>() {

      @Override
      public void onNext(BaseBeans<MyInviteInfoBean> myInviteInfoBeans) {
        if(ResponseUtil.isSuccess(myInviteInfoBeans) && myInviteInfoBeans.getData() != null) {
          MyInviteInfoBean inviteInfoBean = myInviteInfoBeans.getData();
          tv_invite_people.setText(inviteInfoBean.allNums + "人");
          tv_reward.setText(inviteInfoBean.sumAmount + "元");
          // Kept for the iv_more dialog, which is given null until this reply succeeds.
          remark = inviteInfoBean.remark;
        }
      }
    });
  }

  @OnClick({R.id.tv_back, R.id.ll_detail,R.id.iv_more})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.tv_back) {
      finish();
    }else if (id == R.id.ll_detail) {
      ActivityNavigator.startActivity(this,MyAwardActivity.class);
    }
    else if (id == R.id.iv_more) {
      if(dialog9 != null){
        dialog9.showContentDialog("活动说明",remark);
      }
    }

  }


  @Override
  public void onDestroy() {
    super.onDestroy();

    // Dismissing a still-showing dialog before the activity is destroyed avoids leaking its
    // window.
    if(dialog9 != null && dialog9.isShowing()) dialog9.dismiss();
    dialog9 = null;
  }


}
