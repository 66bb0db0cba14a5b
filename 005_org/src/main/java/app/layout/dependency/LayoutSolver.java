/*
 * Computes a position for each node of the model. solve builds two NodeLists from the model
 * (indices 0 and 1) and passes both to the optional Separator, then to the Balancer. Unless the
 * mode is MODE_AUTO, it also passes them to a WidthOptimizer. Finally it writes each node's pair
 * of segment values into the given EdgeMap. setModel and setBalancer must be called before solve.
 */
package app.layout.dependency;

import app.geom.EdgeMap;
import app.geom.LayoutNode2;
import app.geom.NodeCursor;
import app.layout.label.model.LayoutModel;
import geom.Point;
import app.util.StopWatch;

public class LayoutSolver
{
    private LayoutModel model;
    private Separator         separator;
    private Balancer          balancer;

    /**
     * In MODE_AUTO, the default, solve skips the WidthOptimizer step.
     */
    private int mode = MODE_AUTO;
    private boolean enabled = false;
    /**
     * Each time holds sw.d() cast to int. separateTime and finishTime keep their earlier values
     * when their step is skipped.
     */
    private int initTime=0;
    private int separateTime=0;
    private int extendTime=0;
    private int finishTime=0;

    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;
    public static final int MODE_BOTH = 2;
    public static final int MODE_AUTO = 3;


    public LayoutSolver()
    {
    }

    public void setModel(LayoutModel _model)
    {
        model = _model;
    }

    public void setBalancer(Balancer b)
    {
        balancer = b;
    }

    public void setSeparator(Separator s)
    {
        separator = s;
    }

    public void setMode(int m)
    {
        mode = m;
    }

    public int getMode()
    {
        return mode;
    }

    public void setEnabled(boolean e)
    {
        enabled = e;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void solve(EdgeMap edge)
    {
        StopWatch sw = new StopWatch();
        NodeList shapeNodes = new NodeList(0,model);
        NodeList nodes      = new NodeList(1,model);

        initTime = (int)sw.d();
        sw.g();

        // The separator may be null, but the balancer below is always called.
        if (separator!=null)
        {
            separator.a(model,shapeNodes,nodes);
            separateTime = (int)sw.d();
            sw.g();
        }
        balancer.a(model,shapeNodes,nodes);
        extendTime = (int)sw.d();
        sw.g();

        //start optimization
        if (mode!=MODE_AUTO)
        {
            WidthOptimizer w = new WidthOptimizer();
            w.a(mode);
            w.a(model,shapeNodes,nodes);
            finishTime = (int)sw.d();
        }

        int l,r;
        //it's now possible to insert all nodes with their relative position inside the graph
        NodeCursor nc = model.a().v();
        while (nc.e())
        {
            LayoutNode2 n = nc.d();
            l=nodes.a(n).l();
            r=shapeNodes.a(n).l();
            // x comes from the shapeNodes segment and y from the nodes segment. For example, l()
            // values of 40 and 12 give Point(40,12).
            edge.a(n,new Point(r,l));
            nc.f();
        }
        nodes.d();
        shapeNodes.d();
    }


    public int getInitTime()
    {
        return initTime;
    }


    public int getSeparateTime()
    {
        return separateTime;
    }


    public int getExtendTime()
    {
        return extendTime;
    }


    public int getFinishTime()
    {
        return finishTime;
    }

    public static boolean verbose;
    public static void trace(NodeList nl,String msg)
    {
    }


}
