/*
 * Gives param defs shared inspection logic and Rails-aware helpers for building completion items.
 * inspectReference chooses an outcome from the value element's shape and, when inspection applies,
 * from whether resolveReferenceForInspectionHook finds a target. Subclasses change that behaviour
 * by overriding the hook, inspectionEnabledFor or warningInspection. The static helpers find Rails
 * roots from the context's module and turn files under a root, or items of a collection, into
 * lookup elements through ParamDefImplUtil. They also locate files and URLs and build create-file
 * fixes, and most of them return null when the module, project or root is missing.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.codeInsight.daemon.quickFix.CreateFileFix;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.NullableFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.rails.RailsUtil;
import org.jetbrains.plugins.ruby.rails.facet.RailsFacetUtil;
import org.jetbrains.plugins.ruby.rails.facet.configuration.StandardRailsPaths;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.ParamDefResolveVisitor;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

public class ParamDefBase extends ParamDef {

    /**
     * Branches are tried in order and the first match wins. By default a primitive value is
     * checked by resolving it, which gives OK or the result of warningInspection. Otherwise a
     * value judged probably acceptable, and then a composite one, is classified without resolving,
     * and anything else is ignored.
     */
    @Override
    @NotNull
    public InspectionResult inspectReference(final ParamContext ctx) {
        final RPsiElement valueElement = ctx.getValueElement();
        if (inspectionEnabledFor(ctx)) {
            final PsiElement resolve = resolveReferenceForInspectionHook(ctx);
            // Because the inherited resolveReference returns null, every inspected value is a
            // warning unless a subclass overrides resolveReference or this hook.
            if (resolve == null) {
                return warningInspection(ctx, valueElement);
            } else {
                return InspectionResult.createOkResult(valueElement);
            }
        } else if (ParamDefResolveVisitor.isProbablyAcceptible(valueElement)) {
            return InspectionResult.createProbablyAcceptibleResult(valueElement);
        } else if (ParamDefResolveVisitor.isCompositeElement(valueElement)) {
            // Composite values get a not-applicable result that names string literal and symbol as
            // the expected forms.
            return InspectionResult.createNotApplicableResult(valueElement, "String literal", "Symbol");
        } else {
            return InspectionResult.createIgnoredResult(valueElement);
        }
    }

    /**
     * Overriding this changes only what inspectReference resolves, and leaves resolveReference as
     * it is.
     */
    @Nullable
    protected PsiElement resolveReferenceForInspectionHook(final ParamContext ctx) {
        return resolveReference(ctx);
    }

    /**
     * Override to change the result returned when resolution fails during inspection.
     */
    public InspectionResult warningInspection(ParamContext ctx, RPsiElement valueElement) {
        return InspectionResult.createDefaultWarningResult(valueElement);
    }

    /**
     * By default, resolve-based inspection is enabled only for values that ParamDefResolveVisitor
     * counts as primitive.
     */
    protected boolean inspectionEnabledFor(final ParamContext ctx) {
        return ParamDefResolveVisitor.isPrimitiveElement(ctx.getValueElement());
    }

    /**
     * Null when the value element belongs to no module.
     */
    @Nullable
    protected static RailsApp railsApp(ParamContext ctx) {
        Module m = ctx.getModule();
        return m != null
                ? RailsApp.fromModule(m)
                : null;
    }

    /**
     * Null when no RailsApp is found for the context.
     */
    @Nullable
    protected VirtualFile viewRoot(ParamContext ctx) {
        RailsApp app = railsApp(ctx);
        return app != null ? app.getViewsRoot() : null;
    }

    /**
     * Goes straight from the module to RailsUtil without a RailsApp, unlike the view and model
     * roots.
     */
    @Nullable
    protected static VirtualFile controllerRoot(ParamContext ctx) {
        Module m = ctx.getModule();
        return m != null ? RailsUtil.getControllersRoot(m) : null;
    }

    @Nullable
    protected static VirtualFile modelRoot(ParamContext ctx) {
        RailsApp ra = railsApp(ctx);
        return ra != null ? ra.getModelsRoot() : null;
    }

    /**
     * Null when the value element has no module.
     */
    @Nullable
    public static StandardRailsPaths moduleSettings(ParamContext ctx) {
        Module m = ctx.getModule();
        return m != null ? RailsFacetUtil.getRailsAppPaths(m) : null;
    }

    /**
     * The value element's text as produced by RubyPsiUtil.getElementText.
     */
    protected static String elementText(ParamContext ctx) {
        return RubyPsiUtil.getElementText(ctx.getValueElement());
    }

    /**
     * Maps each non-directory file under root with filterAndMap, whose result may be a single
     * LookupElement, a List, or null to skip the file. List entries that aren't LookupElements are
     * ignored, but a single non-list result must be a LookupElement because it is cast. A null
     * root gives null rather than an empty list.
     */
    @Nullable
    public static List<LookupElement> collectFiles(final Project project,
                                                   final VirtualFile root,
                                                   final NullableFunction<VirtualFile, Object> filterAndMap) {
        if (root == null) {
            return null;
        }

        final ProjectFileIndex projectFileIndex = ProjectRootManager.getInstance(project).getFileIndex();
        final List<LookupElement> items = new ArrayList<LookupElement>();
        projectFileIndex.iterateContentUnderDirectory(root, new ContentIterator() {
            public boolean processFile(final VirtualFile file) {
                if (!file.isDirectory()) {
                    final Object os = filterAndMap.fun(file);
                    if (os instanceof List) {
                        for (Object o : (List<Object>) os) {
                            if (o != null && (o instanceof LookupElement)) {
                                addIfNonEmpty((LookupElement) o, items);
                            }
                        }
                    } else if (os != null) {
                        addIfNonEmpty((LookupElement) os, items);
                    }
                }
                // Returning true keeps the content iteration going over every file under the root.
                return true;
            }
        });
        return items;
    }

    /**
     * Items whose lookup string is null or empty are dropped, so blank entries never reach
     * completion.
     */
    private static void addIfNonEmpty(final LookupElement string, final List<LookupElement> items) {
        if (!StringUtil.isEmpty(string.getLookupString())) {
            items.add(string);
        }
    }

    /**
     * Shorthand that quotes names as strings.
     */
    @Nullable
    public static List<LookupElement> collectLookupItems(final ParamContext context,
                                                         final VirtualFile root,
                                                         final NullableFunction<VirtualFile, String> filterAndMap) {
        return collectLookupItems(context, root, LookupItemType.String, filterAndMap);
    }

    /**
     * Each accepted file yields its path from root plus the mapped name. For
     * root/users/show.html.erb with a mapper returning show, the text is users/show. The file
     * type's icon is used, and createLookupItem quotes the item according to lookupItemType. A
     * null root gives null, and a null from the mapper skips the file.
     */
    @Nullable
    public static List<LookupElement> collectLookupItems(final ParamContext context,
                                                         final VirtualFile root,
                                                         final LookupItemType lookupItemType,
                                                         final NullableFunction<VirtualFile, String> filterAndMap) {
        if (root == null) {
            return null;
        }

        final ProjectFileIndex projectFileIndex = ProjectRootManager.getInstance(context.getProject()).getFileIndex();
        final List<LookupElement> paths = new LinkedList<LookupElement>();

        projectFileIndex.iterateContentUnderDirectory(root, new ContentIterator() {
            public boolean processFile(final VirtualFile file) {
                if (!file.isDirectory()) {
                    final String s = filterAndMap.fun(file);
                    if (s != null) {
                        // relativePath ends with a slash for each directory level, so plain
                        // concatenation forms the path, and a file directly under root gets no
                        // prefix.
                        final String fileName = relativePath(root, file) + s;
                        final Icon icon = FileTypeManager.getInstance().getFileTypeByFile(file).getIcon();
                        paths.add(createLookupItem(context, fileName, lookupItemType, icon));
                    }
                }
                return true;
            }
        });

        return paths;
    }

    /**
     * The Functor maps each Object in the Collection to a pair of text representation (w/o quotation marks) and
     * an icon.
     *
     * NB String serves both as a key and a representation!
     */
    @Nullable
    public static List<LookupElement> collectLookupItemsFromList(final ParamContext context,
                                                                 final Collection collection,
                                                                 final NullableFunction<Object, Pair<String, Icon>> mapper) {
        // Shorthand that quotes texts as strings.
        return collectLookupItemsFromList(context, collection, LookupItemType.String, mapper);
    }

    /**
     * The Functor maps each Object in the Collection to a pair of text representation (w/o quotation marks) and
     * an icon.
     *
     * NB String serves both as a key and a representation!
     */
    @Nullable
    public static List<LookupElement> collectLookupItemsFromList(final ParamContext context,
                                                                 final Collection collection,
                                                                 final LookupItemType lookupItemType,
                                                                 final NullableFunction<Object, Pair<String, Icon>> mapper) {
        // A null collection gives null rather than an empty list.
        if (collection == null) {
            return null;
        }
        final List<LookupElement> result = new LinkedList<LookupElement>();

        for (Object presentationObj : collection) {
            Pair<String, Icon> presentation = mapper.fun(presentationObj);
            // Objects the mapper rejects with null, and pairs with null text, are skipped. A null
            // icon later falls back to the Ruby icon.
            if (presentation != null) {
                String text = presentation.getFirst();
                if (text != null) {
                    result.add(createLookupItem(context, text, lookupItemType, presentation.getSecond()));
                }
            }
        }
        return result;
    }
    
    /**
     * Joins parent directory names with a slash after each. For root/a/b/x.rb this gives
     * "a/b/". The file must lie below root, or the walk reaches a null parent and
     * throws.
     */
    public static String relativePath(final VirtualFile root, VirtualFile file) {
        String relPath = "";
        while (!Comparing.equal(file.getParent(), root)) {
            // Each step prepends the parent's name, so names build up from the innermost directory
            // outward.
            relPath = file.getParent().getName() + "/" + relPath;
            file = file.getParent();
        }
        return relPath;
    }

    /**
     * Plain-string variant with no tail text.
     */
    @Nullable
    public static LookupElement createLookupItem(final ParamContext context, final String s, final @Nullable Icon icon) {
        return createTypedLookupItem(context, s, null, LookupItemType.String, icon);
    }

    @Nullable
    public static LookupElement createLookupItem(final ParamContext context,
                                                 final String s,
                                                 final LookupItemType lookupItemType,
                                                 final @Nullable Icon icon) {
        return createTypedLookupItem(context, s, null, lookupItemType, icon);
    }

    /**
     * Returns null only when s is null. Otherwise the value element decides, inside
     * ParamDefImplUtil, whether quotes or a colon are added.
     */
    @Nullable
    public static LookupElement createTypedLookupItem(final ParamContext context,
                                                      final String s,
                                                      final @Nullable String tailText,
                                                      final LookupItemType lookupItemType,
                                                      final @Nullable Icon icon) {
        return (s != null)
                ? ParamDefImplUtil.createSimpleLookupItem(s, tailText, lookupItemType, context.getValueElement(), icon)
                : null;
    }

    /**
     * Null when either the file or the project is missing.
     */
    @Nullable
    public static PsiFile findPsiFile(final ParamContext context, final VirtualFile virtualFile) {
        final Project project = context.getProject();
        return virtualFile != null && project != null
                ? PsiManager.getInstance(project).findFile(virtualFile)
                : null;
    }

    /**
     * Path goes from the passed root (slashes used to demark subdirectories).
     * The last slash will point to a leaf node, others to directories.
     */
    @Nullable
    public static PsiFile findPsiFileUnder(final ParamContext context, final VirtualFile viewRoot, final String relTemplatePath) {
        if (viewRoot == null) {
            return null;
        }
        // Each slash-separated segment is looked up as a child of the previous one:
        // "users/show.html.erb" finds users under the root, then show.html.erb inside it. Any
        // missing segment ends the search with null.
        VirtualFile templateFile = viewRoot;
        for (String path : relTemplatePath.split("/")) {
            templateFile = templateFile.findChild(path);
            if (templateFile == null) {
                return null;
            }
        }
        return findPsiFile(context, templateFile);
    }

    /**
     * Maps one of five StandardRailsPaths getter names to its URL and resolves that URL to a file.
     * Returns null when the module or its Rails paths are missing, and logs an unknown name as an
     * error.
     */
    @Nullable
    public static VirtualFile railsStdPathsFile(final ParamContext ctx, final String method) {
        Module m = ctx.getModule();
        if (m == null) {
            return null;
        }
        StandardRailsPaths stdPaths = RailsFacetUtil.getRailsAppPaths(m);
        if (stdPaths == null) {
            return null;
        }
        String path = "";
        if (method.equals("getImagesRootURL")) {
            path = stdPaths.getImagesRootURL();
        } else if (method.equals("getJavascriptsRootURL")) {
            path = stdPaths.getJavascriptsRootURL();
        } else if (method.equals("getStylesheetsRootURL")) {
            path = stdPaths.getStylesheetsRootURL();
        } else if (method.equals("getPublicRootURL")) {
            path = stdPaths.getPublicRootURL();
        } else if (method.equals("getAppAssetsRootURL")) {
            path = stdPaths.getAppAssetsRootURL();
        } else {
            LOG.error("Unresolved method name: " + method); // never should normally happen
        }
        return VirtualFileManager.getInstance().findFileByUrl(path);
    }

    /**
     * Packs s as the single entry of a sorted map, the shape getDescription returns.
     */
    public static TreeMap<String, String> wrapDescription(final String s) {
        final TreeMap<String, String> result = new TreeMap<String, String>();
        result.put("", s);
        return result;
    }

    /**
     * <p>Convenience wrapper of {@link RBundle#message(String,String...)}</p>
     */
    public static String rBundleMsg(String key, String... parms) {
        return RBundle.message(key, parms);
    }

    /**
     * Null when the root, the project or the root's PsiDirectory is missing. relPath is handed to
     * CreateFileFix relative to that directory.
     */
    @Nullable
    public static CreateFileFix buildCreateFileFix(final ParamContext context,
                                                   final String relPath,
                                                   final VirtualFile viewRoot) {
        final Project project = context.getProject();
        if (viewRoot == null || project == null) {
            return null;
        }
        final PsiDirectory directory = PsiManager.getInstance(project).findDirectory(viewRoot);
        return directory != null ? new CreateFileFix(false, relPath, directory) : null;
    }

    /**
     * Used only by railsStdPathsFile to report an unknown method name.
     */
    private static final Logger LOG = Logger.getInstance(ParamDefBase.class);
}
