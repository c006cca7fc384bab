/*
 * Full-size placeholder view showing an icon above two lines of text. The constructor inflates
 * view_empty and looks up the three children, so setShowDes and setIcon rely on initView having
 * run first. setIcon passes a resource id, together with the stored context, to the image view.
 */
package com.calretix.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calretix.library.R;
import com.calretix.library.imageview.KLMImageView;

/**
 * 没有数据的VIEW
 */
public class BaseViewEmpty extends LinearLayout {

    private Context mContext;

    private KLMImageView icon;
    private TextView desTop;
    private TextView desBottom;

    public BaseViewEmpty(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void initView(){
        // With attachToRoot true, inflate returns this view itself, so the cast and the
        // MATCH_PARENT params act on this view.
        LinearLayout viewMain = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.view_empty,this,true);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewMain.setLayoutParams(params);
        icon = (KLMImageView)viewMain.findViewById(R.id.view_empty_img);
        desTop = (TextView)viewMain.findViewById(R.id.view_empty_des_top);
        desBottom = (TextView)viewMain.findViewById(R.id.view_empty_des_bottom);
    }

    public void setShowDes(String top,String bottom){
        desTop.setText(top);
        desBottom.setText(bottom);
    }

    public void setIcon(int res){
        icon.setImageUrl(mContext,res);
    }
}
