/*
 * Shows the messages of one recent IM conversation as a list of structured notices, each built
 * from JSON carried in the message's remote extension. initView reads the RecentContact from the
 * intent and loads page 1. Pull-to-refresh reloads page 1, and push-to-load-more asks for the next
 * page. Every load queries page*20 messages from the SDK and rebuilds the whole shared list
 * mMsgList from the parsed results. It then picks an order adapter or a common adapter by the type
 * string taken from the first parsed message, and finally resets the refresh layout, keeping
 * load-more only while a full page count came back.
 */
package com.dorberix.neteaseim.im.ui.system_message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorberix.neteaseim.R;
import com.dorberix.neteaseim.im.ui.system_message.model.MMessageMain;
import com.calretix.library.base.BaseActivity;
import com.calretix.library.base.RunTimeData;
import com.calretix.library.custom.topbar.KLMTopBarContract;
import com.calretix.library.custom.topbar.KLMTopBarView;
import com.calretix.library.http.JsonUtils;
import com.calretix.library.refresh.SuperSwipeRefreshLayout;
import com.calretix.library.utils.PackageUtil;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for both pull refresh and push load-more, so the refresh layout calls
 * straight back into getList.
 */
public class MessageCommonListActivity extends BaseActivity implements SuperSwipeRefreshLayout.OnPullRefreshListener, SuperSwipeRefreshLayout.OnPushLoadMoreListener {

    public static final String KEY_MESSAGE_TYPE = "message_type";
    public static final String TYPE_TEXT_MSG = "0";
    public static final String TYPE_SINGLE_PIC_MSG = "1";
    public static final String TYPE_MULTI_PIC_MSG = "2";

    public static final int TYPE_SYSTEM_MSG = 1;
    public static final int TYPE_ACTIVITY_MSG = 2;
    public static final int TYPE_ASSET_MSG = 3;
    public static final int TYPE_TEAM_MSG = 4;
    public static final int TYPE_AFTER_SALE_MSG = 5;

    protected KLMTopBarView mTopbar;
    protected RecyclerView mRecycler;
    protected SuperSwipeRefreshLayout mRefreshLayout;

    /**
     * Passed to whichever adapter is created; onDataBack clears and refills it in place rather
     * than replacing the reference.
     */
    protected List<MMessageMain> mMsgList;
    /**
     * Holds only the entries parsed in the latest query callback; onDataBack copies them into
     * mMsgList.
     */
    protected List<MMessageMain> mTmpMsgList;
    //默认是活动消息
    private String mMsgType = "ActivityMsg";
    private MessageCommonMsgListAdapter adapter;
    /**
     * Page last requested, starting at 1; getList sets it before the result arrives, so
     * resetRefreshLayout measures against the requested page.
     */
    private int currentPage = 1;

