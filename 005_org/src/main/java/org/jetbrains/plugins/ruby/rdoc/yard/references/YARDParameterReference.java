/*
 * Links a name inside a YARD comment to one of a method's arguments, lists the argument names for
 * completion, and rewrites the comment text on rename. The constructor keeps the method's argument
 * list and the referenced substring, and resolve and getVariants work only from those two fields.
 */
package org.jetbrains.plugins.ruby.rdoc.yard.references;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class YARDParameterReference extends PsiReferenceBase {
    private List<RArgument> arguments;
    private String name;

    public YARDParameterReference(PsiElement element, TextRange textRange, RMethod rMethod) {
        // The true flag makes the reference soft, so a name that matches no argument is not
        // reported as an error.
        super(element, textRange, true);

        this.arguments = rMethod.getArguments();
        // The name is the text under the range; with "# @param foo x" and a range over "foo" it is
        // "foo".
        this.name = element.getText().substring(textRange.getStartOffset(), textRange.getEndOffset());
    }

    @Override
    public PsiElement resolve() {
        // The first argument with an equal name wins, and its identifier is returned rather than
        // the argument itself; a documented name absent from the signature yields null.
        for (RArgument arg : arguments) {
            if (name.equals(arg.getName())) {
                return arg.getIdentifier();
            }
        }

        return null;
    }

    @NotNull
    @Override
    public Object[] getVariants() {
        final List<String> argNames = new ArrayList<String>();

        for (RArgument arg : arguments) {
            argNames.add(arg.getName());
        }

        // Names keep the method's argument order; a method without arguments gives an empty array.
        return argNames.toArray(new Object[argNames.size()]);
    }

    @Override
    public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
        final String elementText = getElement().getText();
        final TextRange rangeInElement = getRangeInElement();
        // Only the range is replaced: "# @param foo x" with "foo" renamed to "bar" becomes "#
        // @param bar x".
        final String newText = elementText.substring(0, rangeInElement.getStartOffset()) + newElementName +
                elementText.substring(rangeInElement.getEndOffset());
        // The new text is parsed as a Ruby file and its first child replaces the comment, so the
        // spliced text must still parse with that comment as the first node.
        return myElement.replace(RubyElementFactory.createRubyFile(getElement().getProject(), newText).getFirstChild());
    }
}
