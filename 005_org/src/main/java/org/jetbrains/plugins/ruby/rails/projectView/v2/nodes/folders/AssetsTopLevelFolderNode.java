/*
 * Builds the top-level "Assets" node of the project view. Its children are assembled in a fixed
 * order: a predefined group node for each AssetsGroup that has a subdirectory of the same name,
 * then one AssetsRootFolderNode for each distinct load-path directory from all providers, then the
 * super class's children. getChildrenForDirectory drops directories that
 * SprocketAssetsLoadPathManager lists as assets roots, so such a directory appears as a root node
 * rather than also as a plain folder. containsImpl accepts a file under the node's own directory
 * or under any assets root, including roots outside it.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketAssetsLoadPathManager;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsUtil;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.LoadPathDescriptor;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.SprocketAssetsPathProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class AssetsTopLevelFolderNode extends FolderSubFolderNode {

	public AssetsTopLevelFolderNode(@NotNull Module module, @NotNull VirtualFile virtualFile, @Nullable ViewSettings viewSettings) {
		super(module, virtualFile, "ASSETS_SUBTREE", viewSettings);
	}

	@Override
	protected void updateImpl(PresentationData presentationData) {
		// super.updateImpl is not called, so the fixed "Assets" text and icon are all this node's
		// presentation sets.
		presentationData.setPresentableText("Assets");
		presentationData.setIcon(RailsIcons.RAILS_PUBLIC_FOLDER_CLOSED);
	}

	@Override
	protected String getTestPresentationImpl(@NotNull NodeId nodeId, @NotNull PsiElement element) {
		return "Assets";
	}

	@Override
	@NotNull
	public RailsNodeDescriptor.SortInfo getSortInformation() {
		return RailsNodeDescriptor.SortInfo.ASSETS_FOLDER;
	}

    @Override
	protected Collection<AbstractTreeNode> getChildrenImpl() {
        Collection<AbstractTreeNode> result = super.getChildrenImpl();
        final ViewSettings viewSettings = getSettings();
		final Module module = getModule();
        Collection<AbstractTreeNode> additionalChildren = new ArrayList<AbstractTreeNode>();
		//assets by group
		addPredefinedAssetsGroups(additionalChildren, module, viewSettings);
		//Plus additional roots in assets dir or gems
		Set<VirtualFile> processed = new HashSet<VirtualFile>();
		for (SprocketAssetsPathProvider provider : SprocketAssetsPathProvider.EP_NAME.getExtensions()) {
			// A null group is passed here, unlike the group node, and AppAssetsPathProvider is not
			// skipped, so every provider contributes roots at this level.
			List<LoadPathDescriptor> loadPath = provider.getLoadPath(module, null);
			for (LoadPathDescriptor descriptor : loadPath) {
				VirtualFile virtualFile = descriptor.getVirtualFile();
				// Deduplicates by directory across all providers, and load-path entries that are
				// not directories are ignored.
				if (!processed.contains(virtualFile) && virtualFile.isDirectory()) {
					additionalChildren.add(new AssetsRootFolderNode(module, descriptor, viewSettings));
					processed.add(virtualFile);
				}
			}
		}
		// Without group or root nodes the super result is returned unchanged, even if it is null.
		if (additionalChildren.isEmpty())
			return result;
		else if (result == null)
			return additionalChildren;
		else
			additionalChildren.addAll(result);
		return additionalChildren;
    }

    @Override
	protected List<VirtualFile> getChildrenForDirectory(VirtualFile virtualFile) {
		List<VirtualFile> result = super.getChildrenForDirectory(virtualFile);
		//Filter to exclude assets roots in the list of children
        List<VirtualFile> filtered = new ArrayList<VirtualFile>();
		final RailsApp app = RailsApp.fromModule(getModule());
		// Without a Rails app, no children are listed at all, even if the super class found some.
		if (app == null) return Collections.emptyList();
		Set<VirtualFile> assetsRoots = SprocketAssetsLoadPathManager.getInstance(app).getAssetsRoots();
		for (VirtualFile rChild : result) {
			// Plain files are always kept; only directories are checked against the assets roots.
			if (!rChild.isDirectory()) {
				filtered.add(rChild);
				continue;
			}
			if (!assetsRoots.contains(rChild)) {
				filtered.add(rChild);
			}
		}
        // An empty result becomes the shared immutable empty list.
        return filtered.isEmpty() ? Collections.<VirtualFile>emptyList() : filtered;
	}

    @Override
    protected boolean isContainsImplApplicableTo(@NotNull VirtualFile file, @NotNull Module module) {
        return super.isContainsImplApplicableTo(file, module);
    }

    @Override
    protected boolean containsImpl(@NotNull VirtualFile file) {
		final Module module = getModule();
		if (!isContainsImplApplicableTo(file, module)) {
            return false;
        }

        final RailsApp railsApp = RailsApp.fromModule(module);
        if (railsApp == null) {
            return false;
        }

		PsiElement element = extractPsiFromValue();
		if (element != null && element.isValid()) {
			// The node's value must be a valid PSI directory, and isAncestor with strict false
			// also accepts that directory itself.
			boolean result = false;
			// Check for predefined assets subdirectories inside assets directory
			if (VfsUtil.isAncestor(((PsiDirectory) element).getVirtualFile(), file, false))
				result = true;
			// Check for predefined assets directories that has extra load paths
			if (!result) {
				final SprocketAssetsLoadPathManager assetsLoadPathManager = SprocketAssetsLoadPathManager.getInstance(railsApp);
				// Every assets root known to the manager is checked, so a file under a gem or
				// other external root counts as contained in this node.
				for(VirtualFile assetsRoot :  assetsLoadPathManager.getAssetsRoots()){
					if (VfsUtil.isAncestor(assetsRoot, file, false)){
						result = true;
						break;
					}
				}
			}
			return result;
		} else {
			return false;
		}
    }

	//Add child nodes that represent predefined assets groups
	private void addPredefinedAssetsGroups(@NotNull Collection<AbstractTreeNode> result, @NotNull Module module, @NotNull ViewSettings viewSettings) {
		PsiElement element = null;
		// Group nodes are added only when the value is a NodeId whose PSI element is a directory;
		// otherwise nothing is added.
		NodeId nodeId = (NodeId) getValue();
		if (nodeId == null || !((element = nodeId.getPsiElement()) instanceof PsiDirectory))
			return;
		VirtualFile assetsDir = getVirtualFile();
		for (SprocketsUtil.AssetsGroup group : SprocketsUtil.AssetsGroup.values()) {
			// A group gets a node only if the assets directory has a direct child named exactly as
			// the group; a missing child skips that group.
			VirtualFile groupDir = assetsDir.findChild(group.getName());
			if (groupDir == null)
				continue;
			result.add(new AssetsPredefinedGroupFolderNode(group, module, groupDir, viewSettings));
		}
	}
}
