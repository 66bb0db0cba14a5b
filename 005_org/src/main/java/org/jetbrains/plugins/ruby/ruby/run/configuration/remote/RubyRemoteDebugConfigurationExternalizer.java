/*
 * Stores the five remote-debug values as named string options in a JDOM element and rebuilds them
 * from one, through the SettingsExternalizer helpers. A single shared instance serves every
 * configuration. Ports are written as decimal text and parsed back with fallbacks.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.remote;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

public class RubyRemoteDebugConfigurationExternalizer extends SettingsExternalizer {

    /**
     * Stateless, so one instance can be shared by all configurations.
     */
    private static final RubyRemoteDebugConfigurationExternalizer INSTANCE = new RubyRemoteDebugConfigurationExternalizer();

    @NonNls private static final String REMOTE_HOST_KEY = "REMOTE_HOST";
    @NonNls private static final String PORT_KEY = "PORT";
    @NonNls private static final String DISPATCHER_PORT_KEY = "DISPATCHER_PORT";
    @NonNls private static final String REMOTE_ROOT_KEY = "REMOTE_ROOT";
    @NonNls private static final String LOCAL_ROOT_KEY = "LOCAL_ROOT";

    @NonNls public static final String RUBY_REMOTE_DEBUG_CONFIG_SETTINGS_ID = "RUBY_REMOTE_DEBUG_CONFIG";

    public void writeExternal(RubyRemoteDebugConfiguration runConfiguration, Element element) {
        writeOption(REMOTE_HOST_KEY, runConfiguration.getRemoteHost(), element);
        // An unset port of -1 is written as "-1" and reads back as -1.
        writeOption(PORT_KEY, String.valueOf(runConfiguration.getPort()), element);
        writeOption(DISPATCHER_PORT_KEY, String.valueOf(runConfiguration.getDispatcherPort()), element);
        writeOption(REMOTE_ROOT_KEY, runConfiguration.getRemoteRoot(), element);
        writeOption(LOCAL_ROOT_KEY, runConfiguration.getLocalRoot(), element);
    }

    public void readExternal(RubyRemoteDebugConfiguration runConfiguration, Element element) {
        Map<String, String> optionsMap = buildOptionsByElement(element);
        // Keys missing from the element come back from the map as null and are stored as such.
        runConfiguration.setRemoteHost(optionsMap.get(REMOTE_HOST_KEY));
        // -1 is the fallback given to getIntByString, the same marker validation treats as an
        // unset port.
        runConfiguration.setPort(RunConfigurationUtil.getIntByString(optionsMap.get(PORT_KEY), -1));
        String dispatcherPort = optionsMap.get(DISPATCHER_PORT_KEY);
        // A missing DISPATCHER_PORT option becomes 26162, matching the factory default. A present
        // option is parsed with -1 as its fallback, so settings saved without the key still get a
        // usable port.
        runConfiguration.setDispatcherPort(dispatcherPort != null ? RunConfigurationUtil.getIntByString(dispatcherPort, -1) : 26162);
        runConfiguration.setRemoteRoot(optionsMap.get(REMOTE_ROOT_KEY));
        runConfiguration.setLocalRoot(optionsMap.get(LOCAL_ROOT_KEY));
    }

    public static RubyRemoteDebugConfigurationExternalizer getInstance() {
        return INSTANCE;
    }

    @NotNull
    public String getID() {
        return RUBY_REMOTE_DEBUG_CONFIG_SETTINGS_ID;
    }
}
