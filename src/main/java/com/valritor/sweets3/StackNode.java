package com.valritor.sweets3;

/**
 * Tree node keyed by String with a parent link. The color field is never read here.
 */
class StackNode<V>
{
    int color;
    StackNode<V> left;
    StackNode<V> right;
    String key;
    StackNode<V> parent;
    V value;


    public StackNode()
    {
        key = "";
        left = null;
        right = null;
        value = null;
        color = 0;
        parent = null;
    }


    public final StackNode<V> init(String nodeKey, V nodeValue, int nodeColor, StackNode<V> parentNode)
    {
        key = nodeKey;
        value = nodeValue;
        color = nodeColor;
        parent = parentNode;
        return this;
    }


    /**
     * Counts this node plus every node below it, added onto total. The color field is not used.
     */
    public final int countNodes(int total)
    {
        // Recursive, so tree depth sets stack depth. For example, a node with two leaf children
        // returns total + 3.
        int runningTotal = total;
        if (right != null)
        {
            runningTotal = right.countNodes(runningTotal);
        }
        if (left != null)
        {
            runningTotal = left.countNodes(runningTotal);
        }
        runningTotal = runningTotal + 1;
        return runningTotal;
    }



    /**
     * The node with the next higher key. Higher keys go left, so that is the rightmost node of the
     * left subtree, or else the first ancestor reached from its right side.
     */
    public final StackNode<V> next()
    {
        StackNode<V> node = this;
        if (node.left != null)
        {
            node = node.left;
            while (node.right != null)
            {
                node = node.right;
            }
            return node;
        }
        // Climb while coming from a left child. The first parent reached from its right side holds
        // the next higher key, and null means this node has the highest key.
        while (node.parent != null && node == node.parent.left)
        {
            node = node.parent;
        }
        return node.parent;
    }
}
