package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedKeyManager;

/**
 * Stand-in part, not app code: the TLS side of {@link ApiStandIn}. Some of the app's calls use
 * https URLs; the stand-in answers them too. It makes its own certificate authority for each run
 * and, for each host a client tunnels to (CONNECT), a certificate for that host signed by it. A JVM that
 * trusts this authority ({@link #clientContext()}, or the trust store {@link #writeTrustStore}
 * writes) reaches the stand-in over https as it would the real hosts.
 */
final class StandInTls {
    static final String TRUST_STORE_PASSWORD = "standin";
    private static final String CA_NAME = "API stand-in CA";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final SecureRandom random = new SecureRandom();
    private final KeyPair caKeys;
    private final KeyPair hostKeys;
    private final X509Certificate caCert;
    private final Map<String, X509Certificate[]> chains = new ConcurrentHashMap<>();
    private final Map<Integer, String> tunnelHosts = new ConcurrentHashMap<>();

    StandInTls() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        generator.initialize(2048, random);
        caKeys = generator.generateKeyPair();
        hostKeys = generator.generateKeyPair();
        caCert = certificate(CA_NAME, caKeys.getPublic(), true);
    }

    /** For the stand-in's https listener: presents a certificate for the host the client names. */
    SSLContext serverContext() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(new HostKeyManager[]{new HostKeyManager()}, null, null);
        return context;
    }

    /** For clients: trusts this run's authority (and nothing else). */
    SSLContext clientContext() throws GeneralSecurityException, IOException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, factory.getTrustManagers(), null);
        return context;
    }

    /** Writes the authority's certificate as a PKCS12 trust store (password {@link #TRUST_STORE_PASSWORD}). */
    void writeTrustStore(File file) throws GeneralSecurityException, IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore().store(out, TRUST_STORE_PASSWORD.toCharArray());
        }
    }

    private KeyStore trustStore() throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setCertificateEntry("api-standin-ca", caCert);
        return store;
    }

    /** The connection from this local port to the https listener is a tunnel to host (null: it ended). */
    void tunnelTo(int localPort, String host) {
        if (host == null) {
            tunnelHosts.remove(localPort);
        } else {
            tunnelHosts.put(localPort, host.toLowerCase());
        }
    }

    private X509Certificate[] chainFor(String host) {
        return chains.computeIfAbsent(host, h -> {
            try {
                return new X509Certificate[]{certificate(h, hostKeys.getPublic(), false), caCert};
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** An X.509 v3 certificate signed by the authority: the authority's own, or one for a host. */
    private X509Certificate certificate(String name, PublicKey key, boolean authority) throws GeneralSecurityException {
        byte[] algorithm = seq(oid(1, 2, 840, 113549, 1, 1, 11), new byte[]{0x05, 0x00}); // sha256WithRSAEncryption
        byte[] extension = authority
                ? seq(oid(2, 5, 29, 19), bool(), tlv(0x04, seq(bool())))                          // basicConstraints cA
                : seq(oid(2, 5, 29, 17), tlv(0x04, seq(tlv(0x82, name.getBytes(StandardCharsets.US_ASCII))))); // subjectAltName dNSName
        long now = System.currentTimeMillis();
        byte[] tbs = seq(
                tlv(0xA0, tlv(0x02, new byte[]{2})),
                tlv(0x02, new BigInteger(62, random).add(BigInteger.ONE).toByteArray()),
                algorithm,
                name(CA_NAME),
                seq(time(now - DAY), time(now + 3650 * DAY)),
                name(name),
                key.getEncoded(),
                tlv(0xA3, seq(extension)));
        Signature signature = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        signature.initSign(caKeys.getPrivate());
        signature.update(tbs);
        byte[] signed = signature.sign();
        byte[] bits = new byte[signed.length + 1];
        System.arraycopy(signed, 0, bits, 1, signed.length);
        byte[] der = seq(tbs, algorithm, tlv(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509", "SUN")
                .generateCertificate(new ByteArrayInputStream(der));
    }

    private static byte[] name(String commonName) {
        return seq(tlv(0x31, seq(oid(2, 5, 4, 3), tlv(0x0C, commonName.getBytes(StandardCharsets.UTF_8)))));
    }

    private static byte[] time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, format.format(new Date(millis)).getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] bool() {
        return new byte[]{0x01, 0x01, (byte) 0xFF};
    }

    private static byte[] oid(int... arcs) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(40 * arcs[0] + arcs[1]);
        for (int i = 2; i < arcs.length; i++) {
            for (int shift = 28; shift > 0; shift -= 7) {
                if ((arcs[i] >>> shift) != 0) {
                    out.write(((arcs[i] >>> shift) & 0x7F) | 0x80);
                }
            }
            out.write(arcs[i] & 0x7F);
        }
        return tlv(0x06, out.toByteArray());
    }

    private static byte[] seq(byte[]... parts) {
        return tlv(0x30, parts);
    }

    private static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part, 0, part.length);
        }
        int length = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else if (length < 0x10000) {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length & 0xFF);
        } else {
            out.write(0x83);
            out.write(length >> 16);
            out.write((length >> 8) & 0xFF);
            out.write(length & 0xFF);
        }
        out.write(body.toByteArray(), 0, length);
        return out.toByteArray();
    }

    /**
     * Picks the certificate by the host of the tunnel the connection came through: the https
     * listener sees each tunnel as a connection from the local port {@link #tunnelTo} was told.
     */
    private final class HostKeyManager extends X509ExtendedKeyManager {

        @Override
        public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
            return "RSA".equals(keyType) ? tunnelHosts.getOrDefault(engine.getPeerPort(), "localhost") : null;
        }

        @Override
        public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return "RSA".equals(keyType) ? tunnelHosts.getOrDefault(socket.getPort(), "localhost") : null;
        }

        @Override
        public X509Certificate[] getCertificateChain(String alias) {
            return chainFor(alias);
        }

        @Override
        public PrivateKey getPrivateKey(String alias) {
            return hostKeys.getPrivate();
        }

        @Override
        public String[] getServerAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String[] getClientAliases(String keyType, Principal[] issuers) {
            return null;
        }

        @Override
        public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }
}
