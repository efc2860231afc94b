/*
 * Maps city records between the backend's JSON and the local "cities" table, and pulls a city's
 * detail content into the stored categories, promotions, events, articles and infos. A fetched
 * city list gets the stored Country whose code was requested, then replaces the stored cities
 * through saveList, which disables them all before saving each item with its main picture. Detail
 * answers are parsed and saved on a new thread. The V2 path also applies the answer's deletions
 * and records the newest stored update date under the city id. Results reach the caller through
 * the nested ICity callbacks, and failures yield an empty list or false.
 */
package com.selririo.hellocity.model;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.selririo.hellocity.api.CityApi;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.controller.SharedPreferenceController;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseModel;
import com.selririo.hellocity.helper.DateHelper;
import com.selririo.module.gblibrary.api.AbstractApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "cities")
public class City extends BaseModel<City> {
  public static final String TAG = City.class.getSimpleName();
  /**
   * These keys serve both as JSON property names and as column names, so a renamed key changes the
   * parsing and the schema together.
   */
  public static final String NAME = "name";
  public static final String DESCRIPTION = "description";
  public static final String COUNTRY = "country";

  @JsonProperty(NAME)
  @DatabaseField (columnName = NAME)
  public String name;

  @JsonProperty(DESCRIPTION)
  @DatabaseField (columnName = DESCRIPTION)
  public String description;

  /**
   * No JSON property feeds this reference, so parsing leaves it null and getAllFromBackend sets it
   * afterwards.
   */
  @DatabaseField(foreign = true, columnName = COUNTRY)
  public Country country;

  /**
   * The id, main picture and position are handled by BaseModel, and only the city's own fields are
   * set here.
   */
  public City(int id, MainPicture image, Integer position, String name, String description, Country country) {
    super(id, image, position);
    this.name = name;
    this.description = description;
    this.country = country;
  }

  public City () {}

  /**
   * The city row is written first and the main picture through its own manager, so a city without
   * a picture stores only its row.
   */
  public static void save(City item) {
    CityDatabaseManager.getInstance().save(item);
    if (item.image != null) {
      MainPictureDatabaseManager.getInstance().save(item.image);
    }
  }

  /**
   * A null list does nothing, not even disabling. A non-null list, even an empty one, first
   * disables every stored city and saves the new ones inside the callback, so an empty answer
   * leaves all cities disabled.
   */
  public static void saveList (final List<City> cities) {
    if (cities != null) {
      CityDatabaseManager.getInstance().disableAll(new DatabaseManager.IDatabase.OnDisableAll() {
        @Override
        public void onDisableAll() {
          for (City city : cities) {
            save(city);
          }
        }
      });
    }
  }

  /**
   * Requests the cities of one country and sets that country on each of them. It saves them as the
   * new set and only then hands them to the listener.
   */
  public static void getAllFromBackend(final String countryCode, final ICity.OnGetCities listener) {
    CityApi cityApi = new CityApi();
    cityApi.index(countryCode, new AbstractApi.IAbstractApi.IIndex() {
      @Override
      public void onSuccess(int httpStatusCode, JSONObject content) {
        // The country is looked up once for the whole list and is null when no stored country has
        // this code, so the cities then get no country.
        Country country = Country.getByCode(countryCode);
        try {
          // A missing or unreadable "cities" array lands in the catch, so nothing is saved and the
          // listener gets an empty list.
          List<City> cities = DatabaseModel.toObject(content.getJSONArray("cities"), City.class);
          for (int i=0; i<cities.size(); i++) {
            cities.get(i).country = country;
          }
          City.saveList(cities);
          if (listener != null) listener.onGetCities(cities);
        } catch (Exception e) {
          Log.d(TAG, e.toString());
          if (listener != null) listener.onGetCities(new ArrayList<City>());
        }
      }

      @Override
      public void onFail(int httpStatusCode) {
        Log.d(TAG, String.valueOf(httpStatusCode));
        if (listener != null) listener.onGetCities(new ArrayList<City>());
      }
    });
  }

