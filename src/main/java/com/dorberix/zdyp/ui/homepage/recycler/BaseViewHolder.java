package com.dorberix.zdyp.ui.homepage.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one home page row. BindingAdapter calls initData with the row's
 * MHomePage.PageConfigsBean.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context holderContext;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        holderContext = context;
    }

    public abstract void initData(Object data);
}
