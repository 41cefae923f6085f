/*
 * Static wrappers over the default EventBus: subscribers register and unregister through it, and
 * events are posted with a tag string that the bus uses to pick receivers.
 */
package com.selberix.xdel.util;

import org.simple.eventbus.EventBus;

/**
 * 事件总线：注册、注销订阅者，按tag发送事件
 */
public class EventBusUtils {

    public static void addSubscriber(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void removeSubscriber(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
