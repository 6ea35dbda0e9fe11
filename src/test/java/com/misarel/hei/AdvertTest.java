/*
 * Runs the host's ad adapter against the ad stubs, which answer loads and shows before the call
 * returns, so each callback has fired by the next line. A reward video gets its ad id from
 * initVideoAd, loads, and is used up by one show. An interstitial shown before its reload gives
 * only an error event, and the later reload and show work.
 */
package com.misarel.hei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class AdvertTest extends HostCase {

    @Test
    public void rewardVideoLoadsRewardsAndIsUsedUp() {
        advert.initVideoAd(game);
        advert.reloadVideoAdvert(game, callbacks);
        assertTrue(advert.videoAdvertIsLoaded(game));
        advert.showVideoAdvert(game, callbacks);
        assertEquals(List.of("onReloadSuccess()", "onEvent(2)", "onEvent(6)", "onEvent(5)"), callbacks.events);
        assertFalse(advert.videoAdvertIsLoaded(game));
    }

    @Test
    public void rewardVideoWithoutAnAdIdFailsToLoad() {
        // Before initVideoAd the ad id is empty.
        advert.reloadVideoAdvert(game, callbacks);
        assertEquals(List.of("onReloadFailed(1, 0, hw video ad fail to load ：1)"), callbacks.events);
        assertFalse(advert.videoAdvertIsLoaded(game));
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        advert.initInterstitialAd(game);
        advert.showIntersititalAdvert(game, callbacks);
        advert.reloadInterstitialAdvert(game, callbacks);
        assertTrue(advert.interstitialAdvertIsLoaded(game));
        advert.showIntersititalAdvert(game, callbacks);
        assertEquals(List.of("onAdError(1, interstitialAd is null or  isLoaded is false )", "onReloadSuccess()",
                "onEvent(2)", "onEvent(5)"), callbacks.events);
        // The stub's show clears its loaded flag, so the ad counts as unloaded until the next
        // reload.
        assertFalse(advert.interstitialAdvertIsLoaded(game));
    }
}
