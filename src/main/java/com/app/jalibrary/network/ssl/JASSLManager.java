/*
 * Builds an SSLSocketFactory whose only trust anchor is one certificate read from the app asset
 * server_cert.pem. getSSLHolder parses that certificate into an empty KeyStore, then builds a
 * TrustManagerFactory on that store and an SSLContext on its trust managers. getSSLSocketFactory
 * wraps getSSLHolder, printing any exception and returning null, so callers must handle a null
 * factory.
 */
package com.app.jalibrary.network.ssl;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class JASSLManager {

    private static final String FILE_SSL = "server_cert.pem";

    public static SSLSocketFactory getSSLSocketFactory(Context context) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            sslSocketFactory = getSSLHolder(context);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    private static SSLSocketFactory getSSLHolder(Context context) throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        // A missing asset throws IOException here, before the try, so there is no stream to close
        // in that case.
        InputStream cerInputStream = new BufferedInputStream(context.getAssets().open(FILE_SSL));

        KeyStore keyStore;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty store; setCertificateEntry fails on an uninitialized
            // KeyStore.
            keyStore.load(null);
            // generateCertificate reads only the first certificate in the stream, which is stored
            // under alias "1".
            keyStore.setCertificateEntry(Integer.toString(1), certificateFactory.generateCertificate(cerInputStream));
        } finally {
            cerInputStream.close();
        }

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        SSLContext sslContext = SSLContext.getInstance("SSL");
        // With no key managers, no client certificate is offered; a null SecureRandom means the
        // provider's default randomness is used.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        return sslSocketFactory;
    }

}
