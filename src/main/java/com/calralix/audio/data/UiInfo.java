/*
 * Holds one snapshot of the key settings screen: two lists of what can be chosen, and ten slots,
 * one per earbud side and gesture, each holding the function chosen for it. Each slot is set and
 * read on its own, and nothing here checks that a slot's value appears in uiFunctionList or that
 * its gesture appears in uiActionList.
 */
package com.calralix.audio.data;

import java.util.List;

import earbuds.control.ControlCommand;
import earbuds.control.GestureKind;

/**
 * The key settings screen's state: the gestures and functions the product offers, and the
 * function each gesture of each earbud does now.
 */
public class UiInfo {
    /**
     * Gestures the product supports; the setter keeps the caller's list itself, so later changes
     * to that list show through here.
     */
    private List<GestureKind> uiActionList;
    /**
     * Functions that can be picked for a gesture, held by reference in the same way.
     */
    private List<ControlCommand> uiFunctionList;
    /**
     * Left earbud slots, one per gesture: single, double and triple tap, long press and four taps;
     * each is null until its setter runs.
     */
    private ControlCommand leftOneClickFunction;
    private ControlCommand leftTwoClickFunction;
    private ControlCommand leftThreeClickFunction;
    private ControlCommand leftLongClickFunction;
    private ControlCommand leftFourHitsFunction;
    /**
     * Right earbud slots cover the same five gestures; the two sides are independent, so setting
     * one leaves the other as it was.
     */
    private ControlCommand rightOneClickFunction;
    private ControlCommand rightTwoClickFunction;
    private ControlCommand rightThreeClickFunction;
    private ControlCommand rightLongClickFunction;
    private ControlCommand rightFourHitsFunction;

    /**
     * Returns the stored reference, which is null until setUiActionList runs.
     */
    public List<GestureKind> getUiActionList() {
        return uiActionList;
    }

    public void setUiActionList(List<GestureKind> uiActionList) {
        this.uiActionList = uiActionList;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this state.
     */
    public List<ControlCommand> getUiFunctionList() {
        return uiFunctionList;
    }

    public void setUiFunctionList(List<ControlCommand> uiFunctionList) {
        this.uiFunctionList = uiFunctionList;
    }

    public ControlCommand getLeftOneClickFunction() {
        return leftOneClickFunction;
    }

    public void setLeftOneClickFunction(ControlCommand leftOneClickFunction) {
        this.leftOneClickFunction = leftOneClickFunction;
    }

    public ControlCommand getLeftTwoClickFunction() {
        return leftTwoClickFunction;
    }

    public void setLeftTwoClickFunction(ControlCommand leftTwoClickFunction) {
        this.leftTwoClickFunction = leftTwoClickFunction;
    }

    public ControlCommand getLeftThreeClickFunction() {
        return leftThreeClickFunction;
    }

    public void setLeftThreeClickFunction(ControlCommand leftThreeClickFunction) {
        this.leftThreeClickFunction = leftThreeClickFunction;
    }

    public ControlCommand getLeftLongClickFunction() {
        return leftLongClickFunction;
    }

    public void setLeftLongClickFunction(ControlCommand leftLongClickFunction) {
        this.leftLongClickFunction = leftLongClickFunction;
    }

    public ControlCommand getLeftFourHitsFunction() {
        return leftFourHitsFunction;
    }

    public void setLeftFourHitsFunction(ControlCommand leftFourHitsFunction) {
        this.leftFourHitsFunction = leftFourHitsFunction;
    }

    public ControlCommand getRightOneClickFunction() {
        return rightOneClickFunction;
    }

    public void setRightOneClickFunction(ControlCommand rightOneClickFunction) {
        this.rightOneClickFunction = rightOneClickFunction;
    }

    public ControlCommand getRightTwoClickFunction() {
        return rightTwoClickFunction;
    }

    public void setRightTwoClickFunction(ControlCommand rightTwoClickFunction) {
        this.rightTwoClickFunction = rightTwoClickFunction;
    }

    public ControlCommand getRightThreeClickFunction() {
        return rightThreeClickFunction;
    }

    public void setRightThreeClickFunction(ControlCommand rightThreeClickFunction) {
        this.rightThreeClickFunction = rightThreeClickFunction;
    }

    public ControlCommand getRightLongClickFunction() {
        return rightLongClickFunction;
    }

    public void setRightLongClickFunction(ControlCommand rightLongClickFunction) {
        this.rightLongClickFunction = rightLongClickFunction;
    }

    public ControlCommand getRightFourHitsFunction() {
        return rightFourHitsFunction;
    }

    public void setRightFourHitsFunction(ControlCommand rightFourHitsFunction) {
        this.rightFourHitsFunction = rightFourHitsFunction;
    }
}
