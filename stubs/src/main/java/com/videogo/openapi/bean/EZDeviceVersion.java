// Stand-in for the Ezviz open SDK's firmware-version bean (com.videogo.openapi.bean.EZDeviceVersion).
package com.videogo.openapi.bean;

public class EZDeviceVersion {
    private String currentVersion;
    private String newestVersion;
    private int isNeedUpgrade;
    private String upgradeDesc;

    public int getIsNeedUpgrade() {
        return isNeedUpgrade;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }
}
