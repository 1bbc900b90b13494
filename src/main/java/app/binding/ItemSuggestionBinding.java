package app.binding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.config2.ActivationListener;
import app.config2.SecretKeyCallback;
import app.config2.SecretKeyStore;
import app.network.ApiClient;

/**
 * The AI module's secret-key manager (shared as KeyManagerHolder.keyManager). The keys come only
 * from the app server: SecretKeyCallback publishes them into storeRef and reports through
 * onFetchFinished. getKey and getValue read one key by id and give null while none has been
 * fetched. post and submit hand a listener the keys' state: onSuccess at once when keys are held,
 * else when the next fetch ends (onFailure if it failed), which the first to wait starts.
 * addListener hears every fetch's end.
 */
public final class ItemSuggestionBinding {
    public final int kind;
    public final Object storeRef = new AtomicReference<>(new SecretKeyStore(Collections.<String, String>emptyMap(), ""));
    private final List<ActivationListener> waiting = new ArrayList<>();
    private final List<ActivationListener> listeners = new ArrayList<>();

    public ItemSuggestionBinding(int kind) {
        this.kind = kind;
    }

    private SecretKeyStore store() {
        return ((AtomicReference<SecretKeyStore>) storeRef).get();
    }

    public String getValue(String id) {
        return store().secretKeys.get(id);
    }

    public String getKey(String id) {
        return getValue(id);
    }

    public void post(ActivationListener listener) {
        synchronized (this) {
            if (!SecretKeyStore.isValid(store())) {
                waiting.add(listener);
                // The first listener to wait starts the fetch; the others hear the same fetch end.
                if (waiting.size() == 1) {
                    ApiClient.getService().getSecretKey().enqueue(new SecretKeyCallback(this));
                }
                return;
            }
        }
        listener.onSuccess();
    }

    public void submit(ActivationListener listener) {
        post(listener);
    }

    public synchronized void addListener(ActivationListener listener) {
        listeners.add(listener);
    }

    /** A fetch ended: the listeners waiting for keys and the registered ones hear whether it succeeded. */
    public static void onFetchFinished(ItemSuggestionBinding keyManager, boolean ok) {
        List<ActivationListener> told;
        synchronized (keyManager) {
            told = new ArrayList<>(keyManager.waiting);
            keyManager.waiting.clear();
            told.addAll(keyManager.listeners);
        }
        for (ActivationListener listener : told) {
            if (ok) {
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }
}
