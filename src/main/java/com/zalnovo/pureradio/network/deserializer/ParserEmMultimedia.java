/*
 * Converts the org.json node of a content item into ElementMultimedia objects.
 * getElementMultimedia walks the multimedia_elements array and builds an element from each entry
 * whose em_types array is non-empty. It then calls one loader, chosen by the element's kind, to
 * fill image, slideshow, text, quote, video, embed or tweet data. The getString, getObject and
 * getArray helpers return an empty string or null for absent keys, so missing members fall back to
 * defaults, while members of the wrong JSON type still throw JSONException. The URL pickers scan a
 * formats array for a preferred code and fall back to the first entry.
 */
package com.zalnovo.pureradio.network.deserializer;

import com.zalnovo.pureradio.model.ElementMultimedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserEmMultimedia {
    /**
     * Returned by getString for absent members; callers test isEmpty rather than null.
     */
    public static final String DEFAULT_STRING = "";
    /**
     * Sentinel that getLongFromString returns, widened to long, for an absent or non-numeric date.
     */
    public static final int DEFAULT_INT = -1;

    /**
     * TAG for node members TYPE CONTENT
     */
    public static final String TAG_TYPE = "type";
    public static final String TAG_NID = "nid";
    public static final String TAG_DATE_CREATED = "created";
    public static final String TAG_DATE_CHANGED = "changed";
    public static final String TAG_TITLE = "title";
    public static final String TAG_SOURCE = "source";
    public static final String TAG_BODY = "body";
    public static final String TAG_INTRO = "intro";
    public static final String TAG_VIEWS_NBR = "total_views";
    public static final String TAG_URL = "url";
    public static final String TAG_TAXONOMY = "taxonomy";
    public static final String TAG_SURTITLE = "surtitle";

    public static final String TAG_MULTIMEDIA_ELEMENT = "multimedia_elements";
    public static final String TAG_MULTIMEDIA_ELEMENT_TYPE = "em_types";
    public static final String TAG_MULTIMEDIA_ELEMENT_TYPE_NAME = "name";
    public static final String TAG_MULTIMEDIA_ELEMENT_CODE = "code";

    // multimedia image
    public static final String TAG_IMAGE_OBJECT = "images";
    public static final String TAG_IMAGE_URL = "url";
    public static final String TAG_IMAGE_CODE = "code";
    public static final String TAG_IMAGE_FORMATS = "formats";
    public static final String TAG_IMAGE_CAPTION = "caption";
    public static final String TAG_IMAGE_CREDIT = "credit";

    // videos
    public static final String TAG_VIDEO_ARRAY = "videos";
    public static final String TAG_VIDEO_FORMATS = "formats";
    public static final String TAG_VIDEO_CODE = "code";
    public static final String TAG_VIDEO_URL = "url";
    /**
     * Passed as both accepted codes to getVideoUrl, so only formats coded MP4 are preferred.
     */
    public static final String TAG_VIDEO_CODE_TO_CHOOSE = "MP4";

    public static final String TAG_MULTIMEDIA_ELEMENT_EMBED_FLASH = "embed_flash";
    public static final String TAG_MULTIMEDIA_ELEMENT_SOURCE = "source";
    public static final String TAG_MULTIMEDIA_ELEMENT_DEVICES = "devices";
    /**
     * Device code preferred when choosing the embed markup in loadElementMultimediaFlashExterne.
     */
    public static final String MULTIMEDIA_ELEMENT_CODE_TO_SHOOSE = "mobile";

    public static final String TAG_MULTIMEDIA_ELEMENT_TEXT = "text";
    public static final String TAG_MULTIMEDIA_ELEMENT_TEXT_BODY = "body";


    public static final String TAG_MULTIMEDIA_ELEMENT_TWEET_QUERY = "twitter_query";


    public static final String TAG_MULTIMEDIA_ELEMENT_TEXT_QUOTE = "quote";
    public static final String TAG_MULTIMEDIA_ELEMENT_TEXT_AUHTOR = "author";
    public static final String TAG_MULTIMEDIA_ELEMENT_TEXT_NAME = "name";

    public static final String TAG_MULTIMEDIA_ELEMENT_TEXT_SHARE = "shareable_text";


    /**
     * Preferred format code for thumbnails in getPictureElementMultimediaUrl and the video loader.
     */
    public static final String IMAGE_345X194 = "345x194";
    public static final String IMAGE_1024X576 = "1024x576";
    /**
     * Same key as TAG_VIDEO_ARRAY; getVideoUrl reads the videos array through this name.
     */
    public static final String TAG_VIDEOS = "videos";


    /**
     * Returns null when the node has no multimedia_elements member or when it is empty. Otherwise
     * it returns a list, possibly empty, of the entries that loaded. newsNid and type are passed
     * unchanged into every element built. An entry that is not a JSON object, or a member of the
     * wrong type, throws JSONException and aborts the whole list.
     */
    public static List<ElementMultimedia> getElementMultimedia(JSONObject jsonObjectNode, String newsNid, String type) throws JSONException {

        JSONArray arrayEmMultimedia = getArray(jsonObjectNode, TAG_MULTIMEDIA_ELEMENT);
        if (arrayEmMultimedia != null) {

            if (arrayEmMultimedia.length() > 0) {
                List<ElementMultimedia> elementMultimedia = new ArrayList<>();

                for (int index = 0; index < arrayEmMultimedia.length(); index++) {
                    JSONObject jsonEmMultimedia = arrayEmMultimedia.getJSONObject(index);

                    // Entries with no em_types array, or an empty one, are skipped. Only the name
                    // of the first type is used to classify the element.
                    JSONArray arrayEmType = getArray(jsonEmMultimedia, TAG_MULTIMEDIA_ELEMENT_TYPE);
                    if (arrayEmType != null) {

                        if (arrayEmType.length() > 0) {

                            // Both dates come in as strings and are parsed by getLongFromString,
                            // which yields -1 when a date is absent or unparseable.
                            ElementMultimedia element = new ElementMultimedia(getString(jsonEmMultimedia, TAG_NID),
                                    getLongFromString(jsonEmMultimedia, TAG_DATE_CREATED),
                                    getLongFromString(jsonEmMultimedia, TAG_DATE_CHANGED),
                                    getString(jsonEmMultimedia, TAG_TITLE),
                                    getString(jsonEmMultimedia, TAG_SOURCE),
                                    getString(arrayEmType.getJSONObject(0), TAG_MULTIMEDIA_ELEMENT_TYPE_NAME),
                                    newsNid, type);

                            // load the media content according to the element type
                            boolean mediasLoaded = false;
                            // Only the image loader can reject an element, by returning null.
                            // Every other loader only sets fields on the element it is given.
                            if (element.isImage()) {
                                element = loadElementMultimediaImage(jsonEmMultimedia, element);
                                mediasLoaded = true;
                            } else if (element.isDiaporama()) {
                                loadElementMultimediaDiaporama(jsonEmMultimedia, element);
                                mediasLoaded = true;
                            } else if (element.isText()) {
                                loadElementMultimediaText(jsonEmMultimedia, element);
                                mediasLoaded = true;
                            } else if (element.isTextPart()) {
                                loadElementMultimediaSharedText(jsonEmMultimedia, element);
                                mediasLoaded = true;
                            } else if (element.isTextCitation()) {
                                loadElementMultimediaQuoteText(jsonEmMultimedia, element);
                                mediasLoaded = true;
                            } else if (element.isVideo()) {
                                loadElementMultimediaVideo(jsonEmMultimedia, element);
                                mediasLoaded = true;
                            } else if (element.isFlashExterne()) {
                                loadElementMultimediaFlashExterne(jsonEmMultimedia, element);
                                mediasLoaded = true;
                            } else if (element.isTweet()) {
                                loadElementMultimediaTweet(jsonEmMultimedia, element);
                                mediasLoaded = true;
                            } else {

                                // Elements whose kind matches none of the tests are dropped from
                                // the result.
                                mediasLoaded = false;
                            }

                            // element is null here only when the image loader found no picture
                            // URL.
                            if (mediasLoaded && element != null) {
                                elementMultimedia.add(element);
                            }
                        }
                    }


                }

                return elementMultimedia;
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * Reads caption, credit, link and URL from the first images entry only; any further images are
     * ignored. It returns null when the resulting picture URL is empty, and the caller then drops
     * the element.
     */
    private static ElementMultimedia loadElementMultimediaImage(JSONObject jsonEmMultimedia, ElementMultimedia element) throws JSONException {
        JSONArray arrayImages = getArray(jsonEmMultimedia, TAG_IMAGE_OBJECT);
        if (arrayImages != null) {

            if (arrayImages.length() > 0) {

                JSONObject image = arrayImages.getJSONObject(0);

                // get caption
                element.setPictureCaption(getString(image, TAG_IMAGE_CAPTION));

                // get credit
                element.setPictureCredit(getString(image, TAG_IMAGE_CREDIT));

                // get link
                element.setPictureLink(getString(image, TAG_IMAGE_URL));

                // get url
                element.setPictureUrl(getPictureElementMultimediaUrl(image));
            }
        }

        // When images is absent or empty no setter ran, so this test sees whatever picture URL the
        // element already held.
        if (element.getPictureUrl().isEmpty()) {
            element = null;
        }
        return element;
    }

    /**
     * Packs every slide into single strings joined by '#', keeping captions, credits and URLs
     * index-aligned. For example, two images with captions A and B and URLs u1 and u2 give the
     * caption "A#B" and the URL "u1#u2". An empty field still contributes its separator, so
     * captions "" and "B" give "#B" and alignment holds. Nothing is set when images is absent or
     * empty.
     */
    private static void loadElementMultimediaDiaporama(JSONObject jsonEmMultimedia, ElementMultimedia element) throws JSONException {
        String caption = DEFAULT_STRING;
        String credit = DEFAULT_STRING;
        String url = DEFAULT_STRING;

        //get values
        JSONArray arrayImages = getArray(jsonEmMultimedia, TAG_IMAGE_OBJECT);
        if (arrayImages != null) {
            int nPicture = arrayImages.length();
            if (nPicture > 0) {

                String photoUrl;
                for (int index = 0; index < nPicture; index++) {
                    JSONObject image = arrayImages.getJSONObject(index);
                    caption += getString(image, TAG_IMAGE_CAPTION) + "#";
                    credit += getString(image, TAG_IMAGE_CREDIT) + "#";
                    photoUrl = getPictureElementMultimediaUrl(image);
                    url += photoUrl + "#";
                }

                // dont save last #
                if (!caption.isEmpty()) {
                    caption = caption.substring(0, caption.length() - 1);
                }
                if (!credit.isEmpty()) {
                    credit = credit.substring(0, credit.length() - 1);
                }
                if (!url.isEmpty()) {
                    url = url.substring(0, url.length() - 1);
                }

                // get caption
                element.setPictureCaption(caption);

                // get credit
                element.setPictureCredit(credit);
                element.setPictureUrl(url);
            }
        }

    }

    /**
     * Sets the text body from text.body and leaves the element untouched when text is absent.
     */
    private static void loadElementMultimediaText(JSONObject jsonEmMultimedia, ElementMultimedia element) throws JSONException {
        JSONObject jsonText = getObject(jsonEmMultimedia, TAG_MULTIMEDIA_ELEMENT_TEXT);
        if (jsonText != null) {
            element.setTextBody(getString(jsonText, TAG_MULTIMEDIA_ELEMENT_TEXT_BODY));
        }

    }

    /**
     * Quote text goes to the text body and the author's name goes to source. Here the author is a
     * nested object, read only if it is present.
     */
    private static void loadElementMultimediaQuoteText(JSONObject jsonEmMultimedia, ElementMultimedia element) throws JSONException {

        JSONObject json = getObject(jsonEmMultimedia, TAG_MULTIMEDIA_ELEMENT_TEXT_QUOTE);
        if (json != null) {
            element.setTextBody(getString(json, TAG_MULTIMEDIA_ELEMENT_TEXT));
            JSONObject jsonAuthor = getObject(json, TAG_MULTIMEDIA_ELEMENT_TEXT_AUHTOR);
            if (jsonAuthor != null) {

                element.setSource(getString(jsonAuthor, TAG_MULTIMEDIA_ELEMENT_TEXT_NAME));
            }
        }

    }

    /**
     * Unlike the quote loader, author is read here as a plain string member of shareable_text.
     */
    private static void loadElementMultimediaSharedText(JSONObject jsonEmMultimedia, ElementMultimedia element) throws JSONException {
        JSONObject jsonText = getObject(jsonEmMultimedia, TAG_MULTIMEDIA_ELEMENT_TEXT_SHARE);
        if (jsonText != null) {

            element.setTextBody(getString(jsonText, TAG_MULTIMEDIA_ELEMENT_TEXT));

            element.setSource(getString(jsonText, TAG_MULTIMEDIA_ELEMENT_TEXT_AUHTOR));
        }
    }

    /**
     * Both values come from the first videos entry. The thumbnail is taken from that entry's
     * images.formats, preferring 345x194. The video URL comes from getVideoUrl, which reads the
     * same entry's formats and prefers MP4.
     */
    private static void loadElementMultimediaVideo(JSONObject jsonEmMultimedia, ElementMultimedia element) throws JSONException {
        JSONArray arrayVideos = getArray(jsonEmMultimedia, TAG_VIDEO_ARRAY);
        if (arrayVideos != null) {


            if (arrayVideos.length() > 0) {

                element.setPictureUrl(getPictureUrl(arrayVideos.getJSONObject(0), IMAGE_345X194));


                element.setVideoUrl(getVideoUrl(jsonEmMultimedia, TAG_VIDEO_CODE_TO_CHOOSE, TAG_VIDEO_CODE_TO_CHOOSE));

            }
        }
    }

    /**
     * Takes the embed markup of the device coded mobile, or of the first device when none matches,
     * and classifies it. A YouTube embed yields only its video code, and a Dailymotion or dmcloud
     * embed yields only its src URL. Every other embed keeps the full markup in the text body.
     */
    private static void loadElementMultimediaFlashExterne(JSONObject jsonEmMultimedia, ElementMultimedia element) throws JSONException {
        JSONObject jsonFlash = getObject(jsonEmMultimedia, TAG_MULTIMEDIA_ELEMENT_EMBED_FLASH);
        if (jsonFlash != null) {
            JSONArray arrayVideosDevices = getArray(jsonFlash, TAG_MULTIMEDIA_ELEMENT_DEVICES);
            if (arrayVideosDevices != null) {

                if (arrayVideosDevices.length() > 0) {

                    // check for video device for mobile app
                    String sourceLink = null;
                    boolean chosen = false;
                    // The loop stops at the first device whose code matches.
                    for (int indexDevices = 0; indexDevices < arrayVideosDevices.length() && !chosen; indexDevices++) {
                        JSONObject dev = arrayVideosDevices.getJSONObject(indexDevices);
                        String code = getString(dev, TAG_MULTIMEDIA_ELEMENT_CODE);
                        if (code.equals(MULTIMEDIA_ELEMENT_CODE_TO_SHOOSE)) {
                            sourceLink = getString(dev, TAG_MULTIMEDIA_ELEMENT_SOURCE);
                            chosen = true;
                        }
                    }

                    // Falls back to the first device when no mobile entry was found.
                    if (sourceLink == null) {
                        sourceLink = getString(arrayVideosDevices.getJSONObject(0), TAG_MULTIMEDIA_ELEMENT_SOURCE);
                    }

                    if (sourceLink != null && !sourceLink.isEmpty()) {

                        //parse sourcelink
                        sourceLink = sourceLink.replace("src=\"//", "src=\"https://");

                        int youtubeIndex = sourceLink.indexOf("youtube.com/embed/");
                        if (youtubeIndex > -1) {
                            // 18 is the length of "youtube.com/embed/". The code runs from there
                            // up to the next double quote, so ...youtube.com/embed/abc123"...
                            // gives abc123.
                            sourceLink = sourceLink.substring(youtubeIndex + 18);
                            int stopIndex = sourceLink.indexOf("\"");
                            element.setYoutubeCode(sourceLink.substring(0, stopIndex));
                        } else {
                            int dailymotionIndex = sourceLink.indexOf("dailymotion.com/video");
                            if (dailymotionIndex > -1 || sourceLink.indexOf("api.dmcloud.net") > -1) {
                                // 5 is the length of src=" so the URL starts just after it and
                                // ends at the next double quote.
                                sourceLink = sourceLink.substring(sourceLink.indexOf("src=\"") + 5);
                                int stopIndex = sourceLink.indexOf("\"");

                                element.setDailymotionUrl(sourceLink.substring(0, stopIndex));
                            } else if (sourceLink.indexOf("https://twitter.com") > -1) {
                                element.setTextBody(sourceLink);
                            } else if (sourceLink.indexOf("platform.instagram.com") > -1) {
                                element.setTextBody(sourceLink);
                            } else if (sourceLink.indexOf("www.facebook.com/plugins") > -1) {
                                element.setTextBody(sourceLink);
                            } else {

                                element.setTextBody(sourceLink);
                            }

                        }
                    }

                }
            }
        }
    }


    /**
     * A present value is read with JSONObject.getString, and an absent key gives DEFAULT_STRING.
     */
    public static String getString(JSONObject jsonObject, String memberName) throws JSONException {
        if (jsonObject.has(memberName)) {
            return jsonObject.getString(memberName);
        } else {
            return DEFAULT_STRING;
        }
    }

    /**
     * Tweet markup gets the same protocol-relative src rewrite as embeds. The query is empty when
     * twitter_query is absent.
     */
    private static void loadElementMultimediaTweet(JSONObject jsonEmMultimedia, ElementMultimedia element) throws JSONException {
        String twitterQuery = getString(jsonEmMultimedia, TAG_MULTIMEDIA_ELEMENT_TWEET_QUERY);
        twitterQuery = twitterQuery.replace("src=\"//", "src=\"https://");
        element.setTweetQuery(twitterQuery);
    }

    /**
     * Returns null only for an absent key; a present member that is not an object throws
     * JSONException.
     */
    public static JSONObject getObject(JSONObject jsonObject, String memberName) throws JSONException {
        if (jsonObject.has(memberName)) {
            return jsonObject.getJSONObject(memberName);
        } else {
            return null;
        }
    }

    /**
     * Returns null only for an absent key; a present member that is not an array throws
     * JSONException.
     */
    public static JSONArray getArray(JSONObject jsonObject, String memberName) throws JSONException {
        if (jsonObject.has(memberName)) {
            return jsonObject.getJSONArray(memberName);
        } else {
            return null;
        }
    }

    /**
     * Here images is an object holding a formats array, unlike the images array read by the image
     * loaders. The method returns the URL of the first format whose code equals pictureSize, else
     * the URL of the first format. For example, formats [1024x576 → a, 345x194 → b] asked for
     * 345x194 give b, and asked for any other size give a. It returns an empty string when images
     * or formats are absent or empty. A JSONException is swallowed and keeps any URL already set.
     */
    public static String getPictureUrl(JSONObject jsonObject, String pictureSize) {
        String url = "";
        try {
            JSONObject jsonImages = getObject(jsonObject, TAG_IMAGE_OBJECT);
            if (jsonImages != null) {

                JSONArray arrayImages = getArray(jsonImages, TAG_IMAGE_FORMATS);
                if (arrayImages != null) {
                    if (arrayImages.length() > 0) {
                        boolean imageFound = false;
                        for (int i = 0; i < arrayImages.length() && !imageFound; i++) {
                            JSONObject image = arrayImages.getJSONObject(i);
                            String code = getString(image, TAG_IMAGE_CODE);
                            if (code.equals(pictureSize)) {
                                url = getString(image, TAG_IMAGE_URL);
                                imageFound = true;
                            }
                        }
                        //if the picture size isn't found
                        if (!imageFound) {
                            url = getString(arrayImages.getJSONObject(0), TAG_IMAGE_URL);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        return url;
    }

    /**
     * Reads only the first videos entry. It returns the URL of the first format whose code equals
     * either argument, else the URL of the first format, and an empty string when a level is
     * absent or empty. A JSONException is swallowed and keeps any URL already set.
     */
    private static String getVideoUrl(JSONObject jsonEmMultimedia, String codeVideo1, String codeVideo2) {
        JSONArray videos;
        JSONArray videosFormats;
        JSONObject video;
        JSONObject videoFormat;
        String url = "";
        boolean isChecked = false;

        try {
            videos = getArray(jsonEmMultimedia, TAG_VIDEOS);
            if (videos != null) {
                if (videos.length() > 0) {
                    video = videos.getJSONObject(0);

                    if (video == null || !video.has(TAG_VIDEO_FORMATS)) {
                        return url;
                    }

                    videosFormats = getArray(video, TAG_VIDEO_FORMATS);
                    if (videosFormats != null) {
                        if (videosFormats.length() > 0) {
                            for (int i = 0; i < videosFormats.length() && !isChecked; i++) {
                                videoFormat = videosFormats.getJSONObject(i);
                                String videoCode = getString(videoFormat, TAG_VIDEO_CODE);
                                if (videoFormat != null && (videoCode.equals(codeVideo1) || videoCode.equals(codeVideo2))) {
                                    url = getString(videoFormat, TAG_VIDEO_URL);
                                    isChecked = true;
                                }
                            }
                            if (!isChecked) {
                                url = getString(videosFormats.getJSONObject(0), TAG_VIDEO_URL);
                            }

                        }

                    }

                }

            }
        } catch (JSONException e) {
        }

        return url;
    }

    /**
     * Applies the same preference rule as getPictureUrl, but reads formats directly on the given
     * image object and always prefers 345x194. It returns an empty string when formats is absent
     * or empty, or when a JSONException occurs before a URL is set.
     */
    public static String getPictureElementMultimediaUrl(JSONObject jsonObject) {
        String pictureUrl = "";
        try {
            JSONArray arrayUrl = getArray(jsonObject, TAG_IMAGE_FORMATS);
            if (arrayUrl != null) {
                if (arrayUrl.length() > 0) {
                    boolean isChecked = false;
                    for (int i = 0; i < arrayUrl.length() && !isChecked; i++) {
                        JSONObject url = arrayUrl.getJSONObject(i);
                        String code = getString(url, TAG_IMAGE_CODE);
                        if (code.equals(IMAGE_345X194)) {
                            isChecked = true;
                            pictureUrl = getString(url, TAG_IMAGE_URL);
                        }
                    }
                    if (!isChecked) {
                        pictureUrl = getString(arrayUrl.getJSONObject(0), TAG_IMAGE_URL);

                    }
                }
            }
        } catch (JSONException e) {
        }

        return pictureUrl;
    }

    /**
     * For example, "1500000000" gives 1500000000, while "abc" or an absent member gives -1. Only
     * the parse failure is caught; a member of the wrong type still throws JSONException from
     * getString.
     */
    private static long getLongFromString(JSONObject jsonObject, String memberName) throws JSONException {
        String sValue = getString(jsonObject, memberName);
        if (!sValue.isEmpty()) {
            long value;
            try {
                value = Long.parseLong(sValue);
            } catch (Exception e) {
                // NumberFormatException
                value = DEFAULT_INT;
            }
            return value;
        } else {
            return DEFAULT_INT;
        }

    }


}
