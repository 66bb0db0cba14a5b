/*
 * Swing helpers for Ruby settings screens. One replaces a JSplitPane with the IDE's Splitter and
 * keeps its proportion stored under an id. The other builds a sorted SDK combo-box model that can
 * start with a "no SDK" label and a separator.
 */
package org.jetbrains.plugins.ruby.utils;

import com.intellij.ide.ui.SplitterProportionsDataImpl;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkTypeId;
import com.intellij.openapi.ui.Splitter;
import com.intellij.openapi.ui.SplitterProportionsData;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.GuiUtils;

import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.sdk.jruby.JRubySdkType;

public class RubyUIUtil {

  /**
   * Stored proportions are loaded before the pane is replaced. The Splitter is then read back as
   * component 0 of the former parent, so the replacement must end up as that container's first
   * child.
   */
  public static void makeSplitterSettingsExternalizable(JSplitPane splitPane, final String serializationID, Disposable owner) {
    final SplitterProportionsData splitterProportionsData = new SplitterProportionsDataImpl();
    splitterProportionsData.externalizeFromDimensionService(serializationID);

    final Container parentContainer = splitPane.getParent();
    GuiUtils.replaceJSplitPaneWithIDEASplitter(splitPane);
    final Splitter ideaSplitter = (Splitter)parentContainer.getComponent(0);
    // Restoring the proportions and adding the listener both happen in a later event-dispatch
    // task. From then on, each change of the "proportion" property saves the layout and writes it
    // under serializationID.
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        splitterProportionsData.restoreSplitterProportions(parentContainer);
        ideaSplitter.addPropertyChangeListener(new PropertyChangeListener() {
          @Override
          public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("proportion")) {
              splitterProportionsData.saveSplitterProportions(parentContainer);
              splitterProportionsData.externalizeToDimensionService(serializationID);
            }
          }
        });
      }
    });

    // The Splitter is disposed together with owner.
    Disposer.register(owner, new Disposable() {
      @Override
      public void dispose() {
        ideaSplitter.dispose();
      }
    });
  }

  public static CollectionComboBoxModel createSdkComboboxModel(@NotNull List<Sdk> allSdks, @Nullable Sdk selectedSdk) {
    return createSdkComboboxModel(allSdks, selectedSdk, null);
  }

  /**
   * Without noSdk, the caller's list is itself sorted in place. With noSdk, a copy is sorted and
   * allSdks is left unchanged.
   */
  public static CollectionComboBoxModel createSdkComboboxModel(@NotNull List<Sdk> allSdks, @Nullable Sdk selectedSdk, @Nullable String noSdk) {
    List modelObjects;
    if (noSdk != null){
      modelObjects = new ArrayList<Object>();
      modelObjects.addAll(allSdks);
    } else {
      modelObjects = allSdks;
    }

    // JRuby SDKs sort after all others, and each group is ordered by name. Example: [JRuby 'a',
    // non-JRuby 'z', non-JRuby 'b'] becomes ['b', 'z', 'a'].
    Collections.sort(modelObjects, new Comparator() {

      @Override
      public int compare(Object o1, Object o2) {
        SdkTypeId type1 = ((Sdk)o1).getSdkType();
        String name1 = ((Sdk)o1).getName();

        SdkTypeId type2 = ((Sdk)o2).getSdkType();
        String name2 = ((Sdk)o2).getName();

        if (type1 instanceof JRubySdkType && !(type2 instanceof JRubySdkType)) return 1;
        if (type2 instanceof JRubySdkType && !(type1 instanceof JRubySdkType)) return -1;

        return name1.compareTo(name2);
      }

    });

    // The label and separator marker are inserted only after sorting, so the comparator never sees
    // these non-Sdk strings, which would fail its cast.
    if (noSdk != null){
      modelObjects.add(0, noSdk);
      modelObjects.add(1, "!!!separator!!!");
    }

    // selectedSdk is passed as the model's initial selection.
    return new CollectionComboBoxModel(modelObjects, selectedSdk);
  }
}
