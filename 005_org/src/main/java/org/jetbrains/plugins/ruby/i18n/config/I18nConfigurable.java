package org.jetbrains.plugins.ruby.i18n.config;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.ui.PathsChooserComponent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleSettings;

/** The settings page of a module's I18n folders: the folders its translation files are looked up in. */
public class I18nConfigurable implements Configurable {
  private final Module module;
  private List<String> folders;
  private PathsChooserComponent foldersPanel;

  public I18nConfigurable(@NotNull final Module module) {
    this.module = module;
  }

  public String getDisplayName() {
    return "I18n Folders";
  }

  public String getHelpTopic() {
    return "reference.settingsdialog.project.structure.ruby.i18n";
  }

  public JComponent createComponent() {
    // Edits go to a copy; the module's settings change only on apply.
    folders = new ArrayList<String>(RubyModuleSettings.getInstance(module).getI18nFolders());
    foldersPanel = new PathsChooserComponent(folders, new PathsChooserComponent.PathProcessor() {
      public boolean addPath(final List<String> paths, final String path) {
        final String folder = FileUtil.toSystemIndependentName(path);
        if (paths.contains(folder)) {
          return false;
        }
        paths.add(folder);
        return true;
      }
    }, module.getProject());
    return foldersPanel.getContentPane();
  }

  public boolean isModified() {
    return foldersPanel.isModified();
  }

  public void apply() throws ConfigurationException {
    foldersPanel.apply();
    RubyModuleSettings.getInstance(module).setI18nFolders(folders);
  }

  public void reset() {
    foldersPanel.reset();
  }

  public void disposeUIResources() {
  }
}
