/*
 * Supplies the pieces of a server command line one call at a time, each adding its arguments to a
 * ParamsGroup the caller passes in, so the caller decides their order. getServerScript finds the
 * script to run. It searches the working directory first and then each content root of the module,
 * and in each place tries script/rails before script/server. Subclasses replace the flags, the
 * server-name argument and the script, and reach the configuration through myConfig.
 */
package org.jetbrains.plugins.ruby.rails.run.configuration.server.commandline;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.ParamsGroup;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.ExternalRailsSettings;
import org.jetbrains.plugins.ruby.rails.run.configuration.server.RailsServerRunConfiguration;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;

/**
 * The command line of the application's own server script (script/rails server, or script/server before Rails 3):
 * "-b address", "-p port", "-e environment", and the server's name unless Rails is to choose it.
 */
public class BaseRailsServerRunCommandLineGenerator implements RailsServerRunCommandLineGenerator {
  /**
   * The order matters: in any one root, script/rails is tried before script/server, so an
   * application with both gets script/rails.
   */
  private static final String[] SERVER_SCRIPTS = {"script/rails", "script/server"};

  /**
   * Protected so that subclasses can read the module, SDK and server type when they locate their
   * own executables.
   */
  protected final RailsServerRunConfiguration myConfig;

  public BaseRailsServerRunCommandLineGenerator(@NotNull final RailsServerRunConfiguration config) {
    myConfig = config;
  }

  @Override
  public void addIpAddressAndPortParameters(@NotNull final String ipAddress, final int port, @NotNull final ParamsGroup paramsGroup) {
    paramsGroup.addParameter("-b");
    paramsGroup.addParameter(ipAddress);
    paramsGroup.addParameter("-p");
    // The port is written in decimal, so 3000 becomes the argument "3000".
    paramsGroup.addParameter(String.valueOf(port));
  }

  @Override
  public void addEnvironmentParameter(@NotNull final String environment, @NotNull final ParamsGroup paramsGroup) {
    paramsGroup.addParameter("-e");
    paramsGroup.addParameter(environment);
  }

  @Override
  public void addServerParameter(@NotNull final String serverName, @NotNull final ParamsGroup paramsGroup) {
    // An empty name or DEFAULT_SERVER adds nothing, which leaves the choice of server to the
    // script itself. Any other name is added as a bare argument.
    if (!StringUtil.isEmpty(serverName) && !ExternalRailsSettings.DEFAULT_SERVER.equals(serverName)) {
      paramsGroup.addParameter(serverName);
    }
  }

  /** The application's script/rails (or script/server) under the working directory, else under a content root of the module. */
  @Override
  @Nullable
  public String getServerScript() {
    final List<String> roots = new ArrayList<String>();
    // A blank working directory is left out of the search, not tried as the current directory.
    if (!StringUtil.isEmptyOrSpaces(myConfig.getWorkingDirectory())) {
      roots.add(myConfig.getWorkingDirectory());
    }
    final Module module = myConfig.getModule();
    if (module != null) {
      for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
        roots.add(root.getPath());
      }
    }
    // Roots form the outer loop, so a working directory /app holding only script/server wins over
    // a content root that holds script/rails.
    for (String root : roots) {
      for (String script : SERVER_SCRIPTS) {
        final File file = new File(root, script);
        if (file.isFile()) {
          // Separators become '/', so a Windows path C:\app\script\rails comes back as
          // C:/app/script/rails.
          return file.getPath().replace(File.separatorChar, '/');
        }
      }
    }
    // Null is returned when neither script exists in any root, including when there is no working
    // directory and no module.
    return null;
  }

  @Override
  public void addEnvironmentVariables(final RailsServerRunConfiguration runConfig,
                                      final RubyCommandLineData commandLineData,
                                      final String runnerName) throws ExecutionException {
    // the application's script needs no variables of its own
  }
}
