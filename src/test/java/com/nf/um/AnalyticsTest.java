/*
 * Checks that JniService's analytics calls reach Umeng, Adjust and Facebook by reading each one's
 * log lines. subList starting at 1 skips the first Umeng and Adjust line, which is written during
 * start-up.
 */
package com.nf.um;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.nf.GameTestBase;
import com.nf.service.JniService;

import org.json.JSONException;
import org.junit.Test;

import java.util.Arrays;

public class AnalyticsTest extends GameTestBase {

    @Test
    public void eventWithDataReachesUmAdjustAndFacebook() throws Exception {
        startSdk();
        // The JSON data goes to Adjust as an event line and to Facebook as params. An empty string
        // gives Facebook empty params, and malformed JSON makes onEvent throw JSONException.
        JniService.onEvent("level_up", "{\"lv\":3}");
        JniService.onEvent("open", "");
        assertEquals(Arrays.asList("event level_up", "event open"), logs("Umeng").subList(1, 3));
        assertEquals(Arrays.asList("event {\"lv\":3}"), logs("Adjust").subList(1, 2));
        assertEquals(Arrays.asList("logEvent level_up {lv=3}", "logEvent open {}"), logs("Facebook"));
        assertThrows(JSONException.class, () -> JniService.onEvent("bad", "{lv"));
    }

    @Test
    public void umEventsLevelsBonusAndPurchase() throws Exception {
        startSdk();
        JniService.onEvent(5);
        JniService.onEvent(6, "x");
        JniService.onEvent("shop", "item", "gem", "", "");
        JniService.setPlayerLevel(4);
        // bonus(100, 2) is logged as 100.0 from source 2, and buy logs a count of 1 with the
        // price.
        JniService.bonus(100, 2);
        JniService.buy("gem", 0.5f);
        assertEquals(Arrays.asList("event 5", "event 6 {value=x}", "event shop {item=gem}", "player level 4",
                "bonus 100.0 from 2", "buy 1 gem for 0.5"), logs("Umeng").subList(1, 7));
    }

    @Test
    public void crossEventStartsFinishesOrFailsALevel() throws Exception {
        startSdk();
        // The second argument chooses start (1), finish (2) or fail (3) for level 7.
        JniService.crossEvent(7, 1);
        JniService.crossEvent(7, 2);
        JniService.crossEvent(7, 3);
        assertEquals(Arrays.asList("start level 7", "finish level 7", "fail level 7"), logs("Umeng").subList(1, 4));
    }

    @Test
    public void deviceIdIsKept() throws Exception {
        startSdk();
        String id = JniService.GetDeviceIdAS();
        assertFalse(id.isEmpty());
        assertEquals(id, JniService.GetDeviceIdAS());
    }
}
