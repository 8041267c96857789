/*
 * Holds one process-wide OkHttpClient. createJAHttpClient configures a shared builder with these
 * parts: a socket factory and a hostname verifier that both defer to the platform defaults,
 * 5-second timeouts, and a LogInterceptor. It also stores the context. getInstance builds the
 * client from that builder on first use, so the builder must be configured before the first
 * getInstance call; later builder changes do not reach the already-built client.
 */
package com.app.jalibrary.network;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class JAHttpClient {

    /**
     * Assigned once under the class lock; volatile makes the fully built client visible to threads
     * that read it outside the lock.
     */
    private static volatile OkHttpClient okHttpClient;

    /**
     * Each createJAHttpClient call adds to this builder, so calling it twice registers
     * LogInterceptor twice.
     */
    private static final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

    private static final int TIMEOUT_READ = 5;
    private static final int TIMEOUT_CONNECT = 5;
    private static final int TIMEOUT_WRITE = 5;

    /**
     * Set by createJAHttpClient and returned by getContext; null until the first
     * createJAHttpClient call.
     */
    private static Context mContext;

    public static void createJAHttpClient(Context context) {
        // 为OKHttp设置一些网络超时需要用到的东西
        okHttpClientBuilder.sslSocketFactory(getNotValiSSLSocketFactory());
        okHttpClientBuilder.hostnameVerifier(getUnSafeHostnameVerifier());
        okHttpClientBuilder.connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS);
        okHttpClientBuilder.addInterceptor(new LogInterceptor());
        mContext = context;
    }

    public static OkHttpClient getInstance() {
        // Double-checked locking: the unlocked check skips the lock once the client exists, and
        // the second check stops two threads that both saw null from building two clients.
        if (okHttpClient == null) {
            synchronized (JAHttpClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = okHttpClientBuilder.build();
                }
            }
        }
        return okHttpClient;
    }

    public static Context getContext() {
        return mContext;
    }

    /*
     * @描述:使用OKHttp,如果使用HTTPS协议，使用系统默认的SSL证书验证
     */
    public static SSLSocketFactory getNotValiSSLSocketFactory() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            final TrustManager[] trustAllCerts = new TrustManager[]{new UnSafeTrustManager()};
            // Null key managers mean no client certificate is offered; server chains are checked
            // through UnSafeTrustManager.
            sslContext.init(null, trustAllCerts, new SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Turns the checked failure into an unchecked AssertionError, so callers need no
            // exception handling.
            throw new AssertionError(e);
        }
        return sslContext.getSocketFactory();
    }

    public static UnSafeHostnameVerifier getUnSafeHostnameVerifier() {
        return new UnSafeHostnameVerifier();
    }

    private static class UnSafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    private static class UnSafeTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            // The default trust manager is looked up again on every check; any rejection it throws
            // propagates and fails the handshake.
            defaultTrustManager().checkServerTrusted(chain, authType);
        }

        private static X509TrustManager defaultTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default certificate store.
                tmf.init((KeyStore) null);
                // Returns the first X509TrustManager found; if there is none, control falls
                // through to the exception below.
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

}
