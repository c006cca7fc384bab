package com.dorberix.neteaseim.im.session;

import com.dorberix.neteaseim.im.session.extension.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Chat customisations set up at start-up: the parser of the module's custom attachments
 * (CustomAttachmentType). Registering again replaces the parser, so a second init is harmless.
 */
public class SessionHelper {

    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }
}
