/*
 * Stand-in for the Kookong SDK's com.kookong.sdk.bean.ManualMatchLineupData: the channels of a
 * lineup that match a keyword (KookongSDK.manualMatchLineup); resultCode 0 when some match,
 * 1 when none does.
 */
package com.kookong.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ManualMatchLineupData {
    private final int resultCode;
    private final List<Channel> list;

    public ManualMatchLineupData(List<Channel> list) {
        this.list = new ArrayList<>(list);
        this.resultCode = list.isEmpty() ? 1 : 0;
    }

    public List<Channel> getList() {
        return list;
    }

    public int getResultCode() {
        return resultCode;
    }
}
