/*
 * Read-only drug entry from the drug search. It groups the patient drug id, the drug's look
 * (colour, shape, form), its dosing (per-day count, unit, regimen) and its course length.
 */
package com.app.eyepatient.responseModel;

/**
 * One drug of the drug search. DrugColor is hex without '#'; DrugRegimen is qday, bid, tid, qid,
 * qhs or monthly; DurationUnit is d, w, m or o.
 */
public class MedRXListResponse {

    private int PtDrugID;
    private String DrugName;
    private String DrugColor;
    private String DrugShape;
    private String DrugForm;
    /**
     * DrugFreqPerDay is stored apart from DrugRegimen, and nothing in this class checks that the
     * two agree.
     */
    private int DrugFreqPerDay;
    private String DrugUnit;
    private String DrugRegimen;
    /**
     * Duration counts units of DurationUnit, so the two must be read together. An unset Duration
     * reads 0.
     */
    private int Duration;
    private String DurationUnit;

    public int getPtDrugID() {
        return PtDrugID;
    }

    public String getDrugName() {
        return DrugName;
    }

    public String getDrugColor() {
        return DrugColor;
    }

    public String getDrugShape() {
        return DrugShape;
    }

    public String getDrugForm() {
        return DrugForm;
    }

    public int getDrugFreqPerDay() {
        return DrugFreqPerDay;
    }

    public String getDrugUnit() {
        return DrugUnit;
    }

    public String getDrugRegimen() {
        return DrugRegimen;
    }

    public int getDuration() {
        return Duration;
    }

    public String getDurationUnit() {
        return DurationUnit;
    }
}
