/*
 * Dialog that offers the selector candidates in an editable combo box and hands back the chosen
 * text, plus a StyleCreator that writes the rule. The combo box is built before init(), which
 * builds the panel through createCenterPanel. After the dialog closes, the caller reads
 * getSelectedSelector.
 */
package com.intellij.psi.css.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.actions.ruleset.StyleCreator;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

/**
 * Asks for the selector of the rule an inline style is extracted into: one of the candidates built
 * from the tag, or one typed in. The rule goes into the style tag of the page (the file).
 */
public class ExtractEmbeddedCssDialog extends DialogWrapper {
    private final JComboBox<String> mySelectorBox;

    public ExtractEmbeddedCssDialog(Project project, List<String> candidates, PsiFile file) {
        super(project, true);
        mySelectorBox = new JComboBox<String>(candidates.toArray(new String[candidates.size()]));
        // Editable so that a selector not among the candidates can be typed in.
        mySelectorBox.setEditable(true);
        setTitle(CssBundle.message("css.extract.embedded.css.action"));
        // init() must come last: it builds the center panel, which needs mySelectorBox to be set
        // already.
        init();
    }

    protected JComponent createCenterPanel() {
        final JPanel panel = new JPanel(new BorderLayout(5, 0));
        final JLabel label = new JLabel("Selector:");
        label.setLabelFor(mySelectorBox);
        panel.add(label, BorderLayout.WEST);
        panel.add(mySelectorBox, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Focus starts in the combo box, so the user can type a selector straight away.
     */
    public JComponent getPreferredFocusedComponent() {
        return mySelectorBox;
    }

    /** The chosen or typed selector, trimmed; null when it is empty. */
    @Nullable
    public String getSelectedSelector() {
        // The editor's item is read first, because in an editable box the typed text need not be
        // the selected item yet.
        final Object item = mySelectorBox.getEditor() != null ? mySelectorBox.getEditor().getItem() : mySelectorBox.getSelectedItem();
        if (item == null) return null;
        final String selector = item.toString().trim();
        // An entry of only spaces trims to nothing and gives null.
        return selector.length() == 0 ? null : selector;
    }

    /** The rule goes into the style tag of the page the inline style is in. */
    public StyleCreator getStyleCreator() {
        return new StyleCreator();
    }
}
