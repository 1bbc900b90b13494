package u5;

import app.ai.callback.AiMultiplexHandler;

/**
 * The transport backend that uploads log batches over HTTP: its JSON encoder holder (a) and read
 * timeout (g_2, ms).
 */
public class CctTransportBackend {
    public AiMultiplexHandler a;
    public int g_2 = 40000;

    public CctTransportBackend(AiMultiplexHandler a) {
        this.a = a;
    }
}
