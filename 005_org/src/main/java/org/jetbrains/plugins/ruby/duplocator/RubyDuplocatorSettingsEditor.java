/*
 * Shows and edits the Ruby duplicate-finder options as a Swing panel. It has four checkboxes and
 * two number spinners, all stored in the shared RubyDuplocatorSettings instance. The constructor
 * builds the widgets through initComponents and then loads their values from that instance. apply
 * writes the widget state back into the same instance, and getComponent hands the panel to the
 * host. The checkboxes show the inverse of the settings' DISTINGUISH flags: a checked box means
 * that kind of name or value is anonymized.
 */
package org.jetbrains.plugins.ruby.duplocator;

import com.intellij.dupLocator.DuplocatorSettingsEditor;
import com.intellij.openapi.help.HelpManager;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Ruby duplicates locator settings
 */
public class RubyDuplocatorSettingsEditor implements DuplocatorSettingsEditor {
  /**
   * Root of the widget tree, created in initComponents and returned by getComponent.
   */
  private JPanel rootPanel;
  private JCheckBox anonymizeVariablesBox;
  private JCheckBox anonymizeMethodsBox;
  private JCheckBox anonymizeFieldsBox;
  private JCheckBox anonymizeLiteralsBox;
  private JSpinner discardCostSpinner;
  private JSpinner lowerBoundSpinner;

  public RubyDuplocatorSettingsEditor() {
    // Must run before anything else here, because every widget field stays null until
    // initComponents assigns it.
    initComponents();

    final RubyDuplocatorSettings settings = RubyDuplocatorSettings.getInstance();

    // Limits the minimum-cost value to 10 through 100 in steps of 1; SpinnerNumberModel throws
    // IllegalArgumentException if the stored LOWER_BOUND lies outside that range.
    lowerBoundSpinner.setModel(new SpinnerNumberModel(settings.LOWER_BOUND, 10, 100, 1));

    // Inverted mapping: DISTINGUISH_VARIABLES = false shows the box checked, so the user sees
    // "anonymize variables" as on.
    anonymizeVariablesBox.setSelected(!settings.DISTINGUISH_VARIABLES);
    anonymizeMethodsBox.setSelected(!settings.DISTINGUISH_METHODS);
    anonymizeFieldsBox.setSelected(!settings.DISTINGUISH_FIELDS);
    anonymizeLiteralsBox.setSelected(!settings.DISTINGUISH_LITERALS);

    // Discard cost is limited to 0 through 15, and the stored DISCARD_COST must already fall in
    // that range or the model constructor throws.
    discardCostSpinner.setModel(new SpinnerNumberModel(settings.DISCARD_COST, 0, 15, 1));
    // Every change of the discard-cost value calls validateComponent.
    discardCostSpinner.addChangeListener(new ChangeListener() {
      public void stateChanged(final ChangeEvent e) {
        validateComponent();
      }
    });
  }

  /**
   * Writes straight into the shared settings instance and undoes the checkbox inversion, so a
   * checked box stores false; no range check is needed because the spinner models already enforce
   * their bounds.
   */
  public void apply() {
    final RubyDuplocatorSettings settings = RubyDuplocatorSettings.getInstance();
    settings.DISTINGUISH_VARIABLES = !anonymizeVariablesBox.isSelected();
    settings.DISTINGUISH_METHODS = !anonymizeMethodsBox.isSelected();
    settings.DISTINGUISH_FIELDS = !anonymizeFieldsBox.isSelected();
    settings.DISTINGUISH_LITERALS = !anonymizeLiteralsBox.isSelected();

    settings.DISCARD_COST = getSpinnerValue(discardCostSpinner);
    settings.LOWER_BOUND = getSpinnerValue(lowerBoundSpinner);
  }

  /**
   * The cast holds because the constructor installs a SpinnerNumberModel on both spinners;
   * intValue loses nothing since both models step by whole numbers.
   */
  private static int getSpinnerValue(final JSpinner spinner) {
    return ((SpinnerNumberModel)spinner.getModel()).getNumber().intValue();
  }

  public JComponent getComponent() {
    return rootPanel;
  }

  public void validateComponent() {
  }

  protected static void doHelpAction() {
    HelpManager.getInstance().invokeHelp("find.locateDuplicates");
  }


