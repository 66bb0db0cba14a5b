/*
 * Combines several BaseLayout steps into one. canLayout is true only when every held layouter
 * accepts the graph. doLayout hands the same graph to each layouter in list order, so later steps
 * see the changes made by earlier ones. The list is exposed and replaced as is through
 * getLayouters and setLayouters.
 */
package layout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
  * Composite layouter
  */
public class CompositeLayouter implements BaseLayout {

    /**
     * Raw list of BaseLayout steps, run in the order they were added.
     */
    List layouters = new ArrayList();
    public static boolean enabled;

    /**
     * An empty list yields true, and the first layouter that refuses ends the scan with false.
     */
    public boolean canLayout(Graph graph) {
        boolean flag = Graph.bypassChecks;
        boolean stop = Graph.stopEarly;
        Iterator iterator = layouters.iterator();
        boolean result;
        do {
            if (!iterator.hasNext()) {
                result = true;
                return result;
            }
        } while (((BaseLayout) iterator.next()).canLayout(graph));
        result = false;
        if (!flag && !stop) {
            return result;
        }
        return result;
    }

    public void doLayout(Graph graph) {
        boolean flag = Graph.bypassChecks;
        boolean stop = Graph.stopEarly;
        List list = layouters;
        if(!flag) {
            if(list.size() <= 0)
                return;
            list = layouters;
        }
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            BaseLayout baselayout = (BaseLayout)iterator.next();
            baselayout.doLayout(graph);
            // With Graph.stopEarly set, only the first layouter runs.
            if(stop)
                break;
        }

    }

    public void addLayouter(BaseLayout baselayout) {
        layouters.add(baselayout);
    }

    public void addLayouters(List list) {
        // The check runs before addAll, so a list with any non-BaseLayout element adds nothing.
        validateLayouters(list);
        layouters.addAll(list);
    }

    public List getLayouters() {
        return layouters;
    }

    public void setLayouters(List list) {
        validateLayouters(list);
        // The caller's list itself is kept, so later changes to that list change this composite.
        layouters = list;
    }

    public void clear() {
        layouters.clear();
    }

    private static void validateLayouters(List list) {
        for (Object item : list) {
            if (!(item instanceof BaseLayout))
                throw new IllegalArgumentException("Given list does not contain Layouter objects only.");
        }
    }
}
