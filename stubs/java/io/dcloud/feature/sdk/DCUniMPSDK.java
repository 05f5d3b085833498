// Stand-in for the mini-program SDK (a host runtime, which cannot run here). It really unpacks a
// released .wgt package into <files>/unimp/<appId>/www, reads its manifest.json, and keeps per-app
// state: which mini program is open, with what path and data, and what it was sent. Rendering and
// running the mini program's JS are not done.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;

import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DCUniMPSDK {
    public interface InitCallBack {
        void onInitFinished(boolean success);
    }

    public interface AppCallBack {
        void onCallBack(String appId);
    }

    public interface EventCallBack {
        void onUniMPEventReceive(String appId, String event, Object data, DCUniMPJSCallback callback);
    }

    public interface ReleaseCallBack {
        void onCallBack(int code, Object pArgs);
    }

    private static DCUniMPSDK instance;

    private Context context;
    private AppCallBack capsuleCloseCallBack;
    private AppCallBack closeCallBack;
    private EventCallBack eventCallBack;
    private final Map<String, UniMP> opened = new HashMap<>();

    public static synchronized DCUniMPSDK getInstance() {
        if (instance == null) instance = new DCUniMPSDK();
        return instance;
    }

    public void initialize(Context context, DCSDKInitConfig config, InitCallBack callBack) {
        this.context = context.getApplicationContext();
        // The config is ignored and success is always reported, whereas the SDK applies settings
        // such as the capsule and background options given in it.
        callBack.onInitFinished(true);
    }

    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "unimp").getPath();
    }

    public void setCapsuleCloseButtonClickCallBack(AppCallBack callBack) {
        capsuleCloseCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(AppCallBack callBack) {
        closeCallBack = callBack;
    }

    public void setOnUniMPEventCallBack(EventCallBack callBack) {
        eventCallBack = callBack;
    }

    private File wwwDir(String appId) {
        return new File(getAppBasePath(context), appId + "/www");
    }

    /** Unpacks the .wgt (a zip) into the app's run path; code 1 on success, -1 with the reason. */
    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, ReleaseCallBack callBack) {
        File www = wwwDir(appId);
        // The password of the configuration is ignored and the package is read as a plain zip,
        // whereas the SDK uses it to open a password-protected .wgt.
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(new File(configuration.wgtPath).toPath()))) {
            deleteTree(www);
            int entries = 0;
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; entries++) {
                File out = new File(www, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream os = new FileOutputStream(out)) {
                    zip.transferTo(os);
                }
            }
            if (entries == 0 || !new File(www, "manifest.json").isFile()) {
                throw new IllegalArgumentException("not a mini-program package: " + configuration.wgtPath);
            }
            callBack.onCallBack(1, www.getPath());
        } catch (Exception e) {
            deleteTree(www);
            callBack.onCallBack(-1, e.getMessage());
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    public boolean isExistsApp(String appId) {
        return context != null && new File(wwwDir(appId), "manifest.json").isFile();
    }

    /** {"name", "code"} from the "version" of the released manifest.json; null when not released. */
    public JSONObject getAppVersionInfo(String appId) {
        if (!isExistsApp(appId)) return null;
        try (InputStream in = Files.newInputStream(new File(wwwDir(appId), "manifest.json").toPath())) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("version");
        } catch (Exception e) {
            return null;
        }
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        if (!isExistsApp(appId)) throw new Exception("mini program " + appId + " is not released");
        // The open mini program is only recorded; no screen or activity is started, whereas the
        // SDK shows the mini program when it opens it.
        UniMP mp = new UniMP(appId, configuration);
        opened.put(appId, mp);
        return mp;
    }

    public void startActivityForUniMPTask(String appId, Intent intent) {
        context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The open mini program of appId, or null. */
    public UniMP getOpened(String appId) {
        return opened.get(appId);
    }

    /** What the host runtime does when the mini program sends an event to the app. */
    public void deliverEvent(String appId, String event, Object data, DCUniMPJSCallback callback) {
        if (eventCallBack != null) eventCallBack.onUniMPEventReceive(appId, event, data, callback);
    }

    /** What the host runtime does when the user taps the capsule's close button. */
    public void clickCapsuleClose(String appId) {
        if (capsuleCloseCallBack != null) capsuleCloseCallBack.onCallBack(appId);
    }

    /** What the host runtime does when the mini program closes itself. */
    public void closedByMiniProgram(String appId) {
        UniMP mp = opened.get(appId);
        if (mp != null) mp.running = false;
        if (closeCallBack != null) closeCallBack.onCallBack(appId);
    }

    public static class UniMP implements IUniMP {
        private final String appId;
        public final String path;
        public final JSONObject extraData;
        public final List<String> receivedEvents = new ArrayList<>();
        private boolean running = true;

        UniMP(String appId, UniMPOpenConfiguration configuration) {
            this.appId = appId;
            this.path = configuration.path;
            this.extraData = configuration.extraData;
        }

        public String getAppid() {
            return appId;
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isRuning() {
            return running;
        }

        public boolean closeUniMP() {
            boolean was = running;
            running = false;
            return was;
        }

        public boolean sendUniMPEvent(String event, Object data) {
            // The event is only kept in receivedEvents while the mini program counts as running;
            // nothing reaches mini-program JS, as it would in the SDK.
            if (!running) return false;
            receivedEvents.add(event + "=" + data);
            return true;
        }
    }
}
