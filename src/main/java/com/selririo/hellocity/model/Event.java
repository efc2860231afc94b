/*
 * Holds an event with a place and a gallery of pictures on top of TimedModel's shared item fields.
 * Events are stored with their main picture and gallery, either replacing one city's events or
 * added without disabling anything. For display, the picture list becomes URL strings or slider
 * views. In both, the main picture comes first and the gallery follows in collection order.
 */
package com.selririo.hellocity.model;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.dao.EventDatabaseManager;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.PictureDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.module.gblibrary.helper.Validator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@DatabaseTable(tableName = "event")
public class Event extends TimedModel<Event> {
  public static final String TAG = Event.class.getSimpleName();
  public static final String PLACE = "place";

  @DatabaseField(columnName = PLACE)
  @JsonProperty(PLACE)
  public String place;

  /**
   * Forward side of the Jackson reference named "event-pictures". In the database the collection
   * is not eager, so its pictures are read from their table when accessed.
   */
  @JsonManagedReference(value = "event-pictures")
  @JsonProperty("pictures")
  @ForeignCollectionField(columnName="pictures", eager = false)
  public Collection<Picture> images;

  public Event() {
  }

  public Event(int id, MainPicture image, Integer position, String parentId, String cityId, String title,
                 String summary, String website, String phoneNumber, String email, String address,
               String tags, String description, String longitude, String latitude, String startedAt, String endedAt,
               String place, Collection<Picture> images) {
    super(id, image, position, parentId, cityId, title, summary, website, phoneNumber, email, address, tags, description,
        longitude, latitude, startedAt, endedAt);
    this.place = place;
    this.images = images;
  }

  /**
   * The event row is written before its main picture and its gallery, each through its own
   * manager. Null picture fields are skipped.
   */
  public static void save(Event item) {
    EventDatabaseManager.getInstance().save(item);
    if (item.image != null) MainPictureDatabaseManager.getInstance().save(item.image);
    if (item.images != null) PictureDatabaseManager.getInstance().saveList(item.images);
  }

  /**
   * Disables the stored events of cityId, then saves each item inside the callback. A null list
   * does nothing.
   */
  public static void saveList (final List<Event> items, final String cityId) {
    if (items != null) {
      EventDatabaseManager.getInstance().disableAll(cityId, new DatabaseManager.IDatabase.OnDisableAll() {
        @Override
        public void onDisableAll() {
          for (Event item : items) {
            save(item);
          }
        }
      });
    }
  }

  /**
   * Saves without disabling, so stored events absent from the list stay as they are.
   */
  public static void saveList (List<Event> items) {
    if (items != null) {
      for (Event item : items) {
        save(item);
      }
    }
  }

  @Override
  public Collection<Picture> getImages() {
    return this.images;
  }

  @Override
  public List<String> getImagesUrl() {
    List<String> strings = new ArrayList<>();
    if (getPicture() != null) {
      if (Validator.isValid(getPicture().uri)) {
        strings.add(getPicture().uri);
      } else {
        strings.add(Validator.validate(getPicture().url));
      }
    }
    if (getImages() != null) {
      for (Picture picture : getImages()) {
        if (Validator.isValid(picture.uri)) {
          strings.add(picture.uri);
        } else {
          strings.add(Validator.validate(picture.url));
        }
      }
    }
    return strings;
  }

  @Override
  public List<DefaultSliderView> getHorozontalListViewItems(Context context) {
    List<DefaultSliderView> items = new ArrayList<>();
    if (getPicture() != null) {
      DefaultSliderView sliderView = new DefaultSliderView(context);
      if (!HelloCity.isOnline() && Validator.isValid(getPicture().uri)) {
        sliderView.image(new File(getPicture().uri));
      } else {
        sliderView.image(getPicture().url);
      }
      items.add(sliderView);
    }
    if (getImages() != null) {
      for (Picture picture : getImages()) {
        DefaultSliderView sliderView = new DefaultSliderView(context);
        if (!HelloCity.isOnline() && Validator.isValid(picture.uri)) {
          sliderView.image(new File(picture.uri));
        } else {
          sliderView.image(picture.url);
        }
        items.add(sliderView);
      }
    }
    return items;
  }
}
