/*
 * Keeps saved game state in static fields and two Storage maps. loadData decodes the stored "data"
 * string (Base64, inflate, JSON) into session, and saveData reverses those steps and writes it
 * back. progress is the per-language map read from session under "lp_" plus the language index.
 * Level unlock flags and per-puzzle results live in progress, while hearts, coins and the rating
 * flag live in session. Methods that read progress need a language to be selected first, through
 * loadData or selectLanguage.
 */
package com.valritor.sweets3;

abstract class LevelStore {
    static Storage session = null;//cur state for app
    static Storage progress = null;//cur state for the language
    
    static int[] levelCounts;
    /**
     * Static setting used by resumeLevel as the time step; separate from the session count behind
     * getHearts.
     */
    static int hearts;
    /**
     * Coin count that getCoins returns before any coins are stored.
     */
    static int defaultCoins;
    static int[] levelTimes;
    static int stars;

    static String[] levelNames;
    static int[] scores;
    /**
     * Filled by loadPuzzles with keys "1", "2" and so on, in file order.
     */
    static ItemMap levelMap;

    static int[] languageEnabled;
    static String[] titles;
    static int[] scoreSteps;
    
    public static boolean resumeLevel() {
        // cancels the pending reminders and schedules new ones when enabled
        int i = 0;
        // Ids 0 to 4 are cancelled before any check, so when the condition below fails, no earlier
        // reminders remain.
        for ( i = 0; i < 5; i++ )
            SoundIds.helper.cancelNotification ( i );
        // Needs positive hearts and stars fields and a chosen language, because the language
        // indexes the label arrays.
        if ( hearts > 0
                  && stars > 0
                  && Game.languageIndex >= 0 ) {
            final Timestamp a = new Timestamp().setFromArray ( Platform.getDate() );
            // The second field of add gets hearts; the same value times 1 to 5 gives the five
            // reminder offsets.
            a.add ( 0, hearts, 0, 0 );
            
            LevelStore.session.putString ( "b", a.format() );
            for ( i = 0; i < 5; i++ )
                SoundIds.helper.scheduleNotification ( i, 0, hearts * (i + 1), 0, 0, GameScreen.bonusDeliveredLabels[Game.languageIndex], GameScreen.collectPrizeLabels[Game.languageIndex], true );
            return true;
        }
        
        // Without scheduled reminders the stored "b" timestamp is dropped, so loadSavedSession
        // then returns null.
        if ( LevelStore.session.values.containsKey ( "b" ) )
            LevelStore.session.remove ( "b" );
        return false;
    }

    public static Timestamp loadSavedSession() {
        
        final String s = LevelStore.session.getString ( "b", "" );
        // A missing "b" and an empty one both give null.
        if ( s.length() > 0 )
            return new Timestamp().parse ( s );
        else
            return null;
    }

    public static boolean isRated() {
        
        return LevelStore.session.getBoolean ( "r", false );
    }

    public static void setRated( boolean r ) {
        
        LevelStore.session.putBoolean ( "r", r );
    }
    
    public static int getHearts() {
        //session
        return LevelStore.session.getInt ( "h", 0 );
    }

    public static void setHearts( int h ) {
        //session
        LevelStore.session.putInt ( "h", h );
    }

    public static int getCoins() {
        //session
        return LevelStore.session.getInt ( "c", LevelStore.defaultCoins );
    }

    public static void addCoins( int c ) {
        //session
        LevelStore.session.putInt ( "c", LevelStore.getCoins() + c );
    }

    public static void redeemHearts() {
        
        // Each 5 hearts become one coin: 12 hearts leave 2 and add 2 coins.
        while ( LevelStore.getHearts() >= 5 ) {
            LevelStore.setHearts ( LevelStore.getHearts() - 5 );
            LevelStore.addCoins ( 1 );
        }
    }
    
    public static Storage loadPuzzle( String levelName ) {
        final String n = "p_" + levelName;
        // Returns null for a level with no stored puzzle data.
        if ( LevelStore.progress.values.containsKey ( n ) )
            return (Storage) Helpers.cast ( Storage.class, LevelStore.progress.getObject ( n ) );
        return null;
    }

