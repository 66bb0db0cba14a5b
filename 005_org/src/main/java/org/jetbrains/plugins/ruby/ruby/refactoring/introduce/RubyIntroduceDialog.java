/*
 * Shows an editable combo box of suggested names, a replace-all check box and an error label.
 * Every edit of the name text, every pick from the list and every click on the check box goes to
 * updateControls, which re-validates through the IntroduceValidator and sets OK. Callers read the
 * result through getName and doReplaceAllOccurrences after the dialog closes.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nullable;

/**
 * Asks for the name of what an introduce refactoring creates (offering the suggested names) and,
 * with several occurrences, whether to replace them all. OK is enabled only for a valid name the
 * validator accepts.
 */
public class RubyIntroduceDialog extends DialogWrapper {
  private final IntroduceValidator myValidator;
  private final String myHelpId;
  private final JComboBox myNameComboBox;
  private final JCheckBox myReplaceAllCheckBox;
  private final JLabel myErrorLabel = new JLabel();
  /**
   * The last result of validateButtons, kept so that isOKActionEnabled answers from it.
   */
  private boolean myOKActionEnabled;

  public RubyIntroduceDialog(final Project project, final String title, final String helpId, final int occurrencesCount,
                             final IntroduceValidator validator, final String[] suggestedNames) {
    super(project, true);
    myValidator = validator;
    myHelpId = helpId;
    setTitle(title);
    // A null suggestion array gives an empty list; otherwise the first suggestion starts as the
    // selected item.
    myNameComboBox = new JComboBox(suggestedNames == null ? new String[0] : suggestedNames);
    myNameComboBox.setEditable(true);
    myReplaceAllCheckBox = new JCheckBox("Replace all occurrences (" + occurrencesCount + " occurrences)");
    // With one occurrence or none there is nothing to choose, so the box is hidden and
    // doReplaceAllOccurrences then reports false.
    myReplaceAllCheckBox.setVisible(occurrencesCount > 1);
    myReplaceAllCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        updateControls();
      }
    });
    final java.awt.Component editor = myNameComboBox.getEditor().getEditorComponent();
    // Listens to the editor's document as well as to combo actions, so OK follows each keystroke.
    if (editor instanceof JTextComponent) {
      ((JTextComponent)editor).getDocument().addDocumentListener(new DocumentListener() {
        public void insertUpdate(final DocumentEvent e) {
          updateControls();
        }

        public void removeUpdate(final DocumentEvent e) {
          updateControls();
        }

        public void changedUpdate(final DocumentEvent e) {
          updateControls();
        }
      });
    }
    myNameComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        updateControls();
      }
    });
    // init builds the panels through createCenterPanel; the check after it sets OK and the error
    // text for the starting name.
    init();
    updateControls();
  }

  @Override
  protected JComponent createCenterPanel() {
    final JPanel panel = new JPanel(new BorderLayout());
    final JPanel namePanel = new JPanel(new BorderLayout());
    namePanel.add(new JLabel("Name:"), BorderLayout.WEST);
    namePanel.add(myNameComboBox, BorderLayout.CENTER);
    panel.add(namePanel, BorderLayout.NORTH);
    panel.add(myReplaceAllCheckBox, BorderLayout.CENTER);
    panel.add(myErrorLabel, BorderLayout.SOUTH);
    return panel;
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myNameComboBox;
  }

  @Override
  protected String getHelpId() {
    return myHelpId;
  }

  /** The name typed or chosen, trimmed; null when empty. */
  @Nullable
  public String getName() {
    final java.awt.Component editor = myNameComboBox.getEditor().getEditorComponent();
    // Reads the editor text rather than the selected item, since in an editable combo the typed
    // text is not the selected item until it is committed.
    final Object item = editor instanceof JTextComponent ? ((JTextComponent)editor).getText() : myNameComboBox.getSelectedItem();
    final String name = item == null ? "" : item.toString().trim();
    return name.length() == 0 ? null : name;
  }

  public boolean doReplaceAllOccurrences() {
    return myReplaceAllCheckBox.isVisible() && myReplaceAllCheckBox.isSelected();
  }

  /** Re-checks the name after every change of the controls. */
  protected void updateControls() {
    validateButtons();
  }

  /** Enables OK for a well formed name without clashes; shows the problem otherwise. */
  public void validateButtons() {
    final String name = getName();
    final String error;
    // An empty name disables OK without a message, and a malformed one disables it with a message;
    // only a well formed name reaches check.
    if (name == null || !myValidator.isNameValid(name)) {
      error = name == null ? null : "'" + name + "' is not a valid name";
    }
    else {
      // The clash check uses the current replace-all choice, so toggling the box can change the
      // verdict.
      error = myValidator.check(new RubyIntroduceSettings(name, true, doReplaceAllOccurrences()));
    }
    myOKActionEnabled = name != null && myValidator.isNameValid(name) && error == null;
    myErrorLabel.setText(error == null ? "" : error);
    // "my var" fails isNameValid, so the label shows "'my var' is not a valid name" and OK is off.
    setOKActionEnabled(myOKActionEnabled);
  }

  @Override
  public boolean isOKActionEnabled() {
    return myOKActionEnabled;
  }
}
