/*
 * Builds the database tool-window panel: a tree of data sources and their database elements, built
 * by an AbstractTreeBuilder over DatabaseStructure, plus its actions, clipboard copy and
 * drag-and-drop. One view-options object is shared by the tree structure, the node comparator and
 * the three gear toggle actions. A changed option, or a modification event from the database
 * facade or the JDBC driver manager, queues a tree update. The action classes find the view, the
 * facade and the selected data source through the keys that getData answers. Static helpers find
 * the tool window, create it if it is missing, and select an element in it.
 */
package com.intellij.persistence.database.view;

import com.intellij.icons.AllIcons;
import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.CopyProvider;
import com.intellij.ide.dnd.DnDAction;
import com.intellij.ide.dnd.DnDDragStartBean;
import com.intellij.ide.dnd.DnDEvent;
import com.intellij.ide.dnd.DnDEventImpl;
import com.intellij.ide.dnd.DnDManager;
import com.intellij.ide.dnd.DnDNativeTarget;
import com.intellij.ide.dnd.DnDSource;
import com.intellij.ide.dnd.DnDTarget;
import com.intellij.ide.impl.TypeSafeDataProviderAdapter;
import com.intellij.ide.util.treeView.AbstractTreeBuilder;
import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.ide.util.treeView.PresentableNodeDescriptor;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DatabaseProcedure;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.javaee.dataSource.impl.DataSourcesImportDialog;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.fileEditor.ex.FileEditorProviderManager;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.keymap.KeymapUtil;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.SimpleToolWindowPanel;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.intellij.persistence.DataSourceInfoProvider;
import com.intellij.persistence.DatabaseDataKeys;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DatabaseToolWindowFactory;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.console.JdbcDriverManager;
import com.intellij.persistence.database.editor.DatabaseEditorHelper;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbColumnElementImpl;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbModuleElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiManager;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.ui.JBTreeWithHintProvider;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.TreeSpeedSearch;
import com.intellij.ui.awt.RelativeRectangle;
import com.intellij.ui.content.Content;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.ui.treeStructure.WeightBasedComparator;
import com.intellij.ultimate.UltimateVerifier;
import com.intellij.util.EditSourceOnDoubleClickHandler;
import com.intellij.util.IconUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.OpenSourceUtil;
import com.intellij.util.PlatformIcons;
import com.intellij.util.ReflectionCache;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Convertor;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.tree.TreeUtil;

import gnu.trove.THashSet;

import icons.DatabaseIcons;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.persistence.DatabaseMessages.message;
import static com.intellij.persistence.database.view.DatabaseViewActionsHelper.getSelectedElementsByType;

/**
 * Tool-window panel that owns the tree and its builder, and also acts as the copy provider that
 * getData returns for COPY_PROVIDER.
 */
public class DatabaseView extends SimpleToolWindowPanel implements Disposable, CopyProvider {
  /**
   * Data key under which getData returns this view; the action classes below read it to reach the
   * tree builder and to refresh or select nodes.
   */
  public static final DataKey<DatabaseView> DATABASE_VIEW_KEY = DataKey.create("DATABASE_VIEW_KEY");
  private final Project myProject;
  private final DbPsiFacade myDbFacade;
  private final @NotNull Tree myTree;
  private final @NotNull AbstractTreeBuilder myBuilder;
  /**
   * Per-project options read by the comparator, passed to DatabaseStructure and toggled by the
   * gear actions, so a change here affects how children are built and ordered.
   */
  private final DatabaseViewOptions myViewOptions;

  public DatabaseView(Project project) {
    super(true, true);
    myProject = project;
    myDbFacade = DbPsiFacade.getInstance(project);
    myTree = new JBTreeWithHintProvider();
    myViewOptions = DatabaseViewOptions.getViewOptions(myProject);
    // The builder keeps the Swing tree in step with DatabaseStructure and orders sibling nodes
    // with the weight comparator defined inline below.
    myBuilder = new AbstractTreeBuilder(myTree,
                                        new DefaultTreeModel(new DefaultMutableTreeNode()),
                                        new DatabaseStructure(myProject, myViewOptions),
                                        new WeightBasedComparator(true) {
                                          @Override
                                          protected int getWeight(NodeDescriptor o) {
                                            Object element = o.getElement();
                                            // With column sorting turned off, a column's weight is
                                            // its index, so columns keep their table order; for
                                            // example, columns at indexes 0, 1 and 2 keep that
                                            // order whatever their names.
                                            if (!myViewOptions.isSortChildren() && element instanceof DbColumnElementImpl) {
                                              return ((DbColumnElementImpl)element).getIndex();
                                            }
                                            // When grouping is on, a table's weight is the base
                                            // weight plus the ordinal of its table type; two
                                            // tables with equal base weight and type ordinals 0
                                            // and 2 get weights w and w+2, so tables of one type
                                            // sort together.
                                            if (myViewOptions.isGroupTables() && element instanceof DatabaseTableLongInfo) {
                                              return super.getWeight(o) + ((DatabaseTableLongInfo)element).getTableType().ordinal();
                                            }
                                            return super.getWeight(o);
                                          }

                                          @SuppressWarnings("MethodOverridesPrivateMethodOfSuperclass")
                                          protected int compareWeights(int w1, int w2) {
                                            // A negative, zero or positive difference tells the
                                            // comparator which weight comes first; nodes with
                                            // equal weight are then ordered by the comparator's
                                            // own rules.
                                            return w1 - w2;
                                          }
                                        });
    // Registers the builder as a child of this view, so disposing the view also disposes the
    // builder; refreshView checks isDisposed because of this.
    Disposer.register(this, myBuilder);
    initComponents();

    // Collapses everything below the first level, so only the top-level nodes show at start.
    TreeUtil.collapseAll(myTree, 1);
    // Runs after initComponents, so this discontiguous mode replaces the single-selection mode set
    // there and lets users select several nodes; multi-element actions such as copy, DDL
    // generation and close connection need that.
    myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

    // Each change to the facade's modification count queues a tree update. The listener is
    // registered with this view as its parent disposable, so it is removed when the view is
    // disposed.
    myDbFacade.addModificationTrackerListener(new ModificationTrackerListener<DbPsiFacade>() {
      public void modificationCountChanged(DbPsiFacade modificationTracker) {
        refreshView();
      }
    }, this);

    // A change in the driver manager also queues an update, so connection-related nodes stay
    // current; this listener is tied to the view's lifetime in the same way.
    JdbcDriverManager.getDriverManager(project).addModificationTrackerListener(new ModificationTrackerListener<JdbcDriverManager>() {
      public void modificationCountChanged(JdbcDriverManager source) {
        refreshView();
      }
    }, this);

    // Drag-and-drop is registered last, once the tree and builder exist.
    enableDnD();
  }

