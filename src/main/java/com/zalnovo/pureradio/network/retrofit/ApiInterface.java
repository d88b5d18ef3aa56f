/*
 * Every method returns a Retrofit Call for the caller to execute or enqueue, and the three JSON
 * calls add token_application as a query parameter. Path values without encoded = true are
 * percent-encoded, so a "/" inside guid or edition becomes %2F. prefix and file are encoded = true
 * and keep their slashes, e.g. prefix "a/" with nid "12" requests "a/12".
 */
package com.zalnovo.pureradio.network.retrofit;

import com.zalnovo.pureradio.model.Rss;
import com.zalnovo.pureradio.network.ws.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The web service's calls. Each content is fetched by its id under the base URL (ws_base_url): the
 * application's nid gives the languages, a live product's guid its now-playing programme guide, a
 * show's guid its podcasts and an edition's nid its episodes.
 */
public interface ApiInterface {

    /** The first argument is a path prefix put before the nid ("" for none). */
    @GET("{prefix}{nid}")
    Call<ResponseBody> getListLanguages(@Path(value = "prefix", encoded = true) String prefix,
                                        @Path("nid") String nid,
                                        @Query("token_application") String token);

    /**
     * E.g. start 0 and limit 20 request the guid path with "?token_application=…&start=0&limit=20"
     * appended.
     */
    @GET("{guid}")
    Call<ResponseBody> getListPodcat(@Path("guid") String guid,
                                     @Query("token_application") String token,
                                     @Query("start") int start,
                                     @Query("limit") int limit);

    /**
     * The edition nid forms the path, while a second nid goes in the query alongside the token and
     * the start and limit paging values.
     */
    @GET("{edition}")
    Call<ResponseBody> getListPodcatEmission(@Path("edition") String editionNid,
                                             @Query("token_application") String token,
                                             @Query("nid") String nid,
                                             @Query("start") int start,
                                             @Query("limit") int limit);

    /** An RSS feed file under the XML client's base URL. */
    @GET("{file}")
    Call<Rss> getListRomPodcast(@Path(value = "file", encoded = true) String file);
}
