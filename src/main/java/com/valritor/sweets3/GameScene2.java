package com.valritor.sweets3;

/**
 * Callbacks run on the fields created in f(); the other methods use batch, updater and stage
 * without null checks, so f() must run first.
 */
class GameScene2  extends GameCallbacks 
{
	SpriteBatch batch = null;
	AudioBackend updater = null;
	UiLayer stage = null;
	
	@Override
	public final void a() {
		batch.c();
	}
	@Override
	public final void b(int event, int code) {
		stage.e(event, code);
		// Every event goes to the stage first; only event 1 is then checked for codes 432 and 416.
		if(event != 1)
			return;
		if(code == 432)
			Platform.a.c();
		else
		if(code == 416)
			Platform.a.b();
	}
	
	@Override
	public final void c(int event, int data, float x, float y, float z)
	{
		stage.g(event, data, x, y, z);
	}
	
	@Override
	public final void d() {
		Platform.m(true);
		int status = batch.b();
		// Renderer.a() and Renderer.e() wrap the draw only when status is nonzero; status 2 picks
		// e(), anything else f().
		if(status != 0)
			Renderer.a();
		if(status == 2)
			Platform.a.e();
		else
			Platform.a.f();
		if(status != 0)
			Renderer.e();
		batch.f();
	}
	
	@Override
	public final void e() {
		updater.g();
		Platform.a.h();
	}
	@Override
	public final void f() {
		Renderer.q(batch = new SpriteBatch());
		Renderer.p(null, 32);
		Camera.g(updater = new AudioBackend());
		Input.c(stage = (new UiLayer()).a());
		Platform.m(false);
		Platform.d();
		Platform.a.d();
	}
	
	@Override
	public final void g() {
		Platform.a.i();
		updater.m();
	}
	@Override
	public final void h(int event, int data, float x, float y) {
		stage.i(event, data, x, y);
	}
	@Override
	public final void i() {
		Platform.m(true);
		stage.b();
		Platform.a.j();
		stage.c();
	}
	
	public final GameScene2 asGameScene()
	{
		return this;
	}
}
