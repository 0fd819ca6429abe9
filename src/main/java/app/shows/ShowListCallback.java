/*
 * Receives the HTTP results for six listing requests and turns each into a list of cleaned title
 * entries held by the shared ActivityHost. The kind field picks the branch: kinds 0 to 2 are
 * parsed inline in onResponse into fourthListItems, fifthListItems and sixthListItems, while kind
 * 3, kind 4 and any other value go through parseFirstList, parseSecondList and parseThirdList into
 * firstListItems, secondListItems and thirdListItems. Every branch runs the same steps for each
 * entry: take the href and data-src values, strip noise words from the heading, spell out season
 * numbers, collapse spaces, append the entry, then drop any entry whose title names an episode.
 * After the loop a UI task is posted through the host's activity, and only when getActivity() is
 * non-null. onFailure re-sends the same request with this callback, counting attempts in
 * retryCount[0], and posts an error handler once the count reaches 3.
 */
package app.shows;

import app.callbacks2.UiCallback;
import app.detail.async.ResponseHandler;
import app.models.AnimeTitleItemC;
import app.models.ListItem;
import dj.k_2;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import ji.d0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import wc.d_2;

/**
 * Implements the OkHttp Callback; the same instance is enqueued again on failure, so every field
 * is final and set once in the constructor.
 */
public final class ShowListCallback implements Callback {
    /**
     * Owner of the six item lists this callback fills, and the source of the activity used to
     * reach the UI thread.
     */
    public final ActivityHost host;
    /**
     * Kept so onFailure can build a new call for the same request when it retries.
     */
    public final g0_2 request;
    /**
     * One-element array used as a mutable counter; onFailure reads and raises only index 0,
     * through the array reference the caller passed in.
     */
    public final int[] retryCount;
    /**
     * Used only in onFailure, where client.a(request) supplies the Call that is enqueued again.
     */
    public final d0_2 client;
    /**
     * Selects both the parsing branch in onResponse and the error code in onFailure; values 0 to 4
     * have their own cases and any other value takes the default.
     */
    public final int kind;

    /**
     * Stores the arguments unchanged; note that request is the fourth argument but is declared
     * second among the fields.
     */
    public ShowListCallback(ActivityHost host, int[] retryCount, d0_2 client, g0_2 request, int kind) {
        this.kind = kind;
        this.host = host;
        this.retryCount = retryCount;
        this.client = client;
        this.request = request;
    }

