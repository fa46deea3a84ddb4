/*
 * Loads a named scene's sprite sheet and passes it to a listener. init must come before start: it
 * stores the scene name, grid level, index and listener, and sets label from ResourcePath.resolve.
 * start registers with the event dispatcher before the timed action runs, and execute unregisters
 * again before its single callback to the listener.
 */
package com.valritor.sweets3;

class ImageLoader extends TimedAction implements Callback2 
{
    String sceneName = "";
    int level = 0;
    int index = 0;
    LoadListener listener = null;
    
    @Override
    public final void execute()
    {
        if(this.isDone()) {
            return;
        }
        
        EventDispatcher.unregister(this);
        if(this.finished) {
            this.state.load();
            
            SpriteSheet spriteSheet = new SpriteSheet().reset().initGrid(state, level, index);
            this.listener.onLoaded(spriteSheet, this.sceneName, this);
        }
        else {
            // When finished is not set, the listener still gets its call, but with a null sheet,
            // so it must handle null.
            this.listener.onLoaded(null, this.sceneName, this);
        }
    }

    @Override
    final public void start()
    {
        EventDispatcher.register(this);
        super.start();
    }
    
    final public ImageLoader init(String name, int level, int index, LoadListener listener)
    {
        super.self();
        this.timer = Graphics.getDefaultBatch();
        
        this.sceneName = name;
        this.label = ResourcePath.resolve(name);
        this.level = level;
        this.index = index;
        
        this.listener = listener;
        return this;
    }
}
