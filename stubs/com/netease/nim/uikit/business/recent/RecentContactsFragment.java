// A small in-process replacement of the NetEase IM UIKit (com.netease.nim.uikit, a customised, unpublished module), over the in-process IM SDK replacement.
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recent-contacts list of the logged-in account, latest first, with digest, time and unread
 * count. It reloads when a conversation changes or the login status does. A tap goes to the
 * callback's onItemClick, or opens the chat when no callback is set.
 */
public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;
    private final List<RecentContact> items = new ArrayList<>();
    private ListView listView;
    private Adapter adapter;
    private boolean loaded;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            refresh();
        }
    };

    private final Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        listView = new ListView(context);
        TextView empty = new TextView(context);
        empty.setText(R.string.nim_recent_empty);
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(getResources().getColor(R.color.klm_333));
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        adapter = new Adapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(items.get(position)));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        refresh();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        listView = null;
        super.onDestroyView();
    }

    private void refresh() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (listView == null) {
                    return;
                }
                items.clear();
                int unread = 0;
                if (result != null) {
                    items.addAll(result);
                    for (RecentContact r : result) {
                        unread += r.getUnreadCount();
                    }
                }
                adapter.notifyDataSetChanged();
                if (callback != null) {
                    if (!loaded) {
                        callback.onRecentContactsLoaded();
                    }
                    callback.onUnreadCountChange(unread);
                }
                loaded = true;
            }
        });
    }

    private void onItemClick(RecentContact recent) {
        if (callback != null) {
            callback.onItemClick(recent);
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(getActivity(), recent.getContactId());
        } else {
            NimUIKit.startP2PSession(getActivity(), recent.getContactId());
        }
    }

    private String digest(RecentContact recent) {
        String digest = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.custom) {
            digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        } else if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            digest = callback.getDigestOfTipMsg(recent);
        }
        if (digest == null) {
            digest = recent.getContent();
        }
        if (TextUtils.isEmpty(digest) && recent.getMsgType() == MsgTypeEnum.custom) {
            digest = getString(R.string.nim_custom_message);
        }
        return digest == null ? "" : digest;
    }

    private class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView != null ? (Row) convertView.getTag() : new Row(parent.getContext());
            RecentContact recent = items.get(position);
            String name = recent.getContactId();
            OnlineStateContentProvider online = NimUIKit.getOnlineStateContentProvider();
            String state = online == null ? null : online.getSimpleDisplay(recent.getContactId());
            if (!TextUtils.isEmpty(state)) {
                name = name + " [" + state + "]";
            }
            row.name.setText(name);
            row.time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(recent.getTime())));
            row.digest.setText(digest(recent));
            int unread = recent.getUnreadCount();
            row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            row.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            return row.root;
        }
    }

    private class Row {
        final LinearLayout root;
        final TextView name;
        final TextView time;
        final TextView digest;
        final TextView unread;

        Row(Context context) {
            int pad = dp(context, 12);
            int dark = getResources().getColor(R.color.klm_333);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);

            LinearLayout top = new LinearLayout(context);
            name = new TextView(context);
            name.setTextColor(dark);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setSingleLine(true);
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(Color.GRAY);
            top.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            top.addView(time);

            LinearLayout bottom = new LinearLayout(context);
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            digest = new TextView(context);
            digest.setTextColor(Color.GRAY);
            digest.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            digest.setSingleLine(true);
            digest.setEllipsize(TextUtils.TruncateAt.END);
            unread = new TextView(context);
            unread.setTextColor(getResources().getColor(R.color.white));
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(context, 18));
            unread.setPadding(dp(context, 4), 0, dp(context, 4), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            badge.setCornerRadius(dp(context, 9));
            unread.setBackground(badge);
            bottom.addView(digest, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bottom.addView(unread, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 18)));

            root.addView(top);
            root.addView(bottom);
            root.setTag(this);
        }
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
