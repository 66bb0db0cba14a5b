/*
 * Flags Ruby array literals whose elements are all plain string literals, or all double-quoted
 * ones, with no spaces in any element, and offers to rewrite them as a %w or %W word list. The
 * visitor filters each array, picks a delimiter pair through findUnpairedDelimiters and hands that
 * pair to the fix it registers. When applied, the fix rebuilds the array text from the same
 * elements using the stored pair and swaps the new element in for the array. Only the delimiter
 * pair is carried from the check to the fix.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.literalarray;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspection;
import org.jetbrains.plugins.ruby.ruby.inspections.RubyInspectionVisitor;
import org.jetbrains.plugins.ruby.ruby.inspections.fixes.RubyFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RBaseString;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RWords;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.baseString.RDStringLiteralImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.basicTypes.stringLiterals.baseString.RStringLiteralImpl;

public class RubyLiteralArrayInspection extends RubyInspection
{
    private static class RubyLiteralArrayVisitor extends RubyInspectionVisitor
    {
        public RubyLiteralArrayVisitor(ProblemsHolder holder)
        {
            super(holder);
        }

        /**
         * Returns the first delimiter pair from a fixed list of ten. Before that, it drops every
         * pair whose opening or closing string equals the whole content of some element. It
         * returns null if all ten pairs are dropped. Both lists lose the same index each time, so
         * they stay aligned. Example: element contents "(" and "x" drop the ( ) pair, so { } is
         * returned. Each element is cast to RStringLiteral.
         */
        @Nullable
        private static String[] findUnpairedDelimiters(List<RPsiElement> elements)
        {
            List<String> openingDelimiters = new ArrayList<String>();
            List<String> closingDelimiters = new ArrayList<String>();

            Collections.addAll(openingDelimiters, "(", "{", "|", "<", "_", "&", "+", "-", "*", "=");
            Collections.addAll(closingDelimiters, ")", "}", "|", ">", "_", "&", "+", "-", "*", "=");

            for (RPsiElement elem : elements)
            {
                String content = ((RStringLiteral)elem).getContent();
                int opOnLoc = openingDelimiters.indexOf(content);
                int clOnLoc = closingDelimiters.indexOf(content);
                // The opening list is searched first; for symmetric markers such as "|" both lists
                // give the same index anyway.
                int ind = opOnLoc != -1 ? opOnLoc : clOnLoc;
                if (ind != -1)
                {
                    openingDelimiters.remove(ind);
                    closingDelimiters.remove(ind);
                }
            }

            return openingDelimiters.isEmpty() ? null : new String[] {openingDelimiters.get(0), closingDelimiters.get(0)};
        }

        /**
         * Registers a problem on a non-empty array only when every element passes the checks below
         * and a free delimiter pair exists. The checks run inside the loop, so the visit stops at
         * the first element that breaks them.
         */
        public void visitRArray(RArray array)
        {
            if (array.getElements().size() == 0) return;

            boolean allElementsAreStringLiterals = true;
            boolean allElementsAreDStringLiterals = true;
            boolean allElementsAreWithoutWhitespaces = true;
            boolean allElementsAreWithoutEmbeddedExpressions = true;
            for (RPsiElement elem : array.getElements()) {
                if (!(elem instanceof RStringLiteralImpl)) allElementsAreStringLiterals = false;
                if (!(elem instanceof RDStringLiteralImpl)) allElementsAreDStringLiterals = false;
                // Whitespace and interpolation are only examined for RBaseString elements. A space
                // in any element ends the visit, because a word list splits its words on
                // whitespace.
                if (elem instanceof RBaseString) {
                    String val = ((RBaseString) elem).getContent();
                    if (val.contains(" ")) allElementsAreWithoutWhitespaces = false;
                    if (((RBaseString) elem).hasExpressionSubstitutions())
                        allElementsAreWithoutEmbeddedExpressions = false;
                }
                // arrays that can't be written as a word list are skipped
                if (!allElementsAreStringLiterals && !allElementsAreDStringLiterals) return;
                if (!allElementsAreWithoutWhitespaces) return;
                // Interpolated elements are accepted only while every element so far is a
                // double-quoted literal, because such an array can then become a %W list.
                if (!allElementsAreWithoutEmbeddedExpressions && !allElementsAreDStringLiterals)
                    return;
            }
            String[] delimsToUse = findUnpairedDelimiters(array.getElements());
            if (delimsToUse != null)
                registerProblem(array, RBundle.message("inspection.literal.array"), new RubyLiteralArrayFix(delimsToUse));
        }
    }

    private static class RubyLiteralArrayFix extends RubyFix
    {
        private String[] delimiters;

        public RubyLiteralArrayFix(String[] delims)
        {
            delimiters = delims;
        }

        /**
         * Does nothing unless the descriptor points at an RArray. The text from buildWordsText is
         * parsed through RubyElementFactory, and the result, cast to RWords, replaces the array in
         * the tree.
         */
        protected void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException
        {
            PsiElement psiElement = descriptor.getPsiElement();
            if (psiElement == null || !(psiElement instanceof RArray)) return;
            String newArrayText = buildWordsText((RArray)psiElement);
            if (newArrayText != null)
            {
                PsiElement replacement = RubyElementFactory.createElementFromText(psiElement, newArrayText);
                psiElement.replace((RWords)replacement);
            }
        }

        @Nullable
        private String buildWordsText(RArray array)
        {
            StringBuilder sb = new StringBuilder();
            List<RPsiElement> elements = array.getElements();
            // %w is used unless some element interpolates, or is a double-quoted literal whose
            // content holds a backslash. One such element is enough, so the scan stops there.
            boolean shouldUsePercentW = false;
            if (delimiters == null) return null;
            for (RPsiElement elem : elements)
            {
                RBaseString _elem = (RBaseString)elem;
                /*check if word contains escape sequence*/
                if (_elem.hasExpressionSubstitutions() || (_elem instanceof RDStringLiteralImpl && _elem.getContent().contains("\\")))
                {
                    shouldUsePercentW = true;
                    break;
                }
            }
            // Each word is appended with a trailing space, and the final space is then replaced by
            // the closing delimiter. Example: contents a and b with the pair ( ) give %w(a b).
            sb.append(shouldUsePercentW ? "%W" + delimiters[0] : "%w" + delimiters[0]);
            for (RPsiElement elem : elements)
                sb.append(((RStringLiteral)elem).getContent()).append(' ');
            sb.deleteCharAt(sb.length() - 1).append(delimiters[1]);
            return sb.toString();
        }

        @NotNull
        public String getName()
        {
            return RBundle.message("inspection.literal.array.msg");
        }
    }

    @Nls
    @NotNull
    public String getDisplayName()
    {
        return RBundle.message("inspection.literal.array");
    }

    @NotNull
    public String getShortName()
    {
        // Fixed identifier of the inspection, separate from the localized display name.
        return "RubyLiteralArrayInspection";
    }


    /**
     * A new visitor is made for each holder; isOnTheFly is not used.
     */
    @NotNull
    public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly)
    {
        return new RubyLiteralArrayVisitor(holder);
    }
}
