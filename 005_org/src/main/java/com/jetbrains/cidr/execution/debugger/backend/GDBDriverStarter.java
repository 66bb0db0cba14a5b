/*
 * Builds the command line that starts Xcode's GDB for a debugger driver. kickStart casts the
 * driver to GDBDriver and passes its arch id, installer and remote flag to createCommandLine,
 * which returns the command line without starting any process.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.jetbrains.cidr.Xcode;
import com.jetbrains.cidr.execution.Installer;
import com.jetbrains.cidr.execution.debugger.backend.gdb.GDBDriver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GDBDriverStarter extends UserDataHolderBase implements BackendDriverStarter {
  @Override
  @NotNull
  public GeneralCommandLine kickStart(final DebuggerBackendDriver driver) throws ExecutionException {
    // The cast throws ClassCastException if this starter is paired with any driver other than a
    // GDBDriver.
    final GDBDriver gdbDriver = (GDBDriver) driver;
    return createCommandLine(gdbDriver.getArchId(), gdbDriver.getInstaller(), gdbDriver.isRemote());
  }

  private static GeneralCommandLine createCommandLine(@Nullable final String arch, final Installer installer, final boolean remote) {
    final GeneralCommandLine commandLine = new GeneralCommandLine();
    final String gdbPath;
    // Remote sessions use the ARM GDB shipped in the iPhoneOS platform; local sessions use the
    // host GDB. Both paths are resolved under the Xcode install.
    if (remote) {
      gdbPath = Xcode.getSubFilePath("Platforms/iPhoneOS.platform/Developer/usr/libexec/gdb/gdb-arm-apple-darwin");

    }
    else {
      gdbPath = Xcode.getSubFilePath("usr/bin/gdb");
    }
    commandLine.setCharset(CharsetToolkit.UTF8_CHARSET);
    commandLine.setExePath(gdbPath);
    commandLine.setWorkDirectory(installer.getParams().getWorkingDirectory());
    // MI mode makes GDB print structured records that the driver can parse, rather than console
    // text.
    commandLine.addParameters("-interpreter=mi");

    // With a null arch, no --arch option is passed and GDB picks the architecture itself.
    if (arch != null) {
      commandLine.addParameters("--arch", arch);
    }
    return commandLine;
  }
}
