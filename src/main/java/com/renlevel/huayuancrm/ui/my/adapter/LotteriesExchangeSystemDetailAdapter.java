/*
 * Lists companies by name in a RecyclerView and reports which one was tapped. setList replaces the
 * whole list and redraws it. Each bound row shows a company name and, when clicked, passes that
 * company's name and id to the listener set through setOnClickListenerItemClick.
 */
package com.renlevel.huayuancrm.ui.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.my.bean.TicketOrderCompanyListBean;

import java.util.ArrayList;
import java.util.List;

public class LotteriesExchangeSystemDetailAdapter extends RecyclerView.Adapter<LotteriesExchangeSystemDetailAdapter.LoginPassWordViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    List<TicketOrderCompanyListBean.CompaniesBean> list = new ArrayList<>();

    @Override
    public LotteriesExchangeSystemDetailAdapter.LoginPassWordViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                                           int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_login_list, viewGroup,
                false);
        // The row's layout params are replaced so that it fills the parent's width and wraps its
        // height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LotteriesExchangeSystemDetailAdapter.LoginPassWordViewHolder(view);
    }

    public void setList(List<TicketOrderCompanyListBean.CompaniesBean> list) {
        // The caller's list itself is kept, so later changes to it show up at the next bind or
        // count.
        this.list = list;
        notifyDataSetChanged();
    }


    public class LoginPassWordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edit_login_name)
        AppCompatTextView edit_login_name;

        public LoginPassWordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public void onBindViewHolder(LoginPassWordViewHolder loginPassWordViewHolder, int i) {
        loginPassWordViewHolder.edit_login_name.setText(list.get(i).getCompanyName());
        loginPassWordViewHolder.edit_login_name.setOnClickListener(v -> {
            // The list is read at position i when the row is tapped, not at bind time; the
            // listener is called without a null check, so it has to be set before any row is
            // tapped.
            onClickListenerItemClick.onClickListener(list.get(i).getCompanyName(),list.get(i).getCompanyId());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public interface OnClickListenerItemClick {
        void onClickListener(String str,String id);
    }

    /**
     * Receives the name and id of each tapped company.
     */
    public OnClickListenerItemClick onClickListenerItemClick;

    public void setOnClickListenerItemClick(OnClickListenerItemClick onClickListenerItemClick) {
        this.onClickListenerItemClick = onClickListenerItemClick;
    }
}
