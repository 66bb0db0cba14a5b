/*
 * Builds Ruby PSI by parsing generated source text in throwaway in-memory files and taking the
 * needed node out of the resulting tree. Most helpers go through getTopLevelElements, which parses
 * with the language level of a context element or an explicit one and returns the file's
 * statements. Single-node helpers wrap their input in a small snippet that forces the wanted
 * syntax, then navigate to the node by fixed tree positions. Several of them read index 0 of the
 * statement list without checking it and cast the result, so they need input that parses to at
 * least one statement of the expected kind. createMethodByElement writes the source for an
 * override stub and parses it the same way.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi;

import com.intellij.codeInsight.generation.ClassMember;
import com.intellij.codeInsight.generation.PsiElementMemberChooserObject;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.PsiFileFactoryImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.util.LocalTimeCounter;

import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.OverriddenMethodGenerator;
import org.jetbrains.plugins.ruby.ruby.lang.RubyFileType;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RExpressionSubstitution;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RClassName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyExpressionCodeFragmentImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.RubyLanguageLevelPusher;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

public class RubyElementFactory {

    private static final Logger log = Logger.getInstance("#org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory");
    /**
     * Written as the only body line of each method stub built in createMethodByElement.
     */
    @NonNls private static final String codeHerePlaceholder = "#code here";

    private RubyElementFactory() {
    }

    public static List<RPsiElement> getTopLevelElements(@NotNull final PsiElement context, @NotNull final String text) {
        // The language level comes from the context element, so parsed snippets follow the same
        // Ruby version as the code they will be put into.
        return getTopLevelElements(context.getProject(), text, RubyLanguageLevelPusher.getLanguageLevelByElement(context));
    }

    public static List<RPsiElement> getTopLevelElements(final Project project,
                                                        @NotNull final String text,
                                                        final LanguageLevel languageLevel) {
        final RFile file = createRubyFile(project, text, languageLevel);
        // Only top-level statements are returned; any nested nodes are reached through them.
        return file.getStatements();
    }

    public static RFile createRubyFile(final Project project, final String text) {
        return createRubyFile(project, text, LanguageLevel.DEFAULT);
    }

    public static RFile createRubyFile(final Project project, final String text, final LanguageLevel languageLevel) {
        // The file lives only in memory under the name temp.rb, and its contents are exactly the
        // given text.
        final LightVirtualFile vFile = new LightVirtualFile("temp.rb", RubyLanguage.INSTANCE, text);
        // Lets large generated texts still get a PSI tree instead of being refused because of
        // their size.
        SingleRootFileViewProvider.doNotCheckFileSizeLimit(vFile);
        // The requested language level is put on the virtual file under LanguageLevel.KEY before
        // the PSI is set up.
        vFile.putUserData(LanguageLevel.KEY, languageLevel);
        final PsiFileFactoryImpl factory = (PsiFileFactoryImpl) PsiFileFactory.getInstance(project);
        // The result is cast to RFile, so the factory must produce a Ruby file for RubyLanguage.
        return (RFile) factory.trySetupPsiForFile(vFile, RubyLanguage.INSTANCE, true, true);
    }

    public static PsiFile createPseudoPhysicalFile(final Project project,
                                                   final FileType fileType,
                                                   final String text) {

        // Unlike createRubyFile, this goes through createFileFromText with any file type, the
        // current time as modification stamp and events enabled.
        return PsiFileFactory.getInstance(project).createFileFromText(
                "temp." + fileType.getDefaultExtension(),
                fileType,
                text,
                LocalTimeCounter.currentTime(),
                true);
    }

    public static RPsiElement createElementFromText(@NotNull final PsiElement context,
                                                    @NotNull final String text) {
        final List<RPsiElement> elements = getTopLevelElements(context, text);
        // An empty parse, for example from blank text, is logged as an error and yields null
        // instead of throwing.
        if (elements.isEmpty()) {
            log.error("Failed to create element from text " + text);
            return null;
        }
        // When the text holds several statements, the ones after the first are dropped.
        return elements.get(0);
    }

    @NotNull
    public static RubyExpressionCodeFragment createExpressionCodeFragment(@NotNull Project project,
                                                                        CharSequence text,
                                                                        RPsiElement context,
                                                                        boolean physical) {
        // The fragment name is "fragment." followed by the default extension of the Ruby file
        // type.
        String fileName = "fragment." + RubyFileType.RUBY.getDefaultExtension();
        final RubyExpressionCodeFragmentImpl result =
                new RubyExpressionCodeFragmentImpl(project, fileName, text, physical);
        // The context element is set on the fragment after it is constructed and before it is
        // handed back.
        result.setContext(context);
        return result;
    }

    public static PsiElement createFNameFromText(@NotNull final PsiElement context, final String text) {
        // A leading colon makes the name parse as a symbol, for example "foo" becomes ":foo", and
        // the name node is the first RPsiElement child of that statement. Empty input throws on
        // get(0).
        final List<RPsiElement> topLevelElements = getTopLevelElements(context, ':' + text);
        return PsiTreeUtil.getChildOfType(topLevelElements.get(0), RPsiElement.class);
    }

    public static PsiElement createClassNameFromText(@NotNull final PsiElement context,
                                                     final String className) {
        // The name is wrapped in an empty class body, for example "Foo" becomes "class Foo; end".
        // The first statement must be an RClass or the cast fails.
        final List<RPsiElement> topLevelElements = getTopLevelElements(context, "class " + className + "; end");
        final PsiElement nameElement = ((RClass) topLevelElements.get(0)).getClassName();
        return PsiTreeUtil.getChildOfType(nameElement, RClassName.class);
    }

    public static RExpression createExpressionFromText(final Project project,
                                                       @NotNull final String text,
                                                       final LanguageLevel languageLevel) {
        final List<RPsiElement> topLevelElements = getTopLevelElements(project, text, languageLevel);
        // Throws IndexOutOfBoundsException when nothing parses and ClassCastException when the
        // first statement is not an RExpression.
        return (RExpression) topLevelElements.get(0);
    }

    public static RExpression createExpressionFromText(@NotNull final PsiElement context, @NotNull final String text) {
        List<RPsiElement> topLevelElements = getTopLevelElements(context, text);
        return (RExpression) topLevelElements.get(0);
    }

    public static PsiElement createComma(@NotNull final PsiElement context) {
        // Parsing "a," leaves the comma as the last child of the first statement's first child,
        // and that node is returned.
        List<RPsiElement> elements = getTopLevelElements(context, "a,");
        RPsiElement element = elements.get(0);
        return element.getFirstChild().getLastChild();
    }

    public static PsiElement createNewLine(@NotNull final PsiElement context) {
        // Parsing "a\nb" gives two statements separated by a line break, and the node right after
        // the first statement is that separator.
        List<RPsiElement> elements = getTopLevelElements(context, "a\nb");
        RPsiElement element = elements.get(0);
        return element.getNextSibling();
    }

    public static RCodeBlock createCodeBlockFromText(final Project project,
                                                     @NotNull final String text,
                                                     final LanguageLevel languageLevel) {
        // A dummy call name is put before the block so it parses as a block call, for example "{
        // |x| x }" becomes "foo { |x| x }"; the result must be an RBlockCall.
        final RBlockCall call = (RBlockCall) RubyElementFactory.createExpressionFromText(project, "foo " + text, languageLevel);
        return call.getBlock();
    }

    public static RExpressionSubstitution createExpressionSubstitutionFromText(@NotNull final PsiElement context,
                                                                               @NotNull final String text) {
        // Double quotes are put around the text so that "#{x}" becomes a string literal holding
        // one substitution. PsiTreeUtil returns null when no substitution child is present.
        final RExpression r = createExpressionFromText(context, "\"" + text + "\"");
        return PsiTreeUtil.getChildOfType(r, RExpressionSubstitution.class);
    }

    /**
     *
     * @param classMember  - represent the selected method in override dialog;
     * @return PsiElement for creating method;
     */
    @Nullable
    public static PsiElement createMethodByElement(final ClassMember classMember) {
        // Members that are not PsiElementMemberChooserObject have no element, so they go to
        // OverriddenMethodGenerator below.
        final PsiElementMemberChooserObject psiElementChooser =
                (classMember instanceof PsiElementMemberChooserObject) ? (PsiElementMemberChooserObject) classMember : null;
        final PsiElement element = psiElementChooser != null
                ? psiElementChooser.getPsiElement()
                : null;

        if (element instanceof RMethod) {
            final RMethod methodFoo = (RMethod) element;
            final StringBuilder methodSource = new StringBuilder("def ");
            // Singleton methods keep their "self." prefix, so the stub is defined on the same
            // receiver.
            if (methodFoo instanceof RSingletonMethod) {
                methodSource.append("self.");
            }
            methodSource.append(methodFoo.getName());

            // Parentheses are written only when there is at least one argument, so a method
            // without arguments becomes "def name".
            if (methodFoo.getArgumentInfos().size() > 0) {
                methodSource.append('(');
            }

            // first stops a comma from being put before the first argument.
            boolean first = true;
            for (ArgumentInfo argumentInfo : methodFoo.getArgumentInfos()) {
                if (!first) {
                    methodSource.append(", ");
                }
                first = false;
                switch (argumentInfo.getType()) {
                    case SIMPLE:
                    {
                        methodSource.append(argumentInfo.getName());
                    }
                    break;
                    case PREDEFINED:
                    {
                        // Default values are not copied; each optional argument gets nil instead.
                        // With arguments SIMPLE a, PREDEFINED b, ARRAY c, BLOCK d the header reads
                        // "def foo(a, b=nil, *c, &d)".
                        methodSource.append(argumentInfo.getName()).append("=nil");
                    }
                    break;
                    case BLOCK:
                    {
                        methodSource.append('&').append(argumentInfo.getName());
                    }
                    break;
                    case ARRAY:
                    {
                        methodSource.append('*').append(argumentInfo.getName());
                    }
                    break;
                    case HASH:
                    {
                        methodSource.append("**").append(argumentInfo.getName());
                    }
                    break;
                }
            }
            if (methodFoo.getArgumentInfos().size() > 0) {
                methodSource.append(')');
            }
            // The body is one placeholder line indented by two spaces, followed by end on its own
            // line.
            methodSource.append("\n  ").append(codeHerePlaceholder);
            methodSource.append("\nend");
            // The stub is parsed at the overridden method's language level, not the default one.
            LanguageLevel level = RubyLanguageLevelPusher.getLanguageLevelByElement(methodFoo);
            return getTopLevelElements(element.getProject(), methodSource.toString(), level).get(0);
        }  else {
            return OverriddenMethodGenerator.generate(classMember);
        }
    }
}
