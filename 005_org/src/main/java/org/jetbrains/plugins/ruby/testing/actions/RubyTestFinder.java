/*
 * Navigates between Ruby source files and their tests in both directions. Each query first asks
 * every registered AbstractRubyTestFinder extension that reports itself applicable. Only when they
 * all return nothing does it fall back to file-name conventions: "foo.rb" pairs with "foo_spec.rb"
 * and, if Test::Unit support is enabled for the module, with "foo_test.rb". Same-named candidates
 * from the whole project are narrowed by addClosestTestFiles to those whose directories best match
 * the starting file's path, which splitPathSegments produces. Results go into sets, so a file
 * found twice appears once.
 */
package org.jetbrains.plugins.ruby.testing.actions;

import com.intellij.execution.testframework.sm.TestsLocationProviderUtil;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.testIntegration.TestFinder;
import com.intellij.util.text.StringTokenizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rspec.RSpecUtil;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.templates.TemplateIntegrationUtils;
import org.jetbrains.plugins.ruby.testing.testunit.runConfigurations.TestUnitUtil;

public class RubyTestFinder implements TestFinder {
    public PsiElement findSourceElement(@NotNull final PsiElement from) {
        final PsiFile containingFile = from.getContainingFile();
        if (containingFile != null) {
            // Template files are returned whole; otherwise the Ruby PSI tree of the same view
            // provider is chosen, which picks the Ruby part of a file that holds several
            // languages.
            return TemplateIntegrationUtils.isTemplateFile(containingFile) ? 
                    containingFile :
                    containingFile.getViewProvider().getPsi(RubyLanguage.INSTANCE);
        }
        return null;
    }

    @NotNull
    public Collection<PsiElement> findTestsForClass(@NotNull final PsiElement classElt) {
        // A HashSet merges duplicates found by several finders, but the order of the returned
        // elements is not defined.
        Set<PsiElement> result = new HashSet<PsiElement>();

        for (AbstractRubyTestFinder testFinder : getTestFinders()) {
          if (testFinder.isApplicable(classElt)) {
            result.addAll(testFinder.findTestsForClass(classElt));
          }
        }
        // The name-based fallback runs only when no extension found anything, so any extension
        // result replaces it entirely.
        if (result.isEmpty()) {
          final VirtualFile file = getVirtualFileOf(classElt);
          if (file != null) {
            // For /app/models/user.rb, origName is "user", so the search looks for "user_spec.rb"
            // and, with Test::Unit enabled, "user_test.rb".
            String origName = file.getNameWithoutExtension();
            LinkedList<String> path = splitPathSegments(file);
            Project project = classElt.getProject();
            Module module = ModuleUtil.findModuleForPsiElement(classElt);
            // Without a module the fallback is skipped and the result stays empty.
            if (module != null) {
              List<TestsLocationProviderUtil.FileInfo> candidates = new ArrayList<TestsLocationProviderUtil.FileInfo>();
              candidates.addAll(TestsLocationProviderUtil.collectCandidates(project, origName + "_spec.rb", false));
              if (TestUnitUtil.isTestUnitSupportEnabled(module)) {
                candidates.addAll(TestsLocationProviderUtil.collectCandidates(project, origName + "_test.rb", false));
              }
              addClosestTestFiles(candidates, result, path, project);
            }
          }
        }
        // An empty result comes back as an empty list rather than the empty set.
        return result.isEmpty() ? Collections.<PsiElement>emptyList() : result;
    }

