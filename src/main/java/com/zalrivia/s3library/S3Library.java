/*
 * Reads objects and bucket listings from S3-style storage over HTTP and builds object addresses,
 * reporting everything through one S3LibraryRequestCallback. Each public request first calls
 * start(ticket) to take the turn, then onRequestStart, then builds the address in objectUrl and
 * hands a GET to send. send enqueues the GET on OkHttp, retries network failures and passes a good
 * response to a BodyReader. Paths end in complete or cancel(ticket), which report the result and
 * free the turn. The ticket queue and the running ticket are static and guarded by the class lock,
 * so the turn order spans all instances.
 */
package com.zalrivia.s3library;

import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small S3 client on OkHttp, path-style: scheme://endpoint/bucket/key. Objects are read with GET,
 * listings with GET /bucket?prefix=&delimiter=&marker= (ListBucketResult XML). Requests run one at a
 * time: prepare() takes a ticket, isReady(ticket) is true when it is that ticket's turn, and the
 * request made with the ticket holds the turn until its completion callback has returned.
 * No signing: a session token, when given, is sent as x-amz-security-token.
 */
public class S3Library {

    /**
     * Network callbacks arrive on OkHttp's threads; onRequestStart and everything from
     * requestSignedUrl arrive on the calling thread.
     */
    public interface S3LibraryRequestCallback {
        void onRequestStart();

        /**
         * length equals data.length, and each chunk is its own copy.
         */
        void onRequestData(int length, byte[] data);

        /**
         * Receives each listed key or common prefix, and the single address built by
         * requestSignedUrl.
         */
        void onListBucketData(String data);

        /**
         * error is 0 on success and one of the ERROR_ codes otherwise; errorMsg may be null.
         */
        void onRequestComplete(int error, String errorMsg);
    }

    public static final int ERROR_NETWORK = 101;
    public static final int ERROR_HTTP = 102;
    public static final int ERROR_PARSE = 103;

    /**
     * Shared by every instance; a listing builds a copy with its own call timeout.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    /**
     * Tickets waiting for their turn, oldest first.
     */
    private static final LinkedList<Integer> sQueue = new LinkedList<>();
    /**
     * Starts at 1 so that 0 can mean nobody holds the turn in sRunning.
     */
    private static int sNextTicket = 1;
    private static int sRunning = 0;
    /** The endpoints carry no scheme; real storage is https, a local stand-in sets "http". */
    private static volatile String sScheme = "https";

    private final S3LibraryRequestCallback mCallback;
    private final List<Call> mCalls = new CopyOnWriteArrayList<>();

    public S3Library(S3LibraryRequestCallback callback) {
        mCallback = callback;
    }

    public static void setScheme(String scheme) {
        sScheme = scheme;
    }

    /**
     * Tickets are handed out in increasing order; a caller then polls isReady before making its
     * request.
     */
    public static synchronized int prepare() {
        int ticket = sNextTicket++;
        sQueue.add(ticket);
        return ticket;
    }

    public static synchronized boolean isReady(int ticket) {
        // Example: prepare() gives 1 and then 2, and isReady(1) is true. After start(1) the queue
        // is [2] but sRunning is 1, so isReady(2) stays false until ticket 1 completes and resets
        // sRunning to 0.
        return sRunning == 0 && !sQueue.isEmpty() && sQueue.getFirst() == ticket;
    }

    public static synchronized void cancel(int ticket) {
        // The cast to Integer makes remove take the object rather than an index.
        sQueue.remove((Integer) ticket);
        // The turn is freed only when this ticket holds it, so cancelling a waiting or finished
        // ticket never frees another ticket's turn.
        if (sRunning == ticket) sRunning = 0;
    }

    /**
     * Does not check isReady, so the turn is taken whatever the queue holds.
     */
    private static synchronized void start(int ticket) {
        sQueue.remove((Integer) ticket);
        sRunning = ticket;
    }

    /** Stops this library's running calls; each one completes with an error and frees its turn. */
    public void cancel() {
        // send does not retry a cancelled call.
        for (Call call : mCalls) {
            call.cancel();
        }
    }

