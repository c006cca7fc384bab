// A stand-in for the Aliyun VOD upload SDK's HTTP setup (com.aliyun.vod.common.httpfinal.QupaiHttpFinal),
// which no registry serves: there is no Aliyun client to set up, so initOkHttpFinal does nothing.
package com.aliyun.vod.common.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
