/*
 * Builds and drives the Swing form for editing a Rake run configuration: a task-name field with
 * completion, an arguments editor, three rake option checkboxes, four test-framework checkboxes
 * and an embedded panel owned by a common Ruby parameters editor. The editor implements the params
 * interface itself, so reset and apply both go through RakeRunConfiguration.copyParams, which
 * moves values through the getters and setters below, and then hand off to the common editor. When
 * the module selection changes, the completion items are reloaded from that module's rake task
 * cache. If the change came from the combo box outside a reset, the working directory is also
 * moved to the module's rake home directory. The constructor must build the widgets before
 * creating the common editor and the checkbox pairs, because both read fields that the layout step
 * fills in.
 */
package org.jetbrains.plugins.ruby.tasks.rake.runConfigurations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.TextFieldWithAutoCompletion;
import com.intellij.ui.TextFieldWithAutoCompletionListProvider;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import icons.RubyIcons;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommonRunParamsEditor;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;
import org.jetbrains.plugins.ruby.tasks.rake.RakeTaskModuleCache;
import org.jetbrains.plugins.ruby.tasks.rake.RakeUtil;
import org.jetbrains.plugins.ruby.tasks.rake.task.RakeTask;
import org.jetbrains.plugins.ruby.testing.SupportedTestFramework;

public class RakeRunConfigurationEditor extends SettingsEditor<RakeRunConfiguration> implements RakeRunConfigurationParams, PanelWithAnchor {

  /**
   * Empty container created during layout; the common params editor fills it, so it must exist
   * before createRubyCommonRunParamsEditor runs in the constructor.
   */
  private JPanel commonParamsPanel;
  private JComponent rootComponent;

  private LabeledComponent<TextFieldWithAutoCompletion> taskNameComponent;
  private LabeledComponent<RawCommandLineEditor> taskArgsComponent;

  private JCheckBox traceCheckBox;
  private JCheckBox dryRunCheckBox;
  private JCheckBox prereqsCheckBox;

  private TextFieldWithAutoCompletion taskNameField;
  private RawCommandLineEditor taskArgsField;

  private JCheckBox testUnitCheckBox;
  private JCheckBox shouldaCheckBox;
  private JCheckBox cucumberCheckBox;
  private JCheckBox rspecCheckBox;
  /**
   * Links each framework checkbox to the framework it stands for; both the framework getter and
   * setter walk only this array, so a new framework needs a checkbox and an entry here to be saved
   * or loaded.
   */
  private final Pair<JCheckBox, SupportedTestFramework>[] testFrameworkCheckBoxes;

  private final Project project;
  private final RubyCommonRunParamsEditor commonParamsEditor;
  /**
   * True only while resetEditorFrom runs; updateWorkDir checks it so module-change events raised
   * while loading a stored configuration do not overwrite the stored working directory.
   */
  private boolean resetInProgress;
  /**
   * Component that the task labels and the common editor's labels align to, so all labels share
   * one column width.
   */
  private JComponent anchor;

  /**
   * Supplies the completion items for the task-name field; its item list is replaced on every
   * module change and starts with no items.
   */
  private TextFieldWithAutoCompletionListProvider<RakeTask> taskListProvider;

