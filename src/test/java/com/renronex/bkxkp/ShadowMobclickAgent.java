/*
 * Robolectric shadow that replaces MobclickAgent.onEvent and adds each event to a static list,
 * which tests read and EngineLog.clear empties.
 */
package com.renronex.bkxkp;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records the Umeng events that the app sends, as "eventId {key=value, ...}". */
@Implements(MobclickAgent.class)
public class ShadowMobclickAgent {
    static final List<String> events = new ArrayList<String>();

    @Implementation
    protected static void onEvent(Context context, String eventId, Map<String, String> map) {
        // The TreeMap sorts the keys, so the string form stays the same whatever order the map
        // iterates in.
        events.add(eventId + " " + new TreeMap<String, String>(map));
    }
}
