// Stand-in for the com.downloader library, which no registry serves (see README).
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download of url into dirPath/fileName, over HTTP(S) on a thread of its own. The bytes go to
 * fileName.temp, which is renamed once whole; a resume asks for the rest with a Range header and
 * starts over when the server sends the whole file. Every listener is called on the main thread.
 */
public class DownloadRequest {
    private final String url;
    private final File file;
    private final File temp;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int id;
    private Thread worker;
    volatile Status status = Status.QUEUED;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        file = new File(dirPath, fileName);
        temp = new File(dirPath, fileName + ".temp");
    }

    /**
     * Returns this same request. In the PRDownloader library, build() belongs to the builder that
     * PRDownloader.download returns and produces a separate DownloadRequest.
     */
    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public synchronized int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        id = PRDownloader.add(this);
        run(false);
        return id;
    }

    synchronized void pause() {
        if (status == Status.RUNNING) {
            status = Status.PAUSED;
        }
    }

    synchronized void resume() {
        if (status == Status.PAUSED) {
            status = Status.QUEUED;
            run(true);
        }
    }

    /** The partial file is deleted, and onCancel called, once the transfer under way has stopped. */
    synchronized void cancel() {
        if (status == Status.QUEUED || status == Status.RUNNING || status == Status.PAUSED) {
            status = Status.CANCELLED;
            run(false);
        }
    }

    synchronized boolean drop(long before) {
        if (status != Status.PAUSED || temp.lastModified() >= before) {
            return false;
        }
        status = Status.CANCELLED;
        temp.delete();
        return true;
    }

    private synchronized boolean begin() {
        if (status != Status.QUEUED) {
            return false;
        }
        status = Status.RUNNING;
        return true;
    }

    /** Each transfer waits for the one before it, so a resume or cancel never meets a running write. */
    private void run(final boolean resume) {
        final Thread previous = worker;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (previous != null) {
                        previous.join();
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                transfer(resume);
            }
        }, "PRDownloader-" + id);
        worker.start();
    }

    private void transfer(boolean resume) {
        if (status == Status.CANCELLED) {
            temp.delete();
            PRDownloader.remove(id);
            if (onCancelListener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onCancelListener.onCancel();
                    }
                });
            }
            return;
        }
        IOException failure = null;
        boolean whole = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long done = resume ? temp.length() : 0;
            if (done > 0) {
                connection.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            long total = done + connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, done > 0)) {
                if (begin()) {
                    if (onStartOrResumeListener != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                onStartOrResumeListener.onStartOrResume();
                            }
                        });
                    }
                    byte[] buffer = new byte[8192];
                    int read = 0;
                    while (status == Status.RUNNING && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        progress(done, total);
                    }
                    whole = read == -1;
                }
            }
        } catch (IOException e) {
            failure = e;
        }
        finish(failure, whole);
    }

    private void progress(long done, long total) {
        if (onProgressListener != null) {
            final Progress progress = new Progress(done, total);
            main.post(new Runnable() {
                @Override
                public void run() {
                    onProgressListener.onProgress(progress);
                }
            });
        }
    }

    private synchronized void finish(IOException failure, boolean whole) {
        if (status == Status.CANCELLED || status == Status.COMPLETED || status == Status.FAILED) {
            return;
        }
        if (failure == null && !whole) {
            if (onPauseListener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onPauseListener.onPause();
                    }
                });
            }
            return;
        }
        if (failure == null && !temp.renameTo(file)) {
            failure = new IOException("Cannot save " + file);
        }
        PRDownloader.remove(id);
        if (failure == null) {
            status = Status.COMPLETED;
            main.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadListener.onDownloadComplete();
                }
            });
        } else {
            status = Status.FAILED;
            temp.delete();
            final Error error = new Error(failure);
            main.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadListener.onError(error);
                }
            });
        }
    }
}
