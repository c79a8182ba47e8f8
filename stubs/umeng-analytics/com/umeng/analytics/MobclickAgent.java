// STAND-IN: plain replacement for Umeng analytics' MobclickAgent (no registry serves umeng). It
// counts the events the app reports and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/** Analytics entry point: only the member the app calls. */
public final class MobclickAgent {
    /** How often each event id was reported during this run. */
    public static final Map<String, Integer> EVENTS = new LinkedHashMap<>();

    private MobclickAgent() {
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = EVENTS.get(eventId);
        EVENTS.put(eventId, count == null ? 1 : count + 1);
    }
}
