package com.dorberix.neteaseim.im.event;

import android.text.TextUtils;

import com.dorberix.neteaseim.R;
import com.dorberix.neteaseim.im.ImCache;
import com.dorberix.neteaseim.im.IMHelper;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online-state text for the UI kit. No presence events are subscribed, so only the logged-in
 * account itself is known to be online; other accounts show nothing (null).
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return getDetailDisplay(account);
    }

    @Override
    public String getDetailDisplay(String account) {
        if (!TextUtils.isEmpty(account) && account.equalsIgnoreCase(ImCache.getAccount())
                && IMHelper.getInstance().doesLogined()) {
            return ImCache.getContext().getString(R.string.im_online_state_online);
        }
        return null;
    }
}
