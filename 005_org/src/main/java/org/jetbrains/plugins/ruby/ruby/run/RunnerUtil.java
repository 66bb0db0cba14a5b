/*
 * Helpers for running tools: they pick the runner for an SDK, and they show a tool's error stream
 * as a warning notification once JRuby's openssl notice has been stripped out.
 */
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;

/** Finds the runner that starts processes for an SDK's interpreter. */
public class RunnerUtil {
  @NotNull
  public static Runner getRunner(@NotNull final Sdk sdk, @Nullable final Project project) {
    // The runner comes from the SDK's additional data; project may be null.
    return RubySdkUtil.getRubySdkAdditionalData(sdk).getRunner(project);
  }

  /** JRuby's notice that it loaded its limited openssl ("JRuby limited openssl loaded ... gem install jruby-openssl"), not an error. */
  public static boolean isJRubyOpenSSLWarning(@Nullable final String text) {
    return text != null && text.contains("JRuby limited openssl loaded");
  }

  /**
   * Tells the user what a tool wrote on its error stream, when it wrote anything but JRuby's openssl notice: a balloon
   * titled title naming the tool.
   */
  public static void reportErrorsIfNeeded(@Nullable final Project project, @NotNull final String title, @Nullable final String toolPath,
                                          @Nullable final String stderr) {
    // Example: a stderr that holds only the notice, ending in gem install jruby-openssl, is blank
    // after stripping, so nothing is shown; whitespace-only output is treated the same way.
    if (stderr == null) return;
    final String errors = stripJRubyOpenSSLWarning(stderr);
    if (errors.trim().isEmpty()) return;
    final String text = (toolPath != null ? toolPath + ":\n" : "") + errors.trim();
    com.intellij.notification.Notifications.Bus.notify(
      new com.intellij.notification.Notification("Ruby", title, text, com.intellij.notification.NotificationType.WARNING), project);
  }

  public static String stripJRubyOpenSSLWarning(@NotNull final String text) {
    // The first pattern removes, across lines, everything from the notice to the end of the first
    // line that holds gem install jruby-openssl; the second removes any line still holding the
    // notice, such as one with no advice after it. The line breaks stay behind.
    return text.replaceAll("(?s)JRuby limited openssl loaded.*?gem install jruby-openssl[^\\n]*", "")
      .replaceAll("(?m)^.*JRuby limited openssl loaded.*$", "");
  }
}
