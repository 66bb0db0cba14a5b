/*
 * Adapts Ruby syntax trees to the duplicate locator. For each node it supplies a cost, a hash, the
 * list of children to descend into, and an equality test that fragment matching uses. getNodeHash
 * and areNodesEqual read the same settings flags and must stay consistent. When a DISTINGUISH flag
 * is off, the hash returns 0 and equality ignores the text, so renamed variables or changed
 * literals still match. visitNode finds the file's Ruby tree and passes each top-level statement
 * to a RubyTreeHasher, which calls back into this object.
 */
package org.jetbrains.plugins.ruby.duplocator;

import com.intellij.dupLocator.NodeSpecificHasher;
import com.intellij.dupLocator.TreeHasher;
import com.intellij.dupLocator.treeHash.FragmentsCollector;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.RubyLanguage;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RIfStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUnlessStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RUntilStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RWhileStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RBodyStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RCompoundStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.ArgumentInfo;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RIfModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RModifierStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUnlessModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RUntilModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.modifierStatements.RWhileModStatement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RGroupedExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RUnaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RGlobalVariable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RPseudoConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.fields.RField;
import org.jetbrains.plugins.ruby.ruby.lang.psi.visitors.RubyElementVisitor;

public class RubySpecificHasher extends NodeSpecificHasher{
  /**
   * Built with the same settings and collector passed to the constructor, so tree hashing and the
   * node checks here follow one configuration.
   */
  private final TreeHasher treeHasher;
  private final RubyDuplocatorSettings settings;

  public RubySpecificHasher(@NotNull final RubyDuplocatorSettings settings,
                            @NotNull final FragmentsCollector collector) {
    this.settings = settings;
    treeHasher = new RubyTreeHasher(collector, settings);
  }

  /**
   * Wrapper nodes such as parentheses, statement lists, bodies, blocks and containers cost 0, so
   * they add nothing to a fragment's size; every other node costs 1.
   */
  public int getNodeCost(final PsiElement node) {
    if (node instanceof RPseudoConstant ||
        node instanceof RGroupedExpression||                                // unnecessary parentheses
        node instanceof RCompoundStatement ||
        node instanceof RBodyStatement ||
        node instanceof RCodeBlock ||
        node instanceof RListOfExpressions ||                               // ',' list of statements - useless
        node instanceof RContainer) {
      return 0;
    }
    return 1;
  }

  public int getNodeHash(final PsiElement node) {
    // The branches are tested in order and the first matching instanceof wins. Operator nodes hash
    // only their operator, and their operands are reached through getNodeChildren.
    if (node instanceof RBinaryExpression) {
      return ((RBinaryExpression)node).getOperationType().toString().hashCode();
    } else if (node instanceof RUnaryExpression) {
      return ((RUnaryExpression)node).getOperationName().hashCode();
    } else if (node instanceof RAssignmentExpression) {
      final IElementType type = ((RAssignmentExpression) node).getOperationType();
      // An assignment without an operation type hashes to 0 instead of failing on null.
      return type != null ? type.toString().hashCode() : 0;
    } else if (node instanceof RSymbol) {
      // Symbols always hash by their text, whatever the anonymization settings say.
      return RubyPsiUtil.getElementText(((RSymbol)node).getContent()).hashCode();
    } else if (node instanceof RLiteral) {
      if (!settings.DISTINGUISH_LITERALS) {
        return 0;
      }
      return ((RLiteral)node).getContent().hashCode();
    } else if (node instanceof RGlobalVariable || node instanceof RConstant) {
      // Globals and constants follow the variables flag, not a flag of their own.
      if (!settings.DISTINGUISH_VARIABLES) {
        return 0;
      }
      return node.getText().hashCode();
    } else if (node instanceof RField) {
      if (!settings.DISTINGUISH_FIELDS) {
        return 0;
      }
      return node.getText().hashCode();
    } else if (node instanceof RIdentifier &&
               (((RIdentifier)node).isParameterDeclaration() ||
                ((RIdentifier)node).isLocalVariable())) {

      // Only identifiers that are parameters or local variables reach this branch; other
      // identifiers fall through to the later checks and usually end at 0.
      if (!settings.DISTINGUISH_VARIABLES) {
        return 0;
      }
      return node.getText().hashCode();
    } else if (node instanceof RMethod) {
      // Starts from the method name and folds in each argument as hash*31 + typeHash, plus the
      // name hash when variables are distinguished. With two arguments and names ignored, the
      // result is (nameHash*31 + t1)*31 + t2.
      int hash = ((RMethod)node).getPresentableName(false).hashCode();
      for (final ArgumentInfo argumentInfo : ((RMethod)node).getArgumentInfos()) {
        hash = hash * 31 + argumentInfo.getType().hashCode();
        if (settings.DISTINGUISH_VARIABLES) {
          hash = hash * 31 + argumentInfo.getName().hashCode();
        }
      }
      return hash;
    } else if (node instanceof RContainer) {
      return ((RContainer)node).getFullName().hashCode();
    }

    // Every other node hashes to 0, so it is told apart only by its structure and by
    // areNodesEqual.
    return 0;
  }

