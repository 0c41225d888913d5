/*
 * Sends custom Umeng events built from string key-value maps, using the context that
 * GuGameApplication.initApp stores.
 */
package com.renronex.core;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class Umengs {
    public static void UmengEventA(String eventId, String key, String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        MobclickAgent.onEvent(GuGameApplication.context, eventId, map);
    }

    /**
     * Both numbers are sent as decimal strings under the event id level, so (1, 12) is sent as
     * level with type=1 and level=12.
     */
    public static void UmengLevel(int type, int level) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", String.valueOf(type));
        map.put("level", String.valueOf(level));
        MobclickAgent.onEvent(GuGameApplication.context, "level", map);
    }
}
