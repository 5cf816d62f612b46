/*
 * Interstitial call-time settings; an omitted type parses as 0, the random choice.
 */
package com.hy.jgsdk.ad.vo;

import com.hy.jgsdk.ad.BaseParam;

public class InterstitialParam extends BaseParam {
    // 0 随机 普通/视频插屏，1 普通优先，2 视频优先
    private int type;

    public int getType() {
        return type;
    }
}
