/*
 * Links the flat rows of a tree entry into EntryTreeNode objects by id and pid, under a root that
 * holds no data.
 */
package kd.fi.pa.cost;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * 本量利业务辅助类
 */
public class CvprofitBusinessHelper {

    /**
     * 按 id 与 pid 把树形分录的行组成树，根节点不含数据；找不到上级的行挂在根节点下
     */
    public static EntryTreeNode buildTreeNode(DynamicObjectCollection entries) {
        EntryTreeNode root = new EntryTreeNode(null);
        Map<Long, EntryTreeNode> nodeMap = new HashMap<>();
        for (DynamicObject entry : entries) {
            // Every node exists before any linking, so a child row may come before its parent; a
            // pid that matches no id, such as 0, puts the row under the root.
            nodeMap.put(entry.getLong("id"), new EntryTreeNode(entry));
        }
        for (DynamicObject entry : entries) {
            nodeMap.getOrDefault(entry.getLong("pid"), root).children.add(nodeMap.get(entry.getLong("id")));
        }
        return root;
    }
}
