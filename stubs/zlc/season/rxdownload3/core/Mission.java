// A small replacement of zlc.season:rxdownload3 (zlc.season.rxdownload3.core.Mission), which no
// registry serves: what to download (url) and where to save it (savePath/saveName).
package zlc.season.rxdownload3.core;

public class Mission {

    private final String url;
    private final String saveName;
    private final String savePath;

    public Mission(String url, String saveName, String savePath) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    /** Missions with the same url, path and name are the same download. */
    public String getTag() {
        return url + "\n" + savePath + "\n" + saveName;
    }
}
