/*
 * Collects a fault report. The user picks a problem type from a two-column grid loaded from the
 * server, writes a description of up to 100 characters, attaches up to four pictures, and submits.
 * Each picture is uploaded as soon as it is picked. uploadPic writes the returned URL and an
 * UpdateType onto the shared UpdateMorePicBean and re-sends picList to picAdapter, and submit
 * later reads those URLs. picList is shared by the picker, the adapter callbacks and the upload
 * callbacks, and onDestroy sets it to null, which the upload callbacks check for. Back presses and
 * the back button both go through a confirm dialog before finishing.
 */
package com.obbetia.user.ui.my;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.ProblemListBean;
import com.obbetia.user.http.modelbean.UpdateMorePicBean;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.FaultQuestionChildAdapter;
import com.obbetia.user.ui.adapter.FaultQuestionPicAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.OnFileSelectedListener;
import unnamed.PhotoPicker;
import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.ToastUtil;
import unnamed.TextInputFilter;

/**
 * Acts as the listener for both adapters: preview, edit, retry, add and remove actions from
 * FaultQuestionPicAdapter, and problem-type taps from FaultQuestionChildAdapter.
 */
public class FaultDeclarationActivity extends BaseActivity implements FaultQuestionPicAdapter.PicActionListener, FaultQuestionChildAdapter.ChildClickListener {


