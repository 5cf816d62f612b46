/*
 * Copies each field of an Adjust attribution into the project's Attribution object and hands it to
 * the JGAdJustEvent singleton, which sends it to Unity as JSON.
 */
package com.hy.jgsdk.adjust;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

public class AttributionChangedListener implements OnAttributionChangedListener {
    @Override
    public void onAttributionChanged(AdjustAttribution adjustAttribution) {
        Attribution attribution=new Attribution();
        attribution.setAdgroup(adjustAttribution.adgroup);
        attribution.setAdid(adjustAttribution.adid);
        attribution.setCampaign(adjustAttribution.campaign);
        attribution.setClickLabel(adjustAttribution.clickLabel);
        attribution.setCostAmount(adjustAttribution.costAmount);
        attribution.setCostCurrency(adjustAttribution.costCurrency);
        attribution.setCostType(adjustAttribution.costType);
        attribution.setCreative(adjustAttribution.creative);
        attribution.setNetwork(adjustAttribution.network);
        attribution.setTrackerName(adjustAttribution.trackerName);
        attribution.setTrackerToken(adjustAttribution.trackerToken);
        // AdJustUtil.Init registers this listener only when needsCost is set, so this path runs
        // only in that configuration.
        JGAdJustEvent.Instance().attributionChanged(attribution);
    }
}
