/*
 * Helpers for JRuby SDKs in the IDE: picking the JRuby entries from the configured SDK table,
 * testing an SDK's language level or version, and preparing JRuby launches. The classpath helpers
 * join the JRUBY_EXTRA_CLASSPATH environment value with an optional extra path, pass the result as
 * a VM classpath argument and remove CLASSPATH from the command's environment map. findJava
 * resolves the java executable through a three-step fallback. The object-space helper sets
 * JRUBY_OPTS in a run configuration's environment unless the user already set it. Every member is
 * static and the class keeps no mutable state.
 */
package org.jetbrains.plugins.ruby.ruby.sdk.jruby;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.projectRoots.ProjectJdkTable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.VersionComparatorUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.run.configuration.AbstractRubyRunConfigurationParams;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.ruby.utils.OSUtil;

public class JRubySdkUtil {
  @NonNls public static final String JRUBY_CLASSPATH_ENV = "CLASSPATH";
  @NonNls public static final String JRUBY_EXTRA_CLASSPATH = "JRUBY_EXTRA_CLASSPATH";
  @NonNls public static final String JRUBY_OPTS = "JRUBY_OPTS";
  @NonNls public static final String JRUBY_JAVA_HOME = "rubymine.jruby.java.home";

  private JRubySdkUtil() {

  }

  public static Sdk[] getValidSdks() {
    List<Sdk> result = new ArrayList<Sdk>();

    // The leading null makes the returned array one longer than the number of JRuby SDKs, with
    // null always at index 0.
    result.add(null);
    Sdk[] jdks = ProjectJdkTable.getInstance().getAllJdks();
    for (Sdk jdk : jdks) {
      if (JRubySdkType.isJRubySDK(jdk)) {
        result.add(jdk);
      }
    }
    return result.toArray(new Sdk[result.size()]);
  }

  public static boolean isJRubySDK(@Nullable Sdk jdk) {
    return jdk != null &&
           jdk.getSdkType() instanceof JRubySdkType;
  }

  public static boolean isJRuby19(@Nullable Sdk sdk) {
    return isJRubySDK(sdk) &&
           RubyLanguageLevelPusher.getEffectiveLanguageLevel(sdk) == LanguageLevel.RUBY19;
  }

  public static boolean isJRubyGreaterThan17(final Sdk sdk) {
    // A null or non-JRuby SDK returns false before the version string is read. The cutoff is
    // inclusive, so SDKs reporting "1.7.0.preview1" or any later version pass.
    return isJRubySDK(sdk) &&
           VersionComparatorUtil.compare(extractVersionNumber(sdk.getVersionString()), "1.7.0.preview1") >= 0;
  }

  /**
   * matches() must cover the whole string, so the version string has to begin with "ver" and
   * contain a parenthesised part mentioning Java.
   */
  private static final Pattern JAVA_VERSION_PATTERN = Pattern.compile("ver.(.*)\\s*\\(.*Java.*\\).*");

  private static String extractVersionNumber(String versionString) {
    final Matcher matcher = JAVA_VERSION_PATTERN.matcher(versionString);
    if (matcher.matches()) {
      // For "ver 1.7.4 (Java 1.6)" the greedy group takes "1.7.4 " including the trailing space,
      // because \s* may match nothing.
      return matcher.group(1);
    }
    // Strings that do not fit the pattern are compared as they are.
    return versionString;
  }

  /**
   * Adds the class path to the command line
   *
   * @param cmd         command line to add the parameters to
   * @param classPath   class path
   * @param forProgram  if true class path is set for the program, otherwise for the JRuby VM
   */
  public static void addJRubyClassPathParams(@NotNull GeneralCommandLine cmd, @NotNull String classPath, boolean forProgram) {
    // "-cp" is read by JRuby for the program, while "-J-cp" is handed on by JRuby to the
    // underlying JVM.
    if (forProgram) {
      cmd.addParameter("-cp");
    } else {
      cmd.addParameter("-J-cp");
    }
    cmd.addParameter(classPath);

    // Drop the CLASSPATH environment variable
    Map<String, String> envParams = cmd.getEnvParams();
    if (envParams != null) {
      envParams.remove(JRUBY_CLASSPATH_ENV);
    }
  }


  public static void addJRubyClassPath(@NotNull GeneralCommandLine line, @Nullable final String additionalClassPath) {
    final StringBuilder classPath = new StringBuilder();
    final String jRubyClassPath = System.getenv(JRUBY_EXTRA_CLASSPATH);
    if (jRubyClassPath != null) {
      classPath.append(jRubyClassPath);
    }
    String fullClassPath = classPath.toString();
    if (additionalClassPath != null) {
      // The extra path is joined after the JRUBY_EXTRA_CLASSPATH value, which may be empty.
      fullClassPath = OSUtil.appendToPATHenvVariable(fullClassPath, additionalClassPath);
    }
    // If neither source yields anything, no classpath arguments are added and CLASSPATH stays in
    // the environment.
    if (StringUtil.isEmpty(fullClassPath)) {
      return;
    }
    // This method always sets the JVM classpath, never the program's.
    addJRubyClassPathParams(line, fullClassPath, false);
  }

  // if rubymine.jruby.java.home defined => use it
  // else jruby.java.home as defined by JRuby
  // else java.home as defined by RM/java
  public static String findJava(@Nullable Map<String, String> env) {
    String javaHome = null;
    // A key present with a null value falls through to the system properties.
    if (env != null && env.containsKey(JRUBY_JAVA_HOME)) {
      javaHome = env.get(JRUBY_JAVA_HOME);
    }
    if (javaHome == null) {
      javaHome = System.getProperty("jruby.java.home");
    }
    if (javaHome == null) {
      javaHome = System.getProperty("java.home");
    }
    // With a resolved home of "/opt/jdk" on a non-Windows system this gives "/opt/jdk/bin/java".
    return javaHome + File.separator + "bin" + File.separator + (SystemInfo.isWindows ? "java.exe" : "java");
  }

  public static void enableObjectSpaceIfNotOverriddenByUser(@NotNull final AbstractRubyRunConfigurationParams configuration) {
    final Map<String, String> envs = configuration.getEnvs();
    // The check uses containsKey, so a value the user already set is kept even if it is empty.
    if (!envs.containsKey(JRUBY_OPTS)) {
      // enable object space
      envs.put(JRUBY_OPTS, "-X+O");
    }
  }
}
