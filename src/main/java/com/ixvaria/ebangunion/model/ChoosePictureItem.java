package com.ixvaria.ebangunion.model;

/**
 * One gallery picture of the multi-choice grid: its file path and whether it is checked.
 */
public class ChoosePictureItem {
    private String path;
    private boolean checked;

    public ChoosePictureItem(String path, boolean checked) {
        this.path = path;
        this.checked = checked;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
