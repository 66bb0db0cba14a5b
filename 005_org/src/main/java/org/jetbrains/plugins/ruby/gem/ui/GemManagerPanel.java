/*
 * Keeps two SDK references: mySelectedSdk is what the page shows now, and myAppliedSdk is what was
 * last applied. setSelectedSdk and reset move the selection and reload the list from GemManager,
 * and isModified compares the two. apply pushes the gemset change into the model the provider
 * returns, then makes the selection the applied SDK.
 */
package org.jetbrains.plugins.ruby.gem.ui;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.util.Function;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;

/**
 * Lists the gems of the selected SDK. Applying after the SDK changed brings the module's gem
 * libraries in line with the new SDK, in the root model the provider hands out.
 */
public class GemManagerPanel {
  private final Project myProject;
  @Nullable private final Module myModule;
  private final Function<Object, ModifiableRootModel> myModelProvider;
  private final JPanel myMainPanel = new JPanel(new BorderLayout());
  private final DefaultListModel myGemsModel = new DefaultListModel();
  private Sdk mySelectedSdk;
  private Sdk myAppliedSdk;

  private GemManagerPanel(final Project project, @Nullable final Module module, final Sdk sdk,
                          final Function<Object, ModifiableRootModel> modelProvider) {
    myProject = project;
    myModule = module;
    myModelProvider = modelProvider;
    mySelectedSdk = sdk;
    // the module's own SDK: the page's SDK, where the module has none yet, is applied to it
    myAppliedSdk = module != null ? ModuleRootManager.getInstance(module).getSdk() : sdk;
    myMainPanel.add(new JScrollPane(new JList(myGemsModel)), BorderLayout.CENTER);
    // Filled at construction so the list shows the initial SDK's gems before any selection change.
    reloadGems();
  }

  public static GemManagerPanel create(final Project project, @Nullable final Module module, final Sdk sdk,
                                       final Function<Object, ModifiableRootModel> modelProvider) {
    return new GemManagerPanel(project, module, sdk, modelProvider);
  }

  public JPanel getMainPanel() {
    return myMainPanel;
  }

  public void setSelectedSdk(final Sdk sdk) {
    mySelectedSdk = sdk;
    reloadGems();
  }

  /** Forgets the SDK chosen since the last apply. */
  public void reset() {
    mySelectedSdk = myAppliedSdk;
    reloadGems();
  }

  public boolean isModified() {
    // Compares references, so a different Sdk object counts as a change.
    return mySelectedSdk != myAppliedSdk;
  }

  public void apply() {
    // Nothing is written without a module, without a change, or with a null selection. In every
    // case the selection still becomes the applied SDK afterwards.
    if (myModule != null && isModified() && mySelectedSdk != null) {
      // The provider is called with a null argument. A null model skips the update but still
      // counts as applied.
      final ModifiableRootModel model = myModelProvider.fun(null);
      if (model != null) {
        GemManager.updateGemset(model, mySelectedSdk);
      }
    }
    myAppliedSdk = mySelectedSdk;
  }

  private void reloadGems() {
    // Cleared first so that switching to a null SDK leaves an empty list rather than the previous
    // SDK's gems.
    myGemsModel.clear();
    if (mySelectedSdk == null) return;
    for (GemInfo gem : GemManager.getInstance().getAllGems(mySelectedSdk)) {
      // For example, a gem named rake at version 13.0.6 is shown as "rake (13.0.6)".
      myGemsModel.addElement(gem.getName() + " (" + gem.getVersion() + ")");
    }
  }
}
