/*
 * Holds the reply's language list as a plain bean; data stays null until setData is called, and
 * getData returns that same list object.
 */
package com.zalnovo.pureradio.network.ws;

import com.zalnovo.pureradio.model.Language;

import java.util.ArrayList;

/**
 * The language list that LanguageTypeAdapter builds from a reply.
 */
public class WsResponse {

    private ArrayList<Language> data;

    public ArrayList<Language> getData() {
        return data;
    }

    public void setData(ArrayList<Language> data) {
        this.data = data;
    }
}
