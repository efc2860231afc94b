/*
 * Stores countries in the "countries" table and keeps that table in step with the backend list.
 * getAllFromBackend parses the answer on a new thread and deletes stored countries whose id is
 * missing from it. It then saves every received country and notifies the listener. When the
 * request fails or its list can't be read, the listener hears success if any country is already
 * stored, and onError otherwise. getByCode is the lookup City uses to attach a country to fetched
 * cities.
 */
package com.selririo.hellocity.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.selririo.hellocity.api.CountryApi;
import com.selririo.hellocity.dao.CountryDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseModel;
import com.selririo.module.gblibrary.api.AbstractApi;
import com.selririo.module.gblibrary.api.IHttpModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

@DatabaseTable(tableName = "countries")
public class Country extends BaseModel<Country> implements IHttpModel {
  public static final String TAG = Country.class.getSimpleName();
  public static final String NAME = "name";
  public static final String CODE = "code";
  @DatabaseField(columnName = Country.NAME)
  public String name;

  @DatabaseField(columnName = Country.CODE)
  public String code;

  public Country (int id, MainPicture image, Integer position, String name, String code) {
    super(id, image, position);
    this.name = name;
    this.code = code;
  }

  public Country () {}

  /**
   * A null callback skips the query entirely.
   */
  public static void getItemsFromDatabase(DatabaseManager.IDatabase.OnGetAll<Country> onGetAll) {
    if (onGetAll != null) CountryDatabaseManager.getInstance().getAllOrder(onGetAll);
  }

  /**
   * The list must not be null. Each country is saved on its own, with no prior disabling.
   */
  public static void saveAll (List<Country> countries) {
    for (int i=0; i<countries.size(); i++) {
      Country country = countries.get(i);
      CountryDatabaseManager.getInstance().save(country);
    }
  }

  public void save() {
    CountryDatabaseManager.getInstance().save(this);
  }

  @Override
  public void postToBackend() {

  }

  @Override
  public void getFromBackend(String id) {

  }

  /**
   * Returns the first stored country with this code, or null when none matches or the manager
   * returns null.
   */
  public static Country getByCode(String code) {
    List<Country> results = CountryDatabaseManager.getInstance().findCountryCode(code);
    return (results != null && results.size() > 0) ? results.get(0) : null;
  }

  @Override
  public void getAllFromBackend() {
    // The listener-less form runs the same sync with nobody notified.
    getAllFromBackend(null);
  }

  public void getAllFromBackend (final onGetAllCountry listener) {
    CountryApi countryApi = new CountryApi();
    countryApi.index(new AbstractApi.IAbstractApi.IIndex() {
      @Override
      public void onSuccess(int httpStatusCode, final JSONObject content) {
        new Thread(new Runnable() {
          @Override
          public void run() {
            List<Country> countries = new ArrayList<Country>();
            try {
              countries = DatabaseModel.toObject(content.getJSONArray("countries"), Country.class);
            } catch (Exception e) {
              e.printStackTrace();
              // An answer without a readable country list counts as a failed request, so the stored
              // countries stay.
              onFail(httpStatusCode);
              return;
            }

            // After the loop countryDB holds only the stale rows. With stored ids 1, 2, 3 and
            // received ids 2, 3, 4, only 1 remains and is deleted, then 2, 3 and 4 are saved.
            List<Country> countryDB = CountryDatabaseManager.getInstance().GetAll();
            int i;
            for (i=0; i<countries.size(); i++) {
              Iterator<Country> iter = countryDB.iterator();
              while (iter.hasNext()) {
                Country c = iter.next();
                // The ids are compared with ==, and the inner scan repeats for each received
                // country, so the cost grows with received times stored.
                if (c.id == countries.get(i).id)
                  iter.remove();
              }
            }

            for (i=0; i<countryDB.size(); i++) {
              CountryDatabaseManager.getInstance().Delete(countryDB.get(i));
            }

            Country.saveAll(countries);
            if (listener != null) listener.onGetAllCountry();
          }
        }).start();
      }

      @Override
      public void onFail(int httpStatusCode) {
        // The stored table decides the outcome, so an offline app with earlier data still
        // proceeds.
        CountryDatabaseManager.getInstance().getAll(new DatabaseManager.IDatabase.OnGetAll<Country>() {
          @Override
          public void onGetAll(List<Country> results) {
            if (results != null && results.size() > 0) {
              if (listener != null) listener.onGetAllCountry();
            } else {
              if (listener != null) listener.onError();
            }
          }
        });
      }
    });
  }

  @Override
  public String toString() {
    // The name is returned as is and may be null.
    return name;
  }

  /**
   * Outcome of the country sync: onGetAllCountry when data is available, onError when neither the
   * backend nor the table supplied any.
   */
  public interface onGetAllCountry {
    public void onError();
    public void onGetAllCountry();
  }
}
