/*
 * Builds a small settings form for exporting query results, with two checkboxes (include column
 * header, include row numbers) and two fields for the opening and closing string quote. Values
 * move three ways: between the form and PropertiesComponent (storeProperties, restoreProperties),
 * between stored properties and a DefaultValuesExtractor (restoreExporterProperties), and from the
 * form to both at once (storeExporterProperties). Quotes are held escaped in the text fields and
 * in storage but unescaped in the extractor, so a tab quote shows and is stored as the two
 * characters \t. A missing boolean reads as false and a missing quote as a single apostrophe.
 */
package com.intellij.persistence.database.console;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.ui.TitledSeparator;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jetbrains.annotations.NonNls;

public class DataExportPropertiesComponent {
  /**
   * Keys under which the settings are kept in PropertiesComponent; storeProperties writes the four
   * boolean and quote keys, and both restore methods read them.
   */
  public static final @NonNls String PROPERTY_EXTRACT_INCLUDE_HEADER = "JdbcConsole.Extract.IncludeHeader";
  public static final @NonNls String PROPERTY_EXTRACT_INCLUDE_ROW_NUMBERS = "JdbcConsole.Extract.IncludeRowNumbers";
  public static final @NonNls String PROPERTY_EXTRACT_OPENING_QUOTE = "JdbcConsole.Extract.OpeningQuote";
  public static final @NonNls String PROPERTY_EXTRACT_CLOSING_QUOTE = "JdbcConsole.Extract.ClosingQuote";
  public static final @NonNls String PROPERTY_EXTRACT_SEPARATOR = "JdbcConsole.Extract.Separator";

  /**
   * The opening-quote field; field 2 holds the closing quote. Both show their text escaped.
   */
  private JTextField myStringQuotationTextField1;
  private JTextField myStringQuotationTextField2;
  private JCheckBox myIncludeHeaderCheckBox;
  private JCheckBox myIncludeRowNumberCheckBox;
  private JPanel myPanel;

  /**
   * setupUI creates every component, and all getters and setters dereference those fields, so it
   * must run before any of them.
   */
  public DataExportPropertiesComponent() {
    setupUI();
  }

  /**
   * Applies the form's current choices to the extractor and then persists the same values, so the
   * next restore gives the extractor identical settings.
   */
  public static void storeExporterProperties(DefaultValuesExtractor extractor, PropertiesComponent properties, DataExportPropertiesComponent propertiesComponent) {
    extractor.setIncludeColumnNames(propertiesComponent.isIncludeHeader());
    extractor.setIncludeRowNumbers(propertiesComponent.isIncludeRowNumbers());
    extractor.setOpeningQuote(propertiesComponent.getStringOpeningQuote());
    extractor.setClosingQuote(propertiesComponent.getStringClosingQuote());

    propertiesComponent.storeProperties(properties);
  }

  /**
   * Goes from storage to the extractor without touching any form, using the same defaults as
   * restoreProperties: false for an unset flag and an apostrophe for an unset quote.
   */
  public static void restoreExporterProperties(DefaultValuesExtractor extractor, PropertiesComponent properties) {
    extractor.setIncludeColumnNames(restoreBooleanValue(properties, PROPERTY_EXTRACT_INCLUDE_HEADER));
    extractor.setIncludeRowNumbers(restoreBooleanValue(properties, PROPERTY_EXTRACT_INCLUDE_ROW_NUMBERS));
    extractor.setOpeningQuote(restoreStringValue(properties, PROPERTY_EXTRACT_OPENING_QUOTE));
    extractor.setClosingQuote(restoreStringValue(properties, PROPERTY_EXTRACT_CLOSING_QUOTE));
  }

  public void restoreProperties(PropertiesComponent properties) {
    setIncludeHeader(restoreBooleanValue(properties, PROPERTY_EXTRACT_INCLUDE_HEADER));
    setIncludeRowNumbers(restoreBooleanValue(properties, PROPERTY_EXTRACT_INCLUDE_ROW_NUMBERS));
    setStringOpeningQuote(restoreStringValue(properties, PROPERTY_EXTRACT_OPENING_QUOTE));
    setStringClosingQuote(restoreStringValue(properties, PROPERTY_EXTRACT_CLOSING_QUOTE));
  }

  /**
   * Booleans are stored as "true" or "false"; quotes go through storeStringValue, which escapes
   * them.
   */
  public void storeProperties(PropertiesComponent properties) {
    properties.setValue(PROPERTY_EXTRACT_INCLUDE_HEADER, String.valueOf(isIncludeHeader()));
    properties.setValue(PROPERTY_EXTRACT_INCLUDE_ROW_NUMBERS, String.valueOf(isIncludeRowNumbers()));
    storeStringValue(properties, PROPERTY_EXTRACT_OPENING_QUOTE, getStringOpeningQuote());
    storeStringValue(properties, PROPERTY_EXTRACT_CLOSING_QUOTE, getStringClosingQuote());
  }

  private static void storeStringValue(PropertiesComponent properties, String property, String value) {
    // Escaping keeps control characters readable in storage; for example, a real tab is saved as
    // backslash followed by t.
    properties.setValue(property, StringUtil.escapeStringCharacters(value));
  }

  private static String restoreStringValue(PropertiesComponent properties, String property) {
    // An unset key yields a single apostrophe as the default quote; a set value is unescaped back
    // to the real characters.
    return properties.isValueSet(property)
           ? StringUtil.unescapeStringCharacters(properties.getValue(property))
           : "'";
  }

