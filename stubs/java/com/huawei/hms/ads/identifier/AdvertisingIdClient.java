// Stand-in for Huawei's ad-id client (an ad service of HMS Core): this host has no HMS Core, so
// the lookup fails as it does on a device without it.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS Core is not available");
    }

    public interface Info {
        String getId();

        boolean isLimitAdTrackingEnabled();
    }
}
