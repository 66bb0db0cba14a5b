/*
 * Swing settings editor that keeps a single form, filled from a configuration on reset and copied
 * back on apply, both through RubyRemoteDebugConfiguration.copyParams.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.remote;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

public class RubyRemoteDebugConfigurationEditor extends SettingsEditor<RubyRemoteDebugConfiguration> {

    protected RubyRemoteDebugConfigurationForm myForm;

    public RubyRemoteDebugConfigurationEditor(Project project, RubyRemoteDebugConfiguration configuration) {
        // The form is created once, with the project and the configuration that opened the editor.
        myForm = new RubyRemoteDebugConfigurationForm(project, configuration);
    }

    protected void resetEditorFrom(RubyRemoteDebugConfiguration runConfiguration) {
        RubyRemoteDebugConfiguration.copyParams(runConfiguration, myForm);
    }

    protected void applyEditorTo(RubyRemoteDebugConfiguration runConfiguration) throws ConfigurationException {
        RubyRemoteDebugConfiguration.copyParams(myForm, runConfiguration);
    }

    @NotNull
    protected JComponent createEditor() {
        return myForm.getPanel();
    }

    /**
     * Nothing to release, since the form is owned only by this editor.
     */
    protected void disposeEditor() {
    }
}