    /**
     * title
     */
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.recyclerView_question)
    public RecyclerView recyclerViewQuestion;
    @BindView(R.id.rl_error_info)
    public RelativeLayout rlErrorInfo;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.et_desc)
    public EditText etDesc;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.recyclerView_pic)
    public RecyclerView recyclerViewPic;
    /**
     * Upper bound on attached pictures; onAddPicClick asks the picker only for the slots left,
     * maxPicCount minus the pictures already in picList.
     */
    public int maxPicCount = 4;
    public BaseDialog exitDialog;
    /**
     * Pictures in display order. Created in initView, then cleared and set to null in onDestroy,
     * so any callback arriving later must check it for null.
     */
    public ArrayList<UpdateMorePicBean> picList;
    /**
     * Chosen problem as a decimal string set by onClick; submit refuses to send while it is null
     * or empty.
     */
    public String questionType;
    public String[] picUrls;
    public FaultQuestionPicAdapter picAdapter;
    public FaultQuestionChildAdapter childAdapter;
    public List<ProblemListBean> problems;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_length)
    public TextView tvLength;

    /**
     * Fetches all problem types and hands them to childAdapter. Only the code "SYS000000" counts
     * as success; any other code shows the server's msg, and a null response is ignored.
     */
    public final void loadProblems() {
        StringHttp.getInstance().getAllProblem().subscribe(new HttpSubscriber<BaseBeans<List<ProblemListBean>>>() {

            @Override
            public void onNext(final BaseBeans<List<ProblemListBean>> res) {
                if (res != null) {
                    switch (res.code) {
                        case "SYS000000":
                            problems = res.getData();
                            childAdapter.setProblemList(problems);
                            break;
                        default:
                            ToastUtil.show(res.msg);
                            break;
                    }
                }
            }
        });
    }

    public final void initQuestionList() {
        recyclerViewQuestion.setLayoutManager(new GridLayoutManager(FaultDeclarationActivity.this, 2));
        childAdapter = new FaultQuestionChildAdapter(this);
        childAdapter.setOnItemClick(this);
        recyclerViewQuestion.setAdapter(childAdapter);
        // Called after childAdapter is created and attached, because the response is written
        // straight into it.
        loadProblems();
    }

    /**
     * The first button only dismisses. The second dismisses and finishes without keeping anything
     * entered. The dialog is held in exitDialog so onDestroy can dismiss it if it is still
     * showing.
     */
    public final void showExitDialog() {
        exitDialog = new BaseDialog(FaultDeclarationActivity.this);
        exitDialog.showTwoButtonDialog("提示", "退出将不能保存当前操作，是否继续", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Requires a chosen problem type, gathers the uploaded picture URLs, and sends type, URLs and
     * description in one request. The activity closes only on the success code; otherwise the
     * server message is shown and the form stays as it is.
     */
    public final void submit() {
        if (TextUtils.isEmpty(questionType)) {
            ToastUtil.show("请选择问题类型");
            return;
        }
        // picUrls is null when no pictures are attached. Otherwise each entry is the
        // picture's fileUrl, which uploadPic sets only on a successful upload.
        picUrls = null;
        if (picList != null && picList.size() > 0) {
            picUrls = new String[picList.size()];
            for (int i = 0; i < picList.size(); i++) {
                picUrls[i] = picList.get(i).fileUrl;
            }
        }
        StringHttp.getInstance().toFault(questionType, picUrls, etDesc.getText().toString()).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> res) {
                if (res != null) {
                    switch (res.code) {
                        case "SYS000000":
                            ToastUtil.show("提交成功");
                            finish();
                            break;
                        default:
                            ToastUtil.show(res.msg);
                            break;
                    }
                }
            }
        });
    }

    // UpdateType: 1 = uploaded, 2 = upload failed
    public final void uploadPic(UpdateMorePicBean picBean, int index) {
        // Uploads the local file at filepath and records the outcome on the same bean instance
        // that picList holds, so re-sending picList to the adapter shows the new state. A success
        // code with null data leaves UpdateType unchanged; any other code or a network error sets
        // it to 2.
        File file = new File(picBean.filepath);
        StringHttp.getInstance().toUpdataFile(file).subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>() {
            @Override
            public void onNext(BaseBeans<UploadFileBean> res) {
                // picList is null once onDestroy has run, and the response is then dropped.
                if (res != null && picList != null) {
                    switch (res.getCode()) {
                        case "SYS000000":
                            UploadFileBean data = res.getData();
                            if (data != null) {
                                picBean.fileUrl = data.uri;
                                picBean.UpdateType = 1;
                            }
                            break;
                        default:
                            picBean.UpdateType = 2;
                            break;
                    }
                    // The whole list is re-sent to the adapter so the uploaded picture can show its
                    // new state.
                    picAdapter.setPics(picList);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same guard as in onNext: after onDestroy there is no list to update.
                if (picList == null) return;
                picBean.UpdateType = 2;
                picAdapter.setPics(picList);
            }
        });
    }

    @Override
    public void onPicPreview(UpdateMorePicBean picBean) {
        // Only uploaded pictures can be previewed, because the preview loads the remote fileUrl
        // and not the local file.
        if (TextUtils.isEmpty(picBean.fileUrl)) return;
        new BaseDialog(this).showBigPicture(picBean.fileUrl);
    }

    @Override
    public void onPicEdit(UpdateMorePicBean picBean, int position) {
        // Editing uploads the same bean again in place, and its result overwrites fileUrl and
        // UpdateType.
        uploadPic(picBean, position);
    }

    @Override
    public void onPicRetry(int position) {

    }

    @Override
    public void onAddPicClick() {
        // The picker is limited to the remaining slots; with 4 allowed and 1 attached, it offers
        // 3.
        PhotoPicker.pick(maxPicCount - picList.size(), new OnFileSelectedListener() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        // From Android Q upward the picker's sandbox path is used; below that, its
                        // available path.
                        String path = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? result.get(i).getSandboxPath() : result.get(i).getAvailablePath();
                        UpdateMorePicBean picBean = new UpdateMorePicBean();
                        picBean.filepath = path;
                        picList.add(picBean);
                    }
                    // The new pictures are shown first. Then every picture still without a fileUrl
                    // is uploaded, which also sends again any picture whose earlier upload failed.
                    picAdapter.setPics(picList);
                    for (int i = 0; i < picList.size(); i++) {
                        if (TextUtils.isEmpty(picList.get(i).fileUrl)) {
                            uploadPic(picList.get(i), i);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onPicRemove(int position) {
        // Removes by adapter position, so adapter positions must match picList indices.
        picList.remove(position);
        picAdapter.setPics(picList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fault_declaration;
    }

    @Override
    public void initView() {
        tvTitle.setText("故障申报");
        tvSave.setText("记录");
        ivMore.setImageDrawable(getResources().getDrawable(R.drawable.icon_fault_info));
        // Created here so that initData can hand this same list to picAdapter and the picker
        // callback can add to it.
        picList = new ArrayList<>();
        etDesc.setFilters(new InputFilter[]{new TextInputFilter()});
        etDesc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 100 characters is cut back to the first 100. setText fires this
                // watcher again with exactly 100 characters, which takes the else branch and
                // updates the counter. For example, pasting 120 characters leaves 100 and shows
                // "100/100".
                if (s.toString().length() > 100) {
                    etDesc.setText(s.toString().substring(0, 100));
                    // Moves the cursor to the end after setText has replaced the content.
                    etDesc.setSelection(etDesc.getText().toString().length());
                } else {
                    tvLength.setText(s.toString().length() + "/100");
                }
            }
        });
        initQuestionList();
    }

    @Override
    public void initData() {
        recyclerViewPic.setLayoutManager(new LinearLayoutManager(FaultDeclarationActivity.this, RecyclerView.HORIZONTAL, false));
        // Wraps picList, so picList must already have been created by initView when this runs.
        picAdapter = new FaultQuestionPicAdapter(FaultDeclarationActivity.this, picList);
        picAdapter.setOnItemClick(this);
        recyclerViewPic.setAdapter(picAdapter);

    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down so the confirm dialog shows instead of the activity
        // closing; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);


    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.iv_more, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                showExitDialog();
                break;
            case R.id.tv_save:
            // tv_save and iv_more both open the list of submitted reports.
            case R.id.iv_more:
                ActivityNavigator.startActivity(this, FaultListActivity.class);
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }

    @Override
    public void onClick(int position) {
        // The problem type is the tapped grid position as text, so position 2 gives "2"; it is not
        // looked up in problems.
        questionType = position + "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing and nulling picList makes pending upload callbacks return early instead of
        // touching the adapter.
        if (picList != null) {
            picList.clear();
            picList = null;
        }
        // Dismisses a dialog that is still showing so it does not outlive the activity's window.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
    }
}
