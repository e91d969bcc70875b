/*
 * Holds the string resource IDs for the two tab titles, in tab order.
 */
package media.tun.recoderprivate.ui.main;

import media.tun.recoderprivate.R;

public final class TabTitles {
    private static final int[] tabTitles = new int[]{
            R.string.tab_1_title,
            R.string.tab_2_title
    };

    public static final int[] getTabTitles() {
        return tabTitles;
    }
}
