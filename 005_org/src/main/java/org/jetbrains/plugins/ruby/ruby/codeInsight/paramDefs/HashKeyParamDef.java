/*
 * Parameter definition for a key inside a hash argument; it delegates everything to the
 * ParamDefHash it belongs to. Completion lists every key the hash reports for the context.
 * Inspection accepts keys the hash knows, or any key when the hash marks its keys optional.
 * Resolution asks the hash for the key's target.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.inspections.paramdefs.InspectionResult;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.matcher.ParamDefHash;
import org.jetbrains.plugins.ruby.ruby.lang.TextUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;

/**
 * The key of a hash argument: completion offers the hash's keys (symbol keys as :key), a known key
 * resolves through the hash's key providers, and an unknown key is reported unless keys are optional.
 */
public class HashKeyParamDef extends ParamDef {
  private final ParamDefHash myHash;

  public HashKeyParamDef(@NotNull final ParamDefHash hash) {
    myHash = hash;
  }

  @Override
  @Nullable
  public Collection<? extends LookupElement> getAllVariants(final ParamContext context) {
    final List<LookupElement> variants = new ArrayList<LookupElement>();
    final RPsiElement literal = context.getValueElement();
    for (String key : myHash.getKeys(context)) {
      // The hash decides, key by key, whether a key is written as a symbol; for example, a symbol
      // key action is offered as :action, and a string key as 'action'.
      final LookupItemType type = myHash.isSymbolKey(context, key) ? LookupItemType.Symbol : LookupItemType.String;
      // The literal under the caret is passed so that each item is built against it; the last
      // argument is left null.
      variants.add(ParamDefImplUtil.createSimpleLookupItem(key, type, literal, null));
    }
    return variants;
  }

  @Override
  @NotNull
  public InspectionResult inspectReference(final ParamContext context) {
    final RPsiElement element = context.getValueElement();
    final String key = keyText(element);
    // Three cases pass: no readable key text, a key the hash defines, or optional keys. For
    // example, with keys only and except, writing :onyl warns "Unexpected key 'onyl'".
    if (key == null || myHash.getKey(context, key) != null || myHash.areKeysOptional()) {
      return InspectionResult.createOkResult(element);
    }
    return InspectionResult.createWarningResult(element, "Unexpected key '" + key + "'");
  }

  @Override
  @Nullable
  public PsiElement resolveReference(final ParamContext context) {
    // Resolution is left wholly to the hash, which finds the key from the context itself.
    return myHash.resolveKey(context);
  }

  @Nullable
  private static String keyText(@Nullable final RPsiElement element) {
    if (element == null) {
      return null;
    }
    // Symbols give their value. Other text goes through TextUtil.removeQuoting and then loses one
    // trailing colon, so a key written as name: compares as name.
    if (element instanceof RSymbol) {
      return ((RSymbol)element).getValue();
    }
    final String text = TextUtil.removeQuoting(element.getText());
    return text != null && text.endsWith(":") ? text.substring(0, text.length() - 1) : text;
  }

  public String toString() {
    return "HashKeyParamDef";
  }
}
