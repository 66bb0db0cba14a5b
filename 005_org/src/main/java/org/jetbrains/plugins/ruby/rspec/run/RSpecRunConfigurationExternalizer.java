/*
 * Saves an RSpecRunConfiguration as key/value options in a settings element and reads it back.
 * writeExternal writes every field, turning booleans into "true" or "false" and the test type into
 * its enum name. readExternal reads them back through the option map built by the base class. The
 * object has no state, so one instance serves all configurations, and getID returns a fixed id
 * string.
 */
package org.jetbrains.plugins.ruby.rspec.run;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

/**
 * Stores the RSpec settings as named options. The key strings are the saved format; a value a saved configuration
 * lacks keeps the configuration's default.
 */
public class RSpecRunConfigurationExternalizer extends SettingsExternalizer {
  /**
   * No state is held, so one shared instance is enough; getInstance returns it.
   */
  private static final RSpecRunConfigurationExternalizer INSTANCE = new RSpecRunConfigurationExternalizer();

  /**
   * These strings are the option names in saved settings; changing one means values saved under
   * the old name are no longer read.
   */
  @NonNls private static final String TESTS_FOLDER_PATH_KEY = "TESTS_FOLDER_PATH";
  @NonNls private static final String TEST_SCRIPT_PATH_KEY = "TEST_SCRIPT_PATH";
  @NonNls private static final String TEST_FILE_MASK_KEY = "TEST_FILE_MASK";
  @NonNls private static final String EXAMPLE_NAME_KEY = "SPEC_EXAMPLE_NAME";
  @NonNls private static final String TEST_TYPE_KEY = "TEST_TEST_TYPE";
  @NonNls private static final String RUNNER_OPTIONS_KEY = "SPEC_RUNNER_OPTIONS";
  @NonNls private static final String CUSTOM_RUNNER_PATH_KEY = "SPEC_RUNNER_PATH";
  @NonNls private static final String USE_CUSTOM_RUNNER_KEY = "USE_CUSTOM_SPEC_RUNNER";
  @NonNls private static final String RUNNER_VERSION_KEY = "RUNNER_VERSION";
  @NonNls private static final String DRB_KEY = "DRB";
  @NonNls private static final String BACKTRACE_KEY = "FULL_BACKTRACE";

  @NonNls public static final String RSPEC_RUN_CONFIG_SETTINGS_ID = "RSPEC_RUN_CONFIG_SETTINGS_ID";

  public static RSpecRunConfigurationExternalizer getInstance() {
    return INSTANCE;
  }

  public void writeExternal(final RSpecRunConfiguration configuration, final Element element) {
    writeOption(TESTS_FOLDER_PATH_KEY, configuration.getTestsFolderPath(), element);
    writeOption(TEST_SCRIPT_PATH_KEY, configuration.getTestScriptPath(), element);
    writeOption(TEST_FILE_MASK_KEY, configuration.getTestFileMask(), element);
    writeOption(EXAMPLE_NAME_KEY, configuration.getExampleNameFilter(), element);
    // Stored as the enum constant name, which readExternal turns back with valueOf; if a constant
    // is renamed, saved configurations keep their current type.
    writeOption(TEST_TYPE_KEY, configuration.getTestType().name(), element);
    writeOption(RUNNER_OPTIONS_KEY, configuration.getRunnerOptions(), element);
    writeOption(CUSTOM_RUNNER_PATH_KEY, configuration.getCustomSpecsRunnerPath(), element);
    // Booleans are written as "true" or "false", the strings Boolean.parseBoolean reads back as
    // the same values.
    writeOption(USE_CUSTOM_RUNNER_KEY, String.valueOf(configuration.shouldUseCustomSpecRunner()), element);
    writeOption(RUNNER_VERSION_KEY, configuration.getRunnerGemVersion(), element);
    writeOption(DRB_KEY, String.valueOf(configuration.isDrbEnabled()), element);
    writeOption(BACKTRACE_KEY, String.valueOf(configuration.isBacktraceEnabled()), element);
  }

  public void readExternal(final RSpecRunConfiguration configuration, final Element element) {
    final Map<String, String> options = buildOptionsByElement(element);
    // Each string setting is applied only when its key is present, so a missing key keeps the
    // value the configuration already has.
    if (options.containsKey(TESTS_FOLDER_PATH_KEY)) configuration.setTestsFolderPath(options.get(TESTS_FOLDER_PATH_KEY));
    if (options.containsKey(TEST_SCRIPT_PATH_KEY)) configuration.setTestScriptPath(options.get(TEST_SCRIPT_PATH_KEY));
    if (options.containsKey(TEST_FILE_MASK_KEY)) configuration.setTestFileMask(options.get(TEST_FILE_MASK_KEY));
    if (options.containsKey(EXAMPLE_NAME_KEY)) configuration.setExampleNameFilter(options.get(EXAMPLE_NAME_KEY));
    if (options.containsKey(RUNNER_OPTIONS_KEY)) configuration.setRunnerOptions(options.get(RUNNER_OPTIONS_KEY));
    if (options.containsKey(CUSTOM_RUNNER_PATH_KEY)) configuration.setCustomSpecsRunnerPath(options.get(CUSTOM_RUNNER_PATH_KEY));
    // Unlike the strings, this is always applied: parseBoolean of a missing key (null) is false,
    // so an absent option turns the setting off.
    configuration.setShouldUseCustomSpecRunner(Boolean.parseBoolean(options.get(USE_CUSTOM_RUNNER_KEY)));
    if (options.containsKey(RUNNER_VERSION_KEY)) configuration.setRunnerGemVersion(options.get(RUNNER_VERSION_KEY));
    // Likewise a missing DRb or backtrace key gives false.
    configuration.setDrbEnabled(Boolean.parseBoolean(options.get(DRB_KEY)));
    configuration.setBacktraceEnabled(Boolean.parseBoolean(options.get(BACKTRACE_KEY)));
    // A missing key leaves the test type as it is.
    final String type = options.get(TEST_TYPE_KEY);
    if (type != null) {
      try {
        // valueOf needs the exact constant name; any other text throws IllegalArgumentException,
        // which is caught below.
        configuration.setTestType(AbstractRubyTestsRunConfigurationParams.TestType.valueOf(type));
      }
      catch (IllegalArgumentException ignored) {
        // an unknown kind keeps the configuration's
      }
    }
  }

  @NotNull
  public String getID() {
    return RSPEC_RUN_CONFIG_SETTINGS_ID;
  }
}
