/*
 * Builds command lines for the SDK's gem and bundle tools, runs them through the one private run
 * method and turns their text output into values. For a local SDK, run starts the tool from the
 * SDK's bin folder, or by bare name, as a child process with stderr merged into stdout. For a
 * remote SDK, it runs the tool through the SDK's runner on its host. Every call blocks until the
 * tool exits. A failure comes back as a null result or as a false first element of the pair, not
 * as the checked exceptions of starting the process.
 */
package org.jetbrains.plugins.ruby.gem.gem;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Pair;
import com.intellij.util.Function;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDataContext;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemsDataKeys;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.utils.RubyStringUtil;

/** Runs the SDK's {@code gem} (and {@code bundle}) commands and reads what they print. */
public class GemRunner {
  @NonNls private static final String GEM = "gem";
  @NonNls private static final String BUNDLE = "bundle";
  /** A line of {@code gem query}: "name (1.2.0, 1.1.0)". */
  private static final Pattern GEM_LINE = Pattern.compile("^([\\w.\\-]+) \\(([^)]*)\\)\\s*$");

  private GemRunner() {
  }

  /** What {@code gem environment [what]} prints, or null when gem cannot be run. */
  @Nullable
  public static String environment(@Nullable Project project, @NotNull Sdk sdk, @Nullable String what) {
    // The output is trimmed; a non-zero exit gives null rather than the error text.
    final Pair<Boolean, String> result = what != null ? run(sdk, null, GEM, "environment", what) : run(sdk, null, GEM, "environment");
    return result.first ? result.second.trim() : null;
  }

  /** The rubygems version, or null when gem cannot be run or cancelled says so. */
  @Nullable
  public static String version(@Nullable Project project, @NotNull Sdk sdk, @Nullable Function<Object, Boolean> cancelled) {
    // Cancellation is asked once, before the run; the run itself is not interrupted.
    if (cancelled != null && Boolean.TRUE.equals(cancelled.fun(null))) return null;
    final Pair<Boolean, String> result = run(sdk, null, GEM, "--version");
    return result.first ? result.second.trim() : null;
  }

  /** Installs (or, with install false, only fetches) the gem; the pair is success and the output or error. */
  @NotNull
  public static Pair<Boolean, String> install(@Nullable Project project, @NotNull Sdk sdk, @NotNull GemDependency gem,
                                              @Nullable String url, boolean install, boolean includeDocs) {
    // Example: install of rake with version ">= 13" from url U without docs gives gem install rake
    // --version ">= 13" --source U --no-document. Each argument is passed as one element, so ">=
    // 13" needs no quoting.
    final List<String> args = new ArrayList<String>(Arrays.asList(GEM, install ? "install" : "fetch", gem.getName()));
    final String version = gem.getVersionString();
    if (version != null && version.length() > 0) args.addAll(Arrays.asList("--version", version));
    // Unlike remoteGems, this adds the source without --clear-sources.
    if (url != null) args.addAll(Arrays.asList("--source", url));
    // The flag is added only for install, never for fetch.
    if (install && !includeDocs) args.add("--no-document");
    return run(sdk, null, args.toArray(new String[0]));
  }

  /** The remote gems named like name in repo (all versions), or null when the query failed or was cancelled. */
  @Nullable
  public static Collection<GemInfo> query(@Nullable Project project, @NotNull Sdk sdk, @Nullable String repo,
                                          @Nullable Function<Object, Boolean> cancelled, @NotNull String name) {
    // The name is regex-escaped and anchored, so "rake" matches only rake and not rake-compiler,
    // and a dot in a name matches only a dot.
    final List<String> args = new ArrayList<String>(Arrays.asList(GEM, "query", "--remote", "--all", "--name-matches", "^" + RubyStringUtil.escapeToRegexp(name) + "$"));
    return remoteGems(sdk, repo, cancelled, args);
  }

