package org.jetbrains.plugins.ruby.i18n.dictionary;

import com.intellij.openapi.module.Module;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.PsiModificationTracker;

import org.jetbrains.plugins.ruby.i18n.I18nUtil;

/** Builds the module's i18n dictionary; the cached copy is dropped on any PSI change. */
public class I18nCachedDictionaryProvider implements CachedValueProvider<I18nDictionary> {
  private final Module myModule;

  public I18nCachedDictionaryProvider(Module module) {
    myModule = module;
  }

  public Result<I18nDictionary> compute() {
    return Result.create(I18nUtil.createDictionary(myModule), PsiModificationTracker.MODIFICATION_COUNT);
  }
}
