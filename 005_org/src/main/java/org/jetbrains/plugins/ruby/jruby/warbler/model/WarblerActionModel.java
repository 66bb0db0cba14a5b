/*
 * State for a warbler action: its module, its data context, its config model, and the latest
 * environment and config problems. Setting either problem stores it and then calls every
 * registered listener with the new value. This lets UI parts react to validation results without
 * polling.
 */
package org.jetbrains.plugins.ruby.jruby.warbler.model;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.module.Module;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.jruby.warbler.model.config.WarblerConfigModel;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerConfigProblem;
import org.jetbrains.plugins.ruby.jruby.warbler.model.validation.WarblerEnvironmentProblem;

public class WarblerActionModel {
    private final Module module;
    private final DataContext dataContext;
    /**
     * Null means no environment problem, which matches what
     * WarblerValidatorHelper.checkEnvironment returns when all checks pass.
     */
    private WarblerEnvironmentProblem environmentProblem;
    private WarblerConfigProblem configProblem;
    private final WarblerConfigModel config;

    /**
     * Listeners are called in the order they were added. There is no way to remove one, so they
     * live as long as this model.
     */
    private final List<WarblerActionModelChangeListener> changeListeners;

    public WarblerActionModel(@NotNull Module module, @NotNull DataContext dataContext, @NotNull WarblerConfigModel config) {
        this.module = module;
        this.dataContext = dataContext;
        this.config = config;
        this.changeListeners = new ArrayList<WarblerActionModelChangeListener>();
    }

    public Module getModule() {
        return module;
    }

    public DataContext getDataContext() {
        return dataContext;
    }

    public WarblerEnvironmentProblem getEnvironmentProblem() {
        return environmentProblem;
    }

    /**
     * Listeners are called even when the new value equals the old one, and also when it is null.
     * They receive the same value that getEnvironmentProblem now returns.
     */
    public void setEnvironmentProblem(WarblerEnvironmentProblem environmentProblem) {
        this.environmentProblem = environmentProblem;
        for (WarblerActionModelChangeListener changeListener : changeListeners) {
            changeListener.environmentProblemChanged(environmentProblem);
        }
    }

    public WarblerConfigModel getConfig() {
        return config;
    }

    /**
     * Adding the same listener twice makes it receive every notification twice.
     */
    public void addWarblerActionModelChangeListener(@NotNull WarblerActionModelChangeListener listener) {
        changeListeners.add(listener);
    }

    public WarblerConfigProblem getConfigProblem() {
        return configProblem;
    }

    /**
     * This works the same way as setEnvironmentProblem. The field is assigned before the loop, so
     * a listener that calls getConfigProblem sees the new value.
     */
    public void setConfigProblem(WarblerConfigProblem configProblem) {
        this.configProblem = configProblem;
        for (WarblerActionModelChangeListener changeListener : changeListeners) {
            changeListener.configProblemChanged(configProblem);
        }
    }
}