  /**
   * Lays out a 2x2 root grid. Cell (0,0) holds a 4x1 column of checkboxes, and cell (0,1) holds a
   * 3x3 grid with the two labeled spinners. A spacer in row 1 takes up leftover height so the
   * controls stay at the top.
   */
  private void initComponents() {
    JPanel panel1 = new JPanel();
    rootPanel = panel1;
    panel1.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    Container panel2 = new JPanel();
    // The 15-pixel left inset separates the spinner grid from the checkbox column.
    panel2.setLayout(new GridLayoutManager(3, 3, new Insets(0, 15, 0, 0), -1, -1, false, false));
    panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    JSpinner discardCostSpinner = new JSpinner();
    this.discardCostSpinner = discardCostSpinner;
    // A preferred width of 50 with height -1 keeps the spinner narrow and leaves its height to the
    // layout.
    panel2.add(discardCostSpinner, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
    JLabel label1 = new JLabel();
    // Label text comes from DupLocatorBundle and may carry an '&' mnemonic marker, which
    // setLabelWithMnemonic strips out.
    setLabelWithMnemonic(label1, ResourceBundle.getBundle("messages/DupLocatorBundle").getString("duplication.anonymize.uncommon.label"));
    panel2.add(label1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // This spacer in column 2 absorbs extra width, so the labels and spinners stay at the left.
    panel2.add(new Spacer(), new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    JSpinner lowerBoundSpinner = new JSpinner();
    this.lowerBoundSpinner = lowerBoundSpinner;
    panel2.add(lowerBoundSpinner, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(50, -1), null));
    JLabel label2 = new JLabel();
    setLabelWithMnemonic(label2, ResourceBundle.getBundle("messages/DupLocatorBundle").getString("duplication.minimum.cost.label"));
    panel2.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Vertical spacer in row 2 pushes the two spinner rows to the top of their panel.
    panel2.add(new Spacer(), new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    Container panel3 = new JPanel();
    panel3.setLayout(new GridLayoutManager(4, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JCheckBox anonymizeVariablesBox = new JCheckBox();
    this.anonymizeVariablesBox = anonymizeVariablesBox;
    setButtonWithMnemonic(anonymizeVariablesBox, ResourceBundle.getBundle("messages/DupLocatorBundle").getString("duplication.anonymize.local.variables.checkbox"));
    panel3.add(anonymizeVariablesBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JCheckBox anonymizeFieldsBox = new JCheckBox();
    this.anonymizeFieldsBox = anonymizeFieldsBox;
    setButtonWithMnemonic(anonymizeFieldsBox, ResourceBundle.getBundle("messages/DupLocatorBundle").getString("duplication.anonymize.fields.checkbox"));
    panel3.add(anonymizeFieldsBox, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JCheckBox anonymizeMethodsBox = new JCheckBox();
    this.anonymizeMethodsBox = anonymizeMethodsBox;
    setButtonWithMnemonic(anonymizeMethodsBox, ResourceBundle.getBundle("messages/DupLocatorBundle").getString("duplication.anonymize.methods.checkbox"));
    panel3.add(anonymizeMethodsBox, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    JCheckBox anonymizeLiteralsBox = new JCheckBox();
    this.anonymizeLiteralsBox = anonymizeLiteralsBox;
    // This default is overwritten once the constructor loads DISTINGUISH_LITERALS.
    anonymizeLiteralsBox.setSelected(false);
    setButtonWithMnemonic(anonymizeLiteralsBox, ResourceBundle.getBundle("messages/DupLocatorBundle").getString("duplication.anonymize.literals.checkbox"));
    panel3.add(anonymizeLiteralsBox, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_NORTHWEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    // Fills row 1 of the root grid, so the extra height goes below the controls.
    panel1.add(new Spacer(), new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
  }


  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() { return rootPanel; }

    /** @noinspection ALL */
    private void setLabelWithMnemonic(JLabel l, String text) {
        // Strips '&' markers from text and records the first single '&' as the mnemonic. For "Save
        // &As" the label reads "Save As" with mnemonic 'A' at index 5. The pair "&&" yields a
        // literal '&' and sets no mnemonic, and a trailing lone '&' is dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A lone '&' at the very end has no following character, so the loop stops without
                // appending anything.
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is the length of the stripped text so far, which is exactly where
                    // the mnemonic character is about to be appended.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        l.setText(result.toString());
        // If no marker was found, the label keeps no mnemonic settings at all.
        if (haveMnemonic) {
            l.setDisplayedMnemonic(mnemonic);
            l.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /** @noinspection ALL */
    private void setButtonWithMnemonic(AbstractButton b, String text) {
        // Same parsing as setLabelWithMnemonic, but it applies the result to a button through
        // setMnemonic and setDisplayedMnemonicIndex.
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
        b.setText(result.toString());
        if (haveMnemonic) {
            b.setMnemonic(mnemonic);
            b.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

}
