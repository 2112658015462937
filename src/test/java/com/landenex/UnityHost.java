package com.landenex;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.landenex.SmartHomeNew.ORZActivity;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does Unity's part: starts ORZActivity and runs script lines the way Unity's scripts call the
 * plug-in, one a line: {@code method arg…} on the activity, {@code full.Class.member.method arg…}
 * for a static method or a singleton field or getter, or {@code full.Class.FIELD=value}.
 */
public final class UnityHost {
    private UnityHost() {}

    public static ORZActivity launch() {
        // A device's storage is mounted (Robolectric's default is removed).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps each authority's roots in a static cache; each Robolectric run has other folders.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        synchronized (UnityPlayer.messages) {
            UnityPlayer.messages.clear();
        }
        ORZActivity activity = Robolectric.buildActivity(ORZActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Texts that reached Unity under this method name, in order. */
    public static List<String> sent(String method) {
        List<String> texts = new ArrayList<>();
        synchronized (UnityPlayer.messages) {
            for (String[] m : UnityPlayer.messages) {
                if (m[1].equals(method)) texts.add(m[2]);
            }
        }
        return texts;
    }

    /** Runs the main looper, its clock kept with real time, until it and the background work go quiet. */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() < end) {
            boolean ran = !shadowOf(Looper.getMainLooper()).isIdle() | runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
            int count;
            synchronized (UnityPlayer.messages) {
                count = UnityPlayer.messages.size();
            }
            if (ran || count != seen || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                quietSince = System.currentTimeMillis();
                seen = count;
            } else if (System.currentTimeMillis() - quietSince > 600) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Does Android's part for each service the app started: creates it and hands it the intent. */
    private static boolean runStartedServices() {
        boolean ran = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
                ran = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return ran;
    }

    /** Runs one script line and lets it settle; gives the value returned, if any. */
    public static Object call(Object activity, String line) throws Exception {
        line = line.trim();
        int space = line.indexOf(' ');
        String head = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1);
        Object result;
        if (head.contains("=")) {
            // full.Class.FIELD=value sets a public static field
            String[] pair = line.split("=", 2);
            int dot = pair[0].lastIndexOf('.');
            Field field = Class.forName(pair[0].substring(0, dot)).getField(pair[0].substring(dot + 1));
            field.set(null, convert(pair[1], field.getType()));
            result = null;
        } else {
            Object target = activity;
            String name = head;
            int dot = head.lastIndexOf('.');
            if (dot >= 0) {
                target = resolve(head.substring(0, dot));
                name = head.substring(dot + 1);
            }
            result = invoke(target, name, rest);
        }
        settle();
        return result;
    }

    /** A class name alone stands for its statics; a class name and a member, for the member's value. */
    private static Object resolve(String path) throws Exception {
        try {
            return Class.forName(path);
        } catch (ClassNotFoundException e) {
            int dot = path.lastIndexOf('.');
            Object owner = resolve(path.substring(0, dot));
            String member = path.substring(dot + 1);
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Object on = owner instanceof Class ? null : owner;
            try {
                return type.getField(member).get(on);
            } catch (NoSuchFieldException noField) {
                return type.getMethod(member).invoke(on);
            }
        }
    }

    private static Object invoke(Object target, String name, String rest) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Object on = target instanceof Class ? null : target;
        for (Method method : type.getMethods()) {
            if (!method.getName().equals(name) || (on == null && !Modifier.isStatic(method.getModifiers()))) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            List<String> words = words(rest, params.length);
            if (words.size() != params.length) continue;
            Object[] args = new Object[params.length];
            try {
                for (int i = 0; i < params.length; i++) {
                    args[i] = convert(words.get(i), params[i]);
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            return method.invoke(on, args);
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " for: " + rest);
    }

    /**
     * Splits the arguments at spaces; a JSON argument ([…] or {…}) runs to its closing bracket, and the
     * last argument takes the rest of the line, so either may hold spaces.
     */
    private static List<String> words(String rest, int count) {
        List<String> words = new ArrayList<>();
        int start = 0;
        while (count > 0 && words.size() < count - 1 && start < rest.length()) {
            int end = rest.indexOf(' ', start);
            char first = rest.charAt(start);
            if (first == '[' || first == '{') {
                int depth = 0;
                boolean quoted = false;
                for (end = start; end < rest.length(); end++) {
                    char c = rest.charAt(end);
                    if (quoted) {
                        if (c == '\\') end++;
                        else if (c == '"') quoted = false;
                    } else if (c == '"') quoted = true;
                    else if (c == '[' || c == '{') depth++;
                    else if ((c == ']' || c == '}') && --depth == 0) break;
                }
                end++;
            }
            if (end < 0 || end >= rest.length()) end = rest.length();
            words.add(rest.substring(start, end));
            start = end + 1;
        }
        if (count > 0 && start <= rest.length()) words.add(rest.substring(start));
        return words;
    }

    private static Object convert(String text, Class<?> type) {
        if (type == String.class) return text;
        if (type == int.class || type == Integer.class) return Integer.parseInt(text);
        if (type == long.class || type == Long.class) return Long.parseLong(text);
        if (type == float.class || type == Float.class) return Float.parseFloat(text);
        if (type == boolean.class || type == Boolean.class) {
            if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException(text);
            return Boolean.parseBoolean(text);
        }
        throw new IllegalArgumentException(type.getName());
    }
}
