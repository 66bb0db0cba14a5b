/*
 * One helper that makes sure an SDK has the bundler gem. It installs the gem on demand and returns
 * the outcome and any error texts as a pair.
 */
package org.jetbrains.plugins.ruby.gem.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemDependency;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemInstallUtil;

/** Gem projects: the gems that a new gem project needs in its SDK. */
public class GemProjectUtil {
  private GemProjectUtil() {
  }

  /**
   * Installs the bundler gem into the SDK where the SDK has none (modal, failures shown to the user). Gives the bundler
   * gem of the SDK afterwards (null when it is still missing) with the messages of the failed installs. A previous
   * result that holds a gem is given back as it is.
   */
  @NotNull
  public static Pair<GemInfo, List<String>> installBundler(@NotNull final Sdk sdk, @Nullable final Project project,
                                                           @Nullable final Pair<GemInfo, List<String>> previousResult) {
    // A previous pair that holds a gem ends the call at once, so repeated calls install at most
    // once. A previous pair without a gem leads to a fresh check and a fresh attempt.
    if (previousResult != null && previousResult.first != null) {
      return previousResult;
    }
    // The SDK is checked first. A bundler gem that is already present gives an empty message list
    // and no install.
    final GemInfo present = BundlerUtil.getBundlerGem(sdk, null, false);
    if (present != null) {
      return Pair.create(present, Collections.<String>emptyList());
    }
    final Map<GemDependency, String> errors = new HashMap<GemDependency, String>();
    // Asks for any version of bundler, with the given flags and nulls. Failures are collected into
    // errors, keyed by dependency.
    GemInstallUtil.installGemsRequirements(sdk, null, Collections.singleton(GemDependency.any(BundlerUtil.BUNDLER)),
                                           true, false, true, true, null, errors);
    final List<String> messages = new ArrayList<String>(errors.values());
    // The SDK is queried again after installing, so the returned gem is whatever is there now, or
    // null when the install did not add one.
    return Pair.create(BundlerUtil.getBundlerGem(sdk, null, false), messages);
  }
}
