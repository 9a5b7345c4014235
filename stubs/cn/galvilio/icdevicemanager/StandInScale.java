// Stand-in for the Bluetooth weight scale, a device: tests play one with it.
package cn.galvilio.icdevicemanager;

import cn.galvilio.icdevicemanager.model.device.ICScanDeviceInfo;

public class StandInScale {
    /** Seen by the scan that runs, if one does. */
    public static void advertise(String mac) {
        if (ICDeviceManager.shared().scanDelegate != null) {
            ICDeviceManager.shared().scanDelegate.onScanResult(new ICScanDeviceInfo(mac));
        }
    }

    /** Ignored unless the manager added the scale with this MAC. */
    public static void weigh(String mac, double kg, boolean stabilized) {
        ICDeviceManager.shared().receiveWeight(mac, kg, stabilized);
    }
}
