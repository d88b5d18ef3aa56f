/*
 * Each nested class mirrors one level of the XML. Rss holds the channel, and Channel holds the
 * feed title and the item list. Item, a separate class, points to an Enclosure and a Media, and
 * Media points to a Thumb.
 */
package com.zalnovo.pureradio.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;

/**
 * An RSS 2.0 podcast feed read by the XML converter: rss/channel/item, each item with its
 * enclosure and its media:content/media:thumbnail picture. Unknown elements are skipped.
 */
@Root(name = "rss", strict = false)
public class Rss {

    /**
     * Unlike the other elements this one is required, so a document with no channel element fails
     * to parse.
     */
    @Element(name = "channel")
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(name = "title", required = false)
        private String title;

        /**
         * inline = true reads every item element placed directly under channel, with no wrapping
         * list element.
         */
        @ElementList(inline = true, entry = "item", required = false)
        private ArrayList<Item> items = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public ArrayList<Item> getItems() {
            return items;
        }
    }

    /** The sound of an item. */
    @Root(name = "enclosure", strict = false)
    public static class Enclosure {

        @Attribute(name = "url", required = false)
        private String url = "";

        @Attribute(name = "type", required = false)
        private String type;

        public String getUrl() {
            return url;
        }
    }

    /** media:content of an item, which holds its thumbnail. */
    @Root(name = "content", strict = false)
    public static class Media {

        /**
         * The thumbnail is nested inside the content element, so an item's picture URL is read as
         * getMedia().getThumb().getUrl(). Both getMedia and getThumb can return null.
         */
        @Element(name = "thumbnail", required = false)
        private Thumb thumb;

        public Thumb getThumb() {
            return thumb;
        }
    }

    /** media:thumbnail: a picture URL. */
    @Root(name = "thumbnail", strict = false)
    public static class Thumb {

        @Attribute(name = "url", required = false)
        private String url = "";

        public String getUrl() {
            return url;
        }
    }
}
