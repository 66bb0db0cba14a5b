/*
 * Describes how a file changed between two PSI revisions for a change diagram. Subclasses supply
 * the filters, the changed node elements with their status, and the relationships between them as
 * pairs of qualified names. Either revision may be null, and getNotNullFile picks whichever one
 * exists.
 */
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiFilter;
import java.util.Map;
import javax.swing.Icon;

/**
 * Compares two revisions of a file: N are the node elements, E their content, R the relationship
 * elements. Either revision may be null (file added or deleted).
 */
public abstract class ChangeTracker<N extends PsiNamedElement, E extends PsiNamedElement, R extends PsiElement> {
  /**
   * The relationship kinds a change diagram can draw between two elements.
   */
  public enum EdgeType { EXTENDS, IMPLEMENTS, INNER, INCLUDES, DEPENDENCY }

  /**
   * An edge between two elements named by qualified name, with the status of the change it
   * carries.
   */
  public static class RelationshipInfo {
    public static final RelationshipInfo[] EMPTY = new RelationshipInfo[0];
    public final String fromFQN;
    public final String toFQN;
    public final EdgeType type;
    public final FileStatus status;

    public RelationshipInfo(String fromFQN, String toFQN, EdgeType type, FileStatus status) {
      this.fromFQN = fromFQN;
      this.toFQN = toFQN;
      this.type = type;
      this.status = status;
    }
  }

  private final Project myProject;
  private final PsiFile myBefore;
  private final PsiFile myAfter;

  /**
   * The before revision is null for an added file and the after revision is null for a deleted
   * one.
   */
  protected ChangeTracker(Project project, PsiFile before, PsiFile after) {
    myProject = project;
    myBefore = before;
    myAfter = after;
  }

  public Project getProject() { return myProject; }
  public PsiFile getBefore() { return myBefore; }
  public PsiFile getAfter() { return myAfter; }

  /** The after revision, or the before one when the file was deleted. */
  public PsiFile getNotNullFile() { return myAfter == null ? myBefore : myAfter; }

  public abstract PsiFilter<N>[] getNodeFilters();
  public abstract PsiFilter<E>[] getNodeContentFilters();
  /**
   * Each changed node element maps to its file status, such as added, modified or deleted.
   */
  public abstract Map<N, FileStatus> getNodeElements();
  public abstract RelationshipInfo[] getRelationships();
  public abstract E findElementByFQN(Project project, String fqn);

  /**
   * No relationship filters by default.
   */
  public PsiFilter<R>[] getRelationshipFilters() { return new PsiFilter[0]; }

  /**
   * E is always a PsiNamedElement, so any non-null element gives getName(); a null element fails
   * the instanceof check and yields the string "null".
   */
  public String getPresentableName(E element) {
    return element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : String.valueOf(element);
  }

  /**
   * Uses the plain name by default and ignores the containing file; subclasses that need real
   * qualified names must override this.
   */
  public String getQualifiedName(N element, VirtualFile containingFile) {
    return element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : String.valueOf(element);
  }

  public String getType(E element) { return null; }

  /** Whether the element is one of the node element's own members (by default: the node is its parent). */
  public boolean isContainerFor(N container, E element) { return element.getParent() == container; }

  /**
   * Flag value 0 asks for the icon without extra decorations.
   */
  public Icon getIcon(E element) { return element.getIcon(0); }
}
