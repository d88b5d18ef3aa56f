/*
 * Sends screen views, touch events, custom variables and audio player events to the AT Internet
 * tracker through one static Tracker that all callers share. initSdk resolves the level-1 site
 * from resources and the current language code, and it builds a device map that is attached as a
 * custom object to every hit. It then applies the collection config. Each tagging method calls
 * initSdk first whenever the tracker is missing or SITE_ID is still -1. The chapter, sub-chapter
 * and sub-sub-chapter fields carry the current navigation position between calls: the chapter
 * methods set or clear them, later screen views reuse them, and the player methods copy them onto
 * the current audio object before sending. Player tracking needs tagVideoPlayer first, because the
 * play, pause, stop and move methods send nothing until it has created an audio or live audio
 * object.
 */
package com.zalnovo.pureradio.taggage;

import android.content.Context;
import android.util.Log;

import com.atinternet.tracker.Audio;
import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.LiveAudio;
import com.atinternet.tracker.MediaPlayer;
import com.atinternet.tracker.Screens;
import com.atinternet.tracker.SetConfigCallback;
import com.atinternet.tracker.Tracker;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.utils.Utils;

import java.util.HashMap;

/**
 * All state is static, so every caller in the process shares one tracker, one player and one
 * navigation position.
 */
public class AtInternet {
    /**
     * Created on first use by getInstance, initSdk or a tagging method. Only initSdk applies the
     * config, so a tracker made by getInstance alone stays unconfigured until initSdk runs.
     */
    private static Tracker tracker;
    /**
     * -1 means initSdk has not run yet, and the tagging methods test it together with tracker to
     * decide whether to initialize. After initSdk it holds the site_id integer resource and is
     * sent as level 2 on hits.
     */
    public static int SITE_ID = -1;
    public static String SITE_NAME = "";
    public static String TAG_SITE_ID_LEVEL_1 = "";
    /**
     * Device description chosen in initSdk from the isTablet resource and added as a custom object
     * before each hit. It is null until initSdk has run.
     */
    private static HashMap certifMap;
    /**
     * One player, created by tagVideoPlayer and reused for later tracks. audio and liveAudio hold
     * the current on-demand and live items, and the play, pause, stop and move methods act only on
     * whichever of these is non-null.
     */
    private static MediaPlayer player;
    private static Audio audio;
    private static LiveAudio liveAudio;

    // SDK Tagging À vérifier

    public static final String TAG_SITE_SECURE = "logs1187";
    /**
     * These two values are repeated as literals in the config map built by initSdk, so changing
     * the constants here does not change what the tracker uses.
     */
    public static final String TAG_SITE_SERVER = "logc187";


    // TAGGAGE ATINTERNT A VERIFIE
    public static final String TAG_PREFIX = "_";
    /**
     * When true, getInstance returns null, and initSdk, tagVideoPlayer and every tag method return
     * at once. The player event methods then send nothing, since audio and liveAudio stay null.
     */
    private static boolean isDisabled = false;

    public static final String TAG_HOME = "accueil";
    public static final String TAG_HOME_PAGE = "homepage";
    public static final String TAG_LANG_CHOICE = "choix_langue";
    public static final String TAG_ABOUT = "A_propos";
    public static final String TAG_CONTACT = "Contact";

    public static final int TAG_INDIC_SITE_DEVICE_MOBILE = 2;
    public static final int TAG_INDIC_SITE_DEVICE_TABLET = 3;
    public static final String TAG_INDIC_SITE_TYPE_ARTICLE = "Article";
    public static final String TAG_INDIC_SITE_TYPE_ARTICLE_AUDIO = "AUDIO";
    public static final String TAG_INDIC_SITE_TYPE_ARTICLE_TEXT = "Texte";
    public static final String TAG_INDIC_SITE_TYPE_ARTICLE_TEXT_AUDIO = "Texte-Audio";
    public static final String TAG_INDIC_SITE_TYPE_ARTICLE_TEXT_VIDEO = "Texte-Video";
    public static final String TAG_INDIC_SITE_TYPE_ARTICLE_VIDEO = "VIDEO";
    public static final String TAG_INDIC_SITE_TYPE_EDITION = "Edition";
    public static final String TAG_INDIC_SITE_TYPE_HOME_PAGE = "homepage";
    public static final String TAG_INDIC_SITE_TYPE_HOME_SECTION = "home_section";
    public static final String TAG_INDIC_SITE_TYPE_LIST_ARTICLE = "Liste Article";
    public static final String TAG_INDIC_SITE_TYPE_PAGE_ANNEXE = "Pages Annexes";
    public static final String TAG_INDIC_SITE_TYPE_PLAYER = "player";

