package com.applovin.impl;

import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.util.Log;

import http.HeaderBuilder;
import http.HttpRequest;
import ji.f0_2;

/**
 * App outlines that R8 placed in this package: android.util.Log.e lines, PrintStream.println,
 * StringBuilder joins, okhttp3 Request.Builder with a header, the Fast Android Networking GET
 * builder with a header (requests.HttpRequest), and a P.A.C.K.E.R. script unpacker.
 */
public final class jw {

    /** The digits of base 62, the packer's alphabet up to radix 62. */
    private static final String DIGITS_62 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** The packer's alphabet for radix 95 ("High ASCII" mode). */
    private static final String DIGITS_95 =
            " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~";

    /** The packed call: }('payload', radix, count, 'word|word|...'.split('|') */
    private static final Pattern PACKED_ARGS = Pattern.compile(
            "\\}\\s*\\(\\s*(['\"])(.*)\\1\\s*,\\s*(\\d+|\\[\\])\\s*,\\s*(\\d+)\\s*,\\s*(['\"])(.*?)\\5\\s*\\.split\\(\\s*['\"]\\|['\"]\\s*\\)",
            Pattern.DOTALL);

    /** A word of the payload: what the packer replaced by its base-radix index. */
    private static final Pattern WORD = Pattern.compile("\\b\\w+\\b");

    private jw() {
    }

    /** Logs prefix + value as an error under tag. */
    public static void v(String prefix, String value, String tag) {
        Log.e(tag, prefix + value);
    }

    /** out.println(prefix + value) */
    public static void u(String prefix, Object value, PrintStream out) {
        out.println(prefix + value);
    }

    /** Logs sb + error.getMessage() as an error under tag. */
    public static void r(Throwable error, StringBuilder sb, String tag) {
        sb.append(error.getMessage());
        Log.e(tag, sb.toString());
    }

    /** new GetRequestBuilder(url).addHeaders(name, value) of Fast Android Networking */
    public static requests.HttpRequest c(String url, String name, String value) {
        return new requests.HttpRequest(url).addHeader(name, value);
    }

    /** new Request.Builder().url(url).addHeader(name, value) */
    public static HeaderBuilder n(String url, String name, String value) {
        return new HeaderBuilder().url(url).addHeader(name, value);
    }

    /** builder.addHeader(name, value), then new Request(builder), i.e. builder.build() */
    public static HttpRequest o(f0_2 builder, String name, String value, f0_2 built) {
        builder.a(name, value);
        return new HttpRequest(built);
    }

    /** a + b */
    public static String f(String a, String b) {
        return a + b;
    }

    /** a + b + c */
    public static String g(String a, String b, String c) {
        return a + b + c;
    }

    /** sb.append(s).append(c).toString() */
    public static String h(StringBuilder sb, String s, char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }

    /** sb.append(matcher.group(group)).append(suffix).toString() */
    public static String j(Matcher matcher, int group, StringBuilder sb, String suffix) {
        sb.append(matcher.group(group));
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Unpacks a Dean Edwards P.A.C.K.E.R. script,
     * eval(function(p,a,c,k,e,d){...}('payload',radix,count,'w0|w1|...'.split('|'),0,{})):
     * every word of the payload is read as a number in the radix and replaced by that word of the
     * list (an empty list entry keeps the word as it is). Text that is not a packed script comes
     * back unchanged. mode is the outline's constant second argument (the callers pass 4); the
     * unpacking does not depend on it.
     */
    public static String e(String packed, int mode) {
        if (packed == null) {
            return null;
        }
        Matcher args = PACKED_ARGS.matcher(packed);
        if (!args.find()) {
            return packed;
        }
        String quote = args.group(1);
        String payload = unescape(args.group(2), quote.charAt(0));
        int radix = "[]".equals(args.group(3)) ? 62 : Integer.parseInt(args.group(3));
        String[] words = args.group(6).split("\\|", -1);
        if (radix < 2 || radix > 95) {
            return packed;
        }

        StringBuilder out = new StringBuilder(payload.length() * 2);
        Matcher word = WORD.matcher(payload);
        int last = 0;
        while (word.find()) {
            out.append(payload, last, word.start());
            String token = word.group();
            int index = unbase(token, radix);
            if (index >= 0 && index < words.length && !words[index].isEmpty()) {
                out.append(words[index]);
            } else {
                out.append(token);
            }
            last = word.end();
        }
        out.append(payload, last, payload.length());
        return out.toString();
    }

    /** Undoes the JavaScript string escapes of the payload literal. */
    private static String unescape(String literal, char quote) {
        StringBuilder sb = new StringBuilder(literal.length());
        for (int i = 0; i < literal.length(); i++) {
            char ch = literal.charAt(i);
            if (ch == '\\' && i + 1 < literal.length()) {
                char next = literal.charAt(i + 1);
                if (next == '\\' || next == quote || next == '\'' || next == '"') {
                    sb.append(next);
                    i++;
                    continue;
                }
            }
            sb.append(ch);
        }
        return sb.toString();
    }

    /** The value of token as a number in the packer's base radix, or -1 if it is not one. */
    private static int unbase(String token, int radix) {
        String alphabet = radix > 62 ? DIGITS_95 : DIGITS_62;
        long value = 0;
        for (int i = 0; i < token.length(); i++) {
            int digit;
            char ch = token.charAt(i);
            if (radix <= 36) {
                digit = Character.digit(ch, radix);
            } else {
                digit = alphabet.indexOf(ch);
                if (digit >= radix) {
                    digit = -1;
                }
            }
            if (digit < 0) {
                return -1;
            }
            value = value * radix + digit;
            if (value > Integer.MAX_VALUE) {
                return -1;
            }
        }
        return (int) value;
    }
}
