/*
 * Persists the six Rack settings as named options under a parent XML element and restores them. It
 * works on any RackRunConfigurationParams object, so the configuration and its editor share one
 * format. One shared instance serves all callers, and getID returns the key that identifies this
 * settings group.
 */
package org.jetbrains.plugins.ruby.rack.run;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

/** Saves and loads the Rack settings of a run configuration as named options. */
public class RackRunConfigurationExternalizer extends SettingsExternalizer {
  private static final RackRunConfigurationExternalizer INSTANCE = new RackRunConfigurationExternalizer();

  @NonNls public static final String ID = "RACK_RUN_CONFIG_SETTINGS_ID";

  @NonNls private static final String RACKUP_CONFIG = "RACKUP_CONFIG";
  @NonNls private static final String HOST = "HOST";
  @NonNls private static final String PORT = "PORT";
  @NonNls private static final String SERVER = "SERVER";
  @NonNls private static final String BROWSER_URL = "BROWSER_URL";
  @NonNls private static final String LAUNCH_JS_DEBUGGER = "LAUNCH_JAVASCRIPT_DEBUGGER";

  @Override
  @NotNull
  public String getID() {
    return ID;
  }

  public static RackRunConfigurationExternalizer getInstance() {
    return INSTANCE;
  }

  public void writeExternal(final RackRunConfigurationParams config, final Element parentElement) {
    writeOption(RACKUP_CONFIG, config.getRackupConfig(), parentElement);
    writeOption(HOST, config.getHost(), parentElement);
    writeOption(PORT, config.getPort(), parentElement);
    writeOption(SERVER, config.getServer(), parentElement);
    writeOption(BROWSER_URL, config.getBrowserUrl(), parentElement);
    // The flag is stored as "true" or "false", which parseBoolean reads back; any other stored
    // text reads as false.
    writeOption(LAUNCH_JS_DEBUGGER, String.valueOf(config.isLaunchJavascriptDebugger()), parentElement);
  }

  /** Options missing from the element leave the configuration's values as they are. */
  public void readExternal(final RackRunConfigurationParams config, final Element parentElement) {
    final Map<String, String> options = buildOptionsByElement(parentElement);
    if (options.containsKey(RACKUP_CONFIG)) config.setConfig(options.get(RACKUP_CONFIG));
    if (options.containsKey(HOST)) config.setHost(options.get(HOST));
    if (options.containsKey(PORT)) config.setPort(options.get(PORT));
    // Unlike the other keys, the server is tested by value. A SERVER key mapped to null leaves the
    // current server in place, while the other keys would pass such a null on.
    if (options.get(SERVER) != null) config.setServer(options.get(SERVER));
    if (options.containsKey(BROWSER_URL)) config.setBrowserUrl(options.get(BROWSER_URL));
    if (options.containsKey(LAUNCH_JS_DEBUGGER)) config.setLaunchJavascriptDebugger(Boolean.parseBoolean(options.get(LAUNCH_JS_DEBUGGER)));
  }
}