    //INDICATEURS DE SITE
    public static final int INDIC_SITE_1 = 1; // Langue du Journal
    /**
     * Each number is the custom variable index that setCustomVarsATinternet passes to
     * tagCustomVarsAppATinternet.
     */
    public static final int INDIC_SITE_2 = 2; // Canal/Mode d’accès
    public static final int INDIC_SITE_3 = 3; // URL SOURCE OU DEEPLINK
    public static final int INDIC_SITE_4 = 4; // Section/ chapitre
    public static final int INDIC_SITE_6 = 6; // Article ou programme
    public static final int INDIC_SITE_7 = 7; // Id Article ou programme
    public static final int INDIC_SITE_8 = 8; // Date de publication
    public static final int INDIC_SITE_9 = 9; // Auteur
    public static final int INDIC_SITE_11 = 11; // Mot clé
    public static final int INDIC_SITE_13 = 13; // ID de l’auteur
    public static final int INDIC_SITE_14 = 14; // Titre d’article ou de programme
    public static final int INDIC_SITE_15 = 15; // Média

    //CHAPETRE
    public static String VALUE_CHAPITRE = "";
    /**
     * tagScreenATinternet reads these to decide how many levels to send, and the player methods
     * copy the non-empty ones onto audio objects. initSdk and tagOnlyScreenATinternet reset all
     * three to empty.
     */
    public static String VALUE_SOUS_CHAPITRE = "";
    public static String VALUE_SOUS_SOUS_CHAPITRE = "";

    // PLAYER

    public static final int PLAYER_ID = 90;
    /**
     * PLAYER_ID is passed as the second argument when each on-demand audio is added, and
     * PLAYER_REFRESH is passed to every sendPlay.
     */
    public static final int LIVE_PLAYER_ID = 99;
    public static final int PLAYER_REFRESH = 45;


    /**
     * Returns the shared tracker, creating it from the given context if needed but without
     * applying any config. It returns null while disabled, so callers must handle null.
     */
    public static Tracker getInstance(Context context) {
        if (AtInternet.isDisabled) {
            return null;
        }
        if (tracker == null) {
            tracker = new Tracker(context);
        }
        return tracker;
    }

    public static void initSdk(Context context) {
        if (AtInternet.isDisabled) {
            return;
        }
        // Every initialization starts from an empty navigation position.
        AtInternet.VALUE_CHAPITRE = "";
        AtInternet.VALUE_SOUS_CHAPITRE = "";
        AtInternet.VALUE_SOUS_SOUS_CHAPITRE = "";

        if (tracker == null) {
            tracker = new Tracker(context);
        }

        // Set site id level 1
        if (context.getString(R.string.is_mcd).equalsIgnoreCase("mcd")) {
            AtInternet.TAG_SITE_ID_LEVEL_1 = context.getString(R.string.atinternt_level_1_mcd);
        } else {
            AtInternet.TAG_SITE_ID_LEVEL_1 = getSiteLevel1ByLng(Globals.getCurrentCode() != null ? Globals.getCurrentCode().toLowerCase() : "fr", context);
        }
        AtInternet.SITE_NAME = context.getString(R.string.site_name);
        AtInternet.SITE_ID =  context.getResources().getInteger(R.integer.site_id);


        // Set certif
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            certifMap = new HashMap() {{
                put("device", " APPtablet");
                put("certif", new HashMap() {{
                    put("device", "tablet");
                    put("platform", "app");
                }});
            }};
        } else {
            certifMap = new HashMap() {{
                put("device", " APPsmartphone");
                put("certif", new HashMap() {{
                    put("device", "smartphone");
                    put("platform", "app");
                }});
            }};
        }