    public static void savePuzzleState( String levelName, String puzzleName, int s, int[] o ) {
        Storage p = LevelStore.loadPuzzle ( levelName );
        
        if ( p == null )
            p = new Storage().init();
        
        // Only s equal to 1 is written; any other value leaves a stored "s" entry as it is.
        if ( s == 1 )
            p.putInt ( "s" + puzzleName, s );
        // Indices of o that hold 1 are stored as a JSON array: o = [0, 1, 1, 0] stores [1, 2]. A
        // solved state or an empty o removes the entry.
        if ( s != 1 && Helpers.length ( o ) != 0 ) {
            final JsonArray i = new JsonArray().init();
            for ( int ii = 0; ii < Helpers.length ( o ); ii++ )
                if ( o[ii] == 1 )
                    i.add ( ii );

            p.putObject ( "o" + puzzleName, i );
        }
        else
            p.remove ( "o" + puzzleName );
        
        // Written back so that a newly created map is kept in progress.
        LevelStore.progress.putObject ( "p_" + levelName, p );
    }

    public static void initPuzzle( String levelName, int solutions ) {
        Storage p = LevelStore.loadPuzzle ( levelName );
        
        if ( p == null )
            p = new Storage().init();
        // Marks the level with "s" = 1, which countStars counts, and clears the per-puzzle entries
        // 0 to solutions - 1.
        p.putInt ( "s", 1 );
        for ( int i = 0; i < solutions; i++ ) {
            p.remove ( "s" + String.valueOf ( i ) );
            p.remove ( "o" + String.valueOf ( i ) );
        }
        
        LevelStore.progress.putObject ( "p_" + levelName, p );
    }

    public static Storage getLevelProgress( int language ) {
        final String n = "lp_" + String.valueOf ( language );
        if ( LevelStore.session.values.containsKey ( n ) )
            return (Storage) Helpers.cast ( Storage.class, LevelStore.session.getObject ( n ) );
        
        // A new map is stored at once, so a later call finds it.
        final Storage p = new Storage().init();
        LevelStore.session.putObject ( n, p );
        return p;
    }

    public static int getLevelFlag( int levelIndex, Storage progress ) {
        
        // Index 0 is always unlocked.
        if ( levelIndex == 0 )
            return 1;
        return progress.getInt ( "l_" + String.valueOf ( levelIndex ), 0 );
    }

    public static boolean unlockLevel( int levelIndex ) {
        
        // Returns false when the level is already unlocked, so callers can tell a new unlock.
        if ( LevelStore.isLevelUnlocked ( levelIndex ) == 1 )
            return false;
        LevelStore.progress.putInt ( "l_" + String.valueOf ( levelIndex ), 1 );
        return true;
    }

    public static int isLevelUnlocked( int levelIndex ) {
        
        return LevelStore.getLevelFlag ( levelIndex, LevelStore.progress );
    }

    public static Storage getCurrentProgress() {
        
        return LevelStore.getLevelProgress ( Game.languageIndex );
    }

    public static String formatLevelId( int currentWorld, int slotIndex ) {
        
        // Ten slots per world, with ids from 1: world 2, slot 3 gives "24".
        return "" + (currentWorld * 10 + slotIndex + 1);
    }

    public static int countStars( int currentWorld ) {
        //returns the number of solved puzzles of the passed world
        if ( isLevelUnlocked( currentWorld ) == 0 )
            return 0;
        int stars = 0;
        // Counts this world's ten levels whose stored map has "s" equal to 1; levels without data
        // count as unsolved.
        for ( int i = 0; i < 10; i++ ) {
            Storage levelStore = loadPuzzle( formatLevelId( currentWorld, i ) );
            if ( levelStore != null && levelStore.getInt( "s", 0 ) == 1 )
                stars++;
        }
        return stars;
    }
    
    public static ItemList buildLevelList( int currentWorld, boolean filter ) {
        final ItemList l = new ItemList().reset2();
        WordGroup item;
        boolean b;
        int i = 0;
        for ( i = 0; i < 10; i++ ) {
            item = LevelStore.levelMap.get ( LevelStore.formatLevelId ( currentWorld, i ) );
            // Without filter only unfinished items are listed; with filter every item is listed
            // and then reset, after the done check.
            b = !item.isDone();
            if ( b || filter )
                l.add ( item );
            if ( filter )
                item.reset();
        }
        
        return l;
    }

    public static String getLevelName( int levelIndex ) {
        
        return LevelStore.levelNames[levelIndex];
    }

    public static int getScoreByName( String levelName ) {
        final int idx = LevelStore.indexOfName ( levelName );
        // Unknown names score 0.
        return ((idx >= 0) ? LevelStore.scores[idx] : 0);
    }

