package com.valritor.sweets3;

/**
 * Callbacks run on the fields created in f(); the other methods use batch, updater and stage
 * without null checks, so f() must run first.
 */
class GameScene2 implements GameListener
{
	SpriteBatch batch = null;
	AudioBackend updater = null;
	InputDevice stage = null;

	@Override
	public final void stop() {
		batch.end();
	}

	@Override
	public final void resize(int event, int code) {
		stage.keyEvent(event, code);
		// Every event goes to the stage first; only event 1 is then checked for codes 432 and 416.
		if(event != 1)
			return;
		if(code == 432)
			Platform.app.destroy();
		else
		if(code == 416)
			Platform.app.onStop();
	}

	@Override
	public final void touchDrag(int event, int data, float x, float y, float z)
	{
		stage.motionEvent(event, data, x, y, z);
	}

	@Override
	public final void create() {
		Platform.validateDeviceWindow(true);
		int status = batch.begin();
		// Renderer.a() and Renderer.e() wrap the draw only when status is nonzero; status 2 picks
		// e(), anything else f().
		if(status != 0)
			Graphics.init();
		if(status == 2)
			Platform.app.onLoading();
		else
			Platform.app.render();
		if(status != 0)
			Graphics.end();
		batch.flushIfNotBegun();
	}

	@Override
	public final void resume() {
		updater.resume();
		Platform.app.onResume();
	}

	@Override
	public final void start() {
		Graphics.setDefaultBatch(batch = new SpriteBatch());
		Graphics.setFont(null, 32);
		Audio.setBackend(updater = new AudioBackend());
		Input.setHandler(stage = new InputDevice());
		Platform.validateDeviceWindow(false);
		Platform.enumDisplayModes();
		Platform.app.create();
	}

	@Override
	public final void pause() {
		Platform.app.onBackground();
		updater.suspend();
	}

	@Override
	public final void touchDown(int event, int data, float x, float y) {
		stage.touchEvent(event, data, x, y);
	}

	@Override
	public final void back() {
		Platform.validateDeviceWindow(true);
		stage.beginUpdate();
		Platform.app.update();
		stage.endUpdate();
	}

	public final GameScene2 asGameScene()
	{
		return this;
	}
}
