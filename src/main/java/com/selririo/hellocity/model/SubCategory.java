/*
 * Adds a parent id and a city id to BaseModel, each a nullable column read from the JSON key of
 * the same name. ItemModel.setCityID overwrites cityId in memory, and searchByParentId looks items
 * up by the parent id.
 */
package com.selririo.hellocity.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;

public class SubCategory<T> extends BaseModel<T> {

    public static final String PARENT_ID = "parent_id";
    public static final String CITY_ID = "city_id";

    @JsonProperty(PARENT_ID)
    @DatabaseField(canBeNull = true, defaultValue = "null", columnName = PARENT_ID)
    public String parentId;

    @JsonProperty(CITY_ID)
    @DatabaseField(canBeNull = true, defaultValue = "null", columnName = CITY_ID)
    public String cityId;

    public SubCategory() {
    }

    public SubCategory(int id, MainPicture image, Integer position, String parentId, String cityId) {
        super(id, image, position);
        this.parentId = parentId;
        this.cityId = cityId;
    }
}
