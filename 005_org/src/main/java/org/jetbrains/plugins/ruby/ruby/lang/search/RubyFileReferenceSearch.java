/*
 * Finds references to a Ruby file from require and load style calls. execute takes the file's name
 * without its extension and looks up the calls indexed under that name in RubyRequireLoadIndex
 * across the whole project. It keeps only the calls inside the requested scope and asks each
 * call's file call type to build references from the call's arguments. References that resolve to
 * the file go to the consumer. The name, the scope and the index walk are each read inside a read
 * action.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.PsiSearchScopeUtil;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.resolve.ResolveUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyRequireLoadIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyFileCallType;

public class RubyFileReferenceSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

    public boolean execute(@NotNull final ReferencesSearch.SearchParameters params, @NotNull final Processor<PsiReference> consumer) {
        final PsiElement elementToSearch = params.getElementToSearch();
        // Only Ruby files are handled here, and other elements return true so the remaining
        // searchers still run.
        if (!(elementToSearch instanceof RFile)) {
            return true;
        }
        final RFile fileToSearch = (RFile)elementToSearch;
        
        final String name = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
            @Nullable
            public String compute() {
                VirtualFile virtualFile = fileToSearch.getVirtualFile();
                // Without a virtual file there is no name, and the search ends just below. For
                // "helper.rb" the name looked up is "helper".
                return virtualFile != null ? virtualFile.getNameWithoutExtension() : null;
            }
        });
        // A null or empty name ends the search with true and reports nothing.
        if (StringUtil.isEmpty(name)) {
            return true;
        }
        final Project project = fileToSearch.getProject();
        final SearchScope searchScope = ApplicationManager.getApplication().runReadAction(new Computable<SearchScope>() {
            public SearchScope compute() {
                return params.getEffectiveSearchScope();
            }
        });
        return ApplicationManager.getApplication().runReadAction(new Computable<Boolean>() {
            public Boolean compute() {
                // The index lookup uses the project's full scope, and the effective search scope
                // is then applied to each call with PsiSearchScopeUtil.
                for (RCall call : RubyRequireLoadIndex.find(project, name, GlobalSearchScope.allScope(project))) {
                    if (!PsiSearchScopeUtil.isInScope(searchScope, call)) continue;
                    final RubyCallType callType = call.getCallType();
                    // Only calls whose type is a file call type can produce file references, so
                    // other calls are skipped.
                    if (callType instanceof RubyFileCallType) {
                        for (PsiReference reference : callType.createReferences(call, call.getArguments())) {
                            // One call may yield several references. The first one the consumer
                            // rejects ends the walk with false.
                            if (ResolveUtil.isReferenceTo(reference, fileToSearch) && !consumer.process(reference)) {
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
        });
    }
    
}
