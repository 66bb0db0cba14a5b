/*
 * Builds a four-row form for the jrubyc settings and fills it from a before-run task. On every
 * edit of the target path or heap size, it passes the trimmed values to the subclass's validate.
 * The options field and the checkbox have no listener, so editing them never triggers validation.
 * apply reads all four controls at the moment it is called and returns a new settings object; the
 * task is never written back here.
 */
package org.jetbrains.plugins.ruby.ruby.compiler;

import com.intellij.openapi.project.Project;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.run.configuration.beforeRun.jrubyc.JRubyCompileBeforeRunTask;

/**
 * The fields of the jrubyc settings, filled from a task: each change of the target path or heap size is passed to
 * validate, so the dialog holding the panel can tell whether the values are usable.
 */
public abstract class JRubyCompilerSettingsPanel {
  private final JPanel myMainPanel = new JPanel(new GridBagLayout());
  private final JTextField myTargetPathField = new JTextField(30);
  private final JTextField myHeapSizeField = new JTextField(6);
  private final JTextField myOptionsField = new JTextField(30);
  private final JCheckBox myClearTargetCheckBox = new JCheckBox("Clear target directory before compiling");

  protected JRubyCompilerSettingsPanel(@NotNull final Project project, @NotNull final JRubyCompileBeforeRunTask task) {
    myTargetPathField.setText(task.getTargetPath());
    myHeapSizeField.setText(task.getHeapSize());
    myOptionsField.setText(task.getAdditionalOptions());
    myClearTargetCheckBox.setSelected(task.clearTargetDirectory());
    // Rows 0 to 2 put a label in column 0 and its field in column 1; the checkbox takes row 3
    // below them.
    addRow(0, "Target directory:", myTargetPathField);
    addRow(1, "Compiler heap size (MB):", myHeapSizeField);
    addRow(2, "Additional options:", myOptionsField);
    final GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 3;
    // Spanning both columns places the checkbox under the labels and fields alike, rather than
    // squeezing it into the label column.
    c.gridwidth = 2;
    c.anchor = GridBagConstraints.WEST;
    myMainPanel.add(myClearTargetCheckBox, c);
    // One listener serves both fields, and every insert, removal or attribute change goes through
    // changed, so validate sees the values after each keystroke.
    final DocumentListener listener = new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        changed();
      }

      public void removeUpdate(DocumentEvent e) {
        changed();
      }

      public void changedUpdate(DocumentEvent e) {
        changed();
      }
    };
    // The listener is added only after the fields were filled above, so loading the task's values
    // does not call validate; only these two fields are watched.
    myTargetPathField.getDocument().addDocumentListener(listener);
    myHeapSizeField.getDocument().addDocumentListener(listener);
  }

  private void addRow(final int row, final String label, final JComponent field) {
    final GridBagConstraints c = new GridBagConstraints();
    // A new constraints object is made for each row; the label keeps the default column placement,
    // which puts it first on the new row.
    c.gridy = row;
    c.insets = new Insets(2, 2, 2, 2);
    c.anchor = GridBagConstraints.WEST;
    myMainPanel.add(new JLabel(label), c);
    // The same constraints object is reused for the field after the label was added; the layout
    // copies constraints on add, so changing gridx, fill and weightx affects only the field. A
    // weight of 1 gives the field all extra width when the dialog grows.
    c.gridx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weightx = 1;
    myMainPanel.add(field, c);
  }

  private void changed() {
    // Both values are trimmed, so leading or trailing spaces never reach validate, and a field
    // holding only spaces arrives as an empty string.
    validate(myTargetPathField.getText().trim(), myHeapSizeField.getText().trim());
  }

  /** Called with the current target path and heap size after each change. */
  protected abstract void validate(String targetPath, String heapSize);

  public JComponent getMainPanel() {
    return myMainPanel;
  }

  /** The settings as the fields hold them now. */
  @NotNull
  public JRubyCompilerSettings apply() {
    // Trimmed the same way as in changed, so the values that were validated are the values stored.
    return new JRubyCompilerSettings(myTargetPathField.getText().trim(), myHeapSizeField.getText().trim(),
                                     myOptionsField.getText().trim(), myClearTargetCheckBox.isSelected());
  }
}
