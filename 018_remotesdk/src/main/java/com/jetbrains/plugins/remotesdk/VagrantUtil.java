/*
 * Runs the vagrant executable as a child process with the IDE's environment and captures its
 * output. execSshConfigCommand runs ssh-config in the given working folder and passes the stdout
 * lines to VagrantSshConfig.parse. getVagrantVersion runs it with -v and returns the raw stdout.
 */
package com.jetbrains.plugins.remotesdk;

import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;

import java.io.File;
import java.io.IOException;

public class VagrantUtil {

    public static final String SSH_CONFIG = "ssh-config";

    /**
     * Blocks until the process exits; an IOException from starting it, such as a missing
     * executable or folder, propagates, and a nonzero exit becomes a RuntimeException carrying
     * stderr.
     */
    public static VagrantSshConfig execSshConfigCommand(String vagrantExecutable, String workingFolder) throws IOException {
        final ProcessBuilder builder = new ProcessBuilder();
        builder.environment().putAll(System.getenv());
        builder.directory(new File(workingFolder));
        builder.command(vagrantExecutable, SSH_CONFIG);
        final CapturingProcessHandler handler = new CapturingProcessHandler(builder.start());
        final ProcessOutput output = handler.runProcess();
        if (output.getExitCode() == 0) {
            return VagrantSshConfig.parse(output.getStdoutLines());
        } else {
            throw new RuntimeException(output.getStderr());
        }
    }

    /**
     * Returns stdout unchanged, including any trailing newline; a nonzero exit or any exception,
     * including failure to start the process, yields null.
     */
    public static String getVagrantVersion(String vagrantExecutable) {
        final ProcessBuilder builder = new ProcessBuilder();
        builder.environment().putAll(System.getenv());
        builder.command(vagrantExecutable, "-v");
        try {
            final CapturingProcessHandler handler = new CapturingProcessHandler(builder.start());
            final ProcessOutput output = handler.runProcess();
            if (output.getExitCode() != 0) {
                return null;
            }
            return output.getStdout();
        } catch (Exception ex) {
            return null;
        }
    }
}
