/*
 * Binds one gems directory so that several name patterns can be tried against it through a single
 * function, each call delegating to GemInstallUtil.findBundledDebugGem.
 */
package org.jetbrains.plugins.ruby.gem;

import com.intellij.util.NullableFunction;

import java.io.File;
import java.util.regex.Pattern;

    /**
     * Adapts findBundledDebugGem to a function over patterns, so each pattern is searched in the
     * same gems directory; may return null.
     */
    final class BundledDebugGemFinder implements NullableFunction<Pattern, String> {
final File gemsDir;

BundledDebugGemFinder(File gemsDir) {
this.gemsDir = gemsDir;
}

public String fun(Pattern pattern) {
        return GemInstallUtil.findBundledDebugGem(this.gemsDir, pattern);
        }
        }
