/*
 * OkHttp callback that writes a downloaded response body into a target file and reports the
 * outcome through DownloadManager. A network failure, or any exception while reading or writing,
 * posts a non-null message as an error. A completed copy posts the file instead. Every path
 * finishes by clearing this callback's download listeners.
 */
package app.data;

import app.http.download.ProgressCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadCallback implements Callback {
   // ProgressCallback
   public final ProgressCallback callback;

   // 下载文件
   public final File file;

   // 下载管理类
   public final DownloadManager manager;

   public DownloadCallback(DownloadManager manager, ProgressCallback callback, File file) {
      this.manager = manager;
      this.callback = callback;
      this.file = file;
   }

   public void onFailure(Call call, IOException e) {
      // 异常处理
      String msg = e.getMessage();
      // A failure with a null message posts nothing to the callback, but the listener cleanup
      // still runs.
      if (msg != null) DownloadManager.postString(this.manager, this.callback, msg);
      DownloadManager.clearDownloadListeners(this.manager, this.callback);
   }

   // 下载完成
   public void onResponse(Call call, Response response) {
      try {
         // 下载文件存储
         ResponseBody body = response.body();
         if (body == null) throw new NullPointerException();
         // An error answer (404, 500, ...) is no update package: it fails like a broken connection.
         if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());

         InputStream inputStream = body.byteStream();
         BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(this.file));
         BufferedInputStream input = new BufferedInputStream(inputStream);
         byte[] buffer = new byte[1024];

         // The finally block closes the file and both input streams even when a write throws; that
         // exception then reaches the outer catch.
         try {
            // Copies in 1024-byte chunks and flushes after each one; the loop ends when read
            // returns -1 at end of stream.
            for (int count = input.read(buffer); count != -1; count = input.read(buffer)) {
               out.write(buffer, 0, count);
               out.flush();
            }
         } finally {
            out.close();
            input.close();
            inputStream.close();
         }
      } catch (Exception error) {
         // 输出异常消息
         String msg = error.getMessage();
         if (msg != null) DownloadManager.postString(this.manager, this.callback, msg);

         // 清理下载监听器
         DownloadManager.clearDownloadListeners(this.manager, this.callback);
         // The early return keeps a failed download from also being posted as a finished file.
         return;
      }

      // Reached only after every stream has been closed, so the whole body has been written to the
      // file before it is handed on.
      DownloadManager.postFile(this.manager, this.callback, this.file);
      DownloadManager.clearDownloadListeners(this.manager, this.callback);
   }
}
