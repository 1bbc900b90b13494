package remote;

/** A response body as the server's API returns it, before it is mapped. */
public interface RemoteResult {
}
