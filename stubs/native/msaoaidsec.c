/* Stand-in for the device-id SDK's native library libmsaoaidsec.so (a device service): empty, so
 * that App.onCreate's System.loadLibrary("msaoaidsec") loads a real library on this host. */
