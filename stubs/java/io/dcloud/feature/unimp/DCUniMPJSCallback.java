// Stand-in for the mini-program SDK (a host runtime): answers a mini-program event in its JS.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
