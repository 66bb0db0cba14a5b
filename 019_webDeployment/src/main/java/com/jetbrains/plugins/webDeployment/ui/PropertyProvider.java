/*
 * Reads and writes one string value under a fixed key in the project's PropertiesComponent.
 */
package com.jetbrains.plugins.webDeployment.ui;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public class PropertyProvider {

  private final PropertiesComponent myProperties;
  private final String myKey;

  public PropertyProvider(@NotNull Project project, @NotNull String key, @NotNull String defaultValue) {
    this(project, key);
    initDefault(defaultValue);
  }

  /**
   * Writes the default only when nothing is stored yet, so an existing saved value is kept.
   */
  public void initDefault(String defaultValue) {
    if(!myProperties.isValueSet(myKey)) {
      saveValue(defaultValue);
    }
  }

  public PropertyProvider(@NotNull Project project, @NotNull String key) {
    myKey = key;
    myProperties = PropertiesComponent.getInstance(project);
  }

  /**
   * Throws AssertionError when nothing is stored, so a value must be set first through the
   * three-argument constructor, initDefault or saveValue.
   */
  public String readValue() {
    if (myProperties.isValueSet(myKey)) {
      return myProperties.getValue(myKey);
    } else {
      throw new AssertionError("no stored value");
    }
  }

  public void saveValue(String value) {
    myProperties.setValue(myKey, value);
  }

}