    public void request(final int ticket, String url, String bucket, String key, String id, String secret,
                        String token, String region, final int retry) {
        // The turn is taken before the address is checked, so a bad endpoint still completes and
        // frees it.
        start(ticket);
        mCallback.onRequestStart();
        HttpUrl httpUrl = objectUrl(ticket, url, bucket, key);
        // objectUrl has already reported the error and freed the turn.
        if (httpUrl == null) return;
        send(ticket, sClient, newRequest(httpUrl, token), retry, new BodyReader() {
            @Override
            public void read(Call call, Response response) throws IOException {
                InputStream in = response.body().byteStream();
                // The buffer is reused on each pass, hence the copy per chunk; read returns -1 at
                // the end of the body.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    mCallback.onRequestData(n, Arrays.copyOf(buf, n));
                }
                // Success is reported only after the last chunk.
                complete(ticket, 0, null);
            }
        });
    }

    public void requestListBucket(final int ticket, final String url, final String bucket, final String prefix,
                                  String id, String secret, final String token, String region, String marker,
                                  final String delimiter, int timeout) {
        start(ticket);
        mCallback.onRequestStart();
        // The timeout is in milliseconds and bounds each page's call on its own, since every page
        // is a new call.
        final OkHttpClient client = sClient.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        listPage(ticket, client, url, bucket, prefix, token, marker, delimiter);
    }

    private void listPage(final int ticket, final OkHttpClient client, final String url, final String bucket,
                          final String prefix, final String token, String marker, final String delimiter) {
        // An empty key yields the bucket address itself.
        HttpUrl base = objectUrl(ticket, url, bucket, "");
        if (base == null) return;
        HttpUrl.Builder builder = base.newBuilder().addQueryParameter("prefix", prefix);
        // Delimiter and marker are sent only when non-empty; the first page is sent with whatever
        // marker the caller gave.
        if (!TextUtils.isEmpty(delimiter)) builder.addQueryParameter("delimiter", delimiter);
        if (!TextUtils.isEmpty(marker)) builder.addQueryParameter("marker", marker);
        // Listing pages are not retried.
        send(ticket, client, newRequest(builder.build(), token), 0, new BodyReader() {
            @Override
            public void read(Call call, Response response) throws IOException {
                // The whole page is read into a string before parsing.
                String body = response.body().string();
                String next;
                try {
                    next = parseListing(body);
                } catch (Exception e) {
                    complete(ticket, ERROR_PARSE, e.getMessage());
                    return;
                }
                // null means the last page: either the page was not truncated, or it had no names
                // to continue from.
                if (next == null) {
                    complete(ticket, 0, null);
                } else if (call.isCanceled()) {
                    complete(ticket, ERROR_NETWORK, "Canceled");
                } else {
                    // The next page is requested from this callback with the same ticket, so the
                    // turn stays held across all pages.
                    listPage(ticket, client, url, bucket, prefix, token, next, delimiter);
                }
            }
        });
    }

    /** Reports every Contents/Key and CommonPrefixes/Prefix; returns the next page's marker or null. */
    private String parseListing(String xml) throws Exception {
        XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
        p.setInput(new StringReader(xml));
        // Holds the names of open elements whose text was not read. The top is the parent of the
        // next start tag, and the root element is pushed with no parent.
        Deque<String> path = new ArrayDeque<>();
        List<String> names = new ArrayList<>();
        boolean truncated = false;
        String nextMarker = null;
        for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
            if (ev == XmlPullParser.END_TAG) {
                // Elements read with nextText had their end tag consumed there and were never
                // pushed, so every END_TAG seen here matches a pushed start.
                path.pop();
            } else if (ev == XmlPullParser.START_TAG) {
                String tag = p.getName();
                String parent = path.peek();
                // Checking the parent skips ListBucketResult's own Prefix element, which is not a
                // listed name.
                if (("Contents".equals(parent) && "Key".equals(tag))
                        || ("CommonPrefixes".equals(parent) && "Prefix".equals(tag))) {
                    names.add(p.nextText());
                } else if ("ListBucketResult".equals(parent) && "IsTruncated".equals(tag)) {
                    truncated = Boolean.parseBoolean(p.nextText().trim());
                } else if ("ListBucketResult".equals(parent) && "NextMarker".equals(tag)) {
                    nextMarker = p.nextText();
                } else {
                    path.push(tag);
                }
            }
        }
        // Names are reported only after the whole page has parsed, so a page that fails to parse
        // reports none.
        for (String name : names) {
            mCallback.onListBucketData(name);
        }
        // A truncated page with no names has no key to continue from, so listing stops.
        if (!truncated || names.isEmpty()) return null;
        // Example: a truncated page with keys a/1 and a/2 and no NextMarker gives the marker a/2,
        // and the next page starts after it.
        return TextUtils.isEmpty(nextMarker) ? names.get(names.size() - 1) : nextMarker;
    }

    /** Builds the object's address; it needs no network, so the answer comes at once. */
    public void requestSignedUrl(int ticket, String url, String bucket, String key, String id, String secret,
                                 String token, String region) {
        start(ticket);
        mCallback.onRequestStart();
        HttpUrl httpUrl = objectUrl(ticket, url, bucket, key);
        if (httpUrl == null) return;
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // Here the token goes into the query, because the address is handed out rather than sent.
        if (!TextUtils.isEmpty(token)) builder.addQueryParameter("X-Amz-Security-Token", token);
        mCallback.onListBucketData(builder.build().toString());
        // The turn is freed first: callers may ask for the next address from inside the callback.
        cancel(ticket);
        mCallback.onRequestComplete(0, null);
    }

    /** Null (and the request completed with an error) when the endpoint is not a usable host. */
    private HttpUrl objectUrl(int ticket, String url, String bucket, String key) {
        // HttpUrl.parse returns null for anything that is not a valid URL; an empty bucket is
        // refused the same way.
        HttpUrl base = HttpUrl.parse(sScheme + "://" + url + "/");
        if (base == null || TextUtils.isEmpty(bucket)) {
            complete(ticket, ERROR_HTTP, "bad endpoint " + url);
            return null;
        }
        HttpUrl.Builder builder = base.newBuilder().addPathSegment(bucket);
        // addPathSegments splits the key on '/', so the key a/b.jpg adds two encoded segments
        // under the bucket.
        return TextUtils.isEmpty(key) ? builder.build() : builder.addPathSegments(key).build();
    }

    private static Request newRequest(HttpUrl url, String token) {
        Request.Builder builder = new Request.Builder().url(url).get();
        // Requests carry the token as a header; with no token, the GET goes out with no
        // credentials at all.
        if (!TextUtils.isEmpty(token)) builder.header("x-amz-security-token", token);
        return builder.build();
    }

    private interface BodyReader {
        void read(Call call, Response response) throws IOException;
    }

    private void send(final int ticket, final OkHttpClient client, final Request request, final int retry,
                      final BodyReader reader) {
        final Call call = client.newCall(request);
        // Tracked so cancel() can reach it, and removed again in both callbacks.
        mCalls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                mCalls.remove(call);
                // Example: retry 2 allows up to three attempts, each a new call of the same
                // request. A cancelled call is never retried.
                if (retry > 0 && !c.isCanceled()) {
                    send(ticket, client, request, retry - 1, reader);
                } else {
                    complete(ticket, ERROR_NETWORK, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Any non-2xx code ends the request without reading the body.
                        complete(ticket, ERROR_HTTP, "HTTP " + response.code());
                    } else {
                        reader.read(c, response);
                    }
                } catch (IOException | RuntimeException e) {
                    complete(ticket, ERROR_NETWORK, e.getMessage());
                } finally {
                    // The response is closed on every path, reads included.
                    mCalls.remove(call);
                    response.close();
                }
            }
        });
    }

    private void complete(int ticket, int error, String msg) {
        try {
            // The turn is freed in finally, so a callback that throws still lets the next ticket
            // run.
            mCallback.onRequestComplete(error, msg);
        } finally {
            cancel(ticket);
        }
    }
}
