// Stands in for Aliyun OSS's OSSClient (com.alibaba.sdk.android.oss). A plain stand-in: no
// network. putObject copies the request's bytes (a local path, or a file:/content: Uri) to
// <storage dir>/<bucket>/<object key> and returns; asyncPutObject does the same on a worker
// thread and then calls the completion callback there, as the real client does. The storage
// dir is setStorageDir(dir), else the system property "oss.dir", else <java.io.tmpdir>/oss-stub;
// the replacement server serves the stored objects from there.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient {
    private static volatile File storageDir;

    private final Context context;

    /**
     * The endpoint and credential provider are ignored, and nothing is ever sent over the network;
     * the real client uploads to the endpoint with requests signed by these credentials.
     */
    public OSSClient(Context context, String endpoint, OSSPlainTextAKSKCredentialProvider credentialProvider) {
        this.context = context;
    }

    /** Where uploaded objects are stored (one folder per bucket). */
    public static void setStorageDir(File dir) {
        storageDir = dir;
    }

    public static File getStorageDir() {
        File dir = storageDir;
        if (dir != null) return dir;
        String property = System.getProperty("oss.dir");
        if (property != null && !property.isEmpty()) return new File(property);
        return new File(System.getProperty("java.io.tmpdir"), "oss-stub");
    }

    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        byte[] bytes;
        try (InputStream in = open(request)) {
            bytes = readAll(in);
        } catch (IOException | RuntimeException e) {
            throw new ClientException("cannot read the upload source of " + request.getObjectKey() + ": " + e, e);
        }
        File target = target(request);
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                out.write(bytes);
            }
        } catch (IOException e) {
            throw new ClientException("cannot store " + request.getObjectKey(), e);
        }
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        // Progress is reported once, after the bytes are stored, with the whole size as both
        // current and total; the real client reports progress while the upload runs.
        if (progress != null) progress.onProgress(request, bytes.length, bytes.length);
        return new PutObjectResult();
    }

    /**
     * Returns nothing, where the real client returns an OSSAsyncTask that can be waited on or
     * cancelled; an upload here cannot be cancelled.
     */
    public void asyncPutObject(PutObjectRequest request,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        Thread worker = new Thread(() -> {
            PutObjectResult result;
            try {
                result = putObject(request);
            } catch (ClientException e) {
                if (callback != null) callback.onFailure(request, e, null);
                return;
            } catch (ServiceException e) {
                if (callback != null) callback.onFailure(request, null, e);
                return;
            }
            if (callback != null) callback.onSuccess(request, result);
        }, "oss-stub-upload");
        worker.start();
    }

    private InputStream open(PutObjectRequest request) throws IOException {
        if (request.getUploadFilePath() != null) return new FileInputStream(request.getUploadFilePath());
        Uri uri = request.getUploadUri();
        if (uri == null) throw new IOException("no upload source");
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return new FileInputStream(uri.getPath());
        if (context == null) throw new IOException("no context to open " + uri);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    private static File target(PutObjectRequest request) throws ClientException {
        try {
            File bucket = new File(getStorageDir(), String.valueOf(request.getBucketName())).getCanonicalFile();
            File target = new File(bucket, String.valueOf(request.getObjectKey())).getCanonicalFile();
            if (!target.getPath().startsWith(bucket.getPath() + File.separator)) {
                throw new IOException("object key leaves the bucket: " + request.getObjectKey());
            }
            return target;
        } catch (IOException e) {
            throw new ClientException("bad object key " + request.getObjectKey(), e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
