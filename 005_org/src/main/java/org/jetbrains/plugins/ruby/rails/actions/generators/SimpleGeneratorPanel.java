/*
 * A generic generator panel: the arguments field at the top and the common options pane at the
 * bottom of a BorderLayout. It gets the field from the shared factory, forwards the options and
 * the environment to the options pane, and builds the argument string by joining the trimmed typed
 * text with the flag string.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.Ref;
import com.intellij.ui.TextFieldWithAutoCompletion;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.plugins.ruby.rails.actions.generators.actions.special.AbstractGenerateForActiveRecordPanel;

/** The generate dialog's panel of a generator with no panel of its own: its arguments, above the common options. */
public class SimpleGeneratorPanel implements GeneratorPanel {
  private final JPanel myContentPanel = new JPanel(new BorderLayout());
  private final GeneratorsOptionsPane myGeneratorsOptionsPane = new GeneratorsOptionsPane();
  private final TextFieldWithAutoCompletion myGeneratorArgsTextField;
  /**
   * Set by initPanel; if saveSettings comes first, null is passed on and the options pane ignores
   * it.
   */
  private GeneratorOptions myOptions;

  public SimpleGeneratorPanel(Project project) {
    // The factory returns the labelled wrapper and hands the bare field back through this Ref.
    final Ref<TextFieldWithAutoCompletion> field = new Ref<TextFieldWithAutoCompletion>();
    final LabeledComponent<TextFieldWithAutoCompletion<String>> args =
      AbstractGenerateForActiveRecordPanel.createGeneratorArgsComponent(project, "Generator arguments:", field);
    myGeneratorArgsTextField = field.get();
    myContentPanel.add(args, BorderLayout.NORTH);
    myContentPanel.add(myGeneratorsOptionsPane, BorderLayout.SOUTH);
  }

  public void initPanel(GeneratorOptions options, Module module) {
    myOptions = options;
    myGeneratorsOptionsPane.initPanel(options, module);
  }

  public JPanel getContent() { return myContentPanel; }

  /**
   * Example: typing " Post title:string " with Force checked gives "Post title:string --force";
   * with nothing typed and Pretend checked it gives " --pretend", whose leading space the
   * validator trims away.
   */
  public String getGeneratorArgs() { return myGeneratorArgsTextField.getText().trim() + myGeneratorsOptionsPane.getGeneratorArgs(); }

  /**
   * Only the typed text is checked, without the option flags.
   */
  public String getDataToValidate() { return myGeneratorArgsTextField.getText().trim(); }

  public JComponent getPreferredFocusedComponent() { return myGeneratorArgsTextField; }

  public void saveSettings(Project project) { myGeneratorsOptionsPane.saveSettings(project, myOptions); }

  public String getEnvironment() { return myGeneratorsOptionsPane.getEnvironment(); }
}