    public static String[] getAllLevelNames() {
        
        // Sized by scores but filled from levelNames, so levelNames needs at least as many
        // entries.
        final String[] names = Helpers.newStringArray ( Helpers.length ( LevelStore.scores ) );
        for ( int i = 0; i < Helpers.length ( LevelStore.scores ); i++ )
            names[i] = LevelStore.getLevelName ( i );
        return names;
    }

    public static int indexOfName( String name ) {
        
        // The first exact match wins; -1 when there is none.
        for ( int i = 0; i < Helpers.length ( LevelStore.levelNames ); i++ )
            if ( LevelStore.levelNames[i].compareTo ( name ) == 0 )
                return i;
        return -1;
    }

    public static int getScoreStep( int index ) {
        
        // Indices past the end use the last step: with 4 steps, index 7 reads step 3.
        return LevelStore.scoreSteps[MathUtils.minInt ( index, Helpers.length ( LevelStore.scoreSteps ) - 1 )];
    }

    public static void loadData() {
        final String s = Helpers.bytesToString ( Compression.inflate ( Base64.decode ( Game.inputHandler.getString ( "data", "" ) ) ) );
        // With no stored data the session starts empty.
        final String json = s.length() == 0 ? "{}" : s;
        LevelStore.session = (Storage) Helpers.cast ( Storage.class, JsonParser.parse ( json ) );
        // -1 means no language is chosen, and progress is then left as it was.
        Game.languageIndex = LevelStore.session.getInt ( "l", -1 );
        if ( Game.languageIndex >= 0 )
            LevelStore.progress = LevelStore.getCurrentProgress();
    }

    public static void selectLanguage( int i ) {
        
        // Out-of-range or disabled indices are ignored, with no change.
        if ( i >= 0
                  && i < Helpers.length ( LevelStore.languageEnabled )
                  && LevelStore.languageEnabled[i] != 0 ) {
            Game.languageIndex = i;
            LevelStore.session.putInt ( "l", i );
            LevelStore.progress = LevelStore.getCurrentProgress();
            
            // Schedules reminders and saves only when no "b" timestamp is stored yet.
            LevelStore.ensureSave();
        }
    }

    public static void ensureSave() {
        
        if(LevelStore.loadSavedSession() == null) {
             // Saves only when reminders were scheduled.
             if(LevelStore.resumeLevel ()) {
                 LevelStore.saveData ();
             }
        }
    }

    public static void saveData() {
        final String c = Base64.encode(Compression.deflate(Helpers.stringToBytes(LevelStore.session.serialize())));
            Game.inputHandler.putString("data", c);
            Game.inputHandler.save(false);
    }
    
    public static void loadPuzzles() {
        
        if ( Game.languageIndex >= 0
                  && Game.languageIndex < Helpers.length ( LevelStore.languageEnabled )
                  && LevelStore.languageEnabled[Game.languageIndex] != 0 ) {
            // The map is cleared first, so only the selected language's levels remain.
            LevelStore.levelMap.reset();
            
            final String[] rows = Helpers.split ( Helpers.bytesToString ( XorCipher.decrypt ( Compression.unmask ( Base64.decode (
                Platform.loadText ( "puzzles/" + Game.getSelectedName ( true ) + ".txt" ) ), "com.valritor.sweets3" ) ) ), "\n" );
            int i = 0;
            // Keys count up from 1 over non-empty rows only, so blank lines leave no gaps.
            int levelCounter = 1;

            while ( i < Helpers.length ( rows ) ) {
                final String rowData = rows[i].trim();
                String name = rowData;
                if ( rowData.length() != 0 ) {
                        final String[] items = Helpers.split ( rowData, ":" );
                        name = items[0];
                        // A row "a:b" uses b as the name; rows with no colon or with several use
                        // the first part.
                        if ( Helpers.length ( items ) == 2 )
                            name = items[1];
                    LevelStore.levelMap.put ( "" + levelCounter, new WordGroup().init ( "" + levelCounter, name ) );
                    levelCounter++;
                }
                
                i++;
            }
            
            // Integer division drops a partial world: 25 levels give 2 worlds.
            levelCounts[Game.languageIndex] = LevelStore.levelMap.size() / 10;
        }
        else
            Helpers.print ( "ERROR: no data for language id " + Game.languageIndex );
    }
}
