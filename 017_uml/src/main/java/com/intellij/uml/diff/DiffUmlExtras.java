/*
 * Adds diff-specific behavior to diagram nodes: editing a node opens a text diff of its before and
 * after files, and a single selected node exposes its element for navigation. The edit handler
 * takes both PSI versions from the node's tracker, or from a node built without one, and passes
 * their text to the platform diff tool.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.ChangeTracker;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.extras.EditNodeHandler;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.diff.DiffManager;
import com.intellij.openapi.diff.SimpleContent;
import com.intellij.openapi.diff.SimpleDiffRequest;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;

import java.util.List;

public class DiffUmlExtras extends DiagramExtras<UmlDiffElement> {
  private static final EditNodeHandler<UmlDiffElement> DIFF_EDIT_HANDLER = new EditNodeHandler<UmlDiffElement>() {
    public void doEdit(DiagramNode<UmlDiffElement> node) {

      // Tracked nodes take both versions from the tracker, and the file type and diff title from
      // the file its getNotNullFile returns.
      ChangeTracker tracker = node.getIdentifyingElement().getTracker();
      FileType fileType = null;
      PsiFile before = null;
      PsiFile after = null;
      String name = null;
      if (tracker != null) {
        fileType = tracker.getNotNullFile().getFileType();
        before = tracker.getBefore();
        after = tracker.getAfter();
        name = tracker.getNotNullFile().getName();
      }
      else if (node instanceof UmlDiffNodeWithoutTracker)
      {
        UmlDiffNodeWithoutTracker diffNode = (UmlDiffNodeWithoutTracker)node;
        after = diffNode.getAfter();
        before = diffNode.getBefore();
        // The after version is preferred for type and name, so a file with only a before version
        // still gets both from it.
        fileType = after != null ? after.getFileType() : (before != null ? before.getFileType() : null);
        name = after != null ? after.getName() : (before != null ? before.getName() : null);
      }
      // Nothing opens without a name or without any version; a missing side is diffed as empty
      // text, so an added file shows all its text as new.
      if (name != null && (after != null || before != null)) {
        Project project = after != null ? after.getProject() : before.getProject();
        SimpleDiffRequest request = new SimpleDiffRequest(project, name);

        request.setContents(new SimpleContent(before == null ? "" : before.getText(), fileType),
                            new SimpleContent(after == null ? "" : after.getText(), fileType));

        DiffManager.getInstance().getDiffTool().show(request);
      }
    }
  };

  @Override
  public Object getData(String dataId, List<DiagramNode<UmlDiffElement>> nodes, DiagramBuilder builder) {
    // Navigation is offered only for exactly one selected node whose element is Navigatable; every
    // other request goes to the superclass.
    if (nodes.size() == 1) {
      DiagramNode<UmlDiffElement> node = nodes.get(0);
      UmlDiffElement diffElement = node.getIdentifyingElement();
      if (PlatformDataKeys.NAVIGATABLE.is(dataId)) {
        final PsiNamedElement namedElement = diffElement.getElement();
        if (namedElement instanceof Navigatable) {
          return namedElement;
        }
      }
    }
    return super.getData(dataId, nodes, builder);
  }

  public EditNodeHandler<UmlDiffElement> getEditNodeHandler() {
    return DIFF_EDIT_HANDLER;
  }
}
