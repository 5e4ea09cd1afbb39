// Stands in for the device's package manager naming an app's processes: a component without android:process runs in the app's default process, named after its package.
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.PackageParser;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(value = PackageParser.class, isInAndroidSdk = false)
public class ShadowPackageParser {
    @Implementation
    protected static String buildProcessName(String pkg, String defProc, CharSequence procSeq, int flags, String[] separateProcesses, String[] outError) {
        String name = reflector(PackageParserReflector.class).buildProcessName(pkg, defProc, procSeq, flags, separateProcesses, outError);
        return name != null ? name : pkg;
    }

    @ForType(PackageParser.class)
    interface PackageParserReflector {
        @Static
        @Direct
        String buildProcessName(String pkg, String defProc, CharSequence procSeq, int flags, String[] separateProcesses, String[] outError);
    }
}
