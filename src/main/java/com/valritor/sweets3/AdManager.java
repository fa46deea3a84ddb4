/*
 * Fetches a JSON config from baseUrl plus requestPath, copies its settings into static game
 * fields, and picks which cross-promotion ad to show. sendRequest starts a GET with this object as
 * listener. onResponse then logs a failed status or hands the body to parseConfig, and calls
 * GameState.ensureSave either way. parseConfig fills ads and sets loaded, and selectAd needs both
 * before it can return true. selectAd sets currentAd, which the getters and postpone methods read.
 * A counter saved in GameState2.inputHandler under each ad's adId holds that ad back for that many
 * selectAd calls.
 */
package com.valritor.sweets3;

class AdManager implements Listener2
{
    String requestPath = "";
    /**
     * Starts at -1 so the first sendRequest returns 0.
     */
    int requestCount = -1;
    /**
     * Sent tasks are appended and never removed; an answered slot is set to null instead. The
     * indices therefore stay equal to the numbers sendRequest returned, so the index in the error
     * log names the request.
     */
    EntityList pendingRequests = new EntityList().init();
    boolean loaded = false;
    AdList ads = null;
    Storage currentAd = null;
    Storage cloudConfig = null;
    static String baseUrl;
              AdManager () {}

    @Override public final void onResponse (HttpRequestTask task) {
        // If the task is not found, index stays 0 and the error message reports request 0.
        int i = 0;
        int index = 0;
        while (i < pendingRequests.size()) {
            if (pendingRequests.get(i) == task) {
                pendingRequests.set(i, null);
                index = i;
                break;
            }

            i++;
        }

        // Only status 200 is parsed; any other status is just printed, and the save below runs in
        // both cases.
        if (task.getStatus() != 200) {
            String errStr = "Error in req:" + index;
            String statusStr = " status: ";
            errStr += statusStr + task.getStatus();
            Helpers.print(errStr);
        } else {
            String responseText = task.getBody();
            parseConfig(responseText);
        }

        GameState.ensureSave();
    }
    public final AdManager setRequestPath (String path) {
        requestPath = path;
        return this;
    }
    /**
     * This and the other getters return 0 or "" until selectAd has chosen an ad.
     */
    public final int getReward () {
        if (currentAd != null) {
            return currentAd.getInt("reward", 0);
        }

        return 0;
    }
    public final String getText () {
        if (currentAd != null) {
            // Text is stored per language, so language index 3 reads the key "text_3".
            String key = "text_" + GameState2.languageIndex;
            return currentAd.getString(key, "");
        }

        return "";
    }
    public final String getTitle () {
        if (currentAd != null) {
            String key = "title_" + GameState2.languageIndex;
            return currentAd.getString(key, "");
        }

        return "";
    }
    public final String getAppId () {
        if (currentAd != null) {
            return currentAd.getString("appId", "");
        }

        return "";
    }
    /**
     * Returns false until parseConfig has loaded ads. An ad whose counter is above zero is skipped
     * and its counter is decremented. The others compete on priority: a strictly higher value
     * wins, so ties keep the earlier ad, and a missing priority (-1) can never win. With a counter
     * of 5 from postponeAdShort, the ad is skipped on the next five calls and can be chosen on the
     * sixth. Ads with an empty adId are ignored.
     */
    public final boolean selectAd () {
        Storage ad;
        String adId;
        int count;
        if (!loaded) {
            return false;
        }

        boolean changed = false;
        int selected = -1;
        int bestPriority = -1;
        for (int i = 0; i < ads.size(); i += 1) {
            ad = ads.get(i);
            adId = ad.getString("adId", "");
            if (adId.length() != 0) {
                count = GameState2.inputHandler.getInt(adId, 0);
                if (count > 0) {
                    SaveData inputHandler = GameState2.inputHandler;
                    inputHandler.setInt(adId, count - 1);
                    changed = true;
                } else {
                    int priority = ad.getInt("priority", -1);
                    if (priority > bestPriority) {
                        if (isValidAd(ad)) {
                            selected = i;
                            bestPriority = priority;
                        }
                    }
                }
            }
        }

        // All decremented counters are written with a single save, and only if at least one
        // changed.
        if (changed) {
            SaveData inputHandler2 = GameState2.inputHandler;
            inputHandler2.save(false);
        }

        // When no ad qualifies, currentAd keeps its previous value, so the getters still return
        // the last ad.
        if (selected >= 0) {
            currentAd = ads.get(selected);
            return true;
        }

        return false;
    }
    public final String getIconUrl () {
        if (currentAd != null) {
            String icon = currentAd.getString("icon", "");
            if (icon.length() == 0) {
                return "";
            }

            String lower = icon.toLowerCase();
            String adUrl = "http";
            if (!lower.startsWith(adUrl)) {
                return baseUrl + icon;
            }

            return icon;
        }

        return "";
    }
    /**
     * Bumps the counter, opens a GET on baseUrl + requestPath with this as listener, and records
     * the task before sending so that onResponse can find it. The result arrives later through
     * onResponse.
     */
    public final int sendRequest () {
        this.requestCount++;
        HttpRequestTask req = new HttpRequestTask();
        String url = baseUrl;
        url += requestPath;
        req = req.open("GET", url, this);
        pendingRequests.add(req);
        req.send();
        return requestCount;
    }
    /**
     * An ad is shown only if its appId and both its title and text for the current language are
     * non-empty.
     */
    public final boolean isValidAd (Storage ad) {
        if (ad.getString("appId", "").length() == 0) {
            return false;
        }

        String title = "title_" + GameState2.languageIndex;
        if (ad.getString(title, "").length() == 0) {
            return false;
        }

        String text = "text_" + GameState2.languageIndex;
        return ad.getString(text, "").length() != 0;
    }
    public final void parseConfig (String json) {
        Event root = null;
        JsonArray array = null;
        // Removes any U+FEFF byte order mark characters, which would otherwise stop the parse.
        String str = Helpers.replace(json, String.valueOf('\ufeff'), "");
        root = JsonParser.parse(str);
        // A root of type -1 marks a parse failure. The method then returns early, so earlier
        // settings and the loaded flag are left as they were.
        if (root.type == -1) {
            Helpers.print("JSON error parsing cloud config data");
            return;
        }

        cloudConfig = (Storage)Helpers.castTo(Storage.class, root);
        // Each setting is applied only if its key is present. The current value is passed as the
        // default, so an absent key changes nothing.
        if (cloudConfig.values.containsKey("ratingMode")) {
            GameBootstrap.ratingMode = cloudConfig.getInt("ratingMode", GameBootstrap.ratingMode);
        }

        if (cloudConfig.values.containsKey("adFrequency")) {
            GameBootstrap.adFrequency = cloudConfig.getInt("adFrequency", GameBootstrap.adFrequency);
        }

        if (cloudConfig.values.containsKey("firstAdIn")) {
            GameBootstrap.adCountdown = cloudConfig.getInt("firstAdIn", GameBootstrap.adCountdown);
        }

        if (cloudConfig.values.containsKey("networkAds")) {
            GameBootstrap.networkAds = cloudConfig.getBool("networkAds", GameBootstrap.networkAds);
        }

        if (cloudConfig.values.containsKey("startCoins")) {
            GameState.defaultCoins = cloudConfig.getInt("startCoins", GameState.defaultCoins);
        }

        if (cloudConfig.values.containsKey("periodicBonus")) {
            GameState.stars = cloudConfig.getInt("periodicBonus", GameState.stars);
        }

        if (cloudConfig.values.containsKey("bonusFreq")) {
            GameState.hearts = cloudConfig.getInt("bonusFreq", GameState.hearts);
        }

        // Without an "ads" entry the settings above are still applied, but loaded stays false and
        // selectAd keeps returning false.
        if (!cloudConfig.values.containsKey("ads")) {
            Helpers.print("No ad data found");
            return;
        }

        array = (JsonArray)Helpers.castTo(JsonArray.class, cloudConfig.get("ads"));
        if (array == null) {
            Helpers.print("Cannot read ad data array");
            return;
        }

        // A fresh list replaces any previous one, and loaded is set only once the whole list is
        // filled.
        ads = new AdList().init();
        TreeIterator it = array.items.iterator();
        while (it.hasNext()) {
            Event v = it.next();
            ads.add((Storage)Helpers.castTo(Storage.class, v));
        }

        loaded = true;
    }
    /**
     * Sets this ad's counter to 10000, so selectAd passes it over for the next 10000 calls, and
     * saves at once. An ad without an adId uses the key "ad_id".
     */
    public final void postponeAdLong () {
        if (currentAd != null) {
            String adId = currentAd.getString("adId", "ad_id");
            GameState2.inputHandler.setInt(adId, 10000);
            SaveData inputHandler = GameState2.inputHandler;
            inputHandler.save(false);
        }

    }
    /**
     * Same as postponeAdLong, but the ad is held back for only five selectAd calls.
     */
    public final void postponeAdShort () {
        if (currentAd != null) {
            String adId = currentAd.getString("adId", "ad_id");
            GameState2.inputHandler.setInt(adId, 5);
            SaveData inputHandler = GameState2.inputHandler;
            inputHandler.save(false);
        }

    }


    // The names the play screen uses for the members above.
    public final boolean isAvailable () {
        // This is not a pure query: it runs selectAd, which decrements counters, may save, and may
        // change currentAd.
        return selectAd();
    }
    public final String getMessage () {
        return getText();
    }
    public final String getPackageName () {
        return getAppId();
    }
    public final void onInstall () {
        postponeAdLong();
    }
    public final void pause () {
        postponeAdShort();
    }
}
