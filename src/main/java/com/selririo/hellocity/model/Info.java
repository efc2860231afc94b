/*
 * Holds an info item with a text body on top of ItemModel's shared fields. An info carries only a
 * main picture. saveList disables every stored info, not just one city's, before saving the new
 * ones. The gallery methods return null, so callers must check for null.
 */
package com.selririo.hellocity.model;

import android.content.Context;

import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.selririo.hellocity.dao.InfoDatabaseManager;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;

import java.util.Collection;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "info")
public class Info extends ItemModel<Info> {
  public static final String TAG = Info.class.getSimpleName();
  public static final String BODY = "body";

  @DatabaseField(columnName = BODY)
  @JsonProperty(BODY)
  public String body;

  public Info() {
  }

  public Info(int id, MainPicture image, Integer position, String parentId, String cityId, String title,
                String summary, String website, String phoneNumber, String email, String address, String tags,
              String description, String longitude, String latitude, String body) {
    super(id, image, position, parentId, cityId, title, summary, website, phoneNumber, email, address, tags,
        description, longitude, latitude);
    this.body = body;
  }

  /**
   * The info row is written first, then the main picture if there is one.
   */
  public static void save(Info item) {
    InfoDatabaseManager.getInstance().save(item);
    if (item.image != null) MainPictureDatabaseManager.getInstance().save(item.image);
  }

  /**
   * A null list does nothing. Otherwise all stored infos of every city are disabled before the
   * items are saved inside the callback.
   */
  public static void saveList (final List<Info> items) {
    if (items != null) {
      InfoDatabaseManager.getInstance().disableAll(new DatabaseManager.IDatabase.OnDisableAll() {
        @Override
        public void onDisableAll() {
          for (Info item : items) {
            save(item);
          }
        }
      });
    }
  }

  @Override
  public Collection<Picture> getImages() {
    // Info has no gallery, so this and the two methods below return null rather than an empty
    // list.
    return null;
  }

  @Override
  public List<String> getImagesUrl() {
    return null;
  }

  @Override
  public List<DefaultSliderView> getHorozontalListViewItems(Context context) {
    return null;
  }
}