  /**
   * Sets up the tree's look, its empty-state text, mouse and keyboard handlers and popup menu,
   * then puts the tree in a scroll pane as the panel content. It must run after the builder is
   * created, because it starts the root node.
   */
  private void initComponents() {
    myBuilder.initRootNode();
    myTree.setDragEnabled(false);
    myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    myTree.setRowHeight(PlatformIcons.CLASS_ICON.getIconHeight());
    myTree.setShowsRootHandles(true);
    UIUtil.setLineStyleAngled(myTree);
    myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    // Default empty text while nodes load; it is replaced below only when the project has no data
    // sources yet.
    String emptyText = "Loading...";

    // The empty-state hint is chosen once, at construction; it names the first keyboard shortcut
    // of the add action when one exists, for example "Create a data source with " followed by that
    // shortcut, and otherwise points to the context menu.
    if(myDbFacade.getDataSources().length == 0) {
      String shortcut = KeymapUtil.getFirstKeyboardShortcutText(ActionManager.getInstance().getAction("DatabaseView.AddAction"));
      if (StringUtil.isNotEmpty(shortcut)) {
        emptyText = "Create a data source with " + shortcut;
      }
      else {
        emptyText = "Create a data source with context menu";
      }
    }
    myTree.getEmptyText().setText(emptyText);

    // Double-click opens the node's source, and the tooltip registration lets node hints show.
    EditSourceOnDoubleClickHandler.install(myTree);
    ToolTipManager.sharedInstance().registerComponent(myTree);
    TreeUtil.installActions(myTree);
    // The speed-search object hooks itself onto the tree, so no reference to it is kept.
    new TreeSpeedSearch(myTree);
    // The root is hidden, so the data sources show as top-level rows.
    myTree.setRootVisible(false);
    // The popup menu is built once, at construction, from the registered action groups.
    PopupHandler.installPopupHandler(myTree, createPopupActionGroup(), "J2EEAttributesViewPopup", ActionManager.getInstance());
    setContent(ScrollPaneFactory.createScrollPane(myTree));
  }

  public @NotNull AbstractTreeBuilder getTreeBuilder() {
    return myBuilder;
  }

  public Project getProject() {
    return myProject;
  }

  /**
   * Queues an asynchronous rebuild instead of updating at once; a disposed builder is skipped so
   * late events cannot reach it.
   */
  public final void refreshView() {
    if (myBuilder.isDisposed()) {
      return;
    }
    myBuilder.queueUpdate();
  }

  /**
   * Returns an element of the requested class only when exactly one node is selected. Non-strict
   * mode walks from that node up through its parents and returns the first match; strict mode
   * checks only the selected node. For example, with one column selected under a data source,
   * non-strict lookup of DbDataSourceElement returns the data source, while strict lookup returns
   * null.
   */
  @Nullable
  public static <T> T getSelectedElementOfType(Class<T> elementClass, boolean strict, AbstractTreeBuilder treeBuilder) {
    Set<Object> selectedElements = treeBuilder.getSelectedElements();
    // Zero or several selected nodes give null, so actions that need a single context element are
    // disabled for multi-selections.
    if (selectedElements.size() != 1) return null;
    AbstractTreeStructure structure = ObjectUtils.assertNotNull(treeBuilder.getTreeStructure());
    for (Object cur = selectedElements.iterator().next(); cur != null; cur = structure.getParentElement(cur)) {
      if (ReflectionCache.isInstance(cur, elementClass)) return (T)cur;
      // In strict mode the loop ends after the first element, so only the selected node itself can
      // match.
      if (strict) return null;
    }
    return null;
  }

  /**
   * Registers the tree as both drop target and drag source. A headless environment has no UI to
   * drag in, so nothing is registered there.
   */
  protected void enableDnD() {
    if (ApplicationManager.getApplication().isHeadlessEnvironment()) return;

    DnDManager.getInstance().registerTarget(new MyDnDTarget(), myTree);
    DnDManager.getInstance().registerSource(new MyDnDSource(), myTree);
  }

  /**
   * Copies the children of the registered popup-menu group into a new group, then adds the simple
   * UML group after a separator, but only if that action is registered. The cast requires the
   * registered popup-menu action to be a DefaultActionGroup.
   */
  private static @NotNull ActionGroup createPopupActionGroup() {
    DefaultActionGroup actionGroup = new DefaultActionGroup();
    AnAction group = ActionManager.getInstance().getAction("DatabaseViewPopupMenu");
    actionGroup.addAll(((DefaultActionGroup)group).getChildActionsOrStubs());
    AnAction umlActionGroup = ActionManager.getInstance().getAction("UML.Group.Simple");
    if (umlActionGroup != null) {
      actionGroup.addSeparator();
      actionGroup.add(umlActionGroup);
    }
    return actionGroup;
  }

  public void dispose() {
  }

  /**
   * Copies the names of the selected database elements, one per line; with tables A and B selected
   * the clipboard gets "A\nB". The flag adds a line break before every name except the first.
   */
  public void performCopy(@NotNull DataContext dataContext) {
    StringBuilder sb = new StringBuilder();
    boolean addLF = false;
    for (DbElement dbElement : getTreeBuilder().getSelectedElements(DbElement.class)) {
      if(addLF) {
        sb.append("\n");
      }
      sb.append(dbElement.getName());
      addLF = true;
    }
    CopyPasteManager.getInstance().setContents(new StringSelection(sb.toString()));
  }

  /**
   * Copy is enabled only while at least one database element is selected, so performCopy does not
   * run for an empty selection.
   */
  public boolean isCopyEnabled(@NotNull DataContext dataContext) {
    return !getTreeBuilder().getSelectedElements(DbElement.class).isEmpty();
  }

  public boolean isCopyVisible(@NotNull DataContext dataContext) {
    return true;
  }

