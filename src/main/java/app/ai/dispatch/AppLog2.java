package app.ai.dispatch;

/** An event a handler may receive and ignore. */
public final class AppLog2 {
}
