/*
 * Builds the migrations node of the Rails view, which covers the migrations directory plus the db
 * schema.rb and seeds.rb files that live outside it. createFileNode turns files matching the
 * migration file name template into MigrationFileNodes, and createFolderNode makes subfolders into
 * FolderSubFolderNodes. getChildrenImpl appends a DBSchemaNode and a DBSeedsNode after the
 * inherited children when the Rails app has those files. containsImpl widens membership to the
 * same two files so the node claims them too. Each node created here carries the "MODELS_SUBTREE"
 * location root mark.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiElement;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationParser;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.projectView.id.NodeId;
import org.jetbrains.plugins.ruby.rails.projectView.v2.PreselectGeneratorCondition;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.DBSchemaNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.DBSeedsNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.MigrationFileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;

public class MigrationsFolder extends AbstractFolderNode {
  private static final String presentableName = RBundle.message("rails.project.module.view.nodes.migrations.presentable");


  public MigrationsFolder(@NotNull Module module, ViewSettings settings) {
    // createSubFolderNode gives subfolders the same "MODELS_SUBTREE" mark, so the whole migrations
    // tree shares it.
    super(module, findMigrationsRootDir(module), "MODELS_SUBTREE", settings);
  }

  /**
   * Creates a migrations subfolder node.
   */
  public static FolderSubFolderNode createSubFolderNode(final Module module,
                                                        final VirtualFile virtualFile,
                                                        final ViewSettings settings) {
    // The result is a plain FolderSubFolderNode, which does not override createFileNode, so files
    // in subfolders skip the migration name check in this class.
    return new FolderSubFolderNode(module, virtualFile, "MODELS_SUBTREE", settings);
  }

  /**
   * The module needs Rails paths and an existing migrations directory, and both are checked only
   * by assert.
   */
  private static VirtualFile findMigrationsRootDir(Module module) {
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    assert railsAppPaths != null;
    final String dbSchemaRootUrl = railsAppPaths.getMigrationsRootURL();
    final VirtualFile virtualFile = VirtualFileManager.getInstance().findFileByUrl(dbSchemaRootUrl);
    assert virtualFile != null;
    return virtualFile;
  }

  @Override
  protected String getTestPresentationImpl(@NotNull NodeId id, @NotNull PsiElement element) {
    return presentableName;
  }

  @Override
  protected void updateImpl(PresentationData data) {
    data.setPresentableText(presentableName);
    data.setIcon(RubyIcons.Rails.MigrationsClosed);
  }

  @Override
  public Condition<AnAction> getPreselectNewActionCondition() {
    return new PreselectGeneratorCondition("migration");
  }

  @Override
  protected boolean containsImpl(@NotNull VirtualFile file) {
    // Anything the inherited check accepts is kept; the steps below add only the schema and seeds
    // files.
    if (super.containsImpl(file)) {
      return true;
    }
    // A file with no parent, such as a file system root, is never the schema or seeds file.
    if (file.getParent() == null) {
      return false;
    }

    final Module module = getModule();
    if (isFileDBSchema(file, module)) {
      return true;
    }
    if (isFileDBSeeds(file, module)) {
      return true;
    }
    return false;
  }

  public static boolean isFileDBSchema(final VirtualFile file, final Module module) {
    // The cheap name test runs first, so the Rails paths are looked up only for files named
    // schema.rb. A schema.rb at any other location fails the exact URL comparison.
    if (!"schema.rb".equals(file.getName())) {
      return false;
    }
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    assert railsAppPaths != null;
    final String dbSchemaFileUrl = StandardRailsPaths.buildDBSchemaUrl(railsAppPaths.getRailsApplicationHomeURL());
    return file.getUrl().equals(dbSchemaFileUrl);
  }

  public static boolean isFileDBSeeds(final VirtualFile file, final Module module) {
    // This follows the same pattern as isFileDBSchema: a name check first, then an exact match
    // against the seeds URL built from the application home URL.
    if (!"seeds.rb".equals(file.getName())) {
      return false;
    }
    final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
    assert railsAppPaths != null;
    final String dbSeedsFileUrl = StandardRailsPaths.buildDBSeedsUrl(railsAppPaths.getRailsApplicationHomeURL());
    return file.getUrl().equals(dbSeedsFileUrl);
  }

  protected Collection<AbstractTreeNode> getChildrenImpl() {
    NodeId value = getValue();
    assert value != null;
    VirtualFile virtualFile = getVirtualFile();
    assert virtualFile != null;

    final Module module = getModule();
    final List<AbstractTreeNode> result = new ArrayList<AbstractTreeNode>();

    final Collection<AbstractTreeNode> children = super.getChildrenImpl();

    // A null listing from super counts as empty, so the schema and seeds nodes are still added.
    if (children != null) {
      result.addAll(children);
    }

    final RailsApp app = RailsApp.fromModule(module);
    assert app != null;
    // Schema and seeds nodes come after the folder children, and each is added only when the Rails
    // app returns a non-null file for it.
    if (app.getDBSchemaFile() != null) {
      result.add(new DBSchemaNode(module, getSettings()));
    }
    if (app.getDBSeedsFile() != null) {
      result.add(new DBSeedsNode(module, getSettings()));
    }
    return result;
  }

  @Override
  protected void processNotDirectoryFile(List<AbstractTreeNode> result, VirtualFile child) {
    final FileNode file = createFileNode(child);
    if (file != null) {
      result.add(file);
    }
  }

  @Override
  @Nullable
  protected FileNode createFileNode(VirtualFile file) {
    final NodeId value = getValue();
    assert value != null;

    // A file whose name fits the migration template gets a MigrationFileNode with this folder's
    // mark. Any other file falls back to the inherited node, which may be null and is then dropped
    // by processNotDirectoryFile.
    if (MigrationParser.matchesToMigrationFileNameTemplate(file)) {
      return new MigrationFileNode(
          getModule(), file, value.getLocationRootMark(), getSettings());
    }

    return super.createFileNode(file);
  }

  @Override
  protected AbstractFolderNode createFolderNode(@NotNull Module module,
                                                @NotNull VirtualFile file) {
    final NodeId value = getValue();
    assert value != null;

    return MigrationsFolder.createSubFolderNode(module, file, getSettings());
  }

  @NotNull
  public RailsNodeDescriptor.SortInfo getSortInformation() {
    return RailsNodeDescriptor.SortInfo.MIGRATIONS_FOLDER;
  }
}
