/*
 * Holds a library name; equality and hash depend on that name alone.
 */
package app.core2;

import util.StringUtils;

public final class LoggingOptions {
    public final String libraryName;

    public LoggingOptions(String str) {
        this.libraryName = str;
    }

    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof LoggingOptions) && this.libraryName.equals(((LoggingOptions) obj).libraryName));
    }

    public final int hashCode() {
        // Mixes the name's hash with 1231, which is Boolean.hashCode(true), and with 1, matching
        // the fixed values toString prints; a null name throws here.
        return ((((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ 1231) * 1000003) ^ 1;
    }

    public final String toString() {
        return StringUtils.concat("MLKitLoggingOptions{libraryName=", this.libraryName, ", enableFirelog=true, firelogEventType=1}");
    }
}
