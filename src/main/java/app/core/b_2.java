package app.core;

/**
 * A cached animation file's type, by extension.
 */
public enum b_2 {
    JSON(".json"), ZIP(".zip");

    public final String extension;

    b_2(String extension) {
        this.extension = extension;
    }
}
