// Stand-in for the scale maker's SDK, which can't be had.
package cn.galvilio.icdevicemanager.model.other;

public class ICConstant {
    public enum ICBleState { ICBleStatePoweredOn, ICBleStatePoweredOff }

    public enum ICConfigWifiState {}

    public enum ICDeviceConnectState {}

    public enum ICKitchenScaleUnit { ICKitchenScaleUnitG }

    public enum ICMeasureStep {}

    public enum ICPeopleType { ICPeopleTypeSportman }

    public enum ICRulerMeasureMode {}

    public enum ICRulerUnit { ICRulerUnitCM }

    public enum ICSexType { ICSexTypeMale, ICSexTypeFemal }

    public enum ICUpgradeStatus {}

    public enum ICWeightUnit { ICWeightUnitKg }
}
