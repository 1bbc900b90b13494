package app.network;

import android.util.Base64;

import androidx.recyclerview.widget.k_2;

import app.core2.NetworkUtil;
import app.util3.FileLogger;

import com.selviro.ai.constant.Key;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class RetryAndSignInterceptor implements gj.q_2 {
    public final int variant;

    public RetryAndSignInterceptor(int i) {
        this.variant = i;
    }

    @Override
    public final gj.b0_2 a(lj.f_2 chain) {
        // Variants 1 and 2 sign with query parameters, and any value above 2 signs the translation
        // endpoint with headers.
        switch (this.variant) {
            case 0:
                return retryOnConnectionFailure(chain);
            case 1:
                return signAndProceed(chain, "IflyAIChatApi", false);
            case 2:
                return signAndProceed(chain, "IflyAIDrawApi", false);
            default:
                return signAndProceed(chain, "IflyMTApi", true);
        }
    }

    // Retries up to three times with growing delay when the host cannot be reached.
    private static gj.b0_2 retryOnConnectionFailure(lj.f_2 chain) {
        q.c1_2 request = chain.e;
        int attempt = 0;
        while (true) {
            try {
                return chain.b(request);
            } catch (Exception e) {
                // Non-IO exceptions are rethrown at once without retrying.
                if (!(e instanceof IOException)) {
                    throw e;
                }
                Throwable cause = e;
                // Walks the cause chain. Only unknown-host, refused-connection and no-route
                // failures are retried, so timeouts and other IO errors surface at once.
                while (cause != null && !(cause instanceof UnknownHostException)
                        && !(cause instanceof ConnectException) && !(cause instanceof NoRouteToHostException)) {
                    cause = cause.getCause();
                }
                // Stops after three retries, four attempts in all, or when chain.a.o is set.
                if (cause == null || attempt >= 3 || chain.a.o) {
                    throw e;
                }
                // The delay doubles from 500 ms and is capped at 2000: 500, 1000, then 2000.
                long delay = Math.min(500L << attempt, 2000L);
                String simpleName = e.getClass().getSimpleName();
                attempt++;
                FileLogger.logInfo("AzureSpeechTranscriptionApi",
                        "connection failed: " + simpleName + ", retry " + attempt + "/3 after " + delay + "ms");
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException interrupted) {
                    // Restores the interrupt flag before failing so callers further up still see
                    // it.
                    Thread.currentThread().interrupt();
                    throw sneakyThrow(new IOException("Connection retry interrupted", interrupted));
                }
            }
        }
    }

    // Signs POST requests with an HMAC-SHA256 signature; on failure the original request is sent.
    private static gj.b0_2 signAndProceed(lj.f_2 chain, String tag, boolean translation) {
        q.c1_2 request = chain.e;
        String method = (String) request.c;
        gj.p_2 url = (gj.p_2) request.b;
        // Only POST requests are signed; other methods are sent unchanged.
        if (!"POST".equals(method)) {
            return chain.b(request);
        }
        try {
            String apiKey = Key.getApiKey(true);
            String apiSecret = Key.getApiSecret(true);
            gj.z_2 body = (gj.z_2) request.e;
            String bodyText = "";
            if (body != null) {
                vj.g buffer = new vj.g();
                body.c(buffer.clone());
                bodyText = buffer.V();
            }
            // Uses the GMT zone and US locale so day and month names stay English whatever the
            // device locale.
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(Calendar.getInstance().getTime());
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            Charset charset = StandardCharsets.UTF_8;
            // Flag 2 is Base64.NO_WRAP, which keeps the value on one line for headers and query
            // strings.
            String digest = "SHA-256=" + Base64.encodeToString(sha256.digest(bodyText.getBytes(charset)), 2);
            String path = url.b();
            String host = translation ? NetworkUtil.translationHost() : NetworkUtil.aiHost();
            // The lines and their order must match the headers list in authorization: host, date,
            // request-line, digest.
            String signatureOrigin = "host: " + host + "\ndate: " + date + "\nPOST " + path + " HTTP/1.1\ndigest: "
                    + digest;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiSecret.getBytes(charset), "HmacSHA256"));
            String authorization = "api_key=\"" + apiKey
                    + "\", algorithm=\"hmac-sha256\", headers=\"host date request-line digest\", signature=\""
                    + Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(charset)), 2) + "\"";
            k_2 urlBuilder = url.f();
            // Scheme and host are overwritten so the request goes to the same host that was
            // signed.
            urlBuilder.j("https");
            urlBuilder.h(host);
            if (!translation) {
                // the chat and drawing endpoints take the signature as query parameters
                urlBuilder.a("authorization", Base64.encodeToString(authorization.getBytes(charset), 2));
                urlBuilder.a("date", date);
                urlBuilder.a("host", host);
                urlBuilder.a("digest", digest);
            }
            gj.p_2 signedUrl = urlBuilder.b();
            a6.c_2 builder = request.z();
            builder.b = signedUrl;
            builder.k("Content-Type", "application/json");
            if (translation) {
                builder.k("Accept", "application/json,version=1.0");
                builder.k("Host", host);
                builder.k("Date", date);
                builder.k("Digest", digest);
                builder.k("Authorization", authorization);
            } else {
                builder.k("Accept", "application/json");
            }
            return chain.b(builder.n());
        } catch (Exception e) {
            FileLogger.logError(tag, "SignatureInterceptor error: " + e.getMessage());
            return chain.b(request);
        }
    }

    // Throws a checked exception through a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is unchecked, so a checked exception can be thrown without being
        // declared.
        throw (T) thrown;
    }
}
