/*
 * Declares the extension through which a console run configuration gets the context it runs in.
 * Providers are registered under EP_NAME, and each one creates, shows and edits its own
 * ConsoleContext. A context is saved and restored through getState and loadState and is cloned
 * along with its configuration. When the configuration runs, createRunContext turns the context
 * into a RunContext, which names the module, main class, class path and jar and adjusts the Java
 * parameters of the started process.
 */
package com.intellij.persistence.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.ui.SimpleColoredComponent;

import javax.swing.Icon;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Supplies the context a console run configuration runs in (for JDBC: the data source), and the
 * way the console process is started in it.
 */
public interface ConsoleContextProvider {
  ExtensionPointName<ConsoleContextProvider> EP_NAME = ExtensionPointName.create("com.intellij.persistence.consoleContextProvider");

  @NotNull
  String getId();

  String getDisplayName();

  Icon getIcon();

  /** A new, empty context of this provider. */
  ConsoleContext createConsoleContext();

  boolean isAvailable(Project project);

  void setupContextPresentation(Project project, ConsoleContext context, SimpleColoredComponent component);

  /** Lets the user edit the context; true when it was changed. */
  boolean editContext(ConsoleContext context, Project project);

  /** The settings of one run configuration: stored with it, cloned with it. */
  interface ConsoleContext extends Cloneable {
    Element getState(Project project);

    /** Reads the state from the element getState's result was added to. */
    void loadState(Project project, Element state);

    @NotNull
    ConsoleContextProvider getProvider();

    RunContext createRunContext(ConsoleRunConfiguration configuration) throws ExecutionException;

    ConsoleContext clone();
  }

  /** What a run needs to start the console process. */
  interface RunContext {
    Module getModule();

    String getMainClassName();

    String[] getClassPath();

    /** The jar (or directory) holding the main class. */
    String getJarPath();

    /**
     * May stop the run from starting by throwing ExecutionException.
     */
    void tuneParams(SimpleJavaParameters params) throws ExecutionException;
  }
}
