/*
 * Wraps the gem generator tab's panel in a dialog, sharing one settings holder between the tab and
 * validation. OK stays blocked until an SDK is chosen and a bundler version is found. Alt+V fires
 * the bundler link.
 */
package org.jetbrains.plugins.ruby.gem.application.wizard.ui;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.gem.application.wizard.GemWizardSettingsHolder;

public class GemProjectGeneratorDialog extends DialogWrapper {

    private GemProjectGeneratorTab generatorTab;
    private GemWizardSettingsHolder settingsHolder;

    /**
     * A null holder is replaced with a default one. The tab and doValidate must share this same
     * instance: the tab writes selections into it and validation reads them back.
     */
    public GemProjectGeneratorDialog(@Nullable Project project, @Nullable GemWizardSettingsHolder holder) {
        super(project);
        setTitle(RBundle.message("gem.wizard.generate.project.title"));
        if (holder == null) {
            holder = GemWizardSettingsHolder.createDefaultConf();
        }
        settingsHolder = holder;
        generatorTab = new GemProjectGeneratorTab(holder);
        // init() builds the center panel, which reads generatorTab, so the tab has to be created
        // before this call.
        init();
    }

    protected JComponent createCenterPanel() {
        JPanel generateGemPanel = generatorTab.getGenerateGemPanel();
        final JPanel panel = new JPanel(new BorderLayout()) {
            // getRootPane here is the panel's own, which is non-null only after the panel joins a
            // window, so the shortcut is registered in addNotify. getDisposable ties the
            // shortcut's lifetime to the dialog.
            public void addNotify() {
                super.addNotify();
                AnAction installAction = new AnAction() {
                    @Override
                    public void actionPerformed(final AnActionEvent anActionEvent) {
                        // Clicking the link runs the same handler as a mouse click, which installs
                        // bundler for the chosen SDK.
                        generatorTab.getBundlerVersionLink().doClick();
                    }
                };
                installAction.registerCustomShortcutSet(CustomShortcutSet.fromString("alt V"), getRootPane(), getDisposable());
            }
        };
        panel.add(generateGemPanel, BorderLayout.CENTER);
        return panel;
    }

    protected ValidationInfo doValidate() {

        // Either a missing SDK or a null bundler version yields the message; returning null lets
        // OK proceed.
        if ((settingsHolder.getSdk() == null) || (settingsHolder.getBundlerVersion() == null)) {
            return new ValidationInfo(RBundle.message("gem.bundler.not.found"));
        }
        return null;
    }


}
