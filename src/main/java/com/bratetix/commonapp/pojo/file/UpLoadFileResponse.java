package com.bratetix.commonapp.pojo.file;

import com.bratetix.commonapp.pojo.ResponseResult;

/**
 * Answer of a file upload: where the server now serves the file.
 */
public class UpLoadFileResponse extends ResponseResult {
    /**
     * Null when the answer carries no url field.
     */
    public String url;
}
