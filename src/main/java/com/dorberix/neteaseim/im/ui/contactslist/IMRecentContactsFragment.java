/*
 * Shows a recent-contacts list under this fragment's own toolbar. onCreateView inflates the layout
 * and applies the toolbar options, then shows or hides a right-hand action view and the app bar.
 * onActivityCreated next places an inner RecentContactsFragment and installs a click callback on
 * it. A tap clears the contact's unread count, then opens a team chat, a P2P chat or, for P2P
 * contacts whose latest message is custom, a screen picked from the message history. The hide flag
 * is kept in a field, so a hideTopBar call made before the view exists still takes effect when the
 * view is created.
 */
package com.dorberix.neteaseim.im.ui.contactslist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorberix.neteaseim.R;
import com.dorberix.neteaseim.im.ui.system_message.MessageCommonListActivity;
import com.dorberix.neteaseim.im.ui.system_message.model.MMessageMain;
import com.calretix.library.base.BaseFragment;
import com.calretix.library.http.JsonUtils;
import com.calretix.library.logutils.LogUtil;
import com.calretix.library.utils.PackageUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IMRecentContactsFragment extends BaseFragment {

    /**
     * Pending hide request for the app bar; starts false, so the bar is visible unless
     * hideTopBar(true) is called.
     */
    private boolean doesNeedHideTopbar = false;
    /**
     * Inner list fragment assigned by showFragment; it stays null until onActivityCreated runs.
     */
    private RecentContactsFragment mRecentContactsFragment;

    private AppBarLayout mAppBarLayout;
    private Toolbar toolbar;
    private TextView mToolbarRight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_recents_contacts, container, false);
        mAppBarLayout = view.findViewById(R.id.app_bar_layout);
        toolbar = view.findViewById(R.id.toolbar);
        mToolbarRight = view.findViewById(R.id.actionbar_menu);

        // setToolBar uses toolbar directly, so it has to run after the findViewById lookups above.
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = getString(R.string.message);
        setToolBar(options);

        // The right-hand view is shown only when PackageUtil.doesMMForMYApp returns true, and its
        // text colour follows the same titleColorType rule as the title: 1 gives white, and any
        // other value gives klm_333.
        if (PackageUtil.doesMMForMYApp(getActivity())) {
            if (options.titleColorType == 1) { // 深底白字
                mToolbarRight.setTextColor(getResources().getColor(R.color.white));
            } else {
                mToolbarRight.setTextColor(getResources().getColor(R.color.klm_333));
            }
            mToolbarRight.setVisibility(View.VISIBLE);
        } else {
            mToolbarRight.setVisibility(View.GONE);
        }

        // 顶部标题按需求隐藏
        hideTopBar(doesNeedHideTopbar);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // showFragment has to run first, because it assigns mRecentContactsFragment and
        // setCallback below dereferences it.
        showFragment();

        // Only onItemClick does work; the load and unread hooks are empty and both digest hooks
        // return null.
        mRecentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(final RecentContact recent) {
                // The unread count is cleared for every tapped contact, including session types
                // that are neither Team nor P2P and so open nothing.
                NIMClient.getService(MsgService.class).clearUnreadCount(recent.getContactId(), recent.getSessionType());
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    // 单聊一些特殊类型
                    if (recent.getMsgType() == MsgTypeEnum.custom) {
                        final Container container = new Container(getActivity(), recent.getContactId(), recent.getSessionType(), null);
                        // An empty message with time 0 serves as the query anchor, and up to 20
                        // older messages are requested. The screen is chosen only inside the
                        // asynchronous callback, after the click handler has returned.
                        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
                        NIMClient.getService(MsgService.class)
                                .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 20, true)
                                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                                    @Override
                                    public void onResult(int code, List<IMMessage> messages,
                                                         Throwable exception) {
                                        // isFrist becomes false only when an activity starts, and
                                        // a return follows at once, so one tap starts at most one
                                        // activity.
                                        Boolean isFrist = true;
                                        // A null list ends handling and nothing opens; the result
                                        // code and the exception are not looked at.
                                        if (messages == null) {
                                            return;
                                        }
                                        // 只处理第一条能解析的消息，解析失败则继续下一条
                                        for (IMMessage item : messages) {
                                            try {
                                                // A message whose remote extension fails to parse,
                                                // or whose parsed type throws in the check below, is
                                                // caught by the handlers and the loop moves on to
                                                // the next message.
                                                JSONObject jsonObjectTemp = new JSONObject(item.getRemoteExtension());
                                                MMessageMain mMessageLikeMain = JsonUtils.fromJsonDate(jsonObjectTemp.toString(), MMessageMain.class);
                                                if (isFrist) {
                                                    // A message of type "LikeMsg" opens the like-list
                                                    // screen. Any other type that parses, for example
                                                    // "CommentMsg", opens MessageCommonListActivity with
                                                    // the contact under the key "recent".
                                                    if (mMessageLikeMain.getType().equals("LikeMsg")) {
                                                        isFrist = false;
                                                        // 喜欢
                                                        Intent intent = new Intent();
                                                        // The target is named by a class-name string, so it
                                                        // is resolved only when the activity starts.
                                                        intent.setClassName(IMRecentContactsFragment.this.getContext(), "com.dorberix.zdyp.ui.mylike.LikeListActivity");
                                                        IMRecentContactsFragment.this.getContext().startActivity(intent);
                                                    } else {
                                                        isFrist = false;
                                                        //留言
                                                        Intent intent = new Intent();
                                                        intent.setClass(IMRecentContactsFragment.this.getContext(), MessageCommonListActivity.class);
                                                        intent.putExtra("recent", recent);
                                                        IMRecentContactsFragment.this.getContext().startActivity(intent);
                                                    }
                                                    return;
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                        // A custom-type P2P contact never falls through to the plain P2P chat,
                        // even when no message in the page parses.
                        return;
                    }
                    // Reached only for P2P contacts whose latest message type is not custom.
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
    }

    private void showFragment() {
        // This uses the activity's fragment manager, and reuses an instance already in the
        // container before adding a new one.
        Fragment existing = getActivity().getSupportFragmentManager().findFragmentById(R.id.im_contacts_contactsfragment);
        // If the container holds a fragment of some other type, a new RecentContactsFragment is
        // added beside it rather than replacing it.
        if (existing instanceof RecentContactsFragment) {
            mRecentContactsFragment = (RecentContactsFragment) existing;
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        mRecentContactsFragment = new RecentContactsFragment();
        transaction.add(R.id.im_contacts_contactsfragment, mRecentContactsFragment);
        transaction.show(mRecentContactsFragment);
        // commit is asynchronous, but the field is already set, so the caller can attach the
        // callback before the transaction is applied.
        transaction.commit();
    }

    public void hideTopBar(boolean isHide) {
        // The flag is stored before the null check, so a call made before onCreateView, when
        // mAppBarLayout is still null, is not lost; onCreateView applies it later. GONE also frees
        // the bar's layout space.
        doesNeedHideTopbar = isHide;
        if (mAppBarLayout != null) mAppBarLayout.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void showBackIcon(boolean isShow) {
        // Only logs the request; no view is changed.
        LogUtil.d("AAA", "显示返回 --1-- > " + isShow);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When both a title id and a non-empty titleString are set, the string wins because it is
     * applied second. A zero titleId or logoId is skipped.
     */
    public void setToolBar(ToolBarOptions options) {
        if (options.titleId != 0)
            toolbar.setTitle(options.titleId);

        if (!TextUtils.isEmpty(options.titleString))
            toolbar.setTitle(options.titleString);

        if (options.logoId != 0)
            toolbar.setLogo(options.logoId);

        // The host activity is cast to AppCompatActivity after this, so this fragment only works
        // inside such an activity.
        if (options.titleColorType == 1) { // 深底白字
            toolbar.setTitleTextColor(getResources().getColor(com.netease.nim.uikit.R.color.white));
        } else {
            toolbar.setTitleTextColor(getResources().getColor(com.netease.nim.uikit.R.color.klm_333));
        }

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The navigation icon and its listener are attached only when isNeedNavigate is set;
        // tapping the icon finishes the host activity.
        if (options.isNeedNavigate) {
            toolbar.setNavigationIcon(options.navigateId);
            // A zero inset places the title right after the navigation icon instead of leaving the
            // default gap.
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigateUpClicked();
                }
            });
        }
    }

    public void onNavigateUpClicked() {
        // This closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

}