  /** Every remote gem (all versions) of repo, or null when the listing failed or was cancelled. */
  @Nullable
  public static Collection<GemInfo> list(@Nullable Project project, @NotNull Sdk sdk, @Nullable String repo,
                                         @Nullable Function<Object, Boolean> cancelled) {
    final List<String> args = new ArrayList<String>(Arrays.asList(GEM, "list", "--remote", "--all"));
    return remoteGems(sdk, repo, cancelled, args);
  }

  /** The gems (all versions) that a remote gem command lists, or null when it failed or was cancelled. */
  @Nullable
  private static Collection<GemInfo> remoteGems(@NotNull Sdk sdk, @Nullable String repo, @Nullable Function<Object, Boolean> cancelled,
                                                @NotNull List<String> args) {
    // --clear-sources drops the configured sources so that only repo is asked; a null repo leaves
    // gem's own sources in place.
    if (repo != null) args.addAll(Arrays.asList("--clear-sources", "--source", repo));
    final Pair<Boolean, String> result = run(sdk, null, args.toArray(new String[0]));
    // Cancellation is checked only after the command has finished, so it discards the output
    // rather than stopping the run. A successful but empty listing gives an empty list, not null.
    if (!result.first || cancelled != null && Boolean.TRUE.equals(cancelled.fun(null))) return null;
    final List<GemInfo> gems = new ArrayList<GemInfo>();
    for (String line : result.second.split("\n")) {
      final Matcher matcher = GEM_LINE.matcher(line);
      if (!matcher.matches()) continue;
      // One GemInfo per listed version: "1.2.0, 1.1.0" gives two entries with the same name.
      for (String version : matcher.group(2).split(",\\s*")) {
        final GemDataContext context = new GemDataContext();
        context.putData(GemsDataKeys.NAME, matcher.group(1));
        context.putData(GemsDataKeys.VERSION, version.trim());
        context.putData(GemsDataKeys.SDK, sdk);
        context.putData(GemsDataKeys.REMOTE, Boolean.TRUE);
        final GemInfo gem = GemInfo.create(context, repo != null ? repo : "", null);
        // Entries that create rejects (null) are skipped.
        if (gem != null) gems.add(gem);
      }
    }
    return gems;
  }

  /** The description in the gem's specification (the remote one from url when url is given), or null when gem cannot tell it. */
  @Nullable
  public static String description(@Nullable Project project, @NotNull Sdk sdk, @Nullable String url,
                                   @Nullable Function<Object, Boolean> cancelled, @NotNull String name) {
    final List<String> args = new ArrayList<String>(Arrays.asList(GEM, "specification", name, "description"));
    // An empty url counts as none, so the locally installed specification is read instead of a
    // remote one.
    if (url != null && url.length() > 0) args.addAll(Arrays.asList("--remote", "--clear-sources", "--source", url));
    final Pair<Boolean, String> result = run(sdk, null, args.toArray(new String[0]));
    if (!result.first || cancelled != null && Boolean.TRUE.equals(cancelled.fun(null))) return null;
    // the value is printed as YAML: "--- text" or a block "--- |-" followed by indented lines
    final StringBuilder text = new StringBuilder();
    for (String line : result.second.split("\n")) {
      // Example: the lines "--- |-", "  Fast" and "  parser" give "Fast parser", and "--- Fast
      // parser" gives the same. Lines are joined by single spaces, so paragraph breaks are lost.
      final String trimmed = line.startsWith("---") ? line.substring(3).trim() : line.trim();
      // The YAML block markers and the end marker "..." carry no text of the description.
      if (trimmed.isEmpty() || trimmed.equals("|") || trimmed.equals("|-") || trimmed.equals(">") || trimmed.equals("...")) continue;
      if (text.length() > 0) text.append(' ');
      text.append(trimmed);
    }
    // An empty description gives null, the same as a failure.
    return text.length() > 0 ? text.toString() : null;
  }