    /**
     * Created lazily in onDataBack, only when the type is OrderMsg; adapter serves every other
     * type.
     */
    MessageOrderMsgListAdapter orderAdapter;
    RecentContact recent;
    Boolean isFromFragment = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.act_msessage_recycler;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mMsgList = new ArrayList<>();
        mTopbar = (KLMTopBarView) findViewById(R.id.act_msg_topview);
        mRecycler = (RecyclerView) findViewById(R.id.rv_msg_recycler);
        mRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.act_msg_refresh);

        mTopbar.setTopBarTitle(getResources().getString(R.string.msg_order));

        if (PackageUtil.doesAppFoyZDYP(this)) {
            mTopbar.setTopBarType(KLMTopBarView.Companion.getTOP_BAR_TYPE_ZDYP());
            mTopbar.setTopBarLeft(RunTimeData.getInstance().getIconBack());
        }

        // Must be present in the intent, because getList reads recent immediately and initView
        // calls getList(1) below.
        recent = (RecentContact) getIntent().getSerializableExtra("recent");

        mTopbar.setKLMTopBarPresent(new KLMTopBarContract.IKLMTopBarView() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onRightLeftClick() {

            }
        });

        mRefreshLayout.setOnPullRefreshListener(this);
        mRefreshLayout.setOnPushLoadMoreListener(this);
        getList(1);
    }

    /**
     * Maps the type string from the first message to a title; a string that matches no branch
     * leaves the current title, which initView set to the order title.
     */
    private void setTitle() {
        if (mMsgType.equals("SystemMsg")) {
            mTopbar.setTopBarTitle(getResources().getString(R.string.msg_xitong));
        } else if (mMsgType.equals("ActivityMsg")) {
            mTopbar.setTopBarTitle(getResources().getString(R.string.msg_huodong));
        } else if (mMsgType.equals("AssetMsg")) {
            mTopbar.setTopBarTitle(getResources().getString(R.string.msg_zichan));
        } else if (mMsgType.equals("TeamMsg")) {
            mTopbar.setTopBarTitle(getResources().getString(R.string.msg_tuandui));
        } else if (mMsgType.equals("AfterSaleMsg")) {
            mTopbar.setTopBarTitle(getResources().getString(R.string.msg_aftersale));
        } else if (mMsgType.equals("OrderMsg")) {
            mTopbar.setTopBarTitle(getResources().getString(R.string.msg_order));
        }
    }

    private void getList(final int page) {
        currentPage = page;
        // The container only supplies the account and session type for the anchor message.
        Container container = new Container(this, recent.getContactId(), recent.getSessionType(), null);
        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        MsgService msgService = NIMClient.getService(MsgService.class);
        // The limit grows with the page, so page 3 asks for 60 messages from the same anchor; each
        // load fetches the earlier pages again instead of appending to them.
        msgService.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, page*20, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> imMessages, Throwable throwable) {
                // A fresh list per callback, so entries from an earlier load never linger.
                mTmpMsgList = new ArrayList<>();
                Boolean isFrist = true;
                // a failed query delivers no list
                if (imMessages != null) {
                    for (IMMessage item: imMessages) {
                        try {
                            // A message whose remote extension fails to parse is logged and
                            // skipped, so the parsed count can fall below what the query returned.
                            JSONObject jsonObjectTemp = new JSONObject(item.getRemoteExtension());
                            MMessageMain main = JsonUtils.fromJsonDate(jsonObjectTemp.toString(), MMessageMain.class);
                            // The display time comes from the IM message, not from the JSON
                            // payload.
                            main.setMsg_time(item.getTime());
                            mTmpMsgList.add(main);

                            // Only the first successfully parsed entry of page 1 decides the list
                            // type and title; later pages keep the type found then.
                            if (page == 1 && isFrist) {
                                isFrist = false;
                                mMsgType = main.getType();
                                setTitle();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Data is applied before the layout is reset, since resetRefreshLayout reads the
                // new size of mMsgList.
                onDataBack();
                resetRefreshLayout();
            }
        });
    }

    private void resetRefreshLayout() {
        // Example: on page 2 the limit is 40, so 35 parsed entries detach load-more while 40 keep
        // it. The listener is re-attached on a full count because an earlier short result may have
        // detached it.
        if (mMsgList.size() < currentPage * 20){
            mRefreshLayout.setOnPushLoadMoreListener(null);
        } else {
            mRefreshLayout.setOnPushLoadMoreListener(this);
        }

        // Stops whichever spinner started this load.
        if(mRefreshLayout.isRefreshing()){
            mRefreshLayout.setRefreshing(false);
        }
        if(mRefreshLayout.isLoadMore()){
            mRefreshLayout.setLoadMore(false);
        }
    }


    private void onDataBack() {

        if(null != mTmpMsgList){
            // The list is replaced wholesale, then reversed relative to the order the query
            // delivered it.
            mMsgList.clear();
            mMsgList.addAll(mTmpMsgList);
            Collections.reverse(mMsgList);
        }
        // An empty result only hides the list; the adapters are left as they were.
        if (null == mMsgList || mMsgList.size() == 0) {
            mRecycler.setVisibility(View.GONE);
        } else {
            mRecycler.setVisibility(View.VISIBLE);
            if (mMsgType.equals("OrderMsg")) {
                if (null == orderAdapter) {
                    // The layout manager and adapter are set only on the first non-empty result;
                    // later loads reuse the same adapter.
                    mRecycler.setLayoutManager(new LinearLayoutManager(this));
                    orderAdapter = new MessageOrderMsgListAdapter(this, mMsgList);
                    mRecycler.setAdapter(orderAdapter);
                } else {
                    // A reload of page 1 scrolls back to the top, while load-more keeps the
                    // current scroll position.
                    if (currentPage == 1){
                        orderAdapter.setListChanged(mMsgList);
                        mRecycler.scrollToPosition(0);
                    } else {
                        orderAdapter.setListChanged(mMsgList);
                    }
                }
            } else {
                if (null == adapter) {
                    mRecycler.setLayoutManager(new LinearLayoutManager(this));
                    adapter = new MessageCommonMsgListAdapter(this, mMsgList);
                    mRecycler.setAdapter(adapter);
                } else {
                    if (currentPage == 1){
                        adapter.setListChanged(mMsgList);
                        mRecycler.scrollToPosition(0);
                    } else {
                        adapter.setListChanged(mMsgList);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull refresh resets to page 1, which requests 20 messages.
        getList(1);
    }

    @Override
    public void onRefreshPullDistance(int distance) {

    }

    @Override
    public void onRefreshPullEnable(boolean enable) {

    }
    @Override
    public void onLoadMore() {
        // Asks for one more page's worth than before; currentPage itself is advanced inside
        // getList.
        getList(currentPage + 1);
    }

    @Override
    public void onLoadMorePushDistance(int distance) {

    }

    @Override
    public void onLoadMorePushEnable(boolean enable) {

    }
}
