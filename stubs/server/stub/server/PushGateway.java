/*
 * Stands in for the push gateway (AOG) that the app's push SDK (com.talletia.aoe: AoeEngine behind
 * AoeOnlineService) talks to: UDP on loopback, port aoi_port of src/main/assets/trafficConfig.properties.
 * Every datagram is an 8-byte header (byte 0 flag, bytes 4-7 the MSEQ) and AOP/1.0 text. It answers
 * REG with a token, an unregister (ACCEPTED: -appid) with the "-1" token, QCFG with the keep-alive
 * interval, any other POST with 200, and ACT with an 8-byte ACK; and it pushes NOTI messages with a
 * given body (the BonusPack JSON of aoi/PushHandler) to a registered number. Nothing is stored on disk.
 *
 *   java -cp target/test-classes stub.server.PushGateway                 runs it alone
 *   java -cp target/test-classes stub.server.PushGateway NUMBER BODY     pushes BODY to NUMBER
 *   java -cp target/test-classes stub.server.PushGateway NUMBER bonus BONUSID SENDER [DEADLINE] [RECEIVER]
 *
 * With a number, the push goes through the gateway already running on the port; if there is none, this
 * one starts, waits until the number registers (REG, or ACT after a gateway restart), pushes and keeps
 * running.
 */
