/*
 * Its variant picks one of two behaviours. Variant 0 retries a request whose failure was caused by
 * an unreachable host. Variants 1, 2 and any other sign POST requests for the chat, drawing and
 * translation services with an HMAC-SHA256 signature over host, date, request line and body
 * digest, then send them to the service host over https. The signature goes in query parameters,
 * or in headers for translation.
 */
package app.network;

import android.util.Base64;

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

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class RetryAndSignInterceptor implements Interceptor {
    public final int variant;

    public RetryAndSignInterceptor(int i) {
        this.variant = i;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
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
    private static Response retryOnConnectionFailure(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        int attempt = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (Exception e) {
                // Only IOExceptions can be retried; any other exception propagates at once.
                if (!(e instanceof IOException)) {
                    throw e;
                }
                // The connection error may be wrapped, so the whole cause chain is searched for
                // one of the three reachability exceptions.
                Throwable cause = e;
                while (cause != null && !(cause instanceof UnknownHostException)
                        && !(cause instanceof ConnectException) && !(cause instanceof NoRouteToHostException)) {
                    cause = cause.getCause();
                }
                // Gives up on any other IO error, after three retries (four attempts in all), or
                // once the call is cancelled, and rethrows the latest exception.
                if (cause == null || attempt >= 3 || chain.call().isCanceled()) {
                    throw e;
                }
                // Backoff per retry: attempt 0 waits 500 ms, attempt 1 waits 1000 ms and attempt 2
                // waits 2000 ms; the 2000 ms cap would only apply beyond that.
                long delay = Math.min(500L << attempt, 2000L);
                String simpleName = e.getClass().getSimpleName();
                // The counter is incremented before logging, so the message counts retries from 1,
                // as in retry 1/3.
                attempt++;
                FileLogger.logInfo("AzureSpeechTranscriptionApi",
                        "connection failed: " + simpleName + ", retry " + attempt + "/3 after " + delay + "ms");
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException interrupted) {
                    // The interrupt flag is restored so callers can still see it, and the wait is
                    // abandoned as an IOException.
                    Thread.currentThread().interrupt();
                    // sneakyThrow never returns; the outer throw only tells the compiler that this
                    // path ends.
                    throw sneakyThrow(new IOException("Connection retry interrupted", interrupted));
                }
            }
        }
    }

    // Signs POST requests with an HMAC-SHA256 signature; when signing fails the original request is sent,
    // and a signed request that fails is not sent again.
    private static Response signAndProceed(Interceptor.Chain chain, String tag, boolean translation) throws IOException {
        Request request = chain.request();
        String method = request.method();
        HttpUrl url = request.url();
        if (!"POST".equals(method)) {
            return chain.proceed(request);
        }
        try {
            String apiKey = Key.getIflyApiKey(true);
            String apiSecret = Key.getIflyApiSecret(true);
            RequestBody body = request.body();
            String bodyText = "";
            if (body != null) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                bodyText = buffer.readUtf8();
            }
            // The date is formatted in GMT with the US locale, so day and month names are English;
            // the same value is both signed and sent.
            DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(Calendar.getInstance().getTime());
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            Charset charset = StandardCharsets.UTF_8;
            // Flag 2 is Base64.NO_WRAP, which keeps the encoded value on one line so it fits in a
            // header or query value.
            String digest = "SHA-256=" + Base64.encodeToString(sha256.digest(bodyText.getBytes(charset)), 2);
            String path = url.encodedPath();
            // The host chosen here is used both in the signed text and as the request's host.
            String host = translation ? NetworkUtil.translationHost() : NetworkUtil.aiHost();
            // The lines follow the order named by headers="host date request-line digest" in the
            // authorization string.
            String signatureOrigin = "host: " + host + "\ndate: " + date + "\nPOST " + path + " HTTP/1.1\ndigest: "
                    + digest;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiSecret.getBytes(charset), "HmacSHA256"));
            String authorization = "api_key=\"" + apiKey
                    + "\", algorithm=\"hmac-sha256\", headers=\"host date request-line digest\", signature=\""
                    + Base64.encodeToString(mac.doFinal(signatureOrigin.getBytes(charset)), 2) + "\"";
            HttpUrl.Builder urlBuilder = url.newBuilder();
            urlBuilder.scheme("https");
            urlBuilder.host(host);
            if (!translation) {
                // the chat and drawing endpoints take the signature as query parameters
                urlBuilder.addQueryParameter("authorization", Base64.encodeToString(authorization.getBytes(charset), 2));
                urlBuilder.addQueryParameter("date", date);
                urlBuilder.addQueryParameter("host", host);
                urlBuilder.addQueryParameter("digest", digest);
            }
            HttpUrl signedUrl = urlBuilder.build();
            Request.Builder builder = request.newBuilder();
            builder.url(signedUrl);
            builder.header("Content-Type", "application/json");
            if (translation) {
                builder.header("Accept", "application/json,version=1.0");
                builder.header("Host", host);
                builder.header("Date", date);
                builder.header("Digest", digest);
                builder.header("Authorization", authorization);
            } else {
                builder.header("Accept", "application/json");
            }
            return chain.proceed(builder.build());
        } catch (Exception e) {
            FileLogger.logError(tag, "SignatureInterceptor error: " + e.getMessage());
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            return chain.proceed(request);
        }
    }

    // Throws a checked exception through a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any Throwable escapes without being
        // declared.
        throw (T) thrown;
    }
}
