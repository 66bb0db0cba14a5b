/*
 * Modal dialog that asks for a Rails environment and writes the choice into a caller-supplied Ref.
 * The constructor must build the components first, then let TaskUIUtil fill the combo box for the
 * module, and call init() last, since createCenterPanel returns the already built panel. OK stores
 * the selected item, mapping "Default" to null; Cancel also stores null, so the caller cannot tell
 * Cancel from "Default" by the Ref alone. The layout is a two-by-two grid with label and combo box
 * on the top row and a spacer below.
 */
package org.jetbrains.plugins.ruby.console;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Ref;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.tasks.rake.task.special.TaskUIUtil;

public class SelectEnvironmentDialog extends DialogWrapper {

    private JComboBox environmentComboBox;
    private JPanel centerPanel;

    /**
     * Output parameter shared with the caller; its value is read after the dialog closes.
     */
    private final Ref<String> selectedEnvironment;

    public SelectEnvironmentDialog(final Ref<String> selectedEnvironment, @Nullable final Module module) {
        // false selects a dialog that is not allowed to parent to the IDE window.
        super(false);
        initComponents();
        setTitle(RBundle.message("rails.console.select.environment"));
        this.selectedEnvironment = selectedEnvironment;
        TaskUIUtil.initRailsEnvsCB_Component(null, environmentComboBox, module);
        init();
    }

    protected JComponent createCenterPanel() {
        return centerPanel;
    }

    protected void doOKAction() {
        final Object selectedItem = environmentComboBox.getSelectedItem();
        // Any item other than "Default" is cast to String, so the combo box is expected to hold
        // strings.
        selectedEnvironment.set("Default".equals(selectedItem) ? null : (String)selectedItem);
        super.doOKAction();
    }

    @Override
    public void doCancelAction() {
        // Cancel clears the Ref rather than leaving the caller's earlier value.
        selectedEnvironment.set(null);
        super.doCancelAction();
    }

    private void initComponents() {
        final JPanel panel = new JPanel();
        centerPanel = panel;
        // Two rows by two columns, no insets, default gaps.
        panel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));

        final JLabel environmentLabel = new JLabel();
        setLabelTextWithMnemonic(environmentLabel, ResourceBundle.getBundle("org/jetbrains/plugins/ruby/RBundle").getString("rails.console.environment"));
        panel.add(environmentLabel, new GridConstraints(0, 0, 1, 1,
                                                        GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                        GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED,
                                                        new Dimension(50, 20), null, null));

        environmentComboBox = new JComboBox<Object>();
        // The combo box may grow horizontally in column 1, while the label in column 0 stays at
        // its fixed preferred size of 50 by 20.
        panel.add(environmentComboBox, new GridConstraints(0, 1, 1, 1,
                                                           GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                                           GridConstraints.SIZEPOLICY_CAN_GROW,
                                                           GridConstraints.SIZEPOLICY_FIXED,
                                                           new Dimension(100, 20), null, null));

        // The spacer in the second row takes up extra vertical space, so the form stays at the
        // top.
        panel.add(new Spacer(), new GridConstraints(1, 1, 1, 1,
                                                    GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                                    GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                    null, null, null));
    }

    /**
     * Returns the same panel as createCenterPanel.
     */
    public JComponent $$$getRootComponent$$$() {
        return centerPanel;
    }

    // Sets the label text; the first character after a single '&' becomes the mnemonic, "&&" stands for a literal '&'.
    private void setLabelTextWithMnemonic(final JLabel labelText, final String text) {
        // Tracing "&Environment:" gives the text "Environment:" with mnemonic 'E' at index 0.
        // "A&&B" gives "A&B" with no mnemonic. A trailing lone '&' is dropped. Only the first
        // single-ampersand character becomes the mnemonic.
        StringBuffer textBuffer = new StringBuffer();
        boolean mnemonicCharFound = false;
        char mnemonicChar = 0;
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!mnemonicCharFound && text.charAt(i) != '&') {
                    mnemonicCharFound = true;
                    mnemonicChar = text.charAt(i);
                    // The index is taken from the buffer length before appending, so it counts
                    // positions in the displayed text after ampersands are removed.
                    mnemonicIndex = textBuffer.length();
                }
            }
            textBuffer.append(text.charAt(i));
        }
        labelText.setText(textBuffer.toString());
        if (mnemonicCharFound) {
            labelText.setDisplayedMnemonic(mnemonicChar);
            labelText.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
