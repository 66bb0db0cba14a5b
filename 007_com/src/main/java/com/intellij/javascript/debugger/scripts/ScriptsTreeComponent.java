/*
 * Builds the debugger's "Scripts" panel: a tree of scripts supplied by the ScriptManager, wrapped
 * in a scroll pane with a context menu, and added as a content tab to the runner layout.
 * registerScriptsComponent is the entry point: it constructs the component, creates the content,
 * then calls init with that content as the parent disposable, so the connection listener and tree
 * builder are released when the tab goes away. The tree is rebuilt from its root when the script
 * manager notifies its listeners or the debug connection changes status. Popup actions receive
 * this component and read the current selection through getSelectedNode.
 */
package com.intellij.javascript.debugger.scripts;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.content.Content;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.ui.treeStructure.SimpleTreeBuilder;
import com.intellij.ui.treeStructure.SimpleTreeStructure;
import com.intellij.ui.treeStructure.WeightBasedComparator;
import com.intellij.util.io.socketConnection.ConnectionStatus;
import com.intellij.util.io.socketConnection.SocketConnectionListener;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public class ScriptsTreeComponent {
  private static final String CONTENT_ID = "SCRIPTS_CONTENT";
  private final SimpleTree tree;
  private final SimpleTreeBuilder treeBuilder;
  private final JComponent mainComponent;

  private final ScriptManager scriptManager;

  /**
   * Private, so instances come only from registerScriptsComponent, which also calls init
   * afterwards.
   */
  private ScriptsTreeComponent(ScriptManager scriptManager) {
    this.scriptManager = scriptManager;

    tree = new SimpleTree();
    // The root is hidden and root handles are shown, so the root's children form the visible top
    // level and can be expanded.
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);

    // Nodes come from ScriptsTreeStructure and are ordered by WeightBasedComparator; the root node
    // is initialised before any listener can request an update.
    treeBuilder = new SimpleTreeBuilder(tree, tree.getBuilderModel(), new ScriptsTreeStructure(scriptManager), new WeightBasedComparator(true));
    treeBuilder.initRootNode();

    // Any change the script manager reports rebuilds the whole tree from the root.
    scriptManager.addListener(new Runnable() {
      @Override
      public void run() {
        treeBuilder.updateFromRoot(true);
      }
    });

    mainComponent = ScrollPaneFactory.createScrollPane(tree);
    // The popup group is built once here, so whether the browser and internal-only actions appear
    // is fixed when the component is created.
    PopupHandler.installPopupHandler(tree, createPopupGroup(), "unknown", ActionManager.getInstance());
  }

  /**
   * Kept separate from the constructor because the parent disposable is the Content, which can
   * only be created once mainComponent exists.
   */
  private void init(Disposable parentDisposable) {
    scriptManager.getDebugProcess().getConnection().addListener(new SocketConnectionListener() {
      @Override
      public void statusChanged(ConnectionStatus status) {
        treeBuilder.updateFromRoot(true);
      }
    }, parentDisposable);

    // Disposing the content also disposes the tree builder.
    Disposer.register(parentDisposable, treeBuilder);
  }

  public JComponent getMainComponent() {
    return mainComponent;
  }

  public ScriptManager getScriptManager() {
    return scriptManager;
  }

  private ActionGroup createPopupGroup() {
    DefaultActionGroup group = new DefaultActionGroup();
    group.add(new OpenScriptSourceAction(this));
    JSDebugProcess debugProcess = scriptManager.getDebugProcess();
    // The open-in-browser action is added only if the debug process reports it can open URLs.
    if (debugProcess.canOpenUrl()) {
      group.add(new OpenScriptInBrowserAction(this));
    }

    group.add(new SetLocalPathForScriptAction(this));
    // The dump action appears only when the application runs in internal mode.
    if (ApplicationManagerEx.getApplicationEx().isInternal()) {
      group.add(new DumpScriptInfoAction(this));
    }
    return group;
  }

  /**
   * Returns null when nothing is selected or the selection is not a FileNode.
   */
  @Nullable
  public FileNode getSelectedNode() {
    SimpleNode node = tree.getSelectedNode();
    if (node instanceof FileNode) {
      return (FileNode)node;
    }
    return null;
  }

  public static void registerScriptsComponent(RunnerLayoutUi ui, ScriptManager scriptManager) {
    ScriptsTreeComponent treeComponent = new ScriptsTreeComponent(scriptManager);

    Icon icon = JavaScriptFileType.INSTANCE.getIcon();
    // mainComponent is passed both as the content's component and as its preferred focus
    // component.
    Content content = ui.createContent(CONTENT_ID, treeComponent.mainComponent, "Scripts", icon, treeComponent.mainComponent);
    treeComponent.init(content);
    ui.addContent(content, 2, PlaceInGrid.bottom, false);
  }

  /**
   * Supplies the tree's root: a RootScriptsNode built from the manager's root file info on first
   * request and cached, so later updates reuse the same root.
   */
  private static class ScriptsTreeStructure extends SimpleTreeStructure {
    private RootScriptsNode myRootNode;
    private final ScriptManager myScriptManager;

    @Override
    public Object getRootElement() {
      if (myRootNode == null) {
        myRootNode = new RootScriptsNode(myScriptManager, myScriptManager.getRootFileInfo(), null);
      }
      return myRootNode;
    }

    public ScriptsTreeStructure(ScriptManager scriptManager) {
      myScriptManager = scriptManager;
    }
  }
}
