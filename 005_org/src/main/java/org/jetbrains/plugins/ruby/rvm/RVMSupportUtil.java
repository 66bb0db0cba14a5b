/*
 * Reads RVM facts from an SDK's home path alone: whether it lies under a .rvm folder, the RVM
 * home, and the ruby name and gemset, and from those the gem roots. The private helpers form a
 * chain. getRvmHome cuts the path at .rvm, getRubyAndGemset takes the second part after it, and
 * getRubyName and getGemset split that part at '@'. The only state is a class-synchronized set of
 * home paths whose global gemset updateSdk marked as ignored, which determineGemRootsPaths
 * consults.
 */
package org.jetbrains.plugins.ruby.rvm;

import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Pair;
import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * RVM interpreters: an RVM ruby lives in {@code <rvm>/rubies/<ruby>/bin/ruby} (or a wrapper
 * {@code <rvm>/wrappers/<ruby>@<gemset>/ruby}); its gems in {@code <rvm>/gems/<ruby>[@<gemset>]}, and the gems
 * shared by all its gemsets in {@code <rvm>/gems/<ruby>@global}.
 */
public class RVMSupportUtil {
  /**
   * Separators on both sides mean only a folder named exactly .rvm matches: "/opt/.rvm/rubies/..."
   * passes, "/opt/x.rvm/..." does not.
   */
  private static final String RVM_FOLDER = File.separator + ".rvm" + File.separator;
  private static final String GLOBAL_GEMSET = "global";
  /**
   * The set is keyed by home path, so two SDKs sharing one interpreter path share the flag. This
   * class never saves it.
   */
  private static final Set<String> ourGlobalIgnored = new HashSet<String>();

  private RVMSupportUtil() {
  }

  public static boolean isRVMInterpreter(@Nullable String path) {
    return path != null && path.contains(RVM_FOLDER);
  }

  public static boolean isRVMInterpreter(@Nullable Sdk sdk) {
    return sdk != null && isRVMInterpreter(sdk.getHomePath());
  }

  /** An MRI ruby (not jruby, rbx ...) of RVM. */
  public static boolean isMRIRubyRvmSdk(@NotNull Sdk sdk) {
    final String ruby = getRubyName(sdk);
    // Matches ruby names such as "ruby-1.9.3-p0"; "jruby-1.7.4" or "rbx-2.0" give false.
    return ruby != null && ruby.startsWith("ruby-");
  }

  /** The gemset of the SDK, or null for the default one. */
  @Nullable
  public static String getGemset(@Nullable Sdk sdk) {
    final String name = getRubyAndGemset(sdk);
    final int at = name != null ? name.indexOf('@') : -1;
    // Takes the text after the first '@', so "ruby-1.9.3-p0@rails" gives "rails". A name without
    // '@' gives null.
    return at >= 0 ? name.substring(at + 1) : null;
  }

  @NotNull
  public static String getGemsetPresentableName(@Nullable Sdk sdk) {
    final String gemset = getGemset(sdk);
    return gemset != null ? gemset : "[default]";
  }

  /**
   * Both this and updateSdk lock the class, so flags can be set and read from different threads.
   */
  public static synchronized boolean isGlobalGempathIgnored(@NotNull Sdk sdk) {
    return ourGlobalIgnored.contains(sdk.getHomePath());
  }

  public static synchronized void updateSdk(@NotNull Sdk sdk, boolean ignoreGlobalGemset) {
    if (ignoreGlobalGemset) ourGlobalIgnored.add(sdk.getHomePath());
    else ourGlobalIgnored.remove(sdk.getHomePath());
  }

  @Nullable
  public static String determineMainGemRootPath(@NotNull Sdk sdk) {
    final String rvmHome = getRvmHome(sdk);
    final String ruby = getRubyName(sdk);
    if (rvmHome == null || ruby == null) return null;
    final String gemset = getGemset(sdk);
    // For example, "/opt/.rvm", "ruby-1.9.3-p0" and gemset "rails" give
    // "/opt/.rvm/gems/ruby-1.9.3-p0@rails". Without a gemset the "@" part is left out.
    return rvmHome + File.separator + "gems" + File.separator + ruby + (gemset != null ? "@" + gemset : "");
  }

  /** The gem root of the SDK's gemset and that of its global gemset. */
  @NotNull
  public static Pair<String, String> determineMainAndGlobalGemPaths(@NotNull Sdk sdk) {
    final String rvmHome = getRvmHome(sdk);
    final String ruby = getRubyName(sdk);
    final String global = rvmHome != null && ruby != null
                          ? rvmHome + File.separator + "gems" + File.separator + ruby + "@" + GLOBAL_GEMSET : null;
    return Pair.create(determineMainGemRootPath(sdk), global);
  }

  /** The gem roots the SDK uses: its gemset's, and the global gemset's unless that is ignored. */
  @NotNull
  public static Set<String> determineGemRootsPaths(@NotNull Sdk sdk) {
    // The LinkedHashSet puts the gemset's root first and merges the two paths when they are equal.
    final Set<String> result = new LinkedHashSet<String>();
    final Pair<String, String> paths = determineMainAndGlobalGemPaths(sdk);
    if (paths.first != null) result.add(paths.first);
    if (paths.second != null && !isGlobalGempathIgnored(sdk)) result.add(paths.second);
    return result;
  }

  @Nullable
  private static String getRvmHome(@Nullable Sdk sdk) {
    final String path = sdk != null ? sdk.getHomePath() : null;
    if (!isRVMInterpreter(path)) return null;
    // indexOf finds the first .rvm. The cut keeps ".rvm" and drops its trailing separator, so
    // "/opt/.rvm/rubies/ruby-1.9.3-p0/bin/ruby" gives "/opt/.rvm".
    return path.substring(0, path.indexOf(RVM_FOLDER) + RVM_FOLDER.length() - 1);
  }

  /** "ruby-1.9.3-p0" or "ruby-1.9.3-p0@rails": the folder after rubies/ or wrappers/. */
  @Nullable
  private static String getRubyAndGemset(@Nullable Sdk sdk) {
    final String rvmHome = getRvmHome(sdk);
    if (rvmHome == null) return null;
    // split takes a regex, so a Windows backslash must be escaped. "rubies/ruby-1.9.3-p0/bin/ruby"
    // splits into four parts, and part 1 is "ruby-1.9.3-p0".
    final String[] parts = sdk.getHomePath().substring(rvmHome.length() + 1).split(File.separator.equals("\\") ? "\\\\" : File.separator);
    // Fewer than two parts gives null; for example, "/opt/.rvm/ruby" leaves only "ruby".
    return parts.length >= 2 ? parts[1] : null;
  }

  @Nullable
  private static String getRubyName(@Nullable Sdk sdk) {
    final String name = getRubyAndGemset(sdk);
    final int at = name != null ? name.indexOf('@') : -1;
    // Takes the text before '@', or the whole name when there is no gemset.
    return at >= 0 ? name.substring(0, at) : name;
  }
}