    @NotNull
    public Collection<PsiElement> findClassesForTest(@NotNull final PsiElement testElt) {
        Set<PsiElement> candidates = new HashSet<PsiElement>();
        for (AbstractRubyTestFinder testFinder : getTestFinders()) {
          if (testFinder.isApplicable(testElt)) {
            candidates.addAll(testFinder.findClassesForTest(testElt));
          }
        }
        if (candidates.isEmpty()) {
            final VirtualFile file = getVirtualFileOf(testElt);
            if (file != null) {
                // getName keeps the extension, so "user_spec.rb" becomes "user.rb" through
                // replaceFirst below.
                final String origName = file.getName();
                final LinkedList<String> path = splitPathSegments(file);
                final Project project = testElt.getProject();
                final Module   module = ModuleUtil.findModuleForPsiElement(testElt);
                if (module != null) {
                    List<TestsLocationProviderUtil.FileInfo> testCandidates = new ArrayList<TestsLocationProviderUtil.FileInfo>();
                    // The two checks are independent, so a file name that satisfies both patterns
                    // adds candidates for both.
                    if (RSpecUtil.isFileWithRSpecTestFileName(file)) {
                        testCandidates.addAll(TestsLocationProviderUtil.collectCandidates(project, origName.replaceFirst("_spec.rb", ".rb"),
                                false));
                    }
                    if (TestUnitUtil.isFileWithValidTestUnitFileName(file, false)) {
                        testCandidates.addAll(TestsLocationProviderUtil.collectCandidates(project,
                                origName.replaceFirst("_test.rb", ".rb"), false));
                    }
                    addClosestTestFiles(testCandidates, candidates, path, project);
                }
            }
        }
        return candidates.isEmpty() ? Collections.<PsiElement>emptyList() : candidates;
    }

    public boolean isTest(@NotNull final PsiElement element) {
        for (AbstractRubyTestFinder testFinder : getTestFinders()) {
          // An applicable finder that answers false does not decide the question; the file-name
          // checks below still run.
          if (testFinder.isApplicable(element) && testFinder.isTest(element)) {
            return true;
          }
        }
        final VirtualFile virtualFile = getVirtualFileOf(element);
        return virtualFile != null
               && (RSpecUtil.isFileWithRSpecTestFileName(virtualFile) ||
                   TestUnitUtil.isFileWithValidTestUnitFileName(virtualFile, false)
               );
    }

    @Nullable
    private static VirtualFile getVirtualFileOf(PsiElement element) {
        // Null when the containing file has no backing virtual file, as with a file that exists
        // only in memory.
        return element.getContainingFile().getVirtualFile();
    }

    private static AbstractRubyTestFinder[] getTestFinders() {
        return Extensions.getExtensions(AbstractRubyTestFinder.EP_NAME);
    }

    private static void addClosestTestFiles(final List<TestsLocationProviderUtil.FileInfo> filesToEstimate,
                                            final Collection<PsiElement> result,
                                            final LinkedList<String> path,
                                            final Project project) {
        // Candidates are ranked against the reversed directory list, and only the files this
        // returns are turned into PSI.
        final List<VirtualFile> closestFiles =
                TestsLocationProviderUtil.findFilesClosestToTarget(path, filesToEstimate, 0);

        final PsiManager psiManager = PsiManager.getInstance(project);
        for (VirtualFile file : closestFiles) {
            PsiFile candidate = psiManager.findFile(file);
            // A virtual file with no PSI file is skipped and not added.
            if (candidate !=null) {
                result.add(candidate);
            }
        }
    }

    /**
     * For "/home/p/app/models/user.rb" the tokens are home, p, app, models and user.rb. The file
     * name is dropped and addFirst reverses the rest into [models, app, p, home], so the nearest
     * directory comes first.
     */
    private static LinkedList<String> splitPathSegments(final VirtualFile file) {
        LinkedList<String> pathSegments = new LinkedList<String>();
        StringTokenizer st = new StringTokenizer(file.getPath(), "/", false);
        while (st.hasMoreTokens()) {
            final String token = st.nextToken();
            // After the last token is read, hasMoreTokens is false, so only the final segment, the
            // file name, is excluded.
            if (st.hasMoreTokens()) { // ignore filename
                pathSegments.addFirst(token);
            }
        }
        return pathSegments;
    }

}