    /**
     * Used for kind 3 to fill host.firstListItems with AnimeTitleItemC entries. It differs from
     * the other parsers by shuffling the list and by passing the title first rather than the
     * image. Success posts FirstListUiTask with 0, a non-success status posts it with 1, and an
     * exception during reading or parsing is printed and reported through ResponseHandler with
     * code 9.
     */
    private void parseFirstList(Response response) {
        try {
            if (response.isSuccessful()) {
                k_2 postElement;
                k_2 document;
                Iterator it;
                String cleanedTitleSimple;

                document = d_2.z(response.body().string());
                // Only ASCII digits match, one or two of them, after the prefixed season word and
                // any whitespace; the bare word is rewritten into this form before matching.
                Pattern seasonPattern = Pattern.compile("الموسم\\s+([0-9]{1,2})");
                // Index 0 is an empty placeholder so that seasonNames[n] lines up with season n;
                // the range check below keeps n between 1 and 30, the last index.
                String[] seasonNames = {"", "الأول", "الثاني", "الثالث", "الرابع", "الخامس", "السادس", "السابع", "الثامن", "التاسع", "العاشر", "الحادي عشر", "الثاني عشر", "الثالث عشر", "الرابع عشر", "الخامس عشر", "السادس عشر", "السابع عشر", "الثامن عشر", "التاسع عشر", "العشرون", "الحادي والعشرون", "الثاني والعشرون", "الثالث والعشرون", "الرابع والعشرون", "الخامس والعشرون", "السادس والعشرون", "السابع والعشرون", "الثامن والعشرون", "التاسع والعشرون", "الثلاثون"};
                // Each k_2 that J returns for the box string becomes one entry; an empty result
                // adds nothing but still posts the success task.
                for (it = document.J("div.BlocksHolder li.Small--Box").iterator(); it.hasNext(); ) {
                    postElement = (k_2) it.next();
                    String href = postElement.K("a").c("href");
                    String image = postElement.K("div.Poster img").c("data-src");
                    // The heading text goes through three passes before matching: noise words,
                    // matched case-insensitively and ending at a boundary or punctuation mark,
                    // become a space; any remaining "ارك" becomes "آرك", and because replace has
                    // no boundary check this also applies inside longer words; the bare season
                    // word gets its prefix so the pattern can see it.
                    Matcher matcher = seasonPattern.matcher(postElement.K("h3.title").M().replaceAll("(?i)(\\b)(الكرتون|للعربية|عربي|مسلسلات|كرتون|كاملة|مترجمة?|اوفا|أوفا|جميع|حلقات|ارك|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم|كول سيما|كول مان|مواسم|مترجم \\+ مدبلج)(\\b|\\p{Punct})", " ").replace("ارك", "آرك").replaceAll("\\bموسم\\b", "الموسم"));
                    // Spell out season numbers 1 to 30 as ordinal words
                    StringBuffer buffer = new StringBuffer();
                    while (matcher.find()) {
                        // group(1) can only hold one or two ASCII digits, so parseInt cannot throw
                        // here.
                        int seasonNumber = Integer.parseInt(matcher.group(1));
                        // For a heading with season 3 the match becomes the prefix plus
                        // seasonNames[3]; a season of 0 or 45 fails this check and is kept as
                        // written.
                        if (seasonNumber >= 1 && seasonNumber <= 30) {
                            matcher.appendReplacement(buffer, "الموسم " + seasonNames[seasonNumber]);
                            continue;
                        }
                        // Out-of-range numbers are copied back verbatim; appendReplacement must
                        // still be called so the text before the match reaches the buffer.
                        matcher.appendReplacement(buffer, matcher.group(0));
                    }
                    // Adds the text after the last match, or the whole heading when nothing
                    // matched.
                    matcher.appendTail(buffer);
                    // Removed words leave runs of spaces behind; for example "A  B " becomes "A
                    // B".
                    String cleanTitle = buffer.toString().replaceAll("\\s+", " ").trim();
                    // The entry is added before the filter runs, so a heading that names an
                    // episode is added and then removed in the same pass.
                    host.firstListItems.add(new AnimeTitleItemC(cleanTitle, image, href));

                    // Leave out entries that are single episodes
                    Iterator iterator = host.firstListItems.iterator();
                    // The whole list is scanned again after each addition, so earlier entries are
                    // checked again every time; removal goes through the iterator, which keeps the
                    // scan valid while the list shrinks.
                    while (iterator.hasNext()) {

                        cleanedTitleSimple = ((AnimeTitleItemC) iterator.next()).title;
                        if (cleanedTitleSimple.contains("الحلقة") || cleanedTitleSimple.contains("حلقة") || cleanedTitleSimple.contains("حلقه") || cleanedTitleSimple.contains("الحلقه")) {
                            iterator.remove();
                        }
                    }
                    // Runs after every addition, so the final order of firstListItems is random
                    // rather than page order.
                    Collections.shuffle(host.firstListItems);
                }
                // With no activity attached, the filled list stays in the host and no UI task is
                // posted.
                if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new FirstListUiTask(this, 0));
                }
            } else if (host.getActivity() != null) {
                host.getActivity().runOnUiThread(new FirstListUiTask(this, 1));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (host.getActivity() != null) {
                host.getActivity().runOnUiThread(new ResponseHandler(this, exception, 9));
            }
        }
    }

    /**
     * Kind 4 counterpart of parseFirstList that fills host.secondListItems with ListItem entries.
     * It uses the same cleaning and episode filter but does not shuffle, so page order is kept. It
     * reports through SecondListUiTask and uses code 11 for exceptions.
     */
    private void parseSecondList(Response response) {
        try {
            k_2 document;
            if (response.isSuccessful()) {

                document = d_2.z(response.body().string());
                Pattern seasonPattern = Pattern.compile("الموسم\\s+([0-9]{1,2})");
                String[] seasonNames = {"", "الأول", "الثاني", "الثالث", "الرابع", "الخامس", "السادس", "السابع", "الثامن", "التاسع", "العاشر", "الحادي عشر", "الثاني عشر", "الثالث عشر", "الرابع عشر", "الخامس عشر", "السادس عشر", "السابع عشر", "الثامن عشر", "التاسع عشر", "العشرون", "الحادي والعشرون", "الثاني والعشرون", "الثالث والعشرون", "الرابع والعشرون", "الخامس والعشرون", "السادس والعشرون", "السابع والعشرون", "الثامن والعشرون", "التاسع والعشرون", "الثلاثون"};
                Iterator it = document.J("div.BlocksHolder li.Small--Box").iterator();

                while (it.hasNext()) {

                    k_2 element = (k_2) it.next();
                    String href = element.K("a").c("href");

                    String image = element.K("div.Poster img").c("data-src");
                    // Same three cleaning passes as in parseFirstList, split across lines.
                    Matcher matcher = seasonPattern.matcher(element.K("h3.title").M()
                            .replaceAll("(?i)(\\b)(الكرتون|للعربية|عربي|مسلسلات|كرتون|كاملة|مترجمة?|اوفا|أوفا|جميع|حلقات|ارك|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم|كول سيما|كول مان|مواسم|مترجم \\+ مدبلج)(\\b|\\p{Punct})", " ")
                            .replace("ارك", "آرك")
                            .replaceAll("\\bموسم\\b", "الموسم"));
                    StringBuffer buffer = new StringBuffer();
                    while (matcher.find()) {
                        int seasonNumber = Integer.parseInt(matcher.group(1));
                        if (seasonNumber >= 1 && seasonNumber <= 30) {
                            matcher.appendReplacement(buffer, "الموسم " + seasonNames[seasonNumber]);
                            continue;
                        }
                        matcher.appendReplacement(buffer, matcher.group(0));
                    }
                    matcher.appendTail(buffer);
                    String cleanTitle = buffer.toString().replaceAll("\\s+", " ").trim();
                    // ListItem takes the image first and the title second, the reverse of
                    // AnimeTitleItemC.
                    host.secondListItems.add(new ListItem(image, cleanTitle, href));

                    String title2;
                    Iterator itemIterator = host.secondListItems.iterator();
                    while (itemIterator.hasNext()) {
                        title2 = ((ListItem) itemIterator.next()).title;
                        if (title2.contains("الحلقة") || title2.contains("حلقة") || title2.contains("حلقه") || title2.contains("الحلقه")) {
                            itemIterator.remove();
                        }
                    }
                }
                if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new SecondListUiTask(this, 0));
                }
            } else if (host.getActivity() != null) {
                host.getActivity().runOnUiThread(new SecondListUiTask(this, 1));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (host.getActivity() != null) {
                host.getActivity().runOnUiThread(new ResponseHandler(this, exception, 11));
            }
        }
    }

    /**
     * Parser for the default kind, filling host.thirdListItems. It posts UiCallback with 17 only
     * on success; a non-success status posts nothing, and an exception is only printed.
     */
    private void parseThirdList(Response response) {
        try {
            k_2 document;
            if (response.isSuccessful()) {
                document = d_2.z(response.body().string());
                Pattern seasonPattern = Pattern.compile("الموسم\\s+([0-9]{1,2})");
                String[] seasonNames = {"", "الأول", "الثاني", "الثالث", "الرابع", "الخامس", "السادس", "السابع", "الثامن", "التاسع", "العاشر", "الحادي عشر", "الثاني عشر", "الثالث عشر", "الرابع عشر", "الخامس عشر", "السادس عشر", "السابع عشر", "الثامن عشر", "التاسع عشر", "العشرون", "الحادي والعشرون", "الثاني والعشرون", "الثالث والعشرون", "الرابع والعشرون", "الخامس والعشرون", "السادس والعشرون", "السابع والعشرون", "الثامن والعشرون", "التاسع والعشرون", "الثلاثون"};
                // Same steps for each entry as above; the enhanced for loop over J's result takes
                // the place of the explicit iterator.
                for (k_2 element : document.J("div.BlocksHolder li.Small--Box")) {
                    String href = element.K("a").c("href");
                    String image = element.K("div.Poster img").c("data-src");
                    Matcher matcher = seasonPattern.matcher(element.K("h3.title").M().replaceAll("(?i)(\\b)(الكرتون|للعربية|عربي|مسلسلات|كرتون|كاملة|مترجمة?|اوفا|أوفا|جميع|حلقات|ارك|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم|كول سيما|كول مان|مواسم|مترجم \\+ مدبلج)(\\b|\\p{Punct})", " ").replace("ارك", "آرك").replaceAll("\\bموسم\\b", "الموسم"));
                    StringBuffer buffer = new StringBuffer();
                    while (matcher.find()) {
                        int seasonNumber = Integer.parseInt(matcher.group(1));
                        if (seasonNumber >= 1 && seasonNumber <= 30) {
                            matcher.appendReplacement(buffer, "الموسم " + seasonNames[seasonNumber]);
                            continue;
                        }
                        matcher.appendReplacement(buffer, matcher.group(0));
                    }
                    matcher.appendTail(buffer);
                    String cleanTitle = buffer.toString().replaceAll("\\s+", " ").trim();
                    // Episode titles are removed right after each addition, as in the other
                    // branches.
                    host.thirdListItems.add(new ListItem(image, cleanTitle, href));
                    Iterator itemIterator = host.thirdListItems.iterator();
                    String title;
                    while (itemIterator.hasNext()) {
                        ListItem listItem;
                        listItem = (ListItem) itemIterator.next();
                        title = listItem.title;
                        if (title.contains("الحلقة") || title.contains("حلقة") || title.contains("حلقه") || title.contains("الحلقه")) {
                            itemIterator.remove();
                        }
                    }
                }
                if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new UiCallback(this, 17));
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * One retry rule for every kind: print the exception, and while retryCount[0] is below 3,
     * raise it and enqueue a new Call for the same request with this callback. Starting from 0
     * this allows three retries, four attempts in all. The failure after that posts a
     * ResponseHandler whose code follows kind: 4 for 0, 5 for 1, 6 for 2, 8 for 3, 10 for 4 and 12
     * for any other value.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        switch (kind) {
            case 0:
                e.printStackTrace();
                // The check comes before the increment, so the retry that sees 2 raises the count
                // to 3 and the next failure stops retrying.
                if (retryCount[0] < 3) {
                    retryCount[0] = retryCount[0] + 1;
                    client.a(request).enqueue(this);
                } else if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new ResponseHandler(this, e, 4));
                }
                return;
            case 1:
                e.printStackTrace();
                if (retryCount[0] < 3) {
                    retryCount[0] = retryCount[0] + 1;
                    client.a(request).enqueue(this);
                } else if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new ResponseHandler(this, e, 5));
                }
                return;
            case 2:
                e.printStackTrace();
                if (retryCount[0] < 3) {
                    retryCount[0] = retryCount[0] + 1;
                    client.a(request).enqueue(this);
                } else if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new ResponseHandler(this, e, 6));
                }
                return;
            case 3:
                e.printStackTrace();
                if (retryCount[0] < 3) {
                    retryCount[0] = retryCount[0] + 1;
                    client.a(request).enqueue(this);
                } else if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new ResponseHandler(this, e, 8));
                }
                return;
            case 4:
                e.printStackTrace();
                if (retryCount[0] < 3) {
                    retryCount[0] = retryCount[0] + 1;
                    client.a(request).enqueue(this);
                } else if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new ResponseHandler(this, e, 10));
                }
                return;
            // Covers every kind outside 0 to 4, the same values that onResponse sends to
            // parseThirdList.
            default:
                e.printStackTrace();
                if (retryCount[0] < 3) {
                    retryCount[0] = retryCount[0] + 1;
                    client.a(request).enqueue(this);
                } else if (host.getActivity() != null) {
                    host.getActivity().runOnUiThread(new ResponseHandler(this, e, 12));
                }
                return;
        }
    }

    /**
     * Routes by kind: 0, 1 and 2 parse inline into fourthListItems, fifthListItems and
     * sixthListItems and post UiCallback with 13, 14 and 15; kind 3, kind 4 and any other value go
     * to the three helpers. In the inline cases a non-success status closes the body and returns
     * without touching the lists or the UI, and an exception during parsing is only printed.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        // The body and the status are read once up front; the inline cases call body.string() on
        // this reference, while the helpers get the body from response themselves.
        ResponseBody body = response.body();
        boolean successful = response.isSuccessful();
        switch (kind) {
            case 0:
                if (successful) {
                    try {
                        k_2 document = d_2.z(body.string());
                        Pattern seasonPattern = Pattern.compile("الموسم\\s+([0-9]{1,2})");
                        String[] seasonNames = {"", "الأول", "الثاني", "الثالث", "الرابع", "الخامس", "السادس", "السابع", "الثامن", "التاسع", "العاشر", "الحادي عشر", "الثاني عشر", "الثالث عشر", "الرابع عشر", "الخامس عشر", "السادس عشر", "السابع عشر", "الثامن عشر", "التاسع عشر", "العشرون", "الحادي والعشرون", "الثاني والعشرون", "الثالث والعشرون", "الرابع والعشرون", "الخامس والعشرون", "السادس والعشرون", "السابع والعشرون", "الثامن والعشرون", "التاسع والعشرون", "الثلاثون"};

                        for (k_2 element : document.J("div.BlocksHolder li.Small--Box")) {
                            String href = element.K("a").c("href");
                            String image = element.K("div.Poster img").c("data-src");
                            Matcher matcher = seasonPattern.matcher(element.K("h3.title").M().replaceAll("(?i)(\\b)(الكرتون|للعربية|عربي|مسلسلات|كرتون|كاملة|مترجمة?|اوفا|أوفا|جميع|حلقات|ارك|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم|كول سيما|كول مان|مواسم|مترجم \\+ مدبلج)(\\b|\\p{Punct})", " ").replace("ارك", "آرك").replaceAll("\\bموسم\\b", "الموسم"));
                            StringBuffer buffer = new StringBuffer();
                            while (matcher.find()) {
                                int seasonNumber = Integer.parseInt(matcher.group(1));
                                if (seasonNumber >= 1 && seasonNumber <= 30) {
                                    matcher.appendReplacement(buffer, "الموسم " + seasonNames[seasonNumber]);
                                    continue;
                                }
                                matcher.appendReplacement(buffer, matcher.group(0));
                            }
                            matcher.appendTail(buffer);
                            String cleanTitle = buffer.toString().replaceAll("\\s+", " ").trim();
                            // Same cleaning as in the helpers; fourthListItems is filtered after
                            // each addition but, unlike firstListItems, never shuffled.
                            host.fourthListItems.add(new ListItem(image, cleanTitle, href));
                            Iterator itemIterator = host.fourthListItems.iterator();
                            while (itemIterator.hasNext()) {
                                String cleanedTitleSimple = ((ListItem) itemIterator.next()).title;
                                if (cleanedTitleSimple.contains("الحلقة") || cleanedTitleSimple.contains("حلقة") || cleanedTitleSimple.contains("حلقه") || cleanedTitleSimple.contains("الحلقه")) {
                                    itemIterator.remove();
                                }
                            }
                        }
                        // Both paths return here, so the close below belongs only to the
                        // non-success path.
                        if (host.getActivity() != null) {
                            host.getActivity().runOnUiThread(new UiCallback(this, 13));
                            return;
                        }
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
                // Non-success status for kind 0: nothing is parsed and no UI task is posted.
                body.close();
                return;
            case 1:
                if (successful) {
                    try {

                        k_2 document = d_2.z(body.string());
                        Pattern seasonPattern = Pattern.compile("الموسم\\s+([0-9]{1,2})");
                        String[] seasonNames = {"", "الأول", "الثاني", "الثالث", "الرابع", "الخامس", "السادس", "السابع", "الثامن", "التاسع", "العاشر", "الحادي عشر", "الثاني عشر", "الثالث عشر", "الرابع عشر", "الخامس عشر", "السادس عشر", "السابع عشر", "الثامن عشر", "التاسع عشر", "العشرون", "الحادي والعشرون", "الثاني والعشرون", "الثالث والعشرون", "الرابع والعشرون", "الخامس والعشرون", "السادس والعشرون", "السابع والعشرون", "الثامن والعشرون", "التاسع والعشرون", "الثلاثون"};
                        for (k_2 element : document.J("div.BlocksHolder li.Small--Box")) {

                            String href = element.K("a").c("href");
                            String image = element.K("div.Poster img").c("data-src");
                            Matcher matcher = seasonPattern.matcher(element.K("h3.title").M().replaceAll("(?i)(\\b)(الكرتون|للعربية|عربي|مسلسلات|كرتون|كاملة|مترجمة?|اوفا|أوفا|جميع|حلقات|ارك|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم|كول سيما|كول مان|مواسم|مترجم \\+ مدبلج)(\\b|\\p{Punct})", " ").replace("ارك", "آرك").replaceAll("\\bموسم\\b", "الموسم"));
                            StringBuffer buffer = new StringBuffer();
                            while (matcher.find()) {
                                int seasonNumber = Integer.parseInt(matcher.group(1));
                                if (seasonNumber >= 1 && seasonNumber <= 30) {
                                    matcher.appendReplacement(buffer, "الموسم " + seasonNames[seasonNumber]);
                                    continue;
                                }
                                matcher.appendReplacement(buffer, matcher.group(0));
                            }
                            matcher.appendTail(buffer);
                            String cleanTitle = buffer.toString().replaceAll("\\s+", " ").trim();
                            // Kind 1 fills fifthListItems and posts UiCallback with 14.
                            host.fifthListItems.add(new ListItem(image, cleanTitle, href));
                            Iterator itemIterator = host.fifthListItems.iterator();
                            while (itemIterator.hasNext()) {
                                String cleanedTitleSimple = ((ListItem) itemIterator.next()).title;
                                if (cleanedTitleSimple.contains("الحلقة") || cleanedTitleSimple.contains("حلقة") || cleanedTitleSimple.contains("حلقه") || cleanedTitleSimple.contains("الحلقه")) {
                                    itemIterator.remove();
                                }
                            }
                        }
                        if (host.getActivity() != null) {
                            host.getActivity().runOnUiThread(new UiCallback(this, 14));
                            return;
                        }
                        return;
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                        return;
                    }
                }
                body.close();
                return;
            case 2:
                if (successful) {
                    try {
                        k_2 document = d_2.z(body.string());
                        Pattern seasonPattern = Pattern.compile("الموسم\\s+([0-9]{1,2})");
                        String[] seasonNames = {"", "الأول", "الثاني", "الثالث", "الرابع", "الخامس", "السادس", "السابع", "الثامن", "التاسع", "العاشر", "الحادي عشر", "الثاني عشر", "الثالث عشر", "الرابع عشر", "الخامس عشر", "السادس عشر", "السابع عشر", "الثامن عشر", "التاسع عشر", "العشرون", "الحادي والعشرون", "الثاني والعشرون", "الثالث والعشرون", "الرابع والعشرون", "الخامس والعشرون", "السادس والعشرون", "السابع والعشرون", "الثامن والعشرون", "التاسع والعشرون", "الثلاثون"};
                        for (k_2 element : document.J("div.BlocksHolder li.Small--Box")) {
                            String href = element.K("a").c("href");
                            String image = element.K("div.Poster img").c("data-src");
                            Matcher matcher = seasonPattern.matcher(element.K("h3.title").M().replaceAll("(?i)(\\b)(الكرتون|للعربية|عربي|مسلسلات|كرتون|كاملة|مترجمة?|اوفا|أوفا|جميع|حلقات|ارك|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم|كول سيما|كول مان|مواسم|مترجم \\+ مدبلج)(\\b|\\p{Punct})", " ").replace("ارك", "آرك").replaceAll("\\bموسم\\b", "الموسم"));
                            StringBuffer buffer = new StringBuffer();
                            while (matcher.find()) {
                                int seasonNumber = Integer.parseInt(matcher.group(1));
                                if (seasonNumber >= 1 && seasonNumber <= 30) {
                                    matcher.appendReplacement(buffer, "الموسم " + seasonNames[seasonNumber]);
                                    continue;
                                }
                                matcher.appendReplacement(buffer, matcher.group(0));
                            }
                            matcher.appendTail(buffer);
                            String cleanTitle = buffer.toString().replaceAll("\\s+", " ").trim();
                            // Kind 2 fills sixthListItems and posts UiCallback with 15.
                            host.sixthListItems.add(new ListItem(image, cleanTitle, href));
                            Iterator itemIterator = host.sixthListItems.iterator();
                            while (itemIterator.hasNext()) {
                                String cleanedTitleSimple = ((ListItem) itemIterator.next()).title;
                                if (cleanedTitleSimple.contains("الحلقة") || cleanedTitleSimple.contains("حلقة") || cleanedTitleSimple.contains("حلقه") || cleanedTitleSimple.contains("الحلقه")) {
                                    itemIterator.remove();
                                }
                            }
                        }
                        if (host.getActivity() != null) {
                            host.getActivity().runOnUiThread(new UiCallback(this, 15));
                            return;
                        }
                        return;
                    } catch (Exception exception3) {
                        exception3.printStackTrace();
                        return;
                    }
                }
                body.close();
                return;
            // The helper catches every exception it meets, so the close that follows runs on every
            // outcome.
            case 3:
                parseFirstList(response);
                body.close();
                return;
            // Kind 4 follows the same pattern through parseSecondList.
            case 4:
                parseSecondList(response);
                body.close();
                return;
            // Any kind outside 0 to 4 goes to parseThirdList, followed by the same close.
            default:
                parseThirdList(response);
                body.close();
                return;
        }
    }
}
