/*
 * Data holder for a sheet row. Name and colour have getters only, and selected is the one value
 * with a setter.
 */
package com.evvilio.msdialog;

/** One row of an action sheet: the shown name, its text colour and whether it is marked. */
public class SheetItem {

    private String showName;
    private int showColor;
    private boolean selected;

    public String getShowName() {
        return showName;
    }

    public int getShowColor() {
        return showColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
