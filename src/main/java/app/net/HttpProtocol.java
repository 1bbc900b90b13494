package app.net;

/** The HTTP protocols, each with the name ALPN uses for it. */
public enum HttpProtocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2");

    public final String wireName;

    HttpProtocol(String wireName) {
        this.wireName = wireName;
    }
}
