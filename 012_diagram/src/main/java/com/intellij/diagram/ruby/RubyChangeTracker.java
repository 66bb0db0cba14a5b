/*
 * Reports how one Ruby file changed between two versions, for the diagram change view. The file
 * itself is the only node. Its classes, matched by name, and methods whose grandparent is the file
 * form the node contents. getNodeElements classifies the change once and caches it, and
 * findElementByFQN reads the name as a file path.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.ChangeTracker;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiFilter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class RubyChangeTracker   extends ChangeTracker<RFile, PsiNamedElement, PsiElement> {

  public static final PsiFilter[] NODE_FILTERS = new PsiFilter[]{
    new PsiFilter<RFile>(RFile.class),
  };

   public static final PsiFilter[] CONTENT_FILTERS = new PsiFilter[]{
    new PsiFilter<RClass>(RClass.class) {
      // Classes are paired across versions by name alone.
      @Override
      public boolean areEquivalent(RClass e1, RClass e2) {
        return StringUtil.equals(e1.getName(), e2.getName());
      }
    },
    new PsiFilter<RMethod>(RMethod.class) {
      @Override
      public boolean accept(RMethod element) {
        // Accepts a method only when its grandparent is the file, which leaves out methods whose
        // parent chain passes through a class or module first.
        return element.getParent().getParent() instanceof RFile;
      }
    }
  };

  /**
   * Lazily built classification, null until getNodeElements first runs.
   */
  private Map<RFile, FileStatus> map = null;

  public RubyChangeTracker(Project project, @Nullable PsiFile psiBefore, @Nullable PsiFile psiAfter) {
    super(project, psiBefore, psiAfter);
  }

  public PsiFilter<RFile>[] getNodeFilters() {
    return NODE_FILTERS;
  }

  public PsiFilter<PsiNamedElement>[] getNodeContentFilters() {
    return CONTENT_FILTERS;
  }


  @Override
  public Map<RFile, FileStatus> getNodeElements() {
    // Computed once and then reused. With no after version the before file is keyed as DELETED,
    // with no before version the after file is ADDED, and with both the after file is MODIFIED.
    if (map==null) {
      map = new HashMap<RFile, FileStatus>();
      RFile after = (RFile)getAfter();
      RFile before = (RFile)getBefore();
      if (after == null) {
        map.put(before, FileStatus.DELETED);
      } else if (before == null) {
        map.put(after, FileStatus.ADDED);
      } else {
        map.put(after, FileStatus.MODIFIED);
      }
    }
    return map;
  }

  public ChangeTracker.RelationshipInfo[] getRelationships() {
    return ChangeTracker.RelationshipInfo.EMPTY;
  }

  @Override
  public PsiNamedElement findElementByFQN(Project project, String fqn) {
    // The fqn is read as a local path. A file comes back only if it exists on disk, resolves to a
    // virtual file and is a Ruby PSI file; otherwise the result is null.
    final File file = new File(fqn);
    if (file.exists()) {
      VirtualFile vf = LocalFileSystem.getInstance().findFileByIoFile(file);
      if (vf != null) {
        PsiFile psiFile = PsiManager.getInstance(project).findFile(vf);
        if (psiFile instanceof RFile) {
          return psiFile;
        }
      }
    }
    return null;
  }
}
