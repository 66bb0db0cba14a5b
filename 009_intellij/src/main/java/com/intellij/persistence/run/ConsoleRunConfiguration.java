/*
 * Builds and starts a Java process whose main class, jar, classpath and extra parameters come from
 * a pluggable run context, or runs that context in-process when it is Runnable and the runner is
 * ConsoleRunner. Which context applies is decided by a ConsoleContext created from the
 * ConsoleContextProvider extension whose id is stored in CONTEXT_PROVIDER. getState asks that
 * context for a RunContext, and the returned state turns it into SimpleJavaParameters under a read
 * action. Persistence writes the public fields and then appends the context's own state, and
 * readExternal rebuilds the context from the stored id. Static helpers list the project's
 * configurations of this type, create a temporary one when none exist, and build a name-sorted
 * popup for choosing among them.
 */
package com.intellij.persistence.run;

import com.intellij.execution.DefaultExecutionResult;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.configurations.CommandLineState;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationInfoProvider;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.ParametersList;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.configurations.RunConfigurationBase;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.configurations.RunProfileWithCompileBeforeLaunchOption;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.JdkUtil;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SimpleJavaSdkType;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.DefaultJDOMExternalizer;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.JDOMExternalizable;
import com.intellij.openapi.util.NullableComputable;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.encoding.EncodingProjectManager;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseJavaHelper;
import com.intellij.persistence.run.ConsoleContextProvider.ConsoleContext;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.SystemProperties;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.jar.Attributes;

