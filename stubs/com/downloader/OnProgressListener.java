// Stand-in for the com.downloader library, which no registry serves (see README).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
