/*
 * Holds the latest Wi-Fi result computed by NetworkUtils.isWifiAvailable, readable anywhere
 * without a Context.
 */
package app.util;

public class NetworkState {
    public static boolean wifiConnected = false;
}
