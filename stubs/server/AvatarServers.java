/*
 * Stand-in for the servers behind the avatar upload, which no machine here reaches: the game's STS
 * server (avatar-sts.example), Alibaba OSS (<bucket>.oss-cn-shanghai.aliyuncs.com) and the game
 * server's image scan. All three serve on 127.0.0.1, to which the hosts file beside this one points
 * those names: STS and OSS over HTTPS on port 443, with the key of the keystore that the pom makes
 * and the JVM trusts (javax.net.ssl.trustStore), and the scan over plain HTTP on SCAN_PORT.
 * STS hands out fresh temporary credentials at each call, valid for an hour. OSS stores the body of
 * a PUT signed with an AccessKeyId that STS issued under target/oss/<bucket>/<key>. The scan passes
 * an object that is stored and blocks any other.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AvatarServers {

    public static final int SCAN_PORT = 18036;
    private static final String STS_HOST = "avatar-sts.example";
    private static final String OSS_HOST = ".oss-cn-shanghai.aliyuncs.com";
    private static final Pattern AUTHORIZATION = Pattern.compile("OSS ([^:]+):.+");
    private static final File STORE = new File("target/oss");
    private static final Set<String> issued = ConcurrentHashMap.newKeySet();
    private static final SecureRandom random = new SecureRandom();
    private static boolean started;

    /** Starts the three servers, once for the JVM. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", AvatarServers::stsOrOss);
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", SCAN_PORT), 0);
        http.createContext("/api/aliyun/scan.php", AvatarServers::scan);
        http.start();
        started = true;
    }

    private static void stsOrOss(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (host.equals(STS_HOST) && method.equals("GET") && path.equals("/api/aliyun/sts.php")) {
            String accessKeyId = "STS." + token();
            issued.add(accessKeyId);
            answer(exchange, 200, String.format("{\"StatusCode\":200,\"AccessKeyId\":\"%s\",\"AccessKeySecret\":\"%s\","
                    + "\"SecurityToken\":\"%s\",\"Expiration\":\"%s\"}", accessKeyId, token(), token(),
                    Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)));
        } else if (host.endsWith(OSS_HOST) && method.equals("PUT") && path.length() > 1) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            Matcher signed = AUTHORIZATION.matcher(authorization == null ? "" : authorization);
            if (!signed.matches() || !issued.contains(signed.group(1))) {
                answer(exchange, 403, "<Error><Code>InvalidAccessKeyId</Code></Error>");
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            File object = new File(new File(STORE, host.substring(0, host.length() - OSS_HOST.length())), path.substring(1));
            object.getParentFile().mkdirs();
            Files.write(object.toPath(), body);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            answer(exchange, 200, "");
        } else {
            answer(exchange, 404, "");
        }
    }

    private static void scan(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String object = query != null && query.startsWith("object=") ? query.substring(7) : "";
        File[] buckets = STORE.listFiles();
        boolean stored = false;
        for (File bucket : buckets == null ? new File[0] : buckets) {
            stored |= new File(bucket, object).isFile();
        }
        answer(exchange, 200, stored ? "pass" : "block");
    }

    private static String token() {
        return new BigInteger(128, random).toString(16);
    }

    private static String md5(byte[] body) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
