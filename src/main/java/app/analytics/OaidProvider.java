package app.analytics;

/** The analytics SDK's device-id (OAID) lookup; its class is the lock a lookup holds. */
public final class OaidProvider {
    private OaidProvider() {
    }
}
