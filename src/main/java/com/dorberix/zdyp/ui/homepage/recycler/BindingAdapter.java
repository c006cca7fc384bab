/*
 * Feeds the home page RecyclerView from a list of PageConfigsBean sections, using each section's
 * int_type, a layout resource id, as the view type. onCreateViewHolder inflates that layout and
 * wraps it in the matching holder, passing the stop listener or the xian click listener to the
 * holders that take one. onBindViewHolder then casts the holder back by the same id and calls
 * initData with the section. The two if-chains must list the same ids so that a holder created for
 * one id is bound as that type.
 */
package com.dorberix.zdyp.ui.homepage.recycler;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.homepage.model.MHomePage;

import java.util.ArrayList;
import java.util.List;

public class BindingAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The constructor replaces this with the caller's list by reference, so later changes to that
     * list appear once the adapter is notified.
     */
    List<MHomePage.PageConfigsBean> items = new ArrayList<>();
    onStopMarListener listener;
    onXianClickListener xianListener;
    private Context mContext;

    /**
     * Either listener may be passed to holders as given; holders such as Holder8ViewFolwInfo check
     * for null before calling it.
     */
    public BindingAdapter(List<MHomePage.PageConfigsBean> _items, onStopMarListener _listener,
                          onXianClickListener _xianListener) {
        items = _items;
        listener = _listener;
        xianListener = _xianListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.view_holder_xian_info) {//限时特卖
            return new HolderXianInfo(View.inflate(parent.getContext(), R.layout.view_holder_xian_info, null), parent.getContext());
        } else if (viewType == R.layout.view_recycle_home_lunbo) {//轮播
            return new HolderFolwInfo(View.inflate(parent.getContext(), R.layout.view_recycle_home_lunbo, null), parent.getContext());
        } else if (viewType == R.layout.view_holder_xian_heng) {//穿插的限时特卖
            return new HolderXianHeng(View.inflate(parent.getContext(), R.layout.view_holder_xian_heng, null), parent.getContext(), xianListener);
        } else if (viewType == R.layout.view_holder_zixun) {
            return new HolderZiXun(View.inflate(parent.getContext(), R.layout.view_holder_zixun, null), parent.getContext(), listener);
        } else if (viewType == R.layout.view_holder_video) {
            return new HolderVideo(View.inflate(parent.getContext(), R.layout.view_holder_video, null), parent.getContext());
        } else if (viewType == R.layout.view_holder_title) {
            return new HolderTitle(View.inflate(parent.getContext(), R.layout.view_holder_title, null), parent.getContext(), listener);
        } else if (viewType == R.layout.view_holder_goods_info) {
            return new Holder2GoodsInfo(View.inflate(parent.getContext(), R.layout.view_holder_goods_info, null), parent.getContext());
        } else if (viewType == R.layout.view_holder_venue) {
            return new Holder8ViewFolwInfo(View.inflate(parent.getContext(), R.layout.view_holder_venue, null), parent.getContext(), xianListener);
        } else if (viewType == R.layout.view_holder_goods_heng) {
            return new HolderGoodsHeng(View.inflate(parent.getContext(), R.layout.view_holder_goods_heng, null), parent.getContext());
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Dispatches on the holder's own view type rather than re-reading items, so each cast
        // matches the class chosen in onCreateViewHolder. View types without a branch are left
        // unbound.
        if (holder.getItemViewType() == R.layout.view_holder_xian_info) {
            HolderXianInfo holderXianInfo = (HolderXianInfo) holder;
            holderXianInfo.initData(items.get(position));
        } else if (holder.getItemViewType() == R.layout.view_recycle_home_lunbo) {
            HolderFolwInfo holderFolwInfo = (HolderFolwInfo) holder;
            holderFolwInfo.initData(items.get(position));
        } else if (holder.getItemViewType() == R.layout.view_holder_zixun) {
            HolderZiXun holderZiXun = (HolderZiXun) holder;
            holderZiXun.initData(items.get(position));
        } else if (holder.getItemViewType() == R.layout.view_holder_xian_heng) {
            HolderXianHeng holderXianHeng = (HolderXianHeng) holder;
            holderXianHeng.initData(items.get(position));
        } else if (holder.getItemViewType() == R.layout.view_holder_goods_heng) {
            HolderGoodsHeng holderGoods = (HolderGoodsHeng) holder;
            holderGoods.initData(items.get(position));
        } else if (holder.getItemViewType() == R.layout.view_holder_video) {
            HolderVideo holderVideo = (HolderVideo) holder;
            holderVideo.initData(items.get(position));
        } else if (holder.getItemViewType() == R.layout.view_holder_title) {
            HolderTitle holderTitle = (HolderTitle) holder;
            holderTitle.initData(items.get(position));
        } else if (holder.getItemViewType() == R.layout.view_holder_goods_info) {
            Holder2GoodsInfo holderXianInfo = (Holder2GoodsInfo) holder;
            holderXianInfo.initData(items.get(position));
        } else if (holder.getItemViewType() == R.layout.view_holder_venue) {
            Holder8ViewFolwInfo holderXianInfo = (Holder8ViewFolwInfo) holder;
            holderXianInfo.initData(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Keeps the ViewDataBinding next to the ViewHolder so code holding the holder can reach the
     * bound views.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public BindingHolder(ViewDataBinding aBinding) {
            super(aBinding.getRoot());
            binding = aBinding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getInt_type();
    }

}
