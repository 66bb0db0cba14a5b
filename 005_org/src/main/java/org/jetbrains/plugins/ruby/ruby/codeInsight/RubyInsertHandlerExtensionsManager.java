/*
 * Maps method identifiers to factories for completion insert handlers, held in a service obtained
 * through getInstance. Keys are normalized by replacing "." with "::" both on registration and on
 * lookup, so either separator reaches the same entry.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.util.containers.HashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.completion.MethodInsertHandlerCreator;
import org.jetbrains.plugins.ruby.ruby.presentation.SymbolLookupUtil;

public class RubyInsertHandlerExtensionsManager {
  private final Map<String,  MethodInsertHandlerCreator> handlersByName = new HashMap<String, MethodInsertHandlerCreator>();

  public static RubyInsertHandlerExtensionsManager getInstance() {
    return ServiceManager.getService(RubyInsertHandlerExtensionsManager.class);
  }

  public void clear() {
    handlersByName.clear();
  }

  public void registerHandler(@NotNull String methodId, @Nullable MethodInsertHandlerCreator handlerFactory) {
    // A null factory is replaced by a no-signature handler creator, so a registered id never maps
    // to null; registering the same id again replaces the earlier entry.
    handlersByName.put(toHandlerKey(methodId), handlerFactory != null? handlerFactory : SymbolLookupUtil.createNoSignatureHanlderCreater());
  }

  @Nullable
  public MethodInsertHandlerCreator getHandlerFor(String methodId) {
    return handlersByName.get(toHandlerKey(methodId));
  }

  /**
   * "Foo.bar" becomes "Foo::bar", and an id without dots is returned unchanged.
   */
  private static String toHandlerKey(String method) {
    return method.replace(".", "::");
  }
}
