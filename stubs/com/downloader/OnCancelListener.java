// Stand-in for the com.downloader library, which no registry serves (see README).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
