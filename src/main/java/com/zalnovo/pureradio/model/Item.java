/*
 * Simple XML model of one item. strict = false skips every other child element, and each field is
 * optional, so a missing title, enclosure or content leaves that field null.
 */
package com.zalnovo.pureradio.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One item of an RSS feed (see Rss): its title, its enclosure and its media:content picture.
 */
@Root(name = "item", strict = false)
public class Item {

    @Element(name = "title", required = false)
    private String title;

    @Element(name = "enclosure", required = false)
    private Rss.Enclosure enclosure;

    @Element(name = "content", required = false)
    private Rss.Media media;

    public String getTitle() {
        return title;
    }

    public Rss.Enclosure getEnclosure() {
        return enclosure;
    }

    public Rss.Media getMedia() {
        return media;
    }
}
