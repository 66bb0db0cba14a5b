/*
 * Builds the nodes and edges of a diagram of version-control changes, taken either from a local
 * change list or from the changes loaded for an element's revision. The first constructor does all
 * the work: it drops redundant deletions, turns each change's before and after content into
 * in-memory PSI files, and asks the change's provider for a tracker that reports changed named
 * elements with their file status. Nodes are kept in a map keyed by language ID plus qualified
 * name, so relationship endpoints resolved later find the same node. A second pass over the
 * trackers turns their relationships into edges, adding unchanged nodes for targets found in the
 * project. getNodes and getEdges hand out fresh copies of this state.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.ChangeTracker;
import com.intellij.diagram.DiagramChangesProvider;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.vcs.AbstractVcs;
import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vcs.VcsException;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vcs.changes.ChangeList;
import com.intellij.openapi.vcs.changes.ContentRevision;
import com.intellij.openapi.vcs.changes.LocalChangeList;
import com.intellij.openapi.vcs.history.VcsFileRevision;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiNamedElement;
import com.intellij.vcsUtil.VcsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DiffUmlDataModel extends DiagramDataModel<UmlDiffElement> {
  private final Map<String, UmlDiffNode> myNodes = new HashMap<String, UmlDiffNode>();
  private java.util.ArrayList<UmlDiffEdge> myEdges = new java.util.ArrayList<UmlDiffEdge>();
  /**
   * Empty text file that createPsiFile sets as the ORIGINAL_FILE of every PSI file it builds.
   */
  private PsiFile myStub;

  public DiffUmlDataModel(Project project, UmlDiffElement element, LocalChangeList changeList) {
    super(project, DiffUmlProvider.INSTANCE);
    myStub = PsiFileFactory.getInstance(project).createFileFromText("stub.txt", "");
    VcsFileRevision revision = element == null ? null : element.getRevision();

    // With no element, the given change list is the source; otherwise changes are loaded from the
    // element's VCS for its initial file at its revision number. A null source leaves the model
    // without nodes or edges.
    final Object source = element == null ? changeList : element.getVcs().loadRevisions(element.getInitialVirtualFile(), element.getRevision().getRevisionNumber());
    if (source != null)
    {
      // removeUnnecessary edits the collection it is given and returns that same collection.
      Collection<Change> changes = removeUnnecessary(((ChangeList)source).getChanges());
      List<ChangeTracker> trackers =  new ArrayList<ChangeTracker>();
      for (Change change : changes) {
        DiagramChangesProvider uml = UmlDiffElement.acceptChange(change);

        PsiFile before = createPsiFile(project, change.getBeforeRevision());
        PsiFile after = createPsiFile(project, change.getAfterRevision());
        // A change whose before and after content are both absent or unreadable produces no node.
        if (before == null && after == null) {
          continue;
        }
        final VirtualFile vf = change.getVirtualFile();
        // The element's VCS is used when there is an element; otherwise the VCS is looked up for
        // the change's file, and it stays null when the change has no virtual file.
        final AbstractVcs vcs = element != null ? element.getVcs() : vf == null ? null : VcsUtil.getVcsFor(project, vf);
        if (uml != null) {
          // Only changes accepted by a provider get a tracker built from both PSI versions; a null
          // tracker means the change adds no node.
          ChangeTracker tracker = uml.createTracker(project, before, after);
          if (tracker != null) {
            trackers.add(tracker);
            Map<PsiNamedElement, FileStatus> namedElementFileStatusMap = tracker.getNodeElements();
            for (PsiNamedElement namedElement : namedElementFileStatusMap.keySet()) {
              UmlDiffNode node = new UmlDiffNode(new UmlDiffElement(vcs, revision, namedElement, tracker,
                                                                    namedElementFileStatusMap.get(namedElement)));
              // The key uses the tracker's qualified name for the element within this file, so a
              // later change yielding the same name overwrites this node.
              myNodes.put(createQualifiedName(tracker, namedElement, vf), node);
            }
          }
        }
        else
        {
          // With no provider the whole file becomes one node, shown by its after version, or by
          // its before version when there is no after, with the change's own file status.
          UmlDiffElement e = new UmlDiffElement(vcs, element == null ? null : revision, after == null ? before : after, null, change.getFileStatus());
          // These nodes are keyed by path, so such a change with no virtual file adds nothing.
          if (vf != null) {
            myNodes.put("unknown://" + vf.getPath(), new UmlDiffNodeWithoutTracker(e, before, after));
          }
        }
      }
      // Edges are built only after every change has added its nodes, so a relationship can link
      // elements from different files.
      for (ChangeTracker tracker : trackers) {
        for (ChangeTracker.RelationshipInfo info : tracker.getRelationships()) {
          UmlDiffNode from = myNodes.get(createQualifiedName(tracker, info.fromFQN));
          UmlDiffNode to = myNodes.get(createQualifiedName(tracker, info.toFQN));
          // A target that is not a changed node is looked up in the project and stored as an
          // unchanged node under the same key, so later relationships to it reuse that node.
          if (to == null) {
            PsiNamedElement toElement = tracker.findElementByFQN(project, info.toFQN);
            if (toElement != null) {
              to = new UmlDiffNode(new UmlDiffElement(null, null, toElement, null, FileStatus.NOT_CHANGED));
              myNodes.put(createQualifiedName(tracker, info.toFQN), to);
            }
          }
          // A relationship whose source is not a node, or whose target cannot be found, produces
          // no edge.
          if (from == null || to == null) {
            continue;
          }
          myEdges.add(new UmlDiffEdge(from, to, info));
        }
      }
    }
  }

  public DiffUmlDataModel(Project project, @NotNull LocalChangeList changeList) {
    super(project, DiffUmlProvider.INSTANCE);
  }

  private static String createQualifiedName(ChangeTracker tracker, PsiNamedElement element, VirtualFile virtualFile) {
    return createQualifiedName(tracker, tracker.getQualifiedName(element, virtualFile));
  }

  private static String createQualifiedName(ChangeTracker tracker, String name) {
    return tracker.getNotNullFile().getLanguage().getID() + "://" + name;
  }

  /**
   * Indexes deletions and moves by the path of their before revision, skipping changes with none;
   * for two changes of one type on the same path, the later one wins. Example: a move from /a/X to
   * /b/X plus a deletion of /a/X leaves only the move.
   */
  private static Collection<Change> removeUnnecessary(Collection<Change> changes) {
    Map<String, Change> deleted = new HashMap<String, Change>();
    Map<String, Change> moved = new HashMap<String, Change>();
    for (Change change : changes) {
      if (change.getType() == Change.Type.DELETED)
      {
        ContentRevision before = change.getBeforeRevision();
        if (before != null) {
          deleted.put(before.getFile().getPath(), change);
        }
      }
      else if (change.getType() == Change.Type.MOVED)
      {
        ContentRevision before = change.getBeforeRevision();
        if (before != null) {
          moved.put(before.getFile().getPath(), change);
        }
      }
    }
    // a deletion whose path is also the source of a move is redundant
    for (String path : moved.keySet()) {
      Change change = deleted.get(path);
      if (change != null) {
        changes.remove(change);
      }
    }
    return changes;
  }

  /**
   * Returns a PSI file built from the revision's text, named and typed after its path, or null
   * when there is no revision, its text is null, or loading throws VcsException.
   */
  @Nullable
  private PsiFile createPsiFile(Project project, @Nullable ContentRevision content) {
    if (content != null)
    {
      FilePath path = content.getFile();
      String text = null;
      try {
        text = content.getContent();
      }
      catch (VcsException e) {
      }
      if (text != null) {
        PsiFile file = PsiFileFactory.getInstance(project).createFileFromText(path.getName(), path.getFileType(), text);
        file.putUserData(PsiFileFactory.ORIGINAL_FILE, myStub);
        return file;
      }
    }
    return null;
  }

  /**
   * Copies the map's values into a new list, so changes to the result leave the model untouched.
   */
  @NotNull
  public Collection<DiagramNode<UmlDiffElement>> getNodes() {
    Collection<UmlDiffNode> nodes = myNodes.values();
    ArrayList<DiagramNode<UmlDiffElement>> list = new ArrayList<DiagramNode<UmlDiffElement>>(nodes);
    return list;
  }

  @NotNull
  public Collection<DiagramEdge<UmlDiffElement>> getEdges() {
    ArrayList<DiagramEdge<UmlDiffElement>> list = new ArrayList<DiagramEdge<UmlDiffElement>>(myEdges);
    return list;
  }

  @NotNull
  public String getNodeName(DiagramNode<UmlDiffElement> n) {
    String nodeName = n.getIdentifyingElement().getNodeName();
    return nodeName;
  }

  public DiagramNode<UmlDiffElement> addElement(UmlDiffElement element) {
    return null;
  }

  public void refreshDataModel() {

  }

  @NotNull
  public ModificationTracker getModificationTracker() {
    ModificationTracker modificationTracker = new ModificationTracker() {
      public long getModificationCount() {
        return 0;
      }
    };
    return modificationTracker;
  }

  public void dispose() {

  }
}
