/*
 * Base for Rails model items backed by a Ruby class, whose file and PSI file are that class's
 * containing file. The static checkPathMatchesQualifiedName tests the Rails naming rule that a
 * class nested in modules under a root directory lives at the path built from the underscored
 * module and class names.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modules.RModule;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public abstract class RailsClassItem extends RailsFileBasedItem {
  @NotNull
  protected final RClass myClass;

  protected RailsClassItem(@NotNull final Module module, @NotNull final RClass _class) {
    super(module);
    myClass = _class;
  }

  @Override
  public VirtualFile getFile() {
    return myClass.getContainingFile().getVirtualFile();
  }

  @Override
  public PsiFile getPsiFile() {
    return myClass.getContainingFile();
  }

  @NotNull
  public RClass getRClass() {
    return myClass;
  }

  /**
     * Looks at the class's name and its enclosing modules and checks it matches to file's path
     *
     * @param moduleClass Class to check
     * @param path Root directory the file should be located under
     * @return true - yes, false otherwise
     */
  protected static boolean checkPathMatchesQualifiedName(final RClass moduleClass, final VirtualFile path) {
    final VirtualFile file = moduleClass.getContainingFile().getVirtualFile();
    if (file == null) {
      return false;
    }

    // A null root never matches, so callers can pass an unresolved root directly.
    if (path != null) {
      // Non-strict check, though a file equal to the root cannot match the built path anyway since
      // that path always extends the root.
      if (VfsUtil.isAncestor(path, file, false)) {
        final String baseRailsApp = path.getUrl();

        final StringBuilder qm_path =new StringBuilder(baseRailsApp);
        final String virtualFilePath = file.getPath();

        List<String> nameParts = new LinkedList<String>();

        // Analyze module enclosing modules
        RModule module = RubyPsiUtil.getContainingRModule(moduleClass);
        // Each enclosing module's name parts are inserted at the front, so walking outward leaves
        // them outermost first: class C inside module B inside module A gives [A, B, C], hence
        // root/a/b/c plus the extension.
        while (module != null) {
          final List<String> fullPath = module.getFullPath();
          nameParts.addAll(0, fullPath);
          module = RubyPsiUtil.getContainingRModule(module);
        }

        // Analyze class name
        nameParts.addAll(moduleClass.getFullPath());

        for (String name : nameParts) {
          qm_path.append('/').append(NamingConventions.toUnderscoreCase(name));
        }

        // The extension comes from the Ruby file type's default, so only files with that extension
        // can match.
        qm_path.append('.').append(RubyFileType.RUBY.getDefaultExtension());

        // The expected location is built as a URL from the root's URL, converted to a path, and
        // compared with pathsEqual, which follows the file system's case-sensitivity rules.
        String fromPackagePath = VfsUtilCore.urlToPath(qm_path.toString());
        return FileUtil.pathsEqual(fromPackagePath, virtualFilePath);
      }
    }
    return false;
  }
}
