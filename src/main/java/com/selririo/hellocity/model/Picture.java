/*
 * ORMLite row and Jackson model for one gallery picture: three remote URL sizes, a local uri, and
 * one foreign column per possible owner type. Jackson back references link it to an Article, Event
 * or Promotion, and ORMLite stores each owner as its id in article_id, event_id or promotion_id.
 */
package com.selririo.hellocity.model;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.selririo.hellocity.dao.database.DatabaseModel;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@DatabaseTable(tableName = "pictures")
public class Picture extends DatabaseModel<Picture> {

    public static final String TAG = "Picture";

    public static final String URL = "url";
    public static final String URL_THUMB = "url_thumb";
    public static final String URL_MEDIUM = "url_medium";
    public static final String URI = "uri";
    public static final String IMAGEABLE = "imageable_id";

    @JsonProperty(URL)
    @DatabaseField(columnName = URL)
    public String url;

    @JsonProperty(URL_THUMB)
    @DatabaseField(columnName = URL_THUMB)
    public String urlThumb;

    @JsonProperty(URL_MEDIUM)
    @DatabaseField(columnName = URL_MEDIUM)
    public String urlMedium;

    @JsonBackReference("article-pictures")
    @DatabaseField(foreign = true, columnName = "article_id")
    public Article article;

    @JsonBackReference("event-pictures")
    @DatabaseField(foreign = true, columnName = "event_id")
    public Event event;

    /**
     * Promotion.images carries the matching managed reference "promotion-pictures". A Picture read
     * as part of a Promotion's pictures therefore gets this field set, and the other two owner
     * fields stay null unless set elsewhere.
     */
    @JsonBackReference("promotion-pictures")
    @DatabaseField(foreign = true, columnName = "promotion_id")
    public Promotion promotion;

    @DatabaseField(columnName = URI)
    public String uri;


    public Picture() {

    }

    /**
     * Sets only id, url and uri; the thumbnail and medium URLs and all three owners stay null.
     */
    public Picture(int id, String url, String uri) {
        super(id);
        this.url = url;
        this.uri = uri;
    }

}
