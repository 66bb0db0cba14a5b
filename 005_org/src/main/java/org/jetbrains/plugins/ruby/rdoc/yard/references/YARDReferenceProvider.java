/*
 * Runs the YARD lexer over a comment attached to a Ruby container and builds references from its
 * tokens. @param names point to method arguments, and type names after @param or @return become
 * module or class lookups. Class names also become references when written before a #, right after
 * a #, or after the words see, look or more. Each new reference in a run of type tokens, or of
 * class-name tokens, is qualified by the one before it, and the two runs are tracked in separate
 * variables. One instance is created lazily and shared.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.references;

import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.HashSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rdoc.RDocTokenTypes;
import org.jetbrains.plugins.ruby.rdoc.yard.YARDUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.RPsiPolyVariantReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class YARDReferenceProvider extends PsiReferenceProvider {
    // tokens that do not break a chain of qualified class references
    private static final TokenSet transparentTokens = TokenSet.create(RDocTokenTypes.HASH, RDocTokenTypes.DELIMITER);

    /**
     * Matched case-sensitively against the whole word, so "see Foo" qualifies but "See Foo" does
     * not.
     */
    private static final HashSet<String> referenceKeywords = new HashSet<String>(Arrays.asList("see", "look", "more"));
    private static YARDReferenceProvider instance;

    public static YARDReferenceProvider getInstance() {
        if (instance == null) {
            instance = new YARDReferenceProvider();
        }
        return instance;
    }

    private YARDReferenceProvider() {
    }

    @NotNull
    @Override
    public PsiReference[] getReferencesByElement(@NotNull PsiElement element, @NotNull ProcessingContext context) {
        // Comments not attached to a container produce no references.
        final RContainer container = YARDUtil.getContainerByYARDComment(element);
        if (container == null) {
            return PsiReference.EMPTY_ARRAY;
        }

        final String text = element.getText();
        // These are substring checks on the whole comment, so one @param anywhere enables
        // parameter and type handling for every token.
        final boolean isParam = text.contains(RDocTokenTypes.PARAM.toString());
        final boolean isReturn = text.contains(RDocTokenTypes.RETURN.toString());

        final List<PsiReference> references = new ArrayList<PsiReference>();
        // Token ranges are offsets into text, which is the element's own text, so they serve
        // directly as ranges within the element.
        final List<Pair<IElementType, TextRange>> lexerInfo = YARDUtil.getLexerInfo(text);

        // chain of references built from @param/@return types, tracked apart from class name references
        RPsiPolyVariantReference typeReference = null;
        RPsiPolyVariantReference ppvr = null;
        // Previous token type, whitespace included; null before the first token.
        IElementType tmpPrevious = null;

        for (int i = 0; i < lexerInfo.size(); i++) {
            Pair<IElementType, TextRange> pair = lexerInfo.get(i);

            IElementType curType = pair.getFirst();
            TextRange textRange = pair.getSecond();

            // Only a method's comment gets parameter references; in other containers @param names
            // are skipped.
            if (isParam && curType == RDocTokenTypes.PARAM_NAME && container instanceof RMethod) {
                references.add(new YARDParameterReference(element, textRange, (RMethod) container));
            }

            if (isParam || isReturn) {
                if (curType == RDocTokenTypes.TYPE) {
                    // The first TYPE starts a chain as a top-level module or class reference; each
                    // later TYPE is qualified by the previous link and its canonical text.
                    typeReference = (typeReference == null) ?
                            new YARDReference(element, textRange, container, true) :
                            new YARDQualifiedReference(element, typeReference, typeReference.getCanonicalText(), textRange, false);
                    references.add(typeReference);
                }
                else if (curType != RDocTokenTypes.COLON2) {
                    typeReference = null;
                }

            }

            if (curType == RDocTokenTypes.CID) {
                // A chain is still open only when HASH or DELIMITER tokens alone came between this
                // CID and the last one.
                if (ppvr != null) {
                    ppvr = new YARDQualifiedReference(element, ppvr, ppvr.getCanonicalText(), textRange, false);
                } else {
                    // A CID right after #, as in "#Foo", searches the empty-context types rather
                    // than only modules and classes.
                    if (tmpPrevious == RDocTokenTypes.HASH) {
                        ppvr = new YARDReference(element, textRange, container, false);
                    } else if (i != lexerInfo.size() - 1 && (RDocTokenTypes.HASH == lexerInfo.get(i + 1).getFirst() && Character.isUpperCase(text.charAt(textRange.getStartOffset())))) {
                        ppvr = new YARDReference(element, textRange, container, true);
                    } else if (tmpPrevious == RDocTokenTypes.WHITESPACE && i > 1) {
                        final Pair<IElementType, TextRange> elementTypeTextRangePair = lexerInfo.get(i - 2);
                        if (elementTypeTextRangePair.getFirst() == RDocTokenTypes.CID && referenceKeywords.contains(text.substring(elementTypeTextRangePair.getSecond().getStartOffset(), elementTypeTextRangePair.getSecond().getEndOffset()))) {
                            ppvr = new YARDReference(element, textRange, container, true);
                        }
                    } else {
                        ppvr = null;
                    }
                }

                if (ppvr != null) {
                    references.add(ppvr);
                }
            } else if (!transparentTokens.contains(curType)) {
                ppvr = null;
            }

            // Kept for the next token's checks on what came just before.
            tmpPrevious = curType;
        }

        // References appear in the order their tokens occur in the comment.
        return ArrayUtil.toObjectArray(references, PsiReference.class);
    }
}
