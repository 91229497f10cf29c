/*
 * Checks each integrity channel method against the keystore provider that DartSide installs:
 * attestation chains carry the challenge, signRequest signs with the attested key, and tokens come
 * back only for valid requests. The stable id and build identity follow the device state set
 * through DartSide, and an unknown method on any channel answers notImplemented.
 */
package com.tallatro.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import org.bouncycastle.asn1.ASN1OctetString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegrityTest {
    private final MainActivity activity = DartSide.start();

    private Object call(String method, Map<String, ?> arguments) throws Exception {
        return DartSide.call(activity, "integrity", method, arguments);
    }

    private static X509Certificate certificate(Object base64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.decode((String) base64, 2)));
    }

    @Test
    public void attestKeyCertifiesTheChallenge() throws Exception {
        // An empty challenge yields an empty chain rather than a key.
        assertEquals(List.of(), call("attestKey", Map.of("challenge", "")));
        List<?> chain = (List<?>) call("attestKey", Map.of("challenge", "Y2hhbGxlbmdl_-8"));
        // The leaf at index 0 must be signed by the key of the certificate at index 1.
        certificate(chain.get(0)).verify(certificate(chain.get(1)).getPublicKey());
        // getExtensionValue returns the extension wrapped in an OCTET STRING, hence the two
        // unwraps before comparing with the challenge bytes.
        byte[] extension = certificate(chain.get(0)).getExtensionValue("1.3.6.1.4.1.11129.2.1.17");
        // Flags 10 are URL_SAFE plus NO_WRAP, which matches the URL-safe, unpadded challenge text.
        assertArrayEquals(Base64.decode("Y2hhbGxlbmdl_-8", 10),
                ASN1OctetString.getInstance(ASN1OctetString.getInstance(extension).getOctets()).getOctets());
    }

    @Test
    public void hasAttestedKeyAndSignRequestUseTheAttestedKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Keystore entries can outlive a single test in the same JVM, so the alias is removed
        // first to make the no-key replies reachable.
        keyStore.deleteEntry("tallatro_attest_v1");
        assertEquals(false, call("hasAttestedKey", null));
        // With no key, signRequest answers with an empty string instead of an error.
        assertEquals("", call("signRequest", Map.of("message", "héllo")));
        List<?> chain = (List<?>) call("attestKey", Map.of("challenge", "YQ"));
        assertEquals(true, call("hasAttestedKey", null));
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(certificate(chain.get(0)));
        verifier.update("héllo".getBytes(StandardCharsets.UTF_8));
        // The signature covers the UTF-8 bytes of the message, which the non-ASCII é makes
        // observable, and arrives as NO_WRAP Base64.
        assertTrue(verifier.verify(Base64.decode((String) call("signRequest", Map.of("message", "héllo")), 2)));
    }

    @Test
    public void integrityTokenComesFromTheServiceOrIsEmpty() throws Exception {
        String token = (String) call("integrityToken", Map.of("project", "42", "nonce", "bm9uY2U"));
        // The token decodes to project:number:nonce; the middle number is not fixed, hence \d+.
        assertTrue(new String(Base64.decode(token, 2), StandardCharsets.UTF_8).matches("42:\\d+:bm9uY2U"));
        // A non-numeric project, an empty nonce, project 0 and a 501-character nonce each give an
        // empty string rather than an error.
        for (Map<String, String> refused : List.of(Map.of("project", "abc", "nonce", "n"),
                Map.of("project", "42", "nonce", ""), Map.of("project", "0", "nonce", "n"),
                Map.of("project", "42", "nonce", "n".repeat(501)))) {
            assertEquals("", call("integrityToken", refused));
        }
    }

    @Test
    public void stableIdIsTheAndroidId() throws Exception {
        // Without a stored android_id the reply is an empty string.
        assertEquals("", call("stableId", null));
        DartSide.device(activity, "android_id", "5f2c8a9e");
        assertEquals("5f2c8a9e", call("stableId", null));
    }

    @Test
    public void buildIdentityHashesTheSignerAndNamesTheInstaller() throws Exception {
        DartSide.device(activity, "signer", "03");
        // With a signer set but no installer recorded, both signature and installer come back
        // empty.
        assertEquals(Map.of("package", "com.tallatro.app", "signature", "", "installer", ""), call("buildIdentity", null));
        DartSide.device(activity, "installer", "com.android.vending");
        // Once an installer is known, the signature appears as 32 bytes in lowercase hex pairs.
        assertEquals(Map.of("package", "com.tallatro.app", "installer", "com.android.vending",
                "signature", "084fed08b978af4d7d196a7446a86b58009e636b611db16211b65a9aadff29c5"), call("buildIdentity", null));
    }

    @Test
    public void otherMethodsAreNotImplemented() throws Exception {
        for (String channel : List.of("integrity", "installer", "pip")) {
            // Every channel, not only integrity, must answer an unknown method with
            // notImplemented.
            assertEquals("notImplemented", DartSide.call(activity, channel, "unknown", null));
        }
    }
}
