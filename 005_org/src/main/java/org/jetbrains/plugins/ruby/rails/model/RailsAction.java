/*
 * Wraps a controller method that can serve as a Rails action: a public instance method callable
 * with no arguments, paired with the RailsController of its class. Both factories return null for
 * methods that fail that test. fromMethod also needs the enclosing container to be a class that
 * RailsController accepts. Views are looked up on the controller by the method name, and
 * isHiddenAction walks the controller's superclass chain for a hide-action call that names the
 * method.
 */
package org.jetbrains.plugins.ruby.rails.model;

import com.intellij.openapi.util.Comparing;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.RailsCallTypeProvider;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RSingletonMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RailsAction extends RailsItem {
  private final @NotNull RMethod method;
  private final @NotNull RailsController controller;

  RailsAction(@NotNull RailsController controller, @NotNull RMethod method) {
    // The module comes from the controller, so the action and its controller share it.
    super(controller.getModule());

    this.method = method;
    this.controller = controller;
  }

  public @NotNull RMethod getMethod() {
    return method;
  }

  public @Nullable static RailsAction fromMethod(@NotNull RMethod method){
    if (!isPublicAction(method)) {
      return null;
    }
    RContainer controllerClass = method.getParentContainer();
    if (!(controllerClass instanceof RClass)){
      return null;
    }
    RailsController controller = RailsController.fromClass((RClass) controllerClass);
    return controller != null ? new RailsAction(controller, method) : null;
  }


  /**
   * Unlike fromMethod, this takes the controller as given instead of deriving it from the method's
   * parent class.
   */
  public static @Nullable RailsAction fromControllerMethod(@NotNull RailsController controller, @NotNull RMethod method){
    if (!isPublicAction(method)) {
        return null;
    }
    return new RailsAction(controller, method);
  }

  private static boolean isPublicAction(RMethod method) {
    // Rejects methods with required parameters, singleton methods and methods that are not public.
    return method.getMinNumberOfArguments() == 0 &&
           !(method instanceof RSingletonMethod) &&
           method.getVisibility() == Visibility.PUBLIC;
  }

  public @NotNull RailsController getController() {
    return controller;
  }

  public @NotNull List<RailsView> getViews() {
    return controller.getViews(getName());
  }

  public String getName() {
    return method.getName();
  }

  public boolean isHiddenAction() {
    final RClass controllerClass = controller.getRClass();
    Symbol controllerSymbol = SymbolUtil.getSymbolByContainer(controllerClass);
    // The walk ends when the symbol is not a ClassModuleSymbol, for example when no superclass
    // symbol is found. It stops with false on reaching ActionController::Base, so hide calls in
    // that class and above it are never consulted.
    while (controllerSymbol instanceof ClassModuleSymbol) {
      if (Comparing.strEqual(SymbolUtil.getSymbolFullPath(controllerSymbol), "ActionController::Base")) {
        return false;
      }
      PsiElement controllerElement = controllerSymbol.getPsiElement();
      if (controllerElement instanceof RClass) {
        for (RPsiStructureElement structureElement : ((RClass) controllerElement).getStructureElements()) {
          if (isHiddenBy(method, structureElement)) {
            return true;
          }
        }
      }
      // Superclass resolution always uses the original controller class as its context, not the
      // class currently being visited.
      controllerSymbol = ((ClassModuleSymbol) controllerSymbol).getSuperClassSymbol(controllerClass);
    }
    return false;
  }

  private static boolean isHiddenBy(RMethod method, RPsiStructureElement element) {
    if (!(element instanceof RCall)) {
      return false;
    }
    if (((RCall) element).getCallType() == RailsCallTypeProvider.HIDE_ACTION_CALL) {
      for (RPsiElement arg : ((RCall) element).getArguments()) {
        // Only string and symbol arguments count, and their element text is compared with the
        // method name.
        if (arg instanceof RStringLiteral || arg instanceof RSymbol) {
          if (Comparing.strEqual(method.getName(), RubyPsiUtil.getElementText(arg))) {
            return true;
          }
        }
      }
    }
    return false;
  }

}
