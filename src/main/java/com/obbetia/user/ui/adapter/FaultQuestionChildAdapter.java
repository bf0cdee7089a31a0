/*
 * Shows a list of problems as radio buttons that act as one single-choice group across separate
 * rows. Each bind records the row's button in radioButtons. A tap unchecks every other recorded
 * button and reports the tapped problem's id to the listener. Rows appear only after
 * setProblemList supplies data, and a listener must be set through setOnItemClick before the first
 * tap.
 */
package com.obbetia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.R;
import com.obbetia.user.http.modelbean.ProblemListBean;

import java.util.ArrayList;
import java.util.List;

public class FaultQuestionChildAdapter extends RecyclerView.Adapter<FaultQuestionChildAdapter.MyViewHolder> {

    public Context context;
    public List<ProblemListBean> problemList;
    /**
     * Holds every distinct RadioButton bound so far. It grows with the number of view holders
     * created, not with list size, because a recycled holder brings back the same button.
     */
    public ArrayList<RadioButton> radioButtons;

    public ChildClickListener onItemClickListener ;



    public FaultQuestionChildAdapter(Context context) {
        this.context = context;
        radioButtons = new ArrayList<>();

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new  MyViewHolder(LayoutInflater.from(context).inflate(com.obbetia.user.R.layout.item_radiobutton, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {


        holder.radio.setText(problemList.get(position).getName());
        // RadioButton equality is identity, so a recycled holder bound to a new position is not
        // added twice.
        if (!radioButtons.contains(holder.radio)) {
            radioButtons.add(holder.radio);
        }


        holder.radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unchecks every button in radioButtons except the tapped one. The
                // tapped button keeps its own checked state.
                for (int i = 0; i < radioButtons.size(); i++) {
                    if (radioButtons.get(i) != v) {
                        radioButtons.get(i).setChecked(false);
                    }
                }

                // position is fixed when the row is bound. The reported id is therefore the one
                // for the item shown at that bind.
                onItemClickListener.onClick(problemList.get(position).getId());
            }
        });

    }


    @Override
    public int getItemCount() {

        // Zero rows until setProblemList is called with a list.
        return problemList ==null ?0:problemList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.radio) public RadioButton radio;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setProblemList(List<ProblemListBean> problemList) {
        this.problemList = problemList;
        // Rebinds every row, which also re-registers any new holders in radioButtons.
        notifyDataSetChanged();
    }

    public void setOnItemClick(ChildClickListener listener) {
        this.onItemClickListener = listener;
    }


    /**
     * 自定义item点击事件
     */
    public interface ChildClickListener {

        void onClick(int id);

    }



}
