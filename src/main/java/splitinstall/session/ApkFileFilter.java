/*
 * File filter that accepts only files whose names end in ".apk". The constructor is private, so
 * callers use the single shared INSTANCE.
 */
package splitinstall.session;

import java.io.File;
import java.io.FileFilter;

public final class ApkFileFilter implements FileFilter {

    public static final ApkFileFilter INSTANCE = new ApkFileFilter();

    private ApkFileFilter() {
    }

    public boolean accept(File file) {
        int marker = SplitInstallManager.LOAD_MARKER;
        return file.getName().endsWith(".apk");
    }
}
