// Stand-in for the Alibaba trade SDK: only the members this app calls. Not the vendor's code.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {
    private String clientType;
    private OpenType openType;
    private String backUrl;
    private AlibcFailModeType nativeOpenFailedMode;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
        this.nativeOpenFailedMode = mode;
    }
}
