/*
 * Thin static wrapper over greenrobot EventBus's default instance.
 */
package app.util;

public class EventBus {
    public static void register(Object subscriber) {
        // Checked first because greenrobot throws when a subscriber registers twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // No check here, unlike register.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
