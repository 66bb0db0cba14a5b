/*
 * Finds and edits the reader, writer and accessor declarations of a Ruby class through its symbol
 * tree. The class symbol comes from SymbolUtil.getSymbolByContainer, and its FIELD_READER and
 * FIELD_WRITER children are the candidates. Each candidate is classified by comparing the command
 * name of its RCall with the string form of an RPropertyType. removeProperty uses the same test to
 * choose which declaration calls to rewrite or delete in the PSI.
 */
package org.jetbrains.plugins.ruby.utils;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.hash.HashSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.actions.generate.RPropertyType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Children;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.SymbolUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementFactory;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class RubyPropertiesUtil {


  @Nullable
  public static RCall findFirstPropertyDeclaration(RClass rClass, RPropertyType propertyType) {
    Symbol symbol = SymbolUtil.getSymbolByContainer(rClass);
    if (symbol == null) return null;

    switch (propertyType) {
      case ACCESSOR:
        // getters / setters
        final ArrayList<Symbol> processed = new ArrayList<Symbol>();
        processed.addAll(getReaders(rClass));
        processed.addAll(getWriters(rClass));

        for (Symbol symbol1 : processed) {
          if (isAccessor(symbol1)) {
            // The cast requires each reader or writer symbol's PSI element to be an RCall.
            RCall psiElement = (RCall)symbol1.getPsiElement();
            return psiElement;
          }
        }
        break;
      case WRITER:
        for (Symbol symbol1 : getWriters(rClass)) {
          if (isWriter(symbol1)) {
            RCall psiElement = (RCall)symbol1.getPsiElement();
            return psiElement;
          }
        }
        break;
      case READER:
        for (Symbol symbol1 : getReaders(rClass)) {
          if (isReader(symbol1)) {
            RCall psiElement = (RCall)symbol1.getPsiElement();
            return psiElement;
          }
        }
        break;
    }
    return null;
  }

  public static boolean isReader(Symbol symbol) {
    return matchesPropertyType(symbol, RPropertyType.READER);

  }

  public static boolean isWriter(Symbol symbol) {
    return matchesPropertyType(symbol, RPropertyType.WRITER);
  }

  public static boolean isAccessor(Symbol symbol) {
    return matchesPropertyType(symbol, RPropertyType.ACCESSOR);
  }

  /**
   * A symbol matches only if the enum constant's toString equals the call's command name exactly.
   * A symbol with no PSI element never matches.
   */
  private static boolean matchesPropertyType(Symbol symbol, RPropertyType propertyType) {
    RCall psiElement = (RCall)symbol.getPsiElement();
    return psiElement != null && propertyType.toString().equals(psiElement.getCallType().getCommandName());
  }

  public static List<Symbol> getWriters(RClass rClass) {
    return getSymbolsByType(rClass, Type.FIELD_WRITER);
  }

  public static List<Symbol> getReaders(RClass rClass) {
    return getSymbolsByType(rClass, Type.FIELD_READER);
  }

  /**
   * Readers and writers are merged in a set, so a symbol found in both lists counts once. The
   * result follows the set's iteration order, not source order.
   */
  public static List<Symbol> getAccessors(RClass rClass) {
    Symbol classSymbol = SymbolUtil.getSymbolByContainer(rClass);
    if (classSymbol == null) return Collections.emptyList();
    Set<Symbol> accessors = new HashSet<Symbol>();
    Children classChildren = classSymbol.getChildren(rClass);
    accessors.addAll(classChildren.getSymbolsOfType(Type.FIELD_READER));
    accessors.addAll(classChildren.getSymbolsOfType(Type.FIELD_WRITER));

    List<Symbol> to_return = new ArrayList<Symbol>();
    for (Symbol accessor : accessors) {
      if (isAccessor(accessor)) {
        to_return.add(accessor);
      }
    }
    return to_return;
  }

  /**
   * Returns an empty list when the class has no symbol. Otherwise returns the class symbol's
   * children of the given type, resolved in the context of rClass.
   */
  public static List<Symbol> getSymbolsByType(RClass rClass, Type type) {
    Symbol classSymbol = SymbolUtil.getSymbolByContainer(rClass);
    if (classSymbol == null) return Collections.emptyList();

    return classSymbol.getChildren(rClass).getSymbolsOfType(type);
  }

  /**
   * Returns true if at least one declaration call names the property with the given type. Calls
   * are collected first and edited afterwards, and duplicates are skipped, so a call reached
   * through several symbols is changed only once. Example: for READER and name foo, a call with
   * arguments :foo, :bar is rebuilt with only :bar, and a call whose only argument is :foo is
   * deleted.
   */
  public static boolean removeProperty(String propertyName, RClass rClass, final RPropertyType propertyType) {
    boolean to_return = false;
    final ArrayList<Symbol> symbols = new ArrayList<Symbol>();

    symbols.addAll(getReaders(rClass));
    symbols.addAll(getWriters(rClass));

    List<RCall> toRemove = new ArrayList<RCall>();
    for (Symbol accessorSymbol : symbols) {
      if (propertyName.equals(getPropertyName(accessorSymbol)) && matchesPropertyType(accessorSymbol, propertyType)) {
        if (!toRemove.contains(accessorSymbol.getPsiElement())) toRemove.add((RCall)accessorSymbol.getPsiElement());
      }
    }
    if (!toRemove.isEmpty()) {
      to_return = true;
      for (RCall psiElement : toRemove) {
        List<String> elementsToLeave = new ArrayList<String>();
        List<RPsiElement> callArguments = psiElement.getCallArguments().getElements();
        for (RPsiElement callArgument : callArguments) {
          // The match is on trimmed text equal to ':' plus the name, so an argument that spells
          // the name another way is kept.
          if (!callArgument.getText().trim().equals(":" + propertyName)) {
            elementsToLeave.add(callArgument.getText());
          }
        }
        if (elementsToLeave.isEmpty()) {
          psiElement.delete();
        } else {
          // The new text is the command, a space, and the kept arguments joined by ", ". It is
          // parsed into a fresh expression in rClass's context.
          String text = psiElement.getCommand() + " " + StringUtil.join(elementsToLeave, ", ");
          psiElement.replace(RubyElementFactory.createExpressionFromText(rClass, text));
        }
      }
    }
    return to_return;
  }

  @Nullable
  public static String getPropertyName(@NotNull Symbol symbol) {
    String name = symbol.getName();
    if (name != null && name.endsWith("=")) {
      name = name.substring(0, name.length() - 1);
    }
    return name;
  }
}