  public List<PsiElement> getNodeChildren(final PsiElement node) {
    if (node == null) {
      return Collections.emptyList();
    }

    final List<PsiElement> result = new ArrayList<PsiElement>();
    // Control-flow nodes list their children explicitly so that their statement-list wrappers are
    // skipped; any other node falls back to visitElement.
    node.accept(new RubyElementVisitor() {

      public void visitRIfStatement(@NotNull final RIfStatement stmt) {
        result.add(stmt.getCondition());
        // The then-block's statements are added one by one instead of the block itself, so an if
        // and its modifier form produce comparable child lists.
        result.addAll(stmt.getThenBlock().getStatements());
        
        result.addAll(stmt.getElsifBlocks());

        // The else block may be null; the collectNotNull call at the end removes it.
        result.add(stmt.getElseBlock());
      }

      public void visitRIfModStatement(@NotNull final RIfModStatement stmt) {
        collectModifierChildren(stmt);
      }

      public void visitRUnlessStatement(@NotNull final RUnlessStatement stmt) {
        result.add(stmt.getCondition());
        result.addAll(stmt.getThenBlock().getStatements());

        result.add(stmt.getElseBlock());
      }

      public void visitRUnlessModStatement(@NotNull final RUnlessModStatement stmt) {
        collectModifierChildren(stmt);
      }


      public void visitRWhileStatement(@NotNull final RWhileStatement stmt) {
        result.add(stmt.getCondition());
        result.addAll(stmt.getLoopBody().getStatements());
      }

      public void visitRWhileModStatement(@NotNull final RWhileModStatement stmt) {
        collectModifierChildren(stmt);
      }

      public void visitRUntilStatement(@NotNull final RUntilStatement stmt) {
        result.add(stmt.getCondition());
        result.addAll(stmt.getLoopBody().getStatements());
      }

      public void visitRUntilModStatement(@NotNull final RUntilModStatement stmt) {
        collectModifierChildren(stmt);
      }

      // Condition first, then command, matching the order the full statement forms use: condition,
      // then body.
      private void collectModifierChildren(final RModifierStatement stmt) {
        // cond, command
        result.add(stmt.getCondition());
        result.add(stmt.getCommand());
      }

      public void visitElement(final PsiElement element) {
        // Uses the outer node, which is the element being visited, and collects its RPsiElement
        // children.
        result.addAll(RubyPsiUtil.<RPsiElement>getChildrenByFilter(node, RPsiElement.class));
      }
    });
    // Drops every null added above, such as a missing else block.
    return RubyPsiUtil.collectNotNull(result);
  }

  /**
   * Pairs a statement with its modifier form, so `if c then x end` and `x if c` count as the same
   * node even though their classes differ.
   */
  private static boolean isCompatibleControlFlow(final PsiElement element1, final PsiElement element2) {
    // Statement and modifier forms of the same construct are considered equal
    if ((element1 instanceof RIfStatement || element1 instanceof RIfModStatement) &&
        (element2 instanceof RIfStatement || element2 instanceof RIfModStatement)) {
      return true;
    } else if ((element1 instanceof RUnlessStatement || element1 instanceof RUnlessModStatement) &&
               (element2 instanceof RUnlessStatement || element2 instanceof RUnlessModStatement)) {
      return true;
    } else if ((element1 instanceof RWhileStatement || element1 instanceof RWhileModStatement) &&
               (element2 instanceof RWhileStatement || element2 instanceof RWhileModStatement)) {
      return true;
    } else if ((element1 instanceof RUntilStatement || element1 instanceof RUntilModStatement) &&
               (element2 instanceof RUntilStatement || element2 instanceof RUntilModStatement)) {
      return true;
    }
    return false;
  }

