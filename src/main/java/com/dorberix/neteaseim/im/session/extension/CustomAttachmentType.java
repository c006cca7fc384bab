/*
 * Integer codes that tell the kinds of custom message attachment apart; the six values run from 1
 * to 6.
 */
package com.dorberix.neteaseim.im.session.extension;

public interface CustomAttachmentType {
    int Guess = 1;
    int SnapChat = 2;
    int Sticker = 3;  // 贴图消息
    int RTS = 4;
    int RedPacket = 5; // 红包相关
    int OpenedRedPacket = 6; // 红包相关
}
