/*
 * Context-menu action on the Scripts tree that lets the user map a script's remote URL to a local
 * path. It is enabled only when the session's run profile is a RemoteJavaScriptDebugConfiguration.
 * For other profiles it is disabled, and also hidden when shown in a popup. Running it opens the
 * remote URL mapping dialog for the selected node's file info.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.javascript.debugger.execution.RemoteJavaScriptDebugConfiguration;
import com.intellij.javascript.debugger.impl.JsFileUtil;
import com.intellij.javascript.debugger.impl.RemoteUrlMappingHelper;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnActionEvent;

import org.jetbrains.annotations.NotNull;

public class SetLocalPathForScriptAction extends ScriptTreeActionBase {
  public SetLocalPathForScriptAction(ScriptsTreeComponent treeComponent) {
    super(treeComponent, "Specify Local Path...");
  }

  @Override
  public void update(AnActionEvent e) {
    // The base update runs first; this override can only switch the action off further, never back
    // on.
    super.update(e);
    RunProfile runProfile = myTreeComponent.getScriptManager().getDebugProcess().getSession().getRunProfile();
    if (!(runProfile instanceof RemoteJavaScriptDebugConfiguration)) {
      e.getPresentation().setEnabled(false);
      // Outside popup places, such as toolbars, the action stays visible but greyed out.
      if (ActionPlaces.isPopupPlace(e.getPlace())) {
        e.getPresentation().setVisible(false);
      }
    }
  }

  @Override
  protected void perform(@NotNull FileNode node) {
    RemoteUrlMappingHelper mappingHelper = myTreeComponent.getScriptManager().getDebugProcess().getRemoteUrlMappingHelper();
    FileInfo fileInfo = node.getFileInfo();
    // The dialog gets the URL after JsFileUtil.trimUrlParameters together with the file info's
    // isFile flag, so the mapping is made for the trimmed URL rather than the raw one.
    mappingHelper.showSetLocalPathDialog(JsFileUtil.trimUrlParameters(fileInfo.getUrl()), fileInfo.isFile());
  }
}