        // SET CONFIG
        final HashMap config = new HashMap() {{
            put("site", TAG_SITE_ID_LEVEL_1);
            put("secure", false);
            put("identifier", "androidId");
            put("log", "logc187");
            put("logSSL", "logs1187");
            put("domain", "xiti.com");
            put("pixelPath", "/hit.xiti");
        }};
        // The callback only writes a debug log line once the SDK reports that the configuration
        // has been applied.
        tracker.setConfig(config, false, new SetConfigCallback() {
            public void setConfigEnd() {
                Log.d(null, "Configuration is now set");
            }
        });
    }

    /**
     * Matches the code exactly, so "FR" or an unlisted code such as "de" falls to the default and
     * gets the French resource. The codes "ma" and "br" read the resources ending in _man and
     * _bra.
     */
    private static String getSiteLevel1ByLng(String lng, Context context) {
        switch (lng) {
            case "fr":
                return context.getString(R.string.atinternt_level_1_fr);
            case "en":
                return  context.getString(R.string.atinternt_level_1_en);
            case "es":
                return  context.getString(R.string.atinternt_level_1_es);
            case "ha":
                return  context.getString(R.string.atinternt_level_1_ha);
            case "sw":
                return  context.getString(R.string.atinternt_level_1_sw);
            case "ma":
                return  context.getString(R.string.atinternt_level_1_man);
            case "pt":
                return  context.getString(R.string.atinternt_level_1_pt);
            case "br":
                return  context.getString(R.string.atinternt_level_1_bra);
            case "cn":
                return  context.getString(R.string.atinternt_level_1_cn);
            case "tw":
                return  context.getString(R.string.atinternt_level_1_tw);
            case "km":
                return  context.getString(R.string.atinternt_level_1_km);
            case "fa":
                return  context.getString(R.string.atinternt_level_1_fa);
            case "vi":
                return  context.getString(R.string.atinternt_level_1_vi);
            case "ru":
                return  context.getString(R.string.atinternt_level_1_ru);
            case "ro":
                return  context.getString(R.string.atinternt_level_1_ro);
            default:
                return  context.getString(R.string.atinternt_level_1_fr);
        }
    }


    /**
     * Sets only the third level, keeping the stored chapter and sub-chapter, and sends a
     * four-level screen view. elem is sent exactly as given, while the screen and the first two
     * levels are lowercased. The assignment comes after the lazy initSdk call, which would
     * otherwise reset it to empty.
     */
    public static void tagSousSousChapitreATinternet(Context context, String elem, String screen) {
        if (AtInternet.isDisabled)
            return;
        if (tracker == null || SITE_ID == -1)
            initSdk(context);
        VALUE_SOUS_SOUS_CHAPITRE = elem;
        tracker.CustomObjects().add(certifMap);
        tracker.Screens().add(screen != null ? screen.toLowerCase() : "",VALUE_CHAPITRE != null ?  VALUE_CHAPITRE.toLowerCase() :"", VALUE_SOUS_CHAPITRE != null ? VALUE_SOUS_CHAPITRE.toLowerCase() : "", elem).setLevel2(SITE_ID).sendView();
    }

    /**
     * Sets the second level, keeps the stored chapter and clears the third, then sends screen,
     * chapter and sub-chapter. A null screen is sent as an empty name.
     */
    public static void tagSousChapitreATinternet(Context context, String elem, String screen) {
        if (AtInternet.isDisabled)
            return;
        VALUE_SOUS_CHAPITRE = elem;
        VALUE_SOUS_SOUS_CHAPITRE = "";

        if (tracker == null || SITE_ID == -1)
            initSdk(context);
        tracker.CustomObjects().add(certifMap);
        tracker.Screens().add(screen != null ? screen.toLowerCase() : "",VALUE_CHAPITRE != null ?  VALUE_CHAPITRE.toLowerCase() :"", VALUE_SOUS_CHAPITRE != null ? VALUE_SOUS_CHAPITRE.toLowerCase() : "").setLevel2(SITE_ID).sendView();
    }

    /**
     * Replaces the first and second levels together and clears the third, then sends the same
     * three-level view as the three-argument overload.
     */
    public static void tagSousChapitreATinternet(Context context, String elem, String elem2, String screen) {
        if (AtInternet.isDisabled)
            return;
        VALUE_CHAPITRE = elem;
        VALUE_SOUS_CHAPITRE = elem2;
        VALUE_SOUS_SOUS_CHAPITRE = "";

        if (tracker == null || SITE_ID == -1)
            initSdk(context);
        tracker.CustomObjects().add(certifMap);
        tracker.Screens().add(screen != null ? screen.toLowerCase() : "",VALUE_CHAPITRE != null ?  VALUE_CHAPITRE.toLowerCase() :"", VALUE_SOUS_CHAPITRE != null ? VALUE_SOUS_CHAPITRE.toLowerCase() : "").setLevel2(SITE_ID).sendView();
    }

    /**
     * Starts a new section by setting the first level and clearing the two below it, so later
     * tagScreenATinternet calls send two levels.
     */
    public static void tagChapitreATinternet(Context context, String elem, String screen) {
        if (AtInternet.isDisabled)
            return;
        VALUE_CHAPITRE = elem;
        VALUE_SOUS_CHAPITRE = "";
        VALUE_SOUS_SOUS_CHAPITRE = "";

        if (tracker == null || SITE_ID == -1)
            initSdk(context);
        tracker.CustomObjects().add(certifMap);
        tracker.Screens().add(screen != null ? screen.toLowerCase() : "", VALUE_CHAPITRE != null ?  VALUE_CHAPITRE.toLowerCase() :"").setLevel2(SITE_ID).sendView();
    }

    /**
     * Sends a view at the stored navigation depth without changing it. The level fields must be
     * non-null here, because isEmpty is called on them directly.
     */
    public static void tagScreenATinternet(Context context, String screen) {
        if (AtInternet.isDisabled)
            return;

        if (tracker == null || SITE_ID == -1)
            initSdk(context);
        tracker.CustomObjects().add(certifMap);
        // Example: with chapter "Sport" and an empty sub-chapter, screen "Home" goes out as
        // ("home", "Sport"); the chapter keeps its case only in that branch. With both levels
        // empty, only "home" is sent.
        if (!VALUE_SOUS_CHAPITRE.isEmpty()) {
            tracker.Screens().add(screen != null ? screen.toLowerCase() : "",VALUE_CHAPITRE != null ?  VALUE_CHAPITRE.toLowerCase() :"", VALUE_SOUS_CHAPITRE != null ? VALUE_SOUS_CHAPITRE.toLowerCase() : "")
                    .setLevel2(SITE_ID).sendView();
        } else if (!VALUE_CHAPITRE.isEmpty()){
            tracker.Screens().add(screen != null ? screen.toLowerCase() : "", VALUE_CHAPITRE).setLevel2(SITE_ID).sendView();
        } else
            tracker.Screens().add(screen != null ? screen.toLowerCase() : "").setLevel2(SITE_ID).sendView();
    }

    /**
     * Clears all three levels before sending, so this view carries only the screen name and later
     * screen views start with no chapter.
     */
    public static void tagOnlyScreenATinternet(Context context, String screen) {
        if (AtInternet.isDisabled)
            return;
        AtInternet.VALUE_CHAPITRE = "";
        AtInternet.VALUE_SOUS_CHAPITRE = "";
        AtInternet.VALUE_SOUS_SOUS_CHAPITRE = "";

        if (tracker == null || SITE_ID == -1)
            initSdk(context);

        tracker.CustomObjects().add(certifMap);

        tracker.Screens().add(screen != null ? screen.toLowerCase() : "").setLevel2(SITE_ID).sendView();

    }

    /**
     * Sends a touch event. screen, key and label go to Gestures().add unchanged, without the
     * lowercasing applied to screen views.
     */
    public static void tagTouchATinternet(Context context, String key, String label, String screen) {
        if (AtInternet.isDisabled)
            return;
        if (tracker == null || SITE_ID == -1)
            initSdk(context);


        tracker.CustomObjects().add(certifMap);


        tracker.Gestures().add(screen, key, label).setLevel2(SITE_ID).sendTouch();
    }


    /**
     * Adds a screen-scoped custom variable wrapped by formatCustomVarValue. A null or empty value
     * adds nothing, but the device map is still attached.
     */
    public static void tagCustomVarsScreenATinternet(Context context, int index, String value){
        if(AtInternet.isDisabled)
            return;
        if(tracker == null || SITE_ID == -1)
            initSdk(context);

            tracker.CustomObjects().add(certifMap);
        if (value != null && !value.isEmpty())
            tracker.CustomVars().add(index, formatCustomVarValue(value), CustomVar.CustomVarType.Screen);

    }

    /**
     * Adds an app-scoped custom variable, and formatValue chooses between bracket wrapping and the
     * raw value. Unlike the screen variant, null and empty values are still added; with
     * formatting, null becomes "[null]" and "" becomes "[]".
     */
    public static void tagCustomVarsAppATinternet(Context context, int index, String value, boolean formatValue){
        if(AtInternet.isDisabled)
            return;
        if(tracker == null || SITE_ID == -1)
            initSdk(context);

        tracker.CustomObjects().add(certifMap);
        tracker.CustomVars().add(index, formatValue ? formatCustomVarValue(value) : value, CustomVar.CustomVarType.App);

    }


    /**
     * Fills the whole set of app custom variables for one screen, sending empty values for the
     * article fields when article is null. Only the first element of chapitres is used, and it
     * must be non-null when present. Example: with code "en", screen "Player", no article and no
     * chapters, slot 1 gets "[EN]", slot 6 "[player]", slot 2 the raw "2", and slot 8 an
     * unbracketed "". Slots 3, 4, 7, 9, 11, 13 and 14 each get "[]".
     */
    public static void setCustomVarsATinternet(Context context, String screen, Podcast article, String... chapitres){
        // CHANEL ANDROID
        tagCustomVarsAppATinternet(context, INDIC_SITE_2, String.valueOf(INDIC_SITE_2), false);
        // LANGUAGE
        tagCustomVarsAppATinternet(context, INDIC_SITE_1, Globals.getCurrentCode() != null ? Globals.getCurrentCode().toUpperCase() : "", true);
        // ECRAN
        tagCustomVarsAppATinternet(context, INDIC_SITE_6, screen != null ? screen.toLowerCase() : "", true);

        // CHAPITRE
        tagCustomVarsAppATinternet(context, INDIC_SITE_4, chapitres != null && chapitres.length != 0 ?  chapitres[0].toLowerCase(): "", true);
        // URL SOURCE
        if (article != null && article.getUrl() != null) {
            tagCustomVarsAppATinternet(context, INDIC_SITE_3, article != null ? article.getUrl() : "", true);
        } else {
            tagCustomVarsAppATinternet(context, INDIC_SITE_3, "", true);

        }
        // ID ArTICLE
        tagCustomVarsAppATinternet(context, INDIC_SITE_7, article != null ? article.getNid() : "", true);
        // DATE
        tagCustomVarsAppATinternet(context, INDIC_SITE_8, article != null ? Utils.getDateCurrentTimeZone(article.getCreated(), "yyyyMMdd") : "", false);
        // AUTEURS
        tagCustomVarsAppATinternet(context, INDIC_SITE_9, article != null ? Utils.getListAuthors(article) : "", true);
        // ID AUTEURS
        tagCustomVarsAppATinternet(context, INDIC_SITE_13, article != null ? Utils.getListAuthorsNid(article) : "", true);
        // MOT CLES
        tagCustomVarsAppATinternet(context, INDIC_SITE_11, article != null ? Utils.getListTags(article.getTaxonomy()) : "", true);
        // TITRE
        tagCustomVarsAppATinternet(context, INDIC_SITE_14, article != null ? article.getTitle() : "", true);
        // MEDIA
        tagCustomVarsAppATinternet(context, INDIC_SITE_15, SITE_NAME, true);
    }

    /**
     * Wraps a value in square brackets unless it already starts with one. For example, "sport"
     * gives "[sport]", "[a][b]" is returned unchanged, and null gives "[null]".
     */
    private static String formatCustomVarValue(String elem) {
        return elem != null && elem.startsWith("[") ? elem : "["+elem+"]";
    }

    /**
     * Appends the current language code as stored, without lowercasing. Code "en" gives
     * "accueil_en", and a null or empty code gives "accueil".
     */
    public static String getTagHomeWithLang() {
        return Globals.getCurrentCode() != null && !Globals.getCurrentCode().isEmpty() ? TAG_HOME + TAG_PREFIX + Globals.getCurrentCode() : TAG_HOME;
    }

    /**
     * Returns the trimmed text after the last slash. "news/2/ my-title " gives "my-title", and
     * text with no slash is trimmed whole, because lastIndexOf returns -1. A trailing slash gives
     * "", as does null or empty input.
     */
    public static String formatArticleFromUrl(String article) {
        if (article != null && !article.isEmpty()) {
            int indexOfLastSlash = article.lastIndexOf("/");
            String foratter = article.substring(indexOfLastSlash + 1);
            return foratter.trim();
        }
        return "";
    }


    /**
     * PLAYER AUDIO
     */

    public static void tagVideoPlayer(Context context, String name, boolean isLive) {
        // Prepares tracking for a new track. The player is created once, and on later calls its
        // on-demand audios are removed before the new item is added. Only tracker, not SITE_ID, is
        // checked before initializing, and name must be non-null because it is lowercased.
        if (AtInternet.isDisabled)
            return;
        if(tracker == null) {
            initSdk(context);
        }
        if (player == null) {
            player = tracker.Players().add();
        } else {
            player.Audios().removeAll();
        }

        // A live stream replaces liveAudio and an on-demand track replaces audio; the other field
        // keeps its earlier object.
        if (isLive)
            liveAudio = player.LiveAudios().add(name.toLowerCase());
        else
            audio = player.Audios().add(name.toLowerCase(), PLAYER_ID);
    }



    /**
     * Acts only on the object that matches isLive, so stopping a live stream never touches the
     * on-demand audio. Chapters are copied onto the object first, and level 2 is set on the live
     * object here but not on the on-demand one.
     */
    public static void tagStopVideoPlayer(boolean isLive) {
        if (liveAudio != null && isLive){
            setLivePlayerChapters();
            liveAudio.setLevel2(SITE_ID).sendStop();
        }
        if (audio !=  null && !isLive) {
            setAudioPlayerChapters();
            audio.sendStop();
        }
    }

    /**
     * Sends a play hit with PLAYER_REFRESH after refreshing the chapters, on the object chosen by
     * isLive. Nothing is sent if tagVideoPlayer has not yet created that object.
     */
    public static void tagPlayVideoPlayer(boolean isLive) {
        if (liveAudio != null && isLive){
            setLivePlayerChapters();
            liveAudio.setLevel2(SITE_ID).sendPlay(PLAYER_REFRESH);
        }
        if (audio != null && !isLive) {
            setAudioPlayerChapters();
            audio.sendPlay(PLAYER_REFRESH);
        }
    }


    /**
     * Uses the same selection as play, and here level 2 is set on both objects before sendPause.
     */
    public static void tagPauseVideoPlayer(boolean isLive) {
        if (liveAudio != null && isLive){
            setLivePlayerChapters();
            liveAudio.setLevel2(SITE_ID).sendPause();
        }
        if (audio != null && !isLive) {
            setAudioPlayerChapters();
            audio.setLevel2(SITE_ID).sendPause();
        }
    }


    /**
     * Unlike play, pause and stop, a move copies no chapters, and level 2 is set only on the
     * on-demand object.
     */
    public static void tagMoveVideoPlayer(boolean isLive) {
        if (liveAudio != null && isLive){
            liveAudio.sendMove();
        }
        if (audio != null && !isLive) {
            audio.setLevel2(SITE_ID).sendMove();
        }
    }

    /**
     * Copies only the non-empty navigation levels onto the on-demand audio, as given. An empty
     * level leaves the chapter value the object already had.
     */
    private static void setAudioPlayerChapters(){
        if (audio == null)
            return;
        if (VALUE_CHAPITRE != null && !VALUE_CHAPITRE.isEmpty())
            audio.setChapter1(VALUE_CHAPITRE);
        if (VALUE_SOUS_CHAPITRE != null && !VALUE_SOUS_CHAPITRE.isEmpty())
            audio.setChapter2(VALUE_SOUS_CHAPITRE);
        if (VALUE_SOUS_SOUS_CHAPITRE != null && !VALUE_SOUS_SOUS_CHAPITRE.isEmpty())
            audio.setChapter3(VALUE_SOUS_SOUS_CHAPITRE);
    }

    /**
     * Same as the on-demand version, except that the first level is lowercased here.
     */
    private static void setLivePlayerChapters(){
        if (liveAudio == null)
            return;
        if (VALUE_CHAPITRE != null && !VALUE_CHAPITRE.isEmpty())
            liveAudio.setChapter1(VALUE_CHAPITRE.toLowerCase());
        if (VALUE_SOUS_CHAPITRE != null && !VALUE_SOUS_CHAPITRE.isEmpty())
            liveAudio.setChapter2(VALUE_SOUS_CHAPITRE);
        if (VALUE_SOUS_SOUS_CHAPITRE != null && !VALUE_SOUS_SOUS_CHAPITRE.isEmpty())
            liveAudio.setChapter3(VALUE_SOUS_SOUS_CHAPITRE);
    }




}
