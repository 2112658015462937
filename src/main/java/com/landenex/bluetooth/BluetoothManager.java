/*
 * Wraps the device's Bluetooth adapter for scanning and for sending one string over RFCOMM. The
 * constructor turns the adapter on and registers a receiver, which reports each discovered
 * unbonded named device as "name@address" to EzSDKResult and signals the end of the scan.
 * startScan reports bonded devices straight away in the same format. sendWifi connects to an
 * address with a fixed UUID, writes the content as UTF-8 and closes the socket. destory stops
 * discovery, turns the adapter off and unregisters the receiver, so it must be called only once
 * per instance.
 */
package com.landenex.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.landenex.utils.EzSDKResult;

import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothManager
{

    private BluetoothAdapter  mBluetoothAdapter;
    private BluetoothDevice device;
    private List<String> bluedevices;
    private BluetoothSocket clientSocket;
    private OutputStream os;
    /**
     * The remote side must offer a service record with this same UUID for the connect to succeed.
     */
    private final UUID MY_UUID = UUID.fromString("b18efab4-dc03-456f-aad8-fca4fe641ba2");
    private Context context;


    public BluetoothManager( Context context)
    {
        this.context = context;
        // 获取蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable only requests the switch and returns before the adapter is on.
        mBluetoothAdapter.enable();

        // 注册用以接收到已搜索到的蓝牙设备的receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(receiver, filter);

    }



    // 选择扫描蓝牙设备
    //扫描
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 当找到设备时
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped here because startScan already reports them; devices
                // with no name are dropped.
                if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED && device.getName() != null) {
                    String str = device.getName() + "@" + device.getAddress();
                    EzSDKResult.blueDevice(str);
                    log(str);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                EzSDKResult.blueScanOver();
            }
        }
    };


    // 开始扫描蓝牙
    public void startScan()
    {
        mBluetoothAdapter.startDiscovery();
        // Bonded devices are reported at once, ahead of any discovery results.
        Set<BluetoothDevice>pairedDevices=mBluetoothAdapter.getBondedDevices();
        if(pairedDevices .size()>0){
            for(BluetoothDevice device:pairedDevices){
                EzSDKResult.blueDevice(device.getName()+"@"+device.getAddress());
                log(device.getName());
            }
        }
    }

    // 取消扫描蓝牙
    public void cancleScan()
    {
        // 停止扫描
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
        }
    }

    // 销毁扫描蓝牙receiver
    public void destory()
    {
        // destory receiver
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            // Turns Bluetooth off for the whole device, not just for this object.
            mBluetoothAdapter.disable();
        }
        // A second call throws IllegalArgumentException because the receiver is no longer
        // registered.
        context.unregisterReceiver(receiver);
    }

    /**
     * Blocks the calling thread through connect and a one-second sleep.
     */
    public void sendWifi(final String address, final String content) {

        try {
            log("thread run "+MY_UUID);

            try
            {
                // Discovery is cancelled first because an ongoing scan slows RFCOMM connections.
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }

                log(address);

                try {
                    device = mBluetoothAdapter.getRemoteDevice(address);
                    if (clientSocket == null  ) {
                        log("connect "+MY_UUID);
                        clientSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
                        clientSocket.connect();
                        log("0000" + clientSocket.isConnected());
                    }
                } catch (Exception e) {
                    // A failed connect is only logged; the write below then throws on the unusable
                    // socket and is caught there.
                    log(" black out"+e.getMessage());
                    e.printStackTrace();
                }

                Toast.makeText(context,"1111",Toast.LENGTH_SHORT).show();
                OutputStream outputStream = null;
                try {
                    outputStream = clientSocket.getOutputStream();
                    clientSocket.getOutputStream().write(content.getBytes("UTF-8"));
                    Toast.makeText(context,"2222",Toast.LENGTH_SHORT).show();
                    // Waits before the finally block closes the stream, giving the remote side
                    // time to read before the socket closes.
                    Thread.sleep(1000);
                }
                catch ( Exception e )
                {
                    log(" outputStream" + e.getCause() + e.getMessage());
                }
                finally {
                    try {
                        // outputStream is null if getOutputStream threw; the resulting exception
                        // is caught and logged.
                        outputStream.close();
                    }
                    catch ( Exception e )
                    {
                        log( e.getMessage()  );
                    }
                    // 关闭输出流即关闭了 socket，连接失败的 socket 也不能再用：下次重新连接
                    clientSocket = null;
                }

            } catch (Exception e) {
                log("报错啦" + e.getMessage());
            }

        } catch (Exception e) {
            log(e.getMessage());
        }
        log("aaaaaaaaaaaaaaa");

    }



    /**
     * Logs under the "Unity" tag and swallows any exception raised by logging.
     */
    public void log( String message )
    {
        try {
            Log.i("Unity", message);
        }
        catch ( Exception e ){}
    }


}
