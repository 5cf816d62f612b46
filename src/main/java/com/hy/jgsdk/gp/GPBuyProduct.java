package com.hy.jgsdk.gp;

public class GPBuyProduct {
    private String pid;
    private int type; // 0 consumable, 1 non-consumable, 2 and up subscription

    public String getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }
}