  /**
   * Fills the tool window's gear menu with the three option toggles and sets three title-bar
   * buttons: synchronize, open console and collapse all.
   */
  public void setupToolWindow(ToolWindowEx toolWindow) {
    DefaultActionGroup actionGroup = new DefaultActionGroup();
    actionGroup.addAction(new FlattenSchemasAction()).setAsSecondary(true);
    actionGroup.addAction(new GroupTablesByTypeAction()).setAsSecondary(true);
    actionGroup.addAction(new SortColumnsAction()).setAsSecondary(true);
    toolWindow.setAdditionalGearActions(actionGroup);

    // Opens a console for the data source that owns the single selected node;
    // getSelectedElementOfType walks up from that node, so a table or column selection also works.
    AnAction consoleTitleAction = new AnAction() {
      @Override
      public void actionPerformed(AnActionEvent e) {
        DbDataSourceElement dataSource = getSelectedElementOfType(DbDataSourceElement.class, false, getTreeBuilder());
        DatabaseEditorHelper.openConsoleFile(dataSource, null);
      }
    };
    // Takes text, description and shortcuts from the registered console action, then replaces the
    // icons with console-specific ones.
    consoleTitleAction.copyFrom(ActionManager.getInstance().getAction("Jdbc.OpenConsole"));
    consoleTitleAction.getTemplatePresentation().setIcon(DatabaseIcons.ConsoleRun);
    consoleTitleAction.getTemplatePresentation().setHoveredIcon(DatabaseIcons.ConsoleRunHover);

    // The registered synchronize action that the title button forwards to.
    final AnAction baseAction = ActionManager.getInstance().getAction("DatabaseView.SynchronizeAction");

    AnAction refreshTitleAction = new AnAction() {
      @Override
      public void update(AnActionEvent e) {
        // The title button is always shown and enabled; the action it forwards to decides from its
        // own context what to do.
        e.getPresentation().setEnabledAndVisible(true);
      }

      @Override
      public void actionPerformed(AnActionEvent e) {
        // re-dispatch to the synchronize action with this view in the data context
        AnActionEvent synthEvent = new AnActionEvent(
          e.getInputEvent(),
          SimpleDataContext.getSimpleContext(DATABASE_VIEW_KEY.getName(), DatabaseView.this, e.getDataContext()),
          e.getPlace(), e.getPresentation(), e.getActionManager(), e.getModifiers()
        );
        baseAction.actionPerformed(synthEvent);
      }
    };
    // Copies text and shortcuts from the synchronize action, so the title button and the menu item
    // match.
    refreshTitleAction.copyFrom(baseAction);
    refreshTitleAction.getTemplatePresentation().setIcon(DatabaseIcons.SchemaRefresh);
    refreshTitleAction.getTemplatePresentation().setHoveredIcon(DatabaseIcons.SchemaRefreshHover);

    CommonActionsManager actionsManager = CommonActionsManager.getInstance();
    toolWindow.setTitleActions(new AnAction[]{
      refreshTitleAction,
      consoleTitleAction,
      actionsManager.createCollapseAllHeaderAction(myTree)
    });
  }

  /**
   * Builds DDL for the selected elements and puts it on the clipboard. Selected tables are emitted
   * first, together in one statement, then every selected element goes through element(). The
   * visited set keeps an element from being emitted twice.
   */
  private static void doGenerateDDL(Project project, Collection<DbElement> selectedElements) {
    final THashSet<DbElement> visited = new THashSet<DbElement>();
    DdlBuilder builder = new DdlBuilder() {
      public @NotNull
      DdlBuilder element(@NotNull DbElement element) {
        // Returns at once for an element already visited, which skips tables already emitted by
        // the first tables() call or by a schema.
        if (!visited.add(element)) return this;
        // A schema expands to all its tables; they are marked visited first, so they are not
        // emitted again if they come through element() later.
        if (element instanceof DbSchemaElement) {
          final List<DbTableElement> tables = ((DbSchemaElement)element).getTables();
          visited.addAll(tables);
          tables(tables);
        }
        return super.element(element);
      }
    }.applyCodeStyle(project);

    // Collects the tables in the selection so they can be emitted together before the other
    // elements; newStatement() separates that block from what follows.
    List<DbTableElement> tables = ContainerUtil.findAll(selectedElements, DbTableElement.class);
    if (!tables.isEmpty()) {
      builder.tables(tables).newStatement();
      visited.addAll(tables);
    }
    builder.elements(selectedElements);

    CopyPasteManager.getInstance().setContents(new StringSelection(builder.generate()));
  }

  /**
   * Asks the builder to select the node for the element; the builder does this asynchronously, so
   * it can happen after a queued refresh finishes.
   */
  public void selectElement(DbElement element) {
    getTreeBuilder().select(element);
  }

