// Stand-in for the com.downloader library, which no registry serves (see README).
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts downloads and steers them by id. Ids begin at 1, so 0 names none. A download is known
 * from its start until it completes, fails, is cancelled or cleaned up; the records last as long
 * as the process.
 */
public class PRDownloader {
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    static int add(DownloadRequest request) {
        // Ids here count up by one per started download; PRDownloader derives the id from the url,
        // folder and file name, so the same file gets the same id there.
        int id = lastId.incrementAndGet();
        requests.put(id, request);
        return id;
    }

    static void remove(int id) {
        requests.remove(id);
    }

    public static Status getStatus(int id) {
        DownloadRequest request = requests.get(id);
        return request == null ? Status.UNKNOWN : request.status;
    }

    public static void pause(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.pause();
        }
    }

    public static void resume(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.resume();
        }
    }

    public static void cancel(int id) {
        DownloadRequest request = requests.get(id);
        if (request != null) {
            request.cancel();
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : requests.values()) {
            request.cancel();
        }
    }

    /** Drops the paused downloads whose partial file has not changed for that many days, and the file. */
    public static void cleanUp(int days) {
        long before = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (Map.Entry<Integer, DownloadRequest> entry : requests.entrySet()) {
            if (entry.getValue().drop(before)) {
                requests.remove(entry.getKey());
            }
        }
    }
}
