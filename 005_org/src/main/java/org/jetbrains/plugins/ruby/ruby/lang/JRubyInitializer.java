/*
 * Starts Ruby support when the component initializes. Outside unit-test mode it starts the shared
 * JRuby runtime and preloads param defs. In every mode it then initializes the YAML dynamic
 * extensions loader.
 */
package org.jetbrains.plugins.ruby.ruby.lang;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ProjectComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.YamlDynamicExtensionsLoader;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefManager;

public class JRubyInitializer implements ProjectComponent {

    public void projectOpened() {
    }

    public void projectClosed() {
    }

    public void disposeComponent() {
    }

    @NotNull
    public String getComponentName() {
        return "JRubyInitializer";
    }

    public void initComponent() {
        // In unit-test mode no runtime is started here, because RubySupportLoader creates one on
        // the first require or evaluateImmediately call.
        if (!ApplicationManager.getApplication().isUnitTestMode()) {
            RubySupportLoader.getInstance().initRuby();
            // preload paramdefs
            ParamDefManager.getInstance();
        }

        YamlDynamicExtensionsLoader.getInstance().init();
    }
}
