/*
 * Entry point of the Ruby class diagram. The constructor creates one of each helper (VFS resolver,
 * element manager, colors, node content categories and extras), and the getters hand them out.
 * createDataModel builds a RubyDiagramModel for each diagram. Other Ruby diagram classes reach the
 * provider through getInstance, which looks it up by the ID "Ruby" among registered providers.
 */
package com.intellij.diagram.ruby;

import com.intellij.diagram.BaseDiagramProvider;
import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramElementManager;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.diagram.extras.DiagramExtras;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.intellij.lang.annotations.Pattern;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

public class RubyDiagramProvider extends BaseDiagramProvider<RContainer> {
    private static final String ID = "Ruby";
    private RubyUmlVfsResolver myVfsResolver;
    private RubyUmlElementManager myElementManager;
    private final RubyUmlColorManager myColorManager;
    private DiagramNodeContentManager myCategoryManager;
    private RubyUmlExtras myExtras;


    public RubyDiagramProvider() {
      this.myVfsResolver = new RubyUmlVfsResolver();
      this.myElementManager = new RubyUmlElementManager();
      this.myColorManager = new RubyUmlColorManager();
      this.myCategoryManager = new RubyUmlCategoryManager();
      this.myExtras = new RubyUmlExtras();
    }

    @Pattern("[a-zA-Z0-9_-]*")
    public String getID() {
      return ID;
    }

    public DiagramElementManager<RContainer> getElementManager() {
      return myElementManager;
    }

    public DiagramVfsResolver<RContainer> getVfsResolver() {
      return myVfsResolver;
    }

    public String getPresentableName() {
      return "Ruby Class Diagram";
    }

  @Override
  public DiagramDataModel<RContainer> createDataModel(@NotNull Project project, @Nullable RContainer element, @Nullable VirtualFile file, DiagramPresentationModel presentationModel) {
    // Only the project and element are used; the file and presentation model are ignored.
    return new RubyDiagramModel(project, element);
  }

  public DiagramNodeContentManager getNodeContentManager() {
        return myCategoryManager;
      }
      @Nullable
      public static DiagramProvider<RContainer> getInstance() {
        return BaseDiagramProvider.findByID(ID);
      }

      public DiagramColorManager getColorManager() {
        return myColorManager;
      }

      @NotNull
      public DiagramExtras<RContainer> getExtras() {
        return myExtras;
      }

}
