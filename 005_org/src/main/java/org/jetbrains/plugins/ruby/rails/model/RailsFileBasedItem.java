/*
 * Base for Rails items backed by a single file; subclasses supply the virtual and PSI file.
 * getTestClass mirrors the item's folder under a test root to find the matching test file and
 * class.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

public abstract class RailsFileBasedItem extends RailsItem {

  protected RailsFileBasedItem(@NotNull Module module) {
    super(module);
  }

  public abstract VirtualFile getFile();

  public abstract PsiFile getPsiFile();

  @Nullable
  protected RClass getTestClass(VirtualFile testRoot, VirtualFile ownerRoot, String sourceFileBaseName, String sourceClassName) {
    if (testRoot == null) return null;

    final VirtualFile file = getFile();

    // Example: an item in ownerRoot/admin gives "admin"; the test file is then sought as
    // testRoot/admin/<base>_test.rb, and an empty path uses testRoot directly.
    String inner = VfsUtilCore.getRelativePath(file.getParent(), ownerRoot, '/');

    final VirtualFile testDir = inner.length() == 0 ? testRoot : testRoot.findFileByRelativePath(inner);
    if (testDir == null) return null;

    final VirtualFile testFileObj = testDir.findChild(sourceFileBaseName + "_test.rb");
    if (testFileObj == null) return null;

    final PsiManager psiManager = PsiManager.getInstance(myModule.getProject());
    final RFile testFile = (RFile) psiManager.findFile(testFileObj);
    if (testFile == null) return null;

    // The test class is sought at top level first, then inside a module.
    final RClass testClass = RContainerUtil.getClassByName(testFile, sourceClassName + "Test");
    if (testClass != null) return testClass;

    // check inside module
    final List modules = RContainerUtil.getTopLevelModules(testFile);
    // Only a file with exactly one top-level module is searched; with none or several, the result
    // is null.
    if (modules.size() == 1) {
      return RContainerUtil.getClassByName((RContainer) modules.get(0), sourceClassName + "Test");
    }

    return null;
  }
}
