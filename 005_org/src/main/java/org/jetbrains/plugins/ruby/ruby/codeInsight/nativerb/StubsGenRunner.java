/*
 * Builds stubs for one gem by running a bundled Ruby script against the gem directory. It runs the
 * script only when the gem holds C source or header files. The ThreeState result tells
 * RubyStubBuilderService what to record: NO means there are no native sources, YES means the
 * script ran, and UNSURE means there is no valid gem directory or execution failed.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.nativerb;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionModes;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileFilter;
import com.intellij.util.ThreeState;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubySupportLoader;
import org.jetbrains.plugins.ruby.ruby.run.RubyScriptRunner;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;

public class StubsGenRunner {
  private static final Logger LOG = Logger.getInstance(StubsGenRunner.class);
  /**
   * RubyStubBuilderService stores this value for successful builds. A stored value comparing lower
   * than it makes the stubs count as outdated.
   */
  public static final String VERSION = "1";

  private StubsGenRunner() {
  }

  public static ThreeState generateStubs(@NotNull final Module module, final GemInfo gem, final File outputFile) {
    final VirtualFile dir = gem.getFile();
    if (dir == null || !dir.isValid()) return ThreeState.UNSURE;
    final Ref<Boolean> hasCFiles = Ref.create(false);
    VfsUtilCore.iterateChildrenRecursively(dir, new VirtualFileFilter() {
      public boolean accept(VirtualFile file) {
        // Only non-regular entries, such as directories, that are filtered gem children sitting
        // directly in the gem directory are rejected. This skips those subtrees while still
        // descending everywhere else.
        return isRegularFile(file) || (!GemUtil.isFilteredGemChild(file) || !Comparing.equal(file.getParent(), dir));
      }
    }, new ContentIterator() {
      public boolean processFile(VirtualFile fileOrDir) {
        String ext = isRegularFile(fileOrDir) ? fileOrDir.getExtension() : null;
        // Returning false on the first .c or .h file stops the walk, so the flag cannot be reset
        // to false by later files.
        hasCFiles.set("c".equals(ext) || "h".equals(ext));
        return !hasCFiles.get();
      }
    });
    if (!hasCFiles.get()) return ThreeState.NO;
    try {
      final String stubsDir = RubySupportLoader.getScriptFullPath("rb/stubsgen");
      final String script = RubySupportLoader.getScriptFullPath("rb/stubsgen/gen_stubs.rb");
      LOG.assertTrue(script != null);

      final Sdk sdk = RubySdkType.findRubySdkForModule(module);
      LOG.assertTrue(sdk != null, "No sdk for module - " + module);

      // The script runs synchronously on the calling background thread. It gets the gem directory,
      // a description and the output path.
      ProcessOutput output = RubyScriptRunner.runRubyScript(sdk, module.getProject(), script, stubsDir,
                        new ExecutionModes.SameThreadMode(), null, null,
                        "-d", dir.getPath(),
                        "-s", describeGem(gem),
                        "-o", outputFile.getAbsolutePath());
      // Output on stderr is only logged. The result stays YES, so a partly failed run is still
      // recorded as current.
      if (output != null && !output.getStderr().isEmpty()) {
        LOG.warn("Error running stubs generator for " + gem.getName() + ": " + output.getStderr());
      }
    }
    catch (ExecutionException e) {
      // Only a failure to launch the script reports UNSURE.
      LOG.error(e);
      return ThreeState.UNSURE;
    }
    return ThreeState.YES;
  }

  private static boolean isRegularFile(VirtualFile f) {
    return f.exists() && !f.isDirectory() && !f.isSpecialFile();
  }

  /**
   * For example, gem json version 1.5.1 gives "gem json, v. 1.5.1".
   */
  private static String describeGem(final GemInfo gem) {
    return "gem " + gem.getName() + ", v. " + gem.getVersion();
  }
}
