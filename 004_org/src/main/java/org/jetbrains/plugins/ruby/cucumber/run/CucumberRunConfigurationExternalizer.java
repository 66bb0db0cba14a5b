/*
 * Provides one shared externalizer for Cucumber run configurations; it differs from its base class
 * only in the ID it reports, CUCUMBER_RUN_CONFIG_SETTINGS_ID.
 */
package org.jetbrains.plugins.ruby.cucumber.run;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class CucumberRunConfigurationExternalizer extends BaseCucumberRunConfigurationExternalizer {
  @NonNls public static final String CUCUMBER_RUN_CONFIG_SETTINGS_ID = "CUCUMBER_RUN_CONFIG_SETTINGS_ID";

  /**
   * Created eagerly when the class loads; getInstance returns this same object on every call.
   */
  private static final BaseCucumberRunConfigurationExternalizer myInstance = new CucumberRunConfigurationExternalizer();

  public static BaseCucumberRunConfigurationExternalizer getInstance() {
    return myInstance;
  }

  @NotNull
  public String getID() {
    return CUCUMBER_RUN_CONFIG_SETTINGS_ID;
  }
}
