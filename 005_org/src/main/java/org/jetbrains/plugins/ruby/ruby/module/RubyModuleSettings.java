package org.jetbrains.plugins.ruby.ruby.module;

import com.intellij.openapi.module.Module;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.settings.RSupportPerModuleSettings;

/** A Ruby module's own settings: its load path folders and the folders of its I18n files. */
public class RubyModuleSettings implements RSupportPerModuleSettings {
  private static final Map<Module, RubyModuleSettings> ourSettings = new WeakHashMap<Module, RubyModuleSettings>();

  private final List<String> myLoadPaths = new ArrayList<String>();
  private final List<String> myI18nFolders = new ArrayList<String>();
  private org.jetbrains.plugins.ruby.testing.SupportedTestFramework mySporkLastUsedTestFramework;

  @NotNull
  public static RubyModuleSettings getInstance(@NotNull Module module) {
    synchronized (ourSettings) {
      RubyModuleSettings settings = ourSettings.get(module);
      if (settings == null) ourSettings.put(module, settings = new RubyModuleSettings());
      return settings;
    }
  }

  @NotNull
  public List<String> getLoadPaths() {
    return myLoadPaths;
  }

  /** The module's load path folders become the given ones. */
  public void setLoadPathDirs(@NotNull List<String> dirs) {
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
