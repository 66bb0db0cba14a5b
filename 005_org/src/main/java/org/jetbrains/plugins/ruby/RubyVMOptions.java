/*
 * Reads JVM system properties that adjust how the Ruby tooling behaves, and exposes each one as a
 * static boolean or nullable string lookup with no cached state. The boolean flags follow
 * different conventions. The JIT, debug and Ruby 1.9 checks turn on only for the exact string
 * "true". The disabled-style checks fire on "false" or "disabled". The remote interpreter stays on
 * unless the value is "false" in any letter case. Require evaluation is on only for "full".
 */
package org.jetbrains.plugins.ruby;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyVMOptions {

  private RubyVMOptions() {
    // no instances
  }

  /**
   * Only the exact lower-case value "true" turns this on; the literal is the same string as
   * FORCE_JRUBY_JIT.
   */
  public static boolean shouldForceJIT() {
    return "true".equals(System.getProperty("force.jruby.jit"));
  }

  public static boolean enableJRubyDebug() {
    return "true".equals(System.getProperty("debug.jruby"));
  }

  public static boolean isRuby19Enabled(LanguageLevel languageLevel) {
     // Either the property or the language level is enough to enable it; the literal is the same
     // string as FORCE_RUBY19.
     return "true".equals(System.getProperty("force.ruby.19.support")) || languageLevel == LanguageLevel.RUBY19;
  }

  @Nullable
  public static String getSyncIoArgsProperty() {
    return System.getProperty(SYNC_IO_ARGS);
  }

  @Nullable
  public static String getConsoleCustomEncodingProperty() {
    return System.getProperty(CONSOLE_CUSTOM_ENCODING);
  }

  @Nullable
  public static String getIrbWinSyncIoArgsProperty() {
    return System.getProperty(IRB_WIN_SYNC_IO_ARGS);
  }

  @Nullable
  public static String getTestUnitClassSyncIoArgsProperty() {
    return System.getProperty(TESTUNIT_CLASS_SYNC_IO_ARGS);
  }

  public static boolean isAutoBundlerEmulationDisabled() {
    return isDisabledProperty(BUNDLER_AUTO_EMULATION);
  }

  public static boolean isRakeTasksListFetchingDisabled() {
    return isDisabledProperty(RAKE_TASKS_FETCHING);
  }

  private static boolean isDisabledProperty(String property) {
    final String result = System.getProperty(property);
    // && binds tighter than ||, so this reads as (non-null and "false") or "disabled". An unset
    // property is null, fails both tests and counts as not disabled. The match is case-sensitive,
    // so "False" does not count.
    return result != null && "false".equals(result) || "disabled".equals(result);
  }

  public static boolean disableGemsScanner() {
    return isDisabledProperty(GEM_SCANNER);
  }

  public static String getTestRailsVersion() {
    return System.getProperty(TEST_RAILS_VERSION);
  }

  public static boolean isRemoteInterpreterEnabled() {
    // Compared ignoring case, so "FALSE" disables it, while an unset property or any other value
    // leaves it enabled.
    return !"false".equalsIgnoreCase(System.getProperty(REMOTE_INTERPRETER_ENABLED));
  }

  public static boolean evaluateAllRequires() {
    // An unset property falls back to "project", which is not "full", so the result defaults to
    // false.
    String property = System.getProperty(REQUIRES_WITH_SUBSTITUTION, "project");
    return "full".equalsIgnoreCase(property);
  }

  public static final String RUBY_DEBUG_PARSER = "ruby.debug.parser";
  public static final String FILESET_PATTERN = "fileset.pattern";
  public static final String CONSOLE_CUSTOM_ENCODING = "console.encoding";
  public static final String FORCE_RUBY19            = "force.ruby.19.support";

  private static final String SYNC_IO_ARGS = "ruby.runner.sync.io.args";
  private static final String IRB_WIN_SYNC_IO_ARGS = "ruby.runner.irb.win.sync.io.args";
  private static final String TESTUNIT_CLASS_SYNC_IO_ARGS = "ruby.runner.testunit.class.sync.io.args";
  private static final String FORCE_JRUBY_JIT = "force.jruby.jit";
  private static final String DEBUG_JRUBY = "debug.jruby";
  private static final String GEM_SCANNER = "ruby.gem.scanner";
  private static final String BUNDLER_AUTO_EMULATION = "ruby.bundler.auto.emulation";
  private static final String RAKE_TASKS_FETCHING = "ruby.rake.tasks.fetching";
  private static final String TEST_RAILS_VERSION = "rubymine.testframework.rails.version";
  private static final String REMOTE_INTERPRETER_ENABLED = "rubymine.remote.interpreter.enabled";

  /**
   * "project" - (default)
   * "full" - evaluate all requires.
   */
  private static final String REQUIRES_WITH_SUBSTITUTION = "rubymine.requires.with.substitution";

  private static final String CONSOLE_ENVIRONMENT = "rubymine.console.environment";

  public static boolean consoleEnvironmentEnabled() {
    // Inverted check: enabled unless the property is "false" or "disabled", so an unset property
    // means enabled.
    return !isDisabledProperty(CONSOLE_ENVIRONMENT);
  }
}
