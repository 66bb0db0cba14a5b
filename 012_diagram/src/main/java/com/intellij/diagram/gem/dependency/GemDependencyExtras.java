/*
 * Supplies navigation data for the diagram. When a navigatable is requested and exactly one real
 * gem node is selected, it locates the gem's executable Ruby script. It uses GemUtil and the
 * module held by GemDependencyElementManager, then returns the script's PSI file. If any step
 * finds nothing, the request falls through to the default extras.
 */
package com.intellij.diagram.gem.dependency;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.diagram.util.DiagramUtils;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.gem.GemInfo;
import org.jetbrains.plugins.ruby.gem.GemUtil;

public class GemDependencyExtras extends DiagramExtras<GemInfo> {

  @Override
  @Nullable
  public Object getData(String dataId, List<DiagramNode<GemInfo>> selection, DiagramBuilder builder) {
    if (!selection.isEmpty()) {
      // The passed list only gates entry; the single-node check uses the builder's current
      // selection.
      ArrayList<DiagramNode> nodes = DiagramUtils.getSelectedNodes(builder);
      if (nodes.size() == 1 && (PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId) || PlatformDataKeys.NAVIGATABLE.is(dataId))) {
        DiagramNode node = nodes.get(0);
        final Object object = node.getIdentifyingElement();
        // Placeholders stand for no installed gem, so they yield no navigation target.
        if (object instanceof GemInfo && !(object instanceof DummyGemInfo)) {
          GemInfo gemInfo = (GemInfo) object;
          Sdk sdk = gemInfo.getSdk();
          String name = gemInfo.getName();
          DiagramElementManager elementManager = builder.getDataModel().getProvider().getElementManager();
          if (elementManager instanceof GemDependencyElementManager) {
            Module module = ((GemDependencyElementManager) elementManager).getModule();
            // The gem name is passed for both name arguments, and the module may be null if no
            // data context has been inspected yet.
            final String path = GemUtil.getGemExecutableRubyScriptPath(module, sdk, name, name);
            if (path != null) {
              final VirtualFile executable = LocalFileSystem.getInstance().findFileByPath(path);
              if (executable != null) {
                final PsiFile psiFile = PsiManager.getInstance(builder.getProject()).findFile(executable);
                if (psiFile != null) {
                  // NAVIGATABLE_ARRAY gets a one-element array and NAVIGATABLE gets the file
                  // itself.
                  return PlatformDataKeys.NAVIGATABLE_ARRAY.is(dataId) ? new Navigatable[]{psiFile} : psiFile;
                }
              }
            }
          }
        }
      }
    }
    // Reached on every failed check above, so other data ids keep the default behavior.
    return super.getData(dataId, selection, builder);
  }
}
