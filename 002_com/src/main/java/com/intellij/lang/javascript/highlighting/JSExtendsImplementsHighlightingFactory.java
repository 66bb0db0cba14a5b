/*
 * When the caret is on an extends or implements keyword inside a reference list, builds a usages
 * handler that highlights methods of the enclosing class related to the listed classes. getTargets
 * returns the classes the list references, selectTargets lets the user pick one or all of them in
 * a popup, and computeUsages then marks method names in the inherited myReadUsages set. For an
 * extends list a method is marked when it overrides something up the hierarchy; for an implements
 * list, when it implements a method of one of the chosen classes.
 */
package com.intellij.lang.javascript.highlighting;

import com.intellij.codeInsight.TargetElementUtilBase;
import com.intellij.codeInsight.highlighting.ChooseOneOrAllRunnable;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerBase;
import com.intellij.codeInsight.highlighting.HighlightUsagesHandlerFactory;
import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.flex.JSQualifiedNamedElementRenderer;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSReferenceList;
import com.intellij.lang.javascript.psi.resolve.JSInheritanceUtil;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Consumer;
import com.intellij.util.PairFunction;

import java.util.Arrays;
import java.util.List;

public class JSExtendsImplementsHighlightingFactory implements HighlightUsagesHandlerFactory {
  public HighlightUsagesHandlerBase createHighlightUsagesHandler(final Editor editor, final PsiFile file) {
    int offset = TargetElementUtilBase.adjustOffset(file, editor.getDocument(), editor.getCaretModel().getOffset());
    PsiElement target = file.findElementAt(offset);
    if (target != null) {
      final ASTNode node = target.getNode();
      if (node != null) {
        final IElementType elementType = node.getElementType();
        // Only these two keywords qualify, and only when their parent is the reference list, which
        // supplies both the targets and the kind of list.
        if (elementType == JSTokenTypes.EXTENDS_KEYWORD || elementType == JSTokenTypes.IMPLEMENTS_KEYWORD) {
          final PsiElement parent = target.getParent();
          if (parent instanceof JSReferenceList) {
            return new JSExtendsImplementsHighlightUsagesHandler(editor, file, (JSReferenceList) parent);
          }
        }
      }
    }
    // Null means this factory has no handler for the caret position.
    return null;
  }

  private static class JSExtendsImplementsHighlightUsagesHandler extends HighlightUsagesHandlerBase<JSClass> {
    private final JSReferenceList myReferenceList;

    public JSExtendsImplementsHighlightUsagesHandler(final Editor editor, final PsiFile file, final JSReferenceList referenceList) {
      super(editor, file);
      myReferenceList = referenceList;
    }

    public List<JSClass> getTargets() {
      return Arrays.asList(myReferenceList.getReferencedClasses());
    }

    /**
     * The chooser hands back the picked classes, which are passed on as a list; createRenderer
     * shows each class by its qualified name.
     */
    protected void selectTargets(final List<JSClass> targets, final Consumer<List<JSClass>> selectionConsumer) {
      new ChooseOneOrAllRunnable<JSClass>(targets, myEditor, "Choose Class", JSClass.class) {
        protected void selected(final JSClass... classes) {
          selectionConsumer.consume(Arrays.asList(classes));
        }

        protected PsiElementListCellRenderer<JSClass> createRenderer() {
          return new JSQualifiedNamedElementRenderer<JSClass>();
        }
      }.run();
    }

    public void computeUsages(final List<JSClass> targets) {
      // Methods are taken from the class that owns the list; when no enclosing class exists
      // nothing is highlighted.
      JSClass clazz = PsiTreeUtil.getParentOfType(myReferenceList, JSClass.class);
      if (clazz != null) {
        // The list's element type, not the keyword, decides which check runs; any list that is not
        // EXTENDS_LIST is handled as an implements list.
        boolean extendsList = myReferenceList.getNode().getElementType() == JSElementTypes.EXTENDS_LIST;
        JSFunction[] list = clazz.getFunctions();
        for (JSFunction fun : list) {
          if (extendsList) {
            // The callback answers FALSE on its first call, so a false result, which marks the
            // method, comes from the walk being stopped at the first overridden method it reaches.
            if (!JSInheritanceUtil.iterateOverriddenMethodsUp(fun, false, new PairFunction<List<JSFunction>, String, Boolean>() {
              public Boolean fun(final List<JSFunction> jsNamedElements, final String s) {
                return Boolean.FALSE;
              }
            })) {
              // Only the method's name identifier is highlighted, not its whole declaration.
              myReadUsages.add(fun.findNameIdentifier().getTextRange());
            }
          } else {
            boolean isImplemented = false;
            // A method counts when any interface method it implements belongs to a chosen target;
            // with targets [A], a method implementing A.foo is marked, but one implementing only
            // B.foo is not.
            for (JSFunction ifun : JSInheritanceUtil.findImplementedMethods(fun)) {
              PsiElement parent = JSResolveUtil.findParent(ifun);
              if (parent instanceof JSClass) {
                if (targets.indexOf(parent) != -1) {
                  isImplemented = true;
                  break;
                }
              }
            }

            if (isImplemented) myReadUsages.add(fun.findNameIdentifier().getTextRange());
          }
        }
      }
    }
  }
}
