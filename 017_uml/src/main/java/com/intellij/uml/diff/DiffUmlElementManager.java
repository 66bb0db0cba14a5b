/*
 * Connects the diagram framework to diff elements: it builds the root element from the current
 * action context and supplies titles and colored labels. Nodes can never be collapsed, nested or
 * created from arbitrary objects, since isAcceptableAsNode, canCollapse and isContainerFor always
 * return false. A node's members come from its element's changes, and presentable names and types
 * come either from the element itself or from its NodeElementHolder entries.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.AbstractVcs;
import com.intellij.openapi.vcs.ProjectLevelVcsManager;
import com.intellij.openapi.vcs.VcsDataKeys;
import com.intellij.openapi.vcs.history.VcsFileRevision;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;

import java.awt.Font;

public class DiffUmlElementManager extends AbstractDiagramElementManager<UmlDiffElement> {

  /**
   * Requires a VCS file revision, a virtual file and a project in the context; the VCS is resolved
   * from the file's parent directory, and null is returned when any of these, the parent or the
   * VCS is missing.
   */
  public UmlDiffElement findInDataContext(DataContext e) {
     final VcsFileRevision revision = VcsDataKeys.VCS_FILE_REVISION.getData(e);
     final VirtualFile virtualFile = PlatformDataKeys.VIRTUAL_FILE.getData(e);
     final Project project = PlatformDataKeys.PROJECT.getData(e);
     if (revision != null && project != null && virtualFile!=null)
     {
       VirtualFile dir = virtualFile.getParent();
       if (dir == null) return null;
       AbstractVcs vcs = ProjectLevelVcsManager.getInstance(project).getVcsFor(dir);
       if( vcs == null ) return null;
       return new UmlDiffElement(vcs, revision, virtualFile);
     }
     return  null;
  }

  public boolean isAcceptableAsNode(final Object element) {
    return false;
  }

  public Object[] getNodeElements(final UmlDiffElement parent) {
    return parent.getChanges();
  }

  public boolean canCollapse(final UmlDiffElement element) {
    return false;
  }

  public boolean isContainerFor(final UmlDiffElement container, final UmlDiffElement element) {
    return false;
  }

  public String getElementTitle(final UmlDiffElement uml) {
    return uml.getNodeName();
  }

  public SimpleColoredText getPresentableName(Object element, DiagramState presentation) {
      if (element instanceof UmlDiffElement) {
        final UmlDiffElement node = (UmlDiffElement)element;
        // The name is drawn bold in the color of the node's file status, so added, modified and
        // deleted elements stand apart.
        SimpleTextAttributes attributes = new SimpleTextAttributes(Font.BOLD, node.getNodeStatus().getColor());
        return new SimpleColoredText(node.getNodeName(), attributes);
      }
      else if (element instanceof UmlDiffElement.NodeElementHolder) {
          return ((UmlDiffElement.NodeElementHolder)element).getName();
      }
    return null;
  }

  public SimpleColoredText getPresentableType(Object element) {
    // Only member entries have a type; whole elements and other objects get null.
    if (element instanceof UmlDiffElement.NodeElementHolder) {
      return ((UmlDiffElement.NodeElementHolder)element).getType();
    }
    return null;
  }

  public String getElementDescription(final UmlDiffElement uml) {
    return null;
  }

}
