/*
 * Base for stored models that adds an optional main picture and a position to DatabaseModel.
 */
package com.selririo.hellocity.model;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseModel;

public class BaseModel<T> extends DatabaseModel<T> {

    public static final String IMAGE = "main_picture";
    public static final String IMAGE_ID = "picture_id";
    public static final String POSITION = "position";

    /**
     * Because this is a foreign field, only the picture's id is stored in the picture_id column.
     */
    @DatabaseField(columnName = IMAGE_ID, canBeNull = true, foreign = true)
    @JsonProperty("main_picture")
    @JsonManagedReference(value = "BaseModel-image")
    public MainPicture image;

    @JsonProperty("position")
    @DatabaseField(columnName = POSITION)
    public Integer position;

    public BaseModel() {
    }

    public BaseModel(int id, MainPicture mainPicture, Integer position) {
        super(id);
        this.image = mainPicture;
        this.position = position;
    }

    /**
     * Reloads the picture by id on every call, so it returns the stored record and not the object
     * held in image. With no image set, it returns a new empty MainPicture instead of null.
     */
    public MainPicture getPicture() {
        return ((image != null)? (MainPictureDatabaseManager.getInstance().GetById(this.image.id)): (new MainPicture()));
    }
}
