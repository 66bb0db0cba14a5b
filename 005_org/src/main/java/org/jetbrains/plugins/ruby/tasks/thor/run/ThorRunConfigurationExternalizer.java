/*
 * Writes and reads the Thor task name and task arguments as named options on a configuration's XML
 * element. It is used as one shared instance. On reading, all options under the element are
 * collected into a map from tag to value and passed to the configuration's setters. An option that
 * is missing gives null, which the setters turn into "".
 */
package org.jetbrains.plugins.ruby.tasks.thor.run;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

public class ThorRunConfigurationExternalizer extends SettingsExternalizer {
  /**
   * The instance holds no state of its own, so one shared object serves every configuration.
   */
  private static final ThorRunConfigurationExternalizer INSTANCE = new ThorRunConfigurationExternalizer();

  @NonNls
  public static final String ID = "THOR_RUN_CONFIG_SETTINGS_ID";
  
  @NonNls
  public static final String TASK_NAME = "THOR_TASK_NAME";
  @NonNls
  public static final String TASK_ARGS = "THOR_TASK_ARGS";


  @Override
  @NotNull
  public String getID() {
    return ID;
  }

  public static ThorRunConfigurationExternalizer getInstance() {
    return INSTANCE;
  }

  public void writeExternal(final ThorRunConfiguration config, final Element parentElement) {
    // thor task name
    writeOption(TASK_NAME, config.getTaskName(), parentElement);

    // Only the task name and arguments are written; the trace option is not persisted here.
    writeOption(TASK_ARGS, config.getTaskArgs(), parentElement);
  }

  public void readExternal(final ThorRunConfiguration config, final Element parentElement) {
    // With no stored THOR_TASK_ARGS option, get returns null and the configuration ends up with
    // "".
    final Map<String, String> optionsByTagMap = buildOptionsByElement(parentElement);

    config.setTaskName(optionsByTagMap.get(TASK_NAME));
    config.setTaskArgs(optionsByTagMap.get(TASK_ARGS));
  }
}
