package com.valritor.sweets3;

/**
 * A task that is finished once its clock reports the key derived from the label.
 */
abstract class TimedAction extends Task
{
	Clock timer;
	ClockState state;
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
		// A fresh ClockState is created on each start, so a restarted action does not carry over
		// old timing.
		state = new ClockState();
		super.start();
	}
	
	@Override
	public final void update()
	{
		// The timer must be set before the first update, or this throws.
		finished = timer.check(state, Task.toKey(label));
	}
	
	public final TimedAction self()
	{
		super.init();
		return this;
	}
}
