/*
 * Keeps the shared fields in a two-column panel and copies them between the editor and a
 * configuration with resetEditorFrom and applyEditorTo. The module is held in a field, not in a
 * widget, and choosing one notifies the module listeners and then the SDK listeners, because
 * getSdk reads the SDK from the module on every call. The gem name and the anchor are only stored
 * for callers.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

/**
 * The part of a Ruby run configuration's editor that every configuration shares: interpreter options
 * and working directory, and the module whose Ruby SDK runs it.
 */
public class RubyCommonRunParamsEditor {
  /**
   * Zero rows with two columns lets the grid add a row for each label and field pair, so
   * components must be added in label, field order.
   */
  private final JPanel myMainPanel = new JPanel(new GridLayout(0, 2));
  private final JTextField myRubyArgsField = new JTextField();
  private final JTextField myWorkDirField = new JTextField();
  private final JLabel myRubyArgsLabel = new JLabel("Ruby arguments:");
  private final JLabel myWorkDirLabel = new JLabel("Working directory:");
  /**
   * Listeners are kept in the order they were added; nothing here removes them.
   */
  private final List<ChangeListener> mySdkListeners = new ArrayList<ChangeListener>();
  private final List<ChangeListener> myModuleListeners = new ArrayList<ChangeListener>();
  private Module myModule;
  private JComponent myAnchor;
  private String myGemName;

  public RubyCommonRunParamsEditor(@NotNull final AbstractRubyRunConfiguration configuration) {
    myMainPanel.add(myRubyArgsLabel);
    myMainPanel.add(myRubyArgsField);
    myMainPanel.add(myWorkDirLabel);
    myMainPanel.add(myWorkDirField);
    // Only the module is taken now; the text fields stay empty until resetEditorFrom fills them.
    myModule = configuration.getModule();
  }

  @NotNull
  public JPanel getMainPanel() {
    return myMainPanel;
  }

  public JComponent getAnchor() {
    return myAnchor;
  }

  public void setAnchor(final JComponent anchor) {
    myAnchor = anchor;
  }

  /** The gem whose runner the configuration starts; null for a plain script. */
  public void setGemName(@Nullable final String gemName) {
    myGemName = gemName;
  }

  @Nullable
  public String getGemName() {
    return myGemName;
  }

  public void setWorkDir(final String workDir) {
    myWorkDirField.setText(workDir);
  }

  @Nullable
  public Module getModule() {
    return myModule;
  }

  @Nullable
  public Sdk getSdk() {
    // Looked up from the current module on each call, so it follows setModule at once.
    return RubySdkType.findRubySdkForModule(myModule);
  }

  public void addSDKChangedListener(final ChangeListener listener) {
    mySdkListeners.add(listener);
  }

  public void addModuleChangedListener(final ChangeListener listener) {
    myModuleListeners.add(listener);
  }

  /** Chooses the module; the listeners of both the module and the SDK hear of it, since the SDK is the module's. */
  public void setModule(@Nullable final Module module) {
    // Listeners fire even when the module has not changed, and each one gets the same event, whose
    // source is this editor.
    myModule = module;
    final ChangeEvent event = new ChangeEvent(this);
    for (ChangeListener listener : myModuleListeners) listener.stateChanged(event);
    for (ChangeListener listener : mySdkListeners) listener.stateChanged(event);
  }

  public void resetEditorFrom(@NotNull final AbstractRubyRunConfiguration configuration) {
    myRubyArgsField.setText(configuration.getRubyArgs());
    myWorkDirField.setText(configuration.getWorkingDirectory());
    // Goes through setModule, so resetting the editor also notifies every listener.
    setModule(configuration.getModule());
  }

  public void applyEditorTo(@NotNull final AbstractRubyRunConfiguration configuration) {
    // The text is trimmed before it is stored: "  -w " becomes -w.
    configuration.setRubyArgs(myRubyArgsField.getText().trim());
    configuration.setWorkingDirectory(myWorkDirField.getText().trim());
    // The module last chosen here, or the one resetEditorFrom read.
    configuration.setModule(myModule);
  }

  /** Shows or hides the working directory field (for configurations whose tool chooses its own directory). */
  public void setWorkDirVisible(final boolean visible) {
    // Hiding the field does not clear it, and applyEditorTo still writes its text.
    myWorkDirLabel.setVisible(visible);
    myWorkDirField.setVisible(visible);
  }
}
