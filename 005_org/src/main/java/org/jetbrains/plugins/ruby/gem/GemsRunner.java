package org.jetbrains.plugins.ruby.gem;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionMode;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Runs the executable script of a gem (e.g. rake's) with the SDK's interpreter and collects its output. */
public class GemsRunner {
  private GemsRunner() {
  }

  @NotNull
  public static ProcessOutput runGemsExecutableScript(@NotNull Sdk sdk, @Nullable Module module, @NotNull String executable,
                                                      @NotNull String gemName, @Nullable String workingDir,
                                                      @NotNull ExecutionMode mode, @NotNull String... args) throws ExecutionException {
    final String script = GemUtil.getGemExecutableRubyScriptPath(module, sdk, gemName, executable);
    if (script == null) throw new ExecutionException("The '" + gemName + "' gem's '" + executable + "' script was not found");
    final List<String> command = new ArrayList<String>(Arrays.asList(sdk.getHomePath(), script));
    command.addAll(Arrays.asList(args));
    try {
      final Process process = new ProcessBuilder(command).directory(workingDir != null ? new File(workingDir) : null).start();
      final ByteArrayOutputStream stderr = new ByteArrayOutputStream();
      final Thread errorReader = new Thread(() -> copy(process.getErrorStream(), stderr), "gem script stderr");
      errorReader.start();
      final ByteArrayOutputStream stdout = new ByteArrayOutputStream();
      copy(process.getInputStream(), stdout);
      boolean finished = true;
      if (mode.getTimeout() < 0) {
        process.waitFor();
      }
      else {
        finished = process.waitFor(mode.getTimeout(), TimeUnit.MILLISECONDS);
      }
      if (!finished) process.destroy();
      errorReader.join();
      return new ProcessOutput(stdout.toString(StandardCharsets.UTF_8.name()), stderr.toString(StandardCharsets.UTF_8.name()),
                               finished ? process.exitValue() : -1, !finished);
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage());
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new ExecutionException("Interrupted");
    }
  }

  private static void copy(InputStream in, ByteArrayOutputStream out) {
    try (InputStream input = in) {
      input.transferTo(out);
    }
    catch (IOException ignored) {
    }
  }
}
