/*
 * Holds the data behind one node of the revision diff diagram: VCS, revision, PSI element, change
 * tracker and node status. The five-argument constructor runs each of the tracker's node-content
 * filters over its after and before versions and wraps every changed element, with its status, in
 * a NodeElementHolder. getChanges then keeps only the holders the tracker reports as contained in
 * this node's element. The three-argument constructor creates an element carrying just the VCS,
 * revision and initial file, which ShowDiffOnUmlAction uses to load the change list. acceptChange
 * picks a DiagramChangesProvider from a Change's file path.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.ChangeTracker;
import com.intellij.diagram.DiagramChangesProvider;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.vcs.AbstractVcs;
import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vcs.changes.ContentRevision;
import com.intellij.openapi.vcs.changes.PsiChangeTracker;
import com.intellij.openapi.vcs.history.VcsFileRevision;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiFilter;
import com.intellij.ui.SimpleColoredText;
import com.intellij.ui.SimpleTextAttributes;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

public class UmlDiffElement {
  private final AbstractVcs myVcs;
  private final VcsFileRevision myRevision;
  private final PsiNamedElement myElement;
  private final ChangeTracker myTracker;
  private final FileStatus myStatus;
  private final FilePath myFilePath = null;
  private final Map<PsiNamedElement, FileStatus> myNodeElements = new HashMap<PsiNamedElement, FileStatus>();
  /**
   * Starts empty so that getChanges returns an empty array when no tracker was given.
   */
  private NodeElementHolder[] myElements = new NodeElementHolder[0];
  /**
   * Set only by the three-argument constructor and null for every other element.
   */
  private VirtualFile myInitialVirtualFile = null;

  public UmlDiffElement(AbstractVcs vcs, VcsFileRevision revision, VirtualFile initialFile) {
    // Passing a null tracker skips the change scan, so this element has no member changes.
    this(vcs, revision, null, null, null);
    myInitialVirtualFile = initialFile;
  }

  public UmlDiffElement(final AbstractVcs vcs, final VcsFileRevision revision, final PsiNamedElement element,
                        final ChangeTracker tracker, final FileStatus nodeStatus) {
    myVcs = vcs;
    myRevision = revision;
    myElement = element;
    myTracker = tracker;
    myStatus = nodeStatus;



    if (tracker != null) {
      final ArrayList<NodeElementHolder> elements = new ArrayList<NodeElementHolder>();
      // A deleted node gets no member entries; only nodes in other states are scanned.
      if (myStatus != FileStatus.DELETED) {
        for (PsiFilter<? extends PsiNamedElement> filter : tracker.getNodeContentFilters()) {
          // The after version is passed first and the before version second; each returned entry
          // maps a changed element to its status.
          Map<?extends PsiNamedElement, FileStatus> map = PsiChangeTracker.getElementsChanged(tracker.getAfter(), tracker.getBefore(), filter);
          for (PsiNamedElement e : map.keySet()) {
            elements.add(new NodeElementHolder(e, map.get(e), tracker));
          }
        }
      }
      myElements = elements.toArray(new NodeElementHolder[elements.size()]);
    }
  }

  public NodeElementHolder[] getChanges() {
    final ArrayList<NodeElementHolder> result = new ArrayList<NodeElementHolder>();

    for (NodeElementHolder element : myElements) {
      // Holders are kept only when the tracker says this node's element contains them, so the
      // result can be smaller than the set of all changed elements.
      if (myTracker != null && myTracker.isContainerFor(myElement, element.myElement)) {
        result.add(element);
      }
    }

    return result.toArray(new NodeElementHolder[result.size()]);
  }

  public ChangeTracker getTracker() {
    return myTracker;
  }


  public FileStatus getNodeStatus() {
    return myStatus;
  }

  public PsiNamedElement getElement() {
    return myElement;
  }

  /**
   * Uses only the argument's own name; this element's PSI element plays no part.
   */
  public String getPresentationName(PsiNamedElement element) {
    return element.getName();
  }

  public AbstractVcs getVcs() {
    return myVcs;
  }

  public VcsFileRevision getRevision() {
    return myRevision;
  }

  @Nullable
  public static DiagramChangesProvider acceptChange(final Change change) {
    if (change != null) {
      final ContentRevision after = change.getAfterRevision();
      final ContentRevision before = change.getBeforeRevision();
      // Prefers the after revision's file and falls back to the before revision's, so a deleted
      // file, which has no after revision, is still resolved by its old path.
      final FilePath path = after == null ? (before == null ? null : before.getFile()) : after.getFile();
      if (path != null) {
        // The provider is chosen from the path's file type and file name.
        return DiagramChangesProvider.acceptChange(path.getFileType(), path.getName());
      }
    }
    return null;
  }

  @Nullable public Icon getIcon() {
    return myElement == null ? null : myElement.getIcon(0);
  }

  public String getNodeName() {
    String name = myElement == null ? null : myElement.getName();
    // Returns an empty string, never null, when there is no element or it has no name.
    return name == null ? "" : name;
  }

  public VirtualFile getInitialVirtualFile() {
    return myInitialVirtualFile;
  }

  /**
   * Pairs a changed member element with prebuilt bold texts coloured by its change status.
   */
  public static class NodeElementHolder implements Iconable {
    private final PsiNamedElement myElement;
    private final ChangeTracker myTracker;
    private final Color myColor;
    private final SimpleColoredText myName;
    private final SimpleColoredText myType;

    NodeElementHolder(PsiNamedElement element, FileStatus status, ChangeTracker tracker) {
      myElement = element;
      myTracker = tracker;
      // The status colour is shared by the name and type texts.
      myColor = status.getColor();
      myName = new SimpleColoredText(myTracker.getPresentableName(myElement), new SimpleTextAttributes(Font.BOLD, myColor));
      String type = myTracker.getType(myElement);
      // Stays null when the tracker reports no type for the element.
      myType = type != null ? new SimpleColoredText(type, new SimpleTextAttributes(Font.BOLD, myColor)) : null;
    }

    public SimpleColoredText getName() {
      return myName;
    }

    /**
     * The flags are ignored; the icon always comes from the tracker.
     */
    public Icon getIcon(int flags) {
      return myTracker.getIcon(myElement);
    }

    public SimpleColoredText getType() {
      return myType;
    }
  }
}
