/*
 * Holds a module's load path and I18n folder lists as a module service and persists them. getState
 * wraps each list in its own element under one root, and loadState refills the lists in place from
 * the matching children. Both lists are mutated and never replaced, so the references the getters
 * hand out stay current.
 */
package org.jetbrains.plugins.ruby.ruby.module;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import java.util.ArrayList;
import java.util.List;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.RSupportPerModuleSettings;
import org.jetbrains.plugins.ruby.settings.SettingsExternalizer;

/**
 * A Ruby module's own settings, kept in the module's file: its load path folders and the folders of its I18n files,
 * each a list as SettingsExternalizer writes one (<LOAD_PATH number="1" string0="$MODULE_DIR$/lib"/>, <I18N_FOLDERS .../>).
 */
@State(name = "RubyModuleSettings", storages = {@Storage(file = "$MODULE_FILE$")})
public class RubyModuleSettings implements RSupportPerModuleSettings, PersistentStateComponent<Element> {
  // These element names are shared by getState and loadState. If one is renamed, settings saved
  // under the old name are no longer found.
  private static final String LOAD_PATH = "LOAD_PATH";
  private static final String I18N_FOLDERS = "I18N_FOLDERS";

  private final List<String> myLoadPaths = new ArrayList<String>();
  private final List<String> myI18nFolders = new ArrayList<String>();
  // This value is not part of getState, so it is not written to the module file and lasts only as
  // long as this instance.
  private org.jetbrains.plugins.ruby.testing.SupportedTestFramework mySporkLastUsedTestFramework;

  @NotNull
  public static RubyModuleSettings getInstance(@NotNull Module module) {
    return ModuleServiceManager.getService(module, RubyModuleSettings.class);
  }

  @Override
  public Element getState() {
    final Element loadPath = new Element(LOAD_PATH);
    SettingsExternalizer.getState(loadPath, myLoadPaths);
    final Element i18nFolders = new Element(I18N_FOLDERS);
    SettingsExternalizer.getState(i18nFolders, myI18nFolders);
    return new Element("RubyModuleSettings").addContent(loadPath).addContent(i18nFolders);
  }

  @Override
  public void loadState(final Element element) {
    SettingsExternalizer.loadState(element.getChild(LOAD_PATH), myLoadPaths);
    SettingsExternalizer.loadState(element.getChild(I18N_FOLDERS), myI18nFolders);
  }

  @NotNull
  public List<String> getLoadPaths() {
    // This is the live list, not a copy: changing it changes what getState will save.
    return myLoadPaths;
  }

  /** The module's load path folders become the given ones. */
  public void setLoadPathDirs(@NotNull List<String> dirs) {
    // This guard covers a caller that passes the list back in. Clearing myLoadPaths first would
    // also empty dirs, and addAll would then leave the setting empty.
    if (dirs != myLoadPaths) {
      myLoadPaths.clear();
      myLoadPaths.addAll(dirs);
    }
  }

  @NotNull
  public List<String> getI18nFolders() {
    return myI18nFolders;
  }

  public void setI18nFolders(@NotNull List<String> folders) {
    // The same guard as in setLoadPathDirs, for the same reason.
    if (folders != myI18nFolders) {
      myI18nFolders.clear();
      myI18nFolders.addAll(folders);
    }
  }

  /** The test framework the Spork server was last started for, or null. */
  public org.jetbrains.plugins.ruby.testing.SupportedTestFramework getSporkLastUsedTestFramework() {
    return mySporkLastUsedTestFramework;
  }

  public void setSporkLastUsedTestFramework(org.jetbrains.plugins.ruby.testing.SupportedTestFramework framework) {
    mySporkLastUsedTestFramework = framework;
  }
}
