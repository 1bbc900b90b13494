package app.permission2;

/** The player's cover loader: context the app it loads in, cache the holder of its bitmap cache (made on first use). */
public final class CoverLoader {
    public Object context;
    public Object cache;
}
