package stub.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the back end's key handling, which is not in the tree: the values of
 * stubs/keys.properties (the same setting the native stand-ins in stubs/native hand to the app) and
 * the ciphers the app's requests use, written here on the JDK alone: DES/CBC/PKCS5Padding with iv
 * 1..8 as hex text (msginfo), the lower-hex MD5 sign, and AES/ECB under the key's MD5 as Base64 (the
 * traffic-upload body). Also reads src/main/assets/trafficConfig.properties for the hosts and ports.
 */
public final class BackendKeys {

    final String desKey;
    final String signSalt;
    final String uploadKey;
    final String unipayKey;
    final Properties config;

    BackendKeys(Properties keys, Properties config) {
        this.desKey = keys.getProperty("des_key");
        this.signSalt = keys.getProperty("sign_salt");
        this.uploadKey = keys.getProperty("info_a");
        this.unipayKey = keys.getProperty("info_b");
        this.config = config;
    }

    /**
     * Keys from the system property stub.keys or stubs/keys.properties, the config from stub.config
     * or src/main/assets/trafficConfig.properties, both relative to the working directory.
     */
    public static BackendKeys load() {
        return new BackendKeys(read(System.getProperty("stub.keys", "stubs/keys.properties")),
                read(System.getProperty("stub.config", "src/main/assets/trafficConfig.properties")));
    }

    static Properties read(String path) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(path))) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + new File(path).getAbsolutePath(), e);
        }
        return p;
    }

    int port(String key) {
        return Integer.parseInt(config.getProperty(key).trim());
    }

    String setting(String key, String fallback) {
        return config.getProperty(key, fallback).trim();
    }

    /** Decrypts the hex text of a DES-encrypted msginfo (or a speed-up parameter inside it). */
    public String desDecrypt(String hex) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(des(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }

    /** Encrypts to hex as the app does; the server answers in plain JSON and uses this only for tests. */
    public String desEncrypt(String text) throws Exception {
        return hex(des(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private Cipher des(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(desKey.getBytes(StandardCharsets.UTF_8), "DES"),
                new IvParameterSpec(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
        return cipher;
    }

    /** The sign the app sends: MD5 of the msginfo JSON, the salt and the session id (if any). */
    String sign(String json, String sessionId) {
        return md5(json + signSalt + (sessionId == null ? "" : sessionId));
    }

    /** Decrypts a traffic-upload body (Base64 of AES/ECB under MD5 of info_a). */
    String decryptUpload(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                MessageDigest.getInstance("MD5").digest(uploadKey.getBytes(StandardCharsets.UTF_8)), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
