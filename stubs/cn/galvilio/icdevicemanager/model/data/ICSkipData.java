// Stand-in for the scale maker's SDK, which can't be had.
package cn.galvilio.icdevicemanager.model.data;

public class ICSkipData {
}
