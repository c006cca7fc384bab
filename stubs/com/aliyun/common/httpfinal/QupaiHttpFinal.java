// A stand-in for the Aliyun short-video SDK's HTTP setup (com.aliyun.common.httpfinal.QupaiHttpFinal),
// which no registry serves: there is no Aliyun client to set up, so initOkHttpFinal does nothing.
package com.aliyun.common.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
