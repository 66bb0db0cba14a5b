/*
 * Maps files and folders under the module's db folder to Rails project-view node descriptors, with
 * special handling for the schema file, the migrations folder and migration scripts. Both public
 * entry points call createDescriptorFor, and the forNode flag switches between building the node
 * for the item itself and choosing the broader node to refresh. For elements inside a migration
 * script, MigrationParser's table-to-fields map is searched for the field whose declaration
 * encloses the element. ModelsInfo then turns that table into one DBFieldNode per model name.
 * Folder descriptors are chosen by createMigrationsFolderNode and createDbFolderNode according to
 * where the folder sits relative to the db and migrations roots.
 */
package org.jetbrains.plugins.ruby.rails.projectView.v2.providers;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationParser;
import org.jetbrains.plugins.ruby.rails.model.ModelsInfo;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.DBFieldNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.DBSchemaNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.FileNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsModuleNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.RailsNodeDescriptor;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.AbstractFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.FolderSubFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.MigrationsFolder;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.ModelsFolderNode;
import org.jetbrains.plugins.ruby.rails.projectView.v2.nodes.folders.UnclassifiedDBFolderNode;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class FromDBFolderProvider implements RailsProjectViewStructureProvider {

    /**
     * Passes forNode=false: the result names what to refresh, which is usually the models folder
     * rather than the file's own node.
     */
    @Override
    @NotNull
    public List<? extends RailsNodeDescriptor> createDescriptorToUpdate(@NotNull final PsiElement psiElement,
                                                                        @NotNull final VirtualFile virtualFile,
                                                                        @NotNull final Module module,
                                                                        final ViewSettings viewSettings) {
        final List<? extends RailsNodeDescriptor> descriptors = createDescriptorFor(false,
                                                                                    psiElement,
                                                                                    virtualFile,
                                                                                    module,
                                                                                    viewSettings
        );
        return descriptors;
    }

    /**
     * Passes forNode=true: the result is the node representing the item itself, such as a folder,
     * the schema, a field or a file.
     */
    @Override
    @NotNull
    public List<? extends RailsNodeDescriptor> createNodeDescriptorFor(@NotNull final PsiElement element,
                                                                       @NotNull final VirtualFile virtualFile,
                                                                       @NotNull final Module module,
                                                                       final ViewSettings viewSettings) {
        final List<? extends RailsNodeDescriptor> descriptors = createDescriptorFor(true,
                                                                                    element,
                                                                                    virtualFile,
                                                                                    module,
                                                                                    viewSettings
        );
        return descriptors;
    }

    /**
     * Returns an empty list when the module has no db folder or the file lies outside it. The
     * non-strict isAncestor check lets the db root itself through.
     */
    private static List<? extends RailsNodeDescriptor> createDescriptorFor(final boolean forNode,
                                                                           @NotNull final PsiElement psiElement,
                                                                           @NotNull final VirtualFile virtualFile,
                                                                           @NotNull final Module module,
                                                                           final ViewSettings viewSettings) {
        final VirtualFile dbFolderRoot = RailsUtil.getDBFolderRoot(module);
        if (dbFolderRoot == null || !VfsUtil.isAncestor(dbFolderRoot, virtualFile, false)) {
            return Collections.emptyList();
        }
        // migrationsRoot may be null, so every use below either compares with Comparing.equal,
        // which accepts nulls, or checks it for null first.
        final VirtualFile migrationsRoot = RailsUtil.getMigrationsRoot(module);
        if (virtualFile.isDirectory()) {
            if (forNode) {
                return Collections.<RailsNodeDescriptor>singletonList(createMigrationsFolderNode(virtualFile,
                                                                                                 module,
                                                                                                 viewSettings,
                                                                                                 dbFolderRoot,
                                                                                                 migrationsRoot
                ));
            }
            // A change to the db root or the migrations root can alter model fields, so the models
            // folder is refreshed along with the unclassified db folder. If
            // ModelsFolderNode.create returns null, only the unclassified folder is refreshed.
            if (Comparing.equal(virtualFile, dbFolderRoot) || Comparing.equal(virtualFile, migrationsRoot)) {
                final ModelsFolderNode node = ModelsFolderNode.create(module, viewSettings);
                if (node != null) {
                    return Arrays.<RailsNodeDescriptor>asList(
                            node,
                            new UnclassifiedDBFolderNode(module, viewSettings)
                    );
                }
                return Collections.<RailsNodeDescriptor>singletonList(new UnclassifiedDBFolderNode(
                        module,
                        viewSettings
                ));
            }
            else {
                return Collections.<RailsNodeDescriptor>singletonList(createMigrationsFolderNode(virtualFile,
                                                                                                 module,
                                                                                                 viewSettings,
                                                                                                 dbFolderRoot,
                                                                                                 migrationsRoot
                ));
            }
        }
        final StandardRailsPaths railsAppPaths = RailsFacetUtil.getRailsAppPaths(module);
        assert railsAppPaths != null;
        // The schema file is recognised by comparing URL strings with the path derived from the
        // Rails application home URL, not by file name alone.
        final String schemaUrl = StandardRailsPaths.buildDBSchemaUrl(railsAppPaths.getRailsApplicationHomeURL());
        final String url = virtualFile.getUrl();
        if (url.equals(schemaUrl)) {
            // Updates to the schema refresh the models folder, or the whole Rails module node when
            // no models folder node can be created.
            if (forNode) {
                return Collections.<RailsNodeDescriptor>singletonList(new DBSchemaNode(module, viewSettings));
            }
            final ModelsFolderNode node = ModelsFolderNode.create(module, viewSettings);
            return Collections.singletonList((RailsNodeDescriptor)(node == null
                ? new RailsModuleNode(module, viewSettings) : node));
        }
        if (migrationsRoot != null && VfsUtil.isAncestor(migrationsRoot, virtualFile, false)) {
            // Only scripts placed directly in the migrations root are parsed for table fields.
            // Files in nested folders are treated as plain files.
            if (Comparing.equal(migrationsRoot, virtualFile.getParent())) {
                return createModelDescriptors(forNode, psiElement, virtualFile, module, viewSettings);
            }
            if (forNode) {
                return Collections.<RailsNodeDescriptor>singletonList(new FileNode(module,
                                                                                   virtualFile,
                                                                                   "MODELS_SUBTREE",
                                                                                   viewSettings
                ));
            }
            return Collections.emptyList();
        }
        // Other db files get a FileNode whose folder type is the db root's URL, and they trigger
        // no update of their own.
        if (forNode) {
            return Collections.<RailsNodeDescriptor>singletonList(new FileNode(module,
                                                                               virtualFile,
                                                                               dbFolderRoot.getUrl(),
                                                                               viewSettings
            ));
        }
        return Collections.emptyList();
    }

    /**
     * With forNode=false, this returns the models folder node, or nothing if none can be created,
     * because field nodes live under models. With forNode=true, it tries to resolve the element to
     * a migration field. It falls back to a FileNode in the models subtree when the element is not
     * an identifier, string or symbol, or when no field declaration encloses it.
     */
    private static List<? extends RailsNodeDescriptor> createModelDescriptors(final boolean forNode,
                                                                              final PsiElement psiElement,
                                                                              final VirtualFile virtualFile,
                                                                              final Module module,
                                                                              final ViewSettings viewSettings) {
        if (!forNode) {
            final ModelsFolderNode node = ModelsFolderNode.create(module, viewSettings);
            return node == null ? Collections.<RailsNodeDescriptor>emptyList() : Collections.<RailsNodeDescriptor>singletonList(node);
        }
        else if (psiElement instanceof RIdentifier || psiElement instanceof RStringLiteral ||
                 psiElement instanceof RSymbol) {
            final MigrationParser parser = MigrationParser.getInstance(module);
            final Map<String, MigrationParser.TableDefinitionAndFields> table2FieldsMap = parser.getTable2FieldsMap();
            final Set<Map.Entry<String,MigrationParser.TableDefinitionAndFields>> set = table2FieldsMap.entrySet();
            for (final Map.Entry<String, MigrationParser.TableDefinitionAndFields> entry : set) {
                final String tableName = entry.getKey();
                final MigrationParser.TableDefinitionAndFields tableDefinitionAndFields = entry.getValue();
                final List<MigrationField> fields = tableDefinitionAndFields.getFields();
                for (final MigrationField field : fields) {
                    // The scan covers every field of every table, so a cancellation check runs
                    // once per field to keep the view responsive.
                    ProgressManager.checkCanceled();
                    final List<PsiElement> declarations = field.getDeclarations();
                    for (final PsiElement id : declarations) {
                        // The call is the nearest RCall around the declaration, or null if the
                        // declaration is not inside one. When present, the whole call (for example
                        // t.column with its arguments) is the span that the element must fall
                        // within.
                        RCall call = PsiTreeUtil.getParentOfType(id, RCall.class);
                        // A declaration that is the command word of a create_table call is skipped
                        // unless the element is that very word. Otherwise the element matches if
                        // it lies inside the enclosing call, or inside the declaration itself when
                        // there is no call. The first match ends the search.
                        if (!(call != null && call.getPsiCommand() == id && "create_table".equals(call.getCommand()) && id != psiElement) &&
                            ((call != null && PsiTreeUtil.isAncestor(call, psiElement, false)) ||
                             (call == null && PsiTreeUtil.isAncestor(id, psiElement, false)))) {
                            final String[] modelsNames = ModelsInfo.getInstance(module).getModelsNames(tableName);
                            // A table with no known models produces no field nodes, and also no
                            // FileNode fallback.
                            if (modelsNames == null) {
                                return Collections.emptyList();
                            }
                            final List<RailsNodeDescriptor> descriptors =
                                    new ArrayList<RailsNodeDescriptor>(modelsNames.length + 1);
                            // One DBFieldNode is created per model mapped to the table. For
                            // example, a table mapped to two model names yields two nodes for the
                            // same field.
                            for (final String name : modelsNames) {
                                descriptors.add(new DBFieldNode(module, name, field, viewSettings));
                            }
                            return descriptors;
                        }
                    }
                }
            }
        }
        // Reached when the element kind is not handled or no declaration contains it.
        return Collections.<RailsNodeDescriptor>singletonList(new FileNode(module,
                                                                           virtualFile,
                                                                           "MODELS_SUBTREE",
                                                                           viewSettings
        ));
    }

    /**
     * Chooses the folder node by position: the migrations root itself, then any folder below it,
     * then anything else under the db folder. equals on the file tolerates a null migrationsRoot,
     * and the isAncestor branch is guarded by a null check.
     */
    private static AbstractFolderNode createMigrationsFolderNode(final VirtualFile virtualFile,
                                                                 final Module module,
                                                                 final ViewSettings viewSettings,
                                                                 final VirtualFile dbFolderRoot,
                                                                 final VirtualFile migrationsRoot) {
        return virtualFile.equals(migrationsRoot)
            ? new MigrationsFolder(module, viewSettings)
            : migrationsRoot != null && VfsUtil.isAncestor(migrationsRoot, virtualFile, false)
                ? MigrationsFolder.createSubFolderNode(module, virtualFile, viewSettings)
                : createDbFolderNode(virtualFile, module, viewSettings, dbFolderRoot);
    }

    /**
     * The db root becomes the unclassified db folder node. Other folders become sub-folder nodes
     * tagged with the db root's URL, matching the folder type used for plain db files.
     */
    private static FolderSubFolderNode createDbFolderNode(final VirtualFile virtualFile,
                                                          final Module module,
                                                          final ViewSettings viewSettings,
                                                          final VirtualFile dbFolderRoot) {
        return Comparing.equal(dbFolderRoot, virtualFile)
            ? new UnclassifiedDBFolderNode(module,viewSettings)
            : new FolderSubFolderNode(module, virtualFile, dbFolderRoot.getUrl(), viewSettings);
    }

    /**
     * This provider reports no affected nodes beyond those returned by the two methods above.
     */
    @Override
    @NotNull
    public List<? extends RailsNodeDescriptor> createAffectedNodeDescriptorFor(@NotNull final PsiElement psiElement,
                                                                               @NotNull final VirtualFile virtualFile,
                                                                               @NotNull final Module module,
                                                                               final ViewSettings viewSettings) {
        return Collections.emptyList();
    }

}
