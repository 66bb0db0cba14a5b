/*
 * A modal dialog in which the user picks a locale entry, a translation key and a value for a new
 * i18n property. The constructor builds the form and fills the locale combo from the given map. It
 * also decides whether the key or the value is editable, and hooks edits and locale changes to
 * validateInput. OK is enabled only when the key is well formed, a locale is chosen and that
 * locale entry has no record for the key yet. After show() returns, callers read the result
 * through getPropertyKey, getPropertyValue and getSelectedLocale. The last locale confirmed with
 * OK is kept in a static field and preselected in the next dialog.
 */
package org.jetbrains.plugins.ruby.i18n.inspection.quickfixes;

import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.TextFieldWithAutoCompletion;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import icons.RubyIcons;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.i18n.dictionary.I18nDictionary;
import org.jetbrains.plugins.ruby.i18n.locales.LocaleEntry;
import org.jetbrains.plugins.ruby.i18n.namesValidator.I18nKeyNamesValidator;

public class I18nCreatePropertyDialog extends DialogWrapper {
  private JPanel centerPanel;
  private JTextField valueField;
  private JComboBox localeCombo;
  private TextFieldWithAutoCompletion keyField;
  /**
   * Set in the constructor to the value field when a key was supplied, and to the key field
   * otherwise. It is returned as the component focused when the dialog opens.
   */
  private final JComponent focusComponent;
  /**
   * Shared by every instance. It lets the last accepted locale be preselected in a later dialog,
   * if that dialog's locale map still contains it.
   */
  private static String lastSelectedLocale = null;
  private final Project project;
  /**
   * Maps each locale entry's display name, which is shown in the combo, to the entry that
   * validateInput checks for an existing record.
   */
  private final Map<String, LocaleEntry> localeEntries;
  private final I18nDictionary dictionary;

