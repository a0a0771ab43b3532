package com.android.francis.utils;

import java.io.File;

/**
 * Description : 表单上传的文件，parameterName为multipart中该文件的字段名（默认"file"）
 */
public class FormFile {

    private String parameterName;

    private File file;

    public FormFile(File file) {
        this("file", file);
    }

    public FormFile(String parameterName, File file) {
        this.parameterName = parameterName;
        this.file = file;
    }

    public String getParameterName() {
        return parameterName;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return file.getName();
    }

    public String getParentPath() {
        return file.getParent();
    }
}
