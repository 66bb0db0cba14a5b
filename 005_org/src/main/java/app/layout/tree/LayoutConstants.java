package app.layout.tree;

/** Keys of the data providers that the tree stage hands to its core layouter. */
public class LayoutConstants {
  /** Column descriptor (AbstractLayoutStage.NodeDescriptor2) of each node. */
  public static final Object DESCRIPTOR_KEY = "app.layout.tree.LayoutConstants.DESCRIPTOR_KEY";
}
