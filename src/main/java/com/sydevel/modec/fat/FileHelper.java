package com.sydevel.modec.fat;

import android.os.Environment;

import java.io.File;

// The folder on the phone's storage for the noise test's recording
public class FileHelper {

	public String getDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "ModeC");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
