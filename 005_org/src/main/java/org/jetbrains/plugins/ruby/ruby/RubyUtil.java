/*
 * Reads the private "value" field of the jvyamlb PrivateType through reflection and builds three
 * Ruby "-e" argument arrays that switch stdout and stderr to synchronous output. The first static
 * initializer resolves and unlocks the field once, at class load. The second reads optional
 * replacement scripts from RubyVMOptions, so each array can be overridden without changing the
 * code.
 */
package org.jetbrains.plugins.ruby.ruby;

import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.RubyVMOptions;
import org.jvyamlb.PrivateType;

public class RubyUtil {

    private static final Logger LOG = Logger.getInstance(RubyUtil.class);

    private static Field valueField;
    static {
        try {
            // Looked up once and reused by every getFromYamlPrivateType call; setAccessible is
            // needed because the field is private.
            valueField = PrivateType.class.getDeclaredField("value");
            valueField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            LOG.error(e);
        }
    }

    private RubyUtil() {
    }

    /**
     * Returns the field's content cast to Map; an IllegalAccessException gives an empty map
     * instead of an error.
     */
    public static Map getFromYamlPrivateType(Object privateType) {
        try {
            return (Map) valueField.get(privateType);
        } catch (IllegalAccessException e) {
            return Collections.emptyMap();
        }
    }
    @NonNls
    public static final String RUBYOPT = "RUBYOPT";
    @NonNls
    public static final String[] SYNC_IO_ARGUMENTS;
    @NonNls
    public static final String[] SYNC_IO_IRB_WIN_ARGUMENTS;
    @NonNls
    public static final String[] SYNC_IO_TESTUNIT_RUN_CLASS_ARGS;
    @NonNls
    private static final String SYNC_IO_TESTUNIT_DEFAULT_ARGUMENT = "$stdout.sync=true;$stderr.sync=true";
    @NonNls
    private static final String SYNC_IO_DEFAULT_ARGUMENT =
            // $0 = command line name of executable script
            "$stdout.sync=true;$stderr.sync=true;load($0=ARGV.shift)";
    /**
     * exec runs the script taken from ARGV with the remaining ARGV entries as its arguments,
     * instead of loading it into the current interpreter as the default argument does.
     */
    @NonNls
    protected static final String SYNC_IO_IRB_WIN_HACK = "$stdout.sync=true;$stderr.sync=true;exec($0=ARGV.shift,*ARGV)";

    static {
        final String syncIoArgs = RubyVMOptions.getSyncIoArgsProperty();
        // Each array is always {"-e", script}: the property value when it is set, or the built-in
        // script when the property is null.
        SYNC_IO_ARGUMENTS = new String[]{"-e", syncIoArgs == null ? SYNC_IO_DEFAULT_ARGUMENT : syncIoArgs};
        final String irbWinSyncIoArgs = RubyVMOptions.getIrbWinSyncIoArgsProperty();
        SYNC_IO_IRB_WIN_ARGUMENTS = new String[]{"-e", irbWinSyncIoArgs == null ? SYNC_IO_IRB_WIN_HACK : irbWinSyncIoArgs};
        final String testUnitClassSyncIoArgs = RubyVMOptions.getTestUnitClassSyncIoArgsProperty();
        SYNC_IO_TESTUNIT_RUN_CLASS_ARGS = new String[]{"-e", testUnitClassSyncIoArgs == null ? SYNC_IO_TESTUNIT_DEFAULT_ARGUMENT : testUnitClassSyncIoArgs};
    }
}
