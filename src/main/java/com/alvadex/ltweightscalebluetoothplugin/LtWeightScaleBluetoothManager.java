/*
 * Connects a Bluetooth body scale SDK to a single JSON callback through one shared instance.
 * startReceiveWeightData stores the caller's delegate, registers deviceManagerDelegate, sends the
 * user profile and then initialises the SDK manager. When the SDK reports Bluetooth powered on,
 * scanning starts; the first scan result stops the scan and adds that device by its MAC address.
 * Each weight reading from the SDK is copied into a JSONObject and passed to the stored delegate,
 * which is the only state the SDK callbacks and the public method share.
 */
package com.alvadex.ltweightscalebluetoothplugin;

import android.content.Context;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.ICDeviceManagerDelegate;
import cn.galvilio.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.galvilio.icdevicemanager.model.data.ICCoordData;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICBleState;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICConfigWifiState;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICDeviceConnectState;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICKitchenScaleUnit;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICMeasureStep;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICPeopleType;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICRulerMeasureMode;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICRulerUnit;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICSexType;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICUpgradeStatus;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICWeightUnit;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LtWeightScaleBluetoothManager {
    static private LtWeightScaleBluetoothManager instance = null;

    /**
     * Creates the instance on the first call, and later calls return that same object, so the
     * delegate from the most recent startReceiveWeightData call receives all readings.
     */
    static public LtWeightScaleBluetoothManager getInstance() {
        if (instance == null) {
            instance = new LtWeightScaleBluetoothManager();
        }

        return instance;
    }

    /**
     * Receives one JSONObject per weight reading, with keys weightKg, bmi, bmr, musclePercent,
     * bodyFatPercent, visceralFat, physicalAge and stabilized.
     */
    public interface WeightScaleBluetoothManagerDelegate {
        void onReceiveWeightData(JSONObject data) throws JSONException;
    }

    private LtWeightScaleBluetoothManager() {

    }

    /**
     * Stops scanning as soon as any device is reported, so only the first device found is added;
     * the new ICDevice carries nothing but the MAC address from the scan.
     */
    private ICScanDeviceDelegate scanDeviceDelegate = new ICScanDeviceDelegate() {
        @Override
        public void onScanResult(ICScanDeviceInfo scanDeviceInfo) {
            ICDeviceManager.shared().stopScan();

            ICDevice device = new ICDevice();
            device.setMacAddr(scanDeviceInfo.getMacAddr());

            ICDeviceManager.shared().addDevice(device, null);
        }
    };

    /**
     * Of these SDK callbacks, only onBleState and onReceiveWeightData act, and every other method
     * is empty.
     */
    private ICDeviceManagerDelegate deviceManagerDelegate = new ICDeviceManagerDelegate() {
        @Override
        public void onInitFinish(boolean bSuccess) {

        }

        @Override
        public void onBleState(ICBleState state) {
            // Scanning begins only after the SDK reports that Bluetooth is powered on, which can
            // happen only after initMgrWithConfig has been called.
            if (state == ICBleState.ICBleStatePoweredOn) {
                // bluetooth open
                ICDeviceManager.shared().scanDevice(scanDeviceDelegate);
            }
        }

        @Override
        public void onDeviceConnectionChanged(ICDevice device, ICDeviceConnectState state) {

        }

        @Override
        public void onReceiveWeightData(ICDevice device, ICWeightData data) {
            // Readings that arrive before any delegate has been stored are dropped.
            if (delegate != null) {
                // If building the JSON or the delegate call throws a JSONException, that reading
                // is not forwarded and nothing is reported.
                try {
                    JSONObject o = new JSONObject();
                    o.put("weightKg", data.weight_kg);
                    o.put("bmi", data.bmi);
                    o.put("bmr", data.bmr);
                    o.put("musclePercent", data.musclePercent);
                    o.put("bodyFatPercent", data.bodyFatPercent);
                    o.put("visceralFat", data.visceralFat);
                    o.put("physicalAge", data.physicalAge);
                    // The plugin uses this flag to decide whether a reading is the final one.
                    o.put("stabilized", data.isStabilized());

                    delegate.onReceiveWeightData(o);
                } catch (JSONException e) {
                }
            }
        }

        @Override
        public void onReceiveMeasureStepData(ICDevice device, ICMeasureStep step, Object data) {

        }

        @Override
        public void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data) {

        }

        @Override
        public void onReceiveWeightUnitChanged(ICDevice device, ICWeightUnit unit) {

        }

        @Override
        public void onReceiveKitchenScaleData(ICDevice device, ICKitchenScaleData data) {

        }

        @Override
        public void onReceiveKitchenScaleUnitChanged(ICDevice device, ICKitchenScaleUnit unit) {

        }

        @Override
        public void onReceiveRulerData(ICDevice device, ICRulerData data) {

        }

        @Override
        public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {

        }

        @Override
        public void onReceiveRulerUnitChanged(ICDevice device, ICRulerUnit unit) {

        }

        @Override
        public void onReceiveRulerMeasureModeChanged(ICDevice device, ICRulerMeasureMode mode) {

        }

        @Override
        public void onReceiveSkipData(ICDevice device, ICSkipData data) {

        }

        @Override
        public void onReceiveSkipBattery(ICDevice device, int battery) {

        }

        @Override
        public void onReceiveHistorySkipData(ICDevice device, ICSkipData data) {

        }

        @Override
        public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo) {

        }

        @Override
        public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {

        }

        @Override
        public void onReceiveCoordData(ICDevice device, ICCoordData data) {

        }

        @Override
        public void onReceiveConfigWifiResult(ICDevice device, ICConfigWifiState state) {

        }

        @Override
        public void onReceiveUpgradePercent(ICDevice device, ICUpgradeStatus status, int upgradePercent) {

        }

        @Override
        public void onReceiveDebugData(ICDevice device, int type, Object object) {

        }
    };

    /**
     * Set by startReceiveWeightData and read on every weight reading, and it stays null until that
     * method is called.
     */
    private WeightScaleBluetoothManagerDelegate delegate = null;

    /**
     * Builds the user profile that the SDK uses for body composition from height, gender and age,
     * then starts the SDK.
     */
    public void startReceiveWeightData(Context context, int height, int gender, int age, WeightScaleBluetoothManagerDelegate delegate) {
        this.delegate = delegate;

        ICDeviceManagerConfig config = new ICDeviceManagerConfig();
        config.context = context;

        ICUserInfo userInfo = new ICUserInfo();
        userInfo.age = age;
        userInfo.height = height;
        // Only 0 maps to male, and any other value, for example 1 or 2, maps to female.
        userInfo.sex = gender == 0 ? ICSexType.ICSexTypeMale : ICSexType.ICSexTypeFemal;
        // The profile always uses user index 1, kilograms, grams, centimetres and the sportsman
        // people type, whatever the caller passes.
        userInfo.userIndex = 1;
        userInfo.weightUnit = ICWeightUnit.ICWeightUnitKg;
        userInfo.kitchenUnit = ICKitchenScaleUnit.ICKitchenScaleUnitG;
        userInfo.rulerUnit = ICRulerUnit.ICRulerUnitCM;
        userInfo.peopleType = ICPeopleType.ICPeopleTypeSportman;

        // The delegate is registered before initialisation so that onInitFinish and onBleState
        // reach it, and the user info is updated before the SDK starts.
        ICDeviceManager.shared().setDelegate(deviceManagerDelegate);
        ICDeviceManager.shared().updateUserInfo(userInfo);
        ICDeviceManager.shared().initMgrWithConfig(config);
    }
}
