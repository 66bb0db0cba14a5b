/*
 * Persists the Warbler trace-mode flag for each module. getState writes the flag as a one-item
 * string list into an element named by getID, and loadState reads the first item back. Instances
 * come from the module's service manager through getInstance.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.settings;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

/**
 * User settings for warbler, stored per module.
 */
@State(
  name = "Warbler",
  storages = {@Storage(
    file = "$MODULE_FILE$"
  )}
)
public class WarblerSettings extends SettingsExternalizer implements PersistentStateComponent<Element> {

  // Defaults to true, so a module with no saved state keeps trace mode on.
  public Boolean myWarblerTraceMode = Boolean.TRUE;

  @NonNls private static final String storageId = "WARBLER_SETTINGS_STORAGE_ID";

  public static WarblerSettings getInstance(final Module module) {
    return ModuleServiceManager.getService(module, WarblerSettings.class);
  }

  @Override
  public Element getState() {
    final List<String> list = new ArrayList<String>();

    // The flag's position at index 0 is what loadState reads back.
    list.add(myWarblerTraceMode.toString());

    final Element element = new Element(getID());
    SettingsExternalizer.getState(element, list);

    return element;
  }

  @Override
  public void loadState(final Element element) {
    final List<String> list = new ArrayList<String>();
    SettingsExternalizer.loadState(element, list);

    // An empty list leaves the current value in place. Boolean.valueOf yields false for any text
    // other than "true", ignoring case.
    if (list.size() > 0) {
      myWarblerTraceMode = Boolean.valueOf(list.get(0));
    }
  }

  @Override
  @NotNull
  public String getID() {
    return storageId;
  }
}
