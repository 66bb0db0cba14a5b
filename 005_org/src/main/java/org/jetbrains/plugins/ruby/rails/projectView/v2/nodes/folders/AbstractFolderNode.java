/*
 * Builds the project-view nodes for a module's folders, whose value is a NodeId wrapping a
 * PsiDirectory. getChildrenImpl lists the folder's children inside a read action and drops invalid
 * entries and any that skipFileOrDir rejects. Each subdirectory becomes a node from the subclass's
 * createFolderNode. Each Ruby file becomes one class node per top-level class other than
 * RObjectClass, or else a plain file node. containsImpl walks from a file up to this folder, so
 * the same skipFileOrDir hook governs both listing and containment. Child nodes reuse this node's
 * location root mark.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.AbstractRailsPsiNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.ClassNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public abstract class AbstractFolderNode extends AbstractRailsPsiNodeDescriptor {

  /**
   * Called once per listed subdirectory, so nested folders keep the subclass's own node type all
   * the way down.
   */
  protected abstract AbstractFolderNode createFolderNode(@NotNull Module module, @NotNull VirtualFile dir);

  protected AbstractFolderNode(@NotNull Module module, @NotNull VirtualFile virtualFile, @Nullable String locationRootMark, ViewSettings settings) {
    // The PsiDirectory is resolved before the node exists; createNodeId asserts it is found, so
    // virtualFile must be a directory the project's PsiManager knows.
    this(module, settings, createNodeId(module, virtualFile, locationRootMark));
  }

  protected AbstractFolderNode(@NotNull Module module, @Nullable ViewSettings settings, @NotNull NodeId nodeId) {
    super(module, settings, nodeId);
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId nodeId, @NotNull PsiElement psiValue) {
    final VirtualFile virtualFile = getVirtualFile();
    assert virtualFile != null;
    return "Folder: " + getFolderPresentableName(virtualFile);
  }

  @Override
  protected PsiDirectory extractPsiFromValue() {
    // The cast relies on the node's value wrapping a directory, as the NodeId from createNodeId
    // does.
    return (PsiDirectory) super.extractPsiFromValue();
  }

  @Override
  @Nullable
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    final List<AbstractTreeNode> result = new ArrayList<AbstractTreeNode>();

    // VFS and PSI are read under a read action; the runnable fills result, which is read only
    // after runReadAction returns.
    ApplicationManager.getApplication().runReadAction(new Runnable() {
      public void run() {
        final VirtualFile virtualFile = getVirtualFile();
        assert virtualFile != null;
        // A deleted folder lists nothing, so result stays empty and null is returned below.
        if (!virtualFile.isValid()) {
          return;
        }
        final List<VirtualFile> virtualFiles = getChildrenForDirectory(virtualFile);

        for (final VirtualFile vfile : virtualFiles) {
          // Throws if the user cancelled the progress, stopping a long listing between entries.
          ProgressManager.checkCanceled();
          if (!vfile.isValid() || skipFileOrDir(vfile)) {
            continue;
          }

          if (vfile.isDirectory()) {
            processDirectory(result, vfile);
          } else {
            processNotDirectoryFile(result, vfile);
          }
        }
      }
    });

    // An empty listing is reported as null, not as an empty collection.
    if (result.isEmpty()) return null;
    return result;
  }

  /**
   * Hook for subclasses, and false keeps every entry. containsImpl also calls it for the file and
   * each parent, so hiding an entry here also stops the node claiming files beneath it.
   */
  protected boolean skipFileOrDir(@NotNull VirtualFile file) {
    return false;
  }

  protected List<VirtualFile> getChildrenForDirectory(VirtualFile directory) {
    return RubyVirtualFileScanner.searchFilesUnderDirectory(getModule(), directory, true, false);
  }

  @Override
  protected void updateImpl(PresentationData data) {
    final PsiDirectory psiDirectory = extractPsiFromValue();
    assert psiDirectory != null;
    data.setPresentableText(getFolderPresentableName(psiDirectory.getVirtualFile()));
    data.setIcon(getFolderIcon(psiDirectory));
  }

  protected Icon getFolderIcon(@NotNull PsiDirectory directory) {
    return directory.getIcon(0);
  }

  protected
  @NotNull
  String getFolderPresentableName(@NotNull VirtualFile virtualFile) {
    final String presentableName = virtualFile.getPresentableName();

    return presentableName;
  }

  @Override
  protected boolean containsImpl(@NotNull VirtualFile file) {
    // Files outside the module's content roots are rejected before any PSI is touched.
    if (!isContainsImplApplicableTo(file, getModule())) {
      return false;
    }
    final PsiElement psiElement = extractPsiFromValue();
    if (psiElement != null && psiElement.isValid()) {
      final VirtualFile virtualFile = ((PsiDirectory) psiElement).getVirtualFile();
      // With strict set to false, the folder itself counts as its own ancestor, so asking about
      // the folder returns true at once.
      if (!VfsUtil.isAncestor(virtualFile, file, false)) {
        return false;
      }

      // walk up from the file to this folder; any skipped directory on the way excludes it
      VirtualFile current = file;
      // The ancestor check above ensures the walk reaches virtualFile before running out of
      // parents. For folder app/models and file app/models/admin/user.rb, the walk tests user.rb,
      // then admin, then matches models and returns true. If skipFileOrDir rejects admin, it
      // returns false.
      while (true) {
        if (Comparing.equal(current, virtualFile)) {
          return true;
        }
        if (skipFileOrDir(current)) {
          return false;
        }
        current = current.getParent();

      }
    }
    return false;
  }

  protected boolean isContainsImplApplicableTo(@NotNull VirtualFile file, @NotNull Module module) {
    return ModuleRootManager.getInstance(module).getFileIndex().isInContent(file);
  }

  protected void processNotDirectoryFile(List<AbstractTreeNode> result, VirtualFile vfile) {
    // A Ruby file with at least one qualifying top-level class contributes only class nodes. Any
    // other file gets a single file node, if one can be built.
    if (!addRClassesFromFile(result, vfile)) {
      final FileNode fileNode = createFileNode(vfile);
      if (fileNode != null) {
        result.add(fileNode);
      }
    }
  }

  protected void processDirectory(List<AbstractTreeNode> result, VirtualFile vfile) {
    result.add(createFolderNode(getModule(), vfile));
  }

  /**
   * Returns true only when at least one class node was added. Non-Ruby files, files whose PSI is
   * not an RFile, and files whose only top-level classes are RObjectClass all return false.
   */
  protected boolean addRClassesFromFile(List<AbstractTreeNode> result, @Nullable VirtualFile virtualFile) {
    final boolean isValidRubyFile = RubyVirtualFileScanner.isRubyFile(virtualFile);
    if (!isValidRubyFile) {
      return false;
    }

    final PsiManager psiManager = PsiManager.getInstance(getProject());
    final PsiFile psiFile = psiManager.findFile(virtualFile);
    if (psiFile instanceof RFile) {
      boolean hasRClassNodes = false;
      final List<RClass> topLevelClasses = RContainerUtil.getTopLevelClasses((RFile) psiFile);

      for (RClass topLevelClass : topLevelClasses) {
        ProgressManager.checkCanceled();

        // Top-level RObjectClass elements get no node and do not count toward hasRClassNodes.
        if (topLevelClass instanceof RObjectClass) continue;

        result.add(createClassNode(topLevelClass));
        hasRClassNodes = true;
      }

      if (hasRClassNodes) {
        return true;
      }
    }
    return false;
  }

  @Nullable
  protected FileNode createFileNode(VirtualFile vfile) {
    // This node's value is its NodeId; the child takes its location root mark from it.
    final NodeId nodeId = (NodeId) getValue();
    assert nodeId != null;

    if (!vfile.isValid()) {
      return null;
    }
    final PsiManager psiManager = PsiManager.getInstance(getProject());
    final PsiFile psiFile = psiManager.findFile(vfile);
    // A file without valid PSI gets no node, and processNotDirectoryFile then adds nothing for it.
    if (psiFile == null || !psiFile.isValid()) {
      return null;
    }
    return new FileNode(getModule(), vfile, nodeId.getLocationRootMark(), getSettings());
  }

  /**
   * Like createFileNode, this gives the child this node's location root mark, so every child sits
   * under the same root as its folder.
   */
  protected AbstractTreeNode createClassNode(RClass topLevelClass) {
    final NodeId nodeId = (NodeId) getValue();
    assert nodeId != null;
    return new ClassNode(getModule(), topLevelClass, nodeId.getLocationRootMark(), getSettings());
  }

  @Override
  public boolean shouldDrillDownOnEmptyElement() {
    return true;
  }

  private static NodeId createNodeId(Module module, VirtualFile virtualFile, String locationRootMark) {
    final PsiDirectory psiDirectory = PsiManager.getInstance(module.getProject()).findDirectory(virtualFile);
    assert psiDirectory != null;
    // The node's identity pairs the directory with the location root mark, which may be null.
    return new NodeId(psiDirectory, locationRootMark);
  }

  @Override
  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.FOLDER;
  }
}
