package unnamed;

import android.view.View;

/**
 * One entry of the debug menu (SettingsDialog): a title and what its button does.
 */
public class SettingsItemData {

    private final String title;
    private final View.OnClickListener onButtonClick;

    public SettingsItemData(String title, View.OnClickListener onButtonClick) {
        this.title = title;
        this.onButtonClick = onButtonClick;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getOnButtonClick() {
        return onButtonClick;
    }
}