import javax.swing.Icon;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConsoleRunConfiguration extends RunConfigurationBase implements RunProfileWithCompileBeforeLaunchOption {

  /**
   * Parsed by addParametersString into separate JVM arguments for the launched process; persisted
   * with the other public fields.
   */
  public String VM_PARAMETERS;
  public String USER_CFG_CLASS;
  /**
   * Provider id of the current console context, kept in step by setConsoleContext and read back by
   * readExternal to recreate the context.
   */
  public String CONTEXT_PROVIDER;
  /**
   * Private, so the field externalizer skips it; its state is written as an extra child element
   * instead.
   */
  private ConsoleContext myConsoleContext;

  public ConsoleRunConfiguration(final Project project, final ConfigurationFactory factory, final String name) {
    super(project, factory, name);
  }

  @NotNull
  public static ConsoleRunConfiguration getFirstOrTemporaryConfiguration(final Project project) {
    // The first entry follows RunManager's order, not the name sorting used by the popup.
    final List<ConsoleRunConfiguration> runConfigurations = getConsoleRunConfigurations(project);
    final ConsoleRunConfiguration configuration =
      runConfigurations.isEmpty()? createTemporaryConfiguration(project) : runConfigurations.get(0);
    return configuration;
  }

  @Nullable
  public static ListPopupStep<?> getConfigurationsPopupStep(final Project project, final String selectedName,
                                                            final Processor<ConsoleRunConfiguration> processor) {
    final List<ConsoleRunConfiguration> runConfigurations = getConsoleRunConfigurations(project);
    // A popup is only offered when there are at least two configurations to choose between; the
    // fresh callback passed below is not observed by the caller.
    if (runConfigurations.isEmpty() || runConfigurations.size() == 1) return null;
    return createChooseConfigurationPopupStep(runConfigurations, selectedName, processor, new ActionCallback());
  }

  public ConsoleContext getConsoleContext() {
    return myConsoleContext;
  }

  public void setConsoleContext(final ConsoleContext consoleContext) {
    myConsoleContext = consoleContext;
    // Keeping the id in step means writeExternal stores the provider that readExternal must find;
    // a null context clears the id.
    CONTEXT_PROVIDER = myConsoleContext==null? null : myConsoleContext.getProvider().getId();
  }

  public SettingsEditor<? extends RunConfiguration> getConfigurationEditor() {
    return new ConsoleRunConfigurationEditor(this);
  }

  public JDOMExternalizable createRunnerSettings(final ConfigurationInfoProvider provider) {
    return null;
  }

  public SettingsEditor<JDOMExternalizable> getRunnerSettingsEditor(final ProgramRunner runner) {
    return null;
  }

  public RunProfileState getState(@NotNull final Executor executor, @NotNull final ExecutionEnvironment env) throws ExecutionException {
    // Resolved before the state is created, so a missing context fails here with an
    // ExecutionException rather than at launch.
    final ConsoleContextProvider.RunContext runContext = getRunContext(env);
    return new CommandLineState(env) {
      // Called from startProcess inside a read action, since it reads module, SDK and encoding
      // settings.
      final SimpleJavaParameters createJavaParameters() throws ExecutionException {
        final Module module = runContext.getModule();
        final Project project = getProject();
        final SimpleJavaParameters params = new SimpleJavaParameters();
        params.setCharset(EncodingProjectManager.getInstance(project).getDefaultCharset());
        final ParametersList vm = params.getVMParametersList();
        vm.addParametersString(VM_PARAMETERS);
        final Sdk projectJdk = ProjectRootManager.getInstance(project).getProjectSdk();
        // A JDK built from the running IDE's java.home; it is the fallback when no context JDK
        // exists and the lower bound in getMaxJdk.
        final Sdk ideaJdk = new SimpleJavaSdkType().createJdk("tmp", SystemProperties.getJavaHome());
        final String[] classPath = runContext.getClassPath();
        // Run-context entries go in first, the module classpath is appended after them, and the
        // jar is later pushed to the very front.
        if (classPath != null) params.getClassPath().addAll(Arrays.asList(classPath));
        final Sdk contextJdk;
        if (module != null) {
          final Sdk jdk = ModuleRootManager.getInstance(module).getSdk();
          final VirtualFile homeDirectory = jdk == null ? null : jdk.getHomeDirectory();
          // The module JDK is used only if its home directory exists and is valid; otherwise the
          // project JDK, which may itself be null.
          contextJdk = homeDirectory == null || !homeDirectory.isValid() ? projectJdk : jdk;
          final DatabaseJavaHelper helper = DatabaseJavaHelper.getJavaHelper();
          if (helper != null) helper.collectModuleClasspath(module, params.getClassPath());
        }
        else {
          contextJdk = projectJdk;
        }
        // Uses whichever JDK reports the higher version, so the process never runs on a JDK older
        // than the IDE's.
        params.setJdk(getMaxJdk(ideaJdk, contextJdk));
        params.setWorkingDirectory(PathManager.getBinPath());
        params.setMainClass(runContext.getMainClassName());
        // addFirst puts the context jar ahead of every other entry, so its classes are found
        // before same-named ones from the module.
        params.getClassPath().addFirst(runContext.getJarPath());
        // Tuned last, so the run context can override anything set above.
        runContext.tuneParams(params);
        params.setUseDynamicClasspath(JdkUtil.useDynamicClasspath(project));
        return params;
      }

      @Override
      public ExecutionResult execute(@NotNull Executor executor, @NotNull ProgramRunner runner) throws ExecutionException {
        // In-process path: the context runs directly and no process or execution result is
        // produced.
        if (runner instanceof ConsoleRunner && runContext instanceof Runnable) {
          ((Runnable)runContext).run();
          return null;
        }
        final ProcessHandler processHandler = startProcess();
        // No console view and no extra actions are attached; only the process handler is returned.
        return new DefaultExecutionResult(null, processHandler, AnAction.EMPTY_ARRAY);
      }
      @Override
      @NotNull
      protected OSProcessHandler startProcess() throws ExecutionException {
        // compute() cannot throw a checked exception, so a failure is stored here and rethrown
        // once the read action has finished.
        final Ref<ExecutionException> exRef = Ref.create(null);
        final SimpleJavaParameters params = ApplicationManager.getApplication().runReadAction(new NullableComputable<SimpleJavaParameters>() {
          public SimpleJavaParameters compute() {
            try { return createJavaParameters();
            }catch(ExecutionException ex) { exRef.set(ex); return null; }
          }
        });
        // With no stored exception, createJavaParameters returned normally, so params is non-null.
        if (exRef.isNull()) { 
          final OSProcessHandler handler = params.createOSProcessHandler();
          return handler;
        }
          throw exRef.get();
      }
    };
  }

  private ConsoleContextProvider.RunContext getRunContext(final ExecutionEnvironment env) throws ExecutionException{
    if (myConsoleContext == null) throw new ExecutionException(DatabaseMessages.message("console.run.configuration.no.context.specified"));
    return myConsoleContext.createRunContext(this);
  }

  /**
   * Compares the Implementation-Version main attributes of both JDKs; a tie or an older context
   * JDK yields the IDE JDK. Example: context "1.5.0" against IDE "1.6.0" compares below zero, so
   * the IDE JDK is returned.
   */
  static Sdk getMaxJdk(final Sdk ideaJdk, final Sdk contextJdk) {
    if (contextJdk == null) return ideaJdk;
    final String ideaVersion = JdkUtil.getJdkMainAttribute(ideaJdk, Attributes.Name.IMPLEMENTATION_VERSION);
    final String contextVersion = JdkUtil.getJdkMainAttribute(contextJdk, Attributes.Name.IMPLEMENTATION_VERSION);
    return Comparing.compare(contextVersion, ideaVersion) <= 0? ideaJdk : contextJdk;
  }

  /**
   * No validation is done, so the run is never blocked at this stage; a missing context surfaces
   * only in getState.
   */
  public void checkConfiguration() throws RuntimeConfigurationException {
  }

  @NotNull
  public Module[] getModules() {
    return Module.EMPTY_ARRAY;
  }

  /**
   * Order matters: public fields, including CONTEXT_PROVIDER, must be read before the context can
   * be recreated from that id.
   */
  public void readExternal(final Element element) throws InvalidDataException {
    super.readExternal(element);
    DefaultJDOMExternalizer.readExternal(this, element);
    myConsoleContext = createConsoleContext(CONTEXT_PROVIDER);
    // The whole element is handed over, matching writeExternal, which appends the context state as
    // a child of it.
    if (myConsoleContext != null) myConsoleContext.loadState(getProject(), element);
  }

  public void writeExternal(final Element element) throws WriteExternalException {
    super.writeExternal(element);
    DefaultJDOMExternalizer.writeExternal(this, element);
    if (myConsoleContext != null) element.addContent(myConsoleContext.getState(getProject()));
  }

  @Nullable
  private static ConsoleContext createConsoleContext(final String id) {
    if (id == null) return null;
    // The first provider whose id matches creates a new, empty context; an unknown id leaves the
    // configuration without one.
    for (ConsoleContextProvider provider : Extensions.getExtensions(ConsoleContextProvider.EP_NAME)) {
      if (provider.getId().equals(id)) return provider.createConsoleContext();
    }
    return null;
  }

  public ConsoleRunConfiguration clone() {
    final ConsoleRunConfiguration runConfiguration = (ConsoleRunConfiguration)super.clone();
    runConfiguration.VM_PARAMETERS = VM_PARAMETERS;
    runConfiguration.USER_CFG_CLASS = USER_CFG_CLASS;
    runConfiguration.CONTEXT_PROVIDER = CONTEXT_PROVIDER;
    // The context is cloned rather than shared, so editing the copy does not change the original's
    // context.
    runConfiguration.myConsoleContext = myConsoleContext == null? null : myConsoleContext.clone();
    return runConfiguration;
  }

  public static ListPopupStep<ConsoleRunConfiguration> createChooseConfigurationPopupStep(
    final List<ConsoleRunConfiguration> runConfigurations,
    @Nullable final String selectedName,
    final Processor<ConsoleRunConfiguration> processor, final ActionCallback callback
  ) {
    // Sorts the caller's list in place by name; the popup and the default-index search below both
    // rely on this order.
    Collections.sort(runConfigurations, new Comparator<RunConfiguration>() {
      public int compare(final RunConfiguration p1, final RunConfiguration p2) {
        return p1.getName().compareTo(p2.getName());
      }
    });
    final BaseListPopupStep<ConsoleRunConfiguration> popupStep = new BaseListPopupStep<ConsoleRunConfiguration>(
      "Console Run Configuration", runConfigurations) {
      public boolean isSpeedSearchEnabled() {
        return true;
      }

      @NotNull
      public String getTextFor(final ConsoleRunConfiguration value) {
        String name = value.getName();
        if (selectedName != null && selectedName.equals(name)) {
          // Marks the currently selected configuration with a trailing " *" in the list.
          name += " *";
        }
        return name;
      }

      public Icon getIconFor(final ConsoleRunConfiguration value) {
        return value.getType().getIcon();
      }

      @Override
      public PopupStep onChosen(final ConsoleRunConfiguration selectedValue, final boolean finalChoice) {
        // The processor and the callback run later on the event thread, after the popup has
        // closed; FINAL_CHOICE tells the popup to close.
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            processor.process(selectedValue);
            callback.setDone();
          }
        });
        return FINAL_CHOICE;
      }

      public void canceled() {
        // Cancelling rejects the callback, so it always ends either done or rejected.
        callback.setRejected();
      }
    };
    if (selectedName != null) {
      // Preselects the first configuration with the selected name; if none matches, the popup
      // keeps its default selection.
      for (int i = 0, size = runConfigurations.size(); i < size; i++) {
        if (runConfigurations.get(i).getName().equals(selectedName)) {
          popupStep.setDefaultOptionIndex(i);
          break;
        }
      }
    }
    return popupStep;
  }

  @NotNull
  public static ConsoleRunConfiguration createTemporaryConfiguration(Project project) {
    // Fails via assertNotNull if this configuration type is not registered.
    final ConfigurationType type = ObjectUtils.assertNotNull(ConsoleRunConfigurationType.getInstance());
    // Named "Default" and built from the type's first factory.
    final RunnerAndConfigurationSettings settings = RunManager.getInstance(project).createRunConfiguration("Default",
                                                                                                           type.getConfigurationFactories()[0]);
    final ConsoleRunConfiguration configuration = (ConsoleRunConfiguration)settings.getConfiguration();
    return configuration;
  }

  public static List<ConsoleRunConfiguration> getConsoleRunConfigurations(final Project project) {
    final ConfigurationType type = ObjectUtils.assertNotNull(ConsoleRunConfigurationType.getInstance());
    // Keeps only instances of this class from the configurations of this type.
    return ContainerUtil.findAll(RunManager.getInstance(project).getConfigurations(type), ConsoleRunConfiguration.class);
  }

}
