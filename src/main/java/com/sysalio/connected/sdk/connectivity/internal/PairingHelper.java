package com.sysalio.connected.sdk.connectivity.internal;

import android.content.Context;

import com.sysalio.connected.sdk.connectivity.R;
import com.sysalio.connected.sdk.connectivity.internal.security.model.certificates.BKSCertificateStore;
import com.sysalio.connected.sdk.connectivity.internal.security.model.certificates.DefaultHMITrustCertificateStore;
import com.sysalio.connected.sdk.connectivity.internal.security.model.certificates.InternalStorageStorePersistence;
import com.sysalio.connected.sdk.connectivity.internal.security.model.certificates.RawResourceStorePersistence;
import com.sysalio.connected.sdk.connectivity.internal.security.model.session.DefaultSessionStore;
import com.sysalio.connected.sdk.internal.remoting.ConnectionManagerProviderBase;
import com.sysalio.connected.sdk.internal.remoting.security.model.PairingConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * <p>
 * Pairing helper providing default key stores and pairing configuration.
 * </p>
 *
 */
@SuppressWarnings("checkstyle:HideUtilityClassConstructor")
public final class PairingHelper {

	private PairingHelper() {
		// Hide default constructor
	}

	/**
	 * Return a factory for a default keystore with default password
	 *
	 * @param context
	 *        The application context for keystore persistence.
	 * @return The key store expected to be used
	 */
	public static ConnectionManagerProviderBase.KeyStoreProvider getDefaultKeyStoreProvider(final Context context) {
		// Each getKeyStore call reads the file again and returns a new KeyStore instance. It
		// returns null if the store type is missing or loading fails.
		return new ConnectionManagerProviderBase.KeyStoreProvider() {

			@Override
			public KeyStore getKeyStore() {
				// This is the same file that the certificate store in getConfiguration persists
				// to, so both see the same entries.
				InternalStorageStorePersistence keyStorePersistence =
						new InternalStorageStorePersistence("certstoreNew.bks", context);

                InputStream inputStream = keyStorePersistence.getInputStream();
                String keyStorePassword = "KEYSTORE_PASSWORD_PLACEHOLDER";

                KeyStore keyStore;
                try {
                    keyStore = KeyStore.getInstance("BKS");
                } catch (KeyStoreException e) {
                    // "BKS" is the Bouncy Castle keystore type. Without a provider for it, callers
                    // get null instead of a keystore.
                    return null;
                }

                try {
		            if (inputStream == null) {
		                // The given inputStream is null, this is the first use (or deinstall / install) so we
		                // have to initialize the keyStore
		                // .... with null
		                keyStore.load(null, null);
		            } else {
		                // The keyStore is already in place, so load it
		                keyStore.load(inputStream, keyStorePassword.toCharArray());
			            // The finally block also closes the stream. That covers the failure paths,
			            // where this line is never reached.
			            inputStream.close();
		            }
                } catch (IOException e) {
		            // TODO - add real log
	                return null;
                } catch (NoSuchAlgorithmException e) {
		            // TODO - add real log
	                return null;
                } catch (CertificateException e) {
		            // TODO - add real log
	                return null;
                } finally {
                    // Runs on success and on every caught failure, so the stream is released even
                    // when null is returned.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // On first use this is an empty store. Nothing is written back to the file here.
                return keyStore;
			}
		};

	}

	/**
	 * Return a factory for a default trust store with default password
	 *
	 * @param context
	 *        The application context for keystore persistence.
	 * @return The default trust store
	 */
	public static ConnectionManagerProviderBase.TrustStoreProvider getDefaultTrustStoreProvider(final Context context) {
		return new ConnectionManagerProviderBase.TrustStoreProvider() {

			@Override
			public KeyStore getTrustStore() {
                // This reads a file in internal storage. The trust store in getConfiguration reads
                // the bundled raw resource instead.
                InternalStorageStorePersistence storePersistence = new InternalStorageStorePersistence("mgutrustcertNew.bks", context);

                InputStream inputStream = storePersistence.getInputStream();
                String keyStorePassword = "TRUSTSTORE_PASSWORD_PLACEHOLDER";

                KeyStore keyStore;
				try {
					keyStore = KeyStore.getInstance("BKS");
				} catch (KeyStoreException e) {
					return null;
				}

				try {
		            if (inputStream == null) {
		                // The given inputStream is null, this is the first use (or deinstall / install) so we
		                // have to initialize the keyStore
		                // .... with null
		                keyStore.load(null, null);
		            } else {
		                // The keyStore is already in place, so load it
		                keyStore.load(inputStream, keyStorePassword.toCharArray());
			            inputStream.close();
		            }
                } catch (IOException e) {
			        // TODO - add real log
                    return null;
                } catch (NoSuchAlgorithmException e) {
			        // TODO - add real log
                    return null;
                } catch (CertificateException e) {
			        // TODO - add real log
                    return null;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

				return keyStore;
			}
		};
	}

	/**
	 * Returns the default configuration.
	 *
	 * @param context
	 *        The application context used to create persistence
	 *        <p>
	 *        Has to be a application context!
	 *        </p>
	 * @return The default configuration
	 *
	 * @see #getConfiguration(String, String, Context, byte[])
	 */
	public static PairingConfiguration getDefaultConfiguration(final Context context, byte[] iHUPublicKey,
			String iHUIdentifier) {
		// Passes the same password literal that getDefaultKeyStoreProvider uses, so the
		// certificate store can open certstoreNew.bks. The trust certificate store gets the same
		// password.
		return getConfiguration(iHUIdentifier, "KEYSTORE_PASSWORD_PLACEHOLDER", context,
				iHUPublicKey);
	}

	/**
	 * Creates a new configuration for the pairing mechanism.
	 *
	 * @param iHUIdentifier
	 *        the identifier - also the alias how we store the received key.
	 * @param trustStorePassword
	 *        the password used for the trust store and the certificate store.
	 * @param context
	 *        The application context used to create persistence
	 *        <p>
	 *        Has to be a application context!
	 *        </p>
	 * @param iHUPublicKey
	 *        the public key.
	 * @return The created pairing configuration
	 */
	private static PairingConfiguration getConfiguration(final String iHUIdentifier,
			final String trustStorePassword, Context context, byte[] iHUPublicKey) {
		// Trusted certificates come from the read-only raw resource. Own certificates come from
		// the internal storage file shared with getDefaultKeyStoreProvider. The identifier is the
		// alias under which the received key is stored.
		return new PairingConfiguration(DefaultSessionStore.getInstance(context),
				new DefaultHMITrustCertificateStore(new RawResourceStorePersistence(R.raw.mgutrustcert,
						context), trustStorePassword), new BKSCertificateStore(
						new InternalStorageStorePersistence("certstoreNew.bks", context),
						trustStorePassword), iHUIdentifier, iHUPublicKey);
	}

}
