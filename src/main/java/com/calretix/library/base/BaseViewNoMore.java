/*
 * Inflates view_nomore at full width and wrap-content height, then colours its root view from a
 * flag: white when the flag is set, otherwise the klm_F5 color resource.
 */
package com.calretix.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calretix.library.R;

public class BaseViewNoMore extends LinearLayout {

    private Context mContext;
    private boolean mDoesNeedWhiteBg;

    private LinearLayout mRootView;

    public BaseViewNoMore(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BaseViewNoMore(Context context,boolean doesNeedWhiteBg) {
        super(context);
        mContext = context;
        // This must be assigned before initView, because initView reads it; the one-argument
        // constructor leaves it false, which gives the klm_F5 background.
        mDoesNeedWhiteBg = doesNeedWhiteBg;
        initView();
    }

    public void initView(){
        LinearLayout viewMain = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.view_nomore,this,true);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewMain.setLayoutParams(params);
        mRootView = (LinearLayout)viewMain.findViewById(R.id.view_nomore_root);
        if (mDoesNeedWhiteBg){
            mRootView.setBackgroundResource(R.color.white);
        }else {
            mRootView.setBackgroundResource(R.color.klm_F5);
        }
    }
}
