/*
 * A settings page that edits one module's Ruby load path list. createComponent copies the module's
 * stored load paths into a working list and builds a chooser panel around that list. apply has the
 * panel apply its changes, stores the working list in the module settings, then refreshes the
 * project view. isModified, apply and reset all use the panel, so createComponent must run before
 * any of them.
 */
package org.jetbrains.plugins.ruby.settings;

import com.intellij.ide.projectView.ProjectView;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.module.RubyModuleSettings;
import org.jetbrains.plugins.ruby.ruby.module.ui.loadPath.RLoadPathChooserPanel;

public class RubyLoadPathConfigurable implements Configurable {
  private final Module module;
  private List<String> loadPaths;
  private RLoadPathChooserPanel loadPathPanel;

  public RubyLoadPathConfigurable(final Module module) {
    this.module = module;
  }

  public String getDisplayName() {
    return RBundle.message("module.settings.dialog.load.path.tab.title");
  }

  @Nullable
  @NonNls
  public String getHelpTopic() {
    return "reference.settingsdialog.project.structure.ruby.load.path";
  }

  public JComponent createComponent() {

    // A new ArrayList is used, so the stored settings are not touched through this list until
    // apply hands it back.
    loadPaths = new ArrayList<String>(RubyModuleSettings.getInstance(module).getLoadPaths());
    // The panel gets the same list object that apply later stores, so the panel and this class
    // share it.
    loadPathPanel = new RLoadPathChooserPanel(loadPaths, module.getProject());
    return loadPathPanel.getContentPane();
  }

  public boolean isModified() {
    return loadPathPanel.isModified();
  }

  public void apply() throws ConfigurationException {
    // loadPathPanel is applied before the load paths are stored in the module settings
    loadPathPanel.apply();
    final RubyModuleSettings settings = RubyModuleSettings.getInstance(module);

    // Stores the list that was given to the panel, after the panel's own apply has run.
    settings.setLoadPathDirs(loadPaths);
    // Refreshes the project view once the new load paths are in place.
    ProjectView.getInstance(module.getProject()).refresh();
  }

  public void reset() {
    loadPathPanel.reset();
  }

  public void disposeUIResources() {
  }
}
