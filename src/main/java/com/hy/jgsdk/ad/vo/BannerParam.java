/*
 * Call-time banner settings parsed from JSON; a field left out keeps its Java default, so an empty
 * object means the bottom position and bannerSize 0, the custom width and height.
 */
package com.hy.jgsdk.ad.vo;

import com.hy.jgsdk.ad.BaseParam;

public class BannerParam extends BaseParam {
    private boolean loadShow;
    // 1 顶部，其他 底部
    private int position;
    // 0 自定义宽高，1 320*50，2 320*100，3 300*250，4 搜索，5 468*60，6 728*90，7 自适应
    private int bannerSize;
    /**
     * Width and height apply when bannerSize is 0; presetWdith, presetHeight, top and left are
     * passed on as parsed, with no checks here.
     */
    private int width;
    private int height;
    private int presetWdith;
    private int presetHeight;
    private int top;
    private int left;

    public boolean isLoadShow() {
        return loadShow;
    }

    public int getPosition() {
        return position;
    }

    public int getBannerSize() {
        return bannerSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPresetWdith() {
        return presetWdith;
    }

    public int getPresetHeight() {
        return presetHeight;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }
}
