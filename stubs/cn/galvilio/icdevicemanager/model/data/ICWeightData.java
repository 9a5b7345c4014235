// Stand-in for the scale maker's SDK, which can't be had.
package cn.galvilio.icdevicemanager.model.data;

public class ICWeightData {
    public double weight_kg;
    public double bmi;
    public double bmr;
    public double musclePercent;
    public double bodyFatPercent;
    public double visceralFat;
    public double physicalAge;
    private final boolean stabilized;

    public ICWeightData(boolean stabilized) {
        this.stabilized = stabilized;
    }

    public boolean isStabilized() {
        return stabilized;
    }
}
