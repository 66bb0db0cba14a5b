/*
 * A settings page with one spinner bound to CssDuplocateSettings.LOWER_BOUND. The constructor
 * loads the stored value into a 1..100 model, and getComponent hands the panel to its caller.
 * apply writes the spinner's current number back into the shared settings instance.
 */
package com.intellij.dupLocator;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The CSS page of the duplicate search settings: the lower bound, the number of equal declarations two
 * blocks must share to be reported.
 */
public class CssDuplocatorSettingsEditor implements DuplocatorSettingsEditor {
    private final JPanel myPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JSpinner myLowerBoundSpinner = new JSpinner();

    public CssDuplocatorSettingsEditor() {
        final CssDuplocateSettings settings = CssDuplocateSettings.getInstance();
        // A stored value outside 1..100 is brought into the range rather than making the model throw.
        final int lowerBound = Math.max(1, Math.min(100, settings.LOWER_BOUND));
        // With a step of 1 only whole numbers can be chosen. A stored 0 shows as 1 and a stored
        // 250 as 100.
        myLowerBoundSpinner.setModel(new SpinnerNumberModel(lowerBound, 1, 100, 1));
        final JLabel label = new JLabel("Minimal number of equal declarations:");
        label.setLabelFor(myLowerBoundSpinner);
        myPanel.add(label);
        myPanel.add(myLowerBoundSpinner);
    }

    public JComponent getComponent() {
        return myPanel;
    }

    public void apply() {
        // apply always writes, even when nothing changed. So a clamped value is stored only once
        // apply runs.
        CssDuplocateSettings.getInstance().LOWER_BOUND =
                ((SpinnerNumberModel) myLowerBoundSpinner.getModel()).getNumber().intValue();
    }
}
