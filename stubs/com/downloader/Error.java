// Stand-in for the com.downloader library, which no registry serves (see README).
package com.downloader;

/** Why a download failed: an HTTP error status or a failed connection. */
public class Error extends Exception {
    /**
     * This stub keeps only the cause, whereas PRDownloader's Error reports isServerError and
     * isConnectionError.
     */
    Error(Throwable cause) {
        super(cause);
    }
}
