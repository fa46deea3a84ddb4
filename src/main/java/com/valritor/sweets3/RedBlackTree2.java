/*
 * A map from String keys to values, held as a red-black tree of StackNode objects in which -1
 * marks red and 1 marks black. Subclasses supply compare, and a key that compares greater than a
 * node's key goes to that node's left, so firstNode (the rightmost node) holds the lowest key. put
 * and deleteNode relink nodes and then call fixAfterInsertion or fixAfterDeletion, which recolor
 * and rotate; the rotations replace root whenever the rotated node had no parent.
 */
package com.valritor.sweets3;

abstract class RedBlackTree2<V>
{
    /**
     * A positive result sends the first key left, a negative one right, and zero means the same
     * key; put, findNode and remove all depend on it being consistent.
     */
    public abstract int compare(String oneKey, String otherKey);
    
    StackNode root = null;

    final public RedBlackTree2 self()
    {
        return this;
    }
    
    final public boolean containsKey(String key)
    {
        return (this.findNode(key) != null);
    }
    
    public final int getRootCount()
    {
        if(this.root != null) {
            return this.root.countNodes(0);
        }
        
        return 0;
    }

    /**
     * Restores balance after a black node was unlinked. node is the child that took its place and
     * may be null, which is why its parent is passed separately. Each pass either recolors and
     * moves up to the parent, or rotates once and ends by setting node to the root.
     */
    public final int fixAfterDeletion(StackNode node, StackNode parent)
    {
        while(node != this.root && (node == null || node.color == 1)) {
            // A null node counts as the right child only when parent.right is null, which
            // deleteNode leaves when the removed node hung on the right; a black node removed from
            // the left leaves a sibling on the right, so the test picks the correct side.
            if(node == parent.right) {
                StackNode sibling = parent.left;
                // A red sibling is first rotated above parent, so the new sibling is black and one
                // of the two cases below applies.
                if(sibling.color == -1) {
                    sibling.color = 1;
                    parent.color = -1;
                    this.rotateRight(parent);
                    sibling = parent.left;
                }
                
                // When both of the sibling's children are black, the sibling turns red and the
                // missing black moves up to the parent.
                if((sibling.right == null || sibling.right.color == 1) && (sibling.left == null || sibling.left.color == 1)) {
                    sibling.color = -1;
                    node = parent;
                    parent = parent.parent;
                }
                else {
                    // When the sibling's outer child is black, its inner child is rotated up
                    // first, so the final rotation always has a red outer child to blacken.
                    if(sibling.left == null || sibling.left.color == 1) {
                        sibling.right.color = 1;
                        sibling.color = -1;
                        this.rotateLeft(sibling);
                        sibling = parent.left;
                    }
                    
                    sibling.color = parent.color;
                    parent.color = 1;
                    sibling.left.color = 1;
                    this.rotateRight(parent);
                    node = this.root;
                }
            }
            else {
                StackNode sibling = parent.right;
                if(sibling.color == -1) {
                    sibling.color = 1;
                    parent.color = -1;
                    this.rotateLeft(parent);
                    sibling = parent.right;
                }
                
                if((sibling.left == null || sibling.left.color == 1) && (sibling.right == null || sibling.right.color == 1)) {
                    sibling.color = -1;
                    node = parent;
                    parent = parent.parent;
                }
                else {
                    if(sibling.right == null || sibling.right.color == 1) {
                        sibling.left.color = 1;
                        sibling.color = -1;
                        this.rotateRight(sibling);
                        sibling = parent.right;
                    }
                    
                    sibling.color = parent.color;
                    parent.color = 1;
                    sibling.right.color = 1;
                    this.rotateLeft(parent);
                    node = this.root;
                }
            }
        }
        
        if(node != null) {
            node.color = 1;
        }
        
        return 0;
    }

    /**
     * Walks down by compare, going left on a positive result. With ProductMap, a search for "pear"
     * at a root "kiwi" goes left, because "pear" sorts after "kiwi". Returns null when the key is
     * absent.
     */
    public final StackNode findNode(String key) 
    {
        StackNode node = this.root;
        while(node != null) {
            int comparison = this.compare(key, node.key);
            if(comparison > 0) {
                node = node.left;
            }
            else if(comparison < 0) {
                node = node.right;
            }
            else {
                break;
            }
        }
        return node;
    }

    /**
     * Follows right links to the far-right node, which holds the key that compare ranks lowest;
     * returns null for an empty tree.
     */
    public final StackNode firstNode()
    {
        StackNode node = this.root;
        if(node == null) {
            return null;
        }
        
        while(node.right != null) {
            node = node.right;
        }
        return node;
    }

    /**
     * The cast is unchecked. null comes back both for a missing key and for a key stored with a
     * null value, and containsKey tells these apart.
     */
    final public V get(String key)
    {
        StackNode node = this.findNode(key);
        if(node != null) {
            return (V) node.value;
        }
        
        return null;
    }

    final public NodeStack entrySet()
    {
        return new NodeStack().setTop(this.firstNode());
    }
    
