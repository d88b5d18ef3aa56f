/*
 * Checks that Utils.splitArticleBody returns body pieces in order, as a mix of HTML strings and
 * ElementMultimedia objects.
 */
package com.zalnovo.pureradio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zalnovo.pureradio.model.ElementMultimedia;
import com.zalnovo.pureradio.utils.Utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An article body is cut at its multimedia markers into HTML pieces and the elements they name. */
public class ArticleBodySplitTest {

    @Test
    public void markersBecomeElementsInPlaceAndUnknownOnesStayText() {
        ElementMultimedia image = new ElementMultimedia("42", 0, 0, "", "", "image", "1", "article");
        String body = "<p>A</p><!--:Element_Multimedia:42:image--><p>B</p><!--:Element_Multimedia:7:video--><p>C</p>";
        // The body is cut at every marker, and each marker stays at the head of the next piece
        // with its ":Element_Multimedia:" prefix removed. Only the nid 42 marker has a matching
        // element, so that element is put between the pieces; nid 7 adds no element. The result is
        // 4 parts.
        ArrayList<Object> parts = Utils.splitArticleBody(body, Arrays.asList(image));
        assertEquals(4, parts.size());
        assertEquals("<p>A</p>", parts.get(0));
        assertSame(image, parts.get(1));
        assertEquals("<!--42:image--><p>B</p>", parts.get(2));
        assertEquals("<!--7:video--><p>C</p>", parts.get(3));
    }

    @Test
    public void bodyWithoutMarkersIsOnePiece() {
        // With no markers and a null element list, the whole body comes back as one string.
        List<Object> parts = Utils.splitArticleBody("<p>Only text</p>", null);
        assertEquals(Arrays.asList((Object) "<p>Only text</p>"), parts);
    }
}
