package app.dispatch;

/**
 * The phone's ROM: its maker's name and the ROM's version, as a crash-log header shows them.
 */
public final class RomDescriptor {

    public final int kind;
    public String name;
    public String version;

    public RomDescriptor(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "RomInfo{name=" + name + ", version=" + version + "}";
    }
}
