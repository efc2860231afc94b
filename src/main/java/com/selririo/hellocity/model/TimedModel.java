/*
 * Adds start and end timestamps to ItemModel, stored as text and formatted on demand through
 * DateHelper. Promotion builds on it.
 */
package com.selririo.hellocity.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.selririo.hellocity.helper.DateHelper;

public abstract class TimedModel<T> extends ItemModel<T> {

    public static final String TAG = "TimedModel";
    public static final String STARTED_AT = "started_at";
    public static final String ENDEND_AT = "ended_at";
    @JsonProperty(STARTED_AT)
    @DatabaseField(columnName = STARTED_AT)
    public String startedAt;
    @JsonProperty(ENDEND_AT)
    @DatabaseField(columnName = ENDEND_AT)
    public String endedAt;

    public TimedModel(){
    }

    protected TimedModel(int id, MainPicture image, Integer position, String parrentId, String cityId,
                         String title, String summary, String website, String phoneNumber, String email, String address,
                         String tags, String description, String longitude, String latitude, String startedAt, String endedAt) {
        super(id, image, position, parrentId, cityId, title, summary, website, phoneNumber, email, address, tags,
                description, longitude, latitude);
        this.startedAt = startedAt;
        this.endedAt = endedAt;
    }

    /**
     * If DateHelper finds both timestamps on the same day, the result is the start date formatted
     * alone. Otherwise it is both full dates joined by " - ". The empty initial string only serves
     * as the base for concatenation.
     */
    public String getDate() {
        String date = "";
        if (DateHelper.isSameDay(startedAt, endedAt)) {
            date += DateHelper.formatFullDateSameDay(startedAt);
        } else {
            date += DateHelper.formatFullDate(startedAt) + " - " + DateHelper.formatFullDate(endedAt);
        }
        return date;
    }

    /**
     * Formats startedAt only; endedAt plays no part.
     */
    public String getMinDate() {
        return DateHelper.formatMinDate(startedAt);
    }
}
