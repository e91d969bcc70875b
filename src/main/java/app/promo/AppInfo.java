/*
 * Immutable record for one promoted app: the package name, an icon drawable resource id, and the
 * title and description shown on its card.
 */
package app.promo;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {

    private final String packageName;

    private final int iconRes;

    private final String title;

    private final String description;

    public AppInfo(String packageName, int iconRes, String name, String desc) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(desc, "desc");

        this.packageName = packageName;
        this.iconRes = iconRes;
        // The constructor's name and desc parameters are stored as title and description, which
        // the getters return.
        this.title = name;
        this.description = desc;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int getIconRes() {
        return this.iconRes;
    }
}
