/*
 * Builds the text-mode settings tab: a statement separator field, and a parameter pattern check
 * box next to a regular-expression editor. A null value passed to a setter hides the matching
 * widgets, and the getters return null for hidden widgets, so visibility records whether the
 * option applies. The check box enables and disables the pattern editor through an item listener.
 * The editor is backed by an in-memory file of the regexp file type from the dialog's project, so
 * the dialog must be assigned before the UI is built.
 */
package com.intellij.persistence.database.console;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.ui.EditorTextField;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.Nullable;

public class JdbcConsoleTextModePropertiesComponent {
  private JLabel myStatementsSeparatorLabel;
  private JTextField myStatementsSeparatorTextField;
  private EditorTextField myParameterPatternEditorTextField;
  private JCheckBox myParameterPatternCheckBox;
  private JPanel myPanel;
  /**
   * Used only to get the project for the pattern editor's file and document.
   */
  private final JdbcConsolePropertiesDialog myDialog;

  public JdbcConsoleTextModePropertiesComponent(final JdbcConsolePropertiesDialog dialog) {
    myDialog = dialog;
    // The editor is built inside setupUI using myDialog, so myDialog is assigned first; the
    // listener is added after because the check box exists only once setupUI has run.
    setupUI();
    myParameterPatternCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(final ItemEvent e) {
        // Keeps the editor enabled exactly while the check box is selected.
        myParameterPatternEditorTextField.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
      }
    });
  }

  private void createUIComponents() {
    // Looks up the file type registered for the "regexp" extension, if any.
    FileType fileType = FileTypeManager.getInstance().getFileTypeByExtension("regexp");
    PsiFile psiFile = PsiFileFactory.getInstance(myDialog.getProject())
      .createFileFromText("a.regexp", fileType == StdFileTypes.UNKNOWN ? StdFileTypes.PLAIN_TEXT : fileType, "", -1, true);
    Document doc = PsiDocumentManager.getInstance(myDialog.getProject()).getDocument(psiFile);
    // The editor edits the file's document, so the text typed in it is that file's content.
    myParameterPatternEditorTextField = new EditorTextField(doc, myDialog.getProject(), fileType);
  }

  public void setStatementsSeparator(String statementsSeparator) {
    // Visibility is what getStatementsSeparator reads back, so setting null here makes the getter
    // return null. An empty string still shows the field.
    myStatementsSeparatorTextField.setVisible(statementsSeparator != null);
    myStatementsSeparatorLabel.setVisible(statementsSeparator != null);
    if (statementsSeparator != null) {
      myStatementsSeparatorTextField.setText(statementsSeparator);
    }
  }

  public void setParamPattern(String paramPattern) {
    // Hides or shows the check box together with the editor, so isParamPatternEnabled also turns
    // false when the pattern is null.
    myParameterPatternEditorTextField.setVisible(paramPattern != null);
    myParameterPatternCheckBox.setVisible(paramPattern != null);
    if (paramPattern != null) {
      myParameterPatternEditorTextField.setText(paramPattern);
    }
  }

  @Nullable
  public String getStatementsSeparator() {
    // Returns the text only while the field is visible. For example, after
    // setStatementsSeparator(null) this returns null, and after setStatementsSeparator(";") it
    // returns whatever the field holds.
    return myStatementsSeparatorTextField.isVisible() ? myStatementsSeparatorTextField.getText() : null;
  }

  @Nullable
  public String getParamPattern() {
    return myParameterPatternEditorTextField.isVisible() ? myParameterPatternEditorTextField.getText() : null;
  }

  public boolean isParamPatternEnabled() {
    // A hidden check box counts as off even if it is selected.
    return myParameterPatternCheckBox.isVisible() && myParameterPatternCheckBox.isSelected();
  }

  public void setParamPatternEnabled(boolean ppe) {
    myParameterPatternCheckBox.setSelected(ppe);
    // Also sets the editor directly, because no item event fires when the selection does not
    // change.
    myParameterPatternEditorTextField.setEnabled(ppe);
  }

  public JPanel getComponent() {
    return myPanel;
  }

  private void setupUI() {
    // Runs first because the pattern editor it creates is added to the panel below.
    createUIComponents();
    final JPanel panel;
    panel = new JPanel();
    // Three rows and two columns: the separator in row 0, the pattern check box and editor in row
    // 1, and a spacer in row 2 that takes the extra height.
    panel.setLayout(new GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myPanel = panel;
    final JLabel separatorLabel;
    separatorLabel = new JLabel();
    myStatementsSeparatorLabel = separatorLabel;
    loadLabelText(separatorLabel, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.label.statement.separator"));
    panel.add(separatorLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    final Spacer spacer;
    spacer = new Spacer();
    panel.add(spacer, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final JTextField separatorField;
    separatorField = new JTextField();
    myStatementsSeparatorTextField = separatorField;
    separatorField.setColumns(10);
    panel.add(separatorField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, null, null));
    // The editor fills its cell both ways and can shrink or grow, unlike the fixed-size controls
    // around it.
    panel.add(myParameterPatternEditorTextField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JCheckBox parameterPatternCheckBox;
    parameterPatternCheckBox = new JCheckBox();
    myParameterPatternCheckBox = parameterPatternCheckBox;
    loadButtonText(parameterPatternCheckBox, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.label.parameter.regex"));
    panel.add(parameterPatternCheckBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    // Lets the separator label's mnemonic move focus into the separator field.
    separatorLabel.setLabelFor(separatorField);
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() {
    // Returns the same panel as getComponent.
    return myPanel;
  }

  /**
   * Load text for {@link JLabel} from a property value. The value can contain '&amp;'
   * character. This character specifies mnemonic for the label.
   */
  private void loadLabelText(final JLabel component, String text) {
    // Same parsing as in the general tab. For example, "&Separator" gives "Separator" with
    // mnemonic 'S' at index 0, and "&&" gives a literal '&'.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        // A trailing '&' is dropped with nothing after it.
        if (i == text.length()) {
          break;
        }
        // Only the first single '&' sets the mnemonic, and the index is taken in the output text.
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /** Load text for {@link javax.swing.AbstractButton} from a property value. See {@link #loadLabelText(JLabel, String)}. */
  private void loadButtonText(final AbstractButton component, String text) {
    // Same parsing as loadLabelText, but the mnemonic is set with the button's setMnemonic.
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) {
          break;
        }
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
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
}
