package com.selririo.hellocity.dao.database;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every stored model: the backend's id is the row id, and each row carries its creation
 * and update dates and an enable flag. JSON is read with Jackson under the same names as the
 * columns.
 */
public class DatabaseModel<T> {
    public static final String ID = "id";
    public static final String CREATED_AT = "created_at";
    public static final String UPDATED_AT = "updated_at";
    public static final String ENABLE = "enable";

    private static final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @JsonProperty(ID)
    @DatabaseField(id = true, columnName = ID)
    public int id;

    @JsonProperty(CREATED_AT)
    @DatabaseField(columnName = CREATED_AT)
    public Date createdAt;

    @JsonProperty(UPDATED_AT)
    @DatabaseField(columnName = UPDATED_AT)
    public Date updatedAt;

    /**
     * True unless the data says otherwise. List queries keep enabled rows only.
     */
    @JsonProperty(ENABLE)
    @DatabaseField(columnName = ENABLE)
    public boolean enable = true;

    public DatabaseModel() {
    }

    public DatabaseModel(int id) {
        this.id = id;
    }

    /**
     * The id as text, the form the screens hand to their listeners.
     */
    @JsonIgnore
    public String getId() {
        return String.valueOf(id);
    }

    public static <T> T toObject(JSONObject json, Class<T> clazz) throws IOException {
        return mapper.readValue(json.toString(), clazz);
    }

    public static <T> List<T> toObject(JSONArray json, Class<T> clazz) throws IOException {
        List<T> items = new ArrayList<>();
        try {
            for (int i = 0; i < json.length(); i++) {
                items.add(toObject(json.getJSONObject(i), clazz));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return items;
    }
}
