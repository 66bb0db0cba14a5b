/*
 * Saves and loads the Test::Unit run settings as key/value options through the
 * SettingsExternalizer helpers, using one shared instance. writeExternal always writes all seven
 * keys: the test type as its enum constant name and DRb as "true" or "false". readExternal builds
 * a map from the element and overwrites only the fields whose keys are present, except DRb, which
 * it always sets.
 */
package org.jetbrains.plugins.ruby.testing.testunit.runConfigurations;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyTestsRunConfigurationParams;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

/**
 * Stores the Test::Unit settings as named options. The key strings are the saved format; a value a saved
 * configuration lacks keeps the configuration's default.
 */
public class RTestUnitRunConfigurationExternalizer extends SettingsExternalizer {
  /**
   * All fields are static constants, so this one instance serves every configuration.
   */
  private static final RTestUnitRunConfigurationExternalizer INSTANCE = new RTestUnitRunConfigurationExternalizer();

  /**
   * Renaming any of these strings means a configuration saved earlier loses that setting when it
   * is read.
   */
  @NonNls private static final String TESTS_FOLDER_PATH_KEY = "TESTS_FOLDER_PATH";
  @NonNls private static final String TEST_SCRIPT_PATH_KEY = "TEST_SCRIPT_PATH";
  @NonNls private static final String TEST_FILE_MASK_KEY = "TEST_FILE_MASK";
  @NonNls private static final String TEST_METHOD_NAME_KEY = "TEST_METHOD_NAME";
  @NonNls private static final String TEST_TEST_TYPE_KEY = "TEST_TEST_TYPE";
  @NonNls private static final String RUNNER_OPTIONS_KEY = "RUNNER_OPTIONS";
  @NonNls private static final String DRB_KEY = "DRB";

  @NonNls public static final String RTEST_UNIT_RUN_CONFIG_SETTINGS_ID = "RTEST_RUN_CONFIG_SETTINGS_ID";

  public static RTestUnitRunConfigurationExternalizer getInstance() {
    return INSTANCE;
  }

  public void writeExternal(final RTestUnitRunConfiguration configuration, final Element element) {
    writeOption(TESTS_FOLDER_PATH_KEY, configuration.getTestsFolderPath(), element);
    writeOption(TEST_SCRIPT_PATH_KEY, configuration.getTestScriptPath(), element);
    writeOption(TEST_FILE_MASK_KEY, configuration.getTestFileMask(), element);
    writeOption(TEST_METHOD_NAME_KEY, configuration.getTestMethodName(), element);
    // Stored as the constant's name, for example "TEST_METHOD", which readExternal turns back into
    // the constant with valueOf.
    writeOption(TEST_TEST_TYPE_KEY, configuration.getTestType().name(), element);
    writeOption(RUNNER_OPTIONS_KEY, configuration.getRunnerOptions(), element);
    writeOption(DRB_KEY, String.valueOf(configuration.isDrbEnabled()), element);
  }

  public void readExternal(final RTestUnitRunConfiguration configuration, final Element element) {
    final Map<String, String> options = buildOptionsByElement(element);
    // An absent key leaves the configuration's current value in place instead of writing null.
    if (options.containsKey(TESTS_FOLDER_PATH_KEY)) configuration.setTestsFolderPath(options.get(TESTS_FOLDER_PATH_KEY));
    if (options.containsKey(TEST_SCRIPT_PATH_KEY)) configuration.setTestScriptPath(options.get(TEST_SCRIPT_PATH_KEY));
    if (options.containsKey(TEST_FILE_MASK_KEY)) configuration.setTestFileMask(options.get(TEST_FILE_MASK_KEY));
    if (options.containsKey(TEST_METHOD_NAME_KEY)) configuration.setTestMethodName(options.get(TEST_METHOD_NAME_KEY));
    if (options.containsKey(RUNNER_OPTIONS_KEY)) configuration.setRunnerOptions(options.get(RUNNER_OPTIONS_KEY));
    // Unlike the keys above, DRb is always set: a missing key parses as false.
    configuration.setDrbEnabled(Boolean.parseBoolean(options.get(DRB_KEY)));
    final String type = options.get(TEST_TEST_TYPE_KEY);
    if (type != null) {
      try {
        // valueOf matches case-sensitively, so "test_method" names no constant and throws.
        configuration.setTestType(AbstractRubyTestsRunConfigurationParams.TestType.valueOf(type));
      }
      catch (IllegalArgumentException ignored) {
        // an unknown kind keeps the configuration's
      }
    }
  }

  @NotNull
  public String getID() {
    return RTEST_UNIT_RUN_CONFIG_SETTINGS_ID;
  }
}
