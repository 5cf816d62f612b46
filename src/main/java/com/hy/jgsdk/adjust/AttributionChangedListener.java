package com.hy.jgsdk.adjust;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

public class AttributionChangedListener implements OnAttributionChangedListener {
    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Attribution attribution1=new Attribution();
        attribution1.setAdgroup(attribution.adgroup);
        attribution1.setAdid(attribution.adid);
        attribution1.setCampaign(attribution.campaign);
        attribution1.setClickLabel(attribution.clickLabel);
        attribution1.setCostAmount(attribution.costAmount);
        attribution1.setCostCurrency(attribution.costCurrency);
        attribution1.setCostType(attribution.costType);
        attribution1.setCreative(attribution.creative);
        attribution1.setNetwork(attribution.network);
        attribution1.setTrackerName(attribution.trackerName);
        attribution1.setTrackerToken(attribution.trackerToken);
        JGAdJustEvent.Instance().attributionChanged(attribution1);
    }
}
