package items;

/**
 * A settings row with an on/off switch; the summary describes the option.
 */
public class SwitchSettingItem extends ValueSettingItem {
    private boolean checked;

    public SwitchSettingItem(String title, String summary, boolean checked) {
        super(title, summary);
        this.checked = checked;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void toggle() {
        checked = !checked;
    }
}
