/*
 * Static helpers that turn Ruby symbol and PSI lookups into containers for the diagram:
 * superclasses together with all modules, included and extended modules, a node's qualified name,
 * and a class's direct superclass. The include and extend lookups follow the same path. Each goes
 * from the container to its symbol, asks that symbol for the related symbols, and then keeps only
 * those backed by a container, so callers get PSI elements they can draw as nodes.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.DiagramNode;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.v2.ClassModuleSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.types.Context;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RubySuperClassesCollector;

public class RubyUmlUtil {

  public static List<RContainer> generateSuperClassesAndModules(RContainer element){
    // Only the map's keys are kept; the Context values are dropped, and the list follows the map's
    // iteration order.
    Map<RContainer, Context> superClassesAndModules = RubySuperClassesCollector.getSuperClassesAndAllModules(element, false);
    return new ArrayList<RContainer>(superClassesAndModules.keySet());
  }

  public static List<RContainer> generateIncludeContainers(RContainer element){
    Symbol classSymbol = SymbolUtil.getSymbolByContainer(element);
    // Precondition: the element must have a symbol, and it must be a ClassModuleSymbol for the
    // cast below.
    assert classSymbol != null;
    return convertToRContainersList(((ClassModuleSymbol)classSymbol).getIncludeSymbols(classSymbol.getPsiElement()));
  }

  public static List<RContainer> generateExtendContainers(RContainer element) {
    Symbol classSymbol = SymbolUtil.getSymbolByContainer(element);
    assert classSymbol != null;
    return convertToRContainersList(((ClassModuleSymbol)classSymbol).getExtendSymbols(classSymbol.getPsiElement()));
  }

  /**
   * Symbols whose PSI element is not a container are dropped; the input's order and duplicates are
   * kept.
   */
  private static List<RContainer> convertToRContainersList(List<Symbol> symbolList){
    List<RContainer> result = new ArrayList<RContainer>();
    for (Symbol symbol : symbolList) {
      if (symbol.getPsiElement() instanceof RContainer){
        result.add((RContainer) symbol.getPsiElement());
      }
    }
    return result;
  }

  @Nullable
  public static String getNodeFQN(DiagramNode<RContainer> node) {
    RContainer container = node.getIdentifyingElement();
    Symbol symbol = SymbolUtil.getSymbolByContainer(container);
    if (symbol != null) {
      return SymbolUtil.getSymbolFullQualifiedName(symbol);
    }
    return null;
  }

  @Nullable
  public static RContainer getSuperClass(RContainer clazz) {
    // Modules and any other non-class container get null. For a class, a superclass that resolves
    // to something other than a class also gives null.
    if (clazz instanceof RClass) {
      Symbol superSymbol = ((RClass)clazz).resolveSuperClassSymbol(clazz);
      if (superSymbol != null) {
        PsiElement superClazz = superSymbol.getPsiElement();
        if (superClazz instanceof RClass) {
          return (RContainer)superClazz;
        }
      }
    }
    return null;
  }
}
