/*
 * Circle of letter tiles that the player joins by dragging to form words. layoutTiles places and
 * reuses the tiles and works out two pick radii. isComplete reads touch input: a press starts a
 * selection, a drag extends it with one dot trail per link, and a release sends the word to the
 * host and clears everything. shuffleLetters swaps letters and locks input through the finished
 * flag until its ProgressAction calls onAction.
 */
package com.valritor.sweets3;

class WordLevel extends Container2 implements Completable, ActionListener {
    GameHost host;
    float hitRadius;
    Indicator tutorialHint;
    ActorList tiles;
    /**
     * Pick slack from layoutTiles: firstRadius times 0.4 applies on a press, and secondRadius
     * applies while dragging.
     */
    float firstRadius;
    float secondRadius;
    ActorList selected;
    /**
     * True while a shuffle runs; touches are then ignored.
     */
    boolean finished;
    DotTrail trail;
    /**
     * Reusable trails; trail is the one being drawn, or null when nothing is selected.
     */
    ObjectList trailPool;

    public WordLevel() {
        super();
        this.host = null;
        this.hitRadius = 0.0f;
        this.tutorialHint = null;
        this.tiles = new ActorList().init();
        this.firstRadius = 0.0f;
        this.secondRadius = 0.0f;
        this.selected = new ActorList().init();
        this.finished = false;
        this.trail = null;
        this.trailPool = new ObjectList().init();
    }

    @Override
    public final void onAction(Action action, Container2 target) {
        // A ProgressAction arriving here is the shuffle timer from shuffleLetters; its firing ends
        // the input lock.
        if (Helpers.castOrNull(ProgressAction.class, action) != null) {
            this.finished = false;
            return;
        }
    }

    @Override
    public final boolean isComplete() {
        // During a shuffle any drag in progress is dropped and no touch is consumed.
        if (this.finished) {
            if (this.trail != null) {
                this.resetSelection();
            }
            return false;
        }
        // A press must land inside the level near an unselected tile; a press inside that misses
        // every tile is still consumed.
        if (Input.touchHit(0) != 0) {
            if (this.containsPoint(Input.touchX(0), Input.touchY(0))) {
                LetterTile tile = this.findTileNear(Input.touchX(0), Input.touchY(0), this.firstRadius * 0.4f);
                if (tile != null) {
                    if (this.tutorialHint != null) {
                        this.tutorialHint.reset();
                    }
                    this.trail = this.obtainTrail();
                    this.trail.begin(tile.getX(), tile.getY(), this.hitRadius);
                    this.setSelected(tile, true);
                    this.host.showWord(this.currentWord(), false);
                    SoundManager sound = GameState2.soundManager;
                    // Pitch follows the count of selected letters, starting from index 0.
                    sound.play(SoundIds.letterSound, -1, sound.pitchFor(this.selected.size() - 1));
                }
                return true;
            }
        } else if (Input.touchDown(0) != 0) {
            // Dragging only matters after a press has started on a tile and left a trail active;
            // once every tile is selected, no more are added.
            if (this.trail != null) {
                if (this.containsPoint(Input.touchX(0), Input.touchY(0)) && this.selected.size() < this.tiles.size()) {
                    LetterTile tile = this.findTileNear(Input.touchX(0), Input.touchY(0), this.secondRadius);
                    if (tile != null) {
                        // Linking a tile closes the current trail at its centre and opens the next
                        // pooled trail from it.
                        this.trail.stretchTo(tile.getX(), tile.getY(), this.hitRadius);
                        this.setSelected(tile, true);
                        this.host.showWord(this.currentWord(), false);
                        this.trail = this.obtainTrail();
                        this.trail.begin(tile.getX(), tile.getY(), this.hitRadius);
                        SoundManager sound = GameState2.soundManager;
                        sound.play(SoundIds.letterSound, -1, sound.pitchFor(this.selected.size() - 1));
                    } else {
                        // With no tile in reach, the open trail follows the finger in local
                        // coordinates with a zero end radius.
                        Vec2 pt = this.toLocal(Input.touchX(0), Input.touchY(0));
                        this.trail.stretchTo(pt.x, pt.y, 0.0f);
                    }
                }
                return true;
            }
        } else if (this.selected.size() > 0) {
            this.host.showWord(this.currentWord(), true);
            this.resetSelection();
            return true;
        }
        return false;
    }

