/*
 * Maps int keys to SoundEntry values in a red-black tree whose order comes from the subclass's
 * compare. put walks down from root and either replaces the value on an equal key or links a new
 * red node, then fixAfterInsert recolors and rotates to rebalance. findNode and getValue follow
 * the same path. A positive compare goes to the prev child and a negative one to next, and count
 * holds the color: -1 red, 1 black.
 */
package com.valritor.sweets3;

// Red-black tree keyed by int; subclasses supply the key ordering.
abstract class RedBlackTree
{
    /**
     * Null while the tree is empty; the rotations reassign it when they lift a node to the top.
     */
    IntNode root;

    RedBlackTree()
    {
        root = null;
    }

    public final RedBlackTree self()
    {
        return this;
    }

    /**
     * Positive sends key a to the prev side of b, negative to next, zero means equal; put and
     * findNode rely on the same signs.
     */
    public abstract int compare(int a, int b);

    public final IntNode findNode(int key)
    {
        IntNode x;
        x = root;
        while (x != null)
        {
            int cmp;
            cmp = compare(key, x.id);
            if (cmp > 0)
            {
                x = x.prev;
            }
            else if (cmp < 0)
                {
                    x = x.next;
                }
                else
                {
                    return x;
                }
        }
        // Reaching this point means x is null, so an absent key yields null.
        return x;
    }

    public final SoundEntry getValue(int key)
    {
        IntNode x;
        x = findNode(key);
        return x != null ? x.item : null;
    }

    /**
     * With compare returning a - b, inserting 1, 2, 3 chains 3 under 2 under 1 on the prev side.
     * Fix-up makes 2 black and 1 red, then rotateLeft(1) makes 2 the root with 1 as next and 3 as
     * prev.
     */
    public final int fixAfterInsert(IntNode x)
    {
        // Runs while x's parent is red and has a parent of its own; the two branches mirror each
        // other with prev and next swapped.
        while (x.parent != null && x.parent.count == -1 && x.parent.parent != null)
        {
            if (x.parent == x.parent.parent.next)
            {
                IntNode y;
                y = x.parent.parent.prev;
                // A red uncle means recoloring: parent and uncle turn black, the grandparent turns
                // red, and the check restarts two levels up.
                if (y != null && y.count == -1)
                {
                    x.parent.count = 1;
                    y.count = 1;
                    x.parent.parent.count = -1;
                    x = x.parent.parent;
                    continue;
                }
                // For an inner grandchild, a first rotation moves it to the outer position so the
                // single grandparent rotation below balances.
                if (x == x.parent.prev)
                {
                    x = x.parent;
                    rotateLeft(x);
                }
                x.parent.count = 1;
                x.parent.parent.count = -1;
                rotateRight(x.parent.parent);
            }
            else
            {
                IntNode y;
                y = x.parent.parent.next;
                if (y != null && y.count == -1)
                {
                    x.parent.count = 1;
                    y.count = 1;
                    x.parent.parent.count = -1;
                    x = x.parent.parent;
                    continue;
                }
                if (x == x.parent.next)
                {
                    x = x.parent;
                    rotateRight(x);
                }
                x.parent.count = 1;
                x.parent.parent.count = -1;
                rotateLeft(x.parent.parent);
            }
        }
        // Forcing the root black also covers a grandparent turned red by recoloring that ended up
        // at the top.
        root.count = 1;
        return 0;
    }

    /**
     * Lifts n's prev child into n's place; n becomes the pivot's next child and takes over the
     * pivot's former next subtree.
     */
    public final int rotateLeft(IntNode n)
    {
        IntNode pivot;
        pivot = n.prev;
        n.prev = pivot.next;
        if (pivot.next != null)
        {
            pivot.next.parent = n;
        }
        pivot.parent = n.parent;
        if (n.parent != null)
        {
            if (n == n.parent.next)
            {
                n.parent.next = pivot;
            }
            else
            {
                n.parent.prev = pivot;
            }
        }
        else
        {
            root = pivot;
        }
        pivot.next = n;
        n.parent = pivot;
        return 0;
    }

    /**
     * Mirror of rotateLeft: the next child is lifted and n takes over its former prev subtree.
     */
    public final int rotateRight(IntNode n)
    {
        IntNode pivot;
        pivot = n.next;
        n.next = pivot.prev;
        if (pivot.prev != null)
        {
            pivot.prev.parent = n;
        }
        pivot.parent = n.parent;
        if (n.parent != null)
        {
            if (n == n.parent.prev)
            {
                n.parent.prev = pivot;
            }
            else
            {
                n.parent.next = pivot;
            }
        }
        else
        {
            root = pivot;
        }
        pivot.prev = n;
        n.parent = pivot;
        return 0;
    }

    public final boolean put(int key, SoundEntry value)
    {
        IntNode y;
        y = null;
        int cmp;
        cmp = 0;
        IntNode x;
        x = root;
        while (x != null)
        {
            y = x;
            cmp = compare(key, x.id);
            if (cmp > 0)
            {
                x = x.prev;
            }
            else if (cmp < 0)
                {
                    x = x.next;
                }
                else
                {
                    // On an equal key the value is replaced in place and the shape is unchanged;
                    // false tells the caller nothing was added.
                    x.item = value;
                    return false;
                }
        }
        // New nodes start red (-1) under y, the last node visited.
        x = new IntNode().set(key, value, -1, y);
        if (y != null)
        {
            // cmp still holds the last comparison made against y, so it picks the side the new
            // node hangs on.
            if (cmp > 0)
            {
                y.prev = x;
            }
            else
            {
                y.next = x;
            }
            fixAfterInsert(x);
        }
        else
        {
            // An empty tree takes the new node directly as its root.
            root = x;
        }
        return true;
    }
}
