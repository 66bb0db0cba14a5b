/*
 * Copies a debug initializer script, shipped as a class-path resource, into config/initializers of
 * the Rails application that the run configuration's working directory points at. Every failure
 * ends in an ExecutionException whose message starts with "Cannot debug" and the server title. The
 * class is a static helper and cannot be instantiated.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;

/**
 * Debugging a server that starts the application itself (in processes of its own): the application gets a debug
 * initializer in its config/initializers, which attaches each application process to the IDE's debugger.
 */
public class RailsServerInitializerUtil {
  /** Where the debug initializers are kept on the plug-in's class path. */
  private static final String INITIALIZERS_RESOURCE_DIR = "/rb/server/";

  private RailsServerInitializerUtil() {
  }

  /**
   * Puts the debug initializer scriptName into config/initializers of the application (the configuration's working
   * directory); fails when the application root or the initializer is missing.
   */
  public static void setupDebugInitializer(@NotNull final RailsServerRunConfiguration runConfig,
                                           @NotNull final RubyCommandLineData commandLineData,
                                           final String runnerName,
                                           @NotNull final String scriptName,
                                           @NotNull final String serverTitle) throws ExecutionException {
    final String appRoot = runConfig.getWorkingDirectory();
    // The working directory is taken as the application root and must be an existing directory. A
    // blank or missing one fails before any resource is opened.
    if (StringUtil.isEmptyOrSpaces(appRoot) || !new File(appRoot).isDirectory()) {
      throw new ExecutionException("Cannot debug " + serverTitle + ": the Rails application folder is not set as working directory");
    }
    // The leading '/' in the resource directory makes this an absolute class-path lookup, and a
    // missing resource gives null, not an exception.
    final InputStream script = RailsServerInitializerUtil.class.getResourceAsStream(INITIALIZERS_RESOURCE_DIR + scriptName);
    if (script == null) {
      throw new ExecutionException("Cannot debug " + serverTitle + ": the debug initializer " + scriptName + " is not found");
    }
    // The target is <appRoot>/config/initializers/<scriptName>.
    final File target = new File(new File(appRoot, "config/initializers"), scriptName);
    try {
      try {
        // Missing folders are created, and ones that already exist are not an error.
        Files.createDirectories(target.getParentFile().toPath());
        // REPLACE_EXISTING overwrites a copy left by an earlier run, where it would otherwise fail
        // because the file exists.
        Files.copy(script, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      finally {
        // The stream is closed in finally, so it is released even when the copy fails. An
        // IOException from close is caught by the outer catch like the others.
        script.close();
      }
    }
    catch (IOException e) {
      throw new ExecutionException("Cannot debug " + serverTitle + ": " + e.getMessage());
    }
  }
}
