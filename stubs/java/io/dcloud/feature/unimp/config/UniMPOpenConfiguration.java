// Stand-in for the mini-program SDK (a host runtime): how a mini program is opened.
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    public String path;
    public Class<?> splashClass;
    public JSONObject extraData;
}
