/*
 * Writes a Rake run configuration's settings to a JDOM element as named string options and reads
 * them back into a configuration, using the option helpers inherited from SettingsExternalizer.
 * One shared instance serves all callers. Reading turns missing flags into false, and a set legacy
 * attach-runner flag into Test::Unit being attached.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public class RakeRunConfigurationExternalizer extends SettingsExternalizer {
  /**
   * Shared instance; it holds no per-configuration state, so one object serves every
   * configuration.
   */
  private static final RakeRunConfigurationExternalizer INSTANCE = new RakeRunConfigurationExternalizer();

  /**
   * Identifier returned by getID for this group of settings.
   */
  @NonNls public static final String RAKE_RUN_CONFIG_SETTINGS_ID = "RAKE_RUN_CONFIG_SETTINGS_ID";
  @NonNls public static final String RAKE_TASK_NAME  = "RAKE_TASK_NAME";
  @NonNls public static final String RAKE_TASK_ARGS  = "RAKE_TASK_ARGS";

  @NonNls public static final String RAKE_TASK_ATTACHED_TEST_FRAMEWORKS  = "RAKE_TASK_ATTACHED_TEST_FRAMEWORKS";
  /**
   * Only read, never written: older stored settings that set it are mapped to Test::Unit on load.
   */
  @Deprecated @NonNls private static final String LEGACY_ATTACH_TEST_RUNNER_UI = "RAKE_TASK_SHOULD_ATTACH_TEST_RUNNER_UI";
  @NonNls public static final String RAKE_TASK_OPTION_TRACE   = "RAKE_TASK_OPTION_TRACE";
  @NonNls public static final String RAKE_TASK_OPTION_DRYRUN  = "RAKE_TASK_OPTION_DRYRUN";
  @NonNls public static final String RAKE_TASK_OPTION_PREREQS = "RAKE_TASK_OPTION_PREREQS";

  public static RakeRunConfigurationExternalizer getInstance() {
    return INSTANCE;
  }

  public void writeExternal(RakeRunConfiguration rakeRunConfiguration, Element parentNode) {
    writeOption(RAKE_TASK_NAME, rakeRunConfiguration.getTaskName(), parentNode);
    writeOption(RAKE_TASK_ARGS, rakeRunConfiguration.getTaskArgs(), parentNode);
    // The whole framework list is stored as one serialized string under a single key.
    writeOption(RAKE_TASK_ATTACHED_TEST_FRAMEWORKS, String.valueOf(SupportedTestFramework.serialize(
      rakeRunConfiguration.getAttachedTestFrameworks())), parentNode);
    // Booleans are stored as the strings "true" or "false".
    writeOption(RAKE_TASK_OPTION_TRACE,   String.valueOf(rakeRunConfiguration.isOptionTraceEnabled()),   parentNode);
    writeOption(RAKE_TASK_OPTION_DRYRUN,  String.valueOf(rakeRunConfiguration.isOptionDryrunEnabled()),  parentNode);
    writeOption(RAKE_TASK_OPTION_PREREQS, String.valueOf(rakeRunConfiguration.isOptionPrereqsEnabled()), parentNode);
  }

  public void readExternal(RakeRunConfiguration rakeRunConfiguration, Element parentNode) {
    Map<String, String> options = buildOptionsByElement(parentNode);

    // An absent key yields null, which goes straight to the setter.
    rakeRunConfiguration.setTaskName(options.get(RAKE_TASK_NAME));
    rakeRunConfiguration.setTaskArgs(options.get(RAKE_TASK_ARGS));
    // Boolean.valueOf gives false for null or any text other than "true" ignoring case, so absent
    // options read as false.
    rakeRunConfiguration.setOptionTrace  (Boolean.valueOf(options.get(RAKE_TASK_OPTION_TRACE)));
    rakeRunConfiguration.setOptionDryrun (Boolean.valueOf(options.get(RAKE_TASK_OPTION_DRYRUN)));
    rakeRunConfiguration.setOptionPrereqs(Boolean.valueOf(options.get(RAKE_TASK_OPTION_PREREQS)));

    List<SupportedTestFramework> attachedTestFrameworks = new ArrayList<SupportedTestFramework>();
    String testFrameworksStr = options.get(RAKE_TASK_ATTACHED_TEST_FRAMEWORKS);
    // Without a stored string the list stays empty, before the legacy flag is applied.
    if (testFrameworksStr != null) attachedTestFrameworks.addAll(SupportedTestFramework.deserialize(testFrameworksStr));

    // A legacy value of "true" adds Test::Unit unless it was already deserialized, so it is never
    // listed twice; Boolean.valueOf never returns null, so the unboxing below cannot fail.
    Boolean shouldAttachTestRunnerUi = Boolean.valueOf(options.get(LEGACY_ATTACH_TEST_RUNNER_UI));
    if (shouldAttachTestRunnerUi && !attachedTestFrameworks.contains(SupportedTestFramework.TEST_UNIT)) {
      attachedTestFrameworks.add(SupportedTestFramework.TEST_UNIT);
    }
    rakeRunConfiguration.setAttachedTestFrameworks(attachedTestFrameworks);
  }

  @Override
  @NotNull
  public String getID() {
    return RAKE_RUN_CONFIG_SETTINGS_ID;
  }
}
