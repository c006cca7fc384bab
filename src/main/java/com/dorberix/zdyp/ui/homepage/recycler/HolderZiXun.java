/*
 * Builds a flipping news strip inside a home page RecyclerView row. The constructor sizes the row
 * and finds the MarqueeView once. initData runs on every bind: it clears the marquee, adds one
 * TextView per config item with a tap handler for that item's link, and starts flipping only when
 * there are at least two lines. The same marquee is then handed to the listener after each bind.
 */
package com.dorberix.zdyp.ui.homepage.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorberix.zdyp.R;
import com.dorberix.zdyp.ui.homepage.model.MHomePage;
import com.dorberix.zdyp.utils.IntentTools;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.List;

/**
 * The "information" section: the news lines flip one after another in a marquee. A tap opens the
 * line's link_url. The marquee is handed to the listener (onMarInfo), which starts and stops it
 * with the screen.
 */
public class HolderZiXun extends BaseViewHolder {

    private Context context;
    private onStopMarListener listener;
    private MarqueeView marqueeView;

    public HolderZiXun(View view, Context _context, onStopMarListener _listener) {
        super(view, _context);
        context = _context;
        listener = _listener;
        // Full width and wrapped height; the row's height follows the marquee layout.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        marqueeView = (MarqueeView) view.findViewById(R.id.view_holder_zixun_marquee);
    }

    @Override
    public void initData(Object data) {
        MHomePage.PageConfigsBean item = (MHomePage.PageConfigsBean) data;
        // A recycled holder still has the lines and flipping of its last bind, so both are cleared
        // first. Without this, lines from earlier binds would pile up in the marquee.
        marqueeView.stopFlipping();
        marqueeView.removeAllViews();
        List<MHomePage.PageConfigsBean.PageConfigItemsBean> list = item.getPage_config_items();
        if (list != null) {
            // The loop variable is final so that each anonymous click listener keeps its own item.
            for (final MHomePage.PageConfigsBean.PageConfigItemsBean info : list) {
                TextView textView = new TextView(context);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // TextUtils.isEmpty is true for null and for "", so either one falls back to the
                // item's name.
                textView.setText(TextUtils.isEmpty(info.getContent()) ? info.getName() : info.getContent());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A line with a null or empty link still shows, but a tap on it does
                        // nothing.
                        if (!TextUtils.isEmpty(info.getLink_url())) {
                            IntentTools.Companion.gotoWhereByUrl(context, info.getLink_url());
                        }
                    }
                });
                marqueeView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // One line stays still and a null list shows nothing; for example, three items flip and
        // one item does not.
        if (list != null && list.size() > 1) {
            marqueeView.startFlipping();
        }
        // Called on every bind, even when the list is null.
        if (listener != null) {
            listener.onMarInfo(marqueeView);
        }
    }
}
