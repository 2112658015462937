/*
 * Robolectric tests that drive ORZActivity's provisioning commands through UnityHost. They cover
 * reading and joining Wi-Fi, Bluetooth scanning and sending text to a device, the Elian, Cooee and
 * EasyLink modes, and sound-wave playback. Network state is set on the ConnectivityManager and
 * WifiManager shadows before each call, and joined networks are read back from the WifiManager
 * shadow. For Bluetooth, the SocketPerCall shadow records each connect's socket with its device
 * address, and received reads what the app wrote to it. Answers are checked as return values of
 * call or as messages from UnityHost.sent.
 */
package com.landenex.wifi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;

import com.landenex.SmartHomeNew.ORZActivity;
import com.landenex.SmartHomeNew.VoiceRecoderUtil;
import com.landenex.UnityHost;
import com.landenex.smartlink.SmartLinkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device Wi-Fi provisioning as Unity drives it. Wi-Fi and Bluetooth are Robolectric's shadows. */
@RunWith(RobolectricTestRunner.class)
public class WifiProvisioningTest {

    @Test
    public void wifiStateAndJoiningANetwork() throws Exception {
        ORZActivity activity = UnityHost.launch();
        Context app = activity.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(false, UnityHost.call(activity, "isWifiConnected"));

        // Simulated state only: the gateway is never contacted.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DhcpInfo dhcp = new DhcpInfo();
        // The first octet sits in the low byte: 192 | 168<<8 | 4<<16 | 1<<24 puts 192 lowest, so
        // reading bytes from low to high gives 192.168.4.1. The shifts bind tighter than |.
        dhcp.gateway = 192 | 168 << 8 | 4 << 16 | 1 << 24;
        shadowOf(wm).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setFrequency(2437);
        shadowOf(wm).setConnectionInfo(info);
        assertEquals(true, UnityHost.call(activity, "isWifiConnected"));
        assertEquals("192.168.4.1", UnityHost.call(activity, "getServerAddress"));
        // The frequency in MHz comes back unchanged from the connection info.
        assertEquals(2437, UnityHost.call(activity, "getWifiFrequency"));

        // mode 3: WPA
        assertEquals(true, UnityHost.call(activity, "connectWifi Home 12345678 3"));
        // The arguments were SSID, password and mode. The boolean passed to enableNetwork, kept as
        // the pair's second value, must be true.
        Pair<Integer, Boolean> enabled = shadowOf(wm).getLastEnabledNetwork();
        assertTrue(enabled.second);
        WifiConfiguration wpa = shadowOf(wm).getWifiConfiguration(enabled.first);
        // SSID and key are stored in double quotes, as WifiConfiguration takes text values.
        assertEquals("\"Home\"", wpa.SSID);
        assertEquals("\"12345678\"", wpa.preSharedKey);
        assertTrue(wpa.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));

        // mode 2: WEP, mode 1: open
        assertEquals(true, UnityHost.call(activity, "connectWifi Cafe abcde 2"));
        WifiConfiguration wep = shadowOf(wm).getWifiConfiguration(shadowOf(wm).getLastEnabledNetwork().first);
        // WEP puts the quoted key in the first key slot and uses no key management scheme.
        assertEquals("\"abcde\"", wep.wepKeys[0]);
        assertTrue(wep.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        // The two spaces leave an empty password between the name and the mode, and the open
        // network then gets neither a WPA key nor a WEP key.
        assertEquals(true, UnityHost.call(activity, "connectWifi Open  1"));
        WifiConfiguration open = shadowOf(wm).getWifiConfiguration(shadowOf(wm).getLastEnabledNetwork().first);
        assertEquals("\"Open\"", open.SSID);
        assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
        assertNull(open.preSharedKey);
        assertNull(open.wepKeys[0]);
    }

