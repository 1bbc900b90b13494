package app.coroutines.internal;

/**
 * A named marker value that no real value can be confused with (compared by identity); flags is
 * the constructor's unused default-argument mask.
 */
public final class MarkerSymbol {
    public final String symbol;

    public MarkerSymbol(String symbol, int flags) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