    public final WordLevel init(float radius, GameHost host) {
        super.initBase();
        this.host = host;
        this.setSize(radius, radius, true, true);
        this.hitRadius = this.getHeight() * 0.25f * 0.7f;
        // The hint exists only while the stored tut_word_done flag is false.
        if (!GameState2.inputHandler.getBoolean("tut_word_done", false)) {
            this.tutorialHint = new Indicator().setup(this.getWidth(), this.getHeight());
            this.tutorialHint.setPivot(0.0f, 0.0f);
            this.addChildAt(this.tutorialHint, 1);
        }
        return this;
    }

    public final DotTrail obtainTrail() {
        // Trails are handed out in pool order. With none active the first pooled trail is reused;
        // otherwise the one after the active trail is used, and a new one is made when the active
        // trail is last in the pool.
        if (this.trail == null) {
            if (this.trailPool.count() == 0) {
                DotTrail trail = new DotTrail().create(this, this.getHeight() * 0.05f, this.getHeight() * 0.07f);
                this.trailPool.add(trail);
                return trail;
            }
            return this.trailPool.get(0);
        } else {
            int index = this.trailPool.indexOf(this.trail);
            if (index == this.trailPool.count() - 1) {
                DotTrail trail = new DotTrail().create(this, this.getHeight() * 0.05f, this.getHeight() * 0.07f);
                this.trailPool.add(trail);
                return trail;
            }
            return this.trailPool.get(index + 1);
        }
    }

    public final String currentWord() {
        String word = "";
        for (int i = 0; i < this.selected.size(); i++) {
            word = word + this.selected.get(i).getLetter();
        }
        return word;
    }

    public final LetterTile findTileNear(float examinedX, float examinedY, float allowance) {
        Vec2 pt = this.toLocal(examinedX, examinedY);
        for (int i = 0; i < this.tiles.size(); i++) {
            LetterTile tile = this.tiles.get(i);
            // A tile counts when it is unselected and its centre lies within half of a quarter of
            // the level height plus the allowance; the first such tile in list order wins.
            if (!this.selected.contains(tile) && MathUtil.distance(tile.getX(), tile.getY(), pt.x, pt.y) < this.getHeight() * 0.25f * 0.5f + allowance) {
                return tile;
            }
        }
        return null;
    }

    public final void hideHint() {
        if (this.tutorialHint != null) {
            this.tutorialHint.reset();
        }
    }

    public final void layoutTiles(String text) {
        ObjectArrayList letters = new ObjectArrayList().init();
        for (int i = 0; i < text.length(); i = i + 1) {
            letters.add(Helpers.slice(text, i, i + 1));
        }
        // Letters are spread evenly around a circle in random order
        float stepAngle = 360.0f / text.length();
        // For 4 letters the step is 90 degrees and the first tile sits at 45, so an even count is
        // offset by half a step, while an odd count starts at 0.
        float curAngle = text.length() % 2 == 0 ? 0.5f * stepAngle : 0.0f;
        // Tiles grow as words shorten: 7 letters give 0.25 of the height and 4 give 0.30625. The
        // circle radius then leaves half a tile of margin, which is 0.346875 of the height for 4
        // letters.
        float size = 0.25f * (1.0f + ((float) (7 - text.length()) * 0.075f));
        float radius = this.getHeight() * (0.5f - size * 0.5f);
        ActorList locatedTiles = new ActorList().init();
        for (int i2 = 0; i2 < text.length(); i2 = i2 + 1) {
            LetterTile tile;
            if (i2 < this.tiles.size()) {
                tile = this.tiles.get(i2);
            } else {
                tile = new LetterTile().init();
                this.addChild(tile);
                this.tiles.add(tile);
            }
            tile.setScale(this.getHeight() * size / tile.getHeight(), true, true);
            tile.setLetter(letters.removeAt((int) RandomSource.nextFloat(letters.size())).getValue());
            tile.setPosition(this.getWidth() * 0.5f + (float) Math.cos(curAngle * Helpers.degToRad) * radius, this.getHeight() * 0.5f - (float) Math.sin(Helpers.degToRad * curAngle) * radius);
            if (locatedTiles.size() == 1) {
                Container2 firstTile = locatedTiles.get(0);
                // firstRadius is the gap between the first two tile centres less one tile width.
                this.firstRadius = MathUtil.distance(tile.getX(), tile.getY(), firstTile.getX(), firstTile.getY()) - tile.getWidth();
            } else if (locatedTiles.size() == 2) {
                Container2 secondTile = locatedTiles.get(1);
                Container2 firstTile = locatedTiles.get(0);
                // Because the tiles are evenly spaced, the second tile lies on the bisector
                // between the first and third. Pythagoras on half the first-to-third distance and
                // the second-to-third distance gives its distance to their midpoint; a tile width
                // is subtracted and the result is kept at 0 or more.
                float halfDistance = 0.5f * MathUtil.distance(tile.getX(), tile.getY(), firstTile.getX(), firstTile.getY());
                float radius2 = MathUtil.distance(tile.getX(), tile.getY(), secondTile.getX(), secondTile.getY());
                this.secondRadius = (float) Math.sqrt(radius2 * radius2 - halfDistance * halfDistance) - tile.getWidth();
                if (this.secondRadius < 0.0f) {
                    this.secondRadius = 0.0f;
                }
            }
            locatedTiles.add(tile);
            curAngle = curAngle + stepAngle;
        }
        // Leftover tiles from a longer word are removed from the list and the display, and the
        // selection is cleared.
        while (this.tiles.size() > text.length()) {
            this.removeChild(this.tiles.removeLast());
        }
        this.selected.clear();
    }

