package com.valritor.sweets3;

abstract class GameApp 
{
	public final GameApp start() {
		// Only one app may exist; it becomes Platform.app, and a new GameScene2 becomes
		// Platform.delegate, handed to Platform.game.
		if(Platform.app != null)
			Helpers.error("App has already been created");
		Platform.app = this;
		Platform.delegate = (new GameScene2()).asGameScene();
		Platform.game.setListener(Platform.delegate);
		return this;
	}

	public abstract int destroy();

	public abstract int render();

	public abstract int create();

	public abstract int onResume();

	public abstract int update();

	public abstract int onBackground();

	public abstract int onPause();

	public abstract int onStop();

	/**
	 * Always returns 0.
	 */
	public final int onLoading() {
		return 0;
	}
}