  public I18nCreatePropertyDialog(@NotNull Project project,
                                  @Nullable String key,
                                  @Nullable String value,
                                  Map<String, LocaleEntry> locales,
                                  I18nDictionary definition) {
    super(project, true);
    this.project = project;
    this.localeEntries = locales;
    this.dictionary = definition;
    // initComponents must run first, because the steps below configure localeCombo, keyField and
    // valueField, which it creates.
    initComponents();
    setModal(true);
    setTitle(RBundle.message("inspection.rails.i18n.create.property"));
    final DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();
    // Combo items follow the map's iteration order. The quick fix passes a LinkedHashMap, so its
    // order is kept.
    for (String locale : localeEntries.keySet()) {
      comboBoxModel.addElement(locale);
    }
    if (lastSelectedLocale != null && localeEntries.containsKey(lastSelectedLocale)) {
      comboBoxModel.setSelectedItem(lastSelectedLocale);
    }
    else {
      // This is the fallback when no locale was remembered or the remembered one is absent: the
      // first map key is selected. An empty map leaves the selection null, which validateInput
      // reports as no locale.
      final Iterator<String> iterator = localeEntries.keySet().iterator();
      if (iterator.hasNext()) {
        comboBoxModel.setSelectedItem(iterator.next());
      }
    }
    localeCombo.setModel(comboBoxModel);
    localeCombo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        validateInput();
      }
    });
    keyField.setText(key != null ? key : "");
    valueField.setText(value != null ? value : "");
    // When a key is given, the key field is disabled and only the value is edited, so validation
    // listens to the value field. Without a key, the user types one (with completion) and the
    // value field is read-only.
    if (key != null) {
      focusComponent = valueField;
      valueField.getDocument().addDocumentListener(new DocumentAdapter() {
        protected void textChanged(DocumentEvent event) {
          validateInput();
        }
      });
      keyField.setEnabled(false);
    }
    else {
      focusComponent = keyField;
      // The key field is an editor-based completion field, so it needs the editor DocumentAdapter
      // rather than the Swing one used for valueField.
      keyField.getDocument().addDocumentListener(new com.intellij.openapi.editor.event.DocumentAdapter() {
        public void documentChanged(com.intellij.openapi.editor.event.DocumentEvent event) {
          validateInput();
        }
      });
      valueField.setEditable(false);
    }
    // Enter anywhere in the panel triggers OK. update disables this action while a completion
    // lookup is open, so Enter picks the completion instead of closing the dialog.
    new AnAction() {
      public void actionPerformed(AnActionEvent e) {
        doOKAction();
      }

      @Override
      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(LookupManager.getInstance(project).getActiveLookup() == null);
      }
    }.registerCustomShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)), centerPanel);

    // init builds the dialog from createCenterPanel and createActions. validateInput then sets the
    // starting error text and OK state for the prefilled values.
    init();
    validateInput();
  }

  /**
   * The checks run in order and stop at the first failure, each setting an error text and
   * disabling OK: a malformed key, then no selected locale, then a record for the key already in
   * the selected entry. Only when all three pass is the error cleared and OK enabled.
   */
  private void validateInput() {
    final String key = getPropertyKey();
    if (!I18nKeyNamesValidator.isPossibleKeyName(key)) {
      setErrorText(RBundle.message("inspection.rails.i18n.wrong.property"));
      setOKActionEnabled(false);
      return;
    }
    final String locale = getSelectedLocale();
    if (locale == null) {
      setErrorText(RBundle.message("inspection.rails.i18n.create.property.no.locale"));
      setOKActionEnabled(false);
      return;
    }
    // The selected item is one of localeEntries' keys, because the combo model is built only from
    // them.
    final LocaleEntry entry = localeEntries.get(locale);
    if (entry.getRecord(key) != null) {
      setErrorText(RBundle.message("inspection.rails.i18n.locale.contains.property", locale, key));
      setOKActionEnabled(false);
    }
    else {
      setErrorText(null);
      setOKActionEnabled(true);
    }
  }

  @Nullable
  protected JComponent createCenterPanel() {
    return centerPanel;
  }

  public JComponent getPreferredFocusedComponent() {
    return focusComponent;
  }

  protected void doOKAction() {
    // OK requests are ignored while validation has OK disabled. This matters for the Enter
    // shortcut, which calls this method directly.
    if (!isOKActionEnabled()) return;
    super.doOKAction();
    // The locale is remembered only after a successful OK, so Cancel keeps the earlier choice.
    lastSelectedLocale = getSelectedLocale();
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp("reference.create.property.dialog");
  }

  public String getPropertyKey() {
    // The text is trimmed, so surrounding spaces neither fail validation nor end up in the created
    // key.
    return keyField.getText().trim();
  }

  public String getPropertyValue() {
    return valueField.getText().trim();
  }

  public String getSelectedLocale() {
    return (String)localeCombo.getSelectedItem();
  }

  private void createKeyField() {
    // Completion offers every key the dictionary already knows. The field is built before the
    // panel so that initComponents can place it in the grid.
    this.keyField = TextFieldWithAutoCompletion.create(project, dictionary.getAllKeys(), RubyIcons.Ruby.Hash_key, false, null);
  }

  private void initComponents() {
    createKeyField();
    centerPanel = new JPanel();
    // A grid of 4 rows and 2 columns. Column 0 holds the labels for locale (row 0), key (row 1)
    // and value (row 2), and column 1 holds their fields. A vertical spacer in row 3 takes up any
    // extra height.
    centerPanel.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    centerPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    centerPanel.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                                                   ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle")
                                                                                                 .getString(
                                                                                                   "inspection.rails.i18n.create.property.info"),
                                                                                   0, 0, null, null));

    final JLabel comboLabel = new JLabel();
    setLabelText(comboLabel,
                 ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("inspection.rails.i18n.create.property.locale.file"));
    centerPanel.add(comboLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    centerPanel.add(spacer1, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final JLabel keyLabel = new JLabel();
    setLabelText(keyLabel, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("inspection.rails.i18n.create.property.key"));
    centerPanel.add(keyLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel valueLabel = new JLabel();
    setLabelText(valueLabel, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("inspection.rails.i18n.create.property.value"));
    centerPanel.add(valueLabel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    valueField = new JTextField();
    centerPanel.add(valueField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
    localeCombo = new JComboBox();
    centerPanel.add(localeCombo, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));

    centerPanel.add(keyField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    // Returns the same panel that createCenterPanel hands to the dialog.
    return centerPanel;
  }

  /**
   * Strips '&' mnemonic markers from text and makes the first marked character the label's
   * mnemonic. An '&' makes the next character literal, so '&&' gives one '&' and sets no mnemonic,
   * and a trailing '&' is dropped. For example, "&Key && value" shows "Key & value" with mnemonic
   * 'K' at index 0.
   */
  private void setLabelText(JLabel label, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          // The index is taken in the stripped text, not the original, because markers before it
          // are not copied.
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    label.setText(result.toString());
    if (haveMnemonic) {
      label.setDisplayedMnemonic(mnemonic);
      label.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
}
