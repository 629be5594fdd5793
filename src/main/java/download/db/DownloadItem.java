/*
 * Plain mutable holder for one download's fields, all of them strings, read and written through
 * getters and setters that store values as given. Nothing is checked, converted or derived, so
 * callers parse size or status themselves.
 */
package download.db;

// One download as the download table keeps it.
public class DownloadItem {
    /**
     * A new item has every field null until its setter is called.
     */
    private String url;
    private String type;
    private String name;
    /**
     * Size and status are kept as text, so comparisons on them are string comparisons.
     */
    private String size;
    private String status;
    private String path;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
