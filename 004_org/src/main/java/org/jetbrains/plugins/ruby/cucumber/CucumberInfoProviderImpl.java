/*
 * Implements CucumberInfoProvider by passing the module check unchanged to
 * CucumberUtil.isCucumberSupportEnabled.
 */
package org.jetbrains.plugins.ruby.cucumber;

import com.intellij.openapi.module.Module;

public class CucumberInfoProviderImpl implements CucumberInfoProvider{
    public boolean isCucumberSupportEnabled(final Module module){
        return CucumberUtil.isCucumberSupportEnabled(module);
    }
}
