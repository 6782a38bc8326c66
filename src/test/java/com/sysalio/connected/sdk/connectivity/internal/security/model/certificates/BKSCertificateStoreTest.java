/*
 * Checks how BKSCertificateStore persists its key store to the file store.bks in the app's files
 * directory. Each newStore call reads that file afresh, so a new instance shows exactly what was
 * last written. The tests cover when writes happen, what an unreadable file leads to, and that
 * CertificateStoreUtil refuses a head unit key store it cannot use.
 */
package com.sysalio.connected.sdk.connectivity.internal.security.model.certificates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.sysalio.connected.sdk.internal.remoting.pairing.CertificateStoreUtil;
import com.sysalio.connected.sdk.internal.remoting.security.model.certificates.exceptions.CannotStoreCertificateException;

import carstandin.CarIdentity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BKSCertificateStoreTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Same file name and password every time; a test that needs a failed read builds its own store
     * with another password.
     */
    private BKSCertificateStore newStore() {
        return new BKSCertificateStore(new InternalStorageStorePersistence("store.bks", mContext), "password");
    }

    @Test
    public void storedCertificatesAndDeletionsReachTheFileWithTheNextStore() throws Exception {
        KeyStore car = CarIdentity.keyStore();
        Certificate certificate = car.getCertificate("car");
        BKSCertificateStore store = newStore();
        // With a private key VIN1 becomes a key entry; without one HU becomes a certificate entry,
        // as the checks on the reloaded store confirm.
        store.storeCertificate("VIN1", certificate, (PrivateKey) car.getKey("car", "car-standin".toCharArray()));
        store.storeCertificate("HU", certificate, null);

        BKSCertificateStore reloaded = newStore();
        assertEquals(certificate, reloaded.getCertificate("VIN1"));
        assertTrue(reloaded.getKeyStore().isKeyEntry("VIN1"));
        assertTrue(reloaded.getKeyStore().isCertificateEntry("HU"));

        // Deleting changes only memory: a fresh store still finds VIN1 until the next
        // storeCertificate writes the whole key store, which no longer has it.
        reloaded.deleteCertificate("VIN1");
        assertTrue(newStore().hasCertificate("VIN1"));
        reloaded.storeCertificate("VIN2", certificate, null);
        assertFalse(newStore().hasCertificate("VIN1"));
    }

    @Test
    public void aTruncatedStoreFileIsReplacedByAnEmptyStore() throws Exception {
        newStore().storeCertificate("HU", CarIdentity.keyStore().getCertificate("car"), null);
        File file = new File(mContext.getFilesDir(), "store.bks");
        byte[] bytes = Files.readAllBytes(file.toPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Keeps only the first half of the bytes, so the file can no longer be loaded.
            out.write(bytes, 0, bytes.length / 2);
        }

        BKSCertificateStore store = newStore();
        assertNull(store.getCertificate("HU"));
        // A second fresh store also comes up empty, so the cut contents are not read back later.
        assertEquals(0, newStore().getKeyStore().size());
    }

    @Test
    public void aStoreFileThatCouldNotBeReadKeepsItsCertificatesWhenStoringFails() throws Exception {
        Certificate certificate = CarIdentity.keyStore().getCertificate("car");
        newStore().storeCertificate("HU", certificate, null);
        // The wrong password leaves the existing file unreadable to this store.
        BKSCertificateStore wrongPassword = new BKSCertificateStore(new InternalStorageStorePersistence("store.bks", mContext), "wrong");
        try {
            wrongPassword.storeCertificate("VIN1", certificate, null);
            fail();
        } catch (CannotStoreCertificateException expected) {
            // The failed store left the file alone: with the right password HU is still there.
            assertEquals(certificate, newStore().getCertificate("HU"));
        }
    }

    @Test
    public void onlyAReadableKeyStoreWithAKeyEntryIsSaved() throws Exception {
        // A PKCS12 key store holding a certificate entry and no key entry.
        KeyStore certificatesOnly = KeyStore.getInstance("PKCS12");
        certificatesOnly.load(null, null);
        certificatesOnly.setCertificateEntry("HU", CarIdentity.keyStore().getCertificate("car"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        certificatesOnly.store(bytes, "secret".toCharArray());
        BKSCertificateStore store = newStore();

        // With the right password the key store loads but has no key entry; with the wrong one it
        // cannot load at all. Both must throw and leave VIN1 unstored.
        for (String password : new String[] {"secret", "wrong"}) {
            try {
                CertificateStoreUtil.saveHUKeystoreInCertificateStore(store, "VIN1", bytes.toByteArray(), password.toCharArray());
                fail(password);
            } catch (CannotStoreCertificateException expected) {
                assertFalse(store.hasCertificate("VIN1"));
            }
        }
    }
}
