package com.ax.ad.cpc.sdk;

/**
 * How an ad is shown: the skip countdown in seconds (0: none), counted down as it runs.
 */
public class AdSlot {
    private int timingNum;

    public AdSlot(int timingNum) {
        this.timingNum = timingNum;
    }

    public int getTimingNum() {
        return timingNum;
    }

    public void setTimingNum(int timingNum) {
        this.timingNum = timingNum;
    }
}
