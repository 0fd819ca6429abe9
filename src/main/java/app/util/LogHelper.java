package app.util;

import java.util.Random;

import android.util.Log;

import http.HeaderBuilder;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * App outlines that R8 made from repeated code: android.util.Log.d lines of a prefix and a value,
 * StringBuilder joins, okhttp3 Request.Builder().url(url) and OkHttpClient.newCall(builder.build()),
 * and java.util.Random.nextInt(n); each member hands on to the real one.
 */
public final class LogHelper {

    private static final String TAG = "LogHelper";

    private static final Random RANDOM = new Random();

    private LogHelper() {
    }

    /** Log.d(tag, prefix + value) */
    public static void log(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }

    /** Log.d(tag, prefix + value), under another name */
    public static void logConcat(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    /** Log.d(tag, prefix + value), under another name */
    public static void logWithPrefix(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    /** Log.d(tag, prefix + value), under another name */
    public static void logWithTag(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    /** Log.d(tag, prefix + value), under another name */
    public static void logJoined(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    /** Log.d(tag, prefix + value), under another name */
    public static void logValue(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    /** Log.d(tag, prefix + value), under another name */
    public static void logMessage(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    /** Log.d(tag, prefix + value), under another name */
    public static void debug(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }

    /** Log.d of one value (String.valueOf) under this class's tag. */
    public static void log(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    /** sb.append(a).append(b).toString() */
    public static String join(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** sb.append(a).append(b).toString(), under another name */
    public static String joinUrl(StringBuilder sb, String a, String b) {
        return join(sb, a, b);
    }

    /** sb.append(a).append(b).toString(), under another name */
    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return join(sb, a, b);
    }

    /** sb.append(a).append(b).toString(), under another name */
    public static String concat(StringBuilder sb, String a, String b) {
        return join(sb, a, b);
    }

    /** new Request.Builder().url(url) */
    public static HeaderBuilder buildRequest(String url) {
        return new HeaderBuilder().url(url);
    }

    /** new Request.Builder().url(url), under another name */
    public static HeaderBuilder parseUrl(String url) {
        return buildRequest(url);
    }

    /** new Request.Builder().url(url), under another name */
    public static HeaderBuilder requestBuilder(String url) {
        return buildRequest(url);
    }

    /** new Request.Builder().url(url), under another name */
    public static HeaderBuilder requestFor(String url) {
        return buildRequest(url);
    }

    /** new Request.Builder().url(url), under another name */
    public static HeaderBuilder newRequest(String url) {
        return buildRequest(url);
    }

    /** new Request.Builder().url(url), under another name */
    public static HeaderBuilder newRequestBuilder(String url) {
        return buildRequest(url);
    }

    /** client.newCall(builder.build()) */
    public static Call newCall(f0_2 builder, d0_2 client) {
        return client.a(new g0_2(builder));
    }

    /** client.newCall(builder.build()) on the real okhttp3 classes */
    public static Call newCall(Request.Builder builder, OkHttpClient client) {
        return client.newCall(builder.build());
    }

    /** client.newCall(builder.build()), under another name */
    public static Call prepareCall(f0_2 builder, d0_2 client) {
        return newCall(builder, client);
    }

    /** client.newCall(builder.build()), under another name */
    public static Call executeRequest(f0_2 builder, d0_2 client) {
        return newCall(builder, client);
    }

    /** client.newCall(builder.build()), under another name */
    public static Call callFor(f0_2 builder, d0_2 client) {
        return newCall(builder, client);
    }

    /** client.newCall(builder.build()), under another name */
    public static Call attachCall(f0_2 builder, d0_2 client) {
        return newCall(builder, client);
    }

    /** client.newCall(builder.build()), under another name */
    public static Call request(f0_2 builder, d0_2 client) {
        return newCall(builder, client);
    }

    /** Random.nextInt(bound): an index from 0 to bound - 1 */
    public static int pickIndex(int bound) {
        return RANDOM.nextInt(bound);
    }

    /** Random.nextInt(bound), under another name */
    public static int randomIndex(int bound) {
        return pickIndex(bound);
    }

    /** Random.nextInt(bound), under another name */
    public static int randomInt(int bound) {
        return pickIndex(bound);
    }
}
