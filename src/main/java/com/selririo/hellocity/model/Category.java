/*
 * Category is a record read from JSON, stored in the categories table and passed between Android
 * components as a Parcelable. search and the save methods wrap CategoryDatabaseManager, and search
 * always hands its listener a list, never null. writeToParcel and readFromParcel form a pair and
 * must keep the same field order.
 */
package com.selririo.hellocity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@DatabaseTable(tableName = "categories")
public class Category extends SubCategory<Category> implements Parcelable{
    public static final String TAG = "Category";

    public static final String NAME = "name";
    public static final String CATEGORY_TYPE_ID = "category_type_id";
    public static final String LEVEL = "level";

    @JsonProperty("name")
    @DatabaseField(columnName = NAME, canBeNull = true, defaultValue = "null")
    public String name;

    @JsonProperty("category_type_id")
    @DatabaseField(columnName = CATEGORY_TYPE_ID, canBeNull = true, defaultValue = "null")
    public String categoryTypeId;

    @JsonProperty("level")
    @DatabaseField(columnName = LEVEL, canBeNull = true, defaultValue = "null")
    public String level;

    /**
     * pictureUrl and pictureUri have no DatabaseField, so they are not stored in the categories
     * table, but they do travel in the parcel.
     */
    public String pictureUrl;

    public String pictureUri;

    public Category() {
    }

    public Category(int id, MainPicture mainPicture, Integer position, String parentId, String cityId, String name, String categoryTypeId, String level, String pictureUrl, String pictureUri) {
        super(id, mainPicture, position, parentId, cityId);
        this.name = name;
        this.categoryTypeId = categoryTypeId;
        this.level = level;
        this.pictureUrl = pictureUrl;
        this.pictureUri = pictureUri;
    }

    public Category(Parcel in){
        readFromParcel(in);
    }

    /**
     * Results arrive through the listener. A null result list is replaced by an empty one, and
     * with a null listener the results are dropped.
     */
    public static void search(final String cityId, final String parrentId, final Category.ICategory.OnSearch listener){
        CategoryDatabaseManager.getInstance().Search(cityId, parrentId, new DatabaseManager.IDatabase.OnSearch<Category>() {
            @Override
            public void onSearch(List<Category> results) {
                if(results == null){
                    results = new ArrayList<>();
                }
                if (listener != null) {
                    listener.onSearch(results);
                }
            }
        });
    }

    /**
     * Only the main picture is saved alongside the category, since Category has no gallery.
     */
    public static void save(Category item) {
        CategoryDatabaseManager.getInstance().save(item);

        // save picture
        if (item.image != null) {
            MainPictureDatabaseManager.getInstance().save(item.image);
        }
    }

    public static void saveList(final List<Category> items, final String cityId) {
        if (items != null) {
            // The city's existing categories are disabled first, and the new items are saved only
            // inside the callback.
            CategoryDatabaseManager.getInstance().disableAll(cityId, new DatabaseManager.IDatabase.OnDisableAll() {
                @Override
                public void onDisableAll() {
                    for (Category item : items) {
                        Category.save(item);
                    }
                }
            });
        }
    }

    public static void saveList(final List<Category> items) {
        if (items != null) {
            for (Category item : items) {
                Category.save(item);
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    private void readFromParcel(Parcel in) {

        // Fields are read in exactly the order writeToParcel writes them, and reordering either
        // side shifts every later value. The main picture is not in the parcel, so a copy read
        // back lacks the original's image.
        id = in.readInt();
        name = in.readString();
        categoryTypeId = in.readString();
        cityId = in.readString();
        position = (Integer) in.readValue(Integer.class.getClassLoader());
        level = in.readString();
        parentId = in.readString();
        pictureUrl = in.readString();
        pictureUri = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild a Category from a parcel and to allocate arrays of them, and
     * it must be a public static field with this name.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that readFromParcel reads back. position is written
        // as a value, so a missing position stays null.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(categoryTypeId);
        dest.writeString(cityId);
        dest.writeValue(position);
        dest.writeString(level);
        dest.writeString(parentId);
        dest.writeString(pictureUrl);
        dest.writeString(pictureUri);
    }


    //----- interface -----//
    public interface ICategory {
        /**
         * Callback for search results, which receives a non-null list when called through
         * Category.search.
         */
        interface OnSearch {
            void onSearch(List<Category> results);
        }
    }
}
