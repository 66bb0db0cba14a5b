/*
 * Leaf token type that stands in for another token type while lexing, but builds its leaf as the
 * delegate type, so the finished tree holds genuine XML tokens. When no leaf text is given, the
 * default text from the constructor is used. The leaf comes from the AST factory of the delegate's
 * language, or from the platform default factory when that one returns nothing.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageASTFactory;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILeafElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.slim.SlimFileType;

/**
 * Wrapper for true XML token elements. Needed in order to specify default text
 * of pseudo XML token.
 */
public final class SlimWrapperTokenType extends IElementType implements ILeafElementType {

  @NotNull private final IElementType myDelegate;
  @NotNull private final String myDefaultText;

  public SlimWrapperTokenType(@NotNull final IElementType delegate, @NotNull CharSequence defaultText) {
    // The debug name embeds the delegate's string form, while the language is always Slim's.
    super("Wrapper (" + delegate + ")", SlimFileType.SLIM.getLanguage());
    myDelegate = delegate;
    myDefaultText = defaultText.toString();
  }

  @NotNull
  @Override
  public ASTNode createLeafNode(@Nullable CharSequence leafText) {
    // A null text means the leaf is being created without source text, so the default text fills
    // in.
    if (leafText == null) {
      leafText = myDefaultText;
    }
    final Language language = myDelegate.getLanguage();
    final ASTFactory factory = LanguageASTFactory.INSTANCE.forLanguage(language);
    assert factory != null;
    // The leaf is created with the delegate type, so the resulting node reports the wrapped XML
    // type, not this wrapper.
    final LeafElement leafElement = factory.createLeaf(myDelegate, leafText);
    if (leafElement != null) {
      if (leafElement != null) {
        return leafElement;
      }
    } else {
      // Reached only when the language factory returns null; the platform default factory then
      // builds the leaf.
      final ASTNode node = ASTFactory.DefaultFactoryHolder.DEFAULT.createLeaf(myDelegate, leafText);
      assert node != null;
      if (node != null) {
        return node;
      }
    }
    // Reached only if the default factory also returns null while assertions are disabled.
    throw new IllegalStateException();
  }

}
