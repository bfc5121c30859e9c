/*
 * Mutable holder that groups an index, a status string, a list of integer image entries and five
 * lists of text lines. Each is read and written through plain accessors with no checks.
 */
package com.app.eyepatient.responseModel;

import java.util.List;

public class DRSCalcModel {


    /**
     * The fields are package-private, so classes in this package can bypass the accessors. index
     * starts at 0, and the status and every list start null until set.
     */
    int index;
    String status;
    List<Integer> imageList;
    List<String> treatment;
    List<String> retina;
    List<String> retinaFinding;
    List<String> testing;
    List<String> followUp;

    public List<String> getFollowUp() {
        return followUp;
    }

    public List<Integer> getImageList() {
        return imageList;
    }

    public int getIndex() {
        return index;
    }

    public List<String> getRetina() {
        return retina;
    }

    public List<String> getRetinaFinding() {
        return retinaFinding;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getTesting() {
        return testing;
    }

    public List<String> getTreatment() {
        return treatment;
    }

    public void setFollowUp(List<String> followUp) {
        this.followUp = followUp;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getImageList.
     */
    public void setImageList(List<Integer> imageList) {
        this.imageList = imageList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRetina(List<String> retina) {
        this.retina = retina;
    }

    public void setRetinaFinding(List<String> retinaFinding) {
        this.retinaFinding = retinaFinding;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTesting(List<String> testing) {
        this.testing = testing;
    }

    public void setTreatment(List<String> treatment) {
        this.treatment = treatment;
    }
}
