/*
 * Static helpers for the radio app. They read a bundled JSON file and map JSON text to model
 * objects with Gson, pick image and sound URLs by code, and split an article body around
 * multimedia markers. They also convert podcasts, products and feed items to and from playable
 * PureStream objects, join author and tag lists, and check live schedules against the current GMT
 * time of day. The class keeps no state of its own beyond the colour constant; each call builds
 * its own Gson, parser or formatter, and Globals supplies the language code and the server
 * version. The live-schedule methods all read times through getLocalUTCTime and convertStrDate, so
 * every time they compare is parsed with the same HH:mm:ss pattern.
 */
package com.zalnovo.pureradio.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Authors;
import com.zalnovo.pureradio.model.ElementMultimedia;
import com.zalnovo.pureradio.model.Format;
import com.zalnovo.pureradio.model.Images;
import com.zalnovo.pureradio.model.Item;
import com.zalnovo.pureradio.model.Language;
import com.zalnovo.pureradio.model.LiveContent;
import com.zalnovo.pureradio.model.LiveTime;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.model.Product;
import com.zalnovo.pureradio.model.PureStream;
import com.zalnovo.pureradio.model.Schedule;
import com.zalnovo.pureradio.model.ShortUrl;
import com.zalnovo.pureradio.model.Sound;
import com.zalnovo.pureradio.model.Tag;
import com.zalnovo.pureradio.model.Taxonomy;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {


    /**
     * ARGB colour value whose top byte 0xff makes it fully opaque.
     */
    public static final int PURE_RADIO_COLOR = 0xff00a7e3;

    /**
     * Sizes the buffer with available() and fills it with one read call before decoding. On any
     * IOException it prints the trace and returns null, so callers must expect null rather than an
     * empty string.
     */
    private static String getJsonStringFromAssets(Context context, String path) {
        String jsonString = ""; //$NON-NLS-1$
        try {
            InputStream is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The charset is named explicitly so decoding does not depend on the device's default
            // encoding.
            jsonString = new String(buffer, "UTF-8"); //$NON-NLS-1$
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
        return jsonString;
    }

    public static String getJsonObjectFromAssets(Context context) {
        // Extracts result.list.languages from the bundled skeleton file and returns that array as
        // JSON text, ready for Gson in getArrayObject.
        return parseJsonArrayLanguages(getJsonStringFromAssets(context, "json/rfi_app_pureradio_product_skeleton_3.json")).toString();
    }

    public static ArrayList<Language> getArrayObject(Context context) {

        ArrayList<Language> languages = null;
        Gson gson = new Gson();
        String jsonString = getJsonObjectFromAssets(context);
        // The result stays null when no JSON text comes back; otherwise Gson fills a list with one
        // Language per array element.
        if (jsonString != null) {
            // The anonymous TypeToken subclass keeps the List<Language> element type, which a
            // plain List.class would lose to erasure, so Gson builds Language objects rather than
            // generic maps.
            Type listType = new TypeToken<List<Language>>() {
            }.getType();
            languages = gson.fromJson(jsonString, listType);
        }
        return languages;
    }


    /**
     * get languages array from json response
     *
     * @param response
     * @return
     */
    public static JSONArray parseJsonArrayLanguages(String response) {
        // Walks result, then list, then languages, checking each key with has before reading it,
        // so a missing level yields null instead of an exception. Malformed JSON is caught and
        // also yields null. For example, {"result":{"list":{}}} returns null.
        JSONArray array = null;
        JSONObject mainObject = null;
        JSONObject resultObject = null;
        JSONObject listObject = null;
        try {
            mainObject = new JSONObject(response);
            if (mainObject.has("result")) {
                resultObject = mainObject.getJSONObject("result");
                if (resultObject.has("list")) {
                    listObject = resultObject.getJSONObject("list");
                    if (listObject.has("languages")) {
                        array = listObject.getJSONArray("languages");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * Turns the list into an array, builds a Gson tree from it and returns the tree's compact JSON
     * text; an empty list gives [].
     */
    public static String convertArrayToString(List mArray) {
        Gson gson = new GsonBuilder().create();
        JsonArray myCustomArray = gson.toJsonTree(mArray.toArray()).getAsJsonArray();
        return myCustomArray.toString();
    }

    /**
     * Gson text of any object; a null object gives the text null.
     */
    public static String convertObjectToString(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static Podcast convertStrJsonToPodcast(String response) {
        Gson gson = new Gson();
        // The text is parsed to a generic tree first, so getAsJsonObject throws
        // IllegalStateException for a top-level value that is not an object, such as an array,
        // before any mapping to Podcast happens.
        JsonElement element = gson.fromJson(response, JsonElement.class);
        JsonObject jsonObj = element.getAsJsonObject();
        return gson.fromJson(jsonObj, Podcast.class);
    }

    public static PureStream convertStrJsonToPureStream(String response) {
        Gson gson = new Gson();
        // Same two-step parse as for podcasts, mapped onto PureStream.
        JsonElement element = gson.fromJson(response, JsonElement.class);
        JsonObject jsonObj = element.getAsJsonObject();
        return gson.fromJson(jsonObj, PureStream.class);
    }

    public static List convertStringToJsonArrayProduct(String response) {
        JsonParser parser = new JsonParser();
        // The text must hold a top-level JSON array; any other top-level value makes
        // getAsJsonArray throw IllegalStateException.
        JsonArray array = parser.parse(response).getAsJsonArray();
        ArrayList<Product> arr_products = null;
        if (array != null) {
            // With this builder only fields marked @Expose on Product and its nested types are
            // read; unmarked fields keep their default values.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            Type listProductType = new TypeToken<List<Product>>() {
            }.getType();
            arr_products = gson.fromJson(array.toString(), listProductType);
        }
        return arr_products;
    }

    public static List convertStringToJsonArrayTimeLive(String response) {
        JsonParser parser = new JsonParser();
        // Same array parsing as for products. The LiveTime list it returns is the kind
        // isLiveActive checks, and its fields also need @Expose to be filled.
        JsonArray array = parser.parse(response).getAsJsonArray();
        List<LiveTime> arrTimeLive = null;
        if (array != null) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            Type listProductType = new TypeToken<List<LiveTime>>() {
            }.getType();
            arrTimeLive = gson.fromJson(array.toString(), listProductType);
        }
        return arrTimeLive;
    }


    public static List convertStringToJsonArrayLangs(String response) {
        JsonParser parser = new JsonParser();
        // Language counterpart of the product parser, with the same @Expose filtering.
        JsonArray array = parser.parse(response).getAsJsonArray();
        ArrayList<Language> arr_products = null;
        if (array != null) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            Type listProductType = new TypeToken<List<Language>>() {
            }.getType();
            arr_products = gson.fromJson(array.toString(), listProductType);
        }
        return arr_products;
    }


    /**
     * get Image url by code size
     *
     * @param images
     * @param code
     * @return
     */
    public static String getImageByCode(Images images, String code) {
        // Scans every format and keeps overwriting the result, so with duplicate codes the last
        // match wins. The comparison ignores case, so code "195X97" matches a format coded
        // "195x97". Returns null when images or its formats are null or empty, or when nothing
        // matches.
        String urlImage = null;
        if (images != null && images.getFormats() != null && !images.getFormats().isEmpty()) {
            for (Format format : images.getFormats()) {
                if (code.equalsIgnoreCase(format.getCode())) {
                    urlImage = format.getUrl();
                }
            }
        }
        return urlImage;
    }

    /**
     * get url stream
     *
     * @param podcast
     * @param format
     * @return
     */
    public static String getStreamByFormat(Podcast podcast, String format) {
        // Same last-match-wins, case-insensitive scan, here over sounds by format. Returns null
        // when there is no podcast, no sound or no match.
        String url = null;
        if (podcast != null && podcast.getSounds() != null && !podcast.getSounds().isEmpty()) {
            for (Sound sound : podcast.getSounds()) {
                if (format.equalsIgnoreCase(sound.getFormat())) {
                    url = sound.getUrl();
                }
            }
        }
        return url;
    }

    /**
     * get image infos
     *
     * @param images
     * @return
     */
    public static String getImageInfo(Images images) {
        // Caption and credit are each used only when non-null and non-empty.
        String textInfo = "";
        if (images != null && images.getCaption() != null && (!images.getCaption().isEmpty())) {
            textInfo = textInfo + images.getCaption();
        }

        if (images != null && images.getCredit() != null && (!images.getCredit().isEmpty())) {
            // A newline is added only when both parts are present: caption "A" and credit "B" give
            // "A\nB", a credit alone gives "B", and neither gives an empty string.
            if (!textInfo.isEmpty()) {
                textInfo = textInfo + "\n";
            }
            textInfo = textInfo + images.getCredit();
        }
        return textInfo;
    }

    /**
     * break article to html & multimedia element
     *
     * @param body
     * @return
     */
    public static ArrayList<Object> splitArticleBody(String body, List<ElementMultimedia> dataMultimedia) {

        // Builds a list in body order that mixes HTML strings with ElementMultimedia objects,
        // which callers tell apart by runtime type.
        ArrayList<Object> arrItems = new ArrayList<>();
        String start_text = "<!--";
        // Example: "A<!--:Element_Multimedia:42:x-->B" splits into "A" and "42:x-->B". The id is
        // the text before the first colon, here "42". Each piece after the first must contain a
        // colon, otherwise substring throws.
        String[] contentSplit = body.split("<!--:Element_Multimedia:");
        // append the 1st element, which is the first content string. O/w there will be a loss of the 1st section of the article content
        arrItems.add(contentSplit[0]);
        if (contentSplit.length > 1) {
            for (int i = 1; i < contentSplit.length; i++) {
                String mediaValue = contentSplit[i];
                String idAttachment = mediaValue.substring(0, mediaValue.indexOf(":"));
                ElementMultimedia mediaItem = null;
                mediaItem = getElementMultimedia(idAttachment, dataMultimedia);
                // An id with no matching element adds no media item, but the text piece that
                // follows is still kept.
                if (mediaItem != null) {
                    arrItems.add(mediaItem);
                }
                // Prepends the "<!--" opener that the split removed, so the example piece becomes
                // "<!--42:x-->B" and the rest of the marker reads as an HTML comment again.
                arrItems.add(start_text + mediaValue);
            }
        }
        return arrItems;

    }

    /**
     * get dataMultimedia by nid
     *
     * @param nID
     * @param listElement
     * @return
     */
    private static ElementMultimedia getElementMultimedia(String nID, List<ElementMultimedia> listElement) {
        // Returns the first element whose nid equals the id exactly, with case counting. A null or
        // empty list, or no match, gives null.
        ElementMultimedia multiData = null;
        if (listElement != null && listElement.size() > 0) {
            for (ElementMultimedia element : listElement) {
                if (element.getNid().equals(nID)) {
                    multiData = element;
                    break;
                }
            }
        }
        return multiData;
    }


    /**
     * px to dp
     *
     * @param context
     * @return
     */
    public static int PxToDp(Context context, int px) {
        // Divides by the density factor and truncates toward zero: 300 px at density 2.0 gives
        // 150, and 301 px also gives 150.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (px / metrics.density);
    }

    /**
     * dp to px
     *
     * @param context
     * @return
     */
    public static int DpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For COMPLEX_UNIT_DIP, applyDimension multiplies by the density; the cast then truncates,
        // so 10.5 dp at density 1.5 gives 15.75 and then 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                metrics);
    }

    /**
     * replace url spans with spans drawn without underline
     *
     * @param s
     */
    public static Spannable removeUnderlines(Spannable s) {
        // Collects every URLSpan over the whole text first, then swaps each one for a
        // URLSpanNoUnderline with the same URL and range. The spannable is changed in place and
        // also returned.
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            // Start and end are read before removal, because a span that has been removed no
            // longer reports its range.
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            // The new span is set with flags 0, not with the old span's flags.
            s.setSpan(span, start, end, 0);
        }
        return s;
    }

    public static CharSequence trim(CharSequence seq) {
        // Only '\n' is stripped, so a trailing carriage return or space stops the loop. The text
        // must not be empty or made only of newlines, since charAt(-1) would then throw.
        while (seq.charAt(seq.length() - 1) == '\n') {
            // drop trailing newlines
            seq = seq.subSequence(0, seq.length() - 1);
        }
        return seq;
    }

    /**
     * Repeatedly strips a trailing empty paragraph or a trailing space until neither ends the
     * text. Null and empty input are returned unchanged.
     */
    public static String trimTrailingWebView(String content) {
        if (content == null || content.isEmpty()) return content;
        int position = content.lastIndexOf("<p>&nbsp;</p>");
        // 13 is the length of "<p>&nbsp;</p>", so this holds while the text ends with that
        // paragraph (found, not -1 against a 12-character text) or with a space.
        while ((position >= 0 && position == content.length() - 13) || (!content.isEmpty() && content.charAt(content.length() - 1) == ' ')) {
            // A trailing space is cut first. Example: "Hi<p>&nbsp;</p> " loses the space, and the
            // paragraph found at index 2 then ends the text, so the next pass cuts it to "Hi".
            if (content.charAt(content.length() - 1) == ' ') {
                position = content.length() - 1;
            }
            if (content != null && content.length() >= position - 1) {
                content = content.substring(0, position);
                // The position is recomputed after each cut, so the loop test checks the new end.
                position = content.lastIndexOf("<p>&nbsp;</p>");
            }
        }
        return content;
    }

    //============================================================================================
    // get PureStream
    //----------------
    public static PureStream getStreamFromPodcast(Podcast podcast, boolean isLiveSource) {
        // Uses the podcast's mp3 sound and its 195x97 image; either URL is null when not found.
        // The podcast must not be null.
        String src = getStreamByFormat(podcast, "mp3");
        String title = podcast.getTitle();
        String description = podcast.getIntro();
        String imgUrl = getImageByCode(podcast.getImage(), "195x97");
        PureStream pureStream = new PureStream();
        pureStream.setId(podcast.getNid());
        pureStream.setPath(src);
        pureStream.setTitle(title);
        pureStream.setDescription(description);
        pureStream.setImgUrl(imgUrl);
        pureStream.setLive(isLiveSource);
        return pureStream;
    }

    //============================================================================================
    // get PureStream
    //----------------
    public static PureStream getStreamFromProduct(Product product, boolean isLiveSource) {
        // Takes the first stream's URL, so the product needs at least one stream entry. Products
        // get no image URL.
        String src = product.getStream().get(0).getUrl();
        String title = product.getLabel();
        String description = product.getDescription();
        String imgUrl = null;

        PureStream pureStream = new PureStream();
        pureStream.setId(product.getId());
        pureStream.setPath(src);
        pureStream.setTitle(title);
        pureStream.setDescription(description);
        pureStream.setImgUrl(imgUrl);
        pureStream.setLive(isLiveSource);
        return pureStream;
    }

    public static PureStream getStreamFromItem(Item item, boolean isLiveSource) {

        // The enclosure gives the URL, and the title also serves as the id. The description is
        // always empty. Item, enclosure and media must be non-null.
        String src = item.getEnclosure().getUrl();
        String title = item.getTitle();
        String imgUrl ="";
        String description = "";
        // The thumbnail URL is used only when a thumbnail exists and its URL is non-empty;
        // otherwise the image URL stays an empty string.
        if (item.getMedia().getThumb() != null && !item.getMedia().getThumb().getUrl().isEmpty()){
            imgUrl = item.getMedia().getThumb().getUrl();
        }

        PureStream pureStream = new PureStream();
        pureStream.setId(item.getTitle());
        pureStream.setPath(src);
        pureStream.setTitle(title);
        pureStream.setDescription(description);
        pureStream.setImgUrl(imgUrl);
        pureStream.setLive(isLiveSource);
        return pureStream;
    }

    //============================================================================================
    // get Podcast
    //-------------
    public static Podcast getPodcastFromStream(PureStream pureStream, boolean isLiveSource) {

        // Copies path, title and id into a new podcast. The description and live flag are written
        // onto the given stream, not onto the podcast, so the caller's stream object is changed.
        Podcast podcast = new Podcast();
        // A created time of 0 is what getDateCurrentTimeZone formats as an empty string.
        podcast.setCreated(0l);
        podcast.setUrl(pureStream.getPath());
        podcast.setTitle(pureStream.getTitle());
        podcast.setNid(pureStream.getId());
        pureStream.setDescription("");
        pureStream.setLive(isLiveSource);
        return podcast;
    }

    public static boolean isCurrentLanfPersian(String currentLangCode) {
        // Null counts as not Persian, and the match ignores case, so "fa" and "FA" both count.
        if (currentLangCode == null) return false;
        return "FA".equalsIgnoreCase(currentLangCode);
    }

    public static boolean isCurrentLanfRomanian(String currentLangCode) {
        // Same null and case rules as the Persian check, for the Romanian code.
        if (currentLangCode == null) return false;
        return "RO".equalsIgnoreCase(currentLangCode);
    }


    /**
     * Builds a plain-text block with version name and code, followed by API level, brand and
     * model. When the package lookup fails, only the device part is returned, still preceded by
     * the joining newline and space.
     */
    public static String getAppDeviceInfo(Context context) {
        String info = "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                info += "Version name : " + packageInfo.versionName;
                info += "\nVersion code : " + packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // version infos are left out
        }

        String deviceInfo = "\nDevice Infos :";
        deviceInfo += "\n\n OS Version ( API Level ) : " + Build.VERSION.SDK_INT;
        deviceInfo += "\n\n Brand : " + Build.BRAND;
        deviceInfo += "\n Model : " + Build.MODEL;
        return info + "\n " + deviceInfo;
    }

    /**
     * get Current time of zone TimeZone
     *
     * @return time
     */
    private static String getLocalUTCTime() {
        // 24-hour time formatter with ASCII digits, set to GMT
        DateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
        // Formatted in GMT with the same "HH:mm:ss" pattern that callers re-parse it with.
        TimeZone tz = TimeZone.getTimeZone("gmt");
        formatter.setTimeZone(tz);
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * convert String to Date
     *
     * @param strDate
     * @return
     */
    private static Date convertStrDate(String strDate) {
        // Parses a bare time of day with the default time zone and locale, so every result lands
        // on the same default day and only the time of day separates two results. Unparsable text
        // gives null instead of throwing.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date convertedDate = null;
        try {
            convertedDate = formatter.parse(strDate);
        } catch (ParseException e) {
            convertedDate = null;
        }
        return convertedDate;
    }


    /**
     * check live is active
     *
     * @param arrTimeLive
     * @return
     */
    public static boolean isLiveActive(List<LiveTime> arrTimeLive) {
        // Returns true when the current GMT time of day lies strictly inside a start-to-end
        // window; a null or empty list gives false. A window that wraps past midnight, such as
        // 23:00:00 to 01:00:00, never matches, because end must be after now and start before it.
        // At exactly the start or end time the test also fails.
        boolean isLive = false;
        if (arrTimeLive != null && !arrTimeLive.isEmpty()) {
            for (LiveTime itemTime : arrTimeLive) {
                Log.e("getStart",itemTime.getStart());
                // getLocalUTCTime is called separately for this log and for the comparison, so the
                // logged value can differ from the compared one if a second passes in between.
                Log.e("getLocalUTCTime",getLocalUTCTime());
                Log.e("getEnd",itemTime.getEnd());
                Date start = convertStrDate(itemTime.getStart());
                Date end = convertStrDate(itemTime.getEnd());
                // The current time is read again for each item, so items late in a long list are
                // compared with a slightly later clock.
                Date currentTime = convertStrDate(getLocalUTCTime());
                if (start != null && end != null && currentTime != null) {
                    if (end.compareTo(currentTime) > 0 && start.compareTo(currentTime) < 0) {
                        isLive = true;
                    }
                } else {
                    // an unparsable time resets the result, the remaining items are still checked
                    isLive = false;
                }
            }
        }
        Log.e("isLive",isLive+"");
        return isLive;
    }


    public static boolean isOffline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Offline means there is no active network, or it is neither connected nor connecting; a
        // network that is still connecting counts as online.
        return !(activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }


    public static String getDateCurrentTimeZone(long timestamp, String pattern) {
        // Formats a millisecond timestamp in the device's default zone and locale. A timestamp of
        // 0 returns an empty string, and any exception, such as one from an invalid pattern, also
        // returns an empty string.
        if (timestamp == 0) return "";
        try {
            // For Persian, the caller's pattern is replaced with yyyy/MM/dd; a null current code
            // keeps the given pattern.
            if (Globals.getCurrentCode() != null && Globals.getCurrentCode().equalsIgnoreCase("fa")) {
                pattern = "yyyy/MM/dd";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date netDate = (new Date(timestamp));
            return sdf.format(netDate);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getListAuthorNames(Podcast podcast) {
        String listAuthor = "";
        if (podcast != null && podcast.getAuthors() != null
                && !podcast.getAuthors().isEmpty()) {
            // The index is compared with the size to find the last author, which gets no
            // separator: authors A and B give "A, B". Names keep their case, and a null name
            // appears as the text null.
            int i = 0;
            for (Authors author : podcast.getAuthors()) {
                if (i != podcast.getAuthors().size() - 1) {
                    listAuthor += author.getName() + ", ";
                } else {
                    listAuthor += author.getName();
                }
                i++;
            }
        }
        return listAuthor;
    }

    /**
     * get string list authors
     *
     * @param podcast
     * @return
     */
    public static String getListAuthors(Podcast podcast) {
        // Lowercases each name and puts a comma after each one, then drops the final comma: names
        // "Ann" and "Bo" give "ann,bo", with no space after commas, unlike getListAuthorNames.
        String listAuthor = "";
        if (podcast != null && podcast.getAuthors() != null
                && !podcast.getAuthors().isEmpty()) {
            for (Authors author : podcast.getAuthors()) {
                listAuthor = listAuthor + author.getName().toLowerCase() + ",";
            }
        }
        // With no authors the text is empty and this check leaves it unchanged.
        if (listAuthor.length() > 0 && listAuthor.charAt(listAuthor.length() - 1) == ',') {
            listAuthor = listAuthor.substring(0, listAuthor.length() - 1);
        }
        return listAuthor;
    }

    /**
     * get string list authors nid
     *
     * @param podcast
     * @return
     */
    public static String getListAuthorsNid(Podcast podcast) {
        // Same comma join over author nids, without lowercasing: nids 12 and 7 give "12,7".
        String listAuthor = "";
        if (podcast != null && podcast.getAuthors() != null
                && !podcast.getAuthors().isEmpty()) {
            for (Authors author : podcast.getAuthors()) {
                listAuthor = listAuthor + author.getNid() + ",";
            }
        }

        if (listAuthor.length() > 0 && listAuthor.charAt(listAuthor.length() - 1) == ',') {
            listAuthor = listAuthor.substring(0, listAuthor.length() - 1);
        }
        return listAuthor;
    }

    /**
     * get string list tags by taxonomy
     *
     * @param taxonomies
     * @return
     */
    public static String getListTags(List<Taxonomy> taxonomies) {
        // Flattens the tags of all taxonomies, in order, into one lowercased comma list. For
        // example, Music and News in one taxonomy and Jazz in another give "music,news,jazz". Each
        // taxonomy's tag list must be non-null.
        String listTags = "";
        if (taxonomies != null && !taxonomies.isEmpty()) {
            for (Taxonomy taxonomy : taxonomies) {
                for (Tag tag : taxonomy.getTags()) {
                    listTags = listTags + tag.getName().toLowerCase() + ",";
                }
            }
        }
        if (listTags.length() > 0 && listTags.charAt(listTags.length() - 1) == ',') {
            listTags = listTags.substring(0, listTags.length() - 1);
        }
        return listTags;
    }


    /**
     * get current schedule
     *
     * @param liveContent
     * @return
     */
    public static Schedule getCurrentLiveProgram(LiveContent liveContent) {
        // Reads only the first program guide. It returns that guide's first schedule, except that
        // a first entry typed PUB or PRE, in any case, is skipped for the second entry when one
        // exists. Example: [PUB, News] gives News, [PUB] alone gives the PUB entry, and an empty
        // schedule gives null.
        Schedule schedule = null;
        if (liveContent != null && liveContent.getProgramGuide() != null && !liveContent.getProgramGuide().isEmpty()) {
            if (liveContent.getProgramGuide().get(0).getSchedule() == null || liveContent.getProgramGuide().get(0).getSchedule().isEmpty())
                return schedule;
            List<Schedule> arrSchedule = liveContent.getProgramGuide().get(0).getSchedule();
            if (arrSchedule != null && !arrSchedule.isEmpty()) {
                schedule = arrSchedule.get(0);
                if (schedule != null && arrSchedule.size() > 1 && schedule.getType() != null && (schedule.getType().equalsIgnoreCase("PUB")
                        || schedule.getType().equalsIgnoreCase("PRE"))) {
                    schedule = arrSchedule.get(1);
                }
            }
        }
        return schedule;
    }

    /**
     * Prefers the first short URL and falls back to the podcast's own URL; when neither is present
     * the result is an empty string. The podcast must be non-null.
     */
    public static String getArticleUrl(Podcast podcast) {
        String url = "";
        if (podcast.getShortUrls() != null && !podcast.getShortUrls().isEmpty()) {
            url = podcast.getShortUrls().get(0).getUrl();
        } else if (podcast.getUrl() != null && !podcast.getUrl().isEmpty()) {
            url = podcast.getUrl();
        }
        return url;
    }


    /**
     * get article short url follow condition code
     *
     * @param podcast
     * @param virality
     * @return
     */
    public static String getArticleUrl(Podcast podcast, String virality) {
        // Returns the first short URL whose virality contains the given text and whose URL is
        // non-null. Contains is a substring test, so "a" also matches a virality of "ab". An empty
        // string means nothing matched.
        String url = "";
        if (podcast != null && podcast.getShortUrls() != null && !podcast.getShortUrls().isEmpty()) {
            for (ShortUrl shortUrl : podcast.getShortUrls()) {
                if (shortUrl.getUrl() != null && shortUrl.getVirality().contains(virality)) {
                    return shortUrl.getUrl();
                }
            }
        }
        return url;
    }


    /**
     * compare version
     *
     * @param context
     * @return
     */
    public static boolean isNeedUpdate(Context context) {
        // Reports an update only when the installed versionCode is strictly lower than the one
        // held in Globals; equal versions and a failed package lookup both report none.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            int versionCodeServer = Globals.getInAppVersion();
            return versionCode < versionCodeServer;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * delay in milliseconds before the next live program check, 30000 when none is computed
     *
     * @return
     */
    public static long getDelayForNextLiveProgram(LiveContent liveContent) {
        // Aims to fire 30 seconds before the second schedule entry starts. It falls back to 30000
        // when there is no guide, an empty or one-entry schedule, or an unparsable time. A start
        // already passed today, such as 09:00:00 at 10:00:00, gives a negative delay and therefore
        // 30000 as well.
        long timeDelay = 0l;
        if (liveContent != null && liveContent.getProgramGuide() != null && !liveContent.getProgramGuide().isEmpty()) {
            if (liveContent.getProgramGuide().get(0).getSchedule() == null || liveContent.getProgramGuide().get(0).getSchedule().isEmpty())
                return 30000;
            List<Schedule> arrSchedule = liveContent.getProgramGuide().get(0).getSchedule();
            if (arrSchedule != null && !arrSchedule.isEmpty() && arrSchedule.size() > 1) {
                // All times parse onto the same day, so only the time of day counts. Example:
                // current 10:00:00, next start 10:05:00 gives 300000 - 0 - 30000 = 270000.
                Date currentTime = convertStrDate(getLocalUTCTime());
                Date timeNext = convertStrDate(arrSchedule.get(1).getStartAt());
                if (currentTime != null && timeNext != null) {
                    timeDelay = timeNext.getTime() - currentTime.getTime() - 30000;
                }
            }
        }
        // A result of exactly 0, as when the next start is 30 seconds away, also falls back to
        // 30000; the same happens when the next start is less than 30 seconds away, such as
        // 10:00:20 at 10:00:00, which gives -10000.
        return timeDelay > 0 ? timeDelay : 30000;
    }


}
