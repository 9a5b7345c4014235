// Stand-in for the scale maker's SDK, which can't be had.
package cn.galvilio.icdevicemanager.model.device;

import cn.galvilio.icdevicemanager.model.other.ICConstant.ICKitchenScaleUnit;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICPeopleType;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICRulerUnit;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICSexType;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICWeightUnit;

public class ICUserInfo {
    public int age;
    public int height;
    public ICSexType sex;
    public int userIndex;
    public ICWeightUnit weightUnit;
    public ICKitchenScaleUnit kitchenUnit;
    public ICRulerUnit rulerUnit;
    public ICPeopleType peopleType;
}
