// Stand-in for the Ezviz open SDK's constants (com.videogo.openapi.EZConstants): the enums the app
// passes to and gets from EZOpenSDK, EZPlayer and the device beans, and the player's messages.
package com.videogo.openapi;

public class EZConstants {

    /** The messages a player sends to its Handler, and the presenters to their own. */
    public static class EZRealPlayConstants {
        public static final int MSG_GET_CAMERA_INFO_SUCCESS = 100;
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
        public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
        public static final int MSG_SET_VEDIOMODE_FAIL = 106;
        public static final int MSG_REALPLAY_VOICETALK_SUCCESS = 113;
        public static final int MSG_REALPLAY_VOICETALK_FAIL = 114;
        public static final int MSG_REALPLAY_VOICETALK_STOP = 115;
        public static final int MSG_PTZ_SET_FAIL = 124;
        public static final int MSG_REALPLAY_PLAY_START = 125;
        public static final int MSG_REALPLAY_CONNECTION_START = 126;
        public static final int MSG_REALPLAY_CONNECTION_SUCCESS = 127;
    }

    /** Defence (arming) modes; getStatus is the value a device's defence field holds. */
    public enum EZDefenceStatus {
        EZDefence_IPC_CLOSE(0),
        EZDefence_IPC_OPEN(1),
        EZDefence_ALARMHOST_SLEEP(0),
        EZDefence_ALARMHOST_ATHOME(8),
        EZDefence_ALARMHOST_OUTER(16);

        private final int status;

        EZDefenceStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public enum EZPTZCommand {
        EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZPTZDisplayCommand {
        EZPTZDisplayCommandFlip
    }

    /** A device's talk capability; getCapability is the number the device JSON carries. */
    public enum EZTalkbackCapability {
        EZTalkbackNoSupport(0),
        EZTalkbackFullDuplex(1),
        EZTalkbackHalfDuplex(2);

        private final int capability;

        EZTalkbackCapability(int capability) {
            this.capability = capability;
        }

        public int getCapability() {
            return capability;
        }
    }

    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2);

        private final int videoLevel;

        EZVideoLevel(int videoLevel) {
            this.videoLevel = videoLevel;
        }

        public int getVideoLevel() {
            return videoLevel;
        }
    }

    /** Steps of a device's Wi-Fi configuration, reported in this order. */
    public enum EZWifiConfigStatus {
        DEVICE_WIFI_CONNECTING(1),
        DEVICE_WIFI_CONNECTED(2),
        DEVICE_PLATFORM_REGISTED(3);

        private final int status;

        EZWifiConfigStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
