package com.ixvaria.ebangunion.model;

/**
 * One file of the search result; filePath is its URL.
 */
public class FileList {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    private String fileTitle;

    public String getFileTitle() {
        return fileTitle;
    }
}