  public boolean areNodesEqual(@NotNull final PsiElement element1, @NotNull final PsiElement element2) {
    // Runs before the class check, because compatible control-flow pairs have different classes.
    if (isCompatibleControlFlow(element1, element2)) {
      return true;
    }
    // After this check both elements share a class, so each cast of element2 below is guaranteed
    // to work.
    if (!element1.getClass().equals(element2.getClass())) {
      return false;
    }

    // Operation types are compared by reference, matching the operator-based hash in getNodeHash.
    if (element1 instanceof RBinaryExpression &&
        ((RBinaryExpression)element1).getOperationType() !=
        ((RBinaryExpression)element2).getOperationType()) {

      return false;
    }
    if (element1 instanceof RUnaryExpression &&
        !((RUnaryExpression)element1).getOperationName().equals(((RUnaryExpression)element2).getOperationName())) {
      return false;
    }
    if (element1 instanceof RAssignmentExpression &&
        ((RAssignmentExpression)element1).getOperationType() !=
        ((RAssignmentExpression)element2).getOperationType()) {
      return false;
    }
    if (element1 instanceof RSymbol &&
        !RubyPsiUtil.getElementText(((RSymbol)element1).getContent())
          .equals(RubyPsiUtil.getElementText(((RSymbol)element2).getContent()))) {
      return false;
    }
    // Literal contents are compared only when DISTINGUISH_LITERALS is on; otherwise any two
    // literals match, just as both hash to 0.
    if (element1 instanceof RLiteral &&
        settings.DISTINGUISH_LITERALS &&
        !((RLiteral)element1).getContent().equals(((RLiteral)element2).getContent())) {
      return false;
    }
    if (element1 instanceof RGlobalVariable || element1 instanceof RConstant) {
      if (settings.DISTINGUISH_VARIABLES && !element1.getText().equals(element2.getText())) {
        return false;
      }
    }
    if (element1 instanceof RField &&
        settings.DISTINGUISH_FIELDS &&
        !element1.getText().equals(element2.getText())) {
      return false;
    }
    // Applies to the same identifiers that getNodeHash treats as variables: parameters and local
    // variables.
    if (element1 instanceof RIdentifier &&
        (((RIdentifier)element1).isParameterDeclaration() ||
         ((RIdentifier)element1).isLocalVariable()) &&
        settings.DISTINGUISH_VARIABLES &&
        !element1.getText().equals(element2.getText())) {

      return false;
    }
    // Mirrors the method hash: the name, the argument count, each argument's type, and the
    // argument names when variables are distinguished. Two methods that compare equal here
    // therefore also hash equally.
    if (element1 instanceof RMethod) {
      if (!((RMethod)element1).getPresentableName(false).equals(((RMethod)element2).getPresentableName(false))) {
        return false;
      }

      final List<ArgumentInfo> args1 = ((RMethod)element1).getArgumentInfos();
      final List<ArgumentInfo> args2 = ((RMethod)element2).getArgumentInfos();
      if (args1.size() != args2.size()) {
        return false;
      }

      // The sizes are already known to be equal, so iter2.next() cannot run past the end.
      final Iterator<ArgumentInfo> iter1 = args1.iterator();
      final Iterator<ArgumentInfo> iter2 = args2.iterator();
      while (iter1.hasNext()) {
        final ArgumentInfo ainfo1 = iter1.next();
        final ArgumentInfo ainfo2 = iter2.next();
        if (ainfo1.getType() != ainfo2.getType()) {
          return false;
        }
        if (settings.DISTINGUISH_VARIABLES && !ainfo1.getName().equals(ainfo2.getName())) {
          return false;
        }
      }
    }
    // Containers must have the same full name, which is also what their hash uses.
    if (element1 instanceof RContainer &&
        !((RContainer)element1).getFullName().equals(((RContainer)element2).getFullName())) {
      return false;
    }

    return true;
  }

  public boolean checkDeep(final PsiElement file1, final PsiElement file2) {
    return true;
  }

  /**
   * Asks the file's view provider for its Ruby tree, so a file that holds several languages still
   * yields Ruby code; if the result is not an RFile, nothing is hashed.
   */
  public void visitNode(@NotNull final PsiElement file) {
    final PsiFile rFile = file.getContainingFile()
                              .getViewProvider().getPsi(RubyLanguage.INSTANCE);
    if (rFile instanceof RFile) {
      for (final RPsiElement stmt : ((RFile)rFile).getStatements()) {
        // Each top-level statement is hashed as its own tree, with this object as the callback for
        // node costs, hashes and children.
        treeHasher.hash(stmt, this);
      }
    }
  }

  public void hashingFinished() {
  }
}