  public RakeRunConfigurationEditor(final Project project, final RakeRunConfiguration rakeRunConfiguration) {
    this.project = project;

    // Must run first: it creates commonParamsPanel, the checkboxes and the task components that
    // the following statements read.
    $$$setupUI$$$();

    commonParamsEditor =
      RunConfigurationUIUtil.createRubyCommonRunParamsEditor(rakeRunConfiguration, "rake", commonParamsPanel);

    // A change whose source is a JComboBox counts as a direct module pick, and only that kind of
    // change may rewrite the working directory.
    commonParamsEditor.addModuleChangedListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent changeEvent) {
        onModuleChanged(commonParamsEditor.getModule(), changeEvent.getSource() instanceof JComboBox);
      }
    });
    // The order here fixes the order of getAttachedTestFrameworks results: RSpec, Cucumber,
    // Shoulda, then Test::Unit, whatever order the boxes were ticked in.
    testFrameworkCheckBoxes = new Pair[]{
      Pair.create(rspecCheckBox, SupportedTestFramework.RSPEC),
      Pair.create(cucumberCheckBox, SupportedTestFramework.CUCUMBER),
      Pair.create(shouldaCheckBox, SupportedTestFramework.SHOULDA),
      Pair.create(testUnitCheckBox, SupportedTestFramework.TEST_UNIT)};
    // Adopts the common editor's anchor so the task labels line up with its labels.
    setAnchor(commonParamsEditor.getAnchor());
  }

  @Override
  protected void resetEditorFrom(RakeRunConfiguration configuration) {
    // The flag wraps both copies because either one can set the module and fire the listener;
    // finally clears it even if a copy throws.
    resetInProgress = true;
    try {
      // Configuration-to-editor direction: copyParams reads from the configuration and writes
      // through this editor's setters.
      RakeRunConfiguration.copyParams(configuration, this);
      commonParamsEditor.resetEditorFrom(configuration);
    }
    finally {
      resetInProgress = false;
    }
  }

  @Override
  protected void applyEditorTo(RakeRunConfiguration configuration) throws ConfigurationException {
    // Reverse direction of reset: the editor's getters supply the values, so names and arguments
    // arrive trimmed.
    RakeRunConfiguration.copyParams(this, configuration);
    commonParamsEditor.applyEditorTo(configuration);
  }

  @NotNull
  protected JComponent createEditor() {
    // Returns the panel built once in the constructor, so every call yields the same instance.
    return rootComponent;
  }

  protected void disposeEditor() {
  }

  /**
   * The static factories return the labeled wrapper and pass back the inner field and provider
   * through Ref out-parameters, which fill the instance fields; layout adds these wrappers, so
   * this must run before it.
   */
  private void createTaskComponents() {
    Ref<TextFieldWithAutoCompletion> nameFieldRef = new Ref<TextFieldWithAutoCompletion>();
    Ref<TextFieldWithAutoCompletionListProvider<RakeTask>> providerRef =
      new Ref<TextFieldWithAutoCompletionListProvider<RakeTask>>();
    taskNameComponent = createRakeTaskNamesComponent(project, nameFieldRef, providerRef);
    taskNameField = nameFieldRef.get();
    taskListProvider = providerRef.get();

    Ref<RawCommandLineEditor> nameEditorRef = new Ref<RawCommandLineEditor>();
    taskArgsComponent = createRakeTaskArgumentsComponent(nameEditorRef);
    taskArgsField = nameEditorRef.get();
  }

  /**
   * Static so other forms can reuse it; the caller receives the text field and its provider
   * through the two Refs and must call updateTasksListOnModuleChanged to give the provider items.
   */
  public static LabeledComponent<TextFieldWithAutoCompletion> createRakeTaskNamesComponent(@NotNull final Project project,
                                                                                           @NotNull final Ref<TextFieldWithAutoCompletion> fieldRef,
                                                                                           @NotNull final Ref<TextFieldWithAutoCompletionListProvider<RakeTask>> providerRef) {
    final String labelText = RBundle.message("run.configuration.rake.task.name");

    TextFieldWithAutoCompletionListProvider<RakeTask> listProvider =
      new TextFieldWithAutoCompletionListProvider<RakeTask>(null) {
        @Override
        protected Icon getIcon(@NotNull RakeTask task) {
          return RubyIcons.Rake.Rake_runConfiguration;
        }

        @Override
        @NotNull
        protected String getLookupString(@NotNull RakeTask task) {
          // The full command is what gets matched and inserted, so choosing a task puts its full
          // command into the field.
          return task.getFullCommand();
        }

        @Override
        protected String getTypeText(@NotNull RakeTask task) {
          // No type text is shown beside each completion entry.
          return null;
        }

        @Override
        protected String getTailText(@NotNull RakeTask task) {
          // The leading space separates the description from the command in the popup row.
          return " " + task.getDescription();
        }

        @Override
        public int compare(RakeTask o1, RakeTask o2) {
          // Orders entries by the same full command used for lookup; the false argument means case
          // is not ignored.
          return StringUtil.compare(o1.getFullCommand(), o2.getFullCommand(), false);
        }
      };
    providerRef.set(listProvider);

    TextFieldWithAutoCompletion taskNameTextField = new TextFieldWithAutoCompletion<RakeTask>(project, listProvider, true, null);
    fieldRef.set(taskNameTextField);

    LabeledComponent<TextFieldWithAutoCompletion> result = new LabeledComponent<TextFieldWithAutoCompletion>();
    result.setComponent(taskNameTextField);
    // Label text comes from RBundle here; layout later sets the same key again from the resource
    // bundle.
    result.setText(labelText);

    return result;
  }

  /**
   * Delegates to the shared raw editor helper with two bundle messages; the inner
   * RawCommandLineEditor comes back through editorRef.
   */
  public static LabeledComponent<RawCommandLineEditor> createRakeTaskArgumentsComponent(@NotNull final Ref<RawCommandLineEditor> editorRef) {
    return RunConfigurationUIUtil
      .createRawEditorComponent(editorRef, RBundle.message("run.configuration.rake.task.arguments.editor"),
                                RBundle.message("run.configuration.rake.task.arguments"));
  }

  @Override
  public String getTaskName() {
    // Trimmed, so " db:migrate " is reported as "db:migrate" and surrounding spaces are never
    // stored.
    return taskNameField.getText().trim();
  }

  @Override
  public String getTaskArgs() {
    return taskArgsField.getText().trim();
  }

  @Override
  @NotNull
  public List<SupportedTestFramework> getAttachedTestFrameworks() {
    // Built fresh on each call from the ticked boxes in array order; an empty list when nothing is
    // ticked, never null.
    List<SupportedTestFramework> result = new ArrayList<SupportedTestFramework>(1);
    for (Pair<JCheckBox, SupportedTestFramework> p : testFrameworkCheckBoxes) {
      JCheckBox checkBox = p.first;
      SupportedTestFramework testFramework = p.second;
      if (checkBox.isSelected()) {
        result.add(testFramework);
      }
    }
    return result;        
  }

  @Override
  public void setTaskName(@Nullable String taskName) {
    // notNullize turns a null name into "", so the field is cleared, not left holding old text.
    taskNameField.setText(StringUtil.notNullize(taskName));
  }

  @Override
  public void setTaskArgs(@Nullable String taskArgs) {
    taskArgsField.setText(StringUtil.notNullize(taskArgs));
  }

  @Override
  public void setAttachedTestFrameworks(List<SupportedTestFramework> list) {
    // Each box is ticked exactly when its framework is in the list; frameworks absent from the
    // pairs are ignored and duplicates change nothing. The list must be non-null, since contains
    // is called on it.
    for (Pair<JCheckBox, SupportedTestFramework> p : testFrameworkCheckBoxes) {
      p.first.setSelected(list.contains(p.second));
    }
  }

  @Override
  public boolean isOptionTraceEnabled() {
    return traceCheckBox.isSelected();
  }

  @Override
  public boolean isOptionDryrunEnabled() {
    return dryRunCheckBox.isSelected();
  }

  @Override
  public boolean isOptionPrereqsEnabled() {
    return prereqsCheckBox.isSelected();
  }

  @Override
  public void setOptionTrace(boolean value) {
    traceCheckBox.setSelected(value);
  }

  @Override
  public void setOptionDryrun(boolean value) {
    dryRunCheckBox.setSelected(value);
  }

  @Override
  public void setOptionPrereqs(boolean value) {
    prereqsCheckBox.setSelected(value);
  }

  /**
   * Reloads completion items before touching the working directory; the two steps do not depend on
   * each other's result.
   */
  private void onModuleChanged(@Nullable final Module aModule, final boolean changeWorkDir) {
    updateTasksListOnModuleChanged(aModule, taskListProvider);
    updateWorkDir(aModule, changeWorkDir);
  }

  /**
   * Acts only for direct combo picks outside a reset. A module with a rake home directory gets
   * that path; a null module or one without a rake home sets the working directory to null.
   */
  private void updateWorkDir(Module module, boolean changeWorkDir) {
    if (changeWorkDir && !resetInProgress) {
      if (module != null) {
        VirtualFile rakeHomeDir = RakeUtil.getRakeHomeDir(module);
        if (rakeHomeDir != null) {
          commonParamsEditor.setWorkDir(rakeHomeDir.getPath());
          // Returning here skips the null fallback below, which only runs when no rake home was
          // found.
          return;
        }
      }
      commonParamsEditor.setWorkDir(null);
    }
  }

  /**
   * Static so other editors can refresh their own providers. A null module, a missing cache or a
   * null task list from the cache all leave the provider with null items, which clears previous
   * suggestions.
   */
  public static void updateTasksListOnModuleChanged(final Module aModule, final TextFieldWithAutoCompletionListProvider<RakeTask> listProvider) {
    @Nullable List<RakeTask> taskList = null;
    if (aModule != null) {
      final RakeTaskModuleCache rakeCache = RakeTaskModuleCache.getInstance(aModule);
      if (rakeCache != null) {
        taskList = rakeCache.getRakeTaskCmdsList();
      }
    }

    if (taskList != null) {
      listProvider.setItems(taskList);
    }
    else {
      listProvider.setItems(null);
    }
  }

  public JComponent getAnchor() {
    return anchor;
  }

  /**
   * Pushes one anchor to both task labels and the common editor; the constructor calls it after
   * the task components and the common editor exist, since all three are dereferenced.
   */
  public void setAnchor(final JComponent anchor) {
    this.anchor = anchor;
    taskNameComponent.setAnchor(anchor);
    taskArgsComponent.setAnchor(anchor);
    commonParamsEditor.setAnchor(anchor);
  }

  /**
   * Builds the form layout.
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    // Creates taskNameComponent and taskArgsComponent, which are added to the grid below, so it
    // must come before any add call.
    createTaskComponents();
    rootComponent = new JPanel();
    // Six rows, one column: task name, arguments, rake options, test frameworks, a separator, then
    // the common params panel.
    rootComponent.setLayout(new GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    taskNameComponent.setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.rake.task.name"));
    // Puts each label to the left of its field.
    taskNameComponent.setLabelLocation("West");
    rootComponent.add(taskNameComponent, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                             GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                             GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                             null, null, null));
    taskArgsComponent
      .setText(ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.rake.task.arguments"));
    taskArgsComponent.setLabelLocation("West");
    rootComponent.add(taskArgsComponent, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                             GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                             GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                             null, null, null));
    final JPanel panel1 = new JPanel();
    // Three rows by two columns: the option checkboxes stay in column 0 while a spacer spanning
    // all three rows in column 1 takes the spare width, keeping the boxes left-aligned.
    panel1.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    rootComponent.add(panel1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
                                                  null));
    traceCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(traceCheckBox,
                              ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("run.configuration.rake.task.options.trace"));
    panel1.add(traceCheckBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                  GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    dryRunCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(dryRunCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle")
      .getString("run.configuration.rake.task.options.dry.run"));
    panel1.add(dryRunCheckBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                   GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                   GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    prereqsCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(prereqsCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle")
      .getString("run.configuration.rake.task.options.prereqs"));
    panel1.add(prereqsCheckBox, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                    GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Spans rows 0 to 2 with WANT_GROW, so it absorbs horizontal space rather than the checkboxes
    // stretching.
    final Spacer spacer1 = new Spacer();
    panel1.add(spacer1, new GridConstraints(0, 1, 3, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                            GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    final JPanel panel2 = new JPanel();
    // Two-by-two grid placed by constraints: Test::Unit at (0,0), RSpec at (0,1), Shoulda at
    // (1,0), Cucumber at (1,1).
    panel2.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    // Records the border factory class as a client property; the titled border set just below is
    // built from that same factory.
    panel2.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    rootComponent.add(panel2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
                                                  null));
    panel2.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(null, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle")
      .getString("run.configuration.rake.task.attach.test.runner.ui"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null,
                                                         null));
    testUnitCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(testUnitCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle")
      .getString("test.frameworks.names.testunit"));
    panel2.add(testUnitCheckBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                     GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                     GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    cucumberCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(cucumberCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle")
      .getString("test.frameworks.names.cucumber"));
    panel2.add(cucumberCheckBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                     GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                     GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    rspecCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(rspecCheckBox,
                              ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("test.frameworks.names.rspec"));
    panel2.add(rspecCheckBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                  GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    shouldaCheckBox = new JCheckBox();
    this.$$$loadButtonText$$$(shouldaCheckBox, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle")
      .getString("test.frameworks.names.shoulda"));
    panel2.add(shouldaCheckBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                    GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Row 5 holds the common params panel; BorderLayout lets the common editor's component fill
    // it.
    commonParamsPanel = new JPanel();
    commonParamsPanel.setLayout(new BorderLayout(0, 0));
    rootComponent.add(commonParamsPanel, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                             GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                             GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                             null, null, null));
    // Goes into row 4, above the common params panel; grid rows come from the constraints, not
    // from the order of add calls.
    final JSeparator separator1 = new JSeparator();
    rootComponent.add(separator1, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                      GridConstraints.SIZEPOLICY_FIXED,
                                                      GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null,
                                                      null, null));
  }

  /**
   * Loads button text and mnemonic.
   */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    // Strips '&' markers from the label and takes the first marked character as mnemonic. "&Trace"
    // becomes "Trace" with mnemonic 'T' at index 0; "A&&B" becomes "A&B" with no mnemonic.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        // A lone '&' at the very end is dropped and ends the loop without a mnemonic.
        if (i == text.length()) break;
        // A doubled "&&" appends one literal '&'; after the first mnemonic, later '&' markers are
        // removed but ignored.
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index points into the cleaned text, not the original, so it matches the displayed
          // label.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {return rootComponent;}
}
