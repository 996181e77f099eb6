package com.xm.ark.adcore.ad.loader;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.xm.ark.adcore.core.SdkEnvironment;

/**
 * The version of an ad source as the app declares it: an integer meta-data entry of the
 * application named after the source. No version is built in.
 */
public final class SourceVersionLookup {

    private SourceVersionLookup() {
    }

    public static VersionInfo find(String sourceName) {
        try {
            ApplicationInfo info = SdkEnvironment.getApplication().getPackageManager()
                    .getApplicationInfo(SdkEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !(metaData.get(sourceName) instanceof Integer)) {
                return null;
            }
            return new VersionInfo(metaData.getInt(sourceName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static final class VersionInfo {
        public final int versionCode;

        public VersionInfo(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}
