/*
 * Swing editor that lets a user pick the version of a runner gem for a run configuration. The
 * combo box is filled from the gems of the chosen SDK and module. These can be narrowed by an
 * optional per-gem-name filter. The editor refills itself whenever the shared common editor
 * reports an SDK change. resetEditorFrom also refills it and restores a stored version. A chosen
 * "[default]" entry, or a list that holds only the no-gems message, is read back as an empty
 * version.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.containers.hash.HashSet;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemManager;
import org.jetbrains.plugins.ruby.gem.ui.GemUiUtil;

public class GemRunnerBasedParamsEditor implements RGemRunnerBasedParams, PanelWithAnchor {

  /**
   * Combo box item standing for the default gem version (stored as an empty version)
   */
  public static final String DEFAULT_GEM_VERSION = "[default]";

  private LabeledComponent<JComboBox> labeledComponent;
  private JComboBox gemVersionComboBox;

  private JComponent anchor;

  private JPanel mainPanel;

  /**
   * Gem names whose versions are listed; the first one also names the gem in the label and in the
   * no-gems message.
   */
  private final List<String> gemNames;

  /**
   * Filters are keyed by gem name; a name with no entry, or a null map, keeps all of its versions.
   */
  @Nullable
  private final Map<String, Filter> filters;

  private final String firstGemName;

  public GemRunnerBasedParamsEditor(@NotNull final List<String> gemNames,
                                    @Nullable final Map<String, Filter> filters,
                                    final RubyCommonRunParamsEditor commonEditor) {
    this.gemNames = gemNames;
    this.filters = filters;
    buildMainPanel();
    // Each SDK change rebuilds the list with no version to restore, so any earlier selection is
    // not kept.
    commonEditor.addSDKChangedListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        fillGemVersions(commonEditor.getSdk(), null, commonEditor.getModule());
      }
    });
    // An empty name list gives an empty gem name in the label rather than failing.
    firstGemName = gemNames.size() > 0 ? gemNames.get(0) : "";
    // This replaces the plain label text set while building the panel with one that includes the
    // gem name.
    labeledComponent.setText(RBundle.message("run.configuration.messages.runner.version", firstGemName));
  }

  public JPanel getMainPanel() {
    return mainPanel;
  }

  private void createComponents() {

    gemVersionComboBox = new ComboBox(50);
    labeledComponent = new LabeledComponent<JComboBox>();
    labeledComponent.setComponent(gemVersionComboBox);
  }


  @Override
  public String getRunnerGemVersion() {
    // Any model other than a CollectionComboBoxModel, such as the DefaultComboBoxModel holding the
    // no-gems message, reads back as an empty version.
    if (!(gemVersionComboBox.getModel() instanceof CollectionComboBoxModel)) {
      return "";
    }
    String ruby = gemVersionComboBox.getSelectedItem().toString();
    if (DEFAULT_GEM_VERSION.equals(ruby)) {
      return "";
    }
    return ruby;
  }

  @Override
  public void setRunnerGemVersion(@Nullable final String version) {
    String value;
    // Null and "" both select the "[default]" item, mirroring the getter's mapping back to "".
    if (StringUtil.isEmpty(version)) {
      value = DEFAULT_GEM_VERSION;
    } else {
      value = version;
    }
    gemVersionComboBox.setSelectedItem(value);
  }

  public void resetEditorFrom(final RGemRunnerBasedParams params, @Nullable Sdk sdk, @Nullable Module module) {
    fillGemVersions(sdk, params.getRunnerGemVersion(), module);
  }

  /**
   * Fills gems version models (uses all gems versions from SDK and module)
   */
  private void fillGemVersions(@Nullable final Sdk sdk, @Nullable final String version, @Nullable final Module module) {
    final GemManager gemManager = GemManager.getInstance();
    final List<GemInfo> infos = new ArrayList<GemInfo>();
    for (final String gemName : gemNames) {
      // A set merges entries that GemInfo equality treats as the same when a gem shows up in both
      // the SDK and the module.
      final Set<GemInfo> gemInfos = new HashSet<GemInfo>();
      gemInfos.addAll(gemManager.getAllGems(sdk, gemName));
      if (module != null) {
        // Module gems are checked by name because this lookup is not limited to one gem name.
        for (final GemInfo gemInfo : GemManager.getAllGems(module)) {
          if (gemName.equals(gemInfo.getName())) {
            gemInfos.add(gemInfo);
          }
        }
      }

      for (GemInfo gemInfo : gemInfos) {
        if (filters != null) {
          Filter filter = filters.get(gemName);
          // A rejected version is dropped only for the gem name the filter is registered under.
          if (filter != null && !filter.accept(gemInfo)) {
            continue;
          }
        }
        infos.add(gemInfo);
      }
    }
    final ComboBoxModel model;
    if (!infos.isEmpty()) {
      model = GemUiUtil.buildGemVersionsModel(infos, DEFAULT_GEM_VERSION);
    } else {
      // With no matching gems, a single message item replaces the list, and the getter then
      // returns "".
      model = new DefaultComboBoxModel(new String[]{RBundle.message("run.configuration.messages.runner.version.no.gems", firstGemName)});
    }
    gemVersionComboBox.setModel(model);
    // With a null version, the new model's default selection is left unchanged.
    if (version != null) {
      gemVersionComboBox.setSelectedItem(version);
    }
  }


  public JComponent getAnchor() {
    return anchor;
  }

  public void setAnchor(JComponent jComponent) {
    this.anchor = jComponent;
    // The anchor is passed on so this label can line up with labels of other editors.
    labeledComponent.setAnchor(anchor);
  }


  private void buildMainPanel() {
    createComponents();

    JPanel mainPanel1 = new JPanel();
    mainPanel = mainPanel1;
    // There are two grid rows: the labeled combo box on top and a spacer below that takes up the
    // remaining height.
    mainPanel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));

    final LabeledComponent labeledComponent1 = labeledComponent;
    // This label text is temporary; the constructor sets the final text once the gem name is
    // known.
    labeledComponent1.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.messages.runner.version"));
    labeledComponent1.setLabelLocation("West");
    JComponent component = labeledComponent1;
    component.setToolTipText("");
    mainPanel1.add(labeledComponent1, new GridConstraints(0, 0, 1, 1, 0, 1, 3, 3, null, null, null));
    final Spacer spacer1 = new Spacer();
    mainPanel1.add(spacer1, new GridConstraints(1, 0, 1, 1, 0, 2, 1, 6, null, null, null));
  }

  public JComponent $$$getRootComponent$$$() {return mainPanel;}


  public abstract static class Filter {

    /**
     * @param gemInfo Gem info to check
     * @return True, if gem should be visible in version list
     */
    public abstract boolean accept(@NotNull GemInfo gemInfo);
  }
}
