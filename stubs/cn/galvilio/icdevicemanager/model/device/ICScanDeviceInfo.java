// Stand-in for the scale maker's SDK, which can't be had.
package cn.galvilio.icdevicemanager.model.device;

public class ICScanDeviceInfo {
    private final String macAddr;

    public ICScanDeviceInfo(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getMacAddr() {
        return macAddr;
    }
}
