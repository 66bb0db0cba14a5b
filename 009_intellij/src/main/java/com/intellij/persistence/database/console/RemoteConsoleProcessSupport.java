/*
 * Builds the run state for a remote console process bound to one data source. A subclass supplies
 * the console context for a data source and may adjust the configuration, and getRunProfileState
 * applies both to a clone, so the configuration passed in is left untouched.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.rmi.RemoteProcessSupport;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.run.ConsoleContextProvider;
import com.intellij.persistence.run.ConsoleRunConfiguration;

public abstract class RemoteConsoleProcessSupport<T, V> extends RemoteProcessSupport<T, V, ConsoleRunConfiguration> {

  public RemoteConsoleProcessSupport(Class<V> aClass) {
    super(aClass);
  }

  protected abstract ConsoleContextProvider.ConsoleContext createConsoleContext(T dataSource);

  /**
   * Hook called after the context and name are set and before the run state is built; empty by
   * default.
   */
  protected void tuneConfiguration(ConsoleRunConfiguration realConfiguration) {
  }

  protected RunProfileState getRunProfileState(T dataSource, ConsoleRunConfiguration configuration, Executor executor) throws ExecutionException {
    ConsoleRunConfiguration realConfiguration = configuration.clone();
    ConsoleContextProvider.ConsoleContext context = createConsoleContext(dataSource);
    realConfiguration.setConsoleContext(context);
    // The title combines the context provider's display name, the original configuration's name
    // and the data source name.
    realConfiguration.setName(DatabaseMessages.message("title.jdbc.console", context.getProvider().getDisplayName(), configuration.getName(), getName(dataSource)));
    tuneConfiguration(realConfiguration);
    ExecutionEnvironment env = new ExecutionEnvironment(realConfiguration, realConfiguration.getProject(), null, null, null);
    return realConfiguration.getState(executor, env);
  }
}