    public final void setSelected(LetterTile tile, boolean value) {
        if (value) {
            // Colour index 1 marks a selected tile and 0 an unselected one; selecting a tile twice
            // adds it only once.
            tile.setColor(1);
            if (!this.selected.contains(tile)) {
                this.selected.add(tile);
                return;
            }
            return;
        }
        tile.setColor(0);
        this.selected.remove(tile);
    }

    public final void resetSelection() {
        // Every pooled trail is hidden and tiles are deselected from the tail; clearing trail
        // makes obtainTrail start again at the first pooled trail.
        for (int i = 0; i < this.trailPool.count(); i++) {
            this.trailPool.get(i).hide();
        }
        while (this.selected.size() > 0) {
            this.setSelected(this.selected.tail(), false);
        }
        this.trail = null;
    }

    public final void highlightWord(String word) {
        if (this.tutorialHint == null) {
            return;
        }
        PointList points = new PointList().init();
        ActorList locatedTiles = new ActorList().init();
        for (int i = 0; i < word.length(); i = i + 1) {
            // Each letter of the word maps to the first tile with that letter not yet used, so
            // repeated letters land on distinct tiles; a letter with no free tile is skipped.
            for (int j = 0; j < this.tiles.size(); j = j + 1) {
                LetterTile tile = this.tiles.get(j);
                if (!locatedTiles.contains(tile) && tile.getLetter().compareTo(Helpers.slice(word, i, i + 1)) == 0) {
                    locatedTiles.add(tile);
                    points.add(new Vec2().set(tile.getX(), tile.getY()));
                    break;
                }
            }
        }
        this.tutorialHint.addValue(points, true, true);
    }

    public final void shuffleLetters() {
        if (this.finished || this.selected.size() > 0) {
            return;
        }
        if (this.tutorialHint != null) {
            this.tutorialHint.reset();
        }
        this.finished = true;
        ActorList remain = new ActorList().init();
        remain.addAll(this.tiles);
        // Random pairs swap letters until at most one tile remains, so with an odd count one tile
        // keeps its letter.
        while (remain.size() > 1) {
            LetterTile first = remain.removeAt((int) RandomSource.nextFloat(remain.size()));
            LetterTile second = remain.removeAt((int) RandomSource.nextFloat(remain.size()));
            String temp = first.getLetter();
            first.setLetter(second.getLetter());
            second.setLetter(temp);
        }
        int gap = 0;
        for (int i = 0; i < this.tiles.size(); i = i + 1) {
            LetterTile tile = this.tiles.get(i);
            tile.setScoreAndPop(500, gap);
            gap = gap + 50;
        }
        // Finish time follows the last pop: the final delay is gap - 50, so for 5 tiles it waits
        // 200 + 500 = 700.
        this.runAction(new ProgressAction().create(gap - 50 + 500, 0, this, false));
        GameState2.soundManager.play(3, -1, 1.0f);
    }
}
