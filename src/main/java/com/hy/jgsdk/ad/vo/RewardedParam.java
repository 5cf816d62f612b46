/*
 * Rewarded call-time settings; an omitted type parses as 0, the random choice.
 */
package com.hy.jgsdk.ad.vo;

import com.hy.jgsdk.ad.BaseParam;

public class RewardedParam extends BaseParam {
    // 0 随机 普通/插屏激励视频，1 普通优先，2 插屏激励优先
    private int type;

    public int getType() {
        return type;
    }
}
