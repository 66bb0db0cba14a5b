/*
 * Builds the "go to related" list for a Rails element. It asks every navigate-from provider for
 * the controller, views, model and helper of the element's file. Targets are collected in a
 * LinkedHashSet, so an item found by several providers appears once, in the order first found.
 * Nulls and targets inside the element's own file are then dropped, and each provider's database
 * table items are appended at the end without filtering.
 */
package org.jetbrains.plugins.ruby.rails.actions.navigation;

import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.plugins.ruby.rails.model.RailsBaseView;
import org.jetbrains.plugins.ruby.rails.model.RailsClassItem;
import org.jetbrains.plugins.ruby.rails.model.RailsHelper;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.rails.model.RailsViewOwner;

/**
 * The Rails items related to an element, as the registered navigate-from providers find them for its file: the
 * controller, the views of an action (or the action of a view), the model and the helper, then the database tables of
 * the file's model. The element's own file is left out.
 */
public class RailsGotoRelatedProvider extends GotoRelatedProvider {
  @Override
  public List<? extends GotoRelatedItem> getItems(PsiElement element) {
    final PsiFile file = element.getContainingFile();
    // An element that is not in a file gets an empty list.
    if (file == null) return new ArrayList<GotoRelatedItem>();
    final Set<PsiElement> targets = new LinkedHashSet<PsiElement>();
    for (RailsNavigateFromProvider provider : RailsNavigateFromProvider.EP_NAME.getExtensions()) {
      final RailsViewOwner controller = provider.controllerBy(file);
      // Only a controller backed by a class adds a target, namely its class.
      if (controller instanceof RailsClassItem) targets.add(((RailsClassItem)controller).getRClass());
      for (RailsBaseView view : provider.viewsBy(element, false)) {
        targets.add(view.getPsiFile());
        // A view adds both its file and its method; a null method is dropped by the filter below.
        targets.add(view.getMethod());
      }
      final RailsModel model = provider.modelBy(file);
      if (model != null) targets.add(model.getRClass());
      final RailsHelper helper = provider.helperBy(file);
      if (helper != null) targets.add(helper.getPsiFile());
    }
    final List<GotoRelatedItem> items = new ArrayList<GotoRelatedItem>();
    for (PsiElement target : targets) {
      // The file is compared by identity, so, for example, in a controller file the controller's
      // own class is dropped because it lives in that file.
      if (target != null && target.getContainingFile() != file) items.add(new GotoRelatedItem(target));
    }
    for (RailsNavigateFromProvider provider : RailsNavigateFromProvider.EP_NAME.getExtensions()) {
      // Table items come after the other targets and are neither deduplicated nor checked against
      // the element's file.
      items.addAll(provider.dbTablesBy(file, new DataContext() {}));
    }
    return items;
  }
}
