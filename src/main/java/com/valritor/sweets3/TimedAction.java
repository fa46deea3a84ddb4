/*
 * Abstract network task that creates a fresh Texture when started and, on each update, has timer
 * load label into it, storing the returned flag in finished.
 */
package com.valritor.sweets3;

abstract class TimedAction extends NetworkTask
{
	SpriteBatch timer;
	Texture state;
	String label;
	boolean finished;
	
	TimedAction()
	{
		timer = null;
		label = "";
		state = null;
		finished = false;
	}
	
	@Override
	public void start()
	{
		state = new Texture();
		super.start();
	}
	
	@Override
	public final void update()
	{
		// timer starts null and must be assigned before the first update, or this throws
		// NullPointerException.
		finished = timer.loadInto(state, label);
	}
	
	public final TimedAction self()
	{
		super.init();
		return this;
	}
}
