// Stand-in for TopOn's ATAdInfo: what a callback tells of the ad; here the reward of the placement's scenario.
package com.anythink.core.api;

public class ATAdInfo {
    private final String rewardName;
    private final int rewardNumber;
    public ATAdInfo(String name, int number) { rewardName = name; rewardNumber = number; }
    public String getScenarioRewardName() { return rewardName; }
    public int getScenarioRewardNumber() { return rewardNumber; }
}
