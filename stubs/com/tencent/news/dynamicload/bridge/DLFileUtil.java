// Stand-in for the host's file helpers.
package com.tencent.news.dynamicload.bridge;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class DLFileUtil {
    /** Closes quietly; false only when close() threw. */
    public static boolean safetyCloseStream(Closeable stream) {
        if (stream == null) {
            return true;
        }
        try {
            stream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static File makeDIRAndCreateFile(String absolutePath) throws IOException {
        File file = new File(absolutePath);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }
}
