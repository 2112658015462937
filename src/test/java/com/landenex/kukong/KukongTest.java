/*
 * Robolectric tests for the IR-remote lookup chain that Unity calls on ORZActivity. The chain goes
 * from area names to an area id, from that id to the operators, then from an operator, the area
 * and a keyword to a channel lineup. Each answer arrives under its own Unity message name. The
 * area id from the first answer is fed into the second call, which shows the order the calls
 * expect. Misses are answered as the string "null" or as a JSON with only a resultCode, and the
 * program-guide call only writes log lines.
 */
package com.landenex.kukong;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Kookong IR-remote database as Unity uses it (data: stubs' com/hzy/tvmao/kookong.json). */
@RunWith(RobolectricTestRunner.class)
public class KukongTest {

    @Test
    public void areaGivesItsIdOperatorsAndLineupForAKeyword() throws Exception {
        // There is no shared setup, so each test launches its own activity.
        ORZActivity activity = UnityHost.launch();

        // The three names are split on spaces and answered with the district's id as a string.
        UnityHost.call(activity, "getKKAreaId 北京市 北京市 东城区");
        assertEquals(Collections.singletonList("110101"), UnityHost.sent("GetAreaIdReault"));

        // The id is taken from the previous answer rather than written out, so the two calls are
        // chained.
        UnityHost.call(activity, "getKKOperaters " + UnityHost.sent("GetAreaIdReault").get(0));
        // The answer is a JSON array of objects with spId and spName, and the data holds two for
        // area 110101.
        JSONArray operators = new JSONArray(UnityHost.sent("GetOperatersReault").get(0));
        assertEquals(2, operators.length());
        assertEquals(1, operators.getJSONObject(0).getInt("spId"));
        assertEquals("歌华有线", operators.getJSONObject(0).getString("spName"));

        // manualMatch's first argument goes on as the operator (spId), its second as the area.
        UnityHost.call(activity, "manualMatch 1 110101 CCTV");
        // resultCode 0 means a match, and data lists the channels with name and num. Operator 1 in
        // area 110101 with keyword CCTV gives three channels, the third being number 13.
        JSONObject match = new JSONObject(UnityHost.sent("ManualMatchResult").get(0));
        assertEquals(0, match.getInt("resultCode"));
        JSONArray channels = match.getJSONArray("data");
        assertEquals(3, channels.length());
        assertEquals("CCTV-13 新闻", channels.getJSONObject(2).getString("name"));
        assertEquals(13, channels.getJSONObject(2).getInt("num"));
    }

    @Test
    public void whatTheDatabaseDoesNotHoldIsReportedUnderEachOwnName() throws Exception {
        ORZActivity activity = UnityHost.launch();

        UnityHost.call(activity, "getKKAreaId 火星 火星 无名区");
        // Unknown names are answered with the string "null" rather than an empty list.
        assertEquals(Collections.singletonList("null"), UnityHost.sent("GetAreaIdReault"));
        // The failure goes to GetAreaIdReault only, not to the operators' answer.
        assertTrue(UnityHost.sent("GetOperatersReault").isEmpty());

        UnityHost.call(activity, "getKKOperaters 999999");
        // An unknown area id gets the same "null" answer on the operators' message.
        assertEquals(Collections.singletonList("null"), UnityHost.sent("GetOperatersReault"));

        UnityHost.call(activity, "manualMatch 99 110101 CCTV");
        // Unknown operator 99 gives resultCode 3 in a JSON whose only key is resultCode, with no
        // data.
        assertEquals(3, new JSONObject(UnityHost.sent("ManualMatchResult").get(0)).getInt("resultCode"));
        assertEquals(1, new JSONObject(UnityHost.sent("ManualMatchResult").get(0)).length());

        // A non-numeric id is dropped by ORZActivity: no request, no answer.
        UnityHost.call(activity, "manualMatch x 110101 CCTV");
        // The count stays at 1 from the earlier unknown-operator answer.
        assertEquals(1, UnityHost.sent("ManualMatchResult").size());
    }

    @Test
    public void programGuideIsOnlyLogged() throws Exception {
        UnityHost.launch();
        // Unity message count before the calls, compared at the end to show nothing was sent.
        int sent = UnityPlayer.messages.size();
        // This is a static method reached with no activity. Between them, the two dates produce
        // one success and one failure log line.
        UnityHost.call(null, "com.landenex.kukong.kukongUtils.getProgramGuide 1001 1 2024-05-01 1");
        UnityHost.call(null, "com.landenex.kukong.kukongUtils.getProgramGuide 1001 1 2024-05-02 1");
        // All log lines under kukongUtils.TAG are joined so a failed assertion prints them.
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(kukongUtils.TAG)) {
            log.append(item.msg).append('\n');
        }
        assertTrue(log.toString(), log.toString().contains("getProgramGuide  onSuccess="));
        assertTrue(log.toString(), log.toString().contains("getProgramGuide  onFail"));
        assertEquals(sent, UnityPlayer.messages.size());
    }
}
