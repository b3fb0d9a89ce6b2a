package com.nf.notification;

import com.nf.event.NFEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A synchronous notification bus: Push calls every handler subscribed to the name before it
 * returns, on the caller's thread.
 */
public class NFNotification {

    private static final class Handler {
        final Object target;
        final Method method;

        Handler(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    private static final Map<String, List<Handler>> mHandlers = new ConcurrentHashMap<>();

    /**
     * Subscribes target's method of that name, which takes one NFEvent and may be private. The
     * same target and method subscribe once.
     */
    public static void Subscribe(String name, Object target, String methodName) {
        Method method = null;
        for (Class<?> c = target.getClass(); c != null && method == null; c = c.getSuperclass()) {
            try {
                method = c.getDeclaredMethod(methodName, NFEvent.class);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        if (method == null) {
            throw new IllegalArgumentException(target.getClass().getName() + " has no " + methodName + "(NFEvent)");
        }
        method.setAccessible(true);
        List<Handler> list = mHandlers.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
        for (Handler h : list) {
            if (h.target == target && h.method.equals(method)) return;
        }
        list.add(new Handler(target, method));
    }

    /**
     * Sends the event to the handlers of name and returns the last value one of them returned,
     * or null.
     */
    public static Object Push(String name, String type, Object... args) {
        List<Handler> list = mHandlers.get(name);
        if (list == null) return null;
        NFEvent event = new NFEvent(type, args);
        Object result = null;
        for (Handler h : list) {
            try {
                Object r = h.method.invoke(h.target, event);
                if (r != null) result = r;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }
}