  @Deprecated
  public static void getDetailsCityFromBackEnd(final String cityId, final ICity.OnGetDetailCity listener) {
    CityApi cityApi = new CityApi();
    cityApi.show(cityId, new AbstractApi.IAbstractApi.IShow() {
      @Override
      public void onSuccess(int httpStatusCode, final JSONObject content) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              JSONObject cityContent = content.getJSONObject("city");

              List<Category> categories = DatabaseModel.toObject(cityContent.getJSONArray("categories"),
                  Category.class);
              List<Promotion> prommotions = DatabaseModel.toObject(cityContent.getJSONArray("promotions"),
                  Promotion.class);
              List<Event> events = DatabaseModel.toObject(cityContent.getJSONArray("events"), Event.class);
              List<Article> articles = DatabaseModel.toObject(cityContent.getJSONArray("articles"),
                  Article.class);
              List<Info> infos = DatabaseModel.toObject(cityContent.getJSONArray("infos"), Info.class);

              // Categories get no city id here; their saveList receives cityId instead.
              ItemModel.setCityID(prommotions, cityId);
              ItemModel.setCityID(events, cityId);
              ItemModel.setCityID(articles, cityId);
              ItemModel.setCityID(infos, cityId);

              Category.saveList(categories, cityId);
              Promotion.saveList(prommotions, cityId);
              Event.saveList(events, cityId);
              Article.saveList(articles, cityId);
              Info.saveList(infos);
              if (listener != null) listener.onGetDetailCity(true);
            } catch (Exception e) {
              e.printStackTrace();
              if (listener != null) listener.onGetDetailCity(false);
            }
          }
        }).start();
      }

      @Override
      public void onFail(int httpStatusCode) {
        if (listener != null) listener.onGetDetailCity(false);
      }
    });
  }

  /**
   * Unlike the other detail call, this one saves through the one-argument saveList variants. For
   * Event that variant stores the items without disabling anything first, and infos are saved one
   * by one. Removals come only from the "deleted" object.
   */
  public static void getDetailsCityFromBackEndV2(final String cityId, final ICity.OnGetDetailCity listener) {
    CityApi cityApi = new CityApi();
    cityApi.showV2(cityId, new AbstractApi.IAbstractApi.IShow() {
      @Override
      public void onSuccess(int httpStatusCode, final JSONObject content) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            try {
              JSONObject cityContent = content.getJSONObject("city");

              List<Category> categories = DatabaseModel.toObject(cityContent.getJSONArray("categories"),
                  Category.class);
              List<Promotion> prommotions = DatabaseModel.toObject(
                  cityContent.getJSONArray("promotions"),
                  Promotion.class);
              List<Event> events = DatabaseModel.toObject(cityContent.getJSONArray("events"), Event.class);
              List<Article> articles = DatabaseModel.toObject(cityContent.getJSONArray("articles"),
                  Article.class);
              List<Info> infos = DatabaseModel.toObject(cityContent.getJSONArray("infos"), Info.class);

              // The "deleted" object must be present, otherwise this throws and the listener gets
              // false before anything is saved.
              Deleted deleted = DatabaseModel.toObject(cityContent.getJSONObject("deleted"), Deleted.class);

              ItemModel.setCityID(prommotions, cityId);
              ItemModel.setCityID(events, cityId);
              ItemModel.setCityID(articles, cityId);
              ItemModel.setCityID(infos, cityId);

              Category.saveList(categories);
              Promotion.saveList(prommotions);
              Event.saveList(events);
              Article.saveList(articles);
              // Saved one by one: Info.saveList would first disable every stored info, also those
              // this answer leaves out because they did not change.
              for (Info info : infos) {
                Info.save(info);
              }

              if (deleted != null) {
                deleted.deleteAll();
              }

              // Success is reported only from inside this callback, after the newest update date
              // has been written under the city id, so the listener never hears true before the
              // date is stored.
              CityDatabaseManager.getInstance().getMaxUpdatedAt(new CityDatabaseManager.ICity() {
                @Override
                public void maxUpdatedAt(Date date) {
                  SharedPreferenceController.writeDateOnSharedPreference(HelloCity.context, cityId,
                      DateHelper.DateToString(date));
                  if (listener != null) listener.onGetDetailCity(true);
                }
              });
            } catch (Exception e) {
              e.printStackTrace();
              if (listener != null) listener.onGetDetailCity(false);
            }
          }
        }).start();
      }

      @Override
      public void onFail(int httpStatusCode) {
        if (listener != null) listener.onGetDetailCity(false);
      }
    });
  }


  /**
   * Refreshes the stored cities of the country, then searches the local table. The list handed to
   * onGetCities is ignored. The search still runs when the request failed, and it then covers
   * whatever is stored.
   */
  public static void searchFromBackEnd(final String contryCode, final String query,
                                       final ICity.OnSearchFromBackEnd listener) {
    City.getAllFromBackend(contryCode, new ICity.OnGetCities() {
      @Override
      public void onGetCities(List<City> cities) {
        City.search(contryCode, query, new ICity.OnSearch() {
          @Override
          public void onSearch(List<City> cities) {
            if (listener != null) listener.onSearchFromBackEnd(cities);
          }
        });
      }
    });
  }

  /**
   * A null result from the database manager is replaced by an empty list, so the listener never
   * receives null.
   */
  public static void search (String contryCode, String query, final ICity.OnSearch listener) {
    CityDatabaseManager.getInstance().Search(contryCode, query, new DatabaseManager.IDatabase.OnSearch<City>() {
      @Override
      public void onSearch(List<City> results) {
        if (results == null) results = new ArrayList<City>();
        if (listener != null) listener.onSearch(results);
      }
    });
  }

  /**
   * Callbacks through which the asynchronous methods above return their results.
   */
  public interface ICity {
    public interface OnGetDetailCity {
      public void onGetDetailCity(Boolean success);
    }

    public interface OnSearchFromBackEnd {
      public void onSearchFromBackEnd(List<City> cities);
    }

    public interface OnSearch {
      public void onSearch(List<City> cities);
    }

    public interface OnGetCities {
      public void onGetCities(List<City> cities);
    }
  }
}
