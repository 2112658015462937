/*
 * Stand-in for the Kookong SDK's com.kookong.app.data.SpList: the TV operators (service providers)
 * of one area, as KookongSDK.getOperaters answers them.
 */
package com.kookong.app.data;

import java.util.ArrayList;
import java.util.List;

public class SpList {
    public List<Sp> spList = new ArrayList<>();

    public static class Sp {
        public int spId;
        public String spName;
    }
}
