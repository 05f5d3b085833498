// Stand-in for the device-id SDK (a device service). A certificate is accepted when it parses as
// an X.509 PEM within its validity dates; InitSdk answers 1008616 while none is accepted, else
// hands the device's ids, derived from its ANDROID_ID and build, to the listener and answers 1008610.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

public class MdidSdkHelper {
    private static boolean certAccepted = false;

    public static boolean InitCert(Context context, String pem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
            cert.checkValidity();
            certAccepted = true;
        } catch (Exception e) {
            certAccepted = false;
        }
        return certAccepted;
    }

    /** The stand-in answers at once, so there is nothing to time out. */
    public static void setGlobalTimeout(long millis) {
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        if (!certAccepted) return 1008616;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + "|" + Build.FINGERPRINT;
        listener.onSupport(new IdSupplier() {
            public boolean isSupported() {
                return true;
            }

            public boolean isLimited() {
                return false;
            }

            public String getOAID() {
                return id("oaid");
            }

            public String getVAID() {
                return id("vaid:" + context.getPackageName());
            }

            public String getAAID() {
                return id("aaid:" + context.getPackageName());
            }

            private String id(String kind) {
                return UUID.nameUUIDFromBytes((kind + "|" + seed).getBytes(StandardCharsets.UTF_8)).toString();
            }
        });
        return 1008610;
    }
}
