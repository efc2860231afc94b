/*
 * ORMLite row and Jackson model for an item's main picture. It holds remote URLs in three sizes
 * and a local uri, and links to its owning model through the imageable_id column. save writes it
 * through the main picture database manager singleton.
 */
package com.selririo.hellocity.model;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseModel;

/**
 * Unknown JSON keys are skipped on read, and null fields are left out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@DatabaseTable(tableName = "main_pictures")
public class MainPicture extends DatabaseModel<Picture> {

    public static final String TAG = "MainPicture";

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

    @DatabaseField(columnName = URI)
    public String uri;

    /**
     * As a back reference, Jackson never writes this field and fills it only while deserializing a
     * parent property that carries the managed reference "BaseModel-image". ORMLite stores just
     * the owner's id in imageable_id.
     */
    @JsonBackReference("BaseModel-image")
    @DatabaseField(columnName = IMAGEABLE, foreign = true)
    public BaseModel imageable;

    public MainPicture() {

    }

    public MainPicture(int id, String url, String uri, BaseModel imageable) {
        super(id);
        this.url = url;
        this.uri = uri;
        this.imageable = imageable;
    }

    public void save() {
        MainPictureDatabaseManager.getInstance().save(this);
    }

}
