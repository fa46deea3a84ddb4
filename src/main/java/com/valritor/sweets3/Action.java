/*
 * Abstract step in a singly linked chain: link sets the next step and the tile it works on
 * together, and subclasses supply the enter, exit and update behavior.
 */
package com.valritor.sweets3;

abstract class Action
{
	boolean visited = false;
	Action next = null;
	Container2 tile = null;
	
	public abstract boolean onExit(Container2 tile, int action);
	public abstract void onEnter(Container2 tile, int action);
	public abstract void onUpdate(Container2 tile);
	
	public final Action self()
	{
		return this;
	}
	
	public final Action getNext()
	{
		return next;
	}
	
	public final Container2 getTile()
	{
		return tile;
	}
	
	public final void link(Action next, Container2 tile)
	{
		this.next = next;
		this.tile = tile;
	}
}
