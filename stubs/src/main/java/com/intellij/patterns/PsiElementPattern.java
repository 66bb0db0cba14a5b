package com.intellij.patterns;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ProcessingContext;

/**
 * Stand-in for com.intellij.patterns.PsiElementPattern: conditions on a PSI element, its tree (parents, leaves
 * before and after it), its text, element type, language and file.
 */
public abstract class PsiElementPattern<T extends PsiElement, Self extends PsiElementPattern<T, Self>> extends ObjectPattern<T, Self> {
  protected PsiElementPattern(Class<T> aClass) {
    super(aClass);
  }

  public Self withParent(Class<? extends PsiElement> aClass) {
    return withParent(PlatformPatterns.psiElement(aClass));
  }

  public Self withParent(ElementPattern<? extends PsiElement> pattern) {
    return withSuperParent(1, pattern);
  }

  public Self withSuperParent(int level, Class<? extends PsiElement> aClass) {
    return withSuperParent(level, PlatformPatterns.psiElement(aClass));
  }

  public Self withSuperParent(final int level, final ElementPattern<? extends PsiElement> pattern) {
    // Like every builder here, this adds to the receiving pattern itself instead of returning a
    // new one as the platform does.
    return with(new PatternCondition<T>("withSuperParent") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        PsiElement parent = t;
        for (int i = 0; i < level && parent != null; i++) {
          parent = parent instanceof PsiFile ? null : parent.getParent();
        }
        return parent != null && pattern.accepts(parent, context);
      }
    });
  }

  /** The element itself or one of its parents is accepted by pattern. */
  public Self inside(Class<? extends PsiElement> aClass) {
    return inside(false, PlatformPatterns.psiElement(aClass));
  }

  public Self inside(ElementPattern<? extends PsiElement> pattern) {
    return inside(false, pattern);
  }

  public Self inside(final boolean strict, final ElementPattern<? extends PsiElement> pattern) {
    return with(new PatternCondition<T>("inside") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        for (PsiElement e = strict ? t.getParent() : t; e != null; e = e instanceof PsiFile ? null : e.getParent()) {
          if (pattern.accepts(e, context)) return true;
        }
        return false;
      }
    });
  }

  public Self withElementType(final IElementType type) {
    return with(new PatternCondition<T>("withElementType") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        ASTNode node = t.getNode();
        return node != null && node.getElementType() == type;
      }
    });
  }

  public Self withElementType(final TokenSet types) {
    return with(new PatternCondition<T>("withElementType") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        ASTNode node = t.getNode();
        return node != null && types.contains(node.getElementType());
      }
    });
  }

  public Self withElementType(final ElementPattern<? extends IElementType> pattern) {
    return with(new PatternCondition<T>("withElementType") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        ASTNode node = t.getNode();
        return node != null && pattern.accepts(node.getElementType(), context);
      }
    });
  }

  public Self withLanguage(final Language language) {
    return with(new PatternCondition<T>("withLanguage") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        Language own = t.getLanguage();
        return own != null && own.isKindOf(language);
      }
    });
  }

  public Self inFile(final ElementPattern<? extends PsiFile> pattern) {
    return with(new PatternCondition<T>("inFile") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return pattern.accepts(t.getContainingFile(), context);
      }
    });
  }

  public Self inVirtualFile(final ElementPattern<? extends VirtualFile> pattern) {
    return with(new PatternCondition<T>("inVirtualFile") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        PsiFile file = t.getContainingFile();
        if (file == null) return false;
        VirtualFile virtualFile = file.getOriginalFile().getVirtualFile();
        return pattern.accepts(virtualFile != null ? virtualFile : file.getVirtualFile(), context);
      }
    });
  }

  public Self withText(String text) {
    return withText(StandardPatterns.string().equalTo(text));
  }

  public Self withText(final ElementPattern text) {
    return with(new PatternCondition<T>("withText") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return text.accepts(t.getText(), context);
      }
    });
  }


  public Self withName(final String name) {
    return with(new PatternCondition<T>("withName") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return t instanceof PsiNamedElement && name.equals(((PsiNamedElement)t).getName());
      }
    });
  }

  /** The leaf before the element (whitespace, comments, empty and error leaves skipped) is accepted by pattern. */
  public Self afterLeaf(ElementPattern<? extends PsiElement> pattern) {
    return afterLeafSkipping(skippedLeaf(), pattern);
  }

  public Self afterLeaf(String... texts) {
    return afterLeaf(PlatformPatterns.psiElement().withText(StandardPatterns.string().oneOf(texts)));
  }


  public Self afterLeafSkipping(final ElementPattern skip, final ElementPattern pattern) {
    return with(new PatternCondition<T>("afterLeafSkipping") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        PsiElement leaf = PsiTreeUtil.prevLeaf(t);
        while (leaf != null && skip.accepts(leaf, context)) leaf = PsiTreeUtil.prevLeaf(leaf);
        return leaf != null && pattern.accepts(leaf, context);
      }
    });
  }

  public Self beforeLeafSkipping(final ElementPattern skip, final ElementPattern pattern) {
    return with(new PatternCondition<T>("beforeLeafSkipping") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        PsiElement leaf = PsiTreeUtil.nextLeaf(t);
        while (leaf != null && skip.accepts(leaf, context)) leaf = PsiTreeUtil.nextLeaf(leaf);
        return leaf != null && pattern.accepts(leaf, context);
      }
    });
  }

  public Self whitespaceCommentEmptyOrError() {
    return with(new PatternCondition<T>("whitespaceCommentEmptyOrError") {
      @Override
      public boolean accepts(T t, ProcessingContext context) {
        return t instanceof PsiWhiteSpace || t instanceof PsiComment || t instanceof PsiErrorElement || t.getTextLength() == 0;
      }
    });
  }

  private static ElementPattern<PsiElement> skippedLeaf() {
    return PlatformPatterns.psiElement().whitespaceCommentEmptyOrError();
  }

  public static class Capture<T extends PsiElement> extends PsiElementPattern<T, Capture<T>> {
    public Capture(Class<T> aClass) {
      super(aClass);
    }
  }
}
