/*
 * Extends ManifestInfo with the versionName value. It reads the value from the attribute map under
 * the android-namespace-qualified key and passes it through AttrUtils.getString.
 */
package dradanor;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class VersionInfo extends ManifestInfo {
    private String versionName;

    public VersionInfo(HashMap<String, String> appInfo) {
        super(appInfo);
        versionName = AttrUtils.getString(appInfo.get("http://schemas.android.com/apk/res/android:versionName"));
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }
}