  /**
   * Answers data-context requests for this panel: the panel's own data first, then the view,
   * facade, help id, delete and copy providers, the selected data source, the selected elements
   * and an action sorter. Otherwise it asks the user object of the selected node. Actions in this
   * file rely on these keys to find their context.
   */
  @Override
  public Object getData(String dataId) {
    Object data = super.getData(dataId);
    if (data != null) return data;
    if (DATABASE_VIEW_KEY.is(dataId)) {
      return this;
    }
    if (DatabaseDataKeys.DB_PSI_FACADE.is(dataId)) {
      return myDbFacade;
    }
    if (PlatformDataKeys.HELP_ID.is(dataId)) {
      return "reference.tools.datasource";
    }
    if (PlatformDataKeys.DELETE_ELEMENT_PROVIDER.is(dataId)) {
      return new DatabaseViewActionsHelper.DatabaseDeleteProvider(myProject);
    }
    if (PlatformDataKeys.COPY_PROVIDER.is(dataId)) {
      return this;
    }
    // DATA_SOURCE walks up from the single selected node, so any element under a data source
    // yields it.
    if (DatabaseDataKeys.DATA_SOURCE.is(dataId)) {
      return getSelectedElementOfType(DbDataSourceElement.class, false, getTreeBuilder());
    }
    // DATA_SOURCE_CONTEXT is strict: it is non-null only when the selected node is itself a data
    // source; copy and properties actions use this.
    if (DatabaseDataKeys.DATA_SOURCE_CONTEXT.is(dataId)) {
      return getSelectedElementOfType(DbDataSourceElement.class, true, getTreeBuilder());
    }
    if (LangDataKeys.PSI_ELEMENT_ARRAY.is(dataId)) {
      AbstractTreeBuilder builder = getTreeBuilder();
      // While the builder's UI is not ready the selection may be stale, so no elements are
      // returned.
      if (builder.getUi().isReady()) {
        Set<DbElement> elements = builder.getSelectedElements(DbElement.class);
        return elements.toArray(new DbElement[elements.size()]);
      }
      return null;
    }
    if (PlatformDataKeys.ACTIONS_SORTER.is(dataId)) {
      // Sorts RefreshAction ahead of other actions and leaves all other pairs unordered.
      return new Comparator<AnAction>() {
        @Override
        public int compare(AnAction o1, AnAction o2) {
          if (o1 instanceof RefreshAction) return -1;
          if (o2 instanceof RefreshAction) return 1;
          return 0;
        }
      };
    }
    // Falls back to the user object of the single selection path, which may supply data itself
    // either as a plain or as a type-safe provider; skipped once the builder is disposed.
    if (!myBuilder.isDisposed()) {
      TreePath path = myTree.getSelectionPath();
      Object lastNode = path == null ? null : path.getLastPathComponent();
      Object userObject = lastNode instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)lastNode).getUserObject() : null;
      if (userObject instanceof DataProvider) {
        return ((DataProvider)userObject).getData(dataId);
      }
      if (userObject instanceof TypeSafeDataProvider) {
        return new TypeSafeDataProviderAdapter(((TypeSafeDataProvider)userObject)).getData(dataId);
      }
    }
    return null;
  }

  /**
   * Maps a point in the tree to the drop target stored on the element under it. A point below the
   * last row gives row -1 and a null path, and a node that is not a DatabaseNode has no target, so
   * both return null.
   */
  private @Nullable DnDTarget findDndTargetAt(Point point) {
    int row = myTree.getRowForLocation(point.x, point.y);
    TreePath path = myTree.getPathForRow(row);
    if (path != null) {
      Object o = path.getLastPathComponent();
      if (o instanceof DefaultMutableTreeNode) {
        Object userObject = ((DefaultMutableTreeNode)o).getUserObject();
        if (userObject instanceof DatabaseNode) {
          DbElement element = ((DatabaseNode)userObject).getElement();
          return (DnDTarget)element.getUserData(DatabaseDataKeys.DND_TARGET_KEY);
        }
      }
    }
    return null;
  }

  /**
   * Selects the element in the project's database tool window, creating the window if needed. With
   * requestFocus the selection runs only after the window is activated; otherwise it runs at once.
   */
  public static void select(final DbElement element, boolean requestFocus) {
    final ToolWindow window = getDatabaseToolWindow(element.getProject());
    if (window == null) return;

    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        DatabaseView view = getDatabaseView(window);
        if (view == null) return;
        view.selectElement(element);
      }
    };

    if(requestFocus) {
      window.activate(runnable);  
    } else {
      runnable.run();
    }
  }

  /**
   * Returns the project's database tool window. If none is registered yet, it registers one on the
   * right side and fills it through the tool-window factory, so callers get a window with content.
   * A null project gives null.
   */
  public static @Nullable ToolWindow getDatabaseToolWindow(Project project) {
    if (project == null) return null;
    ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow(DbPsiFacade.DATABASE_TOOLWINDOW_ID);
    if (window == null) {
      DatabaseToolWindowFactory factory = new DatabaseToolWindowFactory(UltimateVerifier.getInstance());
      window = ToolWindowManager.getInstance(project)
        .registerToolWindow(DbPsiFacade.DATABASE_TOOLWINDOW_ID, true, ToolWindowAnchor.RIGHT, project, true);
      factory.createToolWindowContent(project, window);
    }
    return window;
  }

  private static @Nullable DatabaseView getDatabaseView(ToolWindow window) {
    // The view is found as the disposer of the window's first content; that content is where the
    // view is expected to be installed.
    Content content = window == null ? null : window.getContentManager().getContent(0);
    DatabaseView view = content == null ? null : (DatabaseView)content.getDisposer();
    if (view == null) return null;
    return view;
  }


  /**
   * Base for the add and drop menus: a popup group enabled only when the data context supplies a
   * database facade, which can also be opened as a popup list by invoking it directly.
   */
  static abstract class PopupActionGroup extends ActionGroup implements DumbAware {

    public PopupActionGroup(String name, String desc, @Nullable Icon icon) {
      super(name, desc, icon);
      setPopup(true);
    }

    public void update(AnActionEvent e) {
      super.update(e);
      DbPsiFacade facade = (DbPsiFacade)DatabaseDataKeys.DB_PSI_FACADE.getData(e.getDataContext());
      e.getPresentation().setEnabled(facade != null);
    }

    /**
     * Shows the children in a speed-search popup titled with the action's text. A keyboard
     * invocation shows the popup at the best position for the data context; otherwise it opens
     * under the component that got the event. With no children nothing is shown.
     */
    public void actionPerformed(AnActionEvent e) {
      AnAction[] children = getChildren(e);
      if (children.length == 0) return;

      DefaultActionGroup actions = new DefaultActionGroup(children);
      ListPopup popup = JBPopupFactory.getInstance().createActionGroupPopup(
        e.getPresentation().getText(),
        actions,
        e.getDataContext(),
        JBPopupFactory.ActionSelectionAid.SPEEDSEARCH, 
        false
      );


      InputEvent event = e.getInputEvent();
      if (event instanceof KeyEvent) {
        popup.showInBestPositionFor(e.getDataContext());
      } else {
        popup.showUnderneathOf(event.getComponent());
      }
    }

  }

  static class AddAction extends PopupActionGroup {

    public AddAction() {
      super(message("action.name.add.data.source"), message("action.description.add.data.source"), IconUtil.getAddIcon());
      setPopup(true);
    }

    /**
     * Enabled with no selection when a facade is available, or when the first selected item is a
     * data source, or a database element that can be connected to. Only the first item of the
     * selection is checked.
     */
    public void update(AnActionEvent e) {
      DbPsiFacade dbPsiFacade = (DbPsiFacade)DatabaseDataKeys.DB_PSI_FACADE.getData(e.getDataContext());
      Object element = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), Object.class));
      boolean enabled = (dbPsiFacade != null && element == null) ||
                        element instanceof DbDataSourceElement ||
                        element instanceof DbElement && DbImplUtil.canConnectTo(((DbElement)element));
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    /**
     * Lists the schema-object add actions, then one add-data-source action for each database
     * manager of the facade, then the import action, with separators between the blocks. Without
     * an event or a facade the list is empty.
     */
    public @NotNull AnAction[] getChildren(@Nullable AnActionEvent e) {
      if (e == null) return AnAction.EMPTY_ARRAY;
      DbPsiFacade facade = (DbPsiFacade)DatabaseDataKeys.DB_PSI_FACADE.getData(e.getDataContext());
      if (facade == null) return AnAction.EMPTY_ARRAY;
      ArrayList<AnAction> actions = new ArrayList<AnAction>();
      actions.add(new DatabaseViewActionsHelper.AddColumnAction());
      actions.add(new DatabaseViewActionsHelper.AddTableAction());
      actions.add(new DatabaseViewActionsHelper.AddIndexAction());
      actions.add(new DatabaseViewActionsHelper.AddPrimaryKeyAction());
      actions.add(new DatabaseViewActionsHelper.AddForeignKeyAction());
      actions.add(new Separator());

      for (final DbPsiManager manager : facade.getDbManagers()) {
        // Each entry creates a new data source with that manager, passing null, then refreshes the
        // view and selects the new node. Nothing happens if creation returns null or no view is in
        // the context.
        actions.add(new AddDataSourceAction(null, null, null) {
          public void actionPerformed(AnActionEvent e) {
            DatabaseView view = DATABASE_VIEW_KEY.getData(e.getDataContext());
            DbDataSourceElement newDataSource = manager.addDataSource(null);
            if (newDataSource != null && view != null) {
              view.refreshView();
              view.selectElement(newDataSource);
            }
          }

          public void update(AnActionEvent e) {
            super.update(e);
            // Lets the manager adjust the text and icon only while the entry is enabled.
            if (e.getPresentation().isEnabled()) {
              manager.tuneCreateDataSourceAction(e.getPresentation());
            }
          }
        });
      }
      actions.add(new Separator());
      actions.add(new ImportAction());
      return actions.toArray(new AnAction[actions.size()]);
    }


  }

  static class DropAction extends PopupActionGroup {

    public DropAction() {
      super(message("action.name.drop.title"), message("action.name.drop.desc"), IconUtil.getRemoveIcon());
    }

    /**
     * Enabled when the first selected database element is a table or a direct child of a table,
     * and its data source can be connected to.
     */
    public void update(AnActionEvent e) {
      DbElement element = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbElement.class));

      boolean enabled = (element instanceof DbTableElement || element != null && element.getDbParent() instanceof DbTableElement) &&
                        DbImplUtil.canConnectTo(element);
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    /**
     * Offers only the primary-key and foreign-key drop actions; empty when there is no event or
     * facade.
     */
    public @NotNull AnAction[] getChildren(@Nullable AnActionEvent e) {
      if (e == null) return AnAction.EMPTY_ARRAY;
      DbPsiFacade facade = (DbPsiFacade)DatabaseDataKeys.DB_PSI_FACADE.getData(e.getDataContext());
      if (facade == null) return AnAction.EMPTY_ARRAY;
      ArrayList<AnAction> actions = new ArrayList<AnAction>();
      actions.add(new DatabaseViewActionsHelper.DropPrimaryKeyAction());
      actions.add(new DatabaseViewActionsHelper.DropForeignKeyAction());
      return actions.toArray(new AnAction[actions.size()]);
    }

  }

  /**
   * Base for actions that add data sources; they are shown only when the selection is empty or is
   * exactly one data source.
   */
  static abstract class AddDataSourceAction extends DumbAwareAction {
    public AddDataSourceAction(String text, @Nullable String description, @Nullable Icon icon) {
      super(text, description, icon);
    }

    public void update(AnActionEvent e) {
      Set<DbElement> element = getSelectedElementsByType(e.getDataContext(), DbElement.class);
      // Boolean.TRUE stands for a multi-selection: it is neither null nor a data source, so two or
      // more selected elements disable the action; one data source or none enables it.
      Object item = element.size() > 1 ? Boolean.TRUE : ContainerUtil.getFirstItem(element);
      boolean enabled = item == null || item instanceof DbDataSourceElement;
      e.getPresentation().setEnabledAndVisible(enabled);
    }
  }

  static class ImportAction extends AddDataSourceAction {
    public ImportAction() {
      super(message("action.title.import.datasources"), message("action.title.import.datasources"), AllIcons.Javaee.DataSourceImport);
    }

    /**
     * Imports through the project in the data context; nothing happens without one.
     */
    public void actionPerformed(AnActionEvent e) {
      Project project = PlatformDataKeys.PROJECT.getData(e.getDataContext());
      if (project == null) return;
      doImportAction(project);
    }

    /**
     * Asks every data-source info provider about every open project, not just the given one, under
     * a modal progress dialog, then shows the import dialog with what was found, or a warning when
     * nothing was found.
     */
    private static void doImportAction(final Project project) {
      final ArrayList<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>> variants = new ArrayList<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>>();
      final DataSourceInfoProvider[] infoProviders = Extensions.getExtensions(DataSourceInfoProvider.EP_NAME);
      ProgressManager.getInstance().runProcessWithProgressSynchronously(new Runnable() {
        @Override
        public void run() {
          ProgressIndicator indicator = ProgressManager.getInstance().getProgressIndicator();
          indicator.setIndeterminate(false);
          indicator.setText(message("message.discovering.datasources.to.import"));

          Project[] openProjects = ProjectManager.getInstance().getOpenProjects();
          // One progress step per provider and project pair: 2 providers and 3 open projects give
          // 6 steps, and the first pass sets the fraction to 1/6. With no providers or no projects
          // the loop does not run, so no division happens.
          double totalProgress = infoProviders.length * openProjects.length;
          double curProgress = 0;
          for (DataSourceInfoProvider infoProvider : infoProviders) {
            for (Project project : openProjects) {
              indicator.setFraction(++curProgress / totalProgress);
              // Labels the progress text with the provider's class name minus the
              // DataSourceInfoProvider suffix; a class XmlDataSourceInfoProvider shows as "[Xml]".
              String simpleName = StringUtil.trimEnd(infoProvider.getClass().getSimpleName(), DataSourceInfoProvider.class.getSimpleName());
              indicator.setText2("[" + simpleName + "] analyzing " + project.getName() + "...");
              Collection<Pair<PsiElement, DataSourceInfoProvider.DataSourceInfo>> map = infoProvider.getDataSources(project);
              variants.addAll(map);
            }
          }
        }
      }, message("dialog.title.import.datasources"), false, project);

      if (variants.isEmpty()) {
        Messages.showMessageDialog(project,
                                   message("message.no.datasources.to.import.found"),
                                   message("dialog.title.import.datasources"), Messages.getWarningIcon());
      }
      else {
        DataSourcesImportDialog dialog = new DataSourcesImportDialog(project, variants);
        dialog.show();
      }
    }

  }

  /**
   * Closes the connections of the selected connection nodes after asking for confirmation. It is
   * enabled only when every selected node is a connection node and there is at least one, so mixed
   * selections are refused.
   */
  static class CloseConnectionAction extends AnAction implements DumbAware {
    public CloseConnectionAction() {
      super(message("dialog.title.close.connection"), null, AllIcons.Actions.Suspend);
    }

    public void update(AnActionEvent e) {
      final DatabaseView view = DATABASE_VIEW_KEY.getData(e.getDataContext());
      Set<Object> set = view == null? Collections.emptySet() : view.getTreeBuilder().getSelectedElements();
      Set<ConnectionInfo> connections = view == null? Collections.emptySet() : view.getTreeBuilder().getSelectedElements(ConnectionInfo.class);
      boolean enabled = connections.size() == set.size() && !connections.isEmpty();
      e.getPresentation().setEnabled(enabled);
      // In popup menus the action is hidden when disabled; elsewhere it stays visible but greyed
      // out.
      e.getPresentation().setVisible(enabled || !ActionPlaces.isPopupPlace(e.getPlace()));
    }

    public void actionPerformed(AnActionEvent e) {
      final DatabaseView view = DATABASE_VIEW_KEY.getData(e.getDataContext());
      Set<Object> set = view == null? Collections.emptySet() : view.getTreeBuilder().getSelectedElements();
      Set<ConnectionInfo> connections = view == null? Collections.emptySet() : view.getTreeBuilder().getSelectedElements(ConnectionInfo.class);
      // Checks the same rule as update again, because the action may be invoked without update
      // having run on the current selection.
      if (view == null || connections.size() != set.size() || connections.isEmpty()) {
        return ;
      }
      String message;
      // A single connection gets a message naming its data source; several get an HTML ordered
      // list of data source and configuration names.
      if (connections.size() == 1) {
        ConnectionInfo element = connections.iterator().next();
        message = message("confirmation.text.close.data.source.connection", element.myDataSource.getName());
      }
      else {
        StringBuilder sb = new StringBuilder("<html>");
        sb.append("Connections to the following data sources will be closed:<br>").append("<ol>");
        for (ConnectionInfo info : connections) {
          sb.append("<li>").append(info.myDataSource.getName()).append(" (").append(info.myConfiguration.getName()).append(")").append("</li>");
        }
        sb.append("</ol>").append("</html>");
        message = sb.toString();
      }
      int ret =
        Messages.showOkCancelDialog(message, "Confirmation", Messages.getWarningIcon());
      if (ret != Messages.OK) {
        return;
      }
      // Releases the driver for each connection's local data source and configuration; the cast
      // needs each data source's delegate to be a LocalDataSource.
      for (ConnectionInfo info : connections) {
        JdbcDriverManager.getDriverManager(view.getProject()).releaseDriver(((LocalDataSource)info.myDataSource.getDelegate()), info.myConfiguration);
      }
    }
  }

  /**
   * Duplicates the selected data source through its own manager, then refreshes the view and
   * selects the copy. It uses the strict context key, so the selected node itself must be a data
   * source.
   */
  static class CopyAction extends AnAction implements DumbAware {
    public CopyAction() {
      super(message("action.name.copy.data.source"), message("action.description.copy.data.source"), PlatformIcons.COPY_ICON);
    }

    public void update(AnActionEvent e) {
      DbDataSourceElement element = DatabaseDataKeys.DATA_SOURCE_CONTEXT.getData(e.getDataContext());
      boolean enabled = element != null;
      e.getPresentation().setEnabled(enabled);
      e.getPresentation().setVisible(enabled || !ActionPlaces.isPopupPlace(e.getPlace()));
    }

    public void actionPerformed(AnActionEvent e) {
      DbDataSourceElement element = DatabaseDataKeys.DATA_SOURCE_CONTEXT.getData(e.getDataContext());
      if(element == null) return;

      DatabaseView view = DATABASE_VIEW_KEY.getData(e.getDataContext());
      DbDataSourceElement newDataSource = element.getDbManager().addDataSource(element);
      if (newDataSource != null && view != null) {
        view.refreshView();
        view.selectElement(newDataSource);
      }

    }
  }

  /**
   * Opens the manager's editor for the data source selected itself; hidden in popups when the
   * selection is not a data source.
   */
  static class PropertiesAction extends AnAction implements DumbAware {
    public PropertiesAction() {
      super(message("action.name.local.data.source.properties"), message("action.description.edit.local.datasource.properties"), PlatformIcons.PROPERTIES_ICON);
    }

    public void update(AnActionEvent e) {
      DbDataSourceElement element = DatabaseDataKeys.DATA_SOURCE_CONTEXT.getData(e.getDataContext());
      boolean enabled = element != null;
      e.getPresentation().setEnabled(enabled);
      e.getPresentation().setVisible(enabled || !ActionPlaces.isPopupPlace(e.getPlace()));
    }

    public void actionPerformed(AnActionEvent e) {
      DbDataSourceElement element = DatabaseDataKeys.DATA_SOURCE_CONTEXT.getData(e.getDataContext());
      if(element == null) return;

      element.getDbManager().editDataSource(element);
    }
  }

  /**
   * Synchronizes the selected elements with their databases. It works on the view's selected
   * database elements, or, when no view is in the context, on the DATA_SOURCE element alone.
   */
  static class RefreshAction extends AnAction implements DumbAware {
    public RefreshAction() {
      super("Synchronize", null, PlatformIcons.SYNCHRONIZE_ICON);
    }

    public void update(AnActionEvent e) {
      DatabaseView view = DATABASE_VIEW_KEY.getData(e.getDataContext());
      AbstractTreeBuilder builder = view == null ? null : view.getTreeBuilder();
      Collection<DbElement> selection;
      if (builder == null) {
        DbDataSourceElement element = DatabaseDataKeys.DATA_SOURCE.getData(e.getDataContext());
        selection = ContainerUtil.createMaybeSingletonList(element);
      } else {
        selection = builder.getSelectedElements(DbElement.class);
      }
      // An empty selection is neither visible nor enabled. Otherwise it is visible only if every
      // element belongs to a local data source, and enabled only if each element can be connected
      // to.
      boolean enabled = !selection.isEmpty();
      boolean visible = enabled;
      for (DbElement o : selection) {
        Object delegate = o.getDataSource().getDelegate();
        visible &= delegate instanceof LocalDataSource;
        enabled &= DbImplUtil.canConnectTo(o);
      }
      e.getPresentation().setVisible(visible);
      e.getPresentation().setEnabled(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      DatabaseView view = DATABASE_VIEW_KEY.getData(e.getDataContext());
      AbstractTreeBuilder builder = view == null ? null : view.getTreeBuilder();
      Collection<DbElement> selection;
      if (builder == null) {
        DbDataSourceElement element = DatabaseDataKeys.DATA_SOURCE.getData(e.getDataContext());
        selection = ContainerUtil.createMaybeSingletonList(element);
      } else {
        selection = builder.getSelectedElements(DbElement.class);
      }
      // Groups the selected elements by their data source, so each data source is refreshed once
      // with just its own elements.
      Map<DbDataSourceElement, Set<DbElement>> map = ContainerUtil.classify(selection.iterator(), new Convertor<DbElement, DbDataSourceElement>() {
        public DbDataSourceElement convert(DbElement o) {
          return o.getDataSource();
        }
      });
      for (final DbDataSourceElement element : map.keySet()) {
        Set<DbElement> elements = map.get(element);
        // If a data source is selected together with some of its children, only the data source is
        // kept, which turns the request into a full reload; for {ds, table T} this leaves {ds}.
        if (elements.contains(element) && elements.size() > 1) elements.retainAll(Collections.singletonList(element));
        refresh(element, elements);
      }
    }

    /**
     * Data sources whose delegate is not a DataSource cannot be loaded and are skipped.
     */
    private static void refresh(DbDataSourceElement element, Collection<DbElement> selection) {
      Object delegate = element.getDelegate();
      if(!(delegate instanceof DataSource)) return;
      LoaderContext context = createLoaderContext(element, selection, ((DataSource)delegate));
      DataSourceUiUtil.refreshDatasource(element.getProject(), context);
    }

    /**
     * Describes what the loader should reload. A selection of only the data source reloads the
     * data source with all its tables and procedures; otherwise each selected element of this data
     * source adds its own scope.
     */
    static LoaderContext createLoaderContext(@NotNull DbDataSourceElement element,
                                             @NotNull Collection<? extends DbElement> selection,
                                             @NotNull DataSource dataSource) {
      LoaderContext context = new LoaderContext(dataSource);
      boolean loadEverything = selection.contains(element);
      if(loadEverything) {
        context.addToSelection(dataSource);
      }
      // Full reload happens when the data source is selected and the selection has at most one
      // element; with other elements as well, the data source itself is added and the loop below
      // adds the rest.
      if(selection.size() <= 1 && loadEverything) {
        context.addToSelection(DatabaseTableData.class);
        context.addToSelection(DatabaseProcedure.class);
      } else {
        for (DbElement o : selection) {
          // Skips the data source itself and elements of other data sources.
          if(o == element || o.getDataSource() != element) continue;
          // A module element is reloaded through its parent.
          if (o instanceof DbModuleElement) o = ((DbModuleElement)o).getDbParent();
          if (o instanceof DatabaseElementInfo) {
            context.addToSelection(o);
          } else if (o instanceof DbCatalogElement) {
            // A catalog is selected by name with no schema; a schema by its catalog's name and its
            // own, for example catalog C and schema S give ("C", "S").
            context.addToSelection(o.getName(), null);
          } else if (o instanceof DbSchemaElement) {
            context.addToSelection(o.getDbParent().getName(), o.getName());
          } else if (o.getDbParent() instanceof DbTableElement) {
            context.addToSelection(o.getDbParent());
          }
        }
      }
      return context;
    }
  }

  /**
   * Opens a JDBC console for the data source that owns the selection; visible only for local data
   * sources, and enabled only when the data source can be connected to.
   */
  static class ConsoleAction extends AnAction implements DumbAware{
    public ConsoleAction() {
      super(message("action.text.open.jdbc.console"), null, AllIcons.RunConfigurations.Ql_console);
    }

    public void update(AnActionEvent e) {
      final DbDataSourceElement element = DatabaseDataKeys.DATA_SOURCE.getData(e.getDataContext());
      final Object delegate = element != null? element.getDelegate() : null;
      final LocalDataSource dataSource = delegate instanceof LocalDataSource ? ((LocalDataSource)delegate) : null;
      e.getPresentation().setVisible(dataSource != null);
      e.getPresentation().setEnabled(DbImplUtil.canConnectTo(element));
    }

    public void actionPerformed(AnActionEvent e) {
      DatabaseEditorHelper.openConsoleFile(DatabaseDataKeys.DATA_SOURCE.getData(e.getDataContext()), null);
    }
  }

  /**
   * Opens the navigation target of the context in an editor; its text depends on what that target
   * is, and it is hidden for anything else.
   */
  static class TableEditorAction extends AnAction implements DumbAware {
    public TableEditorAction() {
      super("", null, DatabaseIcons.Table);
    }

    public void update(AnActionEvent e) {
      final Navigatable data = PlatformDataKeys.NAVIGATABLE.getData(e.getDataContext());
      Presentation presentation = e.getPresentation();
      // A descriptor for a database element file is enabled only when some file editor provider
      // accepts that file, and its label names the file's presentable type.
      if(data instanceof OpenFileDescriptor && ((OpenFileDescriptor)data).getFile() instanceof DatabaseElementVirtualFileImpl) {
        DatabaseElementVirtualFileImpl file = (DatabaseElementVirtualFileImpl)((OpenFileDescriptor)data).getFile();
        boolean enabled = FileEditorProviderManager.getInstance().getProviders(file.getProject(), file).length > 0;
        presentation.setText(message("action.text.open.database.table", file.getPresentableTypeName()));
        presentation.setEnabledAndVisible(enabled);
      } else if(data instanceof PsiElement && !(data instanceof DbElement)) {
        presentation.setText(message("action.text.open.sql.table"));
        presentation.setEnabledAndVisible(true);
      } else {
        presentation.setEnabledAndVisible(false);
      }
    }

    public void actionPerformed(AnActionEvent e) {
      Navigatable navigatable = PlatformDataKeys.NAVIGATABLE.getData(e.getDataContext());
      OpenSourceUtil.navigate(true, navigatable);
    }
  }

  /**
   * Generates DDL for the selected database elements and puts it on the clipboard via
   * doGenerateDDL.
   */
  static class GenerateDDLAction extends AnAction implements DumbAware {
    public GenerateDDLAction() {
      super(message("action.text.generate.ddl"), null, DatabaseIcons.ExportDDL);
    }

    public void update(AnActionEvent e) {
      DatabaseView view = DATABASE_VIEW_KEY.getData(e.getDataContext());
      AbstractTreeBuilder builder = view == null ? null : view.getTreeBuilder();
      // Requires the builder to be ready for this view, so the selection read here and in
      // actionPerformed matches the visible tree.
      boolean enabled = builder != null && builder.getReady(view).isDone() && !builder.getSelectedElements(DbElement.class).isEmpty();
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      DatabaseView view = DATABASE_VIEW_KEY.getData(e.getDataContext());
      if (view == null) return;
      DatabaseView.doGenerateDDL(view.getProject(), view.getTreeBuilder().getSelectedElements(DbElement.class));
    }
  }


  /**
   * Drop target for the whole tree; each update and drop goes to the target attached to the
   * element under the pointer, so nodes without one refuse drops.
   */
  private class MyDnDTarget implements DnDNativeTarget {
    public boolean update(DnDEvent event) {
      Point point = event.getPointOn(myTree);
      DnDTarget target = findDndTargetAt(point);
      // A drop is possible only when such a target exists and accepts the event; the row under the
      // pointer is then outlined.
      boolean ok = target != null && event.delegateUpdateTo(target);
      event.setDropPossible(ok);
      if (ok) {
        int row = myTree.getRowForLocation(point.x, point.y);
        Rectangle bounds = myTree.getRowBounds(row);
        event.setHighlighting(new RelativeRectangle(myTree, bounds), DnDEvent.DropTargetHighlightingType.RECTANGLE);
      }
      return ok;
    }

    public void drop(DnDEvent event) {
      // Looks up the target again at the drop point, because the pointer may have moved since the
      // last update.
      DnDTarget target = findDndTargetAt(event.getPointOn(myTree));
      if (target != null) {
        event.delegateDropTo(target);
      }
    }

    public void cleanUpOnLeave() {
    }

    public void updateDraggedImage(Image image, Point dropPoint, Point imageOffset) {
    }
  }

  /**
   * Drag source that exports the builder's selected elements.
   */
  private class MyDnDSource implements DnDSource {
    public boolean canStartDragging(DnDAction action, Point dragOrigin) {
      AbstractTreeBuilder builder = getTreeBuilder();
      // Dragging starts only once the builder is ready and something is selected;
      // createDraggedImage reads the first selection path and relies on this.
      return builder.getReady(DatabaseView.this).isDone() && !builder.getSelectedElements().isEmpty();
    }

    public DnDDragStartBean startDragging(DnDAction action, Point dragOrigin) {
      // The transferable holds a snapshot array of the selection taken when the drag starts.
      return new DnDDragStartBean(new MyTransferable(getTreeBuilder().getSelectedElements().toArray()), dragOrigin);
    }

    /**
     * Renders the first selected node's icon and colored text into a transparent image, with " +N"
     * for the other selected nodes; three selected nodes show the first label followed by " +2".
     */
    public Pair<Image, Point> createDraggedImage(DnDAction action, Point dragOrigin) {
      JTree tree = getTreeBuilder().getTree();
      TreePath[] paths = tree.getSelectionPaths();
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)paths[0].getLastPathComponent();
      PresentableNodeDescriptor nodeDescriptor = (PresentableNodeDescriptor)node.getUserObject();
      SimpleColoredComponent c = new SimpleColoredComponent();
      c.setForeground(tree.getForeground());
      c.setBackground(tree.getBackground());
      c.setIcon(nodeDescriptor.getPresentation().getIcon(false));
      for(PresentableNodeDescriptor.ColoredFragment fragment : nodeDescriptor.getPresentation().getColoredText()){
        c.append(fragment.getText(), fragment.getAttributes());
      }
      if(paths.length > 1) {
        c.append(" +"+(paths.length-1), SimpleTextAttributes.ERROR_ATTRIBUTES);
      }
      Dimension size = c.getPreferredSize();
      // The component is sized to its preferred size before painting, because it is not in any
      // container that would lay it out.
      c.setSize(size);
      BufferedImage image = UIUtil.createImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
      c.setOpaque(false);
      Graphics2D g = image.createGraphics();
      c.paint(g);
      g.dispose();
      return Pair.create(((Image)image), new Point(0, 0));
    }

    public void dragDropEnd() {
    }

    public void dropActionChanged(int gestureModifiers) {
    }
  }

  /**
   * Carries dragged elements as plain text or as the raw object array used by IDE drag-and-drop.
   */
  private static class MyTransferable implements Transferable {
    private final Object[] myObjects;

    public MyTransferable(final Object[] objects) {
      myObjects = objects;
    }

    public DataFlavor[] getTransferDataFlavors() {
      return new DataFlavor[] {
        DataFlavor.stringFlavor,
        DnDEventImpl.ourDataFlavor,
      };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
      return true;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
      // Plain text joins the names of the named elements, one per line; other objects are left
      // out, so an array of only unnamed objects gives an empty string.
      if (DataFlavor.stringFlavor.equals(flavor)) {
        StringBuilder sb = new StringBuilder();
        for (Object object : myObjects) {
          if(object instanceof PsiNamedElement) {
            if(sb.length() > 0) sb.append("\n");
            sb.append(((PsiNamedElement)object).getName());
          }
        }
        return sb.toString();
      }
      // The internal flavor returns the array itself, not a copy, so receivers see the same
      // element objects.
      if (DnDEventImpl.ourDataFlavor.equals(flavor)) {
        return myObjects;
      }
      // Any flavor not handled above ends in UnsupportedFlavorException.
      throw new UnsupportedFlavorException(flavor);
    }
  }

  /**
   * Gear toggle for the flatten option; the tree is refreshed only when the stored value actually
   * changes.
   */
  private class FlattenSchemasAction extends ToggleAction implements DumbAware {
    private FlattenSchemasAction() {
      super("Flatten Schemas");
    }

    public boolean isSelected(AnActionEvent e) {
      return myViewOptions.isFlatten();
    }

    public void setSelected(AnActionEvent e, boolean state) {
      boolean prev = myViewOptions.isFlatten();
      myViewOptions.setFlatten(state);
      if (prev != myViewOptions.isFlatten()) {
        refreshView();
      }
    }
  }

  /**
   * Gear toggle for grouping tables by type, which the comparator reads to add the table type's
   * ordinal to the weight.
   */
  private class GroupTablesByTypeAction extends ToggleAction implements DumbAware {
    private GroupTablesByTypeAction() {
      super("Group Tables by Type");
    }

    public boolean isSelected(AnActionEvent e) {
      return myViewOptions.isGroupTables();
    }

    public void setSelected(AnActionEvent e, boolean state) {
      boolean prev = myViewOptions.isGroupTables();
      myViewOptions.setGroupTables(state);
      if (prev != myViewOptions.isGroupTables()) {
        refreshView();
      }
    }
  }

  /**
   * Gear toggle for sorting columns; when it is off the comparator orders columns by their index.
   */
  private class SortColumnsAction extends ToggleAction implements DumbAware {
    private SortColumnsAction() {
      super("Sort Columns");
    }

    public boolean isSelected(AnActionEvent e) {
      return myViewOptions.isSortChildren();
    }

    public void setSelected(AnActionEvent e, boolean state) {
      boolean prev = myViewOptions.isSortChildren();
      myViewOptions.setSortChildren(state);
      if (prev != myViewOptions.isSortChildren()) {
        refreshView();
      }
    }
  }


}
