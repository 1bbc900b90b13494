package w6;

/**
 * Reassembles sections for a section payload reader.
 */
public class a0_2 {
    public final z_2 reader;

    public a0_2(z_2 reader) {
        this.reader = reader;
    }
}