package stub.server;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PushGateway {
    /** Prefix of the control datagram another process sends to make a running gateway push. */
    static final String CONTROL = "PUSHCTL ";

    /** One registered app on one number, and where its datagrams come from. */
    static final class Client {
        volatile String appId;
        volatile String token;
        volatile SocketAddress address;
        volatile int acts;
    }

    private final int port;
    private final Map<String, Client> clients = new ConcurrentHashMap<String, Client>();
    private final SecureRandom random = new SecureRandom();
    private volatile int actInterval = 30;
    private volatile boolean verbose;
    private int notiSeq = (int) (System.currentTimeMillis() / 1000) & 0xFFFFFF;
    private DatagramSocket socket;
    private Thread thread;

    public PushGateway() throws IOException {
        this(Integer.parseInt(config("src/main/assets/trafficConfig.properties").getProperty("aoi_port", "18090").trim()));
    }

    public PushGateway(int port) {
        this.port = port;
    }

    /** The keep-alive interval, in seconds, that the QCFG reply hands out (the SDK's default is 10). */
    public PushGateway setActInterval(int seconds) {
        actInterval = seconds;
        return this;
    }

    public synchronized PushGateway start() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        final DatagramSocket s = socket;
        thread = new Thread("push-gateway-" + port) {
            @Override
            public void run() {
                byte[] buf = new byte[65535];
                while (!s.isClosed()) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        s.receive(p);
                        handle(s, p);
                    } catch (IOException e) {
                        // closed by stop(), or one bad datagram
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    /** Closes the socket: the app then sees a lost gateway (no replies, no ACKs). Registrations are kept. */
    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public int port() {
        return port;
    }

    /** The token handed to the number's last registration, or null when it is not registered. */
    public String tokenOf(String number) {
        Client c = clients.get(number);
        return c == null ? null : c.token;
    }

    /** ACT requests received from the number. */
    public int actsFrom(String number) {
        Client c = clients.get(number);
        return c == null ? 0 : c.acts;
    }

    /** Sends a NOTI with the body to the number's app; false when the number is not registered. */
    public boolean push(String number, String body) throws IOException {
        Client c = clients.get(number);
        DatagramSocket s = socket;
        if (c == null || c.address == null || s == null) {
            return false;
        }
        byte[] text = body.getBytes(StandardCharsets.UTF_8);
        String seq;
        synchronized (this) {
            notiSeq = (notiSeq + 1) & 0xFFFFFF;
            seq = String.format("A0%06X", notiSeq);
        }
        // one message per datagram; Content-Length and the CRLF after the one-line body are required
        String noti = "NOTI AOP/1.0\r\nDSTAPPID: APPID=" + c.appId + "\r\nSRC: ACCOUNTID=" + number
                + "\r\nTYPE: P2P\r\nMSEQ: " + seq + "\r\nContent-Length: " + text.length + "\r\n\r\n" + body + "\r\n";
        send(s, seqBytes(seq), noti, c.address);
        log("NOTI -> " + number + " " + body);
        return true;
    }

    /**
     * A type-1 BonusPack body: a bonus from sendnumber to receivenum (the number it is pushed to), with bonusid
     * and sendnumber DES-encrypted as aoi/PushHandler decrypts them. The notice id is bonusid from its 13th
     * character on, so bonusid needs digits there (e.g. 201410281936451488); "$" and "#" in deadline show as 月 and 日.
     */
    public static String bonusBody(String bonusid, String sendnumber, String deadline, String receivenum) throws Exception {
        return "{\"type\":1,\"bonusid\":\"" + des(bonusid) + "\",\"sendnumber\":\"" + des(sendnumber)
                + "\",\"deadline\":\"" + deadline + "\",\"receivenum\":\"" + receivenum + "\"}";
    }

    private void handle(DatagramSocket s, DatagramPacket p) throws IOException {
        int len = p.getLength();
        byte[] data = p.getData();
        String text = new String(data, 0, len, StandardCharsets.UTF_8);
        if (text.startsWith(CONTROL) && p.getAddress().isLoopbackAddress()) {
            int nl = text.indexOf('\n');
            String number = text.substring(CONTROL.length(), nl).trim();
            byte[] reply = (push(number, text.substring(nl + 1)) ? "OK" : "NOT REGISTERED " + number).getBytes(StandardCharsets.UTF_8);
            s.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            return;
        }
        if (len <= 8) {
            return; // the client's echo of our header: an ACK
        }
        byte[] seq = { data[4], data[5], data[6], data[7] };
        String[] lines = new String(data, 8, len - 8, StandardCharsets.UTF_8).split("\r\n");
        String command = lines[0].trim().split(" ")[0];
        Map<String, String> h = new LinkedHashMap<String, String>();
        for (int i = 1; i < lines.length && lines[i].length() > 0; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                h.put(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
            }
        }
        String mseq = h.get("MSEQ");
        String account = h.get("ACCOUNTID");
        log(command + " " + h);
        if ("REG".equals(command)) {
            String accepted = h.containsKey("ACCEPTED") ? h.get("ACCEPTED") : "+" + h.get("SUPPORTED");
            String appId = accepted.substring(1);
            String token;
            if (accepted.startsWith("-")) {
                clients.remove(account);
                token = "(-" + appId + ",-1)"; // only a token holding -1 reaches the SDK's unregister branch
            } else {
                Client c = new Client();
                c.appId = appId;
                c.token = newToken();
                c.address = p.getSocketAddress();
                clients.put(account, c);
                token = "(" + appId + "," + c.token + ")";
            }
            send(s, seq, "REGRSP AOP/1.0 200 OK\r\nMSEQ: " + mseq + "\r\nTOKEN: " + token + "\r\n\r\n", p.getSocketAddress());
        } else if ("POST".equals(command)) {
            String extra = "QCFG".equals(h.get("TYPE"))
                    ? "CONFIG: INTERVAL=" + actInterval + ";IP=127.0.0.1;PORT=" + (port + 1) + "\r\n" : "";
            send(s, seq, "POSTRSP AOP/1.0 200 OK\r\nMSEQ: " + mseq + "\r\n" + extra + "\r\n", p.getSocketAddress());
        } else if ("ACT".equals(command)) {
            Client c = clients.get(account);
            if (c == null && account != null) { // a client that registered before this gateway started
                c = new Client();
                c.appId = h.get("SUPPORTED");
                c.token = h.get("TOKEN");
                clients.put(account, c);
            }
            if (c != null) {
                c.address = p.getSocketAddress();
                c.acts++;
            }
            byte[] ack = { (byte) 0x80, 0, 0, 0, seq[0], seq[1], seq[2], seq[3] };
            s.send(new DatagramPacket(ack, 8, p.getSocketAddress()));
        }
    }

    private static void send(DatagramSocket s, byte[] seq, String text, SocketAddress to) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[8 + body.length];
        System.arraycopy(seq, 0, out, 4, 4);
        System.arraycopy(body, 0, out, 8, body.length);
        s.send(new DatagramPacket(out, out.length, to));
    }

    private static byte[] seqBytes(String mseq) {
        byte[] seq = new byte[4];
        for (int i = 0; i < 4; i++) {
            seq[i] = (byte) Integer.parseInt(mseq.substring(i * 2, i * 2 + 2), 16);
        }
        return seq;
    }

    /** Letters and digits only: the SDK rejects tokens holding "-1", ";" or ":". */
    private String newToken() {
        StringBuilder t = new StringBuilder("tk");
        for (int i = 0; i < 16; i++) {
            t.append(Character.forDigit(random.nextInt(16), 16));
        }
        return t.toString();
    }

    private void log(String line) {
        if (verbose) {
            System.out.println("[push-gateway] " + line);
        }
    }

    static Properties config(String path) throws IOException {
        Properties p = new Properties();
        InputStream in = new FileInputStream(path);
        try {
            p.load(in);
        } finally {
            in.close();
        }
        return p;
    }

    /** DES/CBC/PKCS5, IV 1..8, lower-case hex, under des_key of stubs/keys.properties: the app's Info3Util. */
    static String des(String plain) throws Exception {
        String key = config("stubs/keys.properties").getProperty("des_key").trim();
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "DES"),
                new IvParameterSpec(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(plain.getBytes("UTF-8"))) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    public static void main(String[] args) throws Exception {
        PushGateway gateway = new PushGateway();
        gateway.verbose = true;
        String number = args.length > 1 ? args[0] : null;
        String body = null;
        if (number != null) {
            body = "bonus".equals(args[1]) && args.length > 3
                    ? bonusBody(args[2], args[3], args.length > 4 ? args[4] : "", args.length > 5 ? args[5] : number)
                    : args[1];
        }
        try {
            gateway.start();
        } catch (IOException inUse) {
            if (number == null) {
                throw inUse;
            }
            // a gateway already runs on the port: hand it the push
            DatagramSocket s = new DatagramSocket();
            s.setSoTimeout(3000);
            byte[] req = (CONTROL + number + "\n" + body).getBytes(StandardCharsets.UTF_8);
            s.send(new DatagramPacket(req, req.length, InetAddress.getLoopbackAddress(), gateway.port));
            DatagramPacket reply = new DatagramPacket(new byte[512], 512);
            try {
                s.receive(reply);
                System.out.println(new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8));
            } catch (SocketTimeoutException e) {
                System.out.println("no answer from 127.0.0.1:" + gateway.port);
            }
            s.close();
            return;
        }
        System.out.println("push gateway on 127.0.0.1:" + gateway.port + " (UDP)");
        if (number != null) {
            while (gateway.tokenOf(number) == null) {
                Thread.sleep(200);
            }
            gateway.push(number, body);
        }
        Thread.currentThread().join();
    }
}
