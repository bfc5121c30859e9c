/*
 * A serializable holder for one question step in a selector flow: the question text and
 * disclaimer, an image resource with a caption, an integer answer type, the option texts and a
 * list of integers recorded as selections. Both lists are created lazily on first read, so getters
 * never return null, and setters store the caller's list itself rather than a copy.
 */
package com.app.eyepatient.activity.calculator.iol_selector.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IOLSelectorCalcModel implements Serializable {

    private int answerType;
    private int imageDrawable;
    private String imageInfo;
    private ArrayList<String> optionList;
    private ArrayList<Integer> selectedOptionList;
    private String question;
    private String questionDisclaimer;

    public IOLSelectorCalcModel() {
    }

    public int getAnswerType() {
        return answerType;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    /**
     * Creates and keeps an empty list when none is set, so callers can add options straight to the
     * returned list; edits to it change this model.
     */
    public ArrayList<String> getOptionList() {
        if (optionList == null) {
            optionList = new ArrayList<>();
        }
        return optionList;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionDisclaimer() {
        return questionDisclaimer;
    }

    /**
     * Lazily creates the selection list in the same way as the option list; because the stored
     * list is returned, adding or removing entries here updates the model directly.
     */
    public ArrayList<Integer> getSelectedOptionList() {
        if (selectedOptionList == null) {
            selectedOptionList = new ArrayList<>();
        }
        return selectedOptionList;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    /**
     * Passing null makes the next getOptionList call start a fresh empty list rather than return
     * null.
     */
    public void setOptionList(ArrayList<String> optionList) {
        this.optionList = optionList;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionDisclaimer(String questionDisclaimer) {
        this.questionDisclaimer = questionDisclaimer;
    }

    /**
     * The given list is stored as is, so later changes by the caller show up in this model.
     */
    public void setSelectedOptionList(ArrayList<Integer> selectedOptionList) {
        this.selectedOptionList = selectedOptionList;
    }
}
