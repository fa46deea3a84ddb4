package com.valritor.sweets3;

class TrieNode
{
    int count;
    TrieNode left;
    TrieNode right;
    String key;
    TrieNode parent;
    Item value;


    public TrieNode()
    {
        key = "";
        left = null;
        right = null;
        value = null;
        count = 0;
        parent = null;
    }


    public final TrieNode setFields(String nodeKey, Item nodeValue, int nodeCount, TrieNode parentNode)
    {
        key = nodeKey;
        value = nodeValue;
        count = nodeCount;
        parent = parentNode;
        return this;
    }


    /**
     * Counts this node plus every node below it, added onto total. The count field is not used.
     */
    public final int sumCounts(int total)
    {
        int runningTotal = total;
        if (right != null)
        {
            runningTotal = right.sumCounts(runningTotal);
        }
        if (left != null)
        {
            runningTotal = left.sumCounts(runningTotal);
        }
        runningTotal = runningTotal + 1;
        return runningTotal;
    }


}
