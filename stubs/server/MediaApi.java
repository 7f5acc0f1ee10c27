// Part of the replacement server (stubs/server): the media host behind the app's setting
// R.string.media_url (<server>/media/). It stands in for the app's file storage (the OSS bucket
// and its CDN): GET media/<object key> answers the object that the OSS stand-in stored under that
// key, in any bucket (OSSClient.getStorageDir()), else the seed's media under stubs/server/media
// (a small solid picture each, an 8 s tone, a 12 s solid-colour clip). The image processing that a
// URL asks for (?x-oss-process=...) is not done: the object is sent as stored. A missing key is 404.
package server;

import com.alibaba.sdk.android.oss.OSSClient;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Serves one object per request: the key after the prefix is checked in each upload bucket
 * directory, then in the seed's media folder. The whole file is read into memory and sent with a
 * type guessed from the key's extension. Empty or absolute keys, and keys containing "..", are
 * refused.
 */
final class MediaApi {
    static final String PREFIX = "/media/";

    private MediaApi() {
    }

    static void serve(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(PREFIX.length());
        File file = find(key);
        String type = URLConnection.guessContentTypeFromName(key);
        type = type == null ? "application/octet-stream" : type;
        ReplacementServer.log("GET " + PREFIX + key + " -> " + (file == null ? "404" : "200 " + type));
        exchange.getRequestBody().close();
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The stored object of this key: an upload in any bucket first, then the seed's media. */
    private static File find(String key) {
        if (key.isEmpty() || key.startsWith("/") || key.contains("..")) {
            return null;
        }
        File[] buckets = OSSClient.getStorageDir().listFiles(File::isDirectory);
        for (File bucket : buckets == null ? new File[0] : buckets) {
            if (new File(bucket, key).isFile()) {
                return new File(bucket, key);
            }
        }
        File seed = new File(Paths.get(Seed.path()).resolveSibling("media").toFile(), key);
        return seed.isFile() ? seed : null;
    }
}
