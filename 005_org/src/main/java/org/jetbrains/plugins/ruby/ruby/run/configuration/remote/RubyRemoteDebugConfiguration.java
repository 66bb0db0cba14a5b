/*
 * Holds the settings for attaching to a remote Ruby debugger: the host, the debug port, the
 * dispatcher port, the remote root and the local root. The editor moves these values in and out
 * through copyParams, and persistence is handed to the shared externalizer instance. Editing-time
 * checks (checkConfiguration) and launch-time checks (getState) both run validateConfiguration. A
 * flag tells it which exception kind to raise. Whether the dispatcher port is required depends on
 * the global debugger settings at the moment of validation.
 */
package org.jetbrains.plugins.ruby.ruby.run.configuration.remote;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationInfoProvider;
import com.intellij.execution.configurations.MockCommandLineState;
import com.intellij.execution.configurations.ModuleBasedConfiguration;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationModule;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.RunConfigurationWithSuppressedDefaultRunAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.JDOMExternalizable;
import com.intellij.openapi.util.WriteExternalException;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.debugger.settings.RubyDebuggerSettings;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RunConfigurationUtil;

/**
 * Implementing the params interface lets copyParams copy values both ways between this
 * configuration and the editor's form.
 */
public class RubyRemoteDebugConfiguration extends ModuleBasedConfiguration<RunConfigurationModule> implements RubyRemoteDebugConfigurationParams, RunConfigurationWithSuppressedDefaultRunAction {

    private String remoteHost;
    /**
     * A value of -1 marks the port as unset, and validation rejects it.
     */
    private int port;
    /**
     * Only checked by validation when the debugger settings report multiprocess mode.
     */
    private int dispatcherPort;
    private String remoteRoot;
    private String localRoot;

    /**
     * The string is the configuration name, and each instance gets its own RunConfigurationModule
     * for the project.
     */
    public RubyRemoteDebugConfiguration(Project project, ConfigurationFactory factory, String s) {
        super(s, new RunConfigurationModule(project), factory);

    }

    /**
     * Copies only the project, factory and name, so the new instance starts without any host,
     * ports or roots.
     */
    protected RubyRemoteDebugConfiguration createInstance() {
        return new RubyRemoteDebugConfiguration(getProject(), getFactory(), getName());
    }

    public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
        return new RubyRemoteDebugConfigurationEditor(getProject(), this);
    }

    @Nullable
    public JDOMExternalizable createRunnerSettings(ConfigurationInfoProvider provider) {
        // No per-runner settings are kept for this configuration.
        return null;
    }

    /**
     * Validates in executing mode, so a bad setting blocks the launch. An ExecutionException
     * passes through unchanged, and any other exception is wrapped with its message and cause
     * kept.
     */
    public RunProfileState getState(@NotNull Executor executor, @NotNull ExecutionEnvironment env) throws ExecutionException {
        try {
            validateConfiguration(true);
        } catch (ExecutionException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExecutionException(ex.getMessage(), ex);
        }

        // No command line is built here; the returned MockCommandLineState only carries the
        // environment.
        return new MockCommandLineState(env);
    }

    @Override
    public void checkConfiguration() throws RuntimeConfigurationException {
        try {
            validateConfiguration(false);
        } catch (RuntimeConfigurationException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeConfigurationException(ex.getMessage());
        }
    }

    /**
     * The checks run in a fixed order and the first failing one raises, so only one problem is
     * reported at a time. The isExecuting flag is passed to RunConfigurationUtil to pick the
     * exception kind.
     */
    protected void validateConfiguration(boolean isExecuting) throws Exception {
        if (getRemoteHost().trim().length() == 0) {
            RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.remote.debug.remote.host.not.specified"),
                                                                  isExecuting);
        }
        // The externalizer sets -1 when the stored port cannot be read, so such a value ends here.
        if (getPort() == -1) {
            RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.remote.debug.remote.port.not.specified"),
                                                                  isExecuting);
        }
        // Example: a dispatcher port of -1 passes when multiprocess mode is off and fails when it
        // is on.
        if (getDispatcherPort() == -1 && RubyDebuggerSettings.getInstance().getState().isMultiprocess()) {
            RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.remote.debug.remote.port.not.specified"),
                                                                  isExecuting);
        }
        if (getRemoteRoot().trim().length() == 0) {
            RunConfigurationUtil.throwExecutionOrRuntimeException(RBundle.message("run.configuration.remote.debug.remote.root.not.specified"),
                                                                  isExecuting);
        }
        String localRoot = getLocalRoot().trim();
        File localRootFile;
        // localRootFile is assigned inside the condition, so short-circuiting means the File is
        // only built for a non-empty path. A path that exists but names a regular file still fails
        // the isDirectory test.
        if (localRoot.length() == 0 || !(localRootFile = new File(localRoot)).exists() || !localRootFile.isDirectory()) {
            RunConfigurationUtil
                    .throwExecutionOrRuntimeException(RBundle.message("run.configuration.remote.debug.local.root.not.specified"), isExecuting);
        }


    }

    @NotNull
    public List<Module> getValidModules() {
        // Only modules with Ruby support are offered, returned as a fixed-size list view of the
        // array.
        return Arrays.asList(RModuleUtil.getAllModulesWithRubySupport(getProject()));
    }

    public void readExternal(Element element) throws InvalidDataException {
        RubyRemoteDebugConfigurationExternalizer.getInstance().readExternal(this, element);
    }

    public void writeExternal(Element element) throws WriteExternalException {
        RubyRemoteDebugConfigurationExternalizer.getInstance().writeExternal(this, element);
    }

    /**
     * Copies all five values with no checks, and the editor calls it in both directions.
     */
    public static void copyParams(RubyRemoteDebugConfigurationParams source, RubyRemoteDebugConfigurationParams target) {
        target.setRemoteHost(source.getRemoteHost());
        target.setPort(source.getPort());
        target.setRemoteRoot(source.getRemoteRoot());
        target.setDispatcherPort(source.getDispatcherPort());
        target.setLocalRoot(source.getLocalRoot());
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getDispatcherPort() {
        return dispatcherPort;
    }

    public void setDispatcherPort(int dispatcherPort) {
        this.dispatcherPort = dispatcherPort;
    }

    public String getRemoteRoot() {
        return remoteRoot;
    }

    public void setRemoteRoot(String remoteRoot) {
        this.remoteRoot = remoteRoot;
    }

    public String getLocalRoot() {
        return localRoot;
    }

    public void setLocalRoot(String localRoot) {
        this.localRoot = localRoot;
    }
}
