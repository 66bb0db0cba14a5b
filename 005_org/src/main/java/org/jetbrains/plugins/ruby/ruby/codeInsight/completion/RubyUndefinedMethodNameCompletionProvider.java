/*
 * Finds the method that encloses the caret in the original Ruby file, then the nearest
 * RMethodHolder above it and the method's scope symbol. From that symbol it collects method-like
 * members in a private-instance context and keeps those whose names the holder has not bound to
 * some other method. It adds initialize under the same rule and emits every survivor as a bold
 * method item grouped as BOLDED. Any failed lookup along the way ends the call with no items, not
 * an error.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.RubyIcons;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RMethodHolder;

/**
 * Inside a method body, proposes method names from the holder's scope that the holder does not
 * define yet, plus initialize, all in the bolded group.
 */
class RubyUndefinedMethodNameCompletionProvider extends CompletionProvider<CompletionParameters> {
    /**
     * Set once in the constructor; the completion path below never goes through it.
     */
    final RubyCompletionContributor contributor;

    /**
     * Stores the creating contributor; no other setup happens.
     */
    RubyUndefinedMethodNameCompletionProvider(RubyCompletionContributor contributor) {
        this.contributor = contributor;
    }

    /**
     * Overrides the framework hook; a null for either annotated argument raises
     * IllegalArgumentException before any lookup.
     */
    protected void addCompletions(@NotNull CompletionParameters completionParameters, ProcessingContext processingContext, @NotNull CompletionResultSet completionResultSet) {
        if (completionParameters == null) {
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubyUndefinedMethodNameCompletionProvider.addCompletions must not be null");
        } else if (completionResultSet == null) {
            throw new IllegalArgumentException("Argument 2 for @NotNull parameter of org/jetbrains/plugins/ruby/ruby/codeInsight/completion/RubyUndefinedMethodNameCompletionProvider.addCompletions must not be null");
        } else {
            // Uses the original file and offset, so the found element and its parents belong to
            // the real tree rather than the completion copy.
            PsiFile file = completionParameters.getOriginalFile();
            // Non-Ruby files get no items.
            if (file instanceof RFile) {
                // findElementAt can return null, for example at the very end of the file;
                // getParentOfType then returns null, so the method-null check below also covers
                // this case.
                PsiElement position = file.findElementAt(completionParameters.getOffset());
                RMethod methodParent = (RMethod)PsiTreeUtil.getParentOfType(position, RMethod.class);
                // No enclosing method, no holder, or no scope symbol each end silently with no
                // items.
                if (methodParent != null) {
                    // Searches upward from the method, so the nearest holder around it is the one
                    // consulted.
                    RMethodHolder rMethodHolder = (RMethodHolder)PsiTreeUtil.getParentOfType(methodParent, RMethodHolder.class);
                    if (rMethodHolder != null) {
                        // Member collection starts from this symbol and passes methodParent along
                        // as well.
                        Symbol context = SymbolUtil.getScopeContext(methodParent);
                        if (context != null) {
                            // Keyed by name, so a name collected twice yields one item; a later
                            // put replaces an earlier one.
                            Map<String, LookupElement> losMap = new HashMap<>();

                            // offer only methods not yet defined in the holder (or the method being edited)
                            for (Symbol methodSym : SymbolUtil.collectMembers(context, Context.INSTANCE_PRIVATE.immutable(), Types.METHODS_LIKE.getFilter(), methodParent)) {
                                // A member with a null name is excluded by the check below.
                                String methodName = methodSym.getName();
                                // Example: if the holder already defines save in a method other
                                // than the one being edited, this returns that method and save is
                                // dropped.
                                RMethod parentMethodByName = rMethodHolder.findMethodByName(methodName);
                                // The method being edited still counts as free, so its own name
                                // stays offered while it is typed.
                                if (methodName != null && (parentMethodByName == null || parentMethodByName == methodParent)) {
                                    // Bold text, method icon, no tail or type text and no insert
                                    // handler, so choosing it inserts just the name; withGrouping,
                                    // not withPriority, places it in group 4, BOLDED.
                                    losMap.put(methodName, PrioritizedLookupElement.withGrouping(new RubyLookupElement(methodName, null, null, true, RubyIcons.RUBY_METHOD_NODE, null), RubyCompletionGrouping.BOLDED.getValue()));
                                }
                            }

                            // initialize is offered even when no collected member has that name,
                            // unless the holder already defines a different initialize.
                            RMethod initializeMethod = rMethodHolder.findMethodByName("initialize");
                            // Example: while editing def initialize itself, the lookup returns the
                            // edited method, so initialize stays offered.
                            if (initializeMethod == null || initializeMethod == methodParent) {
                                // If the member loop already stored initialize, this put replaces
                                // it with an equivalent item.
                                losMap.put("initialize", PrioritizedLookupElement.withGrouping(new RubyLookupElement("initialize", null, null, true, RubyIcons.RUBY_METHOD_NODE, null), RubyCompletionGrouping.BOLDED.getValue()));
                            }

                            // Items come out in HashMap order, which is not fixed.
                            for (LookupElement el : losMap.values()) {
                                // Items have not been filtered against the typed prefix before
                                // this point; the result set's matcher does that.
                                completionResultSet.addElement(el);
                            }

                        }
                    }
                }
            }
        }
    }
}
