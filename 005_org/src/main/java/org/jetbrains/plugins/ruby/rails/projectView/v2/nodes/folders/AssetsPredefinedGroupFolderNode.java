/*
 * Builds a project-view folder node for one Sprockets assets group and picks its sort slot from
 * the group: images, stylesheets and javascripts each get their own slot, and any other group gets
 * the default slot. Its plain file list comes from the load paths that AppAssetsPathProvider
 * extensions report for the group. Load paths from every other provider are shown instead as extra
 * AssetsRootFolderNode children, placed ahead of the super class's children. containsImpl accepts
 * a file under the node's own directory or under one of those other providers' load paths, so it
 * covers the extra roots that getChildrenImpl adds.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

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

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsUtil;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.AppAssetsPathProvider;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.LoadPathDescriptor;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.SprocketAssetsPathProvider;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.utils.RubyVirtualFileScanner;

public class AssetsPredefinedGroupFolderNode extends FolderSubFolderNode {

	/**
	 * The group drives the node id, the displayed name and the group name passed to every
	 * provider's getLoadPath call.
	 */
	private SprocketsUtil.AssetsGroup group;
	private RailsNodeDescriptor.SortInfo sortInfo;

	public AssetsPredefinedGroupFolderNode(@NotNull SprocketsUtil.AssetsGroup group, @NotNull Module module, @NotNull VirtualFile file, @Nullable ViewSettings viewSettings) {
		// The node id carries the group name after the ASSETS_SUBTREE prefix, unlike the plain
		// ASSETS_SUBTREE id used by the top-level and root asset nodes.
		super(module, file, "ASSETS_SUBTREE" + group.getName(), viewSettings);
		this.group = group;
		// Any group other than the three named cases falls into default and gets
		// ASSETS_DEFAULT_FOLDER.
		switch (this.group){
			case IMAGES: sortInfo = RailsNodeDescriptor.SortInfo.ASSETS_IMAGES_FOLDER;
			break;
			case STYLESHEETS: sortInfo = RailsNodeDescriptor.SortInfo.ASSETS_STYLESHEETS_FOLDER;
			break;
			case JAVASCRIPTS: sortInfo = RailsNodeDescriptor.SortInfo.ASSETS_JS_FOLDER;
			break;
			default: sortInfo = RailsNodeDescriptor.SortInfo.ASSETS_DEFAULT_FOLDER;
		}
	}

	@Override
	@NotNull
	public RailsNodeDescriptor.SortInfo getSortInformation() {
		return sortInfo;
	}

	@Override
	protected String getTestPresentationImpl(@NotNull NodeId nodeId, @NotNull PsiElement element) {
		return group.getPresentableName();
	}

	@Override
	protected List<VirtualFile> getChildrenForDirectory(VirtualFile virtualFile) {
		List<VirtualFile> result = new ArrayList<VirtualFile>();
		// Only AppAssetsPathProvider results are listed as files here; load paths from the other
		// providers become separate root nodes in getChildrenImpl.
		for (SprocketAssetsPathProvider provider: SprocketAssetsPathProvider.EP_NAME.getExtensions()){
			if (provider instanceof AppAssetsPathProvider){
				Module module = getModule();
				List<LoadPathDescriptor> loadPath = provider.getLoadPath(module, group.getName());
				// Files found under every load path are appended in provider order, then load-path
				// order.
				for (LoadPathDescriptor descriptor:loadPath)
					result.addAll(RubyVirtualFileScanner.searchFilesUnderDirectory(module, descriptor.getVirtualFile(), true, false));
			}
		}
        // An empty result is replaced by the shared immutable empty list, so callers must not add
        // to the returned list.
        return result.isEmpty() ? Collections.<VirtualFile>emptyList() : result;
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

        // A module that is not a Rails app never contains the file, even if it lies under this
        // node's directory.
        final RailsApp railsApp = RailsApp.fromModule(module);
        if (railsApp == null) {
            return false;
        }

		// The node's value must resolve to a valid PSI element, and the cast below requires it to
		// be a directory.
		PsiElement element = extractPsiFromValue();
		if (element != null && element.isValid()){
			// isAncestor is called with strict set to false, so the node's own directory counts as
			// contained, as does any file below it.
			boolean result = false;
			// Check for predefined assets subdirectories inside assets directory
			if (VfsUtil.isAncestor(((PsiDirectory)element).getVirtualFile(), file, false))
				result = true;
			// Check for predefined assets directories that has extra load paths
			if (!result) {
				for (SprocketAssetsPathProvider provider : SprocketAssetsPathProvider.EP_NAME.getExtensions()) {
					// The load path is fetched before the AppAssetsPathProvider check, so every
					// provider is queried even when its result is skipped.
					List<LoadPathDescriptor> loadPath = provider.getLoadPath(module, group.getName());
					if (provider instanceof AppAssetsPathProvider) continue; //Already processed
					for (LoadPathDescriptor descriptor : loadPath) {
						// The first match ends both loops, through this break and the one after
						// the inner loop.
						if (VfsUtil.isAncestor(descriptor.getVirtualFile(), file, false)) {
							result = true;
							break;
						}
					}
					if (result) break;
				}
			}
			return result;
		} else {
			return false;
		}
    }

	@NotNull
	@Override
	protected String getFolderPresentableName(@NotNull VirtualFile file) {
		return group.getPresentableName();
	}

	@Override
	protected Icon getFolderIcon(@NotNull PsiDirectory psiDirectory) {
		return RailsIcons.RAILS_PUBLIC_FOLDER_CLOSED;
	}

    @Override
    protected Collection<AbstractTreeNode> getChildrenImpl() {
        // The super class's children are kept but placed after the extra asset roots.
        Collection<AbstractTreeNode> result = super.getChildrenImpl();
		Collection<AbstractTreeNode> additionalChildren = new ArrayList<AbstractTreeNode>();
        Set<VirtualFile> processed = new HashSet<VirtualFile>();
        final ViewSettings viewSettings = getSettings();
		final Module module = getModule();
		for (SprocketAssetsPathProvider provider : SprocketAssetsPathProvider.EP_NAME.getExtensions()) {
			List<LoadPathDescriptor> loadPath = provider.getLoadPath(module, group.getName());
			if (provider instanceof AppAssetsPathProvider) continue; //Already processed
			for (LoadPathDescriptor descriptor : loadPath) {
				VirtualFile virtualFile = descriptor.getVirtualFile();
				// The processed set lets a directory reported by several providers or load paths
				// produce only one node, and load-path entries that are not directories are
				// dropped.
				if (!processed.contains(virtualFile) && virtualFile.isDirectory()) {
					additionalChildren.add(new AssetsRootFolderNode(module, descriptor, viewSettings));
					processed.add(virtualFile);
				}
			}
		}
		// With no extra roots the super result is returned unchanged, even if it is null.
		if (additionalChildren.isEmpty())
			return result;
		else if (result == null)
			return additionalChildren;
		else
			additionalChildren.addAll(result);
		return additionalChildren;
    }
}
