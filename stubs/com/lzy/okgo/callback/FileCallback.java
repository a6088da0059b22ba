// Stand-in for OkGo's FileCallback (com.lzy.okgo.callback): saves the body in the public
// Download folder under the last segment of the URL and hands over the File.
package com.lzy.okgo.callback;

import android.os.Environment;

import java.io.File;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    @Override
    public File convert(Response response) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);
        try (ResponseBody body = response.body(); BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
        }
        return file;
    }
}
