package gj;

/** OkHttp's DNS: lookup(hostname) gives the host's addresses. */
public interface HostResolver extends okhttp3.Dns {
}
