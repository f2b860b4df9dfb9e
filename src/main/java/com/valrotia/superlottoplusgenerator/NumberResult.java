/*
 * Holds one result record as five strings (an ID, a total, primary and secondary values and a
 * time), set once in the constructor and returned by getters unchanged, with no parsing or checks.
 */
package com.valrotia.superlottoplusgenerator;

public class NumberResult {

    private final String resultId;
    private final String total;
    private final String primary;
    private final String secondary;
    private final String resultTime;

    public NumberResult(String resultId, String total, String primary, String secondary, String resultTime) {
        this.resultId = resultId;
        this.total = total;
        this.primary = primary;
        this.secondary = secondary;
        this.resultTime = resultTime;
    }

    public String getResultId() {
        return resultId;
    }

    public String getTotal() {
        return total;
    }

    public String getPrimary() {
        return primary;
    }

    public String getSecondary() {
        return secondary;
    }

    public String getResultTime() {
        return resultTime;
    }

}
