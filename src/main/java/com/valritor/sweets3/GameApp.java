package com.valritor.sweets3;

abstract class GameApp 
{
	public final GameApp start() {
		// Only one app may exist; it becomes Platform.a, and a new GameScene2 becomes Platform.b,
		// handed to Platform.c.
		if(Platform.a != null)
			Helpers.b("App has already been created");
		Platform.a = this;
		Platform.b = (new GameScene2()).asGameScene();
		Platform.c.x(Platform.b);
		return this;
	}

	public abstract int c();

	public abstract int f();

	public abstract int d();

	public abstract int h();

	public abstract int j();

	public abstract int i();

	public abstract int g();

	public abstract int b();

	/**
	 * Always returns 0.
	 */
	public final int e() {
		return 0;
	}
}