  /** Runs {@code bundle <verb> <args>} in the module's folder. */
  @NotNull
  public static Pair<Boolean, String> bundle(@Nullable Module module, @NotNull Sdk sdk, @Nullable String title, @NotNull String verb,
                                             @Nullable Object processListener, @Nullable Runnable onDone, @Nullable String args) {
    final List<String> command = new ArrayList<String>(Arrays.asList(BUNDLE, verb));
    // Args are split on whitespace: " --path vendor " gives --path and vendor. Quote characters
    // are kept as ordinary characters.
    if (args != null && args.trim().length() > 0) command.addAll(Arrays.asList(args.trim().split("\\s+")));
    // This is the folder of the module file. With no module or no module file path, dir is null
    // and the tool runs in the current process's working directory.
    final File dir = module != null && module.getModuleFilePath() != null ? new File(module.getModuleFilePath()).getParentFile() : null;
    final Pair<Boolean, String> result = run(sdk, dir, command.toArray(new String[0]));
    // onDone runs after the tool exits, on the same thread, whether or not the tool succeeded.
    if (onDone != null) onDone.run();
    return result;
  }

  /** Runs the tool of the SDK's bin folder (or from the PATH); the pair is whether it exited with 0 and its output. */
  @NotNull
  private static Pair<Boolean, String> run(@NotNull Sdk sdk, @Nullable File dir, @NotNull String... command) {
    // command[0] is rewritten in place below, so every call needs its own array; each caller in
    // this class builds a fresh one.
    if (org.jetbrains.plugins.ruby.remote.RubyRemoteInterpreterManager.getInstance().isRemoteSdk(sdk)) {
      // a remote SDK's tools (scripts of its interpreter's folder) are run by its interpreter on its host, through the SDK's runner
      final org.jetbrains.plugins.ruby.ruby.sdk.RubySdkAdditionalData data = org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil.getRubySdkAdditionalData(sdk);
      final String interpreter = data.getInterpreterPath(sdk);
      // Example: interpreter "/opt/ruby/bin/ruby" turns "gem" into "/opt/ruby/bin/gem". The cut is
      // made only at the last '/', so the interpreter path must use forward slashes.
      command[0] = interpreter.substring(0, interpreter.lastIndexOf('/') + 1) + command[0];
      try {
        final com.intellij.execution.process.ProcessOutput output = ((org.jetbrains.plugins.ruby.ruby.run.AbstractRunner)data.getRunner(null))
          .runInPath(dir != null ? dir.getPath() : null, interpreter, command);
        // stdout and stderr are joined, stdout first, so the output holds both.
        return Pair.create(output.getExitCode() == 0, output.getStdout() + output.getStderr());
      }
      catch (com.intellij.execution.ExecutionException e) {
        return Pair.create(false, String.valueOf(e.getMessage()));
      }
    }
    final String bin = RubySdkType.getBinPath(sdk);
    // When the SDK has no executable tool of that name, the bare name stays and the process start
    // resolves it from the PATH.
    if (bin != null && new File(bin, command[0]).canExecute()) command[0] = new File(bin, command[0]).getPath();
    try {
      // Merging stderr into stdout means one stream can be read to the end without the child
      // blocking on a full, unread stderr pipe.
      final Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
      final String output;
      try (InputStream in = process.getInputStream()) {
        // The output is read fully before waitFor, because waiting first could hang once the child
        // fills its output pipe. The output is decoded as UTF-8.
        output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      // Exit code 0 means success; the output is returned either way, so callers can show it as
      // the error text.
      return Pair.create(process.waitFor() == 0, output);
    }
    catch (IOException e) {
      return Pair.create(false, String.valueOf(e.getMessage()));
    }
    catch (InterruptedException e) {
      // Restores the interrupt flag so the calling thread still sees the interruption.
      Thread.currentThread().interrupt();
      return Pair.create(false, "Cancelled");
    }
  }
}
