/*
 * Builds a project-view folder node for one assets load-path root described by a
 * LoadPathDescriptor, shown under the descriptor's presentable name with a fixed icon. The
 * descriptor's type picks the sort slot, and unknown or missing types fall back to the
 * custom-folder slot. For gem roots the node skips the super class's handling: the containment
 * check always applies, and the children are the directory's direct entries.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.HashMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsIcons;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.assetsPaths.LoadPathDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class AssetsRootFolderNode extends FolderSubFolderNode {
    
	private String presentableName;
	public RailsNodeDescriptor.SortInfo mySortInfo;
	public LoadPathDescriptor myRootDescr;

    /**
     * Static lookup from descriptor type to sort slot, filled once in the static block and read
     * only by the constructor.
     */
    private static Map<String, RailsNodeDescriptor.SortInfo> sortInfoByType = new HashMap<String, RailsNodeDescriptor.SortInfo>();
    static{
        sortInfoByType.put("javascripts", RailsNodeDescriptor.SortInfo.ASSETS_JS_FOLDER);
        sortInfoByType.put("stylesheets", RailsNodeDescriptor.SortInfo.ASSETS_STYLESHEETS_FOLDER);
        sortInfoByType.put("images", RailsNodeDescriptor.SortInfo.ASSETS_IMAGES_FOLDER);
    }

    public AssetsRootFolderNode(@NotNull Module module, @NotNull LoadPathDescriptor rootDescr, ViewSettings viewSettings) {
		super(module, rootDescr.getVirtualFile(), "ASSETS_SUBTREE", viewSettings);
        this.presentableName = rootDescr.getPresentableName();
        String type = rootDescr.getType();
        // A null type skips the lookup, and a type missing from the map, such as "fonts", gives
        // null; both cases end as ASSETS_CUSTOM_FOLDER.
        RailsNodeDescriptor.SortInfo sortInfo = type == null ? null : sortInfoByType.get(type);
        this.mySortInfo = sortInfo == null ? RailsNodeDescriptor.SortInfo.ASSETS_CUSTOM_FOLDER : sortInfo;
		myRootDescr = rootDescr;
	}

    @Override
    protected boolean isContainsImplApplicableTo(@NotNull VirtualFile file, @NotNull Module module) {
        // Gem roots answer true for any file and module, so containsImpl is never short-circuited
        // by the super class's applicability check for them.
        if (myRootDescr.isGemRoot()) return true;
        return super.isContainsImplApplicableTo(file, module);
    }

    @Override
    protected List<VirtualFile> getChildrenForDirectory(VirtualFile dir) {
        // Gem roots list only the immediate children, wrapped by Arrays.asList into a fixed-size
        // list that cannot be added to.
        if (myRootDescr.isGemRoot()) return Arrays.asList(dir.getChildren());
        return super.getChildrenForDirectory(dir);
    }

    @Override
    protected void updateImpl(PresentationData presentationData) {
        // The super update runs first so that this icon replaces whatever icon it set.
        super.updateImpl(presentationData);
        presentationData.setIcon(RailsIcons.RAILS_PUBLIC_FOLDER_CLOSED);
    }

    @NotNull
	@Override
	protected String getFolderPresentableName(@NotNull VirtualFile file) {
		return presentableName;
	}

	@Override
	protected String getTestPresentationImpl(@NotNull NodeId nodeId, @NotNull PsiElement element) {
		VirtualFile vfile = getVirtualFile();
		assert vfile != null;
		// getFolderPresentableName ignores its argument and returns the descriptor's stored name,
		// e.g. "Assets Root: " followed by that name.
		return "Assets Root: " + getFolderPresentableName(vfile);
	}

	@Override
	@NotNull
	public RailsNodeDescriptor.SortInfo getSortInformation() {
		return mySortInfo;
	}
}
