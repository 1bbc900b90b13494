/*
 * Publishes the primary and secondary API hosts, in that order, as a public mutable array.
 */
package app.config;

import app.core2.ApiConstants;

public abstract class ServerHosts {
    static {
        hosts = new String[]{ApiConstants.primaryHost, ApiConstants.secondaryHost};
    }
    public static String[] hosts;
}
