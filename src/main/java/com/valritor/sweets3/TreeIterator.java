package com.valritor.sweets3;

// Walks the nodes of an EventList backwards, starting before its head node.
class TreeIterator
{
    EventList currentEdge;
    LinkNode nextNode;

    TreeIterator()
    {
        currentEdge = null;
        nextNode = null;
    }

    /**
     * Starts at the node before head and walks through prev links. Reaching head again ends the
     * walk.
     */
    public final TreeIterator start(EventList spec)
    {
        currentEdge = spec;
        nextNode = spec.head.prev;
        return this;
    }

    public final boolean hasNext()
    {
        // Skip nodes that are no longer linked into the list
        while (true)
        {
            // If prev.next no longer points back to this node, the node has been unlinked. Step to
            // prev and test again.
            LinkNode prev = nextNode.prev;
            LinkNode prevNext = prev.next;
            LinkNode currentNode = nextNode;
            if (prevNext != currentNode)
            {
                nextNode = prev;
            }
            else
            {
                break;
            }
        }
        return nextNode != currentEdge.head;
    }

    /**
     * Call only after hasNext returned true. Returns the owner of the current node and steps back
     * to prev.
     */
    public final Event next()
    {
        LinkNode currentNode = nextNode;
        Event result = currentNode.owner;
        nextNode = currentNode.prev;
        return result;
    }

}
