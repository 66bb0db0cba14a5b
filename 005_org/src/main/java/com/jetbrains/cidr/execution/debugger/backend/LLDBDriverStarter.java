/*
 * Prepares the launch of the external LLDB frontend process that an LLDBDriver connects to through
 * a socket path. A constructor stores the synthetics flag in this holder's user data under
 * LLDBDriver.SYNTHETICS_ENABLED. kickStart then turns the driver's socket path into a
 * GeneralCommandLine whose executable, libraries and Python path all come from the OCPathManager
 * bin directory.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.util.containers.HashMap;
import com.jetbrains.cidr.OCPathManager;
import com.jetbrains.cidr.Xcode;
import com.jetbrains.cidr.execution.debugger.backend.lldb.LLDBDriver;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class LLDBDriverStarter extends UserDataHolderBase implements BackendDriverStarter {

  public LLDBDriverStarter() {
    // Synthetics are enabled only when the installed Xcode version is 4.4 or greater.
    this(Xcode.getVersion().isOrGreaterThan(4, 4));
  }

  public LLDBDriverStarter(final boolean syntheticsEnabled) {
    putUserData(LLDBDriver.SYNTHETICS_ENABLED, syntheticsEnabled);
  }

  @NotNull
  public GeneralCommandLine kickStart(final DebuggerBackendDriver driver) throws ExecutionException {
    // The driver must be an LLDBDriver; any other driver type fails here with ClassCastException.
    final GeneralCommandLine cl = createLLDBCommandLine(((LLDBDriver)driver).getSocketPath());
    return cl;
  }

  @NotNull
  private static GeneralCommandLine createLLDBCommandLine(String socketPath) throws ExecutionException {
    final File lldbFrameworkPath = OCPathManager.getBinFile("LLDB.framework");
    // Both files are checked before anything is built, so a missing framework or frontend surfaces
    // as an ExecutionException rather than as a process that fails to start.
    if (!lldbFrameworkPath.exists()) {
      throw new ExecutionException("Couldn't find LLDB framework");
    }
    final File backendExe = OCPathManager.getBinFile("LLDBProtobufFrontend");
    if(!backendExe.exists()) {
      throw new ExecutionException(backendExe.getAbsolutePath() + ": file not found");
    }

    // for LLDB.framework home
    final String dyldLibPath = lldbFrameworkPath.getAbsolutePath() + ':' + backendExe.getParent();
    final GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.setExePath(backendExe.getAbsolutePath());
    commandLine.addParameter(socketPath);
    final Map<String, String> env = new HashMap<String, String>();
    // DYLD_LIBRARY_PATH joins the framework path and the frontend's own directory with a colon, so
    // both are searched for libraries.
    env.put("DYLD_LIBRARY_PATH", dyldLibPath);
    env.put("NSUnbufferedIO", "YES");
    env.put("PYTHONPATH", OCPathManager.getBinFile("Python").getAbsolutePath());
    commandLine.setEnvParams(env);
    return commandLine;
  }
}
