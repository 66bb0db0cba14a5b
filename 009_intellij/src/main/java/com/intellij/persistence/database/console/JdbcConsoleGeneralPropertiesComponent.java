/*
 * Builds a small settings panel for the console's general options: a language (dialect) combo box,
 * a result page size field, and two check boxes. The constructor first builds the widgets and then
 * fills the combo box, so the widgets exist before anything else touches them. The setters push
 * values into the widgets and the getters read them back. No state is held outside the Swing
 * components. Label and check box texts come from a resource bundle, where '&' marks the mnemonic
 * letter.
 */
package com.intellij.persistence.database.console;

import com.intellij.lang.Language;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JdbcConsoleGeneralPropertiesComponent {
  private JComboBox myDialectComboBox;
  private JTextField myResultPageSizeTextField;
  private JCheckBox myNewTabCheckBox;
  private JPanel myPanel;
  private JCheckBox myShowResultToolbarCheckBox;

  /**
   * setupUI must run first because it creates myDialectComboBox; the language list is only loaded
   * into that combo box afterwards.
   */
  public JdbcConsoleGeneralPropertiesComponent() {
    setupUI();
    DbUIUtil.initLanguageComboBox(myDialectComboBox, false);
  }

  public void setResultPageSize(int size) {
    myResultPageSizeTextField.setText(String.valueOf(size));
  }

  /**
   * The combo box is never made editable, so Swing ignores a language that is not among the items
   * loaded in the constructor, and the previous selection stays.
   */
  public void setDialect(Language language) {
    myDialectComboBox.setSelectedItem(language);
  }

  public void setOpenResultsInNewTab(boolean flag) {
    myNewTabCheckBox.setSelected(flag);
  }

  public void setShowResultToolbar(boolean v) {
    myShowResultToolbarCheckBox.setSelected(v);
  }

  /**
   * Text that is empty or not a number falls back to 0, e.g. "abc" gives 0 and "200" gives 200.
   */
  public int getPageSize() {
    return StringUtil.parseInt(myResultPageSizeTextField.getText(), 0);
  }

  public boolean isOpenResultsInNewTab() {
    return myNewTabCheckBox.isSelected();
  }

  public boolean isShowResultToobar() {
    return myShowResultToolbarCheckBox.isSelected();
  }

  /**
   * Returns null when nothing is selected, because getSelectedItem returns null then.
   */
  public Language getDialect() {
    return (Language)myDialectComboBox.getSelectedItem();
  }

  public JPanel getComponent() {
    return myPanel;
  }

  private void setupUI() {
    final JPanel panel;
    panel = new JPanel();
    // The grid has five rows and two columns. Rows 0 and 1 hold a label and its control, rows 2
    // and 3 hold check boxes spanning both columns, and row 4 holds a spacer that takes the extra
    // height so the controls stay at the top.
    panel.setLayout(new GridLayoutManager(5, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myPanel = panel;
    final JLabel languageLabel;
    languageLabel = new JLabel();
    // The bundle lookup throws MissingResourceException if the bundle or the key is absent, which
    // would fail the whole constructor.
    loadLabelText(languageLabel, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.label.language"));
    panel.add(languageLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    final JComboBox dialectComboBox;
    dialectComboBox = new JComboBox();
    myDialectComboBox = dialectComboBox;
    panel.add(dialectComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    final JLabel pageSizeLabel;
    pageSizeLabel = new JLabel();
    loadLabelText(pageSizeLabel, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.label.page.size"));
    panel.add(pageSizeLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, 0, 0, null, null, null));
    final JTextField pageSizeField;
    pageSizeField = new JTextField();
    myResultPageSizeTextField = pageSizeField;
    pageSizeField.setHorizontalAlignment(4);
    pageSizeField.setColumns(6);
    // The field is right-anchored in its cell and does not fill it, so its width comes from the
    // six columns set above.
    panel.add(pageSizeField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    final JCheckBox newTabCheckBox;
    newTabCheckBox = new JCheckBox();
    myNewTabCheckBox = newTabCheckBox;
    loadButtonText(newTabCheckBox, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.label.new.tab"));
    panel.add(newTabCheckBox, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    final JCheckBox toolbarCheckBox;
    toolbarCheckBox = new JCheckBox();
    myShowResultToolbarCheckBox = toolbarCheckBox;
    loadButtonText(toolbarCheckBox, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.result.toolbar"));
    panel.add(toolbarCheckBox, new GridConstraints(3, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
    final Spacer spacer;
    spacer = new Spacer();
    panel.add(spacer, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    // Linking each label to its control lets the label's mnemonic move focus to that control.
    languageLabel.setLabelFor(dialectComboBox);
    pageSizeLabel.setLabelFor(pageSizeField);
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
    // Copies the text without mnemonic markers. For example, "&Language" gives "Language" with
    // mnemonic 'L' at index 0, "a&&b" gives "a&b" with no mnemonic, and "Size&" gives "Size".
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        // Skips the '&' itself so that only the character after it is copied.
        i++;
        // A trailing '&' has nothing after it and is simply dropped.
        if (i == text.length()) {
          break;
        }
        // Only the first single '&' sets the mnemonic. "&&" copies a literal '&', and a later '&'
        // is dropped while the character after it is still copied.
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index refers to the output text, not the input, because the markers are left out
          // of the output.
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
    // Same parsing as loadLabelText, but a button takes its mnemonic through setMnemonic, not
    // setDisplayedMnemonic.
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
