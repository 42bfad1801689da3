/*
 * Loads the Jetifier's bundled default mapping config, builds a Processor from it and hands it one
 * input-to-output FileMapping to transform.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

/** Build step: rewrites a support-library AAR (args: in.aar out.aar) to AndroidX. */
public class Jetify {
    public static void main(String[] args) {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        // The first two arguments are read here, so with fewer than two this line throws before
        // any transform runs.
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
