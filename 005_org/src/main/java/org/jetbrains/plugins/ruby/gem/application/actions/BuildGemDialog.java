/*
 * Asks for extra arguments before a gem command runs, using the capitalized command verb in the
 * title and on the OK button. The caller shows it and reads getAdditionalArguments only after OK.
 */
package org.jetbrains.plugins.ruby.gem.application.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.RawCommandLineEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUIUtil;

public class BuildGemDialog extends DialogWrapper {
  private RawCommandLineEditor argumentsEditor;
  private final String capitalizedVerb;

  protected BuildGemDialog(Project project, String verb) {
    super(project);
    // Set before init, because init builds the center panel, which reads this field for its label.
    capitalizedVerb = StringUtil.capitalize(verb);
    String projectName = StringUtil.capitalize(project.getName());
    setTitle(RBundle.message("gem.build.options.dialog.title", capitalizedVerb, projectName));
    setOKButtonText(capitalizedVerb);
    init();
  }

  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    // The helper hands back the editor through this Ref, alongside the labeled wrapper it returns.
    Ref<RawCommandLineEditor> ref = new Ref<RawCommandLineEditor>();
    final LabeledComponent editorComponent = RunConfigurationUIUtil
      .createRawEditorComponent(ref, RBundle.message("gem.build.options.dialog.edit.arguments", capitalizedVerb),
        RBundle.message("gem.build.options.arguments"));
    argumentsEditor = ref.get();
    // Keeps the editor at least 350 pixels wide.
    argumentsEditor.setMinimumSize(new Dimension(350, -1));
    panel.add(editorComponent, BorderLayout.NORTH);
    return panel;
  }

  public JComponent getPreferredFocusedComponent() {
    // Valid only after init has run createCenterPanel; before that the editor field is null.
    return argumentsEditor.getTextField();
  }

  public String getAdditionalArguments() {
    return argumentsEditor.getText();
  }
}
