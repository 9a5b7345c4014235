// Stand-in for the scale maker's SDK, which can't be had.
package cn.galvilio.icdevicemanager;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import cn.galvilio.icdevicemanager.callback.ICAddDeviceDelegate;
import cn.galvilio.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICBleState;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICSexType;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;

import java.util.ArrayList;
import java.util.List;

public class ICDeviceManager {
    private static ICDeviceManager instance;

    private ICDeviceManagerDelegate delegate;
    private ICUserInfo userInfo;
    ICScanDeviceDelegate scanDelegate;
    private final List<ICDevice> devices = new ArrayList<>();

    public static ICDeviceManager shared() {
        if (instance == null) {
            instance = new ICDeviceManager();
        }
        return instance;
    }

    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    public void updateUserInfo(ICUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void initMgrWithConfig(ICDeviceManagerConfig config) {
        delegate.onInitFinish(true);
        BluetoothManager bluetooth = (BluetoothManager) config.context.getSystemService(Context.BLUETOOTH_SERVICE);
        delegate.onBleState(bluetooth.getAdapter().isEnabled() ? ICBleState.ICBleStatePoweredOn : ICBleState.ICBleStatePoweredOff);
    }

    public void scanDevice(ICScanDeviceDelegate scanDelegate) {
        this.scanDelegate = scanDelegate;
    }

    public void stopScan() {
        scanDelegate = null;
    }

    public void addDevice(ICDevice device, ICAddDeviceDelegate callback) {
        devices.add(device);
    }

    void receiveWeight(String mac, double kg, boolean stabilized) {
        for (ICDevice device : devices) {
            if (device.getMacAddr().equals(mac)) {
                double metres = userInfo.height / 100.0;
                ICWeightData data = new ICWeightData(stabilized);
                data.weight_kg = kg;
                data.bmi = kg / (metres * metres);
                data.bmr = 10 * kg + 6.25 * userInfo.height - 5 * userInfo.age
                        + (userInfo.sex == ICSexType.ICSexTypeMale ? 5 : -161);
                delegate.onReceiveWeightData(device, data);
                return;
            }
        }
    }
}
