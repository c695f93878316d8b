package app.network.request;

import java.io.File;

import app.style.RequestKey;

/** A request that sends a file (multipart) with its form values. */
public class UploadRequest extends RequestBuilder {
    public File file;
    public String fileName;

    public UploadRequest(String url, RequestKey requestKey, String method) {
        super(url, requestKey, method);
    }
}
