package items;

/**
 * A settings row with a title and the current value shown as its summary.
 */
public class ValueSettingItem {
    private final String title;

    private String summary;

    public ValueSettingItem(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * A null summary reads as empty text.
     */
    public final String getSummary() {
        return summary == null ? "" : summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }
}
