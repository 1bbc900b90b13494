package db;

/** A mapper object of one kind, built by the factories that name it; the code reads only its kind. */
public class ResponseMapper {
    public final int kind;

    public ResponseMapper(int kind) {
        this.kind = kind;
    }
}
