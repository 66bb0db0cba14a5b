/*
 * Converts the three Spork settings to named options in a settings element and back, through one
 * shared instance. The framework name is written under two keys. Reading prefers
 * TEST_FRAMEWORK_ARGS, falls back to SPORK_RUN_CONFIG, and uses RSpec when neither key holds a
 * usable name.
 */
package org.jetbrains.plugins.ruby.rails.spork.run;

import com.intellij.openapi.diagnostic.Logger;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public class SporkServerRunConfigurationExternalizer extends SettingsExternalizer {
  private static final Logger LOG = Logger.getInstance(SporkServerRunConfigurationExternalizer.class);
  private static final SporkServerRunConfigurationExternalizer INSTANCE = new SporkServerRunConfigurationExternalizer();

  @NonNls
  private static final String SCRIPT_PATH_OPTION = "SCRIPT_PATH";
  @NonNls
  private static final String SCRIPT_ARGS_OPTION = "SCRIPT_ARGS";
  @NonNls
  private static final String TEST_FRAMEWORK_OPTION = "TEST_FRAMEWORK_ARGS";
  @NonNls
  public static final String SPORK_RUN_CONFIG_SETTINGS_ARGS = "SPORK_RUN_CONFIG";

  public void writeExternal(final SporkServerRunConfiguration sporkRunConfiguration, final Element element) {
    writeOption(SCRIPT_PATH_OPTION, sporkRunConfiguration.getScriptPath(), element);
    writeOption(SCRIPT_ARGS_OPTION, sporkRunConfiguration.getScriptArgs(), element);
    // The same framework value goes under both keys, so a reader checking either one finds it.
    writeOption(TEST_FRAMEWORK_OPTION, sporkRunConfiguration.getTestFramework().toString(), element);
    writeOption(SPORK_RUN_CONFIG_SETTINGS_ARGS, sporkRunConfiguration.getTestFramework().toString(), element);
  }

  public void readExternal(final SporkServerRunConfiguration sporkRunConfiguration,
                           final Element element) {
    final Map<String, String> optionsMap = buildOptionsByElement(element);
    // A missing option yields null here; setScriptArgs turns that into an empty string.
    sporkRunConfiguration.setScriptPath(optionsMap.get(SCRIPT_PATH_OPTION));
    sporkRunConfiguration.setScriptArgs(optionsMap.get(SCRIPT_ARGS_OPTION));
    String frameworkName = optionsMap.get(TEST_FRAMEWORK_OPTION);
    // Elements lacking the first key are read from the second one.
    if (frameworkName == null) {
      frameworkName = optionsMap.get(SPORK_RUN_CONFIG_SETTINGS_ARGS);
    }
    SupportedTestFramework framework = null;
    if (frameworkName != null) {
      try {
        // valueOf accepts only an exact constant name such as RSPEC; anything else throws, is
        // logged, and ends in the RSpec default below.
        framework = SupportedTestFramework.valueOf(frameworkName);
      }
      catch (IllegalArgumentException e) {
        LOG.error(e);
      }
    }
    sporkRunConfiguration.setTestFramework(framework != null ? framework : SupportedTestFramework.RSPEC);
  }

  public static SporkServerRunConfigurationExternalizer getInstance() {
    return INSTANCE;
  }

  @NotNull
  @Override
  public String getID() {
    // The id is the same string as the second framework key.
    return SPORK_RUN_CONFIG_SETTINGS_ARGS;
  }
}
