/*
 * The EC P-256 attestation key under alias tallatro_attest_v1 in the AndroidKeyStore, and its chain.
 */
package attestation;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.List;

public final class AttestationKey {
    /**
     * Both methods use this alias, so certificateChain reads the chain of whichever key generate
     * created most recently under it.
     */
    private static final String ALIAS = "tallatro_attest_v1";

    /**
     * The challenge is embedded in the attestation certificate. With strongBox true, the
     * AndroidKeyStore throws StrongBoxUnavailableException on devices without StrongBox, so
     * callers must be ready for that.
     */
    public static void generate(byte[] challenge, boolean strongBox) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        generator.initialize(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setAttestationChallenge(challenge)
                .setIsStrongBoxBacked(strongBox)
                .build());
        // The returned pair is dropped; the private key stays inside the keystore and is reached
        // later by alias.
        generator.generateKeyPair();
    }

    public static List<String> certificateChain() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore KeyStore must be loaded, with a null parameter, before any lookup.
        keyStore.load(null);
        List<String> chain = new ArrayList<>();
        // Precondition: generate has run. For an alias with no entry, getCertificateChain returns
        // null rather than an empty array.
        for (Certificate certificate : keyStore.getCertificateChain(ALIAS)) {
            // Each certificate becomes one NO_WRAP Base64 string, kept in chain order with the
            // leaf first.
            chain.add(Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP));
        }
        return chain;
    }
}
