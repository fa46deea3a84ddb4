package com.valritor.sweets3;

class SaveData extends Storage {

    /**
     * Empty saved data keeps the freshly reset storage. Otherwise its values are replaced by the
     * parsed values.
     */
    public static SaveData load() {

        /*
         * Loads save data from the platform.
         *
         */

        String savedData;
        SaveData instance;

        savedData = Platform.loadState();

        instance = new SaveData().reset();



        if (savedData.length() > 0) {
            instance.values = ((Storage) Helpers.safeCast(Storage.class, JsonParser.parse(savedData))).values;
        }

        return instance;



    }


    public final SaveData reset() {

        /*
         * Initializes the storage and returns this instance.
         *
         */

        super.asObject();


        return this;


    }

    /**
     * The "ver" counter starts at 0 when it is absent.
     */
    public final void save(boolean increment) {

        /*
         * Saves data through the platform, optionally bumping the version.
         *
         */

        if (increment) {
            putInt("ver", getInt("ver", 0) + 1);
        }

        Platform.saveState(toJson());


    }
}
