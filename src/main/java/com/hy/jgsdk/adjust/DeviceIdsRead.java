package com.hy.jgsdk.adjust;

import com.adjust.sdk.OnDeviceIdsRead;

public class DeviceIdsRead implements OnDeviceIdsRead {
    @Override
    public void onGoogleAdIdRead(String googleAdId) {
        // no Google Play services: Adjust reads null, and Log.i would throw on a null message
        JGAdJustEvent.Instance().pushGoogleId(googleAdId == null ? "" : googleAdId);
    }
}
