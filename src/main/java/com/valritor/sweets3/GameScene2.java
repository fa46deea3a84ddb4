package com.valritor.sweets3;

/**
 * Callbacks run on the fields created in start(); the other methods use batch, audio and input
 * without null checks, so start() must run first.
 */
class GameScene2 implements GameListener
{
	SpriteBatch batch = null;
	AudioBackend audio = null;
	InputDevice input = null;

	@Override
	public final void stop() {
		batch.end();
	}

	@Override
	public final void resize(int event, int code) {
		input.keyEvent(event, code);
		// Every event goes to the input first; only event 1 is then checked for codes 432 and 416.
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
		input.motionEvent(event, data, x, y, z);
	}

	@Override
	public final void create() {
		Platform.validateDeviceWindow(true);
		int status = batch.begin();
		// Graphics.init() and Graphics.end() wrap the draw only when status is nonzero; status 2
		// picks onLoading(), anything else render().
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
		audio.resume();
		Platform.app.onResume();
	}

	@Override
	public final void start() {
		Graphics.setDefaultBatch(batch = new SpriteBatch());
		Graphics.setFont(null, 32);
		Audio.setBackend(audio = new AudioBackend());
		Input.setHandler(input = new InputDevice());
		Platform.validateDeviceWindow(false);
		Platform.enumDisplayModes();
		Platform.app.create();
	}

	@Override
	public final void pause() {
		Platform.app.onBackground();
		audio.suspend();
	}

	@Override
	public final void touchDown(int event, int data, float x, float y) {
		input.touchEvent(event, data, x, y);
	}

	@Override
	public final void back() {
		Platform.validateDeviceWindow(true);
		input.beginUpdate();
		Platform.app.update();
		input.endUpdate();
	}

	public final GameScene2 asGameScene()
	{
		return this;
	}
}
