package unnamed;

import com.xm.ark.adcore.core.SdkEnvironment;

/** The privacy choices the host app started the SDK with. */
public final class PrivacyConfig {

    private static final PrivacyConfig INSTANCE = new PrivacyConfig();

    private PrivacyConfig() {
    }

    public static PrivacyConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDisableAndroidId() {
        return SdkEnvironment.getParams() != null && SdkEnvironment.getParams().isDisableAndroidId();
    }
}