    /**
     * Returns false when the key exists and only its value is replaced, and true when a new red
     * node is linked in. cmp keeps the last comparison, so the new node goes on the side the
     * descent would have taken next.
     */
    final public boolean put(String key, V value)
    {
        StackNode node = this.root;
        StackNode parent = null;
        int cmp = 0;
        while(node != null) {
            cmp = this.compare(key, node.key);
            if(cmp > 0) {
                parent = node;
                node = node.left;
            }
            else if(cmp < 0) {
                parent = node;
                node = node.right;
            }
            else {
                node.value = value;
                return false;
            }
        }
        
        StackNode newEntry = new StackNode().init(key, value, -1, parent);
        if(parent != null) {
            if(cmp > 0) {
                parent.left = newEntry;
            }
            else {
                parent.right = newEntry;
            }
            
            this.fixAfterInsertion(newEntry);
        }
        else {
            this.root = newEntry;
        }
        
        return true;
    }
    
    /**
     * While node and its parent are both red, a red uncle means recoloring parent, uncle and
     * grandparent and continuing from the grandparent. A black or missing uncle means at most two
     * rotations, which end the loop; an inner grandchild is first turned into an outer one.
     */
    public final int fixAfterInsertion(StackNode node)
    {
        while(node.parent != null && node.parent.color == -1) {
            StackNode parent = node.parent;
            StackNode grandParent = parent.parent;
            if(grandParent == null) {
                break;
            }
            
            if(parent == grandParent.right) {
                StackNode uncle = grandParent.left;
                if(uncle == null || uncle.color != -1) {
                    if(node == parent.left) {
                        node = parent;
                        this.rotateRight(node);
                    }
                    
                    node.parent.color = 1;
                    node.parent.parent.color = -1;
                    this.rotateLeft(node.parent.parent);
                }
                else {
                    parent.color = 1;
                    uncle.color = 1;
                    node = uncle.parent;
                    node.color = -1;
                }
            }
            else {
                StackNode uncle = grandParent.right;
                if(uncle == null || uncle.color != -1) {
                    if(node == parent.right) {
                        node = parent;
                        this.rotateLeft(node);
                    }
                    
                    node.parent.color = 1;
                    node.parent.parent.color = -1;
                    this.rotateRight(node.parent.parent);
                }
                else {
                    parent.color = 1;
                    uncle.color = 1;
                    node = uncle.parent;
                    node.color = -1;
                }
            }
        }
        
        this.root.color = 1;
        return 0;
    }

    /**
     * Returns 1 when the key was found and deleted, and 0 when it was absent.
     */
    final public int remove(String key)
    {
        StackNode node = this.findNode(key);
        if(node != null) {
            this.deleteNode(node);
            return 1;
        }
        
        return 0;
    }
    
    
    /**
     * A node with two children takes over another node's key and value, so its StackNode object
     * stays in the tree under a different key; a node obtained earlier from findNode may no longer
     * hold its old key.
     */
    public final int deleteNode(StackNode node)
    {
        StackNode parent;
        StackNode child;
        if(node.right == null) {
            child = node.left;
        }
        else if(node.left == null) {
            child = node.right;
        }
        else {
            // Replace with the in-order successor and unlink that node instead
            child = node.right;
            while(child.left != null) {
                child = child.left;
            }
            
            node.key = child.key;
            node.value = child.value;
            node = child;
            // The leftmost node of the right subtree has no left child, so its right child is the
            // only one to reattach.
            child = child.right;
        }
        
        parent = node.parent;
        if(child != null) {
            child.parent = parent;
        }
        // A root with at most one child is replaced by that child, which may be null, and no
        // fix-up follows.
        if(parent == null) {
            this.root = child;
            return 0;
        }
        
        if(node == parent.right) {
            parent.right = child;
        }
        else {
            parent.left = child;
        }
        
        // Unlinking a red node changes no black height, so only a removed black node needs
        // fixAfterDeletion.
        if(node.color == 1) {
            this.fixAfterDeletion(child, parent);
        }
        return 0;
    }
    
    /**
     * Lifts node.left into node's place and makes node its right child; the lifted node's right
     * subtree moves to node.left. node.left must not be null.
     */
    public final int rotateRight(StackNode node)
    {
        StackNode other = node.left;
        node.left = other.right;
        if(node.left != null) {
            node.left.parent = node;
        }
        
        other.parent = node.parent;
        if(node.parent != null) {
            if(node == node.parent.right) {
                node.parent.right = other;
            }
            else {
                node.parent.left = other;
            }
        }
        else {
            this.root = other;
        }
        
        other.right = node;
        node.parent = other;
        return 0;
    }
    
    /**
     * Mirror of rotateRight: node.right takes node's place, and node becomes its left child and
     * receives its former left subtree. node.right must not be null.
     */
    public final int rotateLeft(StackNode node)
    {
        StackNode child = node.right;
        node.right = child.left;
        if(node.right != null) {
            node.right.parent = node;
        }
        
        child.parent = node.parent;
        if(node.parent != null) {
            if(node == node.parent.left) {
                node.parent.left = child;
            }
            else {
                node.parent.right = child;
            }
        }
        else {
            this.root = child;
        }
        
        child.left = node;
        node.parent = child;
        return 0;
    }
}
