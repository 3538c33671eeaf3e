/*
 * Manages the local copy of a downloadable music track: the file name is split from address,
 * downloaded into StoragePaths.tempDir, then copied into realDir, where isExist and getFilePath
 * look for it. Call loadInTemp before copyTempToReal, since the copy reads the temp file. Each
 * method except getFilePath returns false on a null or empty address or file name.
 */
package com.bratetix.commonapp.pojo.music;

import com.bratetix.commonapp.application.App;
import com.bratetix.commonapp.util.HttpUtil;
import com.bratetix.commonbase.config.StoragePaths;

import java.io.File;
import java.io.Serializable;

import lib.util.FileUtil;
import lib.util.StringUtil;

public class MusicItem implements Serializable {
    public String name;
    public String singer;
    public String address;

    public boolean loadInTemp() {
        if (StringUtil.isEmptyOrNull(address)) {
            return false;
        }
        String fileName = StringUtil.splitFileName(address);
        // A blank file name returns false here so the target path is never just the directory
        // itself.
        if(StringUtil.isEmptyOrNull(fileName)){
            return false;
        }
        String filePath = StoragePaths.tempDir + fileName;
        HttpUtil download = HttpUtil.getInstance(App.getInstance());
        // The result is downloadFile's own success value; the third argument is passed as null.
        return download.downloadFile(address, filePath, null);
    }

    public boolean isExist() {
        if (StringUtil.isEmptyOrNull(address)) {
            return false;
        }
        String fileName = StringUtil.splitFileName(address);
        if(StringUtil.isEmptyOrNull(fileName)){
            return false;
        }
        String filePath = StoragePaths.realDir + fileName;
        if(new File(filePath).exists()){
            return true;
        }
        return false;
    }

    public boolean copyTempToReal() {
        if (StringUtil.isEmptyOrNull(address)) {
            return false;
        }
        String fileName = StringUtil.splitFileName(address);
        if(StringUtil.isEmptyOrNull(fileName)){
            return false;
        }
        String filePath = StoragePaths.tempDir + fileName;
        return FileUtil.copyFileResult(filePath,StoragePaths.realDir+fileName);
    }

    public String getFilePath() {
        // Skips the address checks the other methods make, so the path rests on whatever
        // splitFileName returns.
        String fileName = StringUtil.splitFileName(address);// xxxxxx.mp3
        return StoragePaths.realDir + fileName;
    }
}