  private static boolean restoreBooleanValue(PropertiesComponent properties, String s) {
    // Both checks are needed so that an absent key yields false instead of depending on
    // isTrueValue's handling of a missing value.
    return properties.isValueSet(s) && properties.isTrueValue(s);
  }

  public boolean isIncludeHeader() {
    return myIncludeHeaderCheckBox.isSelected();
  }

  public boolean isIncludeRowNumbers() {
    return myIncludeRowNumberCheckBox.isSelected();
  }

  public String getStringOpeningQuote() {
    // Turns the field's escaped text into the real quote string; typing \t gives a one-character
    // tab string.
    return StringUtil.unescapeStringCharacters(myStringQuotationTextField1.getText());
  }

  public String getStringClosingQuote() {
    return StringUtil.unescapeStringCharacters(myStringQuotationTextField2.getText());
  }

  public void setIncludeHeader(boolean b) {
    myIncludeHeaderCheckBox.setSelected(b);
  }

  public void setIncludeRowNumbers(boolean b) {
    myIncludeRowNumberCheckBox.setSelected(b);
  }

  public void setStringOpeningQuote(String s) {
    // The inverse of getStringOpeningQuote: a tab string is shown as \t, so get after set returns
    // the original value.
    myStringQuotationTextField1.setText(StringUtil.escapeStringCharacters(s));
  }

  public void setStringClosingQuote(String s) {
    myStringQuotationTextField2.setText(StringUtil.escapeStringCharacters(s));
  }

  public JPanel getComponent() {
    return myPanel;
  }

  /**
   * Fills the form from an extractor's current settings, the reverse direction of the first half
   * of storeExporterProperties.
   */
  public void reset(DefaultValuesExtractor defaultValuesExtractor) {
    setIncludeHeader(defaultValuesExtractor.isIncludeColumnNames());
    setIncludeRowNumbers(defaultValuesExtractor.isIncludeRowNumbers());
    setStringOpeningQuote(defaultValuesExtractor.getOpeningQuote());
    setStringClosingQuote(defaultValuesExtractor.getClosingQuote());
  }

  /**
   * Lays out a 6-row, 3-column grid: row 0 a General separator, row 1 the header checkbox, row 2
   * the row-number checkbox, row 3 a CSV / TSV separator, row 4 the quotation label and the quote
   * fields, and row 5 a spacer that takes any extra height.
   */
  private void setupUI() {
    myPanel = new JPanel();
    myPanel.setLayout(new GridLayoutManager(6, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final JLabel label1 = new JLabel();
    // Label texts come from the messages/DatabaseBundle resource bundle; an ampersand in the text
    // marks the mnemonic letter, which loadLabelText strips and applies.
    loadLabelText(label1, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.export.quotation"));
    myPanel.add(label1, new GridConstraints(4, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    // A nested one-row panel in column 2 keeps the opening and closing quote fields side by side,
    // in that order, to the right of the label.
    myPanel.add(panel1, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myStringQuotationTextField1 = new JTextField();
    myStringQuotationTextField1.setColumns(3);
    panel1.add(myStringQuotationTextField1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myStringQuotationTextField2 = new JTextField();
    myStringQuotationTextField2.setColumns(3);
    panel1.add(myStringQuotationTextField2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer1 = new Spacer();
    myPanel.add(spacer1, new GridConstraints(5, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myIncludeHeaderCheckBox = new JCheckBox();
    loadButtonText(myIncludeHeaderCheckBox, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.export.header"));
    myPanel.add(myIncludeHeaderCheckBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myIncludeRowNumberCheckBox = new JCheckBox();
    loadButtonText(myIncludeRowNumberCheckBox, ResourceBundle.getBundle("messages/DatabaseBundle").getString("jdbc.console.property.export.rownumber"));
    myPanel.add(myIncludeRowNumberCheckBox, new GridConstraints(2, 0, 1, 3, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final TitledSeparator titledSeparator1 = new TitledSeparator();
    titledSeparator1.setText("CSV / TSV");
    myPanel.add(titledSeparator1, new GridConstraints(3, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final TitledSeparator titledSeparator2 = new TitledSeparator();
    titledSeparator2.setText("General");
    myPanel.add(titledSeparator2, new GridConstraints(0, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Links the label to the opening-quote field so that its mnemonic moves focus there.
    label1.setLabelFor(myStringQuotationTextField1);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }

  /**
   * @noinspection ALL
   */
    private void loadLabelText(JLabel component, String text) {
        // Strips ampersand markers from text and applies the first marked letter as the label's
        // mnemonic. For example, "Include &header" becomes "Include header", with mnemonic 'h' at
        // index 8.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            // The character after an ampersand is appended and the ampersand dropped, so "&&"
            // yields one literal ampersand that is never treated as a mnemonic.
            if (text.charAt(i) == '&') {
                i++;
                // A trailing lone ampersand is dropped and ends the scan.
                if (i == text.length()) break;
                // Only the first marker counts: in "A&b&c" the mnemonic is 'b' at index 1, and the
                // text becomes "Abc".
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
            // The index matters when the mnemonic letter appears more than once, so the underline
            // falls on the marked occurrence and not the first one.
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }


  /**
   * @noinspection ALL
   */
    private void loadButtonText(AbstractButton component, String text) {
        // Parses the ampersand mnemonic marker the same way as loadLabelText, but sets the
        // mnemonic on a button, such as the two checkboxes.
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
