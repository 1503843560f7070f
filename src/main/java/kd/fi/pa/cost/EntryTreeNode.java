/*
 * A node holding one entry row and its children; CvprofitBusinessHelper fills the package-visible
 * children list.
 */
package kd.fi.pa.cost;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形分录的节点：一行数据及其下级节点
 */
public class EntryTreeNode {

    private final Object data;
    final List<EntryTreeNode> children = new ArrayList<>();

    public EntryTreeNode(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 深度优先取得本节点（按需）及其下全部节点
     */
    public List<EntryTreeNode> getNodes(boolean includeSelf) {
        List<EntryTreeNode> nodes = new ArrayList<>();
        if (includeSelf) {
            nodes.add(this);
        }
        for (EntryTreeNode child : children) {
            // Children always include themselves, so includeSelf only leaves out the starting
            // node. For PaExample's schema, the root yields 10, 11, 12, 14 and then 13.
            nodes.addAll(child.getNodes(true));
        }
        return nodes;
    }
}
