/*
 * Stand-in for the Kookong SDK's com.kookong.app.data.ProgramGuideList: one channel's programmes on
 * one day, as KookongSDK.getProgramGuide answers them.
 */
package com.kookong.app.data;

import java.util.ArrayList;
import java.util.List;

public class ProgramGuideList {
    public List<Program> list = new ArrayList<>();

    public static class Program {
        public String name;
        public String startTime;
        public String endTime;
    }
}
