package mapping;

/** Maps a request's response to what its caller takes. */
public interface ResponseMapper {
    Object apply(Object response);
}
