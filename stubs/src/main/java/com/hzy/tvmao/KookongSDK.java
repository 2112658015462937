/*
 * Stand-in for the Kookong IR-remote SDK's com.hzy.tvmao.KookongSDK. The maker's cloud database is
 * not served here: this one answers from kookong.json beside it (areas by province, city and region
 * name, their operators, channel lineups per operator and area, programme guides). Every answer
 * comes through IRequestResult on the main thread: onSuccess from the data, onFail for what the data
 * does not hold or when init was never called.
 */
package com.hzy.tvmao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.ProgramGuideList;
import com.kookong.app.data.SpList;
import com.kookong.sdk.bean.Channel;
import com.kookong.sdk.bean.ManualMatchLineupData;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class KookongSDK {
    private static final String TAG = "KookongSDK";
    private static final int FAIL_NOT_INIT = 1;
    private static final int FAIL_NOT_FOUND = 2;

    private static String appKey;
    private static boolean debug;
    private static Data data;

    public static void init(Context context, String key) {
        appKey = key;
        try (Reader reader = new InputStreamReader(KookongSDK.class.getResourceAsStream("kookong.json"),
                StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        } catch (Exception e) {
            throw new IllegalStateException("kookong.json", e);
        }
        log("init key=" + appKey);
    }

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void getAreaId(final String province, final String city, final String region,
                                 IRequestResult<Integer> result) {
        answer("getAreaId", result, new Lookup<Integer>() {
            public Integer find() {
                for (Area area : data.areas) {
                    if (area.province.equals(province) && area.city.equals(city) && area.region.equals(region)) {
                        return area.areaId;
                    }
                }
                return null;
            }
        });
    }

    public static void getOperaters(final int areaId, IRequestResult<SpList> result) {
        answer("getOperaters", result, new Lookup<SpList>() {
            public SpList find() {
                SpList list = new SpList();
                for (Operator operator : data.operators) {
                    if (operator.areaIds.contains(areaId)) {
                        SpList.Sp sp = new SpList.Sp();
                        sp.spId = operator.spId;
                        sp.spName = operator.spName;
                        list.spList.add(sp);
                    }
                }
                return list.spList.isEmpty() ? null : list;
            }
        });
    }

    public static void manualMatchLineup(final int spId, final int areaId, final String keyword,
                                         IRequestResult<ManualMatchLineupData> result) {
        answer("manualMatchLineup", result, new Lookup<ManualMatchLineupData>() {
            public ManualMatchLineupData find() {
                for (Lineup lineup : data.lineups) {
                    if (lineup.spId == spId && lineup.areaId == areaId) {
                        List<Channel> matched = new ArrayList<>();
                        for (Channel channel : lineup.channels) {
                            if (channel.name.contains(keyword)) {
                                matched.add(channel);
                            }
                        }
                        return new ManualMatchLineupData(matched);
                    }
                }
                return null;
            }
        });
    }

    /** The programmes on one day of the channel at position num of a device's lineup. */
    public static void getProgramGuide(final int deviceId, final int num, final String day, final String spId,
                                       IRequestResult<ProgramGuideList> result) {
        answer("getProgramGuide", result, new Lookup<ProgramGuideList>() {
            public ProgramGuideList find() {
                for (Lineup lineup : data.lineups) {
                    if (lineup.deviceId != deviceId || !String.valueOf(lineup.spId).equals(spId)) continue;
                    for (Channel channel : lineup.channels) {
                        if (channel.num != num) continue;
                        for (Guide guide : data.guides) {
                            if (guide.channelId == channel.channelId && guide.day.equals(day)) {
                                ProgramGuideList list = new ProgramGuideList();
                                list.list.addAll(guide.programs);
                                return list;
                            }
                        }
                    }
                }
                return null;
            }
        });
    }

    private interface Lookup<T> {
        T find();
    }

    private static <T> void answer(final String tag, final IRequestResult<T> result, final Lookup<T> lookup) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (data == null) {
                    log(tag + ": not initialized");
                    result.onFail(FAIL_NOT_INIT, "KookongSDK.init was not called");
                    return;
                }
                T found = lookup.find();
                log(tag + ": " + (found == null ? "not found" : "found"));
                if (found == null) {
                    result.onFail(FAIL_NOT_FOUND, tag + ": not in the database");
                } else {
                    result.onSuccess(tag, found);
                }
            }
        });
    }

    private static void log(String text) {
        if (debug) Log.d(TAG, text);
    }

    private static class Data {
        List<Area> areas;
        List<Operator> operators;
        List<Lineup> lineups;
        List<Guide> guides;
    }

    private static class Area {
        int areaId;
        String province;
        String city;
        String region;
    }

    private static class Operator {
        int spId;
        String spName;
        List<Integer> areaIds;
    }

    private static class Lineup {
        int deviceId;
        int spId;
        int areaId;
        List<Channel> channels;
    }

    private static class Guide {
        int channelId;
        String day;
        List<ProgramGuideList.Program> programs;
    }
}
