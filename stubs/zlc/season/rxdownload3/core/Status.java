// A small replacement of zlc.season:rxdownload3 (zlc.season.rxdownload3.core.Status), which no
// registry serves: how far a download is; totalSize is 0 while the size is unknown.
package zlc.season.rxdownload3.core;

import java.util.Locale;

public class Status {

    private final long downloadSize;
    private final long totalSize;
    private final boolean chunkFlag;

    public Status(long downloadSize, long totalSize, boolean chunkFlag) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
        this.chunkFlag = chunkFlag;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** True when the server sent no length (a chunked response). */
    public boolean getChunkFlag() {
        return chunkFlag;
    }

    /** For example "1.50 MB/3.00 MB". */
    public String formatString() {
        return formatDownloadSize() + "/" + formatTotalSize();
    }

    public String formatDownloadSize() {
        return formatSize(downloadSize);
    }

    public String formatTotalSize() {
        return formatSize(totalSize);
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