    @Test
    @Config(shadows = SocketPerCall.class)
    public void bluetoothScanListsDevicesAndSendsTextToOne() throws Exception {
        ORZActivity activity = UnityHost.launch();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        UnityHost.call(activity, "disableBLE");
        assertFalse(adapter.isEnabled());
        UnityHost.call(activity, "enableBLE");
        // The adapter state changes at once, with nothing left waiting on the user.
        assertTrue(adapter.isEnabled());

        BluetoothDevice bonded = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(bonded).setName("Lamp");
        shadowOf(bonded).setBondState(BluetoothDevice.BOND_BONDED);
        // The bonded device is known before the scan starts.
        shadowOf(adapter).setBondedDevices(Collections.singleton(bonded));
        UnityHost.call(activity, "startBluetoothScan");
        assertTrue(adapter.isDiscovering());

        BluetoothDevice found = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(found).setName("Gateway");
        BluetoothDevice nameless = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:CC");
        for (BluetoothDevice device : Arrays.asList(found, nameless, bonded)) {
            // Found devices arrive as ACTION_FOUND broadcasts: one with a name, one without, and
            // the bonded one again.
            activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Lets the broadcasts and the scan-over handling run before the messages are read.
        UnityHost.settle();
        // Bonded devices come once (from the bonded list), nameless ones not at all.
        assertEquals(Arrays.asList("Lamp@00:11:22:33:44:55", "Gateway@66:77:88:99:AA:BB"), UnityHost.sent("ScanedBlueDevice"));
        assertEquals(1, UnityHost.sent("BlueScanOver").size());

        // made is static and shared by every test using this shadow, so it is cleared to make the
        // next connect index 0.
        SocketPerCall.made.clear();
        UnityHost.call(activity, "sendContentByBluetooth 66:77:88:99:AA:BB ssid=Home;pwd=12345678");
        // Sending stops a discovery that is still running.
        assertFalse(adapter.isDiscovering());
        assertEquals("ssid=Home;pwd=12345678", received(0, "66:77:88:99:AA:BB"));
        // Sending closed that socket: the next send connects anew, to the address it names.
        UnityHost.call(activity, "sendContentByBluetooth 00:11:22:33:44:55 ssid=Home;pwd=2");
        assertEquals("ssid=Home;pwd=2", received(1, "00:11:22:33:44:55"));
    }

    /** What the socket of the given connect got, after checking it is that connect's and connected to that address. */
    private static String received(int index, String address) throws Exception {
        // Exactly one socket per send: after the connect at index n there are n + 1.
        assertEquals(index + 1, SocketPerCall.made.size());
        assertEquals(address, SocketPerCall.made.get(index).first);
        BluetoothSocket socket = SocketPerCall.made.get(index).second;
        assertTrue(socket.isConnected());
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        // Reads only what is already in the sink and stops when available is 0, so the test never
        // waits on a stream that stays open.
        for (int n; sink.available() > 0 && (n = sink.read(buffer)) > 0; ) {
            received.write(buffer, 0, n);
        }
        return received.toString("UTF-8");
    }

    /** Robolectric hands every device one shared socket; this gives each connect a socket of its own. */
    @Implements(BluetoothDevice.class)
    public static class SocketPerCall extends ShadowBluetoothDevice {
        /**
         * Each created socket paired with the address of the device it came from, in creation
         * order.
         */
        static final List<Pair<String, BluetoothSocket>> made = new ArrayList<>();
        @RealObject BluetoothDevice device;

        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
            // The app must ask for this service UUID; any other fails the test inside the shadowed
            // call.
            assertEquals(UUID.fromString("b18efab4-dc03-456f-aad8-fca4fe641ba2"), uuid);
            // A fresh socket gets its own shadow, so its output sink holds only what was sent on
            // it.
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            made.add(Pair.create(device.getAddress(), socket));
            return socket;
        }
    }

    @Test
    public void elianCooeeAndEasyLinkStartAndStopWithoutBlocking() throws Exception {
        ORZActivity activity = UnityHost.launch();

        UnityHost.call(activity, "startElianLink Home 12345678 key");
        UnityHost.call(activity, "endElianLink");
        String elian = "";
        // The ElianLink log messages, joined with newlines, also serve as the failure message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ElianLink")) elian += item.msg + "\n";
        // Start must be logged with the SSID and be followed directly by stop.
        assertTrue(elian, elian.contains("StartSmartConnection ssid=Home\nStopSmartConnection"));

        // Cooee sends on its own thread until endSmartlink.
        UnityHost.call(activity, "startSmartLink Home 12345678 0");
        // smartlinkThread is static, so it is read right after start and before endSmartlink.
        Thread cooee = SmartLinkUtils.smartlinkThread;
        assertTrue(cooee.isAlive());
        UnityHost.call(activity, "endSmartlink");
        // Waits at most two seconds, so a loop that never ends fails the test instead of hanging
        // it.
        cooee.join(2000);
        assertFalse(cooee.isAlive());

        UnityHost.call(activity, "startEasyLink Home 12345678");
        UnityHost.call(activity, "endEasyLink");
        assertEquals(1, UnityHost.sent("EasyLinkSuccess").size());
        // Two spaces give an empty SSID, which must send EasyLinkFail and no second
        // EasyLinkSuccess.
        UnityHost.call(activity, "startEasyLink  12345678");
        assertEquals(1, UnityHost.sent("EasyLinkFail").size());
        assertEquals(1, UnityHost.sent("EasyLinkSuccess").size());
    }

    @Test
    public void soundWavesPlayToTheEndOrStop() throws Exception {
        ORZActivity activity = UnityHost.launch();
        UnityHost.call(activity, "startVoiceRecoder Home:12345678");
        // Settles up to 50 times and stops as soon as OnVoiceRecoderEnd has arrived.
        for (int i = 0; i < 50 && UnityHost.sent("OnVoiceRecoderEnd").isEmpty(); i++) {
            UnityHost.settle();
        }
        assertEquals(1, UnityHost.sent("OnVoiceRecoderEnd").size());
        // After playing to the end, the player stays set but stopped.
        assertTrue(VoiceRecoderUtil.player.isStopped());

        // stop while playing: the player is dropped
        activity.startVoiceRecoder("a longer text that takes some seconds to play");
        assertFalse(VoiceRecoderUtil.player.isStopped());
        UnityHost.call(activity, "stopVoiceRecoder x");
        // stopVoiceRecoder, sent with the one argument x, sets the static player to null while it
        // plays instead of leaving a stopped one.
        assertNull(VoiceRecoderUtil.player);
    }
}
