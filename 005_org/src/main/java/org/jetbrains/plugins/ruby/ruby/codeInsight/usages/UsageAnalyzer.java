/*
 * Classifies a Ruby PSI element by how it is used: whether it declares a parameter, which
 * construct scopes that parameter, and which Access descriptor describes the occurrence. The
 * is*Parameter predicates each look for an enclosing construct through a navigator or tree search
 * and report whether one exists. getParameterScope reuses those predicates to choose the scope, so
 * it should only be called when isParameter is true. createUsageAccess first asks registered
 * RubyTypeProvider extensions, then tries declarations, assignments, qualified references and
 * class objects in that order, and falls back to a plain AccessImpl. All members are static and
 * keep no state.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.usages;

import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.RubyTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.AccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.AssignAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.BlockParameterAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.CallAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.ConstantAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.FieldWriteAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.MethodParameterAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.ObjectClassAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.RescueBlockParameterAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.SelfAssignAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.impl.SingletonMethodAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ruby19.impl.BlockCallLocalVariableAccessImpl;
import org.jetbrains.plugins.ruby.ruby.codeInsight.usages.ruby19.impl.LambdaParameterAccessImpl;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks.RRescueBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RObjectClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RArgument;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RClassObject;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RSelfAssignmentExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.blocks.RRescueBlockNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.classes.RClassObjectNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.controlStructures.methods.arguments.RArgumentNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.expressions.RSelfAssignmentExpressionNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.iterators.RBlockVariableNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.methodCall.RCallNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.references.RReferenceNavigator;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RBlockVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.iterators.RCodeBlock;
import org.jetbrains.plugins.ruby.ruby.lang.psi.references.RReference;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RBlockLocalVariables;
import org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures.RLambda;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RConstant;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RFid;
import org.jetbrains.plugins.ruby.ruby.lang.psi.variables.RIdentifier;

public class UsageAnalyzer {
  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private UsageAnalyzer() {
    // empty
  }

  public static boolean isDeclaration(@NotNull final RPsiElement psiElement) {
    return RubyPsiUtil.isDeclaration(psiElement);
  }

  /**
   * Checks if element is parameter declaration
   *
   * @param psiElement A psi element
   * @return true or false
   */
  public static boolean isParameter(@NotNull final RPsiElement psiElement) {
    // Combines the same five checks that getParameterScope tries, so a true result here means
    // getParameterScope will find a scope instead of throwing.
    return isMethodParameter(psiElement) || isBlockParameter(psiElement) ||
           isRescueParameter(psiElement) || isLambdaParameter(psiElement) ||
           isBlockCallLocalDeclaration(psiElement);
  }

  /**
   * Returns the construct that owns a parameter: the enclosing method, rescue block,
   * block-variables scope, lambda or code block. The checks run in a fixed order and the first
   * match wins. An element matching none of them causes an IllegalStateException, so callers
   * should test isParameter first.
   */
  public static RPsiElement getParameterScope(@NotNull final RPsiElement psiElement) {
    if (isMethodParameter(psiElement)) {
      return PsiTreeUtil.getParentOfType(psiElement, RMethod.class);
    }
    
    if (isRescueParameter(psiElement)) {
      return RRescueBlockNavigator.getByRPsiElement(psiElement);
    }
    
    if (isBlockParameter(psiElement)) {
      // No null check is needed because isBlockParameter has just confirmed that the navigator
      // finds block variables for this element.
      return RBlockVariableNavigator.getByRPsiElement(psiElement).getScope();
    }

    if (isLambdaParameter(psiElement)) {
      return PsiTreeUtil.getParentOfType(psiElement, RLambda.class);
    }

    if (isBlockCallLocalDeclaration(psiElement)) {
      return PsiTreeUtil.getParentOfType(psiElement, RCodeBlock.class);
    }

    throw new IllegalStateException("Cannot be called for not parameter: "+psiElement);
  }

  public static boolean isRescueParameter(final RPsiElement psiElement) {
    final RRescueBlock rescueBlock = RRescueBlockNavigator.getByRPsiElement(psiElement);
    return rescueBlock != null;
  }

  public static boolean isBlockParameter(final RPsiElement psiElement) {
    final RBlockVariables blockVariables = RBlockVariableNavigator.getByRPsiElement(psiElement);
    return blockVariables != null;
  }

  public static boolean isMethodParameter(final RPsiElement psiElement) {
    final RArgument argument = RArgumentNavigator.getByRPsiElement(psiElement);
    if (argument != null) {
      // Looks for the nearest ancestor that is either a method or a lambda. An argument of a
      // lambda written inside a method therefore belongs to the lambda and not to the method.
      // isLambdaParameter runs the same search with the opposite instanceof test.
      final PsiElement scopeElement = PsiTreeUtil.getParentOfType(argument, RMethod.class, RLambda.class);
      return scopeElement instanceof RMethod;
    }
    return false;
  }

  public static boolean isLambdaParameter(final RPsiElement psiElement) {
    final RArgument argument = RArgumentNavigator.getByRPsiElement(psiElement);
    if (argument != null) {
      final PsiElement scopeElement = PsiTreeUtil.getParentOfType(argument, RMethod.class, RLambda.class);
      return scopeElement instanceof RLambda;
    }
    return false;
  }

  public static boolean isBlockCallLocalDeclaration(final RPsiElement psiElement) {
    // Only the direct parent is checked, so the element must sit immediately inside the
    // block-local variable list to count.
    return psiElement.getParent() instanceof RBlockLocalVariables;
  }

  /**
   * Creates Access descriptor for the problem element
   *
   * @param problemElement A problem element
   * @return Access object
   */
  public static Access createUsageAccess(@NotNull final RPsiElement problemElement) {
    // Registered type providers are asked first. The first non-null Access returned wins and skips
    // every built-in rule below, so the order of the extensions decides any conflict between them.
    final RubyTypeProvider[] typeProviders = Extensions.getExtensions(RubyTypeProvider.EP_NAME);
    for (RubyTypeProvider typeProvider : typeProviders) {
      final Access result = typeProvider.createUsageAccess(problemElement);
      if (result != null) {
        return result;
      }
    }
    // Declarations
    if (problemElement instanceof RIdentifier) {
      final RIdentifier identifier = (RIdentifier)problemElement;
      if (identifier.isRescueParameterDeclaration()) {
        final RRescueBlock rescueBlock = RRescueBlockNavigator.getByRPsiElement(identifier);
        return new RescueBlockParameterAccessImpl(problemElement, rescueBlock);
      }
      if (identifier.isBlockParameterDeclaration()) {
        final RBlockVariables blockVariables = RBlockVariableNavigator.getByRPsiElement(identifier);
        return new BlockParameterAccessImpl(identifier, blockVariables);
      }
      if (identifier.isMethodParameterDeclaration()) {
        final RArgument argument = RArgumentNavigator.getByRPsiElement(identifier);
        final RMethod method = PsiTreeUtil.getParentOfType(identifier, RMethod.class);
        // The identifier already reports itself as a method parameter declaration, so an enclosing
        // method is expected; the assert states that precondition.
        assert method != null : "Method cannot be null here";
        return new MethodParameterAccessImpl(identifier, argument, method);
      }
      if (identifier.isLambdaParameterDeclaration()) {
        final RArgument argument = RArgumentNavigator.getByRPsiElement(identifier);
        final RLambda lambda = PsiTreeUtil.getParentOfType(identifier, RLambda.class);
        assert lambda != null : "Lambda cannot be null here";
        return new LambdaParameterAccessImpl(identifier, argument, lambda);
      }
      if (identifier.isBlockCallLocalDeclaration()) {
        final RCodeBlock codeBlock = PsiTreeUtil.getParentOfType(identifier, RCodeBlock.class);
        assert codeBlock != null : "Code block cannot be null here";
        return new BlockCallLocalVariableAccessImpl(identifier, codeBlock);
      }
    }
    // Assignments
    // a = ...
    RAssignmentExpression assignmentByLeftPart = RAssignmentExpressionNavigator.getAssignmentByLeftPart(problemElement);
    if (assignmentByLeftPart != null) {
      return new AssignAccessImpl(problemElement, assignmentByLeftPart);
    }
    // a += ...
    RSelfAssignmentExpression selfAssignmentByLeftPart = RSelfAssignmentExpressionNavigator.getSelfAssignmentByLeftPart(problemElement);
    if (selfAssignmentByLeftPart != null) {
      return new SelfAssignAccessImpl(problemElement, selfAssignmentByLeftPart);
    }
    // Reference with left part: a.B = ...
    final RReference referenceByLeftPart = RReferenceNavigator.getReferenceByLeftPart(problemElement);
    if (referenceByLeftPart != null) {
      final RPsiElement rValue = referenceByLeftPart.getValue();
      // a.b = ..., a::C = ....
      if ((rValue instanceof RConstant || rValue instanceof RIdentifier) &&
          RAssignmentExpressionNavigator.getAssignmentByLeftPart(referenceByLeftPart) != null) {
        return new FieldWriteAccessImpl(problemElement, rValue, referenceByLeftPart);
      }
      // a::C (omit write flag) 
      if (rValue instanceof RConstant) {
        return new ConstantAccessImpl(problemElement, rValue, referenceByLeftPart);
      }
      // a.foo (omit write flag)
      if (rValue instanceof RIdentifier || rValue instanceof RFid) {
        return new CallAccessImpl(problemElement, referenceByLeftPart, rValue, RCallNavigator.getByCommand(referenceByLeftPart));
      }
    }

    //Class and object classes
    final RClassObject classObject = RClassObjectNavigator.getByElement(problemElement);
    if (classObject != null) {
      final PsiElement parent = classObject.getParent();
      // Object class
      if (parent instanceof RObjectClass) {
        return new ObjectClassAccessImpl(problemElement, (RObjectClass)parent);
      }
      // Class object inside a singleton method
      final RSingletonMethod singletonMethod = PsiTreeUtil.getParentOfType(problemElement, RSingletonMethod.class);
      if (singletonMethod != null) {
        return new SingletonMethodAccessImpl(problemElement, singletonMethod);
      }
    }

    // Fallback for every element that no earlier rule matched, so this method never returns null.
    return new AccessImpl(problemElement);
  }
}
