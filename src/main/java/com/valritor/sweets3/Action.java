package com.valritor.sweets3;

/**
 * A node in a singly linked chain of actions, each bound to the actor it works on.
 */
abstract class Action
{
	boolean visited = false;
	Action next = null;
	Actor tile = null;
	
	public abstract boolean onExit(Actor tile, int action);
	public abstract void onEnter(Actor tile, int action);
	public abstract void onUpdate(Actor tile);
	
	public final Action self()
	{
		return this;
	}
	
	public final Action getNext()
	{
		return next;
	}
	
	public final Actor getTile()
	{
		return tile;
	}
	
	/**
	 * Sets the successor and the target together. Passing null for next ends the chain.
	 */
	public final void link(Action next, Actor tile)
	{
		this.next = next;
		this.tile = tile;
	}
}
