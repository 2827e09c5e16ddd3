/*
 * The object store of the stand-in backend (see BackendServer): Aliyun OSS can't be had, so the
 * served OSS SDK's object upload comes here when a page names this server as the endpoint. The SDK
 * addresses this server path-style, PUT /<bucket>/<object key> with the file; the bytes are kept
 * under the object key (Store) and the answer carries what the SDK reads: the ETag (the content's
 * MD5) and a request id. The object is then served under /oss/<object key>, the app's OSS address
 * (ApiUrls.getOssBaseUrl).
 */
package backend;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

class OssApi extends Filter {
    private final Store store;

    OssApi(BackendServer server) {
        store = server.store;
    }

    @Override
    public void doFilter(HttpExchange ex, Chain chain) throws IOException {
        // "", bucket, object key
        String[] path = ex.getRequestURI().getPath().split("/", 3);
        if (!"PUT".equals(ex.getRequestMethod()) || path.length < 3 || path[2].isEmpty()) {
            chain.doFilter(ex);
            return;
        }
        String key = path[2];
        byte[] bytes = ex.getRequestBody().readAllBytes();
        store.putFile(key, bytes);
        ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String description() {
        return "the OSS SDK's object upload";
    }
}
