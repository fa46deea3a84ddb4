/*
 * Builds the level map: two background images stacked and scaled to screen width, a path read from
 * path.txt, and one level tile for each level, spaced evenly along that path. Tiles go into
 * pathPoints in level order, so onTouch can use a touched tile's list position as its level index.
 * The last unlocked tile becomes currentTile and is selected.
 */
package com.valritor.sweets3;

class LevelMap extends Container2
{
    ItemList2 pathPoints;
    PuckActor currentTile;


    public LevelMap()
    {
        pathPoints = new ItemList2().reset();
        currentTile = null;
    }


    public final LevelMap build()
    {
        super.init();
        Sprite[] backgrounds = new Sprite[2];
        for (int i = 0; i < Helpers.length(backgrounds); i = i + 1)
        {
            String[] args = new String[1];
            args[0] = String.valueOf(i + 1);
            backgrounds[i] = new Sprite().setTexture(Graphics.loadImage(MathUtils.format("images/bg_levels_0%1.png", args), 1, SpriteSheet.filterMode));
            backgrounds[i].setPivot(0.0F, 0.0F);
            // Each image is placed with pivot (0, 0) at the height the map has so far, so the
            // second image follows the first.
            backgrounds[i].setPosition(0.0F, getHeight());
            addChild(backgrounds[i]);
            setSize(backgrounds[i].getWidth(), backgrounds[i].getScaledHeight(), false, false);
        }
        // Scales the whole map so its width matches the screen width.
        scaleBy(Platform.getWidth() / getWidth(), true, true);
        // Path coordinates are in thousandths of the map height: a map 2000 high gives 2.0, so the
        // point 500,250 lands at 1000,500.
        float offsetY = getHeight() / 1000.0F;
        String pathData = Platform.loadText("path.txt");
        String[] lines = Helpers.split(pathData, "\n");
        PointList points = new PointList().init();
        ObjectList2 segments = new ObjectList2().init();
        float totalLength = 0.0F;
        for (int i = 0; i < Helpers.length(lines); i = i + 1)
        {
            // Blank lines and lines without exactly two comma-separated values are skipped.
            String line = lines[i].trim();
            if (line.length() == 0)
            {
                continue;
            }
            String[] parts = Helpers.split(line, ",");
            if (Helpers.length(parts) != 2)
            {
                continue;
            }
            Vec2 pt = new Vec2().set(Float.parseFloat(parts[0].trim()) * offsetY, Float.parseFloat(parts[1].trim()) * offsetY);
            // Each point after the first records the length of the segment from the point before
            // it, so segments has one entry fewer than points.
            if (points.count() > 0)
            {
                Vec2 prev = points.last();
                float len = FloatUtil.distance(prev.x, prev.y, pt.x, pt.y);
                totalLength = totalLength + len;
                segments.add(len);
            }
            points.add(pt);
        }
        float tileSize = getWidth() * 0.12F;
        TextureRegion blueRegion = TextureRegion.load("fonts/berlin/berlin_40_blue_stroke.txt", false);
        TextureRegion brownRegion = TextureRegion.load("fonts/berlin/berlin_40_brown_stroke.txt", false);
        // Dividing by the level count minus one puts the first tile at the path's start and the
        // last at its end: a length of 900 with 10 levels gives a spacing of 100.
        float spacing = totalLength / (GameState.levelCounts[GameState2.languageIndex] - 1);
        float distanceOnPath = 0.0F;
        float segStart = 0.0F;
        int segmentIndex = 0;
        int levelIdx = 0;
        // Tiles are placed at equal distances along the path read from path.txt
        do
        {
            // Advances to the segment that holds distanceOnPath; past the last segment the
            // distance is clamped to that segment's end, which absorbs float rounding at the final
            // tile.
            while (segStart + segments.get(segmentIndex).length() < distanceOnPath)
            {
                if (segmentIndex < segments.size() - 1)
                {
                    segStart = segStart + segments.get(segmentIndex).length();
                    segmentIndex = segmentIndex + 1;
                    continue;
                }
                distanceOnPath = segStart + segments.get(segmentIndex).length();
                break;
            }
            // t is the fraction along the current segment: segStart 300, distance 350 and a
            // segment length of 200 give t = 0.25.
            float t = (distanceOnPath - segStart) / segments.get(segmentIndex).length();
            Vec2 pos = PointLerp.lerp(points.get(segmentIndex), points.get(segmentIndex + 1), t);
            // A level is locked when isLevelUnlocked returns 0; only unlocked levels with at least
            // 10 stars get the blue font.
            boolean locked = GameState.isLevelUnlocked(levelIdx) == 0;
            boolean isGold = false;
            if (!locked)
            {
                isGold = GameState.countStars(levelIdx) >= 10;
            }
            TextureRegion region = brownRegion;
            if (isGold)
            {
                region = blueRegion;
            }
            PuckActor tile = new PuckActor().setup(tileSize, levelIdx, region, locked, isGold, spacing);
            // Raises the tile above its path point by 15% of its height.
            tile.setPosition(pos.x, pos.y - tile.getHeight() * 0.15F);
            addChild(tile);
            pathPoints.add(tile);
            if (!locked)
            {
                // Tiles are visited in level order, so currentTile ends as the unlocked tile with
                // the highest index.
                currentTile = tile;
            }
            distanceOnPath = distanceOnPath + spacing;
            levelIdx = levelIdx + 1;
        }
        while (levelIdx < GameState.levelCounts[GameState2.languageIndex]);
        currentTile.select();
        return this;
    }


    public final void onTouch(float x, float y)
    {
        // The search stops at the first tile that holds the point; a grey tile ends it without
        // starting anything.
        for (int i = 0; i < pathPoints.count(); i = i + 1)
        {
            PuckActor tile = pathPoints.get(i);
            if (!tile.containsPoint(x, y))
            {
                continue;
            }
            if (!tile.grey)
            {
                GameState2.soundManager.play(GameBootstrap.clickSound, -1, 1.0F);
                // Marks the level tutorial as done and saves before the level starts.
                GameState2.inputHandler.setFlag("tut_levels_done", true);
                GameState2.inputHandler.save(false);
                // i is the level index because tiles were added in level order; blue tells the
                // level whether the tile is gold.
                GameScene.startLevel(i, tile.blue);
            }
            break;
        }
    }


}
