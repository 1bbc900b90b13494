package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static testing.TestEnvironment.sharedServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config2.ActivationListener;
import app.config2.SecretKeyStore;

/** The key manager hands out no key and lets no waiting work on until the server's keys arrive. */
@RunWith(RobolectricTestRunner.class)
public class ItemSuggestionBindingTest {

    /** The fetch that the first waiting work starts goes to the server stand-in. */
    @BeforeClass
    public static void startAppServer() throws Exception {
        sharedServer();
    }

    private static final class Outcome implements ActivationListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFailure() {
            events.add("failure");
        }
    }

    @Test
    public void workWaitsForTheFetchAndKeysComeOnlyFromIt() {
        ItemSuggestionBinding keys = new ItemSuggestionBinding(11);
        Outcome waiting = new Outcome();
        keys.post(waiting);
        assertNull(keys.getKey("ifly_api_key"));
        assertEquals(Collections.emptyList(), waiting.events);

        ItemSuggestionBinding.onFetchFinished(keys, false);
        assertEquals(Collections.singletonList("failure"), waiting.events);

        ((AtomicReference<SecretKeyStore>) keys.storeRef).set(
                new SecretKeyStore(Collections.singletonMap("ifly_api_key", "k1"), "salt"));
        Outcome later = new Outcome();
        keys.submit(later);
        assertEquals(Collections.singletonList("success"), later.events);
        assertEquals("k1", keys.getValue("ifly_api_key"));
    }
}
