/*
 * Static helpers that work out which Ruby files and directories are visible from a given file.
 * getLoadPath builds ordered search roots from module settings, extension providers, the project
 * base directory and the Ruby SDK gem roots. getProcessedFiles follows require calls from a file
 * through the file's load path, then adds implicit requires and SDK builtin files.
 * findSdkForBuiltInSymbol picks the Ruby SDK both of those rely on, and getBuiltinFile with
 * getBuiltInReplacingFacet locates the builtins stub file. sortByProcessingOrder orders elements
 * by the file positions held in a RubyProcessedFilesMap.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.JdkOrderEntry;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.ex.temp.TempFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Stack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.cache.FileRequireCache;
import org.jetbrains.plugins.ruby.ruby.RModuleUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.ImplicitRequireProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.cache.BuiltinsReplacingFacet;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RFileUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallTypes;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyFileCallType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkType;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySdkUtil;
import org.jetbrains.plugins.ruby.ruby.sdk.RubySupportProvider;

public class LoadPathUtil {

    private final static Logger log = Logger.getInstance(LoadPathUtil.class.getName());

    /**
     * Only static methods are offered, so no instances are created.
     */
    private LoadPathUtil() {
    }

    /**
     * Collects, in discovery order, every virtual file reached from file by following require
     * calls transitively, then optionally implicit requires and SDK builtins. The LinkedHashSet
     * keeps that order and drops repeats, which also makes require cycles end.
     */
    public static LinkedHashSet<VirtualFile> getProcessedFiles(final RFile file, boolean isBuiltin, boolean onlyKnownFiles) {
        final LinkedHashSet<VirtualFile> result = new LinkedHashSet<VirtualFile>();
        final Collection<VirtualFile> path = file.getLoadPath();
        final Project project = file.getProject();
        final PsiManager psiManager = PsiManager.getInstance(project);

        // Depth-first walk with an explicit stack; since each file's required files are pushed in
        // require order and popped last-first, a file requiring a then b has b, and everything b
        // requires, placed before a in the result.
        Stack<RFile> stack = new Stack<RFile>();
        stack.push(file);
        while (!stack.empty()) {
            RFile currentFile = stack.pop();
            VirtualFile currentVirtualFile = currentFile.getVirtualFile();
            // Files with no virtual file are skipped, logged only when debug logging is on, and
            // never expanded.
            if (currentVirtualFile == null) {
                if (log.isDebugEnabled()) {
                    log.debug("VirtualFile not found for " + currentFile);
                }
                continue;
            }
            // Repeats are checked when a file is popped, not when pushed, so a file may be pushed
            // several times but is added and expanded only once.
            if (result.contains(currentVirtualFile)) {
                continue;
            }

            result.add(currentVirtualFile);

            for (final RCall require : new ArrayList<RCall>(currentFile.getRequires())) {
                // A require whose path cannot be worked out gives null and is ignored.
                String stringForResolving = RFileUtil.getRequirePath(currentVirtualFile, require);
                if (stringForResolving == null) {
                    continue;
                }
                final RubyCallType callType = require.getCallType();
                // require_relative calls are first resolved against the current file; the prefix
                // from a file call type is passed to resolution for either kind of call.
                final boolean isRelative = callType == RubyCallTypes.REQUIRE_RELATIVE_CALL;
                final String prefix = callType instanceof RubyFileCallType ? ((RubyFileCallType) callType).getPrefix() : null;
                Collection<VirtualFile> files = RFileUtil.findFilesForName(project, path, stringForResolving, currentVirtualFile, isRelative, prefix);

                // A relative require that finds nothing is retried as an ordinary lookup through
                // the load path.
                if (isRelative && files.isEmpty()) {
                    files = RFileUtil.findFilesForName(project, path, stringForResolving, currentVirtualFile, false, prefix);
                }

                for (VirtualFile virtualFile : files) {
                    PsiFile psiFile = psiManager.findFile(virtualFile);
                    // Only resolved files whose PSI is a Ruby file are followed; any other
                    // resolved file is dropped and never enters the result.
                    if (psiFile instanceof RFile) {
                        stack.push((RFile) psiFile);
                    }
                }
            }
        }

        Module module = ModuleUtil.findModuleForPsiElement(file);

        // add implicit dependencies
        if (onlyKnownFiles && module != null) {
            for (ImplicitRequireProvider provider : Extensions.getExtensions(ImplicitRequireProvider.EP_NAME)) {
                for (VirtualFile file1 : provider.getImplicitRequires(module, file)) {
                    result.add(file1);
                }
            }
        }

        // Builtin files come from FileRequireCache for this module and SDK; the SDK passed may be
        // null when findSdkForBuiltInSymbol finds none, and the module may be null.
        if (isBuiltin) {
            Sdk sdk = findSdkForBuiltInSymbol(file);
            result.addAll(FileRequireCache.getInstance(project).getBuiltinProcessedFiles(project, module, sdk));
        }

        return result;
    }

    /**
     * Builds search roots in this order: the module's configured load paths, roots from each
     * ImplicitRequireProvider, the project base directory, then SDK roots with all gems. The list
     * keeps that order and does not remove duplicates.
     */
    public static Collection<VirtualFile> getLoadPath(RFile file) {
        final List<VirtualFile> paths = new ArrayList<VirtualFile>();
        final Module module = ModuleUtil.findModuleForPsiElement(file);
        if (module != null) {
            // User-defined paths
            for (String path : RModuleUtil.getRubyModuleSettings(module).getLoadPaths()) {
                VirtualFile vPath = LocalFileSystem.getInstance().findFileByPath(path);
                // In unit-test mode a path missing from the local file system is also looked up in
                // the temporary file system; paths found in neither are dropped.
                if (vPath == null && ApplicationManager.getApplication().isUnitTestMode()) {
                    vPath = TempFileSystem.getInstance().findFileByPath(path);
                }
                if (vPath != null) {
                    paths.add(vPath);
                }
            }
        }

        for (final ImplicitRequireProvider provider : Extensions.getExtensions(ImplicitRequireProvider.EP_NAME)) {
            // Providers are asked even when the file has no module, in which case they receive a
            // null module.
            for (VirtualFile vFile : provider.getLoadPath(module, file)) {
                paths.add(vFile);
            }
        }

        // Add project root dir
        final VirtualFile projectRootDir = file.getProject().getBaseDir();
        paths.add(projectRootDir);

        // Add global Ruby SDK gems paths
        final Sdk sdk = findSdkForBuiltInSymbol(file);
        if (sdk != null) {
            Collections.addAll(paths, RubySdkUtil.getSdkRootsWithAllGems(sdk, file.getProject()));
        }

        return paths;
    }

    /**
     * @return SDK for ruby-builtin symbols
     */
    @Nullable
    public static Sdk findSdkForBuiltInSymbol(final RFile element) {
        final VirtualFile file = element.getVirtualFile();
        if (file == null) {
            return null;
        }
        Module module = ModuleUtil.findModuleForPsiElement(element);
        Sdk sdk = null;
        if (module == null) {
            Project project = element.getProject();

            // Non-JDK entries are offered to each RubySupportProvider in turn until one maps the
            // entry to a Ruby SDK; JDK entries supply their SDK directly. The scan stops at the
            // first entry yielding a Ruby SDK.
            final List<OrderEntry> entries = ProjectRootManager.getInstance(project).getFileIndex().getOrderEntriesForFile(file);
            for (OrderEntry entry : entries) {
                if (!(entry instanceof JdkOrderEntry)) {
                    for (RubySupportProvider provider : Extensions.getExtensions(RubySupportProvider.EP_NAME)) {
                        // The assignment happens inside the test, so sdk keeps the last provider's
                        // answer even when it is not a Ruby SDK.
                        if (RubySdkUtil.isRubySDK((sdk = provider.findRubySdkFromOrderEntry(entry)))) {
                            break;
                        }
                    }
                } else {
                    sdk = ((JdkOrderEntry) entry).getJdk();
                }
                if (RubySdkUtil.isRubySDK(sdk)) {
                    break;
                }
            }
            Module moduleWithRubySupport = RModuleUtil.getModuleWithRubySupport(project);
            // When the scan found no Ruby SDK and some module in the project has Ruby support,
            // that module's Ruby SDK replaces the scanned value.
            if (moduleWithRubySupport != null && !RubySdkUtil.isRubySDK(sdk)) {
                sdk = RubySdkType.findRubySdkForModule(moduleWithRubySupport);
            }
        } else {
            sdk = RubySdkType.findRubySdkForModule(module);
        }

        return sdk;
    }

    @Nullable
    public static VirtualFile getBuiltinFile(@Nullable Module module, @NotNull Sdk sdk) {
        final String stubsFolder = RubySdkUtil.getStubsFolder(sdk);
        final BuiltinsReplacingFacet builtInReplacingFacet = getBuiltInReplacingFacet(module);
        final String builtinsFileName = builtInReplacingFacet == null
                ? ((RubySdkType) sdk.getSdkType()).getBuiltinsName()
                : builtInReplacingFacet.getBuiltinsName();
        for (VirtualFile root : RubySdkUtil.getSdkRoots(sdk)) {
            if (root.getName().equals(stubsFolder)) {
                final VirtualFile child = root.findChild(builtinsFileName);
                if (child != null && child.isValid()) {
                    return child;
                }
            }
        }
        return null;
    }

    @Nullable
    public static BuiltinsReplacingFacet getBuiltInReplacingFacet(@Nullable Module module) {
        if (module != null) {
            for (Facet facet : FacetManager.getInstance(module).getAllFacets()) {
                if (facet instanceof BuiltinsReplacingFacet) {
                    return ((BuiltinsReplacingFacet) facet);
                }
            }
        }
        return null;
    }


    /**
     * With zero or one element, or no map, the input collection itself is returned; otherwise a
     * sorted copy is returned and the input is left as it was. The map's comparator puts elements
     * from earlier-processed files first.
     */
    public static <T extends RPsiElement> Collection<T> sortByProcessingOrder(
            @NotNull Collection<T> elements, @Nullable RubyProcessedFilesMap processedFilesMap) {
        if (elements.isEmpty() || elements.size() == 1) {
            return elements;
        }
        if (processedFilesMap != null) {
            ArrayList<T> sources = new ArrayList<T>(elements);
            ContainerUtil.quickSort(sources, processedFilesMap.getComparator());
            return sources;
        }
        return elements;
    }

    /**
     * True only when the directory's path string equals one of the module's configured load paths
     * exactly; the cast requires element to be a PsiDirectory whenever its module has Ruby
     * support.
     */
    public static boolean isLoadPathRoot(final PsiElement element) {
        final Module module = ModuleUtilCore.findModuleForPsiElement(element);
        if (module != null && RModuleUtil.hasRubySupport(module)) {
            for (String path : RModuleUtil.getRubyModuleSettings(module).getLoadPaths()) {
                if (path.equals(((PsiDirectory) element).getVirtualFile().getPath())) {
                    return true;
                }
            }
        }

        return false;
    }
}
