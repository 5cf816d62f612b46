// Stand-in for TopOn's ATBannerView: a FrameLayout that loads a placement's banner and shows it as a child view
// (here a solid orange block).
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;

public class ATBannerView extends FrameLayout {
    private String id;
    private ATBannerListener l;
    public ATBannerView(Context context) { super(context); }
    public void setPlacementId(String id) { this.id = id; }
    public void setBannerAdListener(ATBannerListener l) { this.l = l; }

    public void loadAd() {
        ATSDK.load(this, id, 0, e -> {
            if (e != null) l.onBannerFailed(e);
            else {
                View content = new View(getContext());
                content.setBackgroundColor(0xFFF57C00);
                addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                l.onBannerLoaded();
            }
        });
    }

    public void destroy() {
        ATSDK.cancel(this);
        removeAllViews();
    }
}
